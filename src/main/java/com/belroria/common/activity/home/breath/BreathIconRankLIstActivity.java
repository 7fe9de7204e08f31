/*
 * Shows a ranking screen with three tabs, for week, month and total, each tied to its own
 * fragment. initHeader sets up the title bar and creates the two lists. initWidget fills them in
 * matching order and hands both to the tab layout, which swaps the fragment at the selected index
 * into the Breath_Rank_Fl container.
 */
package com.belroria.common.activity.home.breath;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.fragment.homepage.breath.BreathRankMonthFragment;
import com.belroria.fragment.homepage.breath.BreathRankTotalFragment;
import com.belroria.fragment.homepage.breath.BreathRankWeekFragment;

import java.util.ArrayList;

public class BreathIconRankLIstActivity extends BaseActivity {

    @BindView(R.id.Bteath_Rank_Tablayout)
    CommonTabLayout Bteath_Rank_Tablayout;
    private ArrayList<Fragment> arrayListFragment;
    private ArrayList<CustomTabEntity> RankTabEntities;


    /**
     * Only back_title is handled; it closes the screen through finishWithAnimation.
     */
    @OnClick({R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {

            case R.id.back_title:
                finishWithAnimation();

                break;
        }
    }

    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_icon_rank_list);

    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("排行榜");
        textViewtitle.setVisibility(View.VISIBLE);
        arrayListFragment = new ArrayList<>();
        RankTabEntities = new ArrayList<>();

    }

    /**
     * Tab entries and fragments are paired by position, so adding or reordering entries in one
     * list needs the same change in the other. Both lists must already exist from initHeader.
     */
    @Override
    protected void initWidget() {
        RankTabEntities.add(new Tab("周排名"));
        RankTabEntities.add(new Tab("月排名"));
        RankTabEntities.add(new Tab("总排名"));

        arrayListFragment.add(new BreathRankWeekFragment());
        arrayListFragment.add(new BreathRankMonthFragment());
        arrayListFragment.add(new BreathRankTotalFragment());

        // Passing this activity and the container id lets CommonTabLayout manage the fragments
        // itself; no pager is involved.
        Bteath_Rank_Tablayout.setTabData(RankTabEntities, this, R.id.Breath_Rank_Fl, arrayListFragment);
    }


}
