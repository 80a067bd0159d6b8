/*
 * Wraps one shared-preferences file in two static calls that pick the typed getter or putter from
 * the runtime class of the object passed. A value must be read with a default of the same type it
 * was written with, or SharedPreferences throws a ClassCastException.
 */
package com.cn.cynovan.accounting.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app's shared preferences. The type of a value follows the
 * object passed in: String, Integer, Long, Float or Boolean.
 */
public class PreferencesUtils {

    /**
     * Every call opens this same private file, so all keys share one namespace.
     */
    private static final String FILE_NAME = "preferences";

    /**
     * Returns the value stored under key, read as the type of defaultValue, or defaultValue when
     * nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // Any default that is not Integer, Long, Float or Boolean ends up here, so a null default
        // reads a string and returns null when the key is absent.
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Writes value under key with the putter matching its runtime type; any other object, null
     * included, is saved as its String.valueOf text, so null becomes the string null.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        editor.apply();
    }
}
