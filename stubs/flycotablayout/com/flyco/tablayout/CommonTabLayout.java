/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this project from its call sites.
 * It is not the library's code.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide tabs, one clickable TextView per {@link CustomTabEntity} (title as text,
 * icon above it). The selected tab is marked with View.setSelected(true). With the fragment form of
 * setTabData, the tab at index i shows fragment i in the given container.
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Fixed colours, unlike FlycoTabLayout, where the tab text colours come from XML attributes
     * and default to white and translucent white.
     */
    private static final int COLOR_SELECTED = Color.BLACK;
    private static final int COLOR_UNSELECTED = Color.GRAY;

    /**
     * Only the tab views are drawn; there is no indicator under the selected tab, unlike
     * FlycoTabLayout, which draws one.
     */
    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntities.clear();
        mTabEntities.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            mTabsContainer.addView(createTab(i),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    /** Same as setTabData(tabs), and tab i also shows fragments.get(i) in containerViewId. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments = fragments;
        setTabData(tabEntitys);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (!fragment.isAdded()) {
                ft.add(mContainerViewId, fragment);
            }
        }
        showCurrentFragment(ft);
        ft.commit();
    }

    /** Selects a tab without calling the listener. An index outside the tabs is ignored. */
    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= mTabEntities.size()) {
            return;
        }
        mCurrentTab = currentTab;
        updateTabSelection();
        if (mFragmentManager != null && mFragments != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            showCurrentFragment(ft);
            ft.commit();
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabEntities.size();
    }

    /** The TextView of one tab. */
    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    private View createTab(final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        String title = mTabEntities.get(position).getTabTitle();
        tab.setText(title == null ? "" : title);
        tab.setClickable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position);
            }
        });
        return tab;
    }

    private void onTabClicked(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            CustomTabEntity entity = mTabEntities.get(i);
            Drawable icon = loadIcon(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }

    private Drawable loadIcon(int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return getContext().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private void showCurrentFragment(FragmentTransaction ft) {
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == mCurrentTab) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
    }
}
