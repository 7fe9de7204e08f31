/*
 * Extends the flyco tab row so its listener sees every tap as a selection, and so the first tab's
 * title can carry a second line. setTabData hands the entities to the base class and keeps its own
 * copy, from which showJiFenText reads the first title. setJiFenText stores the balance and
 * redraws through the same method. Both setTabData and setJiFenText end in showJiFenText, so
 * whichever runs last writes the combined text and the call order does not matter.
 * setOnTabSelectListener wraps the caller's listener instead of passing it down unchanged.
 */
package com.belroria.widget.custom.integral;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * The points-shop tab row. Its tabs act as buttons that open a screen, so a tap on the tab that is
 * already selected is reported through onTabSelect too (flyco only reports it as a reselect, which
 * would make the first tab dead until another one is tapped). setJiFenText shows the points balance
 * under the first tab's title.
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    /**
     * Copy of the entities last given to setTabData; only index 0 is ever read, for its title.
     */
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    /**
     * Last value passed to setJiFenText; null until then.
     */
    private String jiFenText;

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // Runs before showJiFenText, so getTitleView(0) is asked about the tabs just set.
        super.setTabData(tabEntitys);
        // A copy: callers may clear and reuse the list they passed in.
        tabs.clear();
        tabs.addAll(tabEntitys);
        // Reapplies any balance stored earlier to the newly set first tab.
        showJiFenText();
    }

    @Override
    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        // A null listener is passed straight down rather than wrapped, because a wrapper around
        // null would throw on the first tap.
        if (listener == null) {
            super.setOnTabSelectListener(null);
            return;
        }
        super.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                listener.onTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                // The repeat tap is forwarded as onTabSelect, so the caller cannot tell a repeat
                // tap from a new one.
                listener.onTabSelect(position);
            }
        });
    }

    /**
     * Shows the balance as a second line of the first tab; null or empty shows the title alone.
     * Kept across later setTabData calls.
     */
    public void setJiFenText(String text) {
        this.jiFenText = text;
        showJiFenText();
    }

    private void showJiFenText() {
        // Before any setTabData there is no title to combine with, so the balance is only stored.
        if (tabs.isEmpty()) {
            return;
        }
        TextView titleView = getTitleView(0);
        // Without a title view nothing is written; the stored balance is applied on the next call.
        if (titleView == null) {
            return;
        }
        String title = tabs.get(0).getTabTitle();
        if (title == null) {
            title = "";
        }
        // Example: title "Shop" with balance "120" gives "Shop\n120"; with null or "" the view
        // shows just "Shop".
        if (jiFenText == null || jiFenText.length() == 0) {
            titleView.setText(title);
        } else {
            titleView.setText(title + "\n" + jiFenText);
        }
    }
}
