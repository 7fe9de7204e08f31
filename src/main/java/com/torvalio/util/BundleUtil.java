/*
 * A single static helper that reads a Bundle entry of any stored type back as a String.
 */
package com.torvalio.util;

import android.os.Bundle;

public class BundleUtil {

    private BundleUtil() {
    }

    /**
     * The value stored under key as a String (String.valueOf for non-String values, e.g. a
     * numeric manifest meta-data value), or null when the bundle is null or has no such value.
     */
    public static String getStringFormBundle(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        // Bundle.get returns a value of any type; for example, an Integer 123 comes back as "123".
        // A null key also gives null, checked above.
        Object value = bundle.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
