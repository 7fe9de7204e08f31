/*
 * Shows the doctor's assessment for one follow-up record as a three-column grid of MultipleItem
 * rows. initWidget first fills the grid from a default list, then requests the record named by the
 * intent's "niMaId" extra. On success, the same list is cleared, rebuilt by DataServerOther from
 * the response, and the adapter is told to redraw. initWidget uses the intent and serverOther that
 * initHeader assigns, so initHeader has to run before it.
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
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.DataServer;
import com.belroria.utils.DataServerOther;
import com.belroria.utils.MultipleItem;

import java.util.List;

/**
 * 医生疾病评估
 */

public class BreathGPRSVisitDoctorActivity extends BaseActivity {

    /**
     * These fields are filled by the view binding class through direct assignment, so they cannot
     * be made private.
     */
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.rclerview_gprs_visit_docctor_report)
    RecyclerView rclerview_gprs_visit_docctor_report;
    /**
     * Captured in initHeader and read in initWidget; a null value skips the network request.
     */
    private Intent intent;
    private DataServerOther serverOther;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_gprs_visit_doctor_assess);
    }
    /**
     * Bound only to the back view; any other id falls through to the empty default branch.
     */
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
    /**
     * Read by the span lookup and the click listener on each call, and cleared and refilled in
     * place by the server callback.
     */
    private List<MultipleItem> data;

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("医生病情诊断");
        textViewtitle.setVisibility(View.VISIBLE);
        intent = getIntent();
        serverOther = new DataServerOther();
    }

    @Override
    protected void initWidget() {
        data = DataServer.getBreathGprsDoctor();
        multipleItemAdapter=new MultipleItemQuickAdapter(BreathGPRSVisitDoctorActivity.this,data);
        // Three columns: an item with span size 3 takes a full row, and three items of span size 1
        // share one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rclerview_gprs_visit_docctor_report.setLayoutManager(manager);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Looks up the span by adapter position, so data must hold an item for every
                // position the adapter reports.
                return data.get(position).getSpanSize();
            }
        });
        rclerview_gprs_visit_docctor_report.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = data.get(position);
            }
        });
        rclerview_gprs_visit_docctor_report.setAdapter(multipleItemAdapter);


        // A missing extra gives a null id, which is passed on unchanged.
        if (intent != null) {
            String niMaId = intent.getStringExtra("niMaId");
            getServer(niMaId);
        }
    }

    /**
     * 随访出院页面的医生慢病建议
     */
    private void getServer(String id) {
        httpService.getSuiFangOutDoctor(id, new HttpCallback<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing> result) {
                BreathDaLianSuiFangOutXiangQing outXiangQing = result.getData();
                System.out.println("onSuccess--->" + result.getMsg());
                // When the response carries no data, the default items stay on screen.
                if (outXiangQing != null) {
                    // Clearing before the refill keeps the default rows from showing alongside the
                    // server rows.
                    data.clear();
                    serverOther.getBreathGprsDoctor(data, outXiangQing);
                    multipleItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
