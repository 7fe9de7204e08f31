/*
 * Shows the Bluetooth devices held by the shared BluetoothBleExecutor in a two-group expandable
 * list of paired and not-paired devices, and keeps that list in step with scan events. Each
 * BluetoothEvent posted on EventBus arrives on a background thread and is wrapped in a message for
 * the handler. The handler runs it on the thread that created the activity. Device events merge
 * the reported device with a per-scan cache and the stored DeviceInfo, save the record through the
 * DAO, and then queue a list refresh. onCreate registers with EventBus and the executor before it
 * builds the list, and onDestroy unregisters and drops any pending messages.
 */
package com.belroria.widget.custom.ble.bluetooth.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.widget.custom.ble.bluetooth.adapter.BluetoothGroup;
import com.belroria.widget.custom.ble.bluetooth.adapter.BluetoothInfo;
import com.belroria.widget.custom.ble.bluetooth.adapter.BluetoothSearchAdapter;
import com.belroria.widget.custom.ble.bluetooth.dao.DeviceInfoDao;
import com.belroria.bluetooth.entity.DeviceInfo;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothBleExecutor;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.event.BluetoothEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BluetoothBleSearchActivity extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.search_list)
    ExpandableListView search_list;

    private BluetoothSearchAdapter adapter;

    private final int REQUEST_OPEN_BT_CODE = 1;
    private DeviceInfoDao deviceInfoDao;
    /**
     * Created during field initialisation, so the handler is bound to the looper of the thread
     * that builds the activity, and every handleMessage call runs there.
     */
    BluetoothSearchActivityHandler handler = new BluetoothSearchActivityHandler(this);
    /**
     * 100 asks for the list to be rebuilt from the executor's groups. 200 carries a BluetoothEvent
     * in msg.obj.
     */
    public static final int MESSAGE_SHOW_MSG = 100;//列表更新
    public static final int MESSAGE_SHOW_NO_MSG = 200;//蓝牙事件

    /**
     * Keyed by device address and cleared at the start of each scan, so within one scan every
     * event for an address updates the same DeviceInfo instance.
     */
    private Map<String, DeviceInfo> deviceInfoSearchMap = new HashMap<String, DeviceInfo>();  //过滤重复的设备

    /**
     * A static class holding only a weak reference, so queued messages do not keep a destroyed
     * activity reachable.
     */
    static class BluetoothSearchActivityHandler extends Handler {
        WeakReference<BluetoothBleSearchActivity> processorWeakReference;

        BluetoothSearchActivityHandler(BluetoothBleSearchActivity processor) {
            this.processorWeakReference = new WeakReference<>(processor);
        }

        @SuppressWarnings({"unchecked"})
        public void handleMessage(android.os.Message msg) {
            BluetoothBleSearchActivity activity = processorWeakReference.get();
            switch (msg.what) {
                case BluetoothBleSearchActivity.MESSAGE_SHOW_MSG://更新设备列表
                    // The groups are read fresh from the executor singleton on every refresh, and
                    // the adapter is reloaded from them.
                    BluetoothGroup pairGroup = BluetoothBleExecutor.shareExecutor().pairGroup;
                    BluetoothGroup notPairGroup = BluetoothBleExecutor.shareExecutor().notPairGroup;
                    activity.adapter.reloadData(pairGroup,notPairGroup);
                    activity.adapter.notifyDataSetChanged();
                    // Every group is expanded again after each reload. Group clicks are consumed
                    // in onCreate, so the user cannot collapse them.
                    for(int i=0;i<activity.adapter.getGroupCount();i++){
                        activity.search_list.expandGroup(i);
                    }
                    break;
                case BluetoothBleSearchActivity.MESSAGE_SHOW_NO_MSG://处理蓝牙事件
                    // msg.obj is the event set by onEventBackgroundThread. Statuses other than the
                    // four tested here are ignored.
                    BluetoothEvent event = (BluetoothEvent) (msg.obj);
                    if(event.getStatus()== BluetoothStatus.Scanning){
                        activity.startDiscover();
                    }else if(event.getStatus()== BluetoothStatus.ScanningFinished){
                        activity.finishDiscover();
                    }else if(event.getStatus()== BluetoothStatus.DeviceChange){
                        activity.deviceChange(event.getBluetoothInfo());
                    }else if(event.getStatus()== BluetoothStatus.DeviceStateChange){
                        activity.deviceStateChange(event.getBluetoothInfo());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * By EventBus naming, this method is called on a background thread. Passing the event to the
     * handler moves the list and DAO work onto the handler's thread.
     */
    public void onEventBackgroundThread(BluetoothEvent eventData)
    {//此方法运行在后台线程，交给handler在主线程处理

        android.os.Message message = new android.os.Message();
        message.what = BluetoothBleSearchActivity.MESSAGE_SHOW_NO_MSG;
        message.obj=eventData;
        handler.sendMessage(message);

    }

    public void startDiscover(){
        // Dropping the cache stops pair flags from an earlier scan from carrying into this one.
        deviceInfoSearchMap.clear();

        android.os.Message message = new android.os.Message();
        message.what = BluetoothBleSearchActivity.MESSAGE_SHOW_MSG;
        handler.sendMessage(message);

    }

    /**
     * Finds the record in three steps: the per-scan cache, then the DAO by address (taking the
     * name from the event), then a new DeviceInfo. For example, the first event for an unknown
     * address creates and caches a record, and a second event for that address in the same scan
     * reuses it.
     */
    public void deviceChange(BluetoothInfo device){

        DeviceInfo deviceInfoForSearchContains = deviceInfoSearchMap.get(device.address);
        if(deviceInfoForSearchContains==null){
            deviceInfoForSearchContains = deviceInfoDao.findByAddress(device.address);
            if(deviceInfoForSearchContains!=null){
                deviceInfoForSearchContains.setName(device.name);
                deviceInfoSearchMap.put(device.address,deviceInfoForSearchContains);
            }
        }

        if(deviceInfoForSearchContains==null){
            deviceInfoForSearchContains = new DeviceInfo();
            deviceInfoForSearchContains.setAddress(device.address);
            deviceInfoForSearchContains.setName(device.name);
            deviceInfoSearchMap.put(device.address,deviceInfoForSearchContains);
        }
        //同一次扫描过程中如果发现被连接的设备，该设备显示为已经配对
        if(!device.isPair){
            // A device reported as unpaired is also marked not connected. In the paired branch
            // only the pair flag is set, and the stored connect flag is left as it was.
            deviceInfoForSearchContains.setIsPair(false);
            deviceInfoForSearchContains.setIsConnect(false);
        }else{
            device.isPair=true;
            deviceInfoForSearchContains.setIsPair(true);
        }

        // The record is written whether it was found or new, and then a refresh is queued.
        deviceInfoDao.updateOrInsert(deviceInfoForSearchContains);

        android.os.Message message = new android.os.Message();
        message.what = BluetoothBleSearchActivity.MESSAGE_SHOW_MSG;
        handler.sendMessage(message);

    }

    /**
     * Takes the same steps as deviceChange, for DeviceStateChange events.
     */
    public void deviceStateChange(BluetoothInfo device){

        DeviceInfo deviceInfoForSearchContains = deviceInfoSearchMap.get(device.address);
        if(deviceInfoForSearchContains==null){
            deviceInfoForSearchContains = deviceInfoDao.findByAddress(device.address);
            if(deviceInfoForSearchContains!=null){
                deviceInfoForSearchContains.setName(device.name);
                deviceInfoSearchMap.put(device.address,deviceInfoForSearchContains);
            }
        }

        if(deviceInfoForSearchContains==null){
            deviceInfoForSearchContains = new DeviceInfo();
            deviceInfoForSearchContains.setAddress(device.address);
            deviceInfoForSearchContains.setName(device.name);
            deviceInfoSearchMap.put(device.address,deviceInfoForSearchContains);
        }
        //同一次扫描过程中如果发现被连接的设备，该设备显示为已经配对
        if(!device.isPair){
            deviceInfoForSearchContains.setIsPair(false);
            deviceInfoForSearchContains.setIsConnect(false);
        }else{
            device.isPair=true;
            deviceInfoForSearchContains.setIsPair(true);
        }

        deviceInfoDao.updateOrInsert(deviceInfoForSearchContains);

        android.os.Message message = new android.os.Message();
        message.what = BluetoothBleSearchActivity.MESSAGE_SHOW_MSG;
        handler.sendMessage(message);

    }

    /**
     * Only queues a refresh. The per-scan cache is kept until the next startDiscover.
     */
    public void finishDiscover(){

        android.os.Message message = new android.os.Message();
        message.what = BluetoothBleSearchActivity.MESSAGE_SHOW_MSG;
        handler.sendMessage(message);

    }

    private void toast(String des) {
        Toast.makeText(this, des, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_search_layout);

        ButterKnife.bind(this);
        // Checks first because EventBus rejects registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){EventBus.getDefault().register(this);}

        BluetoothBleExecutor.shareExecutor().setBluetoothBleSearchActivity(this);

        deviceInfoDao = new DeviceInfoDao();

        initView();
        // Its return value is not used here. If Bluetooth is off, the result arrives later in
        // onActivityResult.
        checkAndOpen();

        adapter = new BluetoothSearchAdapter(this);
        search_list.setAdapter(adapter);
        search_list.setCacheColorHint(0);
        search_list.setGroupIndicator(null);

        // Returning true consumes group clicks, which keeps groups from collapsing when tapped.
        search_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        search_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });


        // Fills the list the same way MESSAGE_SHOW_MSG does, so the executor's current devices
        // appear before any event arrives.
        BluetoothGroup pairGroup = BluetoothBleExecutor.shareExecutor().pairGroup;
        BluetoothGroup notPairGroup = BluetoothBleExecutor.shareExecutor().notPairGroup;
        adapter.reloadData(pairGroup,notPairGroup);
        adapter.notifyDataSetChanged();
        for(int i=0;i<adapter.getGroupCount();i++){
            search_list.expandGroup(i);
        }

    }


    /**
     * Launches the system enable prompt and returns false when the adapter state is off or turning
     * off. Any other state returns true.
     */
    private boolean checkAndOpen() {
        int state = BluetoothBleExecutor.shareExecutor().getState();
        if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_OPEN_BT_CODE);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OPEN_BT_CODE) {
            // Any result other than RESULT_CANCELED is reported as success.
            if (resultCode == RESULT_CANCELED) {
                toast("打开蓝牙失败");
            } else {
                toast("打开蓝牙成功");
            }
        }
    }

    private void initView() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText(getString(R.string.oxygenerator));
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){EventBus.getDefault().unregister(this);}
        // Clears queued messages so none is handled after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.back_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                // Scanning is stopped before the screen closes.
                BluetoothBleExecutor.shareExecutor().stopScan();
                finishWithAnimation();
                break;
        }
    }
}
