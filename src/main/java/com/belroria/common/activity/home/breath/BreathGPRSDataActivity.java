/*
 * Shows the GPRS data menu for a breathing device and opens its parameter, statistics and
 * daily-detail screens only after a server check confirms the device. On widget setup,
 * setBreathMainMessageone reads the saved decoder preference. When that value is non-empty, it
 * takes the machine ID from ComonJosn.QRCodeHead() and passes it to getServer. The asynchronous
 * callback sets the shared isCunZai flag that onclck reads. Clicks made before a successful reply,
 * or after a reply flagged as an error, open nothing.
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
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.net.bmc.data.BmcIsGprs;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.ComonJosn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 呼吸器数据首页面
 */
public class BreathGPRSDataActivity extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.breath_gprs_data_tv)
    RelativeLayout breath_gprs_data_tv;//弹出窗口
    /**
     * Gate for the three navigation buttons. It starts false, is set true only in getServer's
     * success callback when the reply data has iserror false, and is read on every click.
     */
    private boolean isCunZai = false;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    /**
     * One handler for all five bound views, dispatched by view ID. The back button always
     * finishes, the visit button does nothing, and the other three start their screen only while
     * isCunZai is true.
     */
    @OnClick({R.id.back_title,R.id.Breath_GPRS_Breath,R.id.Breath_GPRS_Statistics,
            R.id.Breath_GPRS_Everyday,R.id.Breath_GPRS_visit})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title://返回
                finishWithAnimation();
                break;
            case R.id.Breath_GPRS_Breath://呼吸机参数
                if (isCunZai) {
                    startActivityWithAnimation(new Intent(BreathGPRSDataActivity.this, BreathGrBreathSetParameters.class));
                }
                break;
            case R.id.Breath_GPRS_Statistics://统计信息
                if (isCunZai) {
                    startActivityWithAnimation(new Intent(BreathGPRSDataActivity.this, BreathStatisticalInformationActivity.class));
                }
                break;
            case R.id.Breath_GPRS_Everyday://每日详情
                if (isCunZai) {
                    startActivityWithAnimation(new Intent(BreathGPRSDataActivity.this, BreathGrEveryDayActivity.class));
                }
                break;
            case R.id.Breath_GPRS_visit://GPRS 随访
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_gprs_data);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("GPRS数据");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidget() {
        // The success path of this lookup hides breath_gprs_data_tv, so the views must already be
        // bound when this runs.
        setBreathMainMessageone();
    }

    private void setBreathMainMessageone() {
        // A missing preference reads as the default empty string, so both missing and empty values
        // skip the request and leave isCunZai false.
        if (MyApplication.preferencesOne.getString("decoder", "").equals("")) {
            isCunZai = false;
        } else {
            try {
                // QRCodeHead() is called once for the null check and again for use; when it
                // returns null, no request is sent.
                if (ComonJosn.QRCodeHead() != null) {
                    JSONObject jsondecoder = ComonJosn.QRCodeHead();
                    // getString throws JSONException when this key is absent, which lands in the
                    // catch below and also skips the request.
                    String deviceQR = jsondecoder.getString("uMachineID[16]");
                    getServer(deviceQR);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void getServer(String sn) {
        httpService.getSerialIsExistedOther(sn, new HttpCallback<HttpResultBreathOther<BmcIsGprs>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->" + e.getCode());

            }

            @Override
            public void onSuccess(HttpResultBreathOther<BmcIsGprs> bmcIsGprsHttpResultBreathOther) {
                System.out.println("onSuccess--->" + bmcIsGprsHttpResultBreathOther.getMsg());
                // The flag is reset before the check, so only a reply whose data has iserror false
                // turns navigation on.
                isCunZai = false;
                if (!bmcIsGprsHttpResultBreathOther.getData().iserror) {
                    isCunZai = true;
                    setBreath_gprs_data_tv();
                }
            }
        });
    }


    /**
     * 显示数据
     */
    private void setBreath_gprs_data_tv() {
        // Hides the breath_gprs_data_tv layout once the server has confirmed the device.
        breath_gprs_data_tv.setVisibility(View.GONE);
    }
}
