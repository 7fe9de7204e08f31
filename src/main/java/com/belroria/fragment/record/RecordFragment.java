/*
 * Shows the latest record summary for three kinds of devices, and opens a detail screen for each
 * when tapped. On each resume it reads the newest local breath record through BreathModel and asks
 * the server for the user's bound devices. A device of type 1 fills the yh600 pair from its sn and
 * ct. A device of type 3 starts a second request for its scan log, which fills the lung fields.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, receiving
 * BluetoothEvent on the main thread.
 */
package com.belroria.fragment.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belroria.bluetooth.util.bluetooth.event.BluetoothEvent;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.bluetooth.BluetoothActivity;
import com.belroria.common.activity.home.breath.BreathIconUploadDataActivity;
import com.belroria.common.activity.record.ParticularsRecordActivity;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.belroria.entity.decode.QRCodeHead;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.bmc.data.BreathOriTreatRec;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.HuXiJiaRecordList;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;
import com.belroria.utils.DaLianDataApi;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

public class RecordFragment extends BaseFragment {

    private long userId;
    private UserModel userModel;
    /**
     * Holds the last non-empty device list returned by getFromServer.
     */
    private List<Device> deviceListjuli;
    @BindView(R.id.recore_lung_tv_data)
    TextView recore_lung_tv_data;
    @BindView(R.id.recore_lung_tv_time)
    TextView recore_lung_tv_time;
    @BindView(R.id.recore_lung_tv_name)
    TextView recore_lung_tv_name;
    @BindView(R.id.recore_lung_pef_date)
    TextView recore_lung_pef_date;
    @BindView(R.id.recore_lung_fev1_date)
    TextView recore_lung_fev1_date;
    @BindView(R.id.recore_lung_fvc_date)
    TextView recore_lung_fvc_date;
    /**
     * Bound to recore_yh600_pef_name; setBreath writes the breath device serial number here.
     */
    @BindView(R.id.recore_yh600_pef_name)
    TextView recore_breath_time;
    /**
     * setBreath writes the breath record time here.
     */
    @BindView(R.id.recore_yh600_fev1_name)
    TextView recore_breath_fev1_name;

    /**
     * Shows the serial number of a type 1 device.
     */
    @BindView(R.id.recore_yh600one_pef_name)
    TextView recore_yh600one_pef_name;
    /**
     * Shows the formatted connect time of a type 1 device.
     */
    @BindView(R.id.recore_yh600one_fev1_name)
    TextView recore_yh600one_fev1_name;

    /**
     * Each of the three tiles opens its own screen through the base activity's animated start.
     */
    @OnClick({R.id.record_lung, R.id.record_Breath, R.id.record_Yh600})
    public void onclk(View view) {
        switch (view.getId()) {
            case R.id.record_lung:
                mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), ParticularsRecordActivity.class));
                break;
            case R.id.record_Breath:
                mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), BreathIconUploadDataActivity.class));
                break;
            case R.id.record_Yh600:
                mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), BluetoothActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, so onEventMainThread can receive events even while the view is
        // rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.jilu_fragment;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {
        // The logged-in user is looked up by key. If none is found, userModel stays null and
        // userId keeps its default of 0.
        userModel = UserModel.findByKey(UserModel.loginUser());
        if (userModel != null) {

            userId = userModel.id;
        }
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void setWidgetState() {
    }

    @Override
    public void initData() {
        // Shows the local breath record on first load; onResume repeats this together with the
        // server refresh.
        setBreath();
    }

    /**
     * 获取用户绑定的设备
     */
    private void getFromServer() {
        // The request is asynchronous and the views change only in its callback. onError does
        // nothing, so a failed request leaves the views as they were.
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {

            }

            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                List<Device> deviceList = listHttpResult.getData();
                System.out.println("--->" + deviceList.size());
                // An empty device list changes nothing and is not stored.
                if (deviceList.size() == 0) {
                } else {
                    gettype(deviceList);
                    deviceListjuli = deviceList;
                }
            }
        });
    }


    /**
     * Walks every device in list order. With several type 1 devices, the last one processed owns
     * the yh600 fields. With several type 3 devices, whichever scan-log response arrives last
     * fills the lung fields.
     */
    private void gettype(List<Device> deviceList) {
        for (int i = 0; i < deviceList.size(); i++) {
            switch (deviceList.get(i).type) {
                case 1:
                    // Type 1 devices use the sn and ct values returned by the server.
                    setYh600(deviceList.get(i).sn, deviceList.get(i).ct);
                    break;
                case 3:
                    //呼吸家服务器

                    getServerHuXiJia(deviceList, i);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 呼吸家服务器
     *
     * @param deviceList
     * @param i
     */
    private void getServerHuXiJia(List<Device> deviceList, int i) {
        // The user's name is set before the request is sent, so it shows even if the request
        // fails.
        if (userModel != null) {
            recore_lung_tv_name.setText(userModel.name);
        }
        httpService.getScanLogsList(deviceList.get(i).sn, 0, 1, 1,
                new HttpCallback<HttpResult<HuXiJiaRecordList>>() {
                    @Override
                    public void onError(HttpException e) {
                        // Errors are only printed; the lung fields keep their previous values.
                        System.out.println("getCheckUserListonError--->" + e.getMsg());
                    }

                    @Override
                    public void onSuccess(
                            HttpResult<HuXiJiaRecordList> huXiJiaRecordListHttpResult) {

                        if (huXiJiaRecordListHttpResult != null) {
                            System.out.println(
                                    "huXiJiaRecordListHttpResult--->" + huXiJiaRecordListHttpResult.getMsg());
                            // When the list size differs from Common.one, the entry at index
                            // Common.one is shown. When the size equals it, every lung field is
                            // set to "--".
                            if (huXiJiaRecordListHttpResult.getData().list.size() != Common.one) {
                                // checkTime is converted by getTimeShijianchuo and then formatted
                                // twice: as a date here and as a time of day below.
                                recore_lung_tv_data.setText(
                                        Common.getTimeDate(Common.getTimeShijianchuo(
                                                huXiJiaRecordListHttpResult.getData().list.get(Common.one).checkTime)));
                                recore_lung_tv_time.setText(
                                        Common.getTimeMS(Common.getTimeShijianchuo(
                                                huXiJiaRecordListHttpResult.getData().list.get(Common.one).checkTime)));
                                double pef =
                                        huXiJiaRecordListHttpResult.getData().list.get(Common.one).pEF;
                                double fev1 =
                                        huXiJiaRecordListHttpResult.getData().list.get(Common.one).fEV1;
                                double fvc =
                                        huXiJiaRecordListHttpResult.getData().list.get(Common.one).fVC;

                                // The readings are boxed only so they can be formatted with
                                // Double.toString; for example, a pef of 350.0 shows as "350.0".
                                Double pEF = new Double(pef);
                                Double fEV1 = new Double(fev1);
                                Double fVC = new Double(fvc);
                                if (pEF != null) {
                                    recore_lung_pef_date.setText(pEF.toString());
                                }
                                if (fEV1 != null) {
                                    recore_lung_fev1_date.setText(fEV1.toString());
                                }
                                if (fVC != null) {
                                    recore_lung_fvc_date.setText(fVC.toString());
                                }
                            } else {
                                recore_lung_tv_data.setText("--");

                                recore_lung_pef_date.setText("--");
                                recore_lung_tv_time.setText("--");

                                recore_lung_fev1_date.setText("--");
                                recore_lung_fvc_date.setText("--");
                            }
                        }
                    }
                });
    }

    private void setYh600() {

        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("bluetoothDsn", Activity.MODE_PRIVATE);
        SharedPreferences mySharedPreferenceso = getActivity().getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
        System.out.println("--->0");
        if (mySharedPreferences != null) {
            System.out.println("--->1");

            String sn = mySharedPreferences.getString("device_sn", "——");
            String connectTime = mySharedPreferenceso.getString("connect_time", "——");

            recore_yh600one_pef_name.setText(sn);
            recore_yh600one_fev1_name.setText(connectTime);
        } else {
            System.out.println("--->2");
            recore_yh600one_pef_name.setText("——");

            recore_yh600one_fev1_name.setText("——");
        }
    }

    /**
     * 设置yh600
     */
    private void setYh600(String sn, String time) {
        // A null ct sets both yh600 fields to "——". Otherwise the sn is shown, and the time is
        // formatted by getTimeDateOther.
        if (time != null) {
            System.out.println("--->1");

            recore_yh600one_pef_name.setText(sn);

            recore_yh600one_fev1_name.setText(Common.getTimeDateOther(time));
        } else {
            System.out.println("--->2");
            recore_yh600one_pef_name.setText("——");

            recore_yh600one_fev1_name.setText("——");
        }
    }

    private void setYh600(String type) {

        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
        if (mySharedPreferences != null) {
            String connectTime = mySharedPreferences.getString("connect_time", "——");
            recore_yh600one_pef_name.setText(type);

            recore_yh600one_fev1_name.setText(connectTime);
        } else {
            recore_yh600one_pef_name.setText("——");

            recore_yh600one_fev1_name.setText("——");
        }
    }

    /**
     * 设置呼吸机数据
     */
    private void setBreath() {
        // The record at index size minus Common.ONE is treated as the latest. When the size equals
        // Common.one, both breath fields show " — —" instead.
        List<BreathModel> breathModels = BreathModel.getBreathModel();
        if (Common.one != breathModels.size()) {
            int canKao = (breathModels.size()) - Common.ONE;
            String sn;
            String time;
            Gson gson;
            // A record's json is checked first. Otherwise its DaLianJson is parsed with Gson into
            // DaLianDataApi, and the serial number and reportDt come from oriTreatRec. With
            // neither, both fields show empty text.
            if (breathModels.get(canKao).json != null) {
                sn = getSN(breathModels.get(canKao).json);
                time = getTime(breathModels.get(canKao).json);
            } else if (breathModels.get(canKao).DaLianJson != null) {
                //取出Json字段
                gson = new Gson();
                DaLianDataApi daLianDataApi = gson.fromJson(breathModels.get(canKao).DaLianJson, DaLianDataApi.class);
                BreathOriTreatRec oriTreatRec = daLianDataApi.oriTreatRec;
                sn = oriTreatRec.sn;
                // reportDt is turned into a String before TimeStamp2Date1 formats it.
                time = Common.TimeStamp2Date1(String.valueOf(oriTreatRec.reportDt));
            } else {
                sn = "";
                time = "";
            }


            recore_breath_time.setText("" + sn);
            recore_breath_fev1_name.setText("" + time);

        } else {
            recore_breath_fev1_name.setText(" — —");

            recore_breath_time.setText(" — —");

        }
    }

    /**
     * Android re-creates fragments through this public no-argument constructor.
     */
    public RecordFragment() {
    }

    /**
     * Decodes the stored text with ComonJosn.getDecoder and returns the QRCodeHead uMachineID. If
     * decoding gives no object, it returns "——".
     */
    private String getSN(String dcoder) {
        String sn = "——";
        JSONObject jsonObject = ComonJosn.getDecoder(dcoder);
        if (jsonObject != null) {
            QRCodeHead qrcode = QRCodeHead.fromJson(jsonObject);
            sn = qrcode.uMachineID;
        }
        return sn;
    }

    /**
     * Works the same way as getSN but returns uMachineTime, despite the local variable's name.
     */
    private String getTime(String dcoder) {
        String sn = "——";
        JSONObject jsonObject = ComonJosn.getDecoder(dcoder);
        if (jsonObject != null) {
            QRCodeHead qrcode = QRCodeHead.fromJson(jsonObject);
            sn = qrcode.uMachineTime;
        }
        return sn;
    }

    /**
     * EventBus calls this on the main thread for each BluetoothEvent and passes control to
     * showInfo.
     */
    public void onEventMainThread(BluetoothEvent event) {
        showInfo();
    }

    /**
     * A protected hook that does nothing in this class.
     */
    protected void showInfo() {
    }

    @Override
    public void onResume() {
        // Every resume repeats the server request and the local read, so returning from one of the
        // detail screens refreshes all three summaries.
        super.onResume();
        getFromServer();
        setBreath();
    }
}
