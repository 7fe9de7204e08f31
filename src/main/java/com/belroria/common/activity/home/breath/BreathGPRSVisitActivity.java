/*
 * Shows a three-column grid of follow-up visit items and opens one of three detail screens when
 * matching items are tapped. initHeader stores the launching Intent and creates a DataServerOther.
 * initWidget then fills the grid with DataServer's default items, installs span sizes and the
 * click handler, and requests the visit record for the clinicCdid extra. On success the shared
 * data list is cleared and refilled before the adapter is notified, so the grid, the span lookup
 * and the click handler all read one list. The clinicCdid extra is passed on to each detail screen
 * as niMaId.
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
import com.belroria.net.bmc.data.BreathDaLianSuiFang;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.DataServer;
import com.belroria.utils.DataServerOther;
import com.belroria.utils.MultipleItem;

import java.util.List;

/**
 * 呼吸器数据 GPRS  随访信息界面
 */
public class BreathGPRSVisitActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.rclerview_gprs_visit)
    RecyclerView rclerview_gprs_visit;

    /**
     * Backing list shared by the adapter, the span-size lookup and the click handler. It is
     * assigned once and then cleared and refilled in place, so the adapter keeps seeing the same
     * list.
     */
    private List<MultipleItem> data;//随访集合
    private MultipleItemQuickAdapter multipleItemAdapter;
    private DataServerOther dataServerOther;
    /**
     * Set in initHeader; initWidget skips the request while it is null.
     */
    private Intent intent;//接收信息

    @OnClick({R.id.back_title,})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title://返回
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_gprs_isit);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("随访信息");
        textViewtitle.setVisibility(View.VISIBLE);
        intent = getIntent();
        dataServerOther = new DataServerOther();

    }

    @Override
    protected void initWidget() {
        data = DataServer.getMultipleItemData();
        multipleItemAdapter = new MultipleItemQuickAdapter(this, data);
        // Three spans per row; each item's getSpanSize decides how many it fills, for example 3
        // for a full-width row or 1 for a third of it.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        rclerview_gprs_visit.setLayoutManager(manager);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return data.get(position).getSpanSize();
            }
        });

        rclerview_gprs_visit.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes data directly, which holds because the adapter was built on
                // this same list.
                MultipleItem item = (MultipleItem) data.get(position);
                if (item != null) {
                    // Items are matched by their displayed label text, and labels that match none
                    // of the three cases are ignored. Each case forwards clinicCdid under the key
                    // niMaId.
                    switch (item.getContent().basicText) {
                        case "医生病情诊断":
                            Intent intenttwo = new Intent(BreathGPRSVisitActivity.this, BreathGPRSVisitDoctorActivity.class);
                            intenttwo.putExtra("niMaId", intent.getStringExtra("clinicCdid"));
                            startActivityWithAnimation(intenttwo);
                            break;
                        case "医疗助理评估":
                            Intent intentone = new Intent(BreathGPRSVisitActivity.this, BreathGPRSVisitAidAssessActivity.class);
                            intentone.putExtra("niMaId", intent.getStringExtra("clinicCdid"));
                            startActivityWithAnimation(intentone);
                            break;
                        case "随访期间使用记录":
                            Intent intentThree = new Intent(BreathGPRSVisitActivity.this, BreathGPRSVisitUseReportActivity.class);
                            intentThree.putExtra("niMaId", intent.getStringExtra("clinicCdid"));
                            startActivityWithAnimation(intentThree);
                            break;
                    }
                }
            }
        });
        rclerview_gprs_visit.setAdapter(multipleItemAdapter);
        // The request is sent after the adapter is attached, so the reply's notifyDataSetChanged
        // refreshes a view that is already showing the list.
        if(intent!=null) {
            getServer(intent.getStringExtra("clinicCdid"));
        }
    }

    /**
     * 请求数据
     * @param id 传过来的id
     */
    private void getServer(String id) {
        httpService.getOutParticulars(id, new HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>>() {
            @Override
            public void onError(HttpException e) {

            }
            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathDaLianSuiFang>> listHttpResultBreathOther) {
                // A null payload leaves the default items on screen; a non-null payload, even an
                // empty one, clears them first.
                List<BreathDaLianSuiFang> fangs = listHttpResultBreathOther.getData();
                if(fangs!=null){
                    data.clear();
                    // The loop acts only at index 0, so just the first record is expanded into
                    // list items by DataServerOther; an empty list leaves the grid empty.
                    for(int i =0;i<fangs.size();i++){
                        if(i==0){
                            dataServerOther.getMultipleItemData(data,fangs.get(i));
                        }
                    }
                    multipleItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
