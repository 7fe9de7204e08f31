/*
 * Collects breathing-device iCodes that the user types into six period fields (1, 7, 30, 90, 182
 * and 365 days) plus a device serial field. On submit, each non-empty code is decoded by
 * ICodeParser into a JSON summary, and its Day Count is checked against the field it came from.
 * The results are assembled into one JSON document with QRCodeHead, SysSetup and iCodeData
 * sections. That document is committed to the "breath_data" preferences under "decoder", and a
 * request holding the user id and the raw codes goes through httpService.getByiCode. The reply is
 * stored as a BreathModel and decides which screen opens next. The raw codes accumulate in `value`
 * and the assembled JSON in `decoder`, both shared between decodeSaveALL and the submit handler.
 */
package com.belroria.common.activity.home.breath;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.google.gson.Gson;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.torvalio.util.CheckUtil;
import com.torvalio.util.DateUtil;
import com.belroria.entity.decode.ICodeParser;
import com.belroria.entity.decode.ScanData;
import com.belroria.entity.decode.VtltICode;
import com.belroria.net.bmc.data.BreathDaLianHandIcode;
import com.belroria.net.bmc.data.BreathOriTreatRec;
import com.belroria.net.bmc.data.BreathUpload;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.bmc.data.MotorKeFu;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.DaLianDataApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the root layout, which hides the keyboard, and for
 * the submit button; the header back button goes through the ButterKnife handler instead.
 */
public class ScanResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 头部返回键
     */
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    /**
     * 头部图片
     */
    @BindView(R.id.image_title)
    ImageView imageViewtitle;

    /**
     * 头部文字标题
     */
    @BindView(R.id.tv_title)
    TextView textViewtitle;

    /**
     * 根布局
     */
    LinearLayout li_all;

    /**
     * 提交按钮
     */
    Button bt_next;

    /**
     * 软键盘管理器
     */
    InputMethodManager inputMethodManager;

    /**
     * 获取到的数据
     */
    private List<String> value = new ArrayList<>();

    /**
     * Explanation image for the serial field: the serial field's info icon shows it, and tapping
     * the image hides it again.
     */
    ImageView image_desc_info;

    /**
     * 解析器
     */
    ICodeParser iCodeParser;

    /**
     * 数据的 json格式
     */
    private String decoder = null;

    /**
     * iCode 输入项
     */
    ResultItemView rv_item1, rv_item2, rv_item3,
            rv_item5, rv_item6, rv_item7,
            rv_item8;

    /**
     * Written into the header as both uStrVersion and uDataLength; no shown code changes it, so
     * both are always 1.
     */
    private int uDataLength = 1;


    /**
     * Private "breath_data" preferences; the submit handler commits the assembled JSON here under
     * the key "decoder".
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick(R.id.back_title)
    public void onclck(View view) {
        // Only the back button is bound to this handler, so this switch has a single case.
        switch (view.getId()) {

            case R.id.back_title:
                finishWithAnimation();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        sharedPreferences = getSharedPreferences("breath_data",
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        /**
         * 解析器  
         */
        iCodeParser = new ICodeParser();

        // Must run after setContentView, because initView looks up views in the inflated layout,
        // and after the parser exists so decoding can use it.
        initView();
    }

    @Override
    protected void initHeader() {
        // Shows the back control, hides the title image and shows the fixed text title.
        super.initHeader();
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("请输入iCode");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化视图
     */
    public void initView() {


        // Kept for onClick, which uses it to hide the soft keyboard when the root layout is
        // tapped.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        li_all = (LinearLayout) findViewById(R.id.li_all);
        image_desc_info = (ImageView) findViewById(R.id.image_desc_info);
        image_desc_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_desc_info.setVisibility(View.INVISIBLE);
            }
        });

        // Root layout taps reach onClick, where the focused view's keyboard is dismissed.
        li_all.setOnClickListener(this);

        rv_item1 = (ResultItemView) findViewById(R.id.rv_item1);
        rv_item2 = (ResultItemView) findViewById(R.id.rv_item2);
        rv_item3 = (ResultItemView) findViewById(R.id.rv_item3);
        rv_item5 = (ResultItemView) findViewById(R.id.rv_item5);
        rv_item6 = (ResultItemView) findViewById(R.id.rv_item6);
        rv_item7 = (ResultItemView) findViewById(R.id.rv_item7);
        rv_item8 = (ResultItemView) findViewById(R.id.rv_item8);

        // Each field's icon matches its period; decodeSaveALL checks rv_item1, 2, 3, 5, 6 and 7
        // against 1, 7, 30, 90, 182 and 365 days in that order, and rv_item8 holds the device
        // serial.
        rv_item1.initView(R.drawable.icodereport_1);
        rv_item2.initView(R.drawable.icodereport_7);
        rv_item3.initView(R.drawable.icodereport_30);
        rv_item5.initView(R.drawable.icodereport_90);
        rv_item6.initView(R.drawable.icodereport_182);
        rv_item7.initView(R.drawable.icodereport_365);
        rv_item8.initView(R.drawable.devicesn_ico);

        bt_next = (Button) findViewById(R.id.bt_next);

        bt_next.setOnClickListener(this);

        // Only the serial field gets an info button, and its click reveals image_desc_info.
        rv_item8.showInfo(true);
        rv_item8.setListener(new ResultItemView.ResultItemViewListener() {
            @Override
            public void infoClick() {
                image_desc_info.setVisibility(View.VISIBLE);
            }


        });

    }

    /**
     * 解析单个iCode为数据
     *
     * @return
     */
    public JSONObject loadUData(String sourceString) throws Exception {

        // Every key is preset to "--" or 0, so a code that fails to decode still yields an object
        // with Day Count 0; decodeSaveALL rejects that because no field expects 0 days.
        JSONObject data = new JSONObject();
        data.put("Device SN", "--");    //0
        data.put("org", "--");  //1
        data.put("Day Count", 0);   //2
        data.put("Days of Therapy(>=4hrs)", "--");   //3
        data.put("Days of Therapy(%)", "--");       //4
        data.put("Avg.Daily Compliance (hh:mm)", "--");   //5
        data.put("Average P95(cmH2O)", "--");     //6
        data.put("Avg.Mean Pressure(cmH2O)", "--");   //7
        data.put("Avg.AHI", "--");   //8
        data.put("High Leak (>90LPM) Time(%)", "--");   //9
        data.put("Best 30-Day Adherence Score", "--");   //10
        data.put("Best 30-Day Start Date", "--");  //11
        data.put("Best 30-Day End Date", "--");   //12

        data.put("meanSpO2", "--");   //13

        // snContent is trimmed for the parser, while diverSn keeps the serial exactly as typed for
        // the output.
        String snContent = rv_item8.getContent(); //输入的设备号
        String diverSn = rv_item8.getContent(); //输入的设备号

        //处理设备号，如果是11位的SN，要去除前3位
        if (!CheckUtil.isEmpty(snContent)) {
            // A non-empty 11-character serial is cut to its last 8 characters; any other length
            // goes to the parser unchanged.
            if (snContent.length() == 11) {
                snContent = snContent.substring(3);
            }
        }

        if (!CheckUtil.isEmpty(sourceString)) {
            // A null result leaves all the preset placeholders in place, including Day Count 0.
            VtltICode iCode = iCodeParser.decode(sourceString, snContent);
            if (iCode != null) {
                data.put("Device SN", diverSn);
                data.put("org", sourceString);  //1
                data.put("Day Count", iCode.getPeriod());   //2

                int daysofTherapy = 0;

                // For types 15 and 16, therapy days are percent × period / 100 rounded half up by
                // adding 0.5 and truncating; e.g. 83% of 30 days gives 24.9 + 0.5 = 25.4, so 25.
                // Type 0 uses the valid-day count directly, and any other type leaves 0.
                if (iCode.getiCodeType() == 15 || iCode.getiCodeType() == 16) {
                    float therapy = ((float) iCode.getTheraPercent() * iCode.getPeriod()) / 100.0f + 0.5f;
                    daysofTherapy = (int) therapy;
                } else if (iCode.getiCodeType() == 0) {
                    daysofTherapy = iCode.getValidDays();
                }

                data.put("Days of Therapy(>=4hrs)", daysofTherapy);   //3

                String Therapy = "--";
                if (iCode.getiCodeType() == 15 || iCode.getiCodeType() == 16) {
                    Therapy = String.format("%d%s", iCode.getTheraPercent(), "%");
                } else if (iCode.getiCodeType() == 0) {
                    // Type 0 derives the percentage from valid days, e.g. 21 of 30 gives "70.0%".
                    // The division is in float, so a zero period yields Infinity or NaN text
                    // rather than an exception.
                    Therapy = String.format("%.1f%s", 100.0f * iCode.getValidDays() / iCode.getPeriod(), "%");
                }
                data.put("Days of Therapy(%)", Therapy);       //4

                // Splits the compliance minutes into hours and zero-padded minutes, e.g. 425
                // becomes "7:05".
                String avgDailyCompliance = String.format("%d:%02d", iCode.getComplMinute() / 60,
                        iCode.getComplMinute() % 60);
                data.put("Avg.Daily Compliance (hh:mm)", avgDailyCompliance);   //5

                // The raw pressure counts half units, e.g. 24 gives "12.0hPa"; the mean pressure
                // below uses the same scaling.
                String averageP95 = String.format("%.1fhPa", iCode.getP95() * 0.5);
                data.put("Average P95(cmH2O)", averageP95);     //6

                String avgMeanPressure = String.format("%.1fhPa", iCode.getMeanP() * 0.5);
                data.put("Avg.Mean Pressure(cmH2O)", avgMeanPressure);   //7

                // AHI is stored in tenths, e.g. 53 gives "5.3".
                String avgAHI = String.format("%.1f", iCode.getAhi() * 0.1);
                data.put("Avg.AHI", avgAHI);   //8


                String HighLeak = "--";
                // Type 16 leaves leak as "--"; every other decoded type shows the raw leak value
                // as a percentage.
                if(iCode.getiCodeType() != 16){
                    HighLeak = String.format("%d%s", iCode.getLeak(), "%");
                }
                data.put("High Leak (>90LPM) Time(%)", HighLeak);    //9
                // E.g. best30 = 21 gives (21.15 / 30 × 100) = 70.5, truncated to 70, producing
                // "70% (21/30)". The start date, end date and meanSpO2 keys keep their
                // placeholders.
                String adherenceScore = String.format("%d%s%d%s", (int) ((iCode.getBest30() + 0.15) / 30 * 100), "% (", iCode.getBest30(), "/30)");

                data.put("Best 30-Day Adherence Score", adherenceScore);   //10

                // These extra keys are added as "--" only when the code decoded.
                data.put("ODI", "--");

                data.put("AI", "--");

                data.put("Average Leakage", "--");
                data.put("CAI", "--");
                data.put("HI", "--");

            }
        }


        return data;

    }

    /**
     * 组装所有iCode数据
     *
     * @return
     */
    public ScanData decodeSaveALL() {
        // Returns null on every failure path, each time after showing a toast and clearing
        // `value`.
        ScanData scanData = null;
        try {
            JSONObject jsonObject = new JSONObject();

            JSONObject header = new JSONObject();
            // The header declares a single page (1 of 1), uses the raw serial text as both machine
            // id and GUID, and takes today's date from DateUtil.
            header.put("uWholeNum", 1);
            header.put("uCurrentNum", 1);
            header.put("uMachineID[16]", rv_item8.et_item.getText().toString());
            header.put("uMachineTime", DateUtil.getStringYMD(new Date()));
            header.put("uMachineType", 1);
            header.put("uGUID[16]", rv_item8.et_item.getText().toString());
            header.put("uStrVersion", uDataLength);
            header.put("uDataLength", uDataLength);

            jsonObject.put("QRCodeHead", header);

            JSONObject SysSetup = new JSONObject();

            // SysSetup is filled with fixed values that do not depend on anything the user
            // entered.
            SysSetup.put("Max APAP", 17);
            SysSetup.put("Min APAP", "");
            SysSetup.put("Reslex", 0);
            SysSetup.put("Treatment of pressure", 6);
            JSONObject dataOne = new JSONObject();

            // A constant settings block that is not derived from the input; the org string is
            // stored as it stands.
            dataOne.put("org", "8IDAoAAAACgRAbKAAjBApBHiABHgo8CAAGVQAA");
            dataOne.put("uAimVt", 30);
            dataOne.put("uAltitude_MaskP", 0);
            dataOne.put("uAutoMode", 4);
            dataOne.put("uExFlag", 27);
            dataOne.put("uFlags", 129);
            dataOne.put("uFlex", 16);
            dataOne.put("uFormat", 32);
            dataOne.put("uHeat", 2);
            dataOne.put("uIE_Rate", 65);
            dataOne.put("uInitP", 8);
            dataOne.put("uLanguage", 0);
            dataOne.put("uLowRate", 6);
            dataOne.put("uLowSpO2", 85);
            dataOne.put("uManualStep", 0);
            dataOne.put("uMaskType", 1);
            dataOne.put("uMaxAPAP", 35);
            dataOne.put("uPeriode", 0);
            dataOne.put("uPriority", 0);
            dataOne.put("uRamp", 10);
            dataOne.put("uRampMax", 30);
            dataOne.put("uResRate", 10);
            dataOne.put("uSTAlarmSet1", 0);
            dataOne.put("uSTAlarmSet2", 40);
            dataOne.put("uSTAlarmSet3", 60);
            dataOne.put("uSTAlarmSet4", 8);
            dataOne.put("uTi", 10);
            dataOne.put("uTiMax", 30);
            dataOne.put("uTiMin", 1);
            dataOne.put("uTreatP", 12);
            dataOne.put("uiCodeMode", 0);


            SysSetup.put("uData", dataOne);

            jsonObject.put("SysSetup", SysSetup);

            JSONObject iCodeData = new JSONObject();

            iCodeData.put("uDataType", 1);
            iCodeData.put("uTypeLen", 1);
            iCodeData.put("uParameter", 1);
            iCodeData.put("uDataNum", 1);


            JSONArray uData = new JSONArray();
            // The empty array is attached before it is filled. org.json keeps the array reference,
            // so the decoded entries added below still appear in the serialized document.
            iCodeData.put("uData", uData);

            jsonObject.put("iCodeData", iCodeData);

            /**
             * 保存记录的来源
             */
            List<String> sourcePage = new ArrayList<>();


            JSONObject data;

            // The fields are handled in fixed order. Each raw code is recorded in sourcePage and
            // `value` before decoding, so a rejection must clear `value`. E.g. a 7-day code typed
            // into the 30-day field decodes with Day Count 7, and the "iCode30" toast appears.
            if (rv_item1.getContent().length() > 0) {
                sourcePage.add(rv_item1.getContent());
                value.add(rv_item1.getContent());
                /**
                 *
                 * 1  天数的iCode  -- 1天
                 */
                data = loadUData(rv_item1.getContent());
                if (data.optInt("Day Count") != 1) {
                    ToastUtil.showStringToast("iCode1数据错误!");
                    value.clear();
                    return null;
                }
                uData.put(data);
            }

            if (rv_item2.getContent().length() > 0) {
                sourcePage.add(rv_item2.getContent());
                value.add(rv_item2.getContent());
                /**
                 *
                 * 7  天数的iCode
                 */
                data = loadUData(rv_item2.getContent());
                if (data.optInt("Day Count") != 7) {
                    ToastUtil.showStringToast("iCode7数据错误!");
                    value.clear();
                    return null;
                }
                uData.put(data);
            }

            if (rv_item3.getContent().length() > 0) {
                sourcePage.add(rv_item3.getContent());
                value.add(rv_item3.getContent());
                /**
                 *
                 * 30  天数的iCode
                 */
                data = loadUData(rv_item3.getContent());
                if (data.optInt("Day Count") != 30) {
                    ToastUtil.showStringToast("iCode30数据错误!");
                    value.clear();
                    return null;
                }
                uData.put(data);
            }

            if (rv_item5.getContent().length() > 0) {
                sourcePage.add(rv_item5.getContent());
                value.add(rv_item5.getContent());
                /**
                 *
                 * 90  天数的iCode
                 */
                data = loadUData(rv_item5.getContent());
                if (data.optInt("Day Count") != 90) {
                    ToastUtil.showStringToast("iCode90数据错误!");
                    value.clear();
                    return null;
                }
                uData.put(data);
            }

            if (rv_item6.getContent().length() > 0) {
                sourcePage.add(rv_item6.getContent());
                value.add(rv_item6.getContent());
                /**
                 *
                 * 182  天数的iCode
                 */
                data = loadUData(rv_item6.getContent());
                if (data.optInt("Day Count") != 182) {
                    ToastUtil.showStringToast("iCode182数据错误!");
                    value.clear();
                    return null;
                }
                uData.put(data);
            }

            if (rv_item7.getContent().length() > 0) {
                sourcePage.add(rv_item7.getContent());
                value.add(rv_item7.getContent());
                /**
                 *
                 * 365  天数的iCode
                 */
                data = loadUData(rv_item7.getContent());
                if (data.optInt("Day Count") != 365) {
                    ToastUtil.showStringToast("iCode365数据错误!");
                    value.clear();
                    return null;
                }
                uData.put(data);
            }



            // Only the decoded codes are counted here, so a serial typed without any code ends up
            // at this toast.
            if(uData.length() == 0){
                ToastUtil.showStringToast("设备号或iCode不能为空!");
                value.clear();
                return null;
            }

            scanData = new ScanData();

            // The data and source codes are set before buildData is called, which runs last.
            // `decoder` is set only on this success path, so the submit handler sees the JSON just
            // built.
            scanData.addData(jsonObject.toString(), "");
            scanData.setType(0);
            scanData.sourcePage.clear();
            scanData.sourcePage.addAll(sourcePage);
            System.out.println("scanData--->" + jsonObject.toString());
            decoder = jsonObject.toString();
            scanData.buildData();


        } catch (Exception e) {
            // Any exception from decoding or JSON building ends here, giving a toast, a cleared
            // `value` and a null result.
            e.printStackTrace();
            ToastUtil.showStringToast("iCode数据解析错误");
            value.clear();
            return null;
        }

        return scanData;
    }

    public boolean validateCode() {
        // True if any of the six code fields has text; the serial field is not considered.
        return rv_item1.et_item.getText().toString().length() != 0 ||
                rv_item2.et_item.getText().toString().length() != 0 ||
                rv_item3.et_item.getText().toString().length() != 0 ||
                rv_item5.et_item.getText().toString().length() != 0 ||
                rv_item6.et_item.getText().toString().length() != 0 ||
                rv_item7.et_item.getText().toString().length() != 0;

    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.li_all:
                // getCurrentFocus returns null when nothing has focus, and then there is no
                // keyboard to hide.
                View focusView = ScanResultActivity.this.getCurrentFocus();
                if (focusView != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                break;

            /**
             * 提交数据
             */
            case R.id.bt_next:

                /**
                 *
                 * 解析输入的数据
                 */
                ScanData scanData = decodeSaveALL();

                // Null means validation already showed a toast, so nothing else happens.
                if (scanData != null) {
                    System.out.println("ScanResultActivity--->");

                    // The serial is read before "decoder" is committed and read again afterwards.
                    // If one existed before and the later value differs, the device is bound with
                    // type "2".
                    String SN = getSN();

                    boolean isSn = false;
                    if (decoder != null) {
                        if(SN != null){
                            isSn = true;
                        }
                        // commit writes synchronously, so the getSN calls that follow run after
                        // the new JSON is stored.
                        editor.putString("decoder", decoder);
                        editor.commit();

                        /**
                         * 获取sn
                         */
                        String Sn = getSN();

                        Gson gson = new Gson();

                        /**
                         * 获取 用户的id
                         */
                        UserModel userModel = UserModel.findByKey(UserModel.loginUser());

                        BreathDaLianHandIcode breathHandIcode = new BreathDaLianHandIcode();

                        // Without a logged-in user, the request fields keep their defaults, but
                        // the request is still sent.
                        if (userModel != null) {
                            breathHandIcode.sn = Sn;
                            breathHandIcode.userId = String.valueOf(userModel.id);
                            breathHandIcode.type = "2";
                            breathHandIcode.source = "app";
                            // The raw codes in field order, exactly as typed.
                            breathHandIcode.value = value;

                        }

                        String param = gson.toJson(breathHandIcode);


                        sendDaLianBreath(decoder, param);

                        if(isSn && !SN.equals(getSN())){
                            setBindDevice(getSN(),"2");
                        }
                    }


                }
                break;
        }

    }

    private void sendDaLianBreath(final String json, final String param) {

        // The assembled JSON is stored locally whichever callback runs; param is only the request
        // body.
        httpService.getByiCode(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {


                System.out.println("onError--->" + e.getCode());


                // On failure, the record is saved with upload false, the request kept in failJson
                // and subType fixed to "COPD", and then the report screen opens.
                BreathModel breathModel = new BreathModel();
                breathModel.upload = false;
                breathModel.json = json;
                breathModel.failJson = param;
                breathModel.sourceType = "icode";
                breathModel.subType = "COPD";

                breathModel.save();
                startActivityWithAnimation(new Intent(ScanResultActivity.this, BreathIconDataReportActivity.class));
                finishWithAnimation();
            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreath) {
                System.out.println("onSuccess--->" + httpResultBreath.getMsg());

                Gson gson = new Gson();

                DaLianDataApi daLianDataApi = new DaLianDataApi();
                daLianDataApi.oriTreatRec = httpResultBreath.oriTreatRec;
                daLianDataApi.treatRec = httpResultBreath.treatRec;
                // Sent independently of this flow; its outcome is only printed.
                setKeFu(httpResultBreath.oriTreatRec);
                String daLianJson = gson.toJson(daLianDataApi);

                System.out.println("daLianJson--->" + daLianJson);

                // A local record with the same server _id is deleted and re-saved, so each server
                // record has at most one local copy. Both branches then navigate the same way.
                BreathModel breathModel1 = BreathModel.findByKey_id(httpResultBreath.oriTreatRec._id);

                if (breathModel1 == null) {
                    BreathModel breathModel = new BreathModel();
                    breathModel.upload = true;
                    breathModel.json = json;
                    breathModel.sourceType = "icode";
                    breathModel.subType = httpResultBreath.oriTreatRec.subType;
                    breathModel._id = httpResultBreath.oriTreatRec._id;
                    breathModel.DaLianJson = daLianJson;
                    breathModel.save();

                    // An "OSA" record opens the board screen with its id; the return stops the
                    // fall-through to the report screen.
                    if (httpResultBreath.oriTreatRec.subType.equals("OSA")) {
                        Intent intentOne = new Intent(ScanResultActivity.this, BreathBoardActivity.class);
                        intentOne.putExtra("BreathModelId", httpResultBreath.oriTreatRec._id);
                        startActivityWithAnimation(intentOne);
                        finishWithAnimation();
                        return;
                    }
                    startActivityWithAnimation(new Intent(ScanResultActivity.this, BreathIconDataReportActivity.class));
                    finishWithAnimation();
                } else {
                    breathModel1.delete();
                    BreathModel breathModel = new BreathModel();
                    breathModel.upload = true;
                    breathModel.json = json;
                    breathModel.sourceType = "icode";
                    breathModel.subType = httpResultBreath.oriTreatRec.subType;
                    breathModel._id = httpResultBreath.oriTreatRec._id;
                    breathModel.DaLianJson = daLianJson;
                    breathModel.save();

                    if (httpResultBreath.oriTreatRec.subType.equals("OSA")) {
                        Intent intentOne = new Intent(ScanResultActivity.this, BreathBoardActivity.class);
                        intentOne.putExtra("BreathModelId", httpResultBreath.oriTreatRec._id);
                        startActivityWithAnimation(intentOne);
                        finishWithAnimation();
                        return;
                    }
                    startActivityWithAnimation(new Intent(ScanResultActivity.this, BreathIconDataReportActivity.class));
                    finishWithAnimation();

                }


            }
        });

    }

    private void setKeFu(BreathOriTreatRec breathOriTreatRec) {

        // Copies the serial and user id from the server record into a MotorKeFu request; both
        // callbacks only print.
        MotorKeFu data = new MotorKeFu();

        data.sn = breathOriTreatRec.sn;
        data.userId = breathOriTreatRec.userId;

        httpService.setKeFu(data, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->");
            }

            @Override
            public void onSuccess(HttpResult userDataHttpResult) {
                System.out.println("onSuccesskefu--->");
            }
        });

    }

    /**
     * 上传数据
     *
     * @param json
     */
    private void sendBreathUpload(final String json, final String iCode, final String type) {
        System.out.println("json--->" + json);
        // Uploads the body with the given source and subtype labels.
        BreathUpload breathUpload = new BreathUpload();
        breathUpload.sourceType = iCode;
        breathUpload.subType = type;
        breathUpload.body = json;


        httpService.breathUpload(breathUpload, new HttpCallback<HttpResult<BreathModel>>() {
            @Override
            public void onError(HttpException e) {

                System.out.println("onError--->" + e.getCode());


                // On failure, the record is saved locally with upload false. Its id is the last
                // stored record's rowid plus 1, or 1 when none exist.
                if (BreathModel.getBreathModel().size() != 0) {

                    BreathModel breathModels;
                    int cankao = BreathModel.getBreathModel().size() - 1;
                    breathModels = (BreathModel) BreathModel.getBreathModel().get(cankao);

                    if (breathModels != null) {

                        /* id 为 最后一条的 rowid 加 1 */
                        BreathModel breathModel = new BreathModel();
                        breathModel.upload = false;
                        breathModel.json = json;
                        breathModel.id = breathModels.rowid + 1L;
                        breathModel.sourceType = iCode;
                        breathModel.subType = type;
                        breathModel.save();
                    }

                } else {

                        /* 第一次 存储 id 为 1*/
                    BreathModel breathModel = new BreathModel();
                    breathModel.upload = false;
                    breathModel.json = json;
                    breathModel.sourceType = iCode;
                    breathModel.subType = type;
                    breathModel.id = 1L;
                    breathModel.save();
                }


            }

            @Override
            public void onSuccess(HttpResult<BreathModel> breathModelHttpResult) {
                System.out.println("onSuccess--->" + breathModelHttpResult.getCode());

                if (breathModelHttpResult.getData() != null) {
                    System.out.println("onSuccess--->" + breathModelHttpResult.getData().json);
                    BreathModel breathModel = breathModelHttpResult.getData();
                    breathModel.upload = true;

                    // A returned record is marked uploaded and saved only if no local record
                    // already has its id.
                    BreathModel breathModel1 = BreathModel.findByKey(breathModel.id);
                    if (breathModel1 == null) {
                        breathModel.save();
                    }
                }
            }
        });
    }

    private String getSN() {
        // Returns null when the stored header is null or lacks "uMachineID[16]", because the
        // JSONException is caught.
        String sn = null;
        try {
            if (ComonJosn.QRCodeHead() != null) {
                sn = ComonJosn.QRCodeHead().getString("uMachineID[16]");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sn;
    }

    private void setBindDevice(final String sn, final String type) {

        // Binds the serial under the given type; both callbacks are empty, so the result is
        // ignored.
        DeviceData deviceData = new DeviceData();
        deviceData.sn = sn;
        deviceData.type = type;
        httpService.bindDevice(deviceData, new HttpCallback<HttpResult<Device>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<Device> deviceHttpResult) {

            }
        });

    }

}
