/*
 * Shows the home layout and wires its pending calls button to open PendingCallsActvity; it keeps
 * no other state.
 */
package com.obtazo.pbu.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.obtazo.pbu.R;

/**
 * The engineer's home screen: leads to the pending calls list.
 */
public class HomePageActvity extends AppCompatActivity {
    Button pendingcallsbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // The lookup needs the layout set just above; before setContentView it would find no
        // button.
        pendingcallsbtn = (Button) findViewById(R.id.pendingcallsbtn);
        pendingcallsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageActvity.this, PendingCallsActvity.class));
            }
        });
    }
}
