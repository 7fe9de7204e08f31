/*
 * Converts objects to and from JSON through one Gson instance, created when the class loads and
 * shared by both directions.
 */
package com.torvalio.util;

import com.google.gson.Gson;

/**
 * Gson-based conversion between beans and JSON text.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The bean as JSON text ("null" for a null bean).
     */
    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * The JSON text as an instance of clazz; null for null or empty text.
     *
     * @throws com.google.gson.JsonSyntaxException if json is not valid JSON for clazz
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Empty text is handled like null before Gson sees it, so callers get null instead of a
        // parse result or an exception.
        if (json == null || json.length() == 0) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }
}
