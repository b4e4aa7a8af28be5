package com.obtazo.pbu.Validations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ModelNameUpdate extends SQLiteOpenHelper
{

    public ModelNameUpdate(Context context)
    {
        super(context,"ModelNameUpdate.db",null,1); //1 = version of the database
    }//end of constructor

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // A single column with no key, so the same model name can be stored more than once.
        db.execSQL("create table MODEL_NAME_UPDATE(MODEL_NAME TEXT)");

    }//end of onCreate

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change discards all stored model names before the table is recreated.
        db.execSQL("drop table if exists MODEL_NAME_UPDATE");
        onCreate(db);
    }//end of onUpgrade

}//end of class
