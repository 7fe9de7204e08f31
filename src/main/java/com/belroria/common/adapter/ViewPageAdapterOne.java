/*
 * Supplies seven pages, each a new BreathEveryDayOneFragment that learns its page index through
 * point. FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet.
 */
package com.belroria.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belroria.fragment.homepage.breath.BreathEveryDayOneFragment;

public class ViewPageAdapterOne extends FragmentPagerAdapter {

    public ViewPageAdapterOne(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BreathEveryDayOneFragment fragment = new BreathEveryDayOneFragment();
        fragment.point = position;
        return fragment;
    }

    @Override
    public int getCount() {
        return 7;
    }
}
