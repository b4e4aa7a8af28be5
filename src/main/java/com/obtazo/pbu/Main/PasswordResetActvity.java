/*
 * Displays the forgot-password layout when created and adds no logic of its own.
 */
package com.obtazo.pbu.Main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obtazo.pbu.R;

public class PasswordResetActvity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_forgot_password_actvity);
    }
}
