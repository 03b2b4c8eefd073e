/*
 * Wraps one private SharedPreferences file, sp_util, behind a static instance; init must run
 * before getInstance, which otherwise returns null.
 */
package com.example.module_tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SPUtil instance;

    private final SharedPreferences preferences;

    private SPUtil(Context context) {
        preferences = context.getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtil(context);
    }

    public static SPUtil getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        // A key never written reads as false.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
