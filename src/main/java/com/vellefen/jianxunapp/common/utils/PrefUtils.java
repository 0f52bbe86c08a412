/*
 * Typed get and set wrappers over one private SharedPreferences file named config. It is reached
 * through the application context, so no caller needs a Context.
 */
package com.vellefen.jianxunapp.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellefen.jianxunapp.module.JxhlApplication;

/**
 * SharedPreferences工具
 */
public class PrefUtils {

    private static SharedPreferences sp() {
        // Fetched on every call, but the platform returns the same cached instance for a given
        // name, so this is cheap.
        return JxhlApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // Passing null as the value removes the key.
        sp().edit().putString(key, value).apply();
    }
}
