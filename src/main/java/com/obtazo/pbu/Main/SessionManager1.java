/*
 * The same key-value helpers as SessionManager, backed by the separate preferences file "mycode".
 * Equal keys in the two classes therefore never overwrite each other.
 */
package com.obtazo.pbu.Main;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager1 {
    static  final String FINALNAME="mycode";

    public static void setDefaults(String key, String value, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(
                FINALNAME,
                Context.MODE_PRIVATE
        );

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key,value);

        editor.apply();
    }

    public static String getDefaults(String key, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(
                FINALNAME,
                Context.MODE_PRIVATE
        );

        // A missing key yields null rather than an empty string.
        return prefs.getString(key,null);
    }


}
