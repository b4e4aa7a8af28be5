/*
 * Screen with a navigation drawer, plus a method that asks the pending-call details service for
 * the stored user's calls. onCreate only sets up the toolbar, the drawer toggle and the menu
 * listener. pendingCallsDispaly reads the user id from the local USER_DETAILS table, posts it with
 * Volley and handles the reply in callbacks. The drawer menu leads to the home, login and
 * change-password screens.
 */
package com.obtazo.pbu.Main;

import android.content.Intent;
import android.database.Cursor;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.UserDetails;

import java.util.HashMap;

import org.json.JSONObject;

public class ShowPendingCallDisplay extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pending_call_display);
        // for navigation drawer
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        // below codes are for navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawer,toolbar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState shows the drawer icon that matches the drawer's current state.
        toggle.syncState();

        // for navigation view
        NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * Posts to the pending-call details endpoint with the stored user's id on a fresh request queue.
     */
    public void pendingCallsDispaly(){

        RequestQueue requestQueue;
        // A new queue is created on every call, so each call starts its own request queue.
        requestQueue = Volley.newRequestQueue(this);
        final String url = Constants.url("https://services.pbu-backend.example:8443/PbuMobileApp/api/pendingcallsdetails");
        JSONObject jsonObject;
        final HashMap<String,Object> hashMapMsdata = new HashMap<>();
        // The stored id goes in as a string, so the body is e.g. {"user_id":"9165"}, not a JSON number.
        Cursor c2 = new UserDetails(this).getReadableDatabase().query("USER_DETAILS", new String[]{"USER_ID"}, null, null, null, null, null);
        // Only the first row is used. On an empty table moveToFirst returns false and getString
        // then throws, so a user row must exist before this runs.
        c2.moveToFirst();
        hashMapMsdata.put("user_id",c2.getString(0));
        // The cursor is closed once the id has been copied out, before the request is built.
        c2.close();
        jsonObject = new JSONObject(hashMapMsdata);
        JsonObjectRequest jsonObjectRequest =new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        String jsonValue=jsonObject.toString();
                        try {
                            jsonValue.split(":");
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failures are only logged. No message reaches the user.
                Log.d("","Control is in on error method--"+error);

            }
        });
        // Each attempt may wait 100000 ms before timing out, with Volley's default retry count and
        // backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }


    /**
     * Known items start their screen and return without closing the drawer. Other ids fall through
     * to close it. true is returned in every case.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                Intent intenthome = new Intent(ShowPendingCallDisplay.this, HomePageActvity.class);
                startActivity(intenthome);
                return true;

            case R.id.logout:
                Intent in = new Intent(ShowPendingCallDisplay.this, LoginValidationActvity.class);
                startActivity(in);
                return true;

            case R.id.changepassword:
                Intent changepass = new Intent(ShowPendingCallDisplay.this, ChangePasswordActvity.class);
                startActivity(changepass);
                return true;
        }
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
