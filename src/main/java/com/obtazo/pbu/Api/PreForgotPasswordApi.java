/*
 * Posts a user name and, when the answer names a user, starts the OTP step for that user. The
 * answer's user id and mobile number are saved as the only PASSWORD_RESET_DETAILS row, where
 * NewPasswordApi later reads them. The mobile number is then handed to SendOtpApi inside an
 * AllCommonMethods object. An answer without p_user_id shows its p_msg and stops, and a failed
 * request shows a retry toast.
 */
package com.obtazo.pbu.Api;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.InterFace.AllCommonMethods;
import com.obtazo.pbu.InterFace.PreForgotPassword;
import com.obtazo.pbu.Main.Constants;
import com.obtazo.pbu.Validations.PasswordResetDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks the user up by user name, keeps the user in PASSWORD_RESET_DETAILS for the new PIN and
 * sends an OTP to the user's mobile number.
 */
public class PreForgotPasswordApi {

    private RequestQueue requestQueue;

    public PreForgotPasswordApi() {
    }

    public void preForgotPassword_mtd(final PreForgotPassword preForgotPassword, final Context context) {

        requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("p_user_name", preForgotPassword.getP_user_name());
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent.
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constants.url("https://api.example:8443/MobileApp/api/preforgotpassword"), jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("", "pre forgot password response is---" + response);
                // The presence of p_user_id is the sole test of a found user; its value is not
                // checked.
                if (!response.has("p_user_id")) {
                    Toast.makeText(context, response.optString("p_msg"), Toast.LENGTH_LONG).show();
                    return;
                }
                preForgotPassword.setP_user_id(response.optString("p_user_id"));
                preForgotPassword.setP_mob_num(response.optString("p_mob_num"));
                preForgotPassword.setP_email_id(response.optString("p_email_id"));

                //the user is kept as the only row of PASSWORD_RESET_DETAILS
                SQLiteDatabase db = new PasswordResetDetails(context).getWritableDatabase();
                // Clearing first keeps at most one row, so NewPasswordApi's first-row read gets
                // this user.
                db.delete("PASSWORD_RESET_DETAILS", null, null);
                ContentValues values = new ContentValues();
                values.put("USER_ID", preForgotPassword.getP_user_id());
                // The user name comes from the request object, not from the answer.
                values.put("USER_NAME", preForgotPassword.getP_user_name());
                values.put("MOBILE_NUMBER", preForgotPassword.getP_mob_num());
                db.insert("PASSWORD_RESET_DETAILS", null, values);
                db.close();

                // Saving comes before the OTP step, so a failure there still leaves the user's row
                // in place.
                AllCommonMethods allCommonMethods = new AllCommonMethods();
                allCommonMethods.setMobileNumber(preForgotPassword.getP_mob_num());
                try {
                    new SendOtpApi().sendOtp_mtd(allCommonMethods, context);
                } catch (JSONException e) {
                    // A JSONException from SendOtpApi is only printed; the saved row stays and no
                    // message is shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Request failed, please try again", Toast.LENGTH_LONG).show();
            }
        });

        // 30000 ms bounds the first attempt; Volley's default retry count and backoff apply.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
}
