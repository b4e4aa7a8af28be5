/*
 * Posts the user id with the current and new PIN and shows the answer's password_rest_status as a
 * toast. The body comes from the ChangePassword getters, and the answer is stored back on that
 * object before it is shown. A failed request shows a fixed retry message. Nothing else follows
 * either way, so the caller gets no callback.
 */
package com.obtazo.pbu.Api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.InterFace.ChangePassword;
import com.obtazo.pbu.Main.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's current and new PIN and shows the server's answer.
 */
public class ChangePasswordApi {

    private RequestQueue requestQueue;

    public ChangePasswordApi() {
    }

    public void changePassword(final ChangePassword changePassword, final Context context) {

        requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("p_user_id", changePassword.getP_user_id());
            jsonBody.put("p_crnt_tpin", changePassword.getP_crnt_tpin());
            jsonBody.put("p_new_tpin", changePassword.getP_new_tpin());
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with the keys put so far.
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constants.url("https://api.example:8443/MobileApp/api/changepassword"), jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("", "change password response is---" + response);
                // An answer without password_rest_status gives an empty string from optString,
                // which is stored and shown as the toast.
                changePassword.setPassword_rest_status(response.optString("password_rest_status"));
                Toast.makeText(context, changePassword.getPassword_rest_status(), Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Change password failed, please try again", Toast.LENGTH_LONG).show();
            }
        });

        // 30000 ms bounds the first attempt; retries and backoff use Volley's defaults.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
}
