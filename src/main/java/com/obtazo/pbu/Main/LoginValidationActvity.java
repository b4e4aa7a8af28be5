/*
 * Employee login screen. It checks that a username and a numeric PIN were typed, shows a spinner,
 * and passes a LoginValidation object to LoginValidationApi, which answers through the
 * OnLoginValidationListener methods this activity implements. Success opens HomePageActvity;
 * failure only closes the spinner. On start, a stored isLogged of true sends the user straight to
 * HomePageActvity with the saved name.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obtazo.pbu.Api.LoginValidationApi;
import com.obtazo.pbu.InterFace.LoginValidation;
import com.obtazo.pbu.InterFace.OnLoginValidationListener;
import com.obtazo.pbu.R;

public class LoginValidationActvity extends AppCompatActivity implements OnLoginValidationListener {
    EditText etuserName, etpassword;
    Button btnLogin, btnForgotPassword;
    ProgressDialog progressDialog;

    private SessionManager sessionManager;
    /**
     * Created in onCreate and set to null in onDestroy. The click handler uses it, so it is only
     * usable between those two calls.
     */
    LoginValidationApi loginValidationApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_validation_actvity);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_login));

        loginValidationApi = new LoginValidationApi();
        etuserName = (EditText) findViewById(R.id.etuserName);
        etpassword = (EditText) findViewById(R.id.etpassword);
        //To check the session
        String statusLogin = String.valueOf(sessionManager.getDefaults("isLogged", LoginValidationActvity.this));
        // A null from getDefaults turns into the text "null", which Boolean.valueOf reads as
        // false, so only a stored "true" skips the form.
        Boolean logInStatus = Boolean.valueOf(statusLogin);
        String usrName = sessionManager.getDefaults("userName", LoginValidationActvity.this);

        //to get login Status
        if (logInStatus) {
            Intent i = new Intent(LoginValidationActvity.this, HomePageActvity.class);
            i.putExtra("userName", usrName);
            // HomePageActvity is started while setup continues and this activity is not finished,
            // so the login screen stays underneath.
            startActivity(i);
        }
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnForgotPassword = (Button) findViewById(R.id.btnForgotPassword);
        loginButtonClick_mtd();
        forgotPassword_mtd();
    }



    public void loginButtonClick_mtd() {
        btnLogin.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etuserName.getText().toString();
                String psword = etpassword.getText().toString();
                // Setting the username error does not stop the handler. A request is sent only
                // through the else-if, which needs a non-empty password and a non-empty name. For
                // example, an empty name with a filled password just shows the username error.
                if (name.isEmpty()) {
                    etuserName.setError("Enter username");
                }
                if (psword.isEmpty()) {
                    etpassword.setError("Enter 4 digits password");
                } else if (!name.isEmpty()) {
                    // The spinner is created only when a request will actually be sent, so the
                    // listener callbacks always have a dialog to dismiss.
                    progressDialog = new ProgressDialog(LoginValidationActvity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Logging....");
                    progressDialog.setCancelable(true);
                    progressDialog.show();

                    LoginValidation loginValidation = new LoginValidation();
                    loginValidation.setP_user_name(etuserName.getText().toString());
                    // parseInt expects the PIN as decimal digits within int range, and leading
                    // zeros are dropped, so "0123" is sent as 123.
                    loginValidation.setP_tpin(Integer.parseInt(psword));
                    // The activity is passed both as the Context and as the listener, and the
                    // result comes back through the two callbacks below.
                    loginValidationApi.loginValidation_mtd(loginValidation,LoginValidationActvity.this,LoginValidationActvity.this);
                }
            }
        });
    }
    public void forgotPassword_mtd() {
        btnForgotPassword.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginValidationActvity.this, PreForgotPasswordActvity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginValidationApi = null;
    }

    @Override
    public void onLoginValidationSuccessResponse(int responseCode) {
        // Dismisses the spinner created by the click that sent the request; responseCode is not
        // used.
        progressDialog.dismiss();
        startActivity(new Intent(this, HomePageActvity.class));
    }

    @Override
    public void onLoginValidationFailureResponse(String message) {
        // Only the spinner closes, and message is not shown to the user.
        progressDialog.dismiss();

    }
}
