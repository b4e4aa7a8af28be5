/*
 * Hosts three tabs, Call Details, Part Details and Part Raise, each embedding its own activity
 * through an Intent: PartCallDetailsActvity, PartPartDetailsActvity and
 * PartRiseNewPartRiseActvity. Each spec is built first, and all three are added at the end in
 * display order.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.obtazo.pbu.R;

public class PartRiseActvity extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_rise_actvity);

        // getTabHost needs the layout set above to contain a TabHost with the id
        // android:id/tabhost.
        TabHost host = getTabHost();

        // The tag given to newTabSpec identifies the tab; the indicator is only the text drawn on
        // it, so the two may differ.
        TabHost.TabSpec callDetailsSpec = host.newTabSpec("Call Details");
        callDetailsSpec.setIndicator("Call Detals");

Log.d("","Before task number value in part call details activity is---");
        Intent callDetailsIntent = new Intent(this, PartCallDetailsActvity.class);
        final ProgressDialog callDetailsDialog = new ProgressDialog(this);
        callDetailsDialog.setMessage("please wait.......");
        callDetailsDialog.setCancelable(true);
        callDetailsDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // show and dismiss run back to back on the main thread with only setContent between them;
        // setContent just records the intent and does not wait for the tab's activity.
        callDetailsDialog.show();
        callDetailsSpec.setContent(callDetailsIntent);
        callDetailsDialog.dismiss();

        TabHost.TabSpec partDetailsSpec = host.newTabSpec("Part Details");
        partDetailsSpec.setIndicator("Part Details");


        Intent partDetailsIntent = new Intent(this, PartPartDetailsActvity.class);
        final ProgressDialog partDetailsDialog = new ProgressDialog(this);
        partDetailsDialog.setMessage("please wait.......");
        partDetailsDialog.setCancelable(true);
        partDetailsDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        partDetailsDialog.show();
        partDetailsSpec.setContent(partDetailsIntent);
        partDetailsDialog.dismiss();


        TabHost.TabSpec partRaiseSpec = host.newTabSpec("Part Raise");
        partRaiseSpec.setIndicator("Part Raise");


        Intent partRaiseIntent = new Intent(this, PartRiseNewPartRiseActvity.class);
        Log.d("","Before task number value in part call details activity is---");
        final ProgressDialog partRaiseDialog = new ProgressDialog(this);
        partRaiseDialog.setMessage("please wait.......");
        partRaiseDialog.setCancelable(true);
        partRaiseDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        partRaiseDialog.show();
        partRaiseSpec.setContent(partRaiseIntent);
        partRaiseDialog.dismiss();

        // The first tab added becomes the current one, so PartCallDetailsActvity is the activity
        // started when this screen opens.
        host.addTab(callDetailsSpec);
        host.addTab(partDetailsSpec);
        host.addTab(partRaiseSpec);

    }
}
