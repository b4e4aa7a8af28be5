package com.obtazo.pbu.Validations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PasswordResetDetails extends SQLiteOpenHelper
{

    public PasswordResetDetails(Context context)
    {
        super(context,"PASSWORDRESETDETAILS.db",null,1); //1 = version of the database
    }//end of constructor

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // USER_ID is INTEGER PRIMARY KEY, so it aliases the rowid: a duplicate id is rejected, and
        // a null id gets one assigned.
        db.execSQL("create table PASSWORD_RESET_DETAILS(USER_ID INTEGER PRIMARY KEY,USER_NAME TEXT,MOBILE_NUMBER TEXT)");

    }//end of onCreate

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Upgrading discards every stored reset row.
        db.execSQL("drop table if exists PASSWORD_RESET_DETAILS");
        onCreate(db);
    }//end of onUpgrade

}//end of class
