/*
 * Breathing-device home screen that shows the device serial number and last report date, and sends
 * taps to scanning, manual entry, GPRS data, report and upload screens. On startup, if the
 * "decoder" preference is empty, it asks the server for one record, decodes its treatment payload
 * with QRDecoder, stores the result and refreshes the labels. Otherwise it shows the stored data
 * at once. initHeader and onRestart ask for the user's OSA report, which sets _id and isOther;
 * these two fields decide whether the report button works and which report screen it opens.
 * isExist decides whether the GPRS button opens its screen, and it picks that button's background.
 * Network callbacks update these fields and the labels.
 */
package com.belroria.common.activity.home.breath;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.system.WeakReferenceHandler;
import com.torvalio.util.ToastUtil;
import com.google.gson.Gson;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.common.activity.PermissionCallback;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.belroria.jsoncpp.QRDecoder;
import com.belroria.net.bmc.data.BreathDaLianGrade;
import com.belroria.net.bmc.data.BreathGetList;
import com.belroria.net.bmc.data.BreathUpload;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.bmc.data.StatisticalOtherData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpResultBreath;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.DaLianDataApi;
import com.zbar.lib.CaptureActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 呼吸机
 */
public class BreathMainActivity extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.Breath_Main_GPRS)
    RelativeLayout Breath_Main_GPRS;
    @BindView(R.id.Breath_Main_Device_SN)
    TextView Breath_Main_Device_SN;
    @BindView(R.id.Breath_Main_Device_Date)
    TextView Breath_Main_Device_Date;

    /**
     * True opens BreathBoardActivity for the report, false opens BreathIconDataReportActivity; set
     * from the OSA report's subType.
     */
    private boolean isOther = true;
    /**
     * Its handleMessage below ignores every message.
     */
    private BreathMainActivityHandler handlerOne = new BreathMainActivityHandler(this);
    /**
     * Whether device data is present; gates the GPRS button and selects its drawable in
     * setRelativeLayoutBackground.
     */
    private boolean isExist = false;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private AnalysisGson analysisGson;
    /**
     * Report id from getOSAReportNew; it stays null until a success arrives, and the report button
     * does nothing while it is null.
     */
    private String _id;

    /**
     * Breath_Main_Seniority is routed here, but no case matches its id, so it reaches default and
     * does nothing.
     */
    @OnClick({R.id.breath_main_ShuZi, R.id.breath_main_saoMiao, R.id.Breath_Main_GPRS, R.id.Breath_Main_ShuJv,
            R.id.Breath_Main_Upload, R.id.Breath_Main_Seniority, R.id.back_title})
    public void onclck(View view) {

        switch (view.getId()) {
            //扫描
            case R.id.breath_main_saoMiao:
                // Scanning starts only once the camera permission is granted; the scanner's result
                // returns under request code Common.one.
                requestPermission("android.permission.CAMERA", new PermissionCallback() {
                    @Override
                    public void requestP(boolean own) {
                        if (own) {
                            Intent intent = new Intent(BreathMainActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, Common.one);

                        } else {
                            ToastUtil.showStringToast("没有照相机权限，请更改手机权限设置");
                        }
                    }
                });


                break;
            //输入数字
            case R.id.breath_main_ShuZi:
                startActivityWithAnimation(new Intent(this, ScanResultActivity.class));
                break;
            //GPRS上传数据
            case R.id.Breath_Main_GPRS:
                // Taps are ignored until isExist is true, which also matches the disabled-looking
                // background.
                if (isExist) {
                    startActivityWithAnimation(new Intent(this, BreathGPRSDataActivity.class));
                }
                break;
            //数据报告
            case R.id.Breath_Main_ShuJv:
                // The report id goes to each screen under a different extra key, and the second
                // screen also gets the DaLianSucceedReport flag.
                if (_id != null) {
                    if (isOther) {
                        Intent intentOne = new Intent(this, BreathBoardActivity.class);
                        intentOne.putExtra("BreathModelId", _id);
                        startActivityWithAnimation(intentOne);
                    } else {
                        Intent intent = new Intent(this,BreathIconDataReportActivity.class);
                        intent.putExtra("DaLianServer_id", _id);
                        intent.putExtra("DaLianSucceedReport",true);
                        startActivityWithAnimation(intent);
                    }

                }
                break;
            //上传数据
            case R.id.Breath_Main_Upload:
                startActivityWithAnimation(new Intent(this, BreathIconUploadDataActivity.class));
                break;
            //返回
            case R.id.back_title:
                finishWithAnimation();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_main);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("呼吸机");
        textViewtitle.setVisibility(View.VISIBLE);

        analysisGson = new AnalysisGson();
        // The lookup runs twice; with no logged-in user the request is skipped, and _id stays
        // null.
        if (UserModel.findByKey(UserModel.loginUser()) != null) {
            getOSAReportNew(analysisGson.setString(String.valueOf(UserModel.findByKey(UserModel.loginUser()).id)));
        }

    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The editor writes to the "breath_data" file; getDaLianData uses it to store the decoded
        // payload under "decoder".
        sharedPreferences = getSharedPreferences("breath_data", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // An empty or missing "decoder" means nothing has been decoded yet, so the server is asked
        // for it. Otherwise the labels are filled from the stored value.
        if (MyApplication.preferencesOne.getString("decoder", "").equals("")) {
            Gson gson = new Gson();
            BreathDaLianGrade breathDaLianGrade = new BreathDaLianGrade();

            UserModel userModel = UserModel.findByKey(UserModel.loginUser());
            // Without a logged-in user the request object is sent with its fields left at their
            // defaults.
            if (userModel != null) {
                breathDaLianGrade.userId = String.valueOf(userModel.id);
                // Page "1" with size "1" asks for just the first record, which is the only one
                // decoded below.
                breathDaLianGrade.page = "1";
                breathDaLianGrade.size = "1";
            }

            getDaLianData(gson.toJson(breathDaLianGrade));
        } else {
            setBreathMainMessage();
        }

    }


    /**
     * 获取 OSA等判断
     */
    private void getOSAReportNew(String userId) {
        // Errors are ignored, so _id and isOther keep their earlier values.
        httpService.getOSAReportNew(userId, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException ex) {
            }

            @Override
            public void onSuccess(HttpResultBreathOther result) {

                _id = result.id;
                // Any subType other than "OSA" selects the other report screen; a null subType
                // would throw here.
                if (result.subType.equals("OSA")) {
                    isOther = true;
                } else {
                    isOther = false;
                }

            }
        });
    }

    //大连提供的信息
    private void getDaLianData(String json) {
        //大连
        httpService.getDaLianUpData(json, new HttpCallback<HttpResultBreathOther<List<DaLianDataApi>>>() {
            @Override
            public void onError(HttpException ex) {
                System.out.println("onError--->" + ex.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<DaLianDataApi>> result) {
                System.out.println("onSuccess--->" + result.getMsg());
                // An empty list leaves the preferences and labels untouched.
                if (result.getData().size() != 0) {
                    List<DaLianDataApi> daLianDataApis = result.getData();
                    if (daLianDataApis.size() != 0) {
                        // only the first record is decoded
                        String decode = QRDecoder.executeDecoder(daLianDataApis.get(0).oriTreatRec.value);
                        // A failed decode (null) stores nothing, but the labels are still
                        // refreshed, so they can fall back to dashes.
                        if (decode != null) {
                            editor.putString("decoder", decode);
                            // commit writes synchronously, so the value is stored before
                            // setBreathMainMessage reads it on the next step.
                            editor.commit();
                        }
                    }
                    setBreathMainMessage();
                }
            }
        });
    }

    /**
     * Sends the three query values; both outcomes are only logged.
     */
    private void getFromServer(String queryType, String softwareVersion, String machineId) {

        httpService.getStatisticalOther(queryType, softwareVersion, machineId
                , new HttpCallback<HttpResultBreathOther<StatisticalOtherData>>() {
                    @Override
                    public void onError(HttpException ex) {
                        System.out.println("onError-dfs--getFromServer>" + ex.getCode());
                    }

                    @Override
                    public void onSuccess(HttpResultBreathOther<StatisticalOtherData> result) {
                        System.out.println("onSuccess-sdf--getFromServer>" + result.getMsg());

                    }
                });
    }


    private void getServer(String sn) {

        // isExist is decided by the server here: a response with iserror false enables the GPRS
        // button, and any other response disables it.
        httpService.getScanLogsList(sn, new HttpCallback<HttpResultBreath>() {
            @Override
            public void onError(HttpException ex) {
                System.out.println("onError--->" + ex.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreath result) {
                System.out.println("onSuccess--->" + result.getMsg());
                isExist = false;
                if (!result.iserror) {
                    isExist = true;
                }
                setRelativeLayoutBackground();

            }
        });

    }

    private void getServerOSA(String sn) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // %22 is the URL-encoded double quote, so an sn of "AB1" gives param={"sn":"AB1"}; sn is
        // inserted as-is.
        Request request = new Request.Builder()
                .url(MyApplication.breath_api_host + "pins//B01S029/getType?param={%22sn%22:%22" + sn + "%22}")
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp background thread, so they must not touch views;
        // here they only print.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("onFailure--->");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String htmlStr = response.body().string();
                System.out.println("--->" + htmlStr);

            }
        });
    }

    private void setBreathMainMessage() {
        // isExist comes from local state alone: true whenever a decoded value is stored, even if
        // reading the header fails.
        if (MyApplication.preferencesOne.getString("decoder", "").equals("")) {
            Breath_Main_Device_SN.setText("设备序列号：——");
            Breath_Main_Device_Date.setText("上次报告生成日期：——");
            isExist = false;
            setRelativeLayoutBackground();
        } else {
            isExist = true;
            try {
                // QRCodeHead is called up to three times; the labels change only when it returns a
                // header holding both keys.
                if (ComonJosn.QRCodeHead() != null) {
                    Breath_Main_Device_SN.setText("设备序列号：" + ComonJosn.QRCodeHead().getString("uMachineID[16]"));
                    Breath_Main_Device_Date.setText("上次报告生成日期：" + ComonJosn.QRCodeHead().getString("uMachineTime"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setRelativeLayoutBackground();
        }
    }

    /**
     * Unlike setBreathMainMessage, it does not stop after the empty case. If a header is
     * available, it overwrites the labels and lets getServer decide isExist from the server.
     */
    private void setBreathMainMessageone() {

        if (MyApplication.preferencesOne.getString("decoder", "").equals("")) {
            Breath_Main_Device_SN.setText("设备序列号：——");
            Breath_Main_Device_Date.setText("上次报告生成日期：——");
            isExist = false;
            setRelativeLayoutBackground();
        }
        System.out.println("--->");
        try {
            if (ComonJosn.QRCodeHead() != null) {
                Breath_Main_Device_SN.setText("设备序列号：" + ComonJosn.QRCodeHead().getString("uMachineID[16]"));
                Breath_Main_Device_Date.setText("上次报告生成日期：" + ComonJosn.QRCodeHead().getString("uMachineTime"));
                getServer(ComonJosn.QRCodeHead().getString("uMachineID[16]"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resetting isExist and the background first means the button looks disabled until
        // setBreathMainMessage decides again.
        isExist = false;
        setRelativeLayoutBackground();
        setBreathMainMessage();

        // isOther is reset to true, so until the new OSA result arrives the report button opens
        // BreathBoardActivity with the previous _id.
        isOther = true;
        if (UserModel.findByKey(UserModel.loginUser()) != null) {
            // Relies on analysisGson, which is created in initHeader.
            getOSAReportNew(analysisGson.setString(String.valueOf(UserModel.findByKey(UserModel.loginUser()).id)));
        }
    }

    private void setRelativeLayoutBackground() {
        if (isExist) {
            // breath_btn_shape marks the enabled state and breath_btn_shape_one the disabled
            // state.
            Drawable drawable = getResources().getDrawable(R.drawable.breath_btn_shape);
            Breath_Main_GPRS.setBackground(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.breath_btn_shape_one);
            Breath_Main_GPRS.setBackground(drawable);
        }
    }

    /**
     * Sends the serial and type as a DeviceData; the bound serial is only logged.
     */
    private void setBindDevice(String sn, String type) {
        DeviceData deviceData = new DeviceData();
        deviceData.sn = sn;
        deviceData.type = type;
        httpService.bindDevice(deviceData, new HttpCallback<HttpResult<Device>>() {
            @Override
            public void onError(HttpException ex) {
                System.out.println("onError--->" + ex.getMsg());

            }

            @Override
            public void onSuccess(HttpResult<Device> result) {
                System.out.println("onSuccess-sn-->" + result.getData().sn);

            }
        });

    }

    private void getBreathList() {

        // Passes 1 and 20; both callbacks are empty, so the response is discarded.
        httpService.getBreathList(1, 20, new HttpCallback<HttpResult<BreathGetList>>() {
            @Override
            public void onError(HttpException ex) {

            }

            @Override
            public void onSuccess(HttpResult<BreathGetList> result) {

            }
        });


    }

    private void sendBreathUpload() {
        // Sends a freshly built BreathUpload with no fields set, and the result is discarded.
        BreathUpload breathUpload = new BreathUpload();
        httpService.breathUpload(breathUpload, new HttpCallback<HttpResult<BreathModel>>() {
            @Override
            public void onError(HttpException ex) {

            }

            @Override
            public void onSuccess(HttpResult<BreathModel> result) {

            }
        });

    }

    private void getFormServer(String sn) {

        // Builds the JSON by concatenation, e.g. sn X1 gives {"sn":"X1"}; the reply's code and
        // subType are only logged.
        String s = "{\"sn\":\"" + sn + "\"}";
        httpService.getBySnOSA(s, new HttpCallback<HttpResultBreath>() {
            @Override
            public void onError(HttpException ex) {
                System.out.println("onError--->" + ex.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreath result) {

                System.out.println("onSuccess--->" + result.getCode());

                System.out.println("subType-onSuccess -->" + result.subType);

            }
        });
    }


    /**
     * Subclass of the library's WeakReferenceHandler whose handleMessage takes the activity as a
     * parameter; it holds no state of its own.
     */
    static class BreathMainActivityHandler extends WeakReferenceHandler<BreathMainActivity> {


        public BreathMainActivityHandler(BreathMainActivity breathMainActivity) {
            super(breathMainActivity);
        }

        @Override
        protected void handleMessage(Message msg, BreathMainActivity breathMainActivity) {

        }
    }
}
