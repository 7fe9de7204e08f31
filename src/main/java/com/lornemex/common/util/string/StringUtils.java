/*
 * Static string helpers for empty checks, EditText input and resource lookup. getStringByKey
 * depends on BaseApplication having set its static resources or context.
 */
package com.lornemex.common.util.string;

import android.content.res.Resources;
import android.text.Editable;
import android.widget.EditText;

import com.lornemex.common.application.BaseApplication;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        // Whitespace counts as content here, unlike in isValid, so " " is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * True when the string has non-blank content that is not the text "null" (any case), as a
     * server or String.valueOf(null) may produce.
     */
    public static boolean isValid(String str) {
        if (str == null) {
            return false;
        }
        // Example: "  NULL " trims to "NULL", which equals "null" ignoring case, so the result is
        // false; " " trims to "" and is also false.
        String trimmed = str.trim();
        return trimmed.length() > 0 && !"null".equalsIgnoreCase(trimmed);
    }

    /**
     * The EditText's text with leading and trailing whitespace removed; "" for a null view or
     * text.
     */
    public static String getEditTextText(EditText editText) {
        if (editText == null) {
            return "";
        }
        Editable text = editText.getText();
        // Trimmed, so input made only of spaces reads as "".
        return text == null ? "" : text.toString().trim();
    }

    /**
     * The string resource resId, formatted with args when any are given (Resources.getString).
     * Uses BaseApplication.resources, or the resources of BaseApplication.context when that is not
     * set yet; returns "" when neither is available.
     *
     * @throws Resources.NotFoundException if resId does not exist
     */
    public static String getStringByKey(int resId, Object... args) {
        // Prefers the cached Resources and falls back to those of the context.
        Resources res = BaseApplication.resources;
        if (res == null && BaseApplication.context != null) {
            res = BaseApplication.context.getResources();
        }
        if (res == null) {
            return "";
        }
        // Without args the plain getString is used, so a literal "%" in the resource is never read
        // as a format specifier.
        if (args == null || args.length == 0) {
            return res.getString(resId);
        }
        // Each element of args fills one placeholder; for example, "%1$d points" with 120 gives
        // "120 points".
        return res.getString(resId, args);
    }
}
