package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.obtazo.pbu.R;

/**
 * Hosts three tabs, each backed by its own activity: call details, part details and part raise.
 */
public class PartRiseActvity extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_rise_actvity);

        TabHost host = getTabHost();

        // The newTabSpec string is the tab's tag. The setIndicator text is what the user sees.
        TabHost.TabSpec spec = host.newTabSpec("Call Details");
        spec.setIndicator("Call Detals");

Log.d("","Before task number value in part call details activity is---");
        Intent intent = new Intent(this, PartCallDetailsActvity.class);
        final ProgressDialog NewDialog6 = new ProgressDialog(this);
        NewDialog6.setMessage("please wait.......");
        NewDialog6.setCancelable(true);
        NewDialog6.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog is dismissed within this same onCreate call. It therefore does not stay up
        // while the tab activities run their own requests.
        NewDialog6.show();
        spec.setContent(intent);
        NewDialog6.dismiss();

        TabHost.TabSpec spec5 = host.newTabSpec("Part Details");
        spec5.setIndicator("Part Details");


        Intent intent5 = new Intent(this, PartPartDetailsActvity.class);
        final ProgressDialog NewDialog7 = new ProgressDialog(this);
        NewDialog7.setMessage("please wait.......");
        NewDialog7.setCancelable(true);
        NewDialog7.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        NewDialog7.show();
        spec5.setContent(intent5);
        NewDialog7.dismiss();


        TabHost.TabSpec spec6 = host.newTabSpec("Part Raise");
        spec6.setIndicator("Part Raise");


        Intent intent6 = new Intent(this, PartRiseNewPartRiseActvity.class);
        Log.d("","Before task number value in part call details activity is---");
        final ProgressDialog NewDialog8 = new ProgressDialog(this);
        NewDialog8.setMessage("please wait.......");
        NewDialog8.setCancelable(true);
        NewDialog8.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        NewDialog8.show();
        spec6.setContent(intent6);
        NewDialog8.dismiss();

        // Tabs appear in the order they are added, and the first one added is selected initially.
        host.addTab(spec);
        host.addTab(spec5);
        host.addTab(spec6);

    }
}
