/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), written for this project from its
 * call sites. It is not the library's code.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker shown as an android.app.DatePickerDialog. Confirming reports the picked day through
 * {@link OnTimeSelectListener#onTimeSelect(Date)}; the hour and minute are those of the date given
 * to setTime (or of the moment of construction), seconds are 0. Each show() opens a new dialog.
 */
public class TimePickerView {

    /**
     * Only YEAR_MONTH_DAY exists here, and the type given to the constructor never changes the
     * dialog. The library's enum also has modes with hour and minute wheels.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private String title;
    private int startYear;
    private int endYear;
    private final Calendar time = Calendar.getInstance();
    private boolean cancelable = true;
    private OnTimeSelectListener listener;
    private DatePickerDialog dialog;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Limits the selectable years to startYear..endYear (inclusive). */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** The date the picker opens on. */
    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
    }

    /** Wheel wrap-around of the original; the dialog picker has no such setting. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the platform DatePickerDialog, whereas the library shows its own wheel panel.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), 0);
                time.setTime(picked.getTime());
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime());
                }
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        if (startYear != 0 || endYear != 0) {
            Calendar min = Calendar.getInstance();
            min.clear();
            min.set(startYear, Calendar.JANUARY, 1);
            Calendar max = Calendar.getInstance();
            max.clear();
            max.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
            DatePicker picker = dialog.getDatePicker();
            picker.setMinDate(min.getTimeInMillis());
            picker.setMaxDate(max.getTimeInMillis());
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
