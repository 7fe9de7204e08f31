/*
 * Shows Android toasts on the application context from BaseApplication, taking either a string
 * resource id formatted with arguments by StringUtils or a ready string. The overloads without
 * showtime default the duration to Toast.LENGTH_SHORT.
 */
package com.torvalio.util;

import android.widget.Toast;

import com.lornemex.common.application.BaseApplication;
import com.lornemex.common.util.string.StringUtils;

public class ToastUtil {
    /**
     * Showtime is passed straight through as the Toast duration.
     */
    public static void showToast(int showtime, int Stringid, Object... object) {
        Toast.makeText(BaseApplication.context, StringUtils.getStringByKey(Stringid, object), showtime).show();
    }

    public static void showToast(int Stringid, Object... object) {
        Toast.makeText(BaseApplication.context, StringUtils.getStringByKey(Stringid, object), Toast.LENGTH_SHORT).show();
    }

    public static void showStringToast(int showtime, String showstring) {
        Toast.makeText(BaseApplication.context, showstring, showtime).show();
    }

    public static void showStringToast(String showstring) {
        Toast.makeText(BaseApplication.context, showstring, Toast.LENGTH_SHORT).show();
    }
}
