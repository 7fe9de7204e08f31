/*
 * Shows one past test record as a three-column grid. initHeader sets the title bar and keeps the
 * launching intent and a DataServerOther helper. initWidget uses both of these, so it must run
 * afterwards. initWidget builds the grid over the data list and requests the record named by the
 * "ParametersReportId" extra. On a successful response, getHistory refills data in place through
 * serverOther and tells the adapter to redraw.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.adapter.MultipleItemQuickAdapter;
import com.belroria.net.bmc.data.BreathDaLianDataShenFenZhengJiLu;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.DataServerOther;
import com.belroria.utils.MultipleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：历史测试记录 单条数据展示
 */

public class MineParametersDetailednessActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    //body
    @BindView(R.id.mine_rclerview_parameters_detailedness)
    RecyclerView mine_rclerview_parameters_detailedness;
    private Intent intent;
    private List<MultipleItem> data;
    private MultipleItemQuickAdapter multipleItemAdapter;
    private DataServerOther serverOther;
    /**
     * Holds -1 when the intent carries no report id.
     */
    private long id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_parameters_detailedness);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("参数详情");
        textViewtitle.setVisibility(View.VISIBLE);
        intent = getIntent();
        serverOther = new DataServerOther();
    }

    @Override
    protected void initWidget() {
        // The same list instance is passed to the adapter and read by the span lookup. Refilling
        // it in place and notifying the adapter is enough to update the grid.
        data = new ArrayList<>();
        multipleItemAdapter = new MultipleItemQuickAdapter(this, data);
        // Each row has 3 spans. An item with span size 3 fills a whole row, while items with span
        // size 1 sit three to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mine_rclerview_parameters_detailedness.setLayoutManager(manager);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The span size comes from each item, so it has to fall between 1 and 3 to fit the
                // grid.
                return data.get(position).getSpanSize();
            }
        });
        mine_rclerview_parameters_detailedness.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = (MultipleItem) data.get(position);
            }
        });
        mine_rclerview_parameters_detailedness.setAdapter(multipleItemAdapter);
        /**
         * 展示单条历史数据
         */
        if (intent != null) {
            // Returns -1 when the extra is missing, and in that case no request is made.
            id = intent.getLongExtra("ParametersReportId", -1);
            if (id != -1) {
                // The id is sent as its decimal string, so 42 becomes "42".
                getHistory(String.valueOf(id));
            }
        }
    }

    @OnClick(R.id.back_title)
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    /**
     * 展示单条历史数据
     */
    private void getHistory(String id) {
        httpService.getHistoryOneTiao(id, new HttpCallback<HttpResultBreathOther<BreathDaLianDataShenFenZhengJiLu>>() {
            @Override
            public void onError(HttpException e) {
                // A failed request is only printed, and the grid keeps whatever it held before.
                System.out.println("getHistory onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther<BreathDaLianDataShenFenZhengJiLu> result) {
                System.out.println("getHistory onSuccess--->" + result.getMsg());
                // A response with null data leaves the current list untouched.
                if (result.getData() != null) {
                    // The list is cleared first so that a repeated response replaces the rows
                    // instead of adding to them.
                    data.clear();
                    BreathDaLianDataShenFenZhengJiLu jiLu = result.getData();
                    serverOther.getMineParametersDetailednessDataOne(jiLu, data);
                    multipleItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
