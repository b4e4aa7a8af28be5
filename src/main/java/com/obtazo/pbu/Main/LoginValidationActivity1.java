/*
 * Checks a typed username and password against an admin pair read from system properties and opens
 * HomePageActvity on a match. Otherwise it shows one of two toasts. No network call is made, and
 * the whole decision happens inside the login button's click handler.
 */
package com.obtazo.pbu.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obtazo.pbu.R;

public class LoginValidationActivity1 extends AppCompatActivity {

    EditText etlpassword, userName;
    Button button, btnlLinkToRegisterScreen;
    ImageView imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_login_page);
        etlpassword = (EditText) findViewById(R.id.etlpassword);
        userName = (EditText) findViewById(R.id.userName);
        button = (Button) findViewById(R.id.button);
        btnlLinkToRegisterScreen = (Button) findViewById(R.id.btnlLinkToRegisterScreen);
        loginValidation();
    }

    //Login Button
    public void loginValidation() {
        button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed text is used both for the empty check and for the admin comparison, so
                // surrounding spaces never change the outcome.
                String userName1 = userName.getText().toString().trim();
                Log.d("", "User Name is---" + userName1);

                String password1 = etlpassword.getText().toString().trim();
                Log.d("", "User Name is---");
                // The admin pair comes from the settings pbu.admin.user and pbu.admin.password; with
                // none set, no pair is taken.
                if ((userName.getText().toString().trim().equalsIgnoreCase(System.getProperty("pbu.admin.user"))) && (etlpassword.getText().toString().trim().equalsIgnoreCase(System.getProperty("pbu.admin.password")))) {
                    Intent intent = new Intent(LoginValidationActivity1.this, HomePageActvity.class);
                    startActivity(intent);
                } else if ((userName1.equals("")) && (password1.equals(""))) {
                    Toast.makeText(LoginValidationActivity1.this, "Please enter username and password..", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LoginValidationActivity1.this, "Invalid UserName and Password..!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        //register
        btnlLinkToRegisterScreen.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
