/*
 * Shows the breathing board's two pages, score record and trend, as fragments that a bottom tab
 * layout switches inside fl_change. initHeader builds the fragments and tab icons in matching
 * order, hands both to the tab layout, and then picks the starting page from the "diyiye" extra
 * sent by BreathBoardActivity.
 */
package com.belroria.common.activity.home.breath;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.fragment.homepage.breath.BreathBoardScoreRecordFragment;
import com.belroria.fragment.homepage.breath.BreathBoardTrendFragment;

import java.util.ArrayList;

/**
 * 呼吸看板
 */

public class BreathBoardActivityOne extends BaseActivity{
    @BindView(R.id.bteath_statistcal_Tablayout_board)
    CommonTabLayout bteath_statistcal_Tablayout_board;//底部tablayout

    @BindView(R.id.fl_change)//底部frameLayout
    FrameLayout fl_change;
    @BindView(R.id.fl_change_one)//底部frameLayout
    FrameLayout fl_change_one;

    /**
     * Fragments are added in the same order as the tab icons, so tab i shows mFragments.get(i): 0
     * is the score record and 1 the trend.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();//本页fragment
    private ArrayList<CustomTabEntity> mTabEntities;//本页底部tablayout
    private BreathBoardTrendFragment breathBoardTrendFragment=new BreathBoardTrendFragment();
    private BreathBoardScoreRecordFragment breathBoardScoreRecordFragment=new BreathBoardScoreRecordFragment();
    private static int yeShu=7894;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_board_one);



    }

    @Override
    protected void initHeader() {
        intent=getIntent();


        mTabEntities=new ArrayList<>();
        mFragments.add(breathBoardScoreRecordFragment);
        mFragments.add(breathBoardTrendFragment);
        mTabEntities.add(new TabEveryDay(null,R.drawable.osa_historyrecord_selected,R.drawable.osa_historyrecord_unselected));
        mTabEntities.add(new TabEveryDay(null,R.drawable.osa_usetrend_selected,R.drawable.osa_usetrend_unselected));
        // Passing this activity and the fl_change id lets the tab layout add and swap the
        // fragments itself; the listener below adds no behaviour.
        bteath_statistcal_Tablayout_board.setTabData(mTabEntities, this, R.id.fl_change, mFragments);


        bteath_statistcal_Tablayout_board.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        if(intent !=null) {
            // A missing extra defaults to 1: 0 selects the score-record tab, and any other value,
            // that default included, selects the trend tab.
            int cankao=intent.getIntExtra("diyiye",1);
            if (cankao==0){
                bteath_statistcal_Tablayout_board.setCurrentTab(0);
            }else {
                bteath_statistcal_Tablayout_board.setCurrentTab(1);
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
