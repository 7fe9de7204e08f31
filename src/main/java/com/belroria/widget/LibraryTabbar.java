/*
 * Builds its whole content in addTabs: a container frame that takes all the space left above a
 * horizontal indicator bar, then every tab's fragment, added and hidden in one transaction. select
 * then swaps which fragment is visible, marks its indicator selected and records it in current,
 * which is -1 before any tab is shown. Clicks go to the listener first and otherwise call select.
 */
package com.belroria.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: the selected tab's fragment fills the space above a row of tab indicators.
 * Tapping an indicator first asks the listener, which may take the tap over by returning true.
 */
public class LibraryTabbar extends LinearLayout {

    public static class TabInfo {
        final View indicator;
        final Fragment fragment;

        public TabInfo(View indicator, Fragment fragment) {
            this.indicator = indicator;
            this.fragment = fragment;
        }
    }

    public interface OnTabPageChangeListener {
        boolean onPageSelected(int position, Fragment fragment);
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabPageChangeListener listener;
    private int current = -1;

    public LibraryTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnTabPageChangeListener(OnTabPageChangeListener listener) {
        this.listener = listener;
    }

    public void addTabs(List<TabInfo> tabInfos, FragmentManager fm, int startPosition) {
        fragmentManager = fm;
        FrameLayout container = new FrameLayout(getContext());
        // FragmentTransaction.add needs a container id, so the frame gets a freshly generated view
        // id.
        container.setId(View.generateViewId());
        // Height 0 with weight 1 lets the frame fill whatever height the bar does not use.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabInfos.size(); i++) {
            final TabInfo tab = tabInfos.get(i);
            // Numbered from the tabs already held, so a second addTabs call would continue after
            // the first call's tabs.
            final int position = tabs.size();
            tabs.add(tab);
            bar.addView(tab.indicator, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tab.indicator.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true return from the listener leaves the current tab and the indicators as
                    // they are.
                    if (listener != null && listener.onPageSelected(position, tab.fragment)) {
                        return;
                    }
                    select(position);
                }
            });
            ft.add(container.getId(), tab.fragment);
            // Every fragment is created but hidden; only select decides which one shows.
            ft.hide(tab.fragment);
        }
        ft.commit();
        // Committed after the add transaction on the same manager, so the show is applied after
        // the fragments exist. An out-of-range startPosition shows no tab at all.
        select(startPosition);
    }

    private void select(int position) {
        // Reselecting the shown tab does nothing; for example, with tab 0 shown, select(2) hides
        // 0, shows 2 and sets current to 2.
        if (position == current || position < 0 || position >= tabs.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (current >= 0) {
            ft.hide(tabs.get(current).fragment);
            tabs.get(current).indicator.setSelected(false);
        }
        ft.show(tabs.get(position).fragment);
        tabs.get(position).indicator.setSelected(true);
        ft.commit();
        current = position;
    }
}
