/*
 * Shows the details of one pending service call and lets the user go on to closing it or raising a
 * part for it. onCreate reads the task number passed in the launching intent and posts it to the
 * pending-call details service with Volley. It then fills the text views from the single delimited
 * string in the reply. The task number text taken from that reply is kept in taskNum, which both
 * button listeners read at click time and forward as the "taskNumber" extra. A navigation drawer
 * leads to the home, logout and change-password screens.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingCallsDataDisplayActvity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    int TaskNumberVal;
    TextView tasknumber;
    TextView taskstatus;
    TextView tasktype;
    TextView customer;
    TextView city;
    TextView address;
    TextView serialnumber;
    TextView assigned;
    TextView summary;
    Button rise_a_call;
    Button close_call;
    CustomListView custom;
    ListView listView;
    ArrayList<String> al;
    /**
     * Empty until a details response has been parsed, so a button pressed before then forwards an
     * empty task number.
     */
    String taskNum = "";
    JSONArray jsonArray;


    /**
     * Finds the views, wires the drawer and both buttons, then sends one details request. Every
     * view the response handler writes is looked up before requestQueue.add, so the handler never
     * sees an unset field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_calls_data_display);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extra must hold a decimal integer string such as "1042", because Integer.parseInt
        // throws NumberFormatException otherwise. A missing extras bundle fails at getString.
        final int TaskNumberVal = Integer.parseInt(extras.getString("taskNumber"));
        tasknumber = (TextView) findViewById(R.id.rserialNumbertv);
        taskstatus = (TextView) findViewById(R.id.textview_taskstatus);
        tasktype = (TextView) findViewById(R.id.textview_tasktype);
        serialnumber = (TextView) findViewById(R.id.ritemtv);
        customer = (TextView) findViewById(R.id.textview_customer);
        city = (TextView) findViewById(R.id.textview_city);
        address = (TextView) findViewById(R.id.textview_address);
        summary = (TextView) findViewById(R.id.textview_summary);
        rise_a_call = (Button) findViewById(R.id.risecall);
        close_call = (Button) findViewById(R.id.closecall);


        // for navigation drawer
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar8);

        setSupportActionBar(toolbar);

        // below codes are for navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState shows the drawer icon that matches the drawer's current open or closed state.
        toggle.syncState();
        // The spinner is cancelable so the user can back out of a slow request. It is dismissed in
        // onResponse after every field has been filled, or with a message when the request fails.
        final ProgressDialog dailog1 = new ProgressDialog(PendingCallsDataDisplayActvity.this);
        dailog1.setCancelable(true);
        dailog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dailog1.show();

        // for navigation view
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        assigned = (TextView) findViewById(R.id.textview_assigned);
        // Both listeners are attached now but read taskNum only when clicked, so they pick up the
        // value that onResponse sets later.
        callClose_mtd();
        riseACall_mtd();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        final HashMap<String, Object> hm = new HashMap<>();

        // Stored as an Integer, so the body carries a JSON number, e.g. {"p_task_number":1042}.
        hm.put("p_task_number", TaskNumberVal);

        JSONObject jsonBody = new JSONObject(hm);


        String url = Constants.url("https://services.pbu-backend.example:8443/PbuMobileApp/api/pendingcallsdetails");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        try {
                            // getString throws JSONException when rec_task_dtls is absent, which
                            // lands in the catch below.
                            String calls = response.getString("rec_task_dtls");
                            // fields arrive as one "~~"-separated string with "Label:-" prefixes
                            String splitValue[] = calls.split("~~");
                            // Part 0 without its label becomes taskNum. For a reply beginning
                            // "Task Number:-1042~~SLNo:-A7~~..." it is "1042". Parts 0 through 8
                            // are read below, so the string needs at least nine parts.
                            taskNum = splitValue[0].replace("Task Number:-", "");
                            tasknumber.setText(splitValue[0].replace("Task Number:-", ""));
                            Log.d("", "task type value is----" + splitValue);

                            // replace removes every occurrence of the label text, not just a
                            // leading one. A part that lacks the label is shown unchanged.
                            tasktype.setText(splitValue[2].replace("Task Type:-", ""));
                            serialnumber.setText(splitValue[1].replace("SLNo:-", ""));
                            address.setText(splitValue[6].replace("Address:-", ""));
                            customer.setText(splitValue[5].replace("Customer:-", ""));
                            city.setText(splitValue[7].replace("Assigned:-", ""));
                            summary.setText(splitValue[8].replace("Address:- ~", ""));

                            taskstatus.setText(splitValue[3].replace("Task Status:-", ""));
                            assigned.setText(splitValue[4].replace("Assigned:-", ""));
                            summary.setText(splitValue[8].replace("Summary:-", ""));
                            // Dismissed only after every field is set, so the spinner covers the
                            // whole fill.
                            dailog1.dismiss();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            dailog1.dismiss();
                            Toast.makeText(PendingCallsDataDisplayActvity.this, "Could not load the call details, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("", "Control is in on error method--" + error);
                dailog1.dismiss();
                Toast.makeText(PendingCallsDataDisplayActvity.this, "Could not load the call details, please try again", Toast.LENGTH_LONG).show();
            }
        });
        // Each attempt may wait 30000 ms before timing out. Retry count and backoff use Volley's
        // defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers onResponse and onErrorResponse on the main thread, so the handlers can
        // write to views directly.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Must run after close_call has been looked up. The CallCloseActvity launch carries taskNum as
     * a String extra under "taskNumber".
     */
    public void callClose_mtd() {
        close_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentCallClose = new Intent(PendingCallsDataDisplayActvity.this, CallCloseActvity.class);
                intentCallClose.putExtra("taskNumber", taskNum);
                startActivity(intentCallClose);
            }
        });


    }

    /**
     * Must run after rise_a_call has been looked up. PartRiseActvity receives taskNum as a String
     * extra under "taskNumber", the same key that the close button uses.
     */
    public void riseACall_mtd() {
        rise_a_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("", "task number value from pending calls disply value is---" + taskNum);

                Intent intentpartRise = new Intent(PendingCallsDataDisplayActvity.this, PartRiseActvity.class);
                intentpartRise.putExtra("taskNumber", taskNum);
                startActivity(intentpartRise);
            }
        });
    }

    /**
     * The three known items start their screen and return at once, leaving the drawer as it is.
     * Any other item only closes the drawer. Both paths return true, marking the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.home:
                Intent intenthome = new Intent(this, HomePageActvity.class);
                startActivity(intenthome);
                return true;

            case R.id.logout:
                Intent in = new Intent(this, LoginValidationActvity.class);
                startActivity(in);
                return true;

            case R.id.changepassword:
                Intent changepass = new Intent(this, ChangePasswordActvity.class);
                startActivity(changepass);
                return true;
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;


    }
}
