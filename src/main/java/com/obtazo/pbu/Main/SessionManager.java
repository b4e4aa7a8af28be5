/*
 * Static helpers that save and read string values by key in the private SharedPreferences file
 * "myfile". Any code holding a Context shares the same store.
 */
package com.obtazo.pbu.Main;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    static final String FINALNAME="myfile";

    public static void setDefaults(String key, String value, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(
                FINALNAME,
                Context.MODE_PRIVATE
        );

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key,value);

        // apply writes to disk in the background, but getDefaults sees the new value at once.
        editor.apply();
    }

    public static String getDefaults(String key, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(
                FINALNAME,
                Context.MODE_PRIVATE
        );

        // Returns null for a key that was never set.
        return prefs.getString(key,null);
    }

}
