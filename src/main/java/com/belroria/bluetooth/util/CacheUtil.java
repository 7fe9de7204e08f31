/*
 * Writes one string per key with apply(), so the save returns at once and the disk write happens
 * later.
 */
package com.belroria.bluetooth.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lornemex.common.application.BaseApplication;

/**
 * Response cache of the sync POST protocols: the last response of each request URL, kept in the
 * "net_cache" SharedPreferences file. Does nothing before the application context is set.
 */
public class CacheUtil {

    private static final String CACHE_FILE = "net_cache";

    public static void saveString(String key, String value) {
        Context context = BaseApplication.context;
        // A null key is dropped. A null value goes to putString, which SharedPreferences treats as
        // removing the key.
        if (context == null || key == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }
}
