/*
 * Static read and write helpers over the app's default SharedPreferences. A missing boolean reads
 * as false and a missing int reads as -1. Writes use commit, which saves synchronously before
 * returning.
 */
package com.braleria.tarun.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    public static boolean getBooleanPreference(Context c, String key) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        return sharedPreferences.getBoolean(key, false);

    }


    public static int getIntPreference(Context c, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        // With -1 as the default, a caller cannot tell a stored -1 from a key that was never
        // written.
        return sharedPreferences.getInt(key, -1);

    }

    public static void putIntPreference(Context c, String key, int savingVal) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, savingVal);
        // commit blocks until the value is written, so a read right after this call sees the new
        // value.
        editor.commit();

    }

    public static void putBooleanPreference(Context c, String key, boolean savingVal) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, savingVal);
        editor.commit();

    }
}
