/*
 * Stand-in for Android-AlertView (com.bigkoo.alertview), written for this project from its call
 * sites. It is not the library's code.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the alert as an android.app.AlertDialog. Buttons are numbered as the listener sees them:
 * destructive buttons first, then the other buttons (0, 1, ...); the cancel button reports
 * {@link #CANCELPOSITION}. With at most two numbered buttons they become the dialog's positive
 * (index 0) and neutral (index 1) buttons and cancel becomes the negative button; with more they are
 * shown as a list. Any button closes the dialog. The dialog is built on the first show() and reused.
 */
public class AlertView {

    public enum Style {
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private View extView;
    private AlertDialog dialog;

    /**
     * style is ignored and every alert is the same dialog, whereas the library also has an
     * ActionSheet style that slides up from the bottom.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            for (String s : destructive) {
                buttons.add(s);
            }
        }
        if (others != null) {
            for (String s : others) {
                buttons.add(s);
            }
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /** Adds a view below the message (for example an input field). */
    public AlertView addExtView(View extView) {
        this.extView = extView;
        dialog = null;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (buttons.size() <= 2) {
            if (msg != null) {
                builder.setMessage(msg);
            }
            if (buttons.size() > 0) {
                builder.setPositiveButton(buttons.get(0), clickListener(0));
            }
            if (buttons.size() > 1) {
                builder.setNeutralButton(buttons.get(1), clickListener(1));
            }
        } else {
            // With more than two buttons the message is shown only as the title when there is no
            // title, and is dropped otherwise, while the library shows both above the button list;
            // AlertDialog shows no setItems list once a message is set.
            if (msg != null && title == null) {
                builder.setTitle(msg);
            }
            builder.setItems(buttons.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    notifyClick(which);
                }
            });
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, clickListener(CANCELPOSITION));
        }
        if (extView != null) {
            ViewParent parent = extView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(extView);
            }
            builder.setView(extView);
        }
        return builder.create();
    }

    private DialogInterface.OnClickListener clickListener(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                notifyClick(position);
            }
        };
    }

    private void notifyClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }
}
