/*
 * Lazily created singleton with no state of its own; each buildDialog call makes a fresh dialog.
 */
package com.belroria.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Builds and shows the plain dialogs that DialogUtil fills with its own layouts. DialogUtil never
 * calls show() itself, so buildDialog shows the dialog before returning it.
 */
public class UIDialogUtil {
    private static UIDialogUtil instance;

    public static UIDialogUtil getInstance() {
        if (instance == null) {
            instance = new UIDialogUtil();
        }
        return instance;
    }

    /**
     * A title-less Dialog whose content is the given view. The flag decides both back-key and
     * outside-touch cancelling. Nothing is shown when the activity is already finishing.
     */
    public Dialog buildDialog(Activity activity, View contentView, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // A window feature must be requested before content is set, or Android throws, so this
        // order is fixed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        // Returned even when not shown, so the caller can still hold or dismiss it without a null
        // check.
        return dialog;
    }
}
