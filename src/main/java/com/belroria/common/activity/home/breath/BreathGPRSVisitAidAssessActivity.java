/*
 * Displays a medical-assistant assessment for one follow-up visit, fetched with the niMaId extra
 * that BreathGPRSVisitActivity passes in. initHeader saves the Intent and creates a
 * DataServerOther, and initWidget sends the request. The success callback runs the returned record
 * through DataServerOther.setOutXiangQing before setView copies its fields into the bound
 * TextViews. Error replies and null payloads leave the layout's own text unchanged.
 */
package com.belroria.common.activity.home.breath;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.bmc.data.BreathDaLianSuiFangOutXiangQing;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.DataServerOther;

/**
 * 医疗助理评估信息界面
 */
public class BreathGPRSVisitAidAssessActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    //返回显示的数据id

    @BindView(R.id.visit_aid_one_tv_cough)
    TextView visit_aid_one_tv_cough;//咳嗽

    @BindView(R.id.visit_aid_one_tv_sputum)
    TextView visit_aid_one_tv_sputum;//咳痰

    @BindView(R.id.aid_one_tv_nuqi)
    TextView aid_one_tv_nuqi;//喘息

    @BindView(R.id.visit_aid_one_tv_gasp)
    TextView visit_aid_one_tv_gasp;//气短

    @BindView(R.id.visit_aid_one_tv_edema)
    TextView visit_aid_one_tv_edema;//水肿

    @BindView(R.id.visit_aid_two_tv_spirit)
    TextView visit_aid_two_tv_spirit;//疲倦

    @BindView(R.id.visit_aid_two_tv_sleep)
    TextView visit_aid_two_tv_sleep;//睡眠

    @BindView(R.id.visit_seven_tv_orexis)
    TextView visit_seven_tv_orexis;//食欲

    @BindView(R.id.visit_aid_two_tv_life)
    TextView visit_aid_two_tv_life;//生活自理

    @BindView(R.id.visit_seven_tv_activity)
    TextView visit_seven_tv_activity;//活动安排

    @BindView(R.id.visit_aid_three_tv_outpatient)
    TextView visit_aid_three_tv_outpatient;//门诊次数

    @BindView(R.id.visit_aid_three_tv_emergency)
    TextView visit_aid_three_tv_emergency;//急诊次数

    @BindView(R.id.visit_aid_three_tv_hospitalized)
    TextView visit_aid_three_tv_hospitalized;//住院次数

    @BindView(R.id.visit_aid_four_inspiration)
    TextView visit_aid_four_inspiration;//吸气

    @BindView(R.id.visit_aid_four_tv_expiration)
    TextView visit_aid_four_tv_expiration;//呼气

    @BindView(R.id.visit_aid_four_tv_leakage)
    TextView visit_aid_four_tv_leakage;//漏气

    @BindView(R.id.visit_aid_four_tv_accord)
    TextView visit_aid_four_tv_accord;//吻合度

    @BindView(R.id.visit_aid_four_tv_flow)
    TextView visit_aid_four_tv_flow;//氧流量

    @BindView(R.id.visit_aid_five_tv_is)
    TextView visit_aid_five_tv_is;//是否吸氧

    @BindView(R.id.visit_aid_five_tv_liuliang)
    TextView visit_aid_five_tv_liuliang;//流量

    @BindView(R.id.visit_aid_five_tv_time)
    TextView visit_aid_five_tv_time;//使用时间

    @BindView(R.id.visit_aid_five_tv_baohedu)
    TextView visit_aid_five_tv_baohedu;//饱合度

    @BindView(R.id.visit_aid_five_tv_qita)
    TextView visit_aid_five_tv_qita;//其他

    /**
     * Assigned in initHeader; initWidget skips the request while it is null.
     */
    private Intent intent;//接收信息
    /**
     * It is created alongside intent in initHeader, and a request is sent only once intent is
     * non-null, so it is always set before a reply is handled.
     */
    private DataServerOther serverOther;

    /**
     * 设置数据
     */
    private void setView(BreathDaLianSuiFangOutXiangQing out){
        visit_aid_one_tv_cough.setText(out.cough);//咳嗽
        visit_aid_one_tv_sputum.setText(out.sputum);//咳痰
        aid_one_tv_nuqi.setText(out.suffocation);//喘息
        visit_aid_one_tv_gasp.setText(out.breath);//气短
        visit_aid_one_tv_edema.setText(out.edema);//水肿
        visit_aid_two_tv_spirit.setText(out.spirit);//疲倦
        visit_aid_two_tv_sleep.setText(out.sleep);//睡眠
        visit_seven_tv_orexis.setText(out.appetite);//食欲
        visit_aid_two_tv_life.setText(out.selfCare);//生活自理
        visit_seven_tv_activity.setText(out.campaignSituation);//活动安排
        visit_aid_three_tv_outpatient.setText(out.outpatientTimes);//门诊次数
        visit_aid_three_tv_emergency.setText(out.emergencyTimes);//急诊次数
        visit_aid_three_tv_hospitalized.setText(out.hospitalizationTimes);//住院次数
        visit_aid_four_inspiration.setText(out.inhale);//吸气
        visit_aid_four_tv_expiration.setText(out.exhale);//呼气
        visit_aid_four_tv_leakage.setText(out.leak);//漏气
        visit_aid_four_tv_accord.setText(out.aspiration);//吻合度
        visit_aid_four_tv_flow.setText(out.oxygenFlow);//氧流量
        visit_aid_five_tv_is.setText(out.oxygenFlg);//是否吸氧
        visit_aid_five_tv_liuliang.setText(out.oxygenFlowRange);//流量
        visit_aid_five_tv_time.setText(out.oxygenTimeAvg);//使用时间
    }


    @OnClick({R.id.back_title,})
    public void onclck(View view) {
        // Only the back layout is bound to this handler, so the single case finishes the screen
        // with the base class animation.
        switch (view.getId()) {
            case R.id.back_title://返回
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_gprs_visit_aid_assess);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("医疗助理评估");
        textViewtitle.setVisibility(View.VISIBLE);
        intent = getIntent();
        serverOther = new DataServerOther();
    }

    @Override
    protected void initWidget() {
        // A missing niMaId extra comes back from getStringExtra as null and is passed on to the
        // request as is.
        if(intent!=null){
            getServer(intent.getStringExtra("niMaId"));
        }
    }

    /**
     * 请求数据
     * @param id id值
     */
    private void getServer(String id) {
        // The reply arrives asynchronously through HttpCallback; only onSuccess changes the
        // screen.
        httpService.getSuiFangOutPing(id, new HttpCallback<HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResultBreathOther<BreathDaLianSuiFangOutXiangQing> breathDaLianSuiFangOutXiangQingHttpResultBreathOther) {
                // Logs the reply message to standard output before the payload is checked.
                System.out.println("onSuccess--->" + breathDaLianSuiFangOutXiangQingHttpResultBreathOther.getMsg());
                BreathDaLianSuiFangOutXiangQing outXiangQing = breathDaLianSuiFangOutXiangQingHttpResultBreathOther.getData();
                if (outXiangQing != null) {
                    // The value returned by setOutXiangQing, not the raw payload, is what setView
                    // displays.
                    setView(serverOther.setOutXiangQing(outXiangQing));
                }
            }
        });
    }
}
