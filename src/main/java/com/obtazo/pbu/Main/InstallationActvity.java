/*
 * Records one product installation through a web API using Volley, then uploads a picked invoice
 * image for it. onCreate starts separate asynchronous requests that fill the product-type, state,
 * source and customer-type spinners and load the dealer details. Choosing a product type loads its
 * items, and choosing a state loads its cities; each spinner listener stores the code behind the
 * choice in a field. Submitting chains four requests, each started only from the success response
 * of the one before: serial validation, the report itself, the Base64 image upload and the
 * attachment record, and then InstallationResultActvity is opened. The steps pass data only
 * through the activity's fields, so each later step reads what an earlier callback wrote.
 */
package com.obtazo.pbu.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley delivers responses on the main thread, and click and spinner listeners run there too, so
 * every field below is read and written from that one thread.
 */
public class InstallationActvity extends AppCompatActivity {

    WebView web;
     TextView installdate, serialnumber, pannumber, customername, contactperson, email, address,
            phone, pincode, city, state, quantity, description, dme, item, product, invoicedetails, uploadinvoice,
            remarks, sourceinfo, customertype, spinnerval,tvFileName;
    private static final String TAG = "InstallationActvity";
    private ValueCallback<Uri> mUploadMessage;

    EditText serialnumberval, fileupload,panumberval,customernameeval,contactpersonval,emailval,addressval,phoneval,
    pincodeval,descriptionval,remarksval;
    TextView installdateval,quantityval;
    Button installsubmitbtn,installclearbtn,fileuploadbn,bUpload;
    ImageView ivAttachment;
     ProgressBar progressBar;
    /**
     * Request code that the yes button in showDialog passes to requestPermissions; the permission
     * result comes back under this code.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int PICK_FILE_REQUEST = 1;
    private static final int FILECODE = 1234;
    private String selectedFilePath;

    /**
     * The display lists hold a placeholder string at index 0, followed by one entry per server
     * record in response order. A spinner position p therefore matches entry p-1 of the related
     * code list.
     */
    List productCategoryList= new ArrayList();
    List productList= new ArrayList();
    List stateList= new ArrayList();
    List cityList= new ArrayList();
    List sourceInfoList= new ArrayList();
    List customerTypeList= new ArrayList();
    /**
     * Code lists paired with display lists: stateValCapt with stateList, productValCapt with
     * productCategoryList, sourceInfoValCapt with sourceInfoList, customerTypeValCapt with
     * customerTypeList and itemCodeValCapt with productList. cityList has no code list, so the
     * city is sent by its display text.
     */
    ArrayList stateValCapt = new ArrayList();
    ArrayList productValCapt = new ArrayList();
    ArrayList sourceInfoValCapt = new ArrayList();
    ArrayList customerTypeValCapt = new ArrayList();
    ArrayList itemCodeValCapt = new ArrayList();


    Spinner productspinner,itemspinner,statespinner,cityspinner, customerspinner, sourceinfospinner, dmespinner;
    /**
     * Loop scratch values that each response loop overwrites for every record, so after a response
     * they hold the last record's values; selections are taken from the lists, not from these.
     */
    String productCategoryCode="",productCategoryDesc="",itemCode="",itemDesciption="",stateDesc="",
    stateName="",stateval="",cityval="";

    /**
     * Set only by a successful gallery pick in onActivityResult and reset to null when decoding
     * fails. putInstallReport sends nothing while it is null, and uploadFile compresses it.
     */
    Bitmap bitmap;
    int serverResponseCode = 0;
    /**
     * Shared by putInstallReport and uploadFile. Each creates a new dialog and stores it here, so
     * a callback dismisses whichever dialog was created most recently.
     */
    private ProgressDialog progressDialog;
    ProgressDialog dialog = null;

    /**
     * installationId takes the Message of the PutInstallReport response. uploadFile sends it as
     * the image name and insertAttachement builds the attachment name from it, so both steps
     * depend on the report having been stored first.
     */
    String installationId="",upLoadServerUri = "";
    /**
     * serialNumStatus starts at 0 and is written by both serial-validation callbacks; only 1 lets
     * the submit chain go on. PICK_IMAGE_REQUEST (111) tags the gallery pick so onActivityResult
     * can recognise it.
     */
    int serialNumStatus,PICK_IMAGE_REQUEST = 111;
    String serialNumMsg="",panNumberVal="",serialNumberVal="",sourceInfoDesc="",sourceInfoVal="",
    yearStartString="",monthStartString="",dayStartString="";
    /**
     * Date chosen in the picker, with the month already shifted to 1-based.
     */
    int startyearval=0,startmonthval=0,startdayval=0;
    /**
     * The dealer fields stay "" until the GetDealerDetails response arrives; dealeCode is then
     * sent as Userid, DealerCode and CreatedBy. stateCode, cityNameVal, sourceInfoValFinal,
     * sourceInfoNameVal, customerTypeValCapFinal and itemCodeFinalValCapt are written by their
     * spinner listeners.
     */
    String dealeCode="",dealerName="",dealerEmail="",createdDate="",stateVal="",cityNameVal="",
    sourceInfoNameVal="",customerTypeDesc="",customerTypeStatusVal="",locatioCode="",sourceInfoValFinal="",
    sourceDecripValFinal="",customerTypeValCapFinal="",itemCodeFinalValCapt="",stateCode="";

    String datelv="",quantitylv="",serialNumberlv="",panNumberlv="",customerNamelv="",contactPersonlv="" ,emaillv="" ,addresslv="" ,
    phoneNumberlv="" ,pinCodelv="",descriptionlv="" ,fileuploadlv="" ,remarkslv="";
    private SessionManager1 sessionManager1;
    /**
     * Read from stored defaults under the key "userName" in onCreate and sent as DealerCode by
     * delearDetails.
     */
    String  userValueFromLoginPage="";

    final String uploadFilePath = "/mnt/sdcard/";
    final String uploadFileName = "";
    String userCode = "";
    /**
     * Endpoint that uploadFile posts the Base64 image body to.
     */
    String URL=Constants.url("http://api.service.example/api/Db/UploadFile");
    /**
     * Path part of the picked image's Uri. It is only logged and plays no part in the upload,
     * which uses installationId as the name.
     */
    String filename="";

    //onActivityResult is used to pick up the image from the gallery and keep it for the upload
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result that is not a successful gallery pick with data leaves bitmap unchanged, so a
        // cancelled pick keeps the image chosen earlier.
        super.onActivityResult(requestCode, resultCode, data);
        // only handle the result of the image pick request
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {

           Uri filePath = data.getData();
            // For a content Uri this is the provider's path segment, not a file-system path.
            filename= filePath.getPath();
            Log.d("","file name vaue is ---"+filename);
                try {

                   // read the picked image through the content resolver and store it into the bitmap variable
                   bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                    // The image is only decoded into memory at this point; it is sent later, after
                    // the report has been accepted.
                    Toast.makeText(getApplicationContext(), "Image uploaded successfully", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                e.printStackTrace();
                // Clearing bitmap stops an earlier image from being sent with the next report
                // after a failed decode.
                bitmap = null;
                Toast.makeText(getApplicationContext(), "Please choose an image", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * The context must be an Activity, because the yes button casts it to one for
     * requestPermissions. msg is put in front of the fixed text, so "Storage" shows "Storage
     * permission is necessary".
     */
    public void showDialog(final String msg, final Context context,
                           final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The result arrives in the activity's permission callback under code 123, not in
                // onActivityResult.
                ActivityCompat.requestPermissions((Activity) context, new String[] { permission }, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }
    /**
     * setContentView has to run before any findViewById. The loader methods called below attach
     * listeners to the spinners bound here, so the views must be bound before those calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_actvity);
        // The stored user name is later sent by delearDetails to look up the dealer record.
        userValueFromLoginPage= sessionManager1.getDefaults("userName", InstallationActvity.this);
        Log.d("", "user session value from session manager is --"+ userValueFromLoginPage);
        // userCode is never assigned before this log, so it prints the field's initial empty
        // string.
        Log.d("", "user id value is "+ userCode);

        //instantiate declared variable
        installdateval=(TextView) findViewById(R.id.installdateval);

        serialnumberval=(EditText) findViewById(R.id.serialnumberval);
        panumberval=(EditText) findViewById(R.id.panumberval);
        customernameeval=(EditText) findViewById(R.id.customernameeval);
        contactpersonval=(EditText) findViewById(R.id.contactpersonval);
        emailval=(EditText) findViewById(R.id.emailval);
        addressval=(EditText) findViewById(R.id.addressval);
        phoneval=(EditText) findViewById(R.id.phoneval);
        pincodeval=(EditText) findViewById(R.id.pincodeval);
        // Quantity is only shown; putInstallReport always sends "1" whatever this view holds.
        quantityval=(TextView) findViewById(R.id.quantityval);

        fileuploadbn= (Button) findViewById(R.id.fileuploadbn);
        remarksval=(EditText) findViewById(R.id.remarksval);
        installsubmitbtn=(Button) findViewById(R.id.installsubmitbtn);
        installclearbtn=(Button) findViewById(R.id.installclearbtn);
        productspinner=(Spinner) findViewById(R.id.productspinner);
        itemspinner=(Spinner) findViewById(R.id.itemspinner);
        statespinner=(Spinner) findViewById(R.id.statespinner);
        cityspinner=(Spinner) findViewById(R.id.cityspinner);
        customerspinner=(Spinner) findViewById(R.id.customerspinner);
        sourceinfospinner=(Spinner) findViewById(R.id.sourceinfospinner);

        //set default value for some views
        quantityval.setText("  1");

        //the below are the methods used to get values from the api for the drop down lists and other data of the application
        productDetailsMethod();
        // The loaders queue independent requests, so their responses can arrive in any order. The
        // dealer fields that submission needs are filled only when the delearDetails response
        // arrives.
        stateNames();
        sourceInfo();
        customerType();
        delearDetails(userValueFromLoginPage);


        //listen for user event for the textbox installdateval
        installdateval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Today's date is the picker's initial selection.
                Calendar cal = Calendar.getInstance();
                final int year = cal.get(Calendar.YEAR);
                final int month = cal.get(Calendar.MONTH);
                final int day = cal.get(Calendar.DAY_OF_MONTH);

                // These strings keep Calendar's 0-based month, so a March value is stored as "2";
                // the picker callback keeps its own 1-based copy.
                yearStartString= String.valueOf(year);
                monthStartString= String.valueOf(month);
                dayStartString = String.valueOf(day);

                //instantiate a DatePickerDialog object dp
               DatePickerDialog dp = new DatePickerDialog(InstallationActvity.this,
                // set listener by using anonymous inner class
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker DatePic, int year, int month, int day) {
                        // DatePicker months are 0-based, hence the +1. Picking month index 2 and
                        // day 5 gives the text year-3-5, with no zero padding, and
                        // putInstallReport sends this text as DateOfInstallation.
                        startyearval = year;
                        startmonthval = month+1;
                        startdayval = day;

                        installdateval.setText(startyearval+"-"+startmonthval+"-"+startdayval);

                    }
                }, year, month, day);
                // The max date below stops future days from being picked; earlier days have no
                // limit.
                dp.setTitle("Choose Install Date"); //set title in date picker box
                //this is use for to disabled date after today
                dp.getDatePicker().setMaxDate(System.currentTimeMillis());

                //start date picker box
                dp.show();
            }});


        panumberval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //create on listener for on click on button fileuploadbn inorder to pick image from gallery
        fileuploadbn.setOnClickListener(new View.OnClickListener() {

            //on click on chose file variable this functon is called
            @Override
            public void onClick(View view) {

                // allow user to select image from the phone gallery
                Log.d("", "control is in file upload button");
                Intent intent = new Intent();

                intent.setType("image/*");//image is the keyword for Picture / Image files
                //attach the pick action to it
                intent.setAction(Intent.ACTION_PICK);  ///get Image Intent

                // the result is handled in onActivityResult with the PICK_IMAGE_REQUEST code
                startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE_REQUEST);  // Request

            }
        });

        //create onclick listener for the submit button
        installsubmitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The serial is trimmed here and also in putInstallReport, so the value that is
                // validated matches the value that is sent.
                String serialNumber= serialnumberval.getText().toString().trim();

                // Item is the code chosen in the item spinner; it is still "" if no product was
                // picked, and dealeCode is "" if the dealer response has not arrived yet.
                JSONObject jsonSendValidateSerialNumber = new JSONObject();
                try {
                    jsonSendValidateSerialNumber.put("SLno", serialNumber);
                    jsonSendValidateSerialNumber.put("Item", itemCodeFinalValCapt);
                    jsonSendValidateSerialNumber.put("Userid", dealeCode.trim());
                    Log.d("","valid serial number json object is --"+jsonSendValidateSerialNumber);

            } catch (JSONException e) {
                e.printStackTrace();
            }


                // Each click creates a new request queue, so tapping submit twice sends two
                // independent validations.
                RequestQueue rrq = Volley.newRequestQueue(InstallationActvity.this);
                JsonObjectRequest reactReq = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/Validate"), jsonSendValidateSerialNumber,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    //read the validation result from the server
                                    serialNumStatus = response.getInt("Status");
                                    serialNumMsg = response.getString("Message");
                                    Log.d("", "serial number validate status  and message is ---"+serialNumStatus+" "+serialNumMsg);
                                    // Only status 1 continues to putInstallReport, which still
                                    // checks the form fields; any other status shows the server's
                                    // message and stops.
                                    if (serialNumStatus==1){
                                        putInstallReport();
                                    }else {
                         Toast.makeText(getApplicationContext()," "+serialNumMsg,Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                // Network and HTTP failures show the VolleyError text and stop the
                                // chain before anything is stored.
                                Toast.makeText(InstallationActvity.this, "Some error occurred -> " + error, Toast.LENGTH_LONG).show();
                            }

                        });

                // The 200 s timeout is used for the first attempt. Volley grows it by timeout
                // times the multiplier for the single retry, giving 400 s, so a silent server can
                // hold the chain for about 600 s before the error listener runs.
                reactReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
                rrq.add(reactReq);

            }
        });

    }


    /**
     * Posts an empty body to LoadCategories and fills the product-type spinner with descriptions,
     * keeping each ProductCode in productValCapt. The selection listener is attached at once, so
     * it is in place before the adapter arrives.
     */
    public void productDetailsMethod(){
        //create Requested Queue
        RequestQueue rrq = Volley.newRequestQueue(this);
        //Create a JSON Request
        JsonObjectRequest reactReq = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/LoadCategories"), null ,
                new Response.Listener<JSONObject>() {
                    private ArrayAdapter<String> adapter;
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray cate = response.getJSONArray("Category");

                            // Nothing clears these lists first; onCreate calls this method once,
                            // so the placeholder is the only entry at index 0.
                            productCategoryList.add("- Select Product Type -");
                            for (int i = 0; i< cate.length(); i++){
                                JSONObject productCategoryObject = cate.getJSONObject(i);
                                productCategoryCode = productCategoryObject.getString("ProductCode");
                                productCategoryDesc = productCategoryObject.getString("Description");

                                productCategoryList.add(productCategoryDesc);
                                productValCapt.add(productCategoryCode);
                                Log.d("Istallation Details","responsee from category type is --"+productCategoryDesc);

                             // The adapter is rebuilt for every record, so after the last record
                             // the spinner shows the full list. An empty Category array leaves
                             // only the placeholder in the list and sets no adapter.
                             adapter = new ArrayAdapter<String>(InstallationActvity.this, android.R.layout.simple_spinner_dropdown_item, productCategoryList);
                            productspinner.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                            e.printStackTrace();
                   }

                }

        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }

                });
        reactReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(reactReq);

        //select item from the product spinner
        productspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and triggers nothing. Position 3 reads
                // productValCapt.get(2), the third ProductCode, and that code, not the
                // description, is passed to itemDetails as CategoryName.
                if (position > 0) {

                    String productNameValue = (String) productValCapt.get(position-1);
                    Log.d("", "product name value is" +productNameValue);

                    //call item details methos
                   itemDetails(productNameValue);
             }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerval = (TextView)productspinner.getSelectedView();
    }

    //this method is called to load item from product type
    public void itemDetails(final String categoryName){
        //create Requested Queue
        RequestQueue rrq = Volley.newRequestQueue(this);
        // Runs on every product-type choice. It posts CategoryName to LoadItems and rebuilds the
        // item spinner from the Items array.
        JSONObject jsonSendItem = new JSONObject();
        try {
            //Create json object to store the category
            jsonSendItem.put("CategoryName", categoryName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Create a JSON Request
        JsonObjectRequest reactReq = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/LoadItems"), jsonSendItem ,
                new Response.Listener<JSONObject>() {
                    private ArrayAdapter<String> adapter;
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            JSONArray cate = response.getJSONArray("Items");
                            // Both lists are cleared on each reload so that items from an earlier
                            // product type do not remain and the display and code lists stay
                            // index-aligned.
                            productList.clear();
                            itemCodeValCapt.clear();
                            productList.add("- Select Product -");
                            for (int i = 0; i< cate.length(); i++){
                                JSONObject productCategoryObject = cate.getJSONObject(i);
                                itemCode = productCategoryObject.getString("ItemCode");
                                itemDesciption = productCategoryObject.getString("ItemDescription");

                                productList.add(itemDesciption);
                                itemCodeValCapt.add(itemCode);
                                // As with categories, the last adapter built holds every item; an
                                // empty Items array sets no new adapter in this response.
                                adapter = new ArrayAdapter<String>(InstallationActvity.this, android.R.layout.simple_spinner_dropdown_item, productList);
                                itemspinner.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }

                });
        reactReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(reactReq);

        // Each call sets this listener again, replacing the previous one. Choosing position 0
        // leaves itemCodeFinalValCapt holding the earlier item code.
        itemspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position>0) {
                    String itemCodeValue = (String) itemCodeValCapt.get(position - 1);
                    // This code is sent as Item in serial validation and as ProductType in the
                    // report.
                    itemCodeFinalValCapt=itemCodeValue;
                    Log.d("","Item code final code vale capture is ---"+itemCodeFinalValCapt);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //this method is used to load the states
    public void stateNames(){
        //create Requested Queue
        RequestQueue rrq = Volley.newRequestQueue(this);
        //Create a JSON Request
        JsonObjectRequest reactReq = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/GetState"), null ,
                new Response.Listener<JSONObject>() {
                    private ArrayAdapter<String> adapter;
                    @Override
                    public void onResponse(JSONObject response) {
                        // GetState is posted with no body. Each record's Description is displayed
                        // and its State value is kept as the code.
                        Log.d("Installation Actvity","the response value is --"+response);
                        try {
                            JSONArray cate = response.getJSONArray("States");
                            // As with categories, nothing clears these lists first, which relies
                            // on onCreate calling this method once.
                            stateList.add("- Select State -");
                            for (int i = 0; i< cate.length(); i++){

                                JSONObject stateObject = cate.getJSONObject(i);
                                stateDesc = stateObject.getString("Description");
                                stateName= stateObject.getString("State");

                                stateList.add(stateDesc);
                                stateValCapt.add(stateName);

                                adapter = new ArrayAdapter<String>(InstallationActvity.this, android.R.layout.simple_spinner_dropdown_item, stateList);
                                statespinner.setAdapter(adapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }

                });
        reactReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(reactReq);
        statespinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position>0) {

                    // The state code, not the description, is kept; it is sent as State in the
                    // report and used to load that state's cities.
                    stateCode = (String) stateValCapt.get(position - 1);
                    cityNames(stateCode);

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //this method is used get us city list from selected state using api
    public void cityNames(final String stateNameValue){
        // Runs on every state choice and posts that state's code to GetCity.
        Log.d("","state name value or code from the state method is --"+ stateNameValue);


        JSONObject jsonSendState = new JSONObject();
        try {
            //Create json object to store the state
            jsonSendState.put("State", stateNameValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //create an object of request Queue of volley
        RequestQueue rrq = Volley.newRequestQueue(this);
        Log.d("","control is  city names calling method and statte value is --"+stateNameValue);
        //jsonCityRequest will be use to extract city name
        JsonObjectRequest jsonCityRequest = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/GetCity"), jsonSendState ,
                new Response.Listener<JSONObject>() {
                    private ArrayAdapter<String> adapter;
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("","control is  city names calling method 2");
                        try {
                            // Cleared first because each state choice reloads the list; the
                            // placeholder is added again at index 0.
                            cityList.clear();
                            cityList.add("- Select City -");
                            JSONArray cate = response.getJSONArray("Cities");
                            for (int i = 0; i< cate.length(); i++){
                                JSONObject cityObject = cate.getJSONObject(i);
                                cityval = cityObject.getString("City");
                                Log.d("","city name value is---"+ cityval);
                                // stateval is overwritten for each city record and is not used to
                                // filter the list.
                                stateval = cityObject.getString("State");
                                 cityList.add(cityval);
                                    // The adapter is rebuilt per city, so after the loop it holds
                                    // every city; an empty Cities array sets no new adapter.
                                    adapter = new ArrayAdapter<String>(InstallationActvity.this, android.R.layout.simple_spinner_dropdown_item, cityList);
                                    cityspinner.setAdapter(adapter);


                            }
                            Log.d("","city name value is 2nd is --"+ cityval);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Log.d("","control is  city names calling method 4");
                    }

                });
        //if for any reason the response takes more time than it should, the timeout handles it
        jsonCityRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(jsonCityRequest);

        //this cityspinner is mentioned in layout file and represents city drop down
        cityspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the display text of the selection, including "- Select City -" when
                // position 0 is chosen, and the report sends this text as City.
                cityNameVal= cityspinner.getSelectedItem().toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //this method is used to load the customer drop down list and choices from the backed api
    public void customerType(){
        //create Requested Queue
        RequestQueue rrq = Volley.newRequestQueue(this);
        //Create a JSON Request
        JsonObjectRequest reactReq = new JsonObjectRequest(Request.Method.GET, Constants.url("http://api.service.example/api/Db/GetCustType"), null ,
                new Response.Listener<JSONObject>() {
                    private ArrayAdapter<String> adapter;
                    @Override
                    public void onResponse(JSONObject response) {
                        // GetCustType is fetched with GET. Each record's CustomerDescription is
                        // displayed and its ApplicationId is kept as the code.
                        try {
                            customerTypeList.add("- Select Customer Type -");
                            JSONArray cate = response.getJSONArray("CList");
                            for (int i = 0; i< cate.length(); i++){

                                JSONObject customerTypeObject = cate.getJSONObject(i);
                                customerTypeDesc = customerTypeObject.getString("CustomerDescription");
                                customerTypeStatusVal= customerTypeObject.getString("ApplicationId");

                                customerTypeList.add(customerTypeDesc);
                                customerTypeValCapt.add(customerTypeStatusVal);

                                // Rebuilt per record like the other loaders; an empty CList leaves
                                // the spinner without an adapter.
                                adapter = new ArrayAdapter<String>(InstallationActvity.this, android.R.layout.simple_spinner_dropdown_item, customerTypeList);
                                customerspinner.setAdapter(adapter);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }

                });
        reactReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(reactReq);
        customerspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the placeholder entry
                if (position > 0) {
                    // Sent as CustomerType. It stays "" if no customer type was ever chosen.
                    customerTypeValCapFinal = (String) customerTypeValCapt.get(position - 1);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fetches LoadSourceInfo with GET. Each record's Description is displayed and its Value is
     * kept in sourceInfoValCapt, and the listener records both the text and the code of the
     * choice.
     */
    public void sourceInfo(){
        //create Requested Queue
        RequestQueue rrq = Volley.newRequestQueue(this);
        Log.d("","Control is in source info method 1");
        //Create a JSON Request
        JsonObjectRequest reactReq = new JsonObjectRequest(Request.Method.GET, Constants.url("http://api.service.example/api/Db/LoadSourceInfo"), null ,
                new Response.Listener<JSONObject>() {
                    private ArrayAdapter<String> adapter;
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("","Control is in source info method 2");
                            sourceInfoList.add("- Select  Type -");
                            JSONArray cate = response.getJSONArray("SList");

                            for (int i = 0; i< cate.length(); i++){
                                JSONObject productCategoryObject = cate.getJSONObject(i);
                                sourceInfoDesc = productCategoryObject.getString("Description");
                                sourceInfoVal = productCategoryObject.getString("Value");

                                sourceInfoList.add(sourceInfoDesc);
                                sourceInfoValCapt.add(sourceInfoVal);

                                // The last adapter built holds every entry; an empty SList sets
                                // none.
                                adapter = new ArrayAdapter<String>(InstallationActvity.this, android.R.layout.simple_spinner_dropdown_item, sourceInfoList);
                                sourceinfospinner.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }

                });
        reactReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(reactReq);

    sourceinfospinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The text is read before the position check, so position 0 stores "- Select  Type
                // -" as Source_Of_Info_Desc, while SourceOfInfo keeps its earlier code or "".
                sourceInfoNameVal= sourceinfospinner.getSelectedItem().toString();
                // position 0 is the placeholder entry
                if (position > 0) {
                    sourceInfoValFinal=(String) sourceInfoValCapt.get(position - 1);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }



    public  void submitBtn(){

    }
    public  void submit(){

    }

    //use to insert file instance to the server
    public void uploadFile() {

        // Called only from a successful PutInstallReport response. The blocking dialog it opens is
        // dismissed on every exit path: the success callback, the error callback and the
        // missing-image branch.
        Log.d("","control is in  upload fole  button 1");

        progressDialog = new ProgressDialog(InstallationActvity.this);
        progressDialog.setMessage("Uploading, please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        if (bitmap != null) {

            //convert the bitmap to a Base64 string
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // this compresses the bitmap as JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The bitmap is re-encoded as JPEG at quality 100 before Base64, so the text grows to
            // about 4/3 of the JPEG size; a 300 KB JPEG becomes roughly 400 KB. Base64.DEFAULT
            // also inserts line breaks.
            String imageString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            JSONObject jsonObject = new JSONObject();
             try {
                 jsonObject.put("file", imageString);
                 // The image is named by installationId; insertAttachement later records the same
                 // id with ".jpeg" appended.
                 jsonObject.put("name", installationId);

             } catch (JSONException e) {
                 e.printStackTrace();
             }

            // This is the only request here with no retry policy set, so Volley's default policy
            // governs the upload.
            JsonObjectRequest uploadRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                            try {
                                Log.d("","control is in  upload fole  button 2");
                                //read the upload result from the server
                               int fileSavestatus = response.getInt("Status");
                               String msg = response.getString("Message");

                               Log.d("","insert attachement status code and responce is ---"+fileSavestatus+msg);
                               // Only status 1 goes on to record the attachment; any other status
                               // stops the chain after the report has already been stored.
                               if (fileSavestatus==1){
                                   insertAttachement();
                               }else {
                                   Toast.makeText(getApplicationContext(),"something went wrong ,please try again",Toast.LENGTH_LONG).show();
                               }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(InstallationActvity.this, "Some error occurred -> " + error, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                            Log.d("","volley exception value is ---"+error);
                        }
                    }) {
           };
            //Creating a Request Queue
            RequestQueue requestQueue = Volley.newRequestQueue(this);

            //Adding request to the queue
            requestQueue.add(uploadRequest);
        } else {
            Toast.makeText(getApplicationContext(), "Please choose an image", Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Final step of the chain. It records the uploaded image against the installation by sending
     * installationId as Attachment and installationId plus ".jpeg" as name; a Message of 42 gives
     * "42.jpeg".
     */
    public void insertAttachement() {

         Log.d("","control is in  insert attachement file  button 1");

        JSONObject jsonSendAttachment = new JSONObject();
        try {
            //Create json object to store the attachment details
            jsonSendAttachment.put("Attachment", installationId);
            jsonSendAttachment.put("name", installationId+".jpeg");
            // Same dealer code as the report's CreatedBy, so the attachment is tied to the same
            // user.
            jsonSendAttachment.put("Userid", dealeCode.trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //create an object of request Queue of volley
        RequestQueue rrq = Volley.newRequestQueue(this);
        JsonObjectRequest jsonInsertAttachment = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/InsertAttachment"), jsonSendAttachment ,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            //read the result from the server

                            int attachementStatus = response.getInt("Status");
                            String attachementMsg = response.getString("Message");
                            Log.d("","insert attachement status code and responce is ---"+attachementStatus+attachementMsg);
                            // The result screen opens only after the server confirms the
                            // attachment. No finish call follows, so this form stays on the back
                            // stack.
                            if (attachementStatus==1){
                                Log.d("","control is in  insert attachement file  button 2");
                                Intent intent = new Intent(getApplicationContext(),InstallationResultActvity.class);
                                startActivity(intent);          //transferring control

                            }else {
                                Toast.makeText(getApplicationContext(),"something went wrong ,please try again",Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures here are only logged; no dialog is open at this point and no
                        // toast is shown.
                        error.printStackTrace();
                        Log.d("","control is  city names calling method 4");
                    }

                });
        //if for any reason the response takes more time than it should, the timeout handles it
        jsonInsertAttachment.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(jsonInsertAttachment);

    }

    /**
     * Sends the same Validate body that the submit button builds inline. Its callback only updates
     * serialNumStatus and serialNumMsg, and nothing here acts on them.
     */
    public int validateSerailNumber(String getSerialNumberVal) {

        JSONObject jsonSendValidateSerialNumber = new JSONObject();
        try {
            jsonSendValidateSerialNumber.put("SLno", getSerialNumberVal);
            jsonSendValidateSerialNumber.put("Item", itemCodeFinalValCapt);
            jsonSendValidateSerialNumber.put("Userid", dealeCode.trim());
            Log.d("","valid serial number json object is --"+jsonSendValidateSerialNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }



        //create an object of request Queue of volley
        RequestQueue rrq = Volley.newRequestQueue(this);
        JsonObjectRequest jsonValidateSerialNumber = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/Validate"), jsonSendValidateSerialNumber,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            //read the validation result from the server
                            serialNumStatus = response.getInt("Status");
                            serialNumMsg = response.getString("Message");
                            Log.d("","serial number validate status  and message is ---"+serialNumStatus+" "+serialNumMsg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }

                });
        jsonValidateSerialNumber.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(jsonValidateSerialNumber);

        // the request is asynchronous, so this is the status of the previous validation
        return serialNumStatus;
    }

    public  void  delearDetails(final String userCode){

        // The body uses the field userValueFromLoginPage, not the userCode parameter; onCreate
        // passes that same value in.
        JSONObject jsonSendDealerDetails = new JSONObject();
        try {
            //Create json object to store the dealer code
            jsonSendDealerDetails.put("DealerCode", userValueFromLoginPage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //create an object of request Queue of volley
        RequestQueue rrq = Volley.newRequestQueue(this);
        //jsonDealerDetails will be use to extract the dealer details
        JsonObjectRequest jsonDealerDetails = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/GetDealerDetails"), jsonSendDealerDetails,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The keys are read in order, so a missing key throws at that point
                            // and leaves the later fields as they were. A response without Email
                            // sets dealeCode and dealerName but leaves dealerEmail, createdDate
                            // and locatioCode as "".
                            dealeCode = response.getString("DealerCode");
                            dealerName = response.getString("DealerName");
                                 dealerEmail = response.getString("Email");
                                createdDate= response.getString("CreatedDate");
                                 locatioCode= response.getString("LocationCode");
                         } catch (JSONException e) {
                            e.printStackTrace();
                       }


                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed lookup leaves dealeCode "", and that empty value is then sent
                        // with validation and the report.
                        error.printStackTrace();
                        Log.d("","control is  city names calling method 4");
                    }

                });
        jsonDealerDetails.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
        //Add the request to the RequestQuene
        rrq.add(jsonDealerDetails);
    }


    /**
     * Runs only after validation returned status 1. It checks the form, posts the report and, on
     * success, hands over to uploadFile.
     */
    public void putInstallReport() {

        //show a progress dialog while the report is sent
        Log.d("","submit button called ");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        //Get values entered by the user
         String installDate = installdateval.getText().toString();
        String serialNumber= serialnumberval.getText().toString().trim();
        String panNumber= panumberval.getText().toString().trim();
         String customerName= customernameeval.getText().toString();
         String contactPerson= contactpersonval.getText().toString();
         String email= emailval.getText().toString().trim();
        String address= addressval.getText().toString();
         String phone= phoneval.getText().toString().trim();
         String pinCode= pincodeval.getText().toString().trim();
        // The serial and PAN checks form one if/else pair, so when both are empty only the serial
        // field is flagged. The date and image checks run on their own, so several fields can be
        // flagged at once.
        fileuploadbn= (Button) findViewById(R.id.fileuploadbn);
       String remarks= remarksval.getText().toString();

       //mark empty fields with an error
        if(serialNumber.isEmpty()){
            serialnumberval.setError("Enter serial Number ");
        }else if(panNumber.isEmpty()){
            panumberval.setError("Enter password ");
        }if(installDate.isEmpty()){
            installdateval.setError("Enter installation date ");
        }if(bitmap == null){
            // Button is a TextView, so setError marks the choose-file button itself.
            fileuploadbn.setError("Choose invoice file ");
        }
        // The image is checked first, so with no image only its toast appears, even when text
        // fields are empty as well. In either failing branch the dialog is dismissed and nothing
        // is sent.
        if(bitmap == null){
             Toast.makeText(getApplicationContext(),"Please upload invoice ",Toast.LENGTH_LONG).show();
             progressDialog.dismiss();
        }else if(serialNumber.isEmpty() || panNumber.isEmpty() || installDate.isEmpty()){
             progressDialog.dismiss();
        }else{

            JSONObject installationDataToSendResponse = new JSONObject();
            try {
                Log.d("", "dealer code before insertion and in submit method is ---"+dealeCode);

                //put the values into the object so that they can be sent to the server
                installationDataToSendResponse.put("DealerCode", dealeCode.trim());
                // The shown picker text, in the year-3-5 form without zero padding.
                installationDataToSendResponse.put("DateOfInstallation", installDate);
                installationDataToSendResponse.put("LocnCode", locatioCode);
                installationDataToSendResponse.put("SLNoOfProduct", serialNumber);
                installationDataToSendResponse.put("CustomerName", customerName);
                // Quantity is fixed at "1" whatever quantityval shows.
                installationDataToSendResponse.put("Quantity", "1");
                installationDataToSendResponse.put("AddressOfCustomer", address);
                installationDataToSendResponse.put("PhoneNo", phone);
                // On Android, JSONObject.put with a null value removes the key, so MobileNo, Area,
                // Address2 and Address3 are left out of the body.
                installationDataToSendResponse.put("MobileNo", null);
                installationDataToSendResponse.put("Status", "A");
                installationDataToSendResponse.put("CustomerType", customerTypeValCapFinal);
                installationDataToSendResponse.put("TypeDescription", description);
                installationDataToSendResponse.put("CreatedBy", dealeCode.trim());
                installationDataToSendResponse.put("ProductType", itemCodeFinalValCapt);
                installationDataToSendResponse.put("PinCode", pinCode);
                installationDataToSendResponse.put("ContactPerson", contactPerson);
                installationDataToSendResponse.put("Area", null);
                // City is sent as display text, while State is sent as the code from stateValCapt.
                installationDataToSendResponse.put("City", cityNameVal);
                installationDataToSendResponse.put("State", stateCode);
                installationDataToSendResponse.put("Email", email);
                installationDataToSendResponse.put("Remarks", remarks);
                installationDataToSendResponse.put("PanNumber", panNumber);
                installationDataToSendResponse.put("Address2", null);
                installationDataToSendResponse.put("Address3", null);
                installationDataToSendResponse.put("DMEcode", "NA");
                // SourceOfInfo carries the code and Source_Of_Info_Desc the shown text; both come
                // from the source spinner listener.
                installationDataToSendResponse.put("SourceOfInfo", sourceInfoValFinal);
                installationDataToSendResponse.put("Source_Of_Info_Desc", sourceInfoNameVal);
                installationDataToSendResponse.put("Platform", "MOBILE APP");

                Log.d("", " on submit json object value is --"+installationDataToSendResponse);

    } catch (JSONException e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }
            //create an object to handle volley
            RequestQueue rrq = Volley.newRequestQueue(this);
            JsonObjectRequest installationDataToSendRequest = new JsonObjectRequest(Request.Method.POST, Constants.url("http://api.service.example/api/Db/PutInstallReport"), installationDataToSendResponse,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                //read the result from the server
                                int statusCodeVal = Integer.parseInt(response.getString("Status"));
                                // Message is stored as installationId whatever the status, and on
                                // failure it is shown in the toast instead; a later successful
                                // report overwrites it.
                                installationId = response.getString("Message");

                                // The two ifs cover every status. Both dismiss this dialog first,
                                // and on status 1 uploadFile then opens its own.
                                if (statusCodeVal!=1){

                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(),"Message is"+installationId,Toast.LENGTH_LONG).show();

                                }
                                if (statusCodeVal==1){
                                    Log.d("","control is in  main submit button");
                                    progressDialog.dismiss();
                                   uploadFile();
                                }

                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();

                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // A failed report only dismisses the dialog and logs the error; no
                            // message is shown.
                            progressDialog.dismiss();
                            Log.d("","control is  city names calling method 4");
                        }

                    });

            // Same 200 s timeout with one retry as the lookups, so a silent server holds the
            // dialog for up to about 600 s.
            installationDataToSendRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(200), 1, 1.0f));
            rrq.add(installationDataToSendRequest);


        }
    }

}
