/*
 * Result screen whose one action is a button that returns to InstallationActvity.
 */
package com.obtazo.pbu.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.obtazo.pbu.R;

public class InstallationResultActvity extends AppCompatActivity {
    Button backtoinstallpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_result_actvity);
        backtoinstallpage = (Button) findViewById(R.id.backtoinstallpage);
        backtoinstallpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new InstallationActvity is started without intent flags, and this screen is
                // not finished, so both stay on the back stack.
                Intent intent = new Intent(getApplicationContext(), InstallationActvity.class);
                startActivity(intent);
            }
        });
    }
}
