/*
 * Shows a ranking screen: a three-tab bar kept in step with a ViewPager of IntegralPaiHangFragment
 * pages, plus a header with the user's rank, score, nickname and avatar. setFly_ph_tab builds the
 * tabs and pages from mTitlesFly and links the tab bar and pager both ways. getSort fetches the
 * overall ranking, fills the whole header and passes the data to every page. getSomeSort fetches a
 * period ranking and updates only rank and score. Selecting a page decides which request runs, and
 * fragmentList is shared by setup, the adapter and getSort's callback.
 */
package com.belroria.common.activity.mine.jifen;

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
import com.belroria.entity.UserModel;
import com.torvalio.util.CheckUtil;
import com.belroria.fragment.mine.jifen.IntegralPaiHangFragment;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.SortData;
import com.belroria.utils.Common;
import com.belroria.widget.custom.integral.TabEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MineIntegralPaiActivity extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textView;

    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.fly_ph_tab)
    CommonTabLayout fly_ph_tab;
    @BindView(R.id.ph_change)
    ViewPager ph_change;
    @BindView(R.id.nc_tv)
    TextView nc_tv;
    @BindView(R.id.ph_tv)
    TextView ph_tv;
    @BindView(R.id.ph_jf_tv)
    TextView ph_jf_tv;
    @BindView(R.id.mine_head_imageview)
    ImageView mine_head_imageview;



    /**
     * The order of these titles fixes the page positions. Positions 0 and 1 are served by
     * getSomeSort and position 2 by getSort, as onPageSelected decides.
     */
    private String[] mTitlesFly = {"周排名", "月排名", "总排名"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//总排名周期标签
    /**
     * Filled in setFly_ph_tab and overwritten entry by entry in MyPagerAdapter.instantiateItem.
     * getSort's callback loops over it, so it must exist before a response arrives.
     */
    private ArrayList<Fragment> fragmentList;//总排名周期碎片


    /**
     * Only the back view is handled here. finishWithAnimation comes from BaseActivity.
     */
    @OnClick({R.id.back_title})
    public void onclck(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_integral_pai);
        UserModel.findByKey(UserModel.loginUser());

    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.paiHang));

        setFly_ph_tab();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // getSort(true) fills the header and all pages. Its callback reads fragmentList, so
        // setFly_ph_tab must have run before the response comes back.
        getSort(true);
    }

    //标签页设置
    private void setFly_ph_tab() {

        // fragmentList is replaced on each call, while mTabEntities is appended to. Each call
        // therefore adds three more tab entries.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < mTitlesFly.length; i++) {
            mTabEntities.add(new TabEntity(mTitlesFly[i]));
            // Tab i and page i get the same title, so the tab index and pager position match.
            fragmentList.add(IntegralPaiHangFragment.getInstance(mTitlesFly[i]));
        }
        ph_change.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        fly_ph_tab.setTabData(mTabEntities);
        // The two listeners link the views in both directions. Tab taps move the pager, and any
        // page change, by swipe or by tab, marks the tab.
        fly_ph_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ph_change.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ph_change.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fly_ph_tab.setCurrentTab(position);
                // Example: moving to position 2 re-runs the full getSort(true). Position 0 sends
                // type "1" and position 1 sends "2" to getSomeSort.
                if (position == 2) {//总积分

                    getSort(true);

                }
                if (position == 1 || position == 0) {//周月积分

                    getSomeSort("" + (position + 1));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

    }


    private void getSort(final boolean isZ) {
        httpService.getSort(new HttpCallback<HttpResult<SortData>>() {
            @Override
            public void onSuccess(HttpResult<SortData> sortDataHttpResult) {
                // Null data leaves every view and page unchanged. onError is empty too, so a
                // failed request changes nothing on screen.
                if (sortDataHttpResult.getData()!=null) {
                    if (isZ) {
                        ph_tv.setText("No." + sortDataHttpResult.getData().sortNum);
                        ph_jf_tv.setText(sortDataHttpResult.getData().score);
                        nc_tv.setText(sortDataHttpResult.getData().nickName);
                        String img = "";


                        // A full URL is used as is. Anything else is treated as a path and
                        // prefixed with Common.JiFenImageIcronUrl, so a value "a.png" becomes that
                        // base followed by "a.png".
                        if (CheckUtil.isURL(sortDataHttpResult.getData().headUrl)) {
                            img = sortDataHttpResult.getData().headUrl;
                        } else {
                            img = Common.JiFenImageIcronUrl + sortDataHttpResult.getData().headUrl;
                        }
                        // iconmr is shown while the image loads and if loading fails.
                        Picasso.with(MineIntegralPaiActivity.this)
                            .load(img)
                            .placeholder(R.drawable.iconmr)
                            .error(R.drawable.iconmr)
                            .into(mine_head_imageview);
                    }
                    // Every page receives the same SortData object, whatever its tab title. The
                    // cast relies on each entry being an IntegralPaiHangFragment.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        IntegralPaiHangFragment shouRuFragment = (IntegralPaiHangFragment) fragmentList.get(i);
                        shouRuFragment.setGoodsWxResList(sortDataHttpResult.getData());

                    }
                }
            }

            @Override
            public void onError(HttpException e) {

            }
        });
    }

    private void getSomeSort(String type) {
        httpService.getSomeSort(type, new HttpCallback<HttpResult<SortData>>() {
            @Override
            public void onSuccess(HttpResult<SortData> sortDataHttpResult) {
                // Returns early on null data. Unlike getSort, it never touches the nickname, the
                // avatar or the pages, so those keep the values from the last getSort.
                if (sortDataHttpResult.getData() == null) {
                    return;
                }
                ph_tv.setText("No." + sortDataHttpResult.getData().sortNum);
                ph_jf_tv.setText(sortDataHttpResult.getData().score);
            }

            @Override
            public void onError(HttpException e) {

            }
        });


    }












    //标签fragment适配器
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager can return a restored fragment
            // instead of the one getItem would supply. Storing it back keeps fragmentList pointing
            // at the fragments on screen, so getSort updates those.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }
    }





}
