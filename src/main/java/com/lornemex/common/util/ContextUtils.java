/*
 * Static holder for one process-wide Context; initContext writes it, and other code reads the
 * public field directly.
 */
package com.lornemex.common.util;

import android.content.Context;

/**
 * Holds the application Context for code that has no Context of its own. BaseApplication.onCreate
 * fills it through initContext; until then context is null.
 */
public class ContextUtils {

    /**
     * Public, static and non-final: readable and assignable from anywhere; null before
     * initContext.
     */
    public static Context context;

    private ContextUtils() {
    }

    /**
     * Stores the application context of the given Context (or the Context itself when it has
     * none), so no Activity is kept alive through this field. A null argument clears the field.
     */
    public static void initContext(Context ctx) {
        if (ctx == null) {
            context = null;
            return;
        }
        // Example: passing an Activity stores its Application instead, so the Activity can be
        // collected after it finishes.
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }
}
