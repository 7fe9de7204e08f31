/*
 * Lists the visits belonging to the record whose clinicCd arrived in the starting intent.
 * initHeader keeps the intent and creates arrayList. initWidget adds a blank row, attaches the
 * adapter and then requests the visits, and getServer's callback replaces the rows. Tapping a row
 * opens BreathGPRSVisitActivity with that row's id.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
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
import com.belroria.common.activity.home.breath.BreathGPRSVisitActivity;
import com.belroria.net.bmc.data.BreathDaLianSuiFang;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.Common;
import com.belroria.utils.UtilsBreath;

import java.util.ArrayList;
import java.util.List;

public class MineSuiFangOutActivity extends BaseActivity {
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.mine_suifang_out_listview)
    ListView mine_suifang_out_listview;
    @OnClick({R.id.back_title})
    public void onclck(View view) {
        int id = view.getId();
        if (id == R.id.back_title) {
            finishWithAnimation();

        }
    }
    /**
     * The intent that started this activity, saved in initHeader and read in initWidget to get the
     * "clinicCd" extra.
     */
    private Intent intent;
    private CommonAdapter commonAdapter;
    private ArrayList<UtilsBreath> arrayList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_suifang_out);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("院外随访");
        textViewtitle.setVisibility(View.VISIBLE);
        intent = getIntent();
        arrayList = new ArrayList<>();
    }

    @Override
    protected void initWidget() {
        // The blank row is on screen until the request returns. An error, or a non-null data list,
        // clears it; a null data list leaves it shown.
        setShujv("","","","","");
        commonAdapter = new CommonAdapter(this,R.layout.activity_mine_suifang_items_over,arrayList) {
            @Override
            public void conver(ViewHolder helper, Object item) {
                // The row title is built from ciShu, which getServer sets to a count from the list
                // size down to 1.
                helper.setText(R.id.breath_gprs_visit_item_one_tv_one,"第"+arrayList.get(helper.getPosition()).ciShu+"次随访");
                helper.setText(R.id.breath_gprs_visit_item_one_number,arrayList.get(helper.getPosition()).suiFangListTime);
                helper.setText(R.id.suifang_shifou_jieshu,arrayList.get(helper.getPosition()).suiFangListZhuangTai);
            }
        };
        mine_suifang_out_listview.setAdapter(commonAdapter);
        mine_suifang_out_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineSuiFangOutActivity.this, BreathGPRSVisitActivity.class);
                // The value passed as "clinicCdid" is the visit's id stored in the clinicCd slot
                // by getServer, not the clinicCd this activity received.
                intent.putExtra("clinicCdid",arrayList.get(position).clinicCd);
                startActivityWithAnimation(intent);
            }
        });
        // The request runs only after the adapter exists, because both callbacks call
        // commonAdapter.notifyDataSetChanged.
        if (intent !=null){
            getServer(intent.getStringExtra("clinicCd"));
        }
    }

    private void setShujv(String s ,String s1, String s2,String s3,String s4){
        UtilsBreath untilsBreath = new UtilsBreath();
        untilsBreath.suiFangListName =s;
        untilsBreath.suiFangListTime =s1;
        untilsBreath.suiFangListZhuangTai =s2;
        untilsBreath.clinicCd =s3;
        untilsBreath.ciShu = s4;
        arrayList.add(untilsBreath);
    }
    private void getServer(String clinicId) {
        httpService.getDaLianSuiFangOut(clinicId, new HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>>() {
            @Override
            public void onError(HttpException e) {
                // An error empties the list, including the blank placeholder row.
                arrayList.clear();
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathDaLianSuiFang>> listHttpResultBreathOther) {
                List<BreathDaLianSuiFang> list = listHttpResultBreathOther.getData();
                if (list != null){
                    arrayList.clear();
                    // Numbering starts at the list size and goes down by one per item, so the
                    // first item gets the highest number; for 3 items the titles read 3, 2, 1.
                    int j = list.size();
                    for (BreathDaLianSuiFang days:list) {
                        // The time cell joins the formatted createTime and updateTime with "~",
                        // and the numeric id is turned into a string to fill the clinicCd slot.
                        setShujv(days.hospitalName,Common.TimeStamp2Date1(days.createTime) +"~"+Common.TimeStamp2Date1(days.updateTime),days.statusText,days.id+"",j+"");
                        j--;
                    }
                    commonAdapter.notifyDataSetChanged();
                }

            }
        });
    }

}
