/*
 * Screen with three statistics tabs over a five-page ViewPager that wraps around when swiped past
 * either end. Pages 1–3 hold the real fragments for tabs 0–2. Page 0 holds a second
 * StatistcaVtFragment, matching page 3. Page 4 holds a second StatistcalUseInfotmationFragment,
 * matching page 1. When a copy is selected, onPageSelected records the matching real page. A later
 * scroll-state change jumps there without animation, and a settled state syncs the tab strip with
 * the page. initHeader creates the fragment manager and tab list, which initWidget then fills, so
 * initHeader has to run first.
 */
package com.belroria.common.activity.home.breath;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.fragment.homepage.breath.StatistcaAhiFragment;
import com.belroria.fragment.homepage.breath.StatistcaVtFragment;
import com.belroria.fragment.homepage.breath.StatistcalUseInfotmationFragment;
import com.belroria.utils.Common;

import java.util.ArrayList;

public class BreathStatisticalInformationActivity extends BaseActivity {
    @BindView(R.id.bteath_statistcal_Tablayout)
    CommonTabLayout bteath_statistcal_Tablayout;
    @BindView(R.id.bteath_statistcal_ViewPager)
    ViewPager bteath_statistcal_ViewPager;

    /**
     * Page the pager should sit on once a scroll ends. For a copy page this is the real page it
     * mirrors, otherwise the selected page itself.
     */
    private int currentPosition = 0;
    private ArrayList<CustomTabEntity> mTabEntities;
    private FragmentManager manager;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    /**
     * Only back_title is bound to this handler, and it closes the screen with the base class's
     * animation.
     */
    @OnClick(R.id.back_title)
    public void onclck(View view) {

        switch (view.getId()) {

            case R.id.back_title:
                finishWithAnimation();
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_statistcal);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("统计信息");
        textViewtitle.setVisibility(View.VISIBLE);
        // Created here because initWidget hands it to the adapter, and mTabEntities must exist
        // before initWidget adds tabs to it.
        manager = getSupportFragmentManager();
        mTabEntities = new ArrayList<CustomTabEntity>();

    }

    @Override
    protected void initWidget() {


        // Tab order fixes the mapping: tab 0 is usage, tab 1 is pressure & AHI, tab 2 is tidal
        // volume & leak. These land on pages 1, 2 and 3.
        mTabEntities.add(new Tab("使用信息"));
        mTabEntities.add(new Tab("治疗压力&AHI"));
        mTabEntities.add(new Tab("潮气量&漏气量"));

        bteath_statistcal_Tablayout.setTabData(mTabEntities);
        bteath_statistcal_Tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {


                System.out.println("被挑选的--->" + position);


                // page 0 is a wrap-around copy, so tab n maps to page n + 1
                bteath_statistcal_ViewPager.setCurrentItem(position + 1);

            }

            @Override
            public void onTabReselect(int position) {
                System.out.println("onTabReselect--->" + position);
            }
        });
        bteath_statistcal_ViewPager.setAdapter(new MyAdpet(manager));
        bteath_statistcal_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Log.d("onPageSelected", "" + position);

                // By default the selected page is kept. The two compared positions are redirected
                // to pages 3 and 1, the real pages behind the copies.
                currentPosition = position;
                if (position == Common.one) {
                    currentPosition = 3;
                } else if (position == Common.FOUR) {
                    currentPosition = 1;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


                // When the state equals Common.one, the pager jumps to currentPosition without
                // animation. Because the copy and the real page show the same kind of fragment,
                // the jump does not visibly change the content.
                if (state == Common.one && bteath_statistcal_ViewPager != null) {
                    bteath_statistcal_ViewPager.setCurrentItem(currentPosition, false);
                }

                if (state == Common.TWO) {


                    Log.d("state", "" + bteath_statistcal_ViewPager.getCurrentItem());
                    // Copies map to the same tab as their real page. Pages 0 and 3 select tab
                    // Common.TWO, pages 1 and 4 select Common.one, and page 2 selects Common.ONE.
                    switch (bteath_statistcal_ViewPager.getCurrentItem()) {
                        case 0:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.TWO);

                            break;

                        case 1:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.one);

                            break;

                        case 2:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.ONE);

                            break;
                        case 3:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.TWO);
                            break;

                        case 4:
                            bteath_statistcal_Tablayout.setCurrentTab(Common.one);

                            break;
                    }


                }


            }
        });
        // Called after the adapter and listener are set, so any page change it causes goes through
        // the same selection and tab-sync logic as a swipe.
        bteath_statistcal_ViewPager.setCurrentItem(Common.ONE, true);

    }

    /**
     * Fragment instances are held by the activity and created in the adapter's constructor, so
     * getItem returns the same object for a given position on every call.
     */
    private StatistcalUseInfotmationFragment UseInfotmationFragment;


    private StatistcalUseInfotmationFragment UseInfotmationFragmentone;

    private StatistcaVtFragment vtFragment;
    private StatistcaVtFragment vtFragmentone;
    private StatistcaAhiFragment ahiFragment;

    /**
     * Page count comes from Common.FIVE while getItem handles positions 0 to 4. Any other position
     * returns null.
     */
    public class MyAdpet extends FragmentPagerAdapter {


        public MyAdpet(FragmentManager fm) {
            super(fm);
            UseInfotmationFragmentone = new StatistcalUseInfotmationFragment();
            UseInfotmationFragment = new StatistcalUseInfotmationFragment();
            ahiFragment = new StatistcaAhiFragment();
            vtFragment = new StatistcaVtFragment();
            vtFragmentone = new StatistcaVtFragment();

        }

        @Override
        public Fragment getItem(int position) {

            Fragment mFragment = null;
            switch (position) {
                case 0:
                    mFragment = vtFragmentone;
                    break;

                case 1:
                    mFragment = UseInfotmationFragment;
                    break;
                case 2:
                    mFragment = ahiFragment;
                    break;
                case 3:
                    mFragment = vtFragment;
                    break;

                case 4:
                    mFragment = UseInfotmationFragmentone;
                    break;
            }


            return mFragment;
        }

        @Override
        public int getCount() {
            return Common.FIVE;
        }


    }


}
