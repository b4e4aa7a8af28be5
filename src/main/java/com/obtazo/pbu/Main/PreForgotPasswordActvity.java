/*
 * Screen that takes a username and hands it to PreForgotPasswordApi to start password recovery.
 * The submit listener checks the field, wraps a non-empty name in a PreForgotPassword object and
 * calls preForgotPassword_mtd with this activity as context.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obtazo.pbu.Api.PreForgotPasswordApi;
import com.obtazo.pbu.InterFace.PreForgotPassword;
import com.obtazo.pbu.R;

public class PreForgotPasswordActvity extends AppCompatActivity {
    TextView tvuserName;
    EditText etuserName;
    Button btnSubmit;
    PreForgotPasswordApi forgotPasswordApi=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forgotPasswordApi=new PreForgotPasswordApi();
        setContentView(R.layout.activity_pre_forgot_password_actvity);

        tvuserName=(TextView)findViewById(R.id.tvuserName);
        etuserName=(EditText) findViewById(R.id.etuserName);
        btnSubmit=(Button)findViewById(R.id.btnSubmit);

        // Runs after the views are found, because the listener is set on btnSubmit.
        userNameSubmitBtn();
    }

    public void userNameSubmitBtn(){
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final ProgressDialog dailog1 = new ProgressDialog(PreForgotPasswordActvity.this);
                dailog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dailog1.setMessage("please wait....");
                dailog1.setCancelable(true);
                dailog1.show();


                PreForgotPassword forgotPassword;

                // An empty field shows an inline error and sends nothing. Whitespace-only text
                // counts as non-empty, since TextUtils.isEmpty checks length only.
                if(TextUtils.isEmpty(etuserName.getText().toString())){
                    dailog1.dismiss();
                    etuserName.setError("Enter username");
                }
                else {
                    forgotPassword =new PreForgotPassword();
                    forgotPassword.setP_user_name(etuserName.getText().toString());
                    forgotPasswordApi.preForgotPassword_mtd(forgotPassword,PreForgotPasswordActvity.this);
                    // The spinner is dismissed as soon as preForgotPassword_mtd returns, whatever
                    // that call did.
                    dailog1.dismiss();
                }

            }
        });
    }
}
