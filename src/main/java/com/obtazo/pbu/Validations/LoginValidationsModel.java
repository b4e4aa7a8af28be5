package com.obtazo.pbu.Validations;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginValidationsModel
{


    public LoginValidationsModel()
    {


    }

    /**
     * Throws JSONException if p_user_name is missing, or p_tpin is missing or not convertible to
     * an int; otherwise returns nothing.
     */
    public void loginPageValidations(JSONObject jsonObject) throws JSONException
    {


        Log.d("", "Control is in loginPageValidations");

        String user_name = jsonObject.getString("p_user_name");

        Log.d("", "user_name in login validation method is----" + user_name);

        // read to make sure the tpin is present; its value is not logged
        jsonObject.getInt("p_tpin");

        Log.d("", "password in login validation method is----****");


    }
}
