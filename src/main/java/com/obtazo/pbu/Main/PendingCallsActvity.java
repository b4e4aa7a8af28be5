/*
 * Lists the logged-in user's pending task numbers, fetched from the pendingcalls service, on a
 * screen with a toolbar and a navigation drawer. onCreate shows a progress dialog, sets up the
 * drawer, reads the user id from the local USER_DETAILS table and posts it. The task numbers in
 * the response fill a CustomListView adapter. getDetailsButton opens the detail screen for val,
 * and the drawer menu starts the home, change-password or login screen.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.UserDetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingCallsActvity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ListView listView;
    JSONArray jsonArray;
    RequestQueue requestQueue;
    TextView textView;
    /**
     * Task numbers from the last response, in response order.
     */
    ArrayList<String> al;
    /**
     * Adapter over al with the pendingcalls_item_list_view row layout; a new one is made on each
     * response.
     */
    CustomListView custom;
    /**
     * Task number that getDetailsButton() passes to the detail screen.
     */
    String val;
    Button button;
    ProgressBar _proProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Shown before the request and dismissed after a successful parse, or with a message on a
        // network error or a JSONException.
        final ProgressDialog dailog1 = new ProgressDialog(PendingCallsActvity.this);
        dailog1.setMessage("please wait.......");
        dailog1.setCancelable(true);
        dailog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dailog1.show();
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; syncState sets its icon
        // to match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        UserDetails userDetails = new UserDetails(this);
        // A local queue made for this one request; it is distinct from the requestQueue field.
        RequestQueue requestQueue = Volley.newRequestQueue(PendingCallsActvity.this);
        HashMap<String, String> params = new HashMap<String, String>();
        listView =  findViewById(R.id.listview);

        // Reads USER_ID from the first row as an int and sends it as text, so 42 becomes "42". The
        // table must hold at least one row.
        SQLiteDatabase sqldb2 = userDetails.getReadableDatabase();
        Cursor c2 = sqldb2.query("USER_DETAILS", new String[]{"USER_ID"}, null, null, null, null, null);
        c2.moveToFirst();
        int userval = c2.getInt(0);            /*extract value from cursor*/
        c2.close();
        sqldb2.close();
        params.put("user_id", String.valueOf(userval));
        JSONObject jsonRequest1=new JSONObject(params);
        // Expects an array tasNumber_dtls whose objects each carry task_number. Only JSONException
        // is caught, and a parse failure closes the dialog with the same toast as a network error.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Constants.url("https://api.host.example:8443/MobileApp/api/pendingcalls"), jsonRequest1,
                new Response.Listener<JSONObject>() {
                    @Override

                    public void onResponse(JSONObject response) {
                        try {
                            // The list is rebuilt on each response, so the adapter shows only the
                            // latest task numbers.
                            al = new ArrayList<>();
                            JSONArray jsonarr = response.getJSONArray("tasNumber_dtls");
                            for(int i = 0 ; i < jsonarr.length(); i++){
                                JSONObject obj = jsonarr.getJSONObject(i);
                                String taskval = obj.getString("task_number");
                                al.add(taskval);
                            }
                            // The adapter is set only after the whole array has parsed, so a
                            // malformed entry leaves the list view as it was.
                            custom = new CustomListView(PendingCallsActvity.this, R.layout.pendingcalls_item_list_view, al);
                            listView.setAdapter(custom);
                            dailog1.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dailog1.dismiss();
                            Toast.makeText(PendingCallsActvity.this, "Could not load pending calls, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dailog1.dismiss();
                Toast.makeText(PendingCallsActvity.this, "Could not load pending calls, please try again", Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(jsonObjReq);
    }
    /**
     * Passes val under the extra key "taskNumber", the one the detail screen reads.
     */
    public void getDetailsButton() {
        Intent goToNextActivity = new Intent(this, PendingCallsDataDisplayActvity.class);
        goToNextActivity.putExtra("taskNumber",val);
        startActivity(goToNextActivity);
    }

    /**
     * Home, change password and logout each start their screen and return true without closing the
     * drawer. Logout only starts the login screen. Any other item just closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.home) {
            startActivity(new Intent(this,HomePageActvity.class));
            return true;
        }

        else if (id == R.id.changepassword) {
            startActivity(new Intent(this,ChangePasswordActvity.class));
            return true;
        }
        else if (id == R.id.logout) {
            startActivity(new Intent(this,LoginValidationActvity.class));
            return true;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
