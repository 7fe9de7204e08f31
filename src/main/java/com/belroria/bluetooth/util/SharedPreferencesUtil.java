/*
 * Saving and reading must agree on the type. saveData picks the put method from the value's class
 * and getData picks the get method from the default's class, so a value saved as 5 must be read
 * with an Integer default such as 0.
 */
package com.belroria.bluetooth.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed get/put over the "share_data" SharedPreferences file. The value's type (or the default
 * value's type) picks the preference type: String, Integer, Boolean, Float or Long; anything
 * else is stored as its toString().
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data == null) {
            // null removes the key, so a later getData returns its default.
            editor.remove(key);
        } else {
            editor.putString(key, data.toString());
        }
        // apply() returns at once and writes to disk later; reads in this process see the new
        // value right away.
        editor.apply();
    }

    /**
     * Returns the stored value, or defValue when the key is missing. A null defValue reads a
     * String.
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // String is also the fallback type: a default of another class, such as a Double, is read
        // as a string.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
