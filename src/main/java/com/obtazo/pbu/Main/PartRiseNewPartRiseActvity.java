/*
 * Loads the spare parts for the stored model from the newpart service, shows them as a searchable
 * checkbox list, and on submit raises a part request through the partrise service. onCreate reads
 * the model name from the local MODEL_NAME_UPDATE table and posts it. The response fills al, and
 * showSpareList() then builds the adapter and wires the search box, item toggling, the submit
 * button (through insert()) and the select-none button. Item clicks keep selectedInventoryIds in
 * step with the checked rows. The submit handler turns that list into comma-separated ids and
 * quantities and posts them with the task number and user id read from SQLite. The submit button
 * does nothing until a parts response has been shown, because insert() is only called from
 * showSpareList().
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.ListViewItemDTO;
import com.obtazo.pbu.Validations.ModelNameUpdate;
import com.obtazo.pbu.Validations.TaskNumberUpdate;
import com.obtazo.pbu.Validations.UserDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartRiseNewPartRiseActvity extends AppCompatActivity {
    /**
     * Spare detail strings from the last newpart response, one per list row, in response order;
     * null until the first successful response.
     */
    ArrayList<String> al;
    String spareDetails= "";
    /**
     * Inventory ids of the checked rows, each taken as the text after the first "--" in the row
     * text; the submit handler joins them into p_inventory_item_id.
     */
    ArrayList selectedInventoryIds = new ArrayList();
    ListView listViewWithCheckbox;
    SearchView searchView;
    ListViewItemCheckboxBaseAdapter listViewDataAdapter;
    Button submit_button;
    Context context;
    List<ListViewItemDTO> initItemList;
    /**
     * Set at each submit from the last TASK_NUMBER_UPDATE row; an empty table leaves the previous
     * value, which is "" on the first submit.
     */
    String taskNumber = "";
    String modelName = "";
    /**
     * Built at each submit as one "1" per selected id, comma-separated, to pair with the id list.
     */
    String quantity;
    String stval;
    String mobileNumber = "";
    String userId;

    /**
     * SQLite helpers for the tables read here: the model name on create, and the task number and
     * user id on submit. They take this activity as their context, so they are built along with
     * the instance.
     */
    final ModelNameUpdate modelNameUpdate = new ModelNameUpdate(this);
    final TaskNumberUpdate taskNumberUpdate = new TaskNumberUpdate(this);
    final UserDetails userDetails = new UserDetails(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_with_checkbox);
        searchView = (SearchView)findViewById(R.id.partsearch);
        submit_button = (Button)findViewById(R.id.submit_button);
        // The loop keeps the MODEL_NAME of the last row the cursor returns; with no rows,
        // modelName stays "" and that is what gets posted.
        SQLiteDatabase db = modelNameUpdate.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT MODEL_NAME  FROM MODEL_NAME_UPDATE ", null);
        if (cursor.moveToFirst()) {
            do {
                modelName = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.d("","control 02");
        // A new request queue is created for this single request.
        RequestQueue queue = Volley.newRequestQueue(PartRiseNewPartRiseActvity.this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("p_modelName", modelName);
        Log.d("","p_modelName  value  in part rise new part rise actvity is is---"+ modelName);
        JSONObject jsonRequest1=new JSONObject(params);
        // The body is {"p_modelName": modelName}. Volley runs the listener on the main thread,
        // which lets showSpareList() touch the views.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Constants.url("https://api.host.example:8443/MobileApp/api/newpart"), jsonRequest1,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The list is rebuilt on each response. getInitViewItemDtoList reads
                            // al, so al must be filled before showSpareList() is called.
                            al = new ArrayList<String>();
                            // Expects an array spare_dtls whose objects each carry a string
                            // sparefinalresponse. A missing key throws into the catch below, which
                            // shows the load-failure toast without calling showSpareList().
                            JSONArray jsonarr = response.getJSONArray("spare_dtls");
                            for(int i = 0 ; i < jsonarr.length(); i++){
                                JSONObject obj = jsonarr.getJSONObject(i);
                                String spareDetail= obj.getString("sparefinalresponse");
                                Log.d("","spareDetails response value is---"+ spareDetail);
                                Log.d("","spareDetails al value is---"+ al);
                                al.add(spareDetail);
                            }
                            showSpareList();
                            Log.d("","spareDetails response al value is---"+ spareDetails);
                        } catch (Exception e) {
                            Log.d("","PartPartDetailsActvity c4  exception is "+e);
                            Toast.makeText(getApplicationContext(), "Could not load the parts, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("","control 3"+error);
                Toast.makeText(getApplicationContext(), "Could not load the parts, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            // Sends no headers beyond Volley's own defaults.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                return headers;
            }
        };
        // 30-second timeout per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }
        /**
         * Builds a fresh adapter from al and rebinds every listener, so each call replaces the
         * handlers set by the previous one. The listeners capture the local list and adapter
         * declared here, not the fields of the same names. It must run on the main thread after al
         * is filled.
         */
        public void showSpareList() {
            ListView listView = (ListView) PartRiseNewPartRiseActvity.this.findViewById(R.id.list_view_with_checkbox);
            List<ListViewItemDTO> initItemList = getInitViewItemDtoList();
            final ListViewItemCheckboxBaseAdapter listViewDataAdapter = new ListViewItemCheckboxBaseAdapter(getApplicationContext(), R.layout.activity_list_view_with_checkbox_item, initItemList);
            listViewDataAdapter.notifyDataSetChanged();
            listView.setAdapter(listViewDataAdapter);
            // Filters on every text change; both callbacks return false, so the SearchView keeps
            // its default handling, including on submit.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    listViewDataAdapter.filter(newText);
                    return false;
                }
            });
            // Toggles the clicked item and tracks the selected inventory item ids
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long id) {
                    ListViewItemDTO itemDto = (ListViewItemDTO) adapterView.getAdapter().getItem(itemIndex);
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.list_view_item_checkbox);
                    String itemText = itemDto.getItemText().trim();
                    Log.d("","st  value is ---------"+ itemText);
                    // Row text must contain "--". For "Oil filter--101--x" the split gives ["Oil
                    // filter","101","x"] and "101" is used as the id; text without "--" has no
                    // index 1 and throws here.
                    String[] substrings = itemText.split("--");
                    // The DTO flag, not the CheckBox, decides the direction of the toggle, and
                    // both are then set so the view and the data agree. remove() drops the first
                    // equal string, so if two rows share an id it is added twice and unchecking
                    // one row removes one copy.
                    if (!itemDto.isChecked()) {
                        Log.d("","st spliting value is ---------"+ substrings[1]);
                        selectedInventoryIds.add(substrings[1]);
                        Log.d("","part rise new part rise class abc value is"+ substrings[1]);
                        Log.d("","al value is ---------"+ selectedInventoryIds);
                        checkBox.setChecked(true);
                        itemDto.setChecked(true);
                    } else {
                        selectedInventoryIds.remove(substrings[1]);
                        checkBox.setChecked(false);
                        itemDto.setChecked(false);
                    }
                }
            });
            // The submit handler is attached only here, once a parts list exists.
            insert();
            Button listSelectNoneBtn = (Button) findViewById(R.id.list_select_none);
            // Set click listener.
            listSelectNoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int listItemSize = initItemList.size();
                    for (int i = 0; i < listItemSize; i++) {
                        initItemList.get(i).setChecked(false);
                    }
                    selectedInventoryIds.clear();
                    listViewDataAdapter.notifyDataSetChanged();
                }
            });
        }

    /* Builds the unchecked list items from the received spare details.*/
    private List<ListViewItemDTO> getInitViewItemDtoList() {
        List<ListViewItemDTO> ret = new ArrayList<ListViewItemDTO>();
        // Order follows al; an empty al gives an empty list.
        int listSize = al.size();
        for (int i = 0; i < listSize; i++) {
            String itemText = al.get(i);
            ListViewItemDTO dto = new ListViewItemDTO();
            dto.setChecked(false);
            dto.setItemText(itemText);
            ret.add(dto);
        }
        return ret;
    }
    /**
     * Only attaches the submit handler; the posting happens on each click. Each click reads the
     * current selection, the last stored task number and the first stored user id at that moment.
     */
    public void insert() {
        submit_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is cancelable, so the user can dismiss it while the request is still
                // running.
                final ProgressDialog dailog1 = new ProgressDialog(PartRiseNewPartRiseActvity.this);
                dailog1.setMessage("please wait.......");
                dailog1.setCancelable(true);
                // Blocks repeated submits. A failed request makes the button clickable again.
                submit_button.setClickable(false);
                dailog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dailog1.show();
                // Uses the application context, and a new queue is made on every click.
                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
                HashMap<String, String> params = new HashMap<String, String>();
                // Example: selectedInventoryIds ["101","202"] gives "[101, 202]", then
                // "101, 202]", then "101, 202 ". The trim at p_inventory_item_id yields
                // "101, 202". An empty selection yields "".
                String invId = Arrays.toString(selectedInventoryIds.toArray());
                String inv1 = (invId.replace("[", ""));
                String inventoryItemId = (inv1.replace(']', ' '));
                Log.d("","final inv id value  replace with special char value is ---"+ inventoryItemId);
                SQLiteDatabase db = taskNumberUpdate.getReadableDatabase();
                Cursor cursor = db.rawQuery("SELECT TASK_NUMBER  FROM TASK_NUMBER_UPDATE ", null);
                if (cursor.moveToFirst()) {
                    do {
                        taskNumber = cursor.getString(0);
                        Log.d("","tasknumber value in part rise new part rise actvity class--"+ taskNumber);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
                // Example: 3 selected ids give "1,1,1" and one id gives "1". With none selected
                // the loop does not run and quantity is still "1".
                int size= selectedInventoryIds.size();
                quantity = "1";
                for (int i = 0; i < size - 1; i++) {
                    quantity += "," + "1";
                }
                Log.d("","quantityval is--"+ quantity);
                Log.d("","quantityval is--"+ size);
                // Takes USER_ID from the first USER_DETAILS row; the table must hold a row,
                // because the result of moveToFirst is not checked before getString.
                SQLiteDatabase sqldb2 = userDetails.getReadableDatabase();
                Cursor c2 = sqldb2.query("USER_DETAILS", new String[]{"USER_ID"}, null, null, null, null, null);
                c2.moveToFirst();
                userId = c2.getString(c2.getColumnIndex("USER_ID"));
                Log.d("","user id value in part rise new part rise actvity is---"+ userId +"and mobile number is ----"+mobileNumber);
                c2.close();
                sqldb2.close();
                // The service receives ids and quantities as parallel comma-separated lists;
                // p_mobile_number is sent as an empty string.
                params.put("p_task_number", taskNumber);
                params.put("p_inventory_item_id", inventoryItemId.trim());
                params.put("p_item_quantity",quantity);
                params.put("p_mobile_number","");
                params.put("p_user_id", userId);
                JSONObject jsonRequest1=new JSONObject(params);
                Log.d("","JSONObject value is---"+ jsonRequest1);
                Log.d("","params1 value is---"+ params);
                final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        Constants.url("https://api.host.example:8443/MobileApp/api/partrise"),
                        jsonRequest1,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (!response.equals(null)) {
                                        String finalStatusDesc = response.getString("status_desc");
                                        String finalStatusCode = response.getString("status_code");
                                        Log.d("","status_desc value is---"+ finalStatusDesc);
                                        Log.d("","status_code value is---"+ finalStatusCode);
                                        // Status code "S" shows status_desc as a toast and opens
                                        // the home page. Any other code, "E" included, opens
                                        // PartRaiseOutputValueDisplay with status_desc under the
                                        // extra key "estatuc_code".
                                        if (finalStatusCode.equals("S")) {
                                            Toast.makeText(getApplicationContext(), "" + finalStatusDesc, Toast.LENGTH_LONG).show();
                                            Intent call = new Intent(PartRiseNewPartRiseActvity.this, HomePageActvity.class);
                                            dailog1.dismiss();
                                            startActivity(call);
                                            Log.d("","control after intent---"+ finalStatusCode);
                                        } else if (finalStatusCode.equals("E")) {
                                            Intent intent = new Intent(PartRiseNewPartRiseActvity.this, PartRaiseOutputValueDisplay.class);
                                            dailog1.dismiss();
                                            intent.putExtra("estatuc_code", finalStatusDesc);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(PartRiseNewPartRiseActvity.this, PartRaiseOutputValueDisplay.class);
                                            dailog1.dismiss();
                                            intent.putExtra("estatuc_code", finalStatusDesc);
                                            startActivity(intent);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A response missing status_desc or status_code lands here and
                                    // is only logged, so the dialog stays up and the button stays
                                    // unclickable.
                                    Log.d("","PartPartDetailsActvity c4  exception is "+e);
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Volley calls this once the attempts allowed by the retry policy below are
                    // used up, or on an error response.
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        Log.d("","control 3"+e);
                        dailog1.dismiss();
                        submit_button.setClickable(true);
                        Toast.makeText(getApplicationContext(), "Part raise failed, please try again", Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        return headers;
                    }
                };
                // Same 30-second per-attempt timeout and default retries as the parts request in
                // onCreate.
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(jsonObjReq);
            }
        });
    }
    }
