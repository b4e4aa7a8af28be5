package com.obtazo.pbu.Validations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*this class is used to store the details of the corresponding Login User into the database*/
public class UserDetails extends SQLiteOpenHelper
{

    public UserDetails(Context context)
    {
        super(context,"USERDETAILS.db",null,1); //1 = version of the database
    }//end of constructor

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        db.execSQL("create table USER_DETAILS(USER_ID INTEGER PRIMARY KEY,PROFILE TEXT,MOBILE_NUMBER TEXT,ADMIN_USER_ID INTEGER,EMAIL TEXT,CITY TEXT)");

        // This database has its own TASK_NUMBER_UPDATE table, separate from the one in
        // TASKNUMBERUPDATE.db.
        db.execSQL("create table TASK_NUMBER_UPDATE(TASK_NUMBER INTEGER)");


    }//end of onCreate

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("drop table if exists USER_DETAILS");
        // Both tables must be dropped because onCreate recreates both; leaving one would make its
        // create statement fail.
        db.execSQL("drop table if exists TASK_NUMBER_UPDATE");
        onCreate(db);
    }//end of onUpgrade

}//end of class
