/*
 * Shows daily ventilator data on two pagers, each driven by its own tab strip. The top pager uses
 * ViewPageAdapterOne, and its CommonTabLayout is kept in step in both directions: a tab tap moves
 * the pager, and a finished swipe moves the tab. The lower pager shows one BreathEveryDayFragment
 * per metric under a SlidingTabLayout labelled from the title array. initHeader creates the lists
 * that initWidget fills, so it must run first.
 */
package com.belroria.common.activity.home.breath;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.adapter.BreathEveryDayAdapter;
import com.belroria.common.adapter.ViewPageAdapter;
import com.belroria.common.adapter.ViewPageAdapterOne;
import com.belroria.fragment.homepage.breath.BreathEveryDayFragment;
import com.belroria.utils.Common;

import java.util.ArrayList;

//每日数据界面
public class BreathGrEveryDayActivity extends BaseActivity {


    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.everyDay_viewPage_two)
    ViewPager everyDay_viewPage_two;
    @BindView(R.id.everyDay_viewPage)
    ViewPager everyDay_viewPage;
    @BindView(R.id.bteath_statistcal_Tablayout)
    CommonTabLayout bteath_statistcal_Tablayout;
    @BindView(R.id.bteath_statistcal_Tablayout_everyday)
    SlidingTabLayout bteath_statistcal_Tablayout_everyday;
    /**
     * Adapter for the lower pager, built over arrayListFragment.
     */
    private ViewPageAdapter viewPageAdapter;
    private FragmentManager manager;
    /**
     * Tab entries for the top strip, filled in initWidget before setTabData.
     */
    private ArrayList<CustomTabEntity> customTabEntities;
    /**
     * Fragments for the lower pager; setArrayListFragment tags each with its index.
     */
    private ArrayList<BreathEveryDayFragment> arrayListFragment;
    private BreathEveryDayAdapter breathEveryDayAdapter;
    @OnClick({R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bteath_gprs_everyday);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("每日数据");
        textViewtitle.setVisibility(View.VISIBLE);
        manager = getSupportFragmentManager();
        customTabEntities = new ArrayList<>();
        arrayListFragment = new ArrayList<>();
    }

    @Override
    protected void initWidget() {
        // Adds 7 minus Common.one entries, each with no title and two drawables.
        for (int i = Common.one; i < 7; i++) {
            customTabEntities.add(new TabEveryDay(null, R.drawable.select_on, R.drawable.selete_off));
        }
        bteath_statistcal_Tablayout.setTabData(customTabEntities);

        // A tab tap moves the top pager to the same position.
        bteath_statistcal_Tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                everyDay_viewPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        breathEveryDayAdapter = new BreathEveryDayAdapter(manager);
        everyDay_viewPage.setAdapter(new ViewPageAdapterOne(manager));
        everyDay_viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // Syncs the tab only when the scroll state equals Common.TWO. It maps pager items 0 to
            // 6 onto tabs through the Common constants, and any other item leaves the tab
            // unchanged.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == Common.TWO) {
                    switch (everyDay_viewPage.getCurrentItem()) {
                        case 0:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.one);
                            break;
                        case 1:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.ONE);
                            break;
                        case 2:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.TWO);
                            break;
                        case 3:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.THREE);
                            break;
                        case 4:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.FOUR);
                            break;
                        case 5:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.FIVE);
                            break;
                        case 6:
                            bteath_statistcal_Tablayout.setCurrentTab(6);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Seven labels for the lower tab strip, in pager order.
        String[] title = {"使用时间", "潮气量", "呼吸频率", "分钟通气量", "AHI", "血氧", "脉搏"};
        // Starts at Common.one, like the tab loop, so the fragment count is 7 minus Common.one.
        for (int i = Common.one; i < 7; i++) {
            arrayListFragment.add(new BreathEveryDayFragment());
        }
        viewPageAdapter = new ViewPageAdapter(manager, arrayListFragment);
        bteath_statistcal_Tablayout_everyday.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The adapter must be set before setViewPager, because the tab strip builds its tabs from
        // the pager's adapter.
        everyDay_viewPage_two.setAdapter(viewPageAdapter);
        bteath_statistcal_Tablayout_everyday.setViewPager(everyDay_viewPage_two, title);
        setArrayListFragment();
    }

    /**
     * Sets each fragment's point to its list index, starting from Common.one. It runs after the
     * adapter is built but on the same fragment objects, so the pager sees the values.
     */
    private void setArrayListFragment() {
        for (int i = Common.one; i < arrayListFragment.size(); i++) {
            arrayListFragment.get(i).point = i;
        }
        Log.d("--->", "setArrayListFragment");
    }

}
