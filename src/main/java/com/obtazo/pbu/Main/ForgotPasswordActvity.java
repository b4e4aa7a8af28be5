/*
 * Displays the forgot-password layout, with no further logic in this class.
 */
package com.obtazo.pbu.Main;

import android.app.Activity;
import android.os.Bundle;

import com.obtazo.pbu.R;

public class ForgotPasswordActvity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_actvity);

    }
}
