/*
 * Result screen for a call-close request. It reads the status_desc and status_code string extras
 * from the launching intent and shows them in the two display TextViews. The two label TextViews
 * are looked up but keep the text the layout gives them. The side drawer offers the same home,
 * logout and change-password navigation as the call-close screen.
 */
package com.obtazo.pbu.Main;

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
import android.widget.TextView;

import com.obtazo.pbu.Api.CallCloseApi;
import com.obtazo.pbu.R;

public class CallCloseOutputDisplayActvity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    TextView textviewStatusDisplay,textviewStatusLable,textviewStatuscodeLabel,textviewStatuscodeDisplay;

    CallCloseApi callCloseApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_call_close_output_display);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar10);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Keeps the toolbar's drawer icon in step with the drawer's current state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        textviewStatusDisplay=(TextView) findViewById(R.id.textviewStatusDisplay);
        textviewStatusLable=(TextView) findViewById(R.id.textviewStatusLable);
        textviewStatuscodeLabel=(TextView) findViewById(R.id.textviewStatuscodeLabel);
        textviewStatuscodeDisplay=(TextView) findViewById(R.id.textviewStatuscodeDisplay);

        // Both extras are read as strings, and a missing extra gives null.
        String status_desc=getIntent().getStringExtra("status_desc");
        String status_code=getIntent().getStringExtra("status_code");

        // Both lines are logged with an empty tag, so they are found by their message text.
        Log.d("","status desc value is cllcloseoutputdisplayactvity---"+status_desc);
        Log.d(""," status_code value is cllcloseoutputdisplayactvity---"+status_code);

       textviewStatusDisplay.setText(status_desc);
        textviewStatuscodeDisplay.setText(status_code);

    }



    /**
     * The three known items start their screen and return early, which leaves the drawer open.
     * Other ids only close the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            startActivity(new Intent(this,HomePageActvity.class));
            return true;
        }
        else if (id == R.id.logout) {

            startActivity(new Intent(this,LoginValidationActvity.class));
            return true;

        }else if (id == R.id.changepassword) {

            startActivity(new Intent(this,ChangePasswordActvity.class));
            return true;

        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
