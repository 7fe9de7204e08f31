/*
 * Shows usage during a follow-up period as a three-column grid of MultipleItem rows, built from
 * two requests made one after the other. The first request fetches the follow-up record named by
 * the intent's "niMaId" extra and stores it in outXiangQing. That record's before and after values
 * become the start and end of a statistics request for the device number held by CoumMineCunData.
 * When the second request succeeds, the grid list is cleared and rebuilt by DataServerOther from
 * both the stored record and the statistics, and then the adapter redraws. initWidget relies on
 * initHeader having already assigned intent and serverOther.
 */
package com.belroria.common.activity.home.breath;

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
import com.belroria.net.bmc.data.BreathDaLianSuiFangOutXiangQing;
import com.belroria.net.bmc.data.StatisticalOtherData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.Common;
import com.belroria.utils.CoumMineCunData;
import com.belroria.utils.DataServer;
import com.belroria.utils.DataServerOther;
import com.belroria.utils.MultipleItem;

import java.util.List;

/**
 * 随访期间使用记录*/

public class BreathGPRSVisitUseReportActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.rclerview_gprs_visit_use_report)
    RecyclerView rclerview_gprs_visit_use_report;
    /**
     * Set in initHeader; when it is null, initWidget shows the default list and makes no request.
     */
    private Intent intent;
    private DataServerOther serverOther;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_gprs_visit_use_report);
    }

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
    private MultipleItemQuickAdapter multipleItemAdapter;
    private List<MultipleItem> data;

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("随访期间使用记录");
        textViewtitle.setVisibility(View.VISIBLE);
        intent = getIntent();
        serverOther = new DataServerOther();
    }

    @Override
    protected void initWidget() {
        // Default rows stay on screen until the statistics request succeeds; the span lookup below
        // reads this list on each call.
        data = DataServer.getBreathGprsVisitUseReport();
        multipleItemAdapter=new MultipleItemQuickAdapter(BreathGPRSVisitUseReportActivity.this,data);
        // Three columns, so an item with span size 3 fills a row and three items of span size 1
        // share one.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rclerview_gprs_visit_use_report.setLayoutManager(manager);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return data.get(position).getSpanSize();
            }
        });
        rclerview_gprs_visit_use_report.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = data.get(position);
            }
        });
        rclerview_gprs_visit_use_report.setAdapter(multipleItemAdapter);

        if (intent != null) {
            String niMaId = intent.getStringExtra("niMaId");
            getServer(niMaId);
        }
    }
    /**
     * Written by the first callback and read by the second, which is only started after this has
     * been set to a non-null record.
     */
    private BreathDaLianSuiFangOutXiangQing outXiangQing;


    /**
     * 随访和出院页面
     */
    private void getServer(String id) {
        // A failure here ends the chain, so the statistics request is never made and the default
        // rows remain.
        httpService.getSuiFangOutUse(id, new HttpCallback<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("breathDaLianSuiFangOutXiangQingHttpResultBreathOther--->onError");
            }

            @Override
            public void onSuccess(HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing> result) {
                System.out.println("breathDaLianSuiFangOutXiangQingHttpResultBreathOther--->onSuccess");
                // Stored in a field rather than a local because getFromServer's callback needs it
                // to build the list.
                outXiangQing = result.getData();
                if (outXiangQing != null) {
                    // Each period bound passes through getTimeShijianchuoFour and then
                    // getTimeDateBreath before being sent as text; the device serial comes from
                    // the shared CoumMineCunData instance, not from the intent.
                    getFromServer(CoumMineCunData.getInstance().mineNumber, Common.getTimeDateBreath(Common.getTimeShijianchuoFour(outXiangQing.before)), Common.getTimeDateBreath(Common.getTimeShijianchuoFour(outXiangQing.after)));
                }
            }
        });
    }
    /**
     * Only called from getServer's success path, after outXiangQing has been set.
     */
    private void getFromServer(String deviceSN, String startTime, String endTime) {
        httpService.getStatisticalOther(deviceSN, startTime, endTime, new HttpCallback<HttpResultBreathOther<StatisticalOtherData>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError-dfs--getFromServer>" + e.getCode());

            }

            @Override
            public void onSuccess(HttpResultBreathOther<StatisticalOtherData> result) {
                System.out.println("onSuccess-sdf--getFromServer>" + result.getMsg());
                if (result != null) {
                    // Clearing first stops the default rows from mixing with the rebuilt ones.
                    data.clear();
                    // Combines the stored period record with the statistics payload to produce the
                    // rows shown in the grid.
                    serverOther.getBreathGprsVisitUseReport(data, outXiangQing, result.getData());
                    multipleItemAdapter.notifyDataSetChanged();
                }
            }


        });
    }

}
