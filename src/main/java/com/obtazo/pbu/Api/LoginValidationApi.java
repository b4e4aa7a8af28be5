/*
 * Posts the user name and PIN, then reports the outcome only through the
 * OnLoginValidationListener. The body is checked by LoginValidationsModel before sending; a
 * JSONException from building or checking it goes to the failure callback with its message, and no
 * request is made. When the answer's p_login_status is Success, the profile fields are copied onto
 * the LoginValidation object and written as the single USER_DETAILS row, and the PIN is passed to
 * the success callback. Any other status, or a failed request, shows a toast and calls the failure
 * callback.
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
import com.obtazo.pbu.InterFace.LoginValidation;
import com.obtazo.pbu.InterFace.OnLoginValidationListener;
import com.obtazo.pbu.Main.Constants;
import com.obtazo.pbu.Validations.LoginValidationsModel;
import com.obtazo.pbu.Validations.UserDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the user name and PIN with the server. A valid login is stored as the one row of
 * USER_DETAILS, which the other screens read the user id from.
 */
public class LoginValidationApi {

    private RequestQueue requestQueue;

    public LoginValidationApi() {
    }

    public void loginValidation_mtd(final LoginValidation loginValidation, final Context context, final OnLoginValidationListener listener) {

        requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("p_user_name", loginValidation.getP_user_name());
            jsonBody.put("p_tpin", loginValidation.getP_tpin());
            // It runs after both keys are put, so the check sees the full body.
            new LoginValidationsModel().loginPageValidations(jsonBody);
        } catch (JSONException e) {
            listener.onLoginValidationFailureResponse(e.getMessage());
            // Returning here keeps the request from being sent with a body that failed.
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constants.url("https://api.example:8443/MobileApp/api/loginvalidation"), jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("", "login validation response is---" + response);
                loginValidation.setP_login_status(response.optString("p_login_status"));
                // Only the exact text Success counts; a missing field reads as an empty string
                // from optString and is treated as a failure with an empty toast.
                if (!loginValidation.getP_login_status().equals("Success")) {
                    Toast.makeText(context, loginValidation.getP_login_status(), Toast.LENGTH_LONG).show();
                    listener.onLoginValidationFailureResponse(loginValidation.getP_login_status());
                    return;
                }
                loginValidation.setP_login_profile(response.optString("p_login_profile"));
                loginValidation.setP_user_id(response.optString("p_user_id"));
                // optLong gives 0 when p_mob_num is missing, and that 0 is stored as the text "0"
                // below.
                loginValidation.setP_mob_num(response.optLong("p_mob_num"));
                loginValidation.setP_email_id(response.optString("p_email_id"));
                loginValidation.setP_admin_user_id(response.optString("p_admin_user_id"));
                loginValidation.setP_city(response.optString("p_city"));

                //the logged in user is kept as the only row of USER_DETAILS
                SQLiteDatabase db = new UserDetails(context).getWritableDatabase();
                // All old rows go first, so a second login replaces the first user instead of
                // adding a row.
                db.delete("USER_DETAILS", null, null);
                ContentValues values = new ContentValues();
                values.put("USER_ID", loginValidation.getP_user_id());
                values.put("PROFILE", loginValidation.getP_login_profile());
                values.put("MOBILE_NUMBER", String.valueOf(loginValidation.getP_mob_num()));
                values.put("ADMIN_USER_ID", loginValidation.getP_admin_user_id());
                values.put("EMAIL", loginValidation.getP_email_id());
                values.put("CITY", loginValidation.getP_city());
                db.insert("USER_DETAILS", null, values);
                // The row is written before the success callback, so whatever the listener opens
                // can already read it.
                db.close();

                listener.onLoginValidationSuccessResponse(loginValidation.getP_tpin());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Login failed, please try again", Toast.LENGTH_LONG).show();
                // The failure callback gets the VolleyError's string form, after the toast.
                listener.onLoginValidationFailureResponse(String.valueOf(error));
            }
        });

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
}
