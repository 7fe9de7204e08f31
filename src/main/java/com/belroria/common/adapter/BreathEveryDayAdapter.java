/*
 * Builds a new fragment on every getItem call; FragmentPagerAdapter calls getItem only when its
 * FragmentManager holds no fragment for that page yet.
 */
package com.belroria.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belroria.fragment.homepage.breath.BreathEveryDayFragment;

/**
 * Seven pages of daily charts, each a new BreathEveryDayFragment that learns its index through
 * point.
 */
public class BreathEveryDayAdapter extends FragmentPagerAdapter {

    public BreathEveryDayAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BreathEveryDayFragment fragment = new BreathEveryDayFragment();
        // Set before the fragment is returned, so the field is in place before the pager attaches
        // the fragment.
        fragment.point = position;
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed count, so point always falls in 0 to 6.
        return 7;
    }
}
