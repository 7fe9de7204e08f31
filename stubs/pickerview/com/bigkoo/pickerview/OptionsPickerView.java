/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), written for this project from its
 * call sites. It is not the library's code.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Up to three option columns shown as android.widget.NumberPicker columns in an
 * android.app.AlertDialog. When linked, column 2 shows options2.get(i1) and column 3 shows
 * options3.get(i1).get(i2), and changing a column resets the columns after it to 0; when not
 * linked, column 2 shows options2.get(0) and column 3 options3.get(0).get(0). The positive button
 * reports the three selected indexes (0 for a column with no options). Option text is
 * {@link IPickerViewData#getPickerViewText()} when implemented, else toString().
 * The columns have the tags "options1", "options2" and "options3".
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;
    private String title;
    private boolean cyclic1;
    private boolean cyclic2;
    private boolean cyclic3;
    private int select1;
    private int select2;
    private int select3;
    private OnOptionsSelectListener listener;

    private AlertDialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
    }

    /** The indexes the columns open on; out-of-range values are clamped. */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.select1 = option1;
        this.select2 = option2;
        this.select3 = option3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a system AlertDialog with OK and Cancel buttons around NumberPicker columns. The
     * library instead draws its own wheel panel over the activity window.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        picker1 = newColumn(columns, "options1");
        picker2 = newColumn(columns, "options2");
        picker3 = newColumn(columns, "options3");

        fill(picker1, options1, select1, cyclic1);
        fillColumn2(select2);
        fillColumn3(select3);

        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillColumn2(0);
                    fillColumn3(0);
                }
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillColumn3(0);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(columns)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (title != null) {
            builder.setTitle(title);
        }
        dialog = builder.create();
        dialog.show();
    }

    private NumberPicker newColumn(LinearLayout parent, String tag) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void fillColumn2(int select) {
        int i1 = linkage ? picker1.getValue() : 0;
        fill(picker2, options2 != null && i1 < options2.size() ? options2.get(i1) : null, select, cyclic2);
    }

    private void fillColumn3(int select) {
        int i1 = linkage ? picker1.getValue() : 0;
        int i2 = linkage ? picker2.getValue() : 0;
        List<T> items = null;
        if (options3 != null && i1 < options3.size()) {
            ArrayList<ArrayList<T>> level = options3.get(i1);
            if (level != null && i2 < level.size()) {
                items = level.get(i2);
            }
        }
        fill(picker3, items, select, cyclic3);
    }

    private void fill(NumberPicker picker, List<T> items, int select, boolean cyclic) {
        if (items == null) {
            items = Collections.emptyList();
        }
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = label(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(select, labels.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
        picker.setVisibility(items.isEmpty() && picker != picker1 ? View.GONE : View.VISIBLE);
    }

    private static String label(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }
}
