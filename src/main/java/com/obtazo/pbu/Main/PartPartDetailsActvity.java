/*
 * Lists the parts requested for the current task. onCreate reads the stored task number from
 * TASK_NUMBER_UPDATE and posts it with Volley. Each element of the reply's partpart_dtls array
 * becomes a PartPartRiseBean, and ListViewPartDetails shows them in the ListView. The al and
 * orderStatus fields are rebuilt inside the response callback, and the spinner shown in onCreate
 * is closed in either callback.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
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
import com.obtazo.pbu.InterFace.PartPartRiseBean;
import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.TaskNumberUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartPartDetailsActvity extends AppCompatActivity {
    TextView OrderNumber, Item, ItemDescription, RequirementDt, Quantity, OrderStatus, RequirementLine;
    TextView rOrderNumbertv, ritemtv, rItemDescriptiontv, rRequirementDatetv, rQuantitytv, rOrderStatustv, rrequirementLinetv;
    private ProgressDialog progress;
    ArrayList<PartPartRiseBean> al;
    ListView lv;
    String orderStatus;
    /**
     * Created during field initialisation with the activity as context, before onCreate runs; it
     * is only opened for reading inside onCreate.
     */
    final TaskNumberUpdate taskNumberUpdate = new TaskNumberUpdate(PartPartDetailsActvity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_part_details_actvity);
        lv = (ListView) findViewById(R.id.list);

        progress = new ProgressDialog(this);
        progress.setMessage("Please Wait ...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setProgress(0);
        progress.setMax(1000);
        progress.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        Map<String, String> map = new HashMap<String, String>();
        Log.d("", "control 1");
      String task_number="";
        SQLiteDatabase db3=taskNumberUpdate.getReadableDatabase();
        // The loop keeps the TASK_NUMBER of the last row read; with no rows, the value set above
        // is sent unchanged.
        Cursor cursor3 = db3.rawQuery("SELECT TASK_NUMBER  FROM TASK_NUMBER_UPDATE ", null);
        if (cursor3.moveToFirst()) {
            do {
               task_number = cursor3.getString(0);
                Log.d("", "tasknumber value in part rise new part part details actvity class--" + task_number);
            } while (cursor3.moveToNext());
        }
        cursor3.close();
        db3.close();
        Log.d("", "task Number value is before json obj passing----" + task_number);
        map.put("p_task_number",task_number);
        JSONObject jsonobj = new JSONObject(map);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.url("https://api.example:8443/PbuMobileApp/api/partpartdetails"), jsonobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.d("", "Control is in part part details on response method----");

                    // A fresh list for each response, so the adapter shows only the rows from this
                    // reply.
                    al = new ArrayList<PartPartRiseBean>();
                    // Dismissed before parsing, so a malformed body still hides the spinner. A
                    // network error dismisses it in the error listener.
                    progress.dismiss();
                    // getJSONArray throws if partpart_dtls is missing or is not an array. The
                    // catch logs and tells the user, and no adapter is set.
                    JSONArray jsonArray = response.getJSONArray("partpart_dtls");

                    Log.d("", "Control is in part part details on response method and jsonarray val is----" + jsonArray);
                    // An empty array still reaches the adapter below, which gives an empty list
                    // rather than an error.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getInt throws if a key is missing or not numeric. That ends the whole
                        // loop, so no adapter is set even for rows already parsed.
                        int requirementHeaderId = jsonObject.getInt("requirementHeaderId");
                        String partCreationDate = jsonObject.getString("partCreationDate");
                        String Item = jsonObject.getString("item");
                        String ItemDescription = jsonObject.getString("description");
                        int requiredQuantity = jsonObject.getInt("requiredQuantity");
                        int saleOrderNumber = jsonObject.getInt("saleOrderNumber");

                        // partOrderstatus is optional and shows as "-" when absent. orderStatus is
                        // a field, so it is assigned on every pass to avoid carrying over the
                        // previous row's status.
                        if(jsonObject.has("partOrderstatus")){
                            Log.d("","inside has partOrderstatus ");
                            orderStatus = jsonObject.getString("partOrderstatus");
                        }else {
                            Log.d("","inside not has partOrderstatus ");
                            orderStatus = "-";
                        }

                        // The constructor takes status, item, creation date, description,
                        // quantity, sale order number and header id, in that order.
                        PartPartRiseBean pl = new PartPartRiseBean(orderStatus, Item, partCreationDate, ItemDescription, requiredQuantity, saleOrderNumber, requirementHeaderId);
                        al.add(pl);
                        Log.d("", "api response  al value is---" + al);
                    }
                    // The adapter is built once, after every row has parsed, and replaces whatever
                    // the ListView showed before.
                    ListViewPartDetails partlistview = new ListViewPartDetails(PartPartDetailsActvity.this, R.layout.listviewpart, al);
                    lv.setAdapter(partlistview);
                    Log.d("", "in list view response value is---" + partlistview);

                }catch (Exception e) {
                    Log.d("", "PartPartDetailsActvity c4  exception is " + e);
                    Toast.makeText(getApplicationContext(), "Could not load the part details, please try again", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("", "control 3" + error);
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "Could not load the part details, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };

        // The same policy shape as the call details screen but with 30 s: one retry at 60 s, so
        // about 90 s pass before the error callback.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);


    }


}
