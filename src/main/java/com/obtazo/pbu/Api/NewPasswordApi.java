/*
 * Sets a new PIN for the user saved earlier in PASSWORD_RESET_DETAILS. The method first reads that
 * table's first row into the NewPassword object, then posts its user id, user name and mobile with
 * the PIN already set on the object. The answer's p_msg is shown as a toast on every answer, and
 * only the code S opens the login screen. A failed request shows a retry toast.
 */
package com.obtazo.pbu.Api;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.obtazo.pbu.InterFace.NewPassword;
import com.obtazo.pbu.Main.Constants;
import com.obtazo.pbu.Main.LoginValidationActvity;
import com.obtazo.pbu.Validations.PasswordResetDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the new PIN of the user kept in PASSWORD_RESET_DETAILS, then opens the login screen.
 */
public class NewPasswordApi {

    private RequestQueue requestQueue;

    public NewPasswordApi() {
    }

    public void newPassword_mtd(final NewPassword newPassword, final Context context) {

        SQLiteDatabase db = new PasswordResetDetails(context).getReadableDatabase();
        Cursor cursor = db.query("PASSWORD_RESET_DETAILS", new String[]{"USER_ID", "USER_NAME", "MOBILE_NUMBER"}, null, null, null, null, null);
        // With an empty table the setters are skipped and the request carries whatever the object
        // already held; with several rows only the first is used.
        if (cursor.moveToFirst()) {
            newPassword.setP_user_id(cursor.getInt(0));
            newPassword.setP_user_name(cursor.getString(1));
            newPassword.setP_mobile(cursor.getLong(2));
        }
        // Both are closed here, so nothing stays open while the request runs.
        cursor.close();
        db.close();

        requestQueue = Volley.newRequestQueue(context);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("p_user_id", newPassword.getP_user_id());
            jsonBody.put("p_user_name", newPassword.getP_user_name());
            jsonBody.put("p_mobile", newPassword.getP_mobile());
            jsonBody.put("p_tpin", newPassword.getP_tpin());
        } catch (JSONException e) {
            // A JSONException is only printed, and the request goes out with the keys put so far.
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Constants.url("https://api.example:8443/MobileApp/api/newpassword"), jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("", "new password response is---" + response);
                newPassword.setP_msg(response.optString("p_msg"));
                newPassword.setP_code(response.optString("p_code"));
                Toast.makeText(context, newPassword.getP_msg(), Toast.LENGTH_LONG).show();
                // Any other code, including an empty one from a missing p_code, leaves the user on
                // the current screen with the message.
                if (newPassword.getP_code().equals("S")) {
                    context.startActivity(new Intent(context, LoginValidationActvity.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "New password failed, please try again", Toast.LENGTH_LONG).show();
            }
        });

        // 30000 ms bounds the first attempt; later attempts follow Volley's default retry count
        // and backoff.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
}
