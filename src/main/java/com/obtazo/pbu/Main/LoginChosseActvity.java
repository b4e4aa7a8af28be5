/*
 * Lets the user pick a login path. The employee button opens LoginValidationActvity, and the
 * dealer button opens DealerLoginActvity. This screen is not finished, so it stays beneath
 * whichever login screen was chosen.
 */
package com.obtazo.pbu.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obtazo.pbu.R;

public class LoginChosseActvity extends AppCompatActivity {
    Button employeeaspbtn, dealerbtn;
    ImageView loginchooseimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_chosse_actvity);
        employeeaspbtn = (Button) findViewById(R.id.employeeaspbtn);
        dealerbtn = (Button) findViewById(R.id.dealerbtn);
        loginchooseimg = (ImageView) findViewById(R.id.loginchooseimg);


        // Each button starts its login screen with a plain intent and no extras, so that screen
        // decides for itself whether a saved session lets it skip ahead.
        employeeaspbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginChosseActvity.this, LoginValidationActvity.class);
                startActivity(intent);
            }
        });
        dealerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginChosseActvity.this, DealerLoginActvity.class);
                startActivity(intent);
            }
        });

    }
}
