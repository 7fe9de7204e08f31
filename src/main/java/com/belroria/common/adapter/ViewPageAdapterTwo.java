/*
 * Supplies report pages, each a new BreathDataReportFragment that gets this adapter's public
 * fields plus its own position. Callers set those fields before the pager asks for pages. Because
 * FragmentPagerAdapter keeps fragments it has already made, later changes reach only fragments
 * created afterwards.
 */
package com.belroria.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belroria.fragment.homepage.breath.BreathDataReportFragment;
import com.belroria.net.bmc.data.BreathTreatRec;

public class ViewPageAdapterTwo extends FragmentPagerAdapter {
    public int number=-1;
    /**
     * The page count is 9 unless changed. The pager reads it through getCount, so a change takes
     * effect only after notifyDataSetChanged.
     */
    public int count=9;
    public boolean daLianSucceed=false;
    public boolean daLianSucceedReport=false;
    public String daLianServer_id=null;
    public BreathTreatRec treatRec=null;
    public long breathModelId;

    public ViewPageAdapterTwo(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        BreathDataReportFragment fragment = new BreathDataReportFragment();
        fragment.number=number;
        fragment.point=position;
        fragment.breathModelId=breathModelId;
        fragment.daLianSucceed=daLianSucceed;
        fragment.daLianSucceedReport=daLianSucceedReport;
        fragment.daLianServer_id=daLianServer_id;
        fragment.treatRec=treatRec;
        return fragment;
    }
    @Override
    public int getCount() {
        return count;
    }
}
