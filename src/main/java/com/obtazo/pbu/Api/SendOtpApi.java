/*
 * Generates a four-digit code and posts it, with the mobile number from AllCommonMethods, as JSON
 * to a send-OTP endpoint through Volley. When a reply arrives, it shows a toast and opens
 * EnterOtpActvity with the code in the randomNumber extra. The mobile number is kept in a field so
 * the asynchronous response listener can put it in the toast. A failure only shows a toast, and
 * nothing is returned to the caller.
 */
package com.obtazo.pbu.Api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.InterFace.AllCommonMethods;
import com.obtazo.pbu.Main.Constants;
import com.obtazo.pbu.Main.EnterOtpActvity;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOtpApi {
    String status;
    Context context;
    String mobileNumber;

    private RequestQueue requestQueue;

    public SendOtpApi() {
        this.status="";
    }

    public void sendOtp_mtd(AllCommonMethods allCommonMethods, final Context context) throws JSONException {

        // SecureRandom feeds nextInt(10000), which gives 0 to 9999. The %04d format then zero-pads
        // it, so 42 becomes "0042" and the code always has four digits.
        SecureRandom rnd = new SecureRandom();
        //generating random number...
        final String randomNumber = String.format("%04d", rnd.nextInt(10000));
        Log.d("", "random number is generated");

         mobileNumber= allCommonMethods.getMobileNumber();
        Log.d("", "mobile number value is---" + mobileNumber);
        // A new Volley queue is built on every call, bound to the given context.
        requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonBody = new JSONObject();
        // The key spellings, including randomecode, are what the request body carries, so renaming
        // them changes the JSON the endpoint receives.
        jsonBody.put("mobileNumber", mobileNumber);
        jsonBody.put("randomecode", randomNumber);
        Log.d("", "json bodey is built");

        Log.d("", "control is before api  send otp api ---");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constants.url("https://api.example:8443/MobileApp/api/sendotp"), jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("", "control is response not equals to null c0" + response);
                if (!response.equals(null)) {
                    Log.d("", "control is response not equals to null c1");
                    //displaying alert message with the mobile number
                    Toast.makeText(context, "We have sent 4 Digits OTP to your register mobile number  " + mobileNumber, Toast.LENGTH_LONG).show();
                    Intent goenterotp = new Intent(context, EnterOtpActvity.class);
                    Log.d("", "control is response not equals to null c2");
                    //putting data into intent to use that data later
                    goenterotp.putExtra("randomNumber", randomNumber);
                    //go to enter otp screen
                    context.startActivity(goenterotp);
                } else {
                    Log.d("", "control is response not equals to null c3");

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, timeouts included, ends here and only shows a toast; there
                // are no further tries beyond the retry policy below.
                Toast.makeText(context, "OTP could not be sent, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }
        };

        // Each attempt gets 30000 ms. Volley's default retry count and backoff multiplier decide
        // how many more tries follow and how the timeout grows.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // Adding the request to the queue starts it asynchronously, so this method returns before
        // either listener runs.
        requestQueue.add(jsonObjectRequest);
    }
}
