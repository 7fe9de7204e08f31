/*
 * Supplies a ViewPager with three fragment pages: home at position 0, record at 1 and mine at 2.
 * Each page fragment is created once in the constructor, and getItem hands back that same instance
 * for its position.
 */
package com.belroria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belroria.fragment.homepage.HomeFragment;
import com.belroria.fragment.mine.MeFragment;
import com.belroria.fragment.record.RecordFragment;
import com.belroria.fragment.service.ServiceFragment;

public class ViewpagerAdapter extends FragmentPagerAdapter {

    private RecordFragment fragmentJiLu;
    private HomeFragment fragmentShouYe;
    private ServiceFragment fragmentFuWu;
    private MeFragment fragmentWoDe;
    public ViewpagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentJiLu = new RecordFragment();
        fragmentShouYe = new HomeFragment();
        fragmentWoDe = new MeFragment();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = fragmentShouYe;
                break;
            case 1:
                fragment = fragmentJiLu;
                break;
            case 2:
                fragment = fragmentWoDe;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem; any position outside 0–2 falls through the
        // switch and returns null.
        return 3;
    }
}
