/*
 * Shows the Bluetooth link state for an oxygen generator and lists its readings, merging records
 * fetched from the server with records saved locally after a failed upload. The search button
 * either offers to disconnect the linked device or, once Bluetooth LE is present and on, starts a
 * scan and opens the search screen; when Bluetooth is off, the flow resumes in onActivityResult.
 * New readings reach this activity through the OxCallBackUpload callback it registers on the
 * shared BluetoothBleExecutor. Each reading is uploaded and, if the upload fails, stored locally.
 * Every list refresh clears informationList, adds local rows before server rows, then toggles the
 * empty view and notifies the adapter.
 */
package com.belroria.common.activity.home.oxygenerator;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.OxygeneratorModel;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.oxy.data.OxyGenDeviceBack;
import com.belroria.net.oxy.data.OxyGenReport;
import com.belroria.net.oxy.data.OxyGenUpload;
import com.belroria.widget.custom.ble.bluetooth.activity.BluetoothBleSearchActivity;
import com.belroria.widget.custom.ble.bluetooth.adapter.BreathMakeAdapter;
import com.belroria.widget.custom.ble.bluetooth.util.BlueLogUtil;
import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothBleExecutor;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.event.BluetoothEvent;
import com.belroria.widget.custom.ble.bluetooth.widget.BreathEvent;
import com.belroria.widget.custom.ble.bluetooth.widget.BreathInformation;
import com.belroria.widget.custom.ble.bluetooth.widget.OxCallBackUpload;
import com.belroria.widget.custom.ble.bluetooth.widget.OxyListviewData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OxygeneratorActivity extends BaseActivity implements OxCallBackUpload {
    @BindView(com.belroria.bmc_patient_android.R.id.image_title)
    ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(com.belroria.bmc_patient_android.R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.blutbooth_yh_title_text_status_desc)
    TextView blutbooth_yh_title_text_status_desc;
    @BindView(R.id.blutbooth_yh_title_text_device_desc)
    TextView blutbooth_yh_title_text_device_desc;
    @BindView(R.id.blutbooth_yh_title_text_time_desc)
    TextView blutbooth_yh_title_text_time_desc;
    @BindView(R.id.blutbooth_search_btn)
    Button blutbooth_search_btn;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.bluetooth_listview)
    ListView bluetooth_listview;

    /**
     * Backing list shared with breathMakeAdapter and assigned only in initWidget; later refreshes
     * clear and refill it in place, and the ListView shows the changes only after
     * setInformationList calls notifyDataSetChanged.
     */
    List<OxyListviewData> informationList;
    BreathMakeAdapter breathMakeAdapter;

    /**
     * ButterKnife routes clicks on both the back area and the search button here, so the view id
     * decides the action.
     */
    @OnClick({R.id.back_title, R.id.blutbooth_search_btn})
    public void onclck(View view) {
        switch (view.getId()) {

            case R.id.blutbooth_search_btn:
                // checkAndOpen returns false in two cases: the device lacks Bluetooth LE (nothing
                // happens), or it has just asked the user to enable Bluetooth, in which case
                // onActivityResult continues the scan flow.
                if (checkAndOpen()) {
                    BlueLogUtil.writeLog("breath scan status:" + !BluetoothBleExecutor.shareExecutor().isScan());
                    final BluetoothBleExecutor.ConnectInfo connectInfo = BluetoothBleExecutor.shareExecutor().getConnectInfo();
                    // A live connection to the stored address turns the button into a disconnect
                    // action behind a confirmation dialog; otherwise it starts a device search.
                    if (BluetoothBleExecutor.shareExecutor().isConnect(connectInfo.connect_address)) {
                        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("断开蓝牙")
                                .setMessage("确定要断开蓝牙设备：" + connectInfo.connect_name)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The disconnect runs on a new thread instead of the main
                                        // thread that delivers the dialog click.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BluetoothBleExecutor.shareExecutor().disconnect(connectInfo.connect_address);
                                            }
                                        }).start();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    // Cancel only needs the dialog's own dismissal, so the handler
                                    // is empty.
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();
                        alertDialog.show();

                    } else {
                        // A scan is started only if none is running, so repeated taps don't start
                        // a second one.
                        if (!BluetoothBleExecutor.shareExecutor().isScan()) {
                            BluetoothBleExecutor.shareExecutor().startScan();
                        }
                        startActivityWithAnimation(new Intent(this, BluetoothBleSearchActivity.class));
                    }
                }
                break;
            case com.belroria.bmc_patient_android.R.id.back_title:
                finishWithAnimation();
                break;
            default:
                break;
        }

    }

    /**
     * Request code matched in onActivityResult to recognise the reply to the enable-Bluetooth
     * prompt.
     */
    private final int REQUEST_OPEN_BT_CODE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oxygenerator);
        // Registration is paired with unregister in onDestroy; until then EventBus delivers
        // BreathEvent and BluetoothEvent to the onEvent methods by their names.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initHeader() {
        // Header shows the back area and the text title, and hides the image title.
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText(getString(com.belroria.bmc_patient_android.R.string.oxygenerator));
        textViewtitle.setVisibility(View.VISIBLE);
        BreathInformation information = new BreathInformation();
        information.upSn = "1700001";
        information.upTime = "2017-03-09 19:01";
        information.oxygen_tv_concentration = "91.5";
        information.oxygen_tv_flow = "2.6";
        information.oxygen_tv_temperature = "45";
        information.source = "";
        // Makes this activity the target of the executor's Upload and againUpload callbacks.
        BluetoothBleExecutor.shareExecutor().setOxCallBackUpload(this);

    }

    @Override
    protected void initWidget() {
        // Header status is drawn before the list. The list and adapter are created before getList
        // because its callbacks write into informationList; the first setItemEmpty shows the empty
        // layout until a fetch completes.
        showInfo();
        informationList = new ArrayList<>();
        breathMakeAdapter = new BreathMakeAdapter(this, R.layout.oxygenerator_item, informationList);
        bluetooth_listview.setAdapter(breathMakeAdapter.getCommonAdapter());
        setItemEmpty(informationList);
        getList();
    }

    /**
     * EventBus calls this on a background thread, so it touches no views; it only logs the
     * reading's source, and uploading goes through Upload instead.
     */
    public void onEventBackgroundThread(BreathEvent event) {
        System.out.println("BreathEvent 当记录发生变化时记录刷新--->");
        BreathLogData.writeLog("刷新列表->");
        System.out.println("sount--->" + event.getBreathInformation().source);
    }

    /**
     * Returns true only when Bluetooth LE is supported and the adapter is neither off nor turning
     * off.
     */
    private boolean checkAndOpen() {
        boolean is_open = false;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            int initialBTState = BluetoothBleExecutor.shareExecutor().getState();
            // STATE_TURNING_OFF counts as off, so the user is prompted to enable Bluetooth;
            // STATE_TURNING_ON counts as on.
            if (initialBTState == BluetoothAdapter.STATE_OFF || initialBTState == BluetoothAdapter.STATE_TURNING_OFF) {
                Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBTIntent, REQUEST_OPEN_BT_CODE);
            } else {
                is_open = true;
            }
        }
        return is_open;
    }

    /**
     * Runs on the main thread because showInfo updates TextViews.
     */
    public void onEventMainThread(BluetoothEvent event) {
        showInfo();
    }

    /**
     * A connected device shows its current name; otherwise the previously connected name is shown.
     * The time label always shows connect_time, in both states.
     */
    protected void showInfo() {
        final BluetoothBleExecutor.ConnectInfo connectInfo = BluetoothBleExecutor.shareExecutor().getConnectInfo();
        if (BluetoothBleExecutor.shareExecutor().isConnect(connectInfo.connect_address)) {
            blutbooth_yh_title_text_status_desc.setText("已连接");
            blutbooth_search_btn.setText("断开蓝牙设备");
            blutbooth_yh_title_text_device_desc.setText(connectInfo.connect_name);
        } else {
            blutbooth_yh_title_text_status_desc.setText("未连接");
            blutbooth_search_btn.setText("搜索蓝牙设备");
            blutbooth_yh_title_text_device_desc.setText(connectInfo.pre_connect_name);
        }
        blutbooth_yh_title_text_time_desc.setText(connectInfo.connect_time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OPEN_BT_CODE) {
            // A resultCode of 0 is Activity.RESULT_CANCELED; any other result continues like the
            // not-connected branch of onclck, starting a scan if needed and opening the search
            // screen.
            if (resultCode == 0) {
                toast("打开蓝牙失败");

            } else {
                if (!BluetoothBleExecutor.shareExecutor().isScan()) {
                    BluetoothBleExecutor.shareExecutor().startScan();
                }
                startActivityWithAnimation(new Intent(this, BluetoothBleSearchActivity.class));
            }
        }

    }


    /**
     * Logs each field, then maps the reading onto an OxyGenUpload. On error the reading is saved
     * locally with isUpload false, and the list is redrawn from the local store only. On success
     * the list is fetched again from the server, which also reloads the local rows.
     */
    private void setUpload(final BreathInformation information){
        BreathLogData.writeLog("data->"+information.upTime);
        BreathLogData.writeLog("data->"+information.useTime);
        BreathLogData.writeLog("data->"+information.upSn);
        BreathLogData.writeLog("data->"+information.oxygen_tv_concentration);
        BreathLogData.writeLog("data->"+information.oxygen_tv_flow);
        BreathLogData.writeLog("data->"+information.oxygen_tv_temperature);
        BreathLogData.writeLog("data->"+information.source);
        OxyGenUpload lb = new OxyGenUpload();
        lb.upTime = information.upTime;  //上报时间
        lb.duration = information.useTime;  //呼吸时长
        lb.sensorsNo = information.upSn;  //设备编号
        lb.oxygen = information.oxygen_tv_concentration;   //氧气浓度
        lb.flow = information.oxygen_tv_flow;   //氧气流量
        lb.temperature = information.oxygen_tv_temperature;  //环境温度
        lb.source = information.source;     //仪器原始数据

        httpService.oxygeneratorUpload(lb, new HttpCallback<HttpResult<OxyGenDeviceBack>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("setUpload onError--->" + e.getCode());
                BreathLogData.writeLog("onError->"+e.getCode());
                // The save must come before setView so that the redraw, which reads the local
                // store, already includes this failed reading.
                setDbFialed(information);
                setView();

            }

            @Override
            public void onSuccess(HttpResult<OxyGenDeviceBack> breathUploadHttpResult) {
                System.out.println("setUpload onSuccess--->" + breathUploadHttpResult.getCode());
                getList();
            }
        });
    }

    private void getList() {
        // On error, setView shows only the locally stored records, so earlier server rows
        // disappear from the list.
        httpService.getOxygeneratorList(1, 100, new HttpCallback<HttpResult<OxyGenReport>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("getList onError--->" + e.getCode());
                setView();

            }

            @Override
            public void onSuccess(HttpResult<OxyGenReport> breathReportHttpResult) {
                System.out.println("getList onSuccess--->" + breathReportHttpResult.getCode());
                System.out.println("getList onSuccess count--->" + breathReportHttpResult.getData().count);
                // Rebuild order: clear, add local rows, then add server rows marked upLoad = true.
                // For example, two saved failures and three server records give five rows, with
                // the two failures first.
                informationList.clear();
                getDb();
                if (breathReportHttpResult.getData().list != null) {

                    for (OxyGenDeviceBack thisOxyGenDeviceBack : breathReportHttpResult.getData().list) {
                        OxyListviewData data = new OxyListviewData();
                        data.upLoad = true;
                        data.oxyGenDeviceBack = thisOxyGenDeviceBack;
                        informationList.add(data);
                    }
                }
                setInformationList();

            }
        });
    }

    private void deleteRecord() {

    }



    /**
     * Persists a reading that failed to upload. The stored model is what againUpload later resends
     * and, on success, deletes.
     */
    private void setDbFialed(BreathInformation information) {
        OxygeneratorModel oxygeneratorModel = new OxygeneratorModel();
        oxygeneratorModel.isUpload = false;
        oxygeneratorModel.source = information.source;
        oxygeneratorModel.upTime = information.upTime;  //上报时间
        oxygeneratorModel.upSn = information.upSn;
        oxygeneratorModel.oxygen_tv_concentration = information.oxygen_tv_concentration;   //氧气浓度
        oxygeneratorModel.oxygen_tv_flow = information.oxygen_tv_flow;   //氧气流量
        oxygeneratorModel.oxygen_tv_temperature = information.oxygen_tv_temperature;  //环境温度
        oxygeneratorModel.useTime = information.useTime;
        oxygeneratorModel.save();
    }

    private void setView() {
        informationList.clear();
        getDb();
        setInformationList();
    }

    /**
     * Wraps each stored model's fields in an OxyGenDeviceBack, so the adapter renders local and
     * server rows alike. It also keeps the model itself on the row, so a retry can delete it. It
     * does not clear the list, so callers clear it first.
     */
    private void getDb() {

        List<OxygeneratorModel> oxygeneratorModels = OxygeneratorModel.getBreathModel();
        if (oxygeneratorModels != null) {
            for (OxygeneratorModel thisBreathModel : oxygeneratorModels) {
                OxyListviewData oxyListviewData = new OxyListviewData();
                OxyGenDeviceBack oxyGenDeviceBack = new OxyGenDeviceBack();
                oxyGenDeviceBack.upTime = thisBreathModel.upTime;
                oxyGenDeviceBack.flow = thisBreathModel.oxygen_tv_flow;
                oxyGenDeviceBack.oxygen = thisBreathModel.oxygen_tv_concentration;
                oxyGenDeviceBack.temperature = thisBreathModel.oxygen_tv_temperature;
                oxyGenDeviceBack.sensorsNo = thisBreathModel.upSn;
                oxyGenDeviceBack.source = thisBreathModel.source;
                oxyGenDeviceBack.duration = thisBreathModel.useTime;
                oxyListviewData.upLoad = thisBreathModel.isUpload;
                oxyListviewData.oxyGenDeviceBack = oxyGenDeviceBack;
                oxyListviewData.oxygeneratorModel = thisBreathModel;
                informationList.add(oxyListviewData);
            }
        }
    }

    /**
     * Visibility is updated before notifying the adapter. The null check covers calls made before
     * initWidget has created the adapter.
     */
    private void setInformationList() {
        setItemEmpty(informationList);
        if (breathMakeAdapter != null) {
            breathMakeAdapter.getCommonAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Only rows built by getDb carry an oxygeneratorModel; server rows have none, and a retry on
     * them does nothing.
     */
    @Override
    public void againUpload(OxyListviewData oxyListviewData) {
        if (oxyListviewData.oxygeneratorModel != null) {
            setUploadAgain(oxyListviewData.oxygeneratorModel);
        }

    }

    /**
     * Invoked through the callback registered in initHeader with a new reading, which goes
     * straight to setUpload.
     */
    @Override
    public void Upload(BreathEvent event) {
        System.out.println("Upload 当记录发生变化时记录刷新--->");
        BreathLogData.writeLog("刷新列表->");
        System.out.println("sount--->" + event.getBreathInformation().source);
        BreathLogData.writeLog("执行上传->");
        setUpload(event.getBreathInformation());
    }

    /**
     * Resends a stored record with the same field mapping as setUpload. On success the local copy
     * is deleted and the list reloaded; on error the record stays saved and the list is left as
     * is, so the user can retry again.
     */
    private void setUploadAgain(final OxygeneratorModel oxygeneratorModel) {
        OxyGenUpload lb = new OxyGenUpload();
        lb.upTime = oxygeneratorModel.upTime;  //上报时间
        lb.duration = oxygeneratorModel.useTime;  //呼吸时长
        lb.sensorsNo = oxygeneratorModel.upSn;  //设备编号
        lb.oxygen = oxygeneratorModel.oxygen_tv_concentration;   //氧气浓度
        lb.flow = oxygeneratorModel.oxygen_tv_flow;   //氧气流量
        lb.temperature = oxygeneratorModel.oxygen_tv_temperature;  //环境温度
        lb.source = oxygeneratorModel.source;     //仪器原始数据
        httpService.oxygeneratorUpload(lb, new HttpCallback<HttpResult<OxyGenDeviceBack>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("setUpload onError--->" + e.getCode());
            }

            @Override
            public void onSuccess(HttpResult<OxyGenDeviceBack> breathUploadHttpResult) {
                System.out.println("setUpload onSuccess--->" + breathUploadHttpResult.getCode());

                // Deleting before getList keeps the reloaded list from showing the record both as
                // a local row and as a server row.
                oxygeneratorModel.delete();
                getList();

            }
        });
    }



    /**
     * A null list leaves both views as they are. An empty list shows the empty layout; a list with
     * at least one item shows the ListView.
     */
    private void setItemEmpty(List list) {
        if (list != null) {
            if (list.size() > 0) {
                bluetooth_listview.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.GONE);
            } else {
                empty_layout.setVisibility(View.VISIBLE);
                bluetooth_listview.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Posts to the UI thread so it can be called from any thread.
     */
    private void toast(final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OxygeneratorActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
