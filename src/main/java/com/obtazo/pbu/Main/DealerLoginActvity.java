/*
 * Signs a dealer in through two chained JSON POST calls made with Volley. The typed password,
 * upper-cased, is first sent to an encryption endpoint. The value that comes back in finalResult
 * is then posted with the user ID to a login endpoint. A matching login status stores isLogged and
 * userName through SessionManager1 and opens InstallationActvity, while a mismatched status, a
 * parse error in the login reply or a network error closes the spinner and shows a toast. On
 * start, a stored isLogged of true goes straight to InstallationActvity with the saved name.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.R;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

public class DealerLoginActvity extends AppCompatActivity {
    EditText input_username, input_password;
    Button btn_login;
    Toolbar toolbar;
    Context context;
    TextView link_forgotpassword;
    /**
     * userName and password hold the last submitted field text, and encrypted_passwordval holds
     * the value from the first call. They are fields because the nested listeners read them after
     * onClick has already returned.
     */
    String userName = "", password = "", encrypted_passwordval = "";

    private String imenumber;

    /**
     * A new dialog is created on every login click, and the callback that ends that attempt
     * dismisses it, so this field points at the latest attempt's spinner.
     */
    private ProgressDialog progressDialog;

    private SessionManager1 sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_login_actvity);

        input_username = (EditText) findViewById(R.id.input_username);
        input_password = (EditText) findViewById(R.id.input_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        toolbar = (Toolbar) findViewById(R.id.logintoolbar);
        toolbar.setTitle("Login");

        //To check the seession
        String statusLogin = String.valueOf(sessionManager.getDefaults("isLogged", DealerLoginActvity.this));
        // A null from getDefaults becomes the text "null" here, and Boolean.valueOf is true only
        // for "true" in any case, so anything other than a stored "true" leaves the login form
        // showing.
        Boolean logInStatus = Boolean.valueOf(statusLogin);
        String usrName = sessionManager.getDefaults("userName", DealerLoginActvity.this);

        //to get login Status
        if (logInStatus) {
            // InstallationActvity is started without finishing this activity, and setup below
            // still runs, so the login screen remains beneath it on the back stack.
            Intent i = new Intent(DealerLoginActvity.this, InstallationActvity.class);
            i.putExtra("userName", usrName);
            startActivity(i);
        }

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner appears before the fields are checked, which is why each empty-field
                // branch below has to dismiss it.
                progressDialog = new ProgressDialog(DealerLoginActvity.this);
                progressDialog.setTitle("Authenticating...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                progressDialog.show();
                userName = input_username.getText().toString();
                password = input_password.getText().toString();
                // The two empty checks are separate so both fields can show their error on one
                // click. When both are empty, dismiss is called twice, and the second call has no
                // further effect.
                if (userName.isEmpty()) {
                    input_username.setError("Enter UserName ");
                    progressDialog.dismiss();
                }
                if (password.isEmpty()) {
                    input_password.setError("Enter password ");
                    progressDialog.dismiss();
                }
                // The request chain starts only when both fields are non-empty.
                if (userName.isEmpty() || password.isEmpty()) {
                    return;
                }
                // Each click builds its own request queue, and the login call later builds another
                // one inside the first response.
                final RequestQueue queue = Volley.newRequestQueue(DealerLoginActvity.this);
                JSONObject json = new JSONObject();
                try {
                    // The password is upper-cased before encryption, so "abc1" and "ABC1" are sent
                    // as the same text. An exception from put is only printed, and the request is
                    // still sent.
                    json.put("password_encrypt", password.toUpperCase());

                } catch (Exception e) {
                    e.printStackTrace();

                }

                Log.d("DealerLoginActvity", "control is in rDealerLoginActvity and the json object is  --");
                String requestUrl = Constants.url("https://api.company.example/api/Encrypt");

                // First call: on success, its listener reads finalResult and issues the login
                // call, and on a Volley error it closes the spinner and shows the failure toast.
                // This call keeps Volley's default retry policy.
                JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, requestUrl, json,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("LoginActvity", "control is in response method --");

                                // response
                                if (response != null) {
                                    try {

                                        // getString throws JSONException when finalResult is
                                        // absent, and that goes to the outer catch near the end of
                                        // this listener, which only prints the trace.
                                        encrypted_passwordval = response.getString("finalResult");
                                        Log.d("LoginActvity", "password encrypt value is--- ");

                                        Log.d("LoginActvity", "COntrol is before 2nd api calling");

                                        // This queue and json shadow the outer variables of the
                                        // same names and are used only by the login call.
                                        final RequestQueue queue = Volley.newRequestQueue(DealerLoginActvity.this);
                                        JSONObject json = new JSONObject();
                                        try {
                                            Log.d("LoginActvity", "Control is in password encrypted value 1");
                                            // The login body carries the raw userId, the encrypted
                                            // password from the first call and an empty
                                            // loginAsName.
                                            json.put("userId", userName);
                                            json.put("password", encrypted_passwordval);
                                            json.put("loginAsName", "");
                                            Log.d("LoginActvity", "json object value is----");
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                        }
                                        Log.d("LoginActvity", "Control is in password encrypted value");
                                        String requestUrl = Constants.url("https://services.company.example:8443/mobileapp/api/login");
                                        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, requestUrl, json,
                                                new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        Log.d("LoginActvity", "Control is in password encrypted value 2");
                                                        // response
                                                        if (response != null) {

                                                            try {
                                                                Log.d("LoginActvity", "Control is in password encrypted value 555555");
                                                                // logincode is read and logged, but the decision
                                                                // below rests only on loginStatus. If either key is
                                                                // missing, getString throws and the catch shows the
                                                                // generic failure toast.
                                                                String statuscode = response.getString("logincode");
                                                                Log.d("LoginActvity", "statusCode value fom server response is --" + statuscode);

                                                                String statusMsg = response.getString("loginStatus");
                                                                Log.d("LoginActvity", "loginStatus value from server response  is --" + statusMsg);

                                                                // Success needs an exact, case-sensitive match with
                                                                // this text. Any other status is shown to the user
                                                                // after the invalid-credentials prefix.
                                                                if (statusMsg.equals("valid userId and password")) {
                                                                    Log.d("LoginActvity", "Control is in password encrypted value 3");
                                                                    progressDialog.dismiss();
                                                                    //save with session
                                                                    sessionManager.setDefaults("isLogged", "true", DealerLoginActvity.this);
                                                                    sessionManager.setDefaults("userName", userName, DealerLoginActvity.this);

                                                                    Intent i = new Intent(DealerLoginActvity.this, InstallationActvity.class);
                                                                    i.putExtra("userName", userName);
                                                                    startActivity(i);

                                                                } else {
                                                                    progressDialog.dismiss();
                                                                    Toast.makeText(DealerLoginActvity.this, " Invalid user name or password -" + statusMsg, Toast.LENGTH_LONG).show();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                progressDialog.dismiss();
                                                                Toast.makeText(DealerLoginActvity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                progressDialog.dismiss();
                                                Toast.makeText(DealerLoginActvity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
                                            }
                                        });

                                        // Only the login call gets this policy. Its timeout is 15
                                        // minutes, which TimeUnit turns into 900000 ms and which
                                        // fits in an int, while the retry count and backoff stay
                                        // at Volley's defaults.
                                        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                                                (int) TimeUnit.MINUTES.toMillis(15),
                                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                        queue.add(postRequest);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Failure of the encryption call ends the attempt here, so the login call is
                    // never made.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(DealerLoginActvity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
                    }
                });

                // add it to the RequestQueue
                queue.add(postRequest);
            }
        });
    }

    /**
     * Opens ForgotPasswordActvity. Its single View parameter is the shape Android requires for a
     * handler named in a layout's onClick attribute.
     */
    public void forgotPasswordBtn(View v) {

        startActivity(new Intent(DealerLoginActvity.this, ForgotPasswordActvity.class));
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so pressing back here
        // neither closes this screen nor returns to an earlier one.
        moveTaskToBack(true);
    }

    public void oper(String userName, String password) {
    }
}
