/*
 * Shows the score record screen: a titled header with a back button and a ListView fed from a list
 * of strings. initHeader sets up the header and fills arrayList with 15 empty strings, and
 * initWidget wraps that list in a CommonAdapter and attaches it. initHeader therefore has to run
 * before initWidget, or the adapter gets a null list. A click on back_title finishes the activity
 * with its exit animation.
 */
package com.belroria.common.activity.home.breath;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;

import java.util.ArrayList;

public class BreathBoardScoreRecordActivity extends BaseActivity{
    @BindView(R.id.breath_board_scorerecord_Listview)
    ListView breath_board_scorerecord_Listview;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    /**
     * Bound by the binder to back_title only, though the switch still checks the id.
     */
    @OnClick(R.id.back_title)
    public void onclck(View view){
        switch (view.getId()){
            case R.id.back_title:
                finishWithAnimation();
                break;
        }

    }
    private ArrayList<String> arrayList;
    private CommonAdapter commonAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_board_scorerecord);
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("评分记录");
        textViewtitle.setVisibility(View.VISIBLE);
        arrayList = new ArrayList<>();
        // Fifteen entries give the list fifteen rows.
        for (int i=0;i<15;i++){
            arrayList.add("");
        }
    }

    @Override
    protected void initWidget() {
        commonAdapter = new CommonAdapter(this, R.layout.breath_board_scorerecord_items_one, arrayList) {
            @Override
            public void conver(ViewHolder helper, Object item) {

            }
        };
        breath_board_scorerecord_Listview.setAdapter(commonAdapter);
    }
}
