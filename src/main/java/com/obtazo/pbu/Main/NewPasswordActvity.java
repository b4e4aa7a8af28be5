/*
 * Collects a new numeric PIN twice, checks that both entries are filled and equal, and passes it
 * to NewPasswordApi inside a NewPassword bean. onCreate binds the views and then calls
 * newPasswordSubmit. That method only attaches the click listener, so every check and every send
 * happens on a button press.
 */
package com.obtazo.pbu.Main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obtazo.pbu.Api.NewPasswordApi;
import com.obtazo.pbu.InterFace.NewPassword;
import com.obtazo.pbu.R;

public class NewPasswordActvity extends AppCompatActivity {
    TextView newpassword,confirmnewpassword;
    EditText newpsw,confirmnewpsw;
    Button newpswsubmitbtn;
    NewPassword newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password_actvity);
        newpassword=(TextView)findViewById(R.id.newpasswordtv);
        confirmnewpassword=(TextView)findViewById(R.id.confirmnewpasswordtv);
        newpsw=(EditText)findViewById(R.id.Newpasswordet);
        confirmnewpsw=(EditText)findViewById(R.id.Confirmnewpasswordet);
        newpswsubmitbtn=(Button)findViewById(R.id.newpswsbtn);

        // Must run after the findViewById calls, because the listener reads newpsw and
        // confirmnewpsw and is attached to newpswsubmitbtn.
        newPasswordSubmit();
    }

    public void newPasswordSubmit(){
        newpswsubmitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPasswordstr=newpsw.getText().toString();
                String ConfirmnewPasswordstr=confirmnewpsw.getText().toString();
                // The empty checks only mark the fields and do not stop the flow, so the match
                // test below still runs. If both are empty, the strings are equal and the else-if
                // is skipped, so nothing is sent and no toast appears. If only one is empty, they
                // differ, so that field shows its error and the mismatch toast shows as well.
                if(newPasswordstr.isEmpty()){
                    newpsw.setError("Enter 4 Digits Password");
                }
                if(ConfirmnewPasswordstr.isEmpty()){
                    confirmnewpsw.setError("Confirm 4 Digits Password");
                }
                if(!newPasswordstr.equals(ConfirmnewPasswordstr)){
                    Toast.makeText(NewPasswordActvity.this," Your password and confirmation password do not match.",Toast.LENGTH_SHORT).show();
                }else if(!newPasswordstr.isEmpty()) {
                    // parseInt reads the text as a decimal int, so "0123" becomes 123 and the
                    // leading zero is lost in p_tpin.
                    int newTpin=Integer.parseInt(newPasswordstr);
                    newPassword=new NewPassword();
                    newPassword.setP_tpin(newTpin);
                    NewPasswordApi newPasswordApi=new NewPasswordApi();
                    newPasswordApi.newPassword_mtd(newPassword,NewPasswordActvity.this);

                }
            }
        });
    }
}
