/*
 * Wraps one private SharedPreferences file named by MY_STRING_PREF, so every instance, whatever
 * Context opened it, reads and writes the same store. Each setter opens a fresh editor and applies
 * it. Getters return null for a missing string and 0 for a missing int or long, so a stored 0
 * cannot be told apart from no entry.
 */
package com.talrolix.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static String MY_STRING_PREF = "MyApp";
    SharedPreferences msharedPreferences;

    SharedPreferences.Editor meditor ;

    public SharedPref(Context context){
        msharedPreferences = context.getSharedPreferences(MY_STRING_PREF, Context.MODE_PRIVATE);
    }

    public void setString(String key , String value) {
        meditor = msharedPreferences.edit();
        meditor.putString(key , value);
        // apply updates memory at once and writes to disk in the background, so a following read
        // from any instance already sees the value.
        meditor.apply();
    }

    public String getString(String key){
        return msharedPreferences.getString(key , null);
    }

    public void setInt(String key , int value) {
        meditor = msharedPreferences.edit();
        meditor.putInt(key , value);
        meditor.apply();
    }

    public void setLong(String key , long value) {
        meditor = msharedPreferences.edit();
        meditor.putLong(key , value);
        meditor.apply();
    }

    public int getInt(String key){
        return msharedPreferences.getInt(key , 0);
    }

    public long getLong(String key){
        return msharedPreferences.getLong(key , 0);
    }

    public void clearAll() {
        meditor = msharedPreferences.edit();
        // commit blocks until the write finishes, and clear removes every key, including the
        // stored Firebase token.
        meditor.clear().commit();
    }
}
