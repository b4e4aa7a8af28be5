/*
 * Shows the status code passed in by the launching intent and offers a button that opens
 * PendingCallsActvity.
 */
package com.obtazo.pbu.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtazo.pbu.R;

public class PartRaiseOutputValueDisplay extends AppCompatActivity {
    Button gobackButton;
TextView estatuscode1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_raise_output_value_display);
        gobackButton=(Button)findViewById(R.id.gobackbtn);
       // The extra key is estatuc_code exactly; getExtras() returns null when the intent carries
       // no extras, and the getString call would then throw.
       String estatuscode= getIntent().getExtras().getString("estatuc_code");
       estatuscode1=(TextView)findViewById(R.id.estatuscode);
       estatuscode1.setText(estatuscode);

        Log.d(""," estatuscode value in part raise output value display is--"+estatuscode);
        gobackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new PendingCallsActvity without finishing this one, so this screen
                // stays in the back stack beneath it.
                Intent intent=new Intent(PartRaiseOutputValueDisplay.this,PendingCallsActvity.class);
                startActivity(intent);

            }
        });

    }
}
