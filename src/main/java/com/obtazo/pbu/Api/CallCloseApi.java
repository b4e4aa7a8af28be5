/*
 * Sends a task's close details to the server as one JSON POST and, when an answer comes, opens
 * CallCloseOutputDisplayActvity with the answer's status_desc and status_code as extras. The body
 * is built from the CallClose getters and the request is queued. The method returns at once, and
 * the answer arrives later on the main thread through the listener. A failed request only shows a
 * toast and opens no screen.
 */
package com.obtazo.pbu.Api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.InterFace.CallClose;
import com.obtazo.pbu.Main.CallCloseOutputDisplayActvity;
import com.obtazo.pbu.Main.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a task's call close details and shows the server's answer on CallCloseOutputDisplayActvity.
 */
public class CallCloseApi {
    Context context;

    private RequestQueue requestQueue;

    public CallCloseApi(Context context) {
        this.context = context;
    }

    public void callClose_mtd(final CallClose callClose, final Context context) {

        // A new Volley queue is made on every call and stored in the field, replacing any earlier
        // one.
        requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("p_task_number", callClose.getP_task_number());
            jsonBody.put("p_trv_start_time", callClose.getP_trv_start_time());
            jsonBody.put("p_trv_end_time", callClose.getP_trv_end_time());
            jsonBody.put("p_fe_name", callClose.getP_fe_name());
            jsonBody.put("p_ccop_status", callClose.getP_ccop_status());
            jsonBody.put("p_asp_cust_distance", callClose.getP_asp_cust_distance());
        } catch (JSONException e) {
            // A JSONException here is only printed, so the request still goes out with whatever
            // keys were put before it.
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constants.url("https://api.example:8443/MobileApp/api/callclose"), jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("", "call close response is---" + response);
                callClose.setP_status_desc(response.optString("status_desc"));
                Intent intent = new Intent(context, CallCloseOutputDisplayActvity.class);
                intent.putExtra("status_desc", callClose.getP_status_desc());
                // status_code goes straight from the answer to the extra; if the answer lacks it,
                // optString passes an empty string.
                intent.putExtra("status_code", response.optString("status_code"));
                context.startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Call close failed, please try again", Toast.LENGTH_LONG).show();
            }
        });

        // 30000 ms is the timeout of the first attempt; Volley's default retry count and backoff
        // multiplier decide any further attempts.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
}
