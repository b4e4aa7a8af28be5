/*
 * Screen for closing a call: the user picks travel start and end date-times, enters a field
 * engineer name and a distance, picks a YES or NO coop status, and submits. Each date field opens
 * a date dialog and then a time dialog, and the time callback writes the combined text into that
 * field. The submit handler sends those displayed texts, not the stored int fields. Submitting
 * fills a CallClose from the views, the spinner choice and the launching intent's taskNumber
 * extra, then hands it to CallCloseApi. The side drawer leads to the home, login and
 * change-password screens.
 */
package com.obtazo.pbu.Main;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.obtazo.pbu.Api.CallCloseApi;
import com.obtazo.pbu.InterFace.CallClose;
import com.obtazo.pbu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CallCloseActvity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    Spinner spinner_coopstatus;
    EditText fieldengineername,aspdistance;
    TextView travelstartdate, travelendate;
    Button button;
    /**
     * The "1" fields hold the start date and time and the "2" fields hold the end date and time.
     */
    int selectedyear1, selcetedday1, selectedmonth1, selectedHour1, selectedMinute1;
    int selectedyear2, selectedday2, selectedmonth2, selectedHour2, selectedMinute2;
    /**
     * Filled from the views on each submit click; starttmevalue and endtimevalue get the displayed
     * start and end text.
     */
    String startdatevalue, starttmevalue,endtimevalue,fieldenginnervalue,aspdistancevalue;
    Toolbar toolbar;

    /**
     * Text of the chosen spinner entry, sent as the coop status; it stays null until the spinner
     * reports a first selection.
     */
    String selectedItem;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_close_actvity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.callclosetb);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState after adding the listener makes the toolbar's drawer icon match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        travelstartdate = (TextView) findViewById(R.id.ed_travelstartdate);
        travelendate = (TextView) findViewById(R.id.ed_travelendtime);
        fieldengineername= (EditText)findViewById(R.id.ed_fieldengineername);
        aspdistance=(EditText)findViewById(R.id.ed_asptocustomerdistance);
        spinner_coopstatus=(Spinner)findViewById(R.id.spinner_coopstatus);
        button=(Button)findViewById(R.id.submitbutton);

        // Position 0 is an empty string, so the spinner starts blank and selectedItem can be "",
        // "YES" or "NO".
        List<String> coop_status = new ArrayList<>();
        coop_status.add("");
        coop_status.add("YES");
        coop_status.add("NO");

        ArrayAdapter<String> dataAdapter_coop_status = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, coop_status);


        // Drop down layout style - list view with radio button
        dataAdapter_coop_status.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner_coopstatus.setAdapter(dataAdapter_coop_status);

        spinner_coopstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedItem = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Called only after button is looked up, since operation() attaches its click listener to
        // it.
        operation();

        travelstartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date dialog opens on today's date.
                Calendar calender = Calendar.getInstance();
                int cyear = calender.get(Calendar.YEAR);
                int cmonth = calender.get(Calendar.MONTH);
                int cday = calender.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog pd = new DatePickerDialog(CallCloseActvity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // DatePickerDialog gives months 0 to 11, so a month of 2 is stored and
                        // shown as 3.
                        selectedmonth1 = month + 1;
                        selcetedday1 = day;
                        selectedyear1 = year;
                        // Runs only after the date fields are set, because the time callback in
                        // showStartTimePicker() formats them into the text.
                        showStartTimePicker();
                    }
                }, cyear, cmonth, cday);
                pd.setTitle("Select Date");
                pd.show();
            }
        });

        travelendate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                int y = c.get(Calendar.YEAR);
                int m = c.get(Calendar.MONTH);
                int s = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dp = new DatePickerDialog(CallCloseActvity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // showEndTimePicker() only shows the time dialog. Its callback runs later,
                        // after the three assignments below, so the text gets this date.
                        showEndTimePicker();
                        selectedmonth2 = month + 1;
                        selectedyear2 = year;
                        selectedday2 = day;

                    }
                }, y, m, s);
                dp.setTitle("Select Date");
                dp.show();

            }
        });

    }




    public void operation() {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new CallClose is built on each click, so nothing carries over between submits.
                CallClose callclose=new CallClose();

                // These values come from the displayed text, in the form day-month-year
                // hour:minute:00 built by showStartTimePicker() and showEndTimePicker(). An
                // untouched field gives whatever text the layout sets.
                starttmevalue=travelstartdate.getText().toString();
                endtimevalue=travelendate.getText().toString();
                fieldenginnervalue=fieldengineername.getText().toString();
                aspdistancevalue=aspdistance.getText().toString();

                // Only the engineer name is required; both date texts, the distance and the
                // spinner value are sent even when blank.
                if(fieldenginnervalue.isEmpty()){
                    fieldengineername.setError("Please enter field engineer name");
                }

                else {
                    // Shown before the API call and dismissed as soon as callClose_mtd returns;
                    // the user can also cancel it.
                    final ProgressDialog progressDialog=new ProgressDialog(CallCloseActvity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(true);
                    progressDialog.show();

                    // Read from the intent that started this screen; getStringExtra gives null
                    // when the extra is absent, and that null is sent as is.
                    String taskNumber = getIntent().getStringExtra("taskNumber");

                    callclose.setP_task_number(taskNumber);
                    callclose.setP_trv_start_time(starttmevalue);
                    callclose.setP_trv_end_time(endtimevalue);
                    callclose.setP_fe_name(fieldenginnervalue);
                    // A blank distance is sent as 0. Any other text goes through Integer.parseInt,
                    // so it must be a whole number in int range, for example "12" gives 12.
                    callclose.setP_asp_cust_distance(aspdistancevalue.isEmpty() ? 0 : Integer.parseInt(aspdistancevalue));
                    callclose.setP_ccop_status(selectedItem);
                    new CallCloseApi(CallCloseActvity.this).callClose_mtd(callclose, CallCloseActvity.this);
                    progressDialog.dismiss();
                }
            }
        });
    }

     /**
      * Opens a time dialog preset to the current time. When a time is set it stores hour and
      * minute and rewrites travelstartdate from the saved start date fields. Cancelling leaves the
      * text as it was.
      */
     public void showStartTimePicker() {

        Calendar myCalen = Calendar.getInstance();
        final int currentHour = myCalen.get(Calendar.HOUR_OF_DAY);
        final int currentMinute = myCalen.get(Calendar.MINUTE);

        TimePickerDialog ti = new TimePickerDialog(CallCloseActvity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                selectedHour1 = hour;
                selectedMinute1 = minute;
                // Parts are not zero-padded and seconds are always 00: day 5, month 3, hour 9 and
                // minute 5 give 5-3-, then the year, then 9:5:00.
                travelstartdate.setText(selcetedday1+"-"+selectedmonth1+"-"+selectedyear1+" "+selectedHour1+":"+selectedMinute1+":"+"00");
            }
        }, currentHour, currentMinute, false);
        ti.setTitle("Select Time");
        ti.show();

    }

    /**
     * Same as showStartTimePicker(), but for the end field. It reads the date fields only when
     * the user sets a time.
     */
    public void showEndTimePicker() {

        Calendar myCalen = Calendar.getInstance();
        final int currentHour = myCalen.get(Calendar.HOUR_OF_DAY);
        final int currentMinute = myCalen.get(Calendar.MINUTE);


        TimePickerDialog ti = new TimePickerDialog(CallCloseActvity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                selectedHour2 = hour;
                selectedMinute2 = minute;
                // Same unpadded format as the start field, built from the end date fields.
                travelendate.setText(selectedday2+"-"+selectedmonth2+"-"+selectedyear2+" "+selectedHour2+":"+selectedMinute2+":"+"00");
            }
        }, currentHour, currentMinute, false);
        ti.setTitle("Select Time");
        ti.show();

    }
    /**
     * Home, logout and change password each start their screen and return before the drawer-close
     * code runs. Any other item id only closes the drawer. Logout here only opens
     * LoginValidationActvity.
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
