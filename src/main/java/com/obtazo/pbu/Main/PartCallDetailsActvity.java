/*
 * Shows the details of one task. It reads the stored task number from the local TASK_NUMBER_UPDATE
 * table, posts it with Volley as p_task_number, and fills the r-prefixed TextViews from the JSON
 * reply. On success it also stores the reply's productName in MODEL_NAME_UPDATE. It inserts a row
 * when that table is empty and otherwise overwrites every row. onCreate starts the work, and the
 * Volley callbacks finish it later on the main thread, with the progress spinner spanning both.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.ModelNameUpdate;
import com.obtazo.pbu.Validations.TaskNumberUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PartCallDetailsActvity extends AppCompatActivity {

    /**
     * Label views; only the r-prefixed views on the next line receive data from the reply.
     */
    TextView SerialNumbertv, TaskNumbertv, TaskTypetv, TaskStatustv, Descriptiontv, TaskCrDttv, AssignedTotv, AssignedOntv, Modeltv;
    TextView rserialNumbertv, rTaskNumbertv, rTaskTypetv, rTaskStatustv, rDescriptiontv, rTaskCrDttv, rAssignedtv, rAssignedontv, rModeltv;
    private ProgressDialog progress;
    String productName = "";
    /**
     * Table names; the task-number SQL below writes TASK_NUMBER_UPDATE literally, while
     * modelupdatetbl is used for every model-name query and write.
     */
    String tasknumbertbl = "TASK_NUMBER_UPDATE";
    String modelupdatetbl = "MODEL_NAME_UPDATE";


    ArrayList<String> al;
    private PackageInstaller.Session session;
    /**
     * Filled from the local table in onCreate and sent as p_task_number; it is reset first, so a
     * table with no rows sends an empty value.
     */
    String task_number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        task_number = "";


        // Both helpers take this activity as context; modelNameUpdate is captured by the response
        // listener and used after onCreate has returned.
        ModelNameUpdate modelNameUpdate = new ModelNameUpdate(this);
        TaskNumberUpdate taskNumberUpdate = new TaskNumberUpdate(this);

        setContentView(R.layout.activity_part_call_details_actvity);
        progress = new ProgressDialog(this);
        progress.setMessage("Please Wait ...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setProgress(0);
        progress.setMax(1000);
        // The spinner is dismissed in the success path, after every key has been read, and when
        // the request or the reading fails.
        progress.show();
        SerialNumbertv = (TextView) findViewById(R.id.SerialNumbertv);
        TaskNumbertv = (TextView) findViewById(R.id.TaskNumbertv);
        TaskTypetv = (TextView) findViewById(R.id.TaskTypetv);
        TaskStatustv = (TextView) findViewById(R.id.TaskStatustv);
        TaskCrDttv = (TextView) findViewById(R.id.TaskCrDttv);
        AssignedTotv = (TextView) findViewById(R.id.AssignedTotv);
        AssignedOntv = (TextView) findViewById(R.id.AssignedOntv);
        Modeltv = (TextView) findViewById(R.id.Modeltv);
        Descriptiontv = (TextView) findViewById(R.id.Descriptiontv);
        rserialNumbertv = (TextView) findViewById(R.id.rserialNumbertv);
        rTaskNumbertv = (TextView) findViewById(R.id.rTaskNumbertv);
        rTaskTypetv = (TextView) findViewById(R.id.ritemtv);
        rTaskStatustv = (TextView) findViewById(R.id.rTaskStatustv);
        rTaskCrDttv = (TextView) findViewById(R.id.rTaskCrDttv);
        rAssignedtv = (TextView) findViewById(R.id.rAssignedtv);
        rAssignedontv = (TextView) findViewById(R.id.rAssignedontv);
        rModeltv = (TextView) findViewById(R.id.rModeltv);
        rDescriptiontv = (TextView) findViewById(R.id.rDescriptiontv);

        Log.d("", "Before task number value in part call details activity is---");
        SQLiteDatabase db3 = taskNumberUpdate.getReadableDatabase();
        // Every row is visited and task_number is overwritten each time, so the last row returned
        // wins; for example, rows A then B send B.
        Cursor cursor3 = db3.rawQuery("SELECT TASK_NUMBER  FROM TASK_NUMBER_UPDATE ", null);
        if (cursor3.moveToFirst()) {
            do {
                task_number = cursor3.getString(0);
                Log.d("", "Task number values in pending calls disply actvity and task number is---" + task_number);
            } while (cursor3.moveToNext());
        }
        // The cursor and database are closed before the request is built, since only the String is
        // needed afterwards.
        cursor3.close();
        db3.close();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Map<String, String> map = new HashMap<String, String>();
        Log.d("", "control 1");
        map.put("p_task_number", task_number);
        JSONObject jsonobj = new JSONObject(map);


        // Volley delivers both callbacks on the main thread, so they can update views and the
        // progress dialog directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.url("https://api.example:8443/PbuMobileApp/api/partcalldetails"), jsonobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("", "partcall details c2");

                try {
                    if (!response.equals(null)) {
                        Log.d("", "partcall details c3");
                        // getString throws JSONException on a missing key. The catch below then
                        // dismisses the spinner and tells the user, and no field is filled.
                        String serialnumber = response.getString("serialNumber");
                        Log.d("", "serial number value is---" + serialnumber);
                        String TaskType = response.getString("taskType");
                        Log.d("", "taskType value is---" + TaskType);
                        String TaskStatus = response.getString("taskStatus");
                        String customerName = response.getString("customerName");
                        String taskCreatedOn = response.getString("taskAssignedTime");
                        String assignedTo = response.getString("assignedTo");
                        String assignedOn = response.getString("taskAssignedTime");
                        Log.d("", "assignedTime value is---" + assignedOn);
                        String Modelval = response.getString("productName");
                        String productDescription = response.getString("productDescription");
                        // The key is taskNUmber with that capitalisation; getString matches keys
                        // exactly, so the reply must use the same spelling.
                        String tasknumOne = response.getString("taskNUmber");
                        Log.d("", "task Number value is---" + tasknumOne);

                        Log.d("", "partcall details c4");

                        progress.dismiss();

                        rserialNumbertv.setText(serialnumber);
                        rTaskNumbertv.setText(tasknumOne);
                        rTaskTypetv.setText(TaskType);
                        rTaskStatustv.setText(TaskStatus);
                        rTaskCrDttv.setText(taskCreatedOn);
                        rAssignedtv.setText(assignedTo);
                        rAssignedontv.setText(assignedOn);
                        rModeltv.setText(Modelval);
                        rDescriptiontv.setText(productDescription);
                        Intent intent = new Intent(PartCallDetailsActvity.this, PartRiseNewPartRiseActvity.class);
                        Log.d("", "product name value in partcall details actvity is---" + Modelval);
                        intent.putExtra("productname", Modelval);
                        // Store the model name locally: insert when the table is empty, otherwise overwrite it
                        Cursor ccd = modelNameUpdate.getReadableDatabase().query(modelupdatetbl, new String[]{"MODEL_NAME"},
                                null, null, null, null, null);
                        // moveToFirst places the cursor on the first row so that getString below
                        // can read it when iscount is above 0; on an empty result it just returns
                        // false.
                        ccd.moveToFirst();
                        int iscount = ccd.getCount();

                        // For example, the first successful load against an empty table inserts
                        // one row, and every later load takes the iscount > 0 branch.
                        if (iscount == 0) {
                            Log.d("", "control iscount equals 0 condition");
                            SQLiteDatabase db = modelNameUpdate.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("MODEL_NAME", Modelval);
                            // insert returns the new row id, or -1 if the row could not be
                            // inserted.
                            long a = db.insert(modelupdatetbl, null, values);
                            Log.d("", "updated row value in part call details actvity is---" + a);
                        }


                        if (iscount > 0) {

                            // The previous value is read only for the log before it is
                            // overwritten.
                            String modelnameval = ccd.getString(ccd.getColumnIndex("MODEL_NAME"));
                            Log.d("", "modelNameval db value++++" + modelnameval);
                            Log.d("", "control iscount greater than 0 condition");
                            SQLiteDatabase db = modelNameUpdate.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("MODEL_NAME", Modelval);
                            // A null where clause updates every row, so all stored model names
                            // become Modelval; b is the number of rows changed.
                            int b = db.update(modelupdatetbl, values, null, null);
                        }
                        ccd.close();
                    }
                } catch (Exception e) {
                    Log.d("", "partcall details error  " + e);
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Could not load the call details, please try again", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("", "control 3" + error);
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "Could not load the call details, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            // Returns an empty map, so the request gets no extra headers.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };

        // DefaultRetryPolicy(20000, 1, 1.0f) works like this: the first attempt waits 20 s, then
        // one retry runs with the timeout grown by 20000 × 1.0 to 40 s. An unreachable server
        // therefore reaches the error callback after about 60 s.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        // Adding the request to the queue starts it; onCreate returns at once and the views are
        // filled later in onResponse.
        requestQueue.add(jsonObjectRequest);

    }


}
