/*
 * Checks a typed one-time code against the randomNumber string passed in the launching intent. On
 * a match it opens NewPasswordActvity; otherwise it shows a short toast and stays.
 */
package com.obtazo.pbu.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obtazo.pbu.Api.SendOtpApi;
import com.obtazo.pbu.R;

public class EnterOtpActvity extends AppCompatActivity {
    EditText otpupdate;
    Button otpsubmitbtn;

    SendOtpApi sendOtpApi = new SendOtpApi();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp_actvity);
        otpupdate = (EditText) findViewById(R.id.Otpet);
        otpsubmitbtn = (Button) findViewById(R.id.otpSubmitbtn);
        // otpSubmit has to run after the views are looked up, since it attaches the listener to
        // otpsubmitbtn.
        otpSubmit();
    }

    // Compares the entered OTP with the one passed in the intent
    public void otpSubmit() {
        otpsubmitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otpvalue = otpupdate.getText().toString();
                String otpvalue1 = getIntent().getStringExtra("randomNumber");
                // The comparison is on exact text, so spaces and leading zeros count. If the extra
                // is absent, otpvalue1 is null, equals returns false and the toast shows.
                if (otpvalue.equals(otpvalue1)) {
                    Intent intent = new Intent(EnterOtpActvity.this, NewPasswordActvity.class);
                    startActivity(intent);
                } else {
                    Log.d("", "control is in otpsubmit else part");
                    Toast.makeText(getApplicationContext(), "OTP dosen't match.Invalid OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
