package com.obtazo.pbu.Validations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskNumberUpdate extends SQLiteOpenHelper
{

    public TaskNumberUpdate(Context context)
    {
        super(context,"TASKNUMBERUPDATE.db",null,1); //1 = version of the database
    }//end of constructor

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // There is no primary key, so repeated inserts keep every task number rather than
        // replacing one.
        db.execSQL("create table TASK_NUMBER_UPDATE(TASK_NUMBER INTEGER)");


    }//end of onCreate

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Upgrading discards all stored task numbers.
        db.execSQL("drop table if exists TASK_NUMBER_UPDATE");
        onCreate(db);
    }//end of onUpgrade

}//end of class
