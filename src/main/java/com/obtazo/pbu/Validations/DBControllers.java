package com.obtazo.pbu.Validations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/*this class is used to close the database*/
public class DBControllers
{

    SQLiteDatabase sqLiteDatabase;

    public DBControllers(Context context)
    {

    }

    /**
     * Closes whatever handle sqLiteDatabase holds when this is called.
     */
    public void closeDB()
    {
        sqLiteDatabase.close();
    }


}
