/*
 * Screen for changing the user's password. On submit it checks the three fields and reads the user
 * id from the first row of the local USER_DETAILS table. It then sends a ChangePassword to
 * ChangePasswordApi, holding that id plus the current and new values as ints. The userDetails
 * helper and the API object are created once per activity and reused on every click.
 */
package com.obtazo.pbu.Main;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obtazo.pbu.Api.ChangePasswordApi;
import com.obtazo.pbu.InterFace.ChangePassword;
import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.UserDetails;

public class ChangePasswordActvity extends AppCompatActivity {

    Button btnsubmit;
    EditText currentpsw, newpsw, confirmnewpsw;
    ProgressDialog progressDialog;
    /**
     * Built during construction with this activity as its context; only its readable database is
     * used, on submit.
     */
    final UserDetails userDetails=new UserDetails(this);
    ChangePasswordApi changePasswordApi = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_actvity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_register);
        setSupportActionBar(toolbar);

        changePasswordApi = new ChangePasswordApi();

        currentpsw = (EditText) findViewById(R.id.currentpasswordet);
        newpsw = (EditText) findViewById(R.id.newpasswordet);
        confirmnewpsw = (EditText) findViewById(R.id.confornewpasswordet);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        // Runs after btnsubmit is found, since it attaches the click listener to it.
        passwordSubmit_mtd();


    }

    public void passwordSubmit_mtd() {

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is shown on each click and dismissed at the end of the same click
                // on every path, whether or not a request was sent.
                progressDialog = new ProgressDialog(ChangePasswordActvity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Please Wait....");
                progressDialog.show();

                ChangePassword changePassword = new ChangePassword();
                String psw = currentpsw.getText().toString();
                String newPsw = newpsw.getText().toString();
                String Confirmnewpsw = confirmnewpsw.getText().toString();


                // The three empty checks each mark their own field, so several errors can show at
                // once.
                if (psw.isEmpty()) {
                    currentpsw.setError("Please enter current password");

                }

                if (newPsw.isEmpty()) {
                    newpsw.setError("Please enter new password");

                }

                // A request is sent only when confirm and current are non-empty and new equals
                // confirm, which also makes new non-empty. Example: an empty current with new and
                // confirm both "1234" marks the current field and sends nothing.
                if (Confirmnewpsw.isEmpty()) {
                    confirmnewpsw.setError("Please enter confirm password");

                } else if (!psw.isEmpty()) {
                    if (!newPsw.equals(Confirmnewpsw)) {
                        Toast.makeText(getApplicationContext(), "New Password and Confirm password should be same", Toast.LENGTH_LONG).show();
                    } else {
                        // USER_ID comes from the first row of USER_DETAILS, so the table must hold
                        // at least one row whose USER_ID is an integer string. The row count is
                        // only logged.
                        SQLiteDatabase userdb = userDetails.getReadableDatabase();

                        String columns_to_return[] = {"USER_ID"};

                        Cursor cursor = userdb.query("USER_DETAILS", columns_to_return, null, null, null, null, null);
                        cursor.moveToFirst();
                        int userIdvalue = cursor.getCount();
                        Log.d("", "count value is  --" + userIdvalue);

                        String useriddetails = cursor.getString(cursor.getColumnIndex("USER_ID"));
                        cursor.close();


                        int useridval1 = Integer.parseInt(useriddetails);
                        Log.d("", "useridval1 value is ----" + useridval1);

                        changePassword.setP_user_id(useridval1);
                        // Both passwords go through Integer.parseInt, so they must be digits in
                        // int range. "0123" becomes 123, losing the leading zero.
                        changePassword.setP_crnt_tpin(Integer.parseInt(psw));
                        changePassword.setP_new_tpin(Integer.parseInt(newPsw));


                        changePasswordApi.changePassword(changePassword, ChangePasswordActvity.this);
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

}
