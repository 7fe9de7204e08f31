/*
 * Keeps one RadioButton checked among buttons at any depth. Every tracked button gets a shared
 * CheckedStateTracker, and mCheckedId records the current one. Buttons are found through a
 * hierarchy listener installed in init, which hooks subtrees added directly to the group;
 * onFinishInflate and check(int) catch any that listener missed. When the group toggles a button
 * itself it raises mProtectFromCheckedChange, so the tracker ignores that callback. Every real
 * change ends in setCheckedId, the only place the public listener is called. Ids are the lookup
 * key throughout, and findViewById searches the whole subtree, so button ids must be unique within
 * the group.
 */
package com.belroria.widget.radioGroupMore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that works like a RadioGroup, but also finds RadioButtons nested inside child
 * layouts at any depth. At most one of them is checked at a time; checking one unchecks the
 * previous one, whether it was tapped, checked through check(int) or set with setChecked(true).
 * The listener reports the id of the checked button, or -1 after clearCheck().
 * <p>
 * A RadioButton is picked up when it, or a layout holding it, is added directly to this group
 * (inflation adds whole subtrees, so XML children are covered). One added later to a nested
 * layout is picked up the first time check(int) is called with its id. Each tracked button has
 * its CompoundButton.OnCheckedChangeListener taken over by this group.
 */
public class MyRadioGroup extends LinearLayout {
    /**
     * -1 means nothing is checked.
     */
    private int mCheckedId = -1;
    /**
     * One shared instance installed on every tracked button; it routes taps and setChecked calls
     * into the group's state.
     */
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    /**
     * Set while this group changes buttons itself, so their callbacks do not re-enter.
     */
    private boolean mProtectFromCheckedChange = false;
    /**
     * The caller-facing listener; only setCheckedId calls it.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Installed as the real hierarchy listener in init; it hooks buttons, then forwards to any
     * listener a caller set.
     */
    private PassThroughHierarchyChangeListener mPassThroughListener;

    public MyRadioGroup(Context context) {
        super(context);
        init();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs in both constructors, so the hierarchy listener is in place before inflation adds the
     * XML children.
     */
    private void init() {
        mChildOnCheckedChangeListener = new CheckedStateTracker();
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        // super is needed because the override below only stores the listener inside the
        // pass-through one.
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }

    /**
     * A listener set here still gets its calls; this group keeps its own in front of it.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stored, not installed, so the group's own hooking still runs before the caller's
        // listener.
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are normally hooked as they are added; this catches any that were not.
        for (int i = 0; i < getChildCount(); i++) {
            // Hooking twice does no harm: the same tracker is set again, and a button already
            // recorded as checked is skipped.
            hookRadioButtons(getChildAt(i));
        }
    }

    /**
     * Checks the RadioButton with this id and unchecks the previous one. -1 clears the group.
     * Checking the id that is already checked does nothing and does not call the listener.
     */
    public void check(int id) {
        // A repeated id returns early. check(-1) on a group with nothing checked still reaches
        // setCheckedId and reports -1.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        if (mCheckedId != -1) {
            // The old button is unchecked first, under the protection flag, so the tracker never
            // reports an in-between state.
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            View view = findViewById(id);
            if (view instanceof RadioButton) {
                // This is where buttons added later into nested layouts get hooked.
                hookRadioButton((RadioButton) view);
            }
            // If id names no RadioButton, nothing is toggled, yet the id is still recorded and
            // reported below.
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    /**
     * Unchecks every button; the listener gets -1.
     */
    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * The single place that updates mCheckedId and notifies, so every path reports the same way.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    /**
     * findViewById searches this group's whole subtree, which is how nested buttons are reached by
     * id.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            // The flag is held only around setChecked; while it is set, the tracker returns at
            // once.
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    /**
     * Tracks child itself if it is a RadioButton, otherwise every RadioButton below it.
     */
    private void hookRadioButtons(View child) {
        // A RadioButton ends the descent; any other ViewGroup is searched child by child, to any
        // depth.
        if (child instanceof RadioButton) {
            hookRadioButton((RadioButton) child);
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void hookRadioButton(RadioButton button) {
        int id = button.getId();
        // A button without an id could not be reported or checked by id, so give it one.
        if (id == View.NO_ID) {
            // A fresh id from View.generateViewId, so the button can be reported and found like
            // any other.
            id = View.generateViewId();
            button.setId(id);
        }
        // Replaces whatever listener the button had; after hooking, the tracker is its only
        // listener.
        button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        // A button that arrives checked becomes the checked one, as in RadioGroup.
        if (button.isChecked() && id != mCheckedId) {
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            setCheckedId(id);
        }
    }

    private void unhookRadioButtons(View child) {
        // A removed button loses the tracker, so it no longer changes the group's state.
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                unhookRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Called with the group and the id of the newly checked button, or -1 when the group was
     * cleared.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The group's own setChecked calls land here and are ignored, which stops the
            // unchecking of the old button from re-entering this method.
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            if (!isChecked) {
                // Unchecking the checked button from outside leaves the group empty.
                if (id == mCheckedId) {
                    setCheckedId(-1);
                }
                return;
            }
            // A second button checked by a tap or by setChecked(true) unchecks the previous one
            // before the new id is reported.
            if (mCheckedId != -1 && mCheckedId != id) {
                setCheckedStateForView(mCheckedId, false);
            }
            setCheckedId(id);
        }
    }

    private class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener mOnHierarchyChangeListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children are hooked here; a view added to a nested layout reports to
            // that layout, not to this group.
            if (parent == MyRadioGroup.this) {
                hookRadioButtons(child);
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // As with adding: a removal from a nested layout is not seen here.
            if (parent == MyRadioGroup.this) {
                unhookRadioButtons(child);
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
