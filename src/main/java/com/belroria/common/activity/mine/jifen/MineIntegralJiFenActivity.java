/*
 * Shows the user's points screen: a header, the remaining points balance, a two-entry action tab
 * row, and a two-page pager of IntegralShouRuFragment kept in step with a second tab row.
 * initHeader builds both tab rows before it requests the balance, so fragmentList exists when the
 * response is handed to each page. The balance is fetched again on every onRestart. The first
 * action tab opens MineIntegraLTiXian with the balance text, and the second closes this screen.
 */
package com.belroria.common.activity.mine.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import com.belroria.fragment.mine.jifen.IntegralShouRuFragment;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.JiFenMIngXi;
import com.belroria.widget.custom.integral.TabEntity;

import java.util.ArrayList;

/**
 * description：我的积分
 */

public class MineIntegralJiFenActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.tl_1)
    com.belroria.widget.custom.integral.CommonTabLayout tl_1;
    @BindView(R.id.remScores_tv)
    TextView remScores_tv;
    //返回
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.fly_jifen_tab)
    CommonTabLayout fly_jifen_tab;
    @BindView(R.id.pa_change)
    ViewPager pa_change;

    private String[] mTitles = {"提现", "兑换"};
    private String[] mTitlesFly = {"收入", "支出"};
    /**
     * Shared by both tab rows: filled for tl_1, then cleared and refilled for fly_jifen_tab.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> fragmentList;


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
        setContentView(R.layout.activity_mine_integral_integral);
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.integral));
        // Order matters: setFly_jifen_tab creates fragmentList, which the balance callback loops
        // over.
        setTl_1();
        setFly_jifen_tab();
        getIntegralParticulars();
    }


    /**
     * 设置tab
     */
    private void setTl_1() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        tl_1.setTabData(mTabEntities);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("onTabSelect--->" + position + "");

                Intent intent;
                // Position 1 closes this screen itself, leaving c null, so only position 0 starts
                // a new activity.
                Class<MineIntegraLTiXian> c = null;
                switch (position) {
                    case 0:
                        c = MineIntegraLTiXian.class;
                        break;
                    case 1:
                        finishWithAnimation();
                        break;
                }
                if (c != null) {
                    intent = new Intent(MineIntegralJiFenActivity.this, c);
                    // Sends the balance as currently displayed, so it reflects the last successful
                    // request.
                    intent.putExtra("remScores_tv", remScores_tv.getText().toString() + "");
                    startActivityWithAnimation(intent);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

        });
    }

    /**
     * 设置另一个tab
     */
    private void setFly_jifen_tab() {
        fragmentList = new ArrayList<>();
        mTabEntities.clear();
        // One tab entry and one page fragment per mTitlesFly title, so tab index i and page index
        // i match.
        for (int i = 0; i < mTitlesFly.length; i++) {
            mTabEntities.add(new TabEntity(mTitlesFly[i]));
            fragmentList.add(IntegralShouRuFragment.getInstance(mTitlesFly[i]));
        }
        pa_change.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        fly_jifen_tab.setTabData(mTabEntities);
        // The tab listener moves the pager and the page listener below moves the tab, so both stay
        // in step whether the user taps or swipes.
        fly_jifen_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pa_change.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        pa_change.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                fly_jifen_tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 获取积分接口
     */
    private void getIntegralParticulars() {
        // Requests with argument "2"; on success it shows remScores and hands the whole response
        // to each page fragment, while errors are ignored.
        httpService.getIntegralParticulars(2 + "", new HttpCallback<HttpResult<JiFenMIngXi>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<JiFenMIngXi> jiFenMIngXiHttpResult) {
                JiFenMIngXi data = jiFenMIngXiHttpResult.getData();
                if (data != null) {
                    remScores_tv.setText(data.remScores);
                    // The cast relies on fragmentList holding only IntegralShouRuFragment, as
                    // setFly_jifen_tab fills it.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        IntegralShouRuFragment fragment = (IntegralShouRuFragment) fragmentList.get(i);
                        fragment.setGoodsWxResList(data);
                    }
                }
            }
        });
    }

    /**
     * Refreshes the balance and the pages each time the user returns, for example from the
     * withdrawal screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getIntegralParticulars();

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * The FragmentManager may return a fragment it already holds, such as one restored after
         * recreation, instead of calling getItem; storing it back makes fragmentList point at the
         * fragments actually shown, so setGoodsWxResList reaches them.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }

    }
}
