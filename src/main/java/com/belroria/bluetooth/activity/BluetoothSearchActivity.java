/*
 * Shows Bluetooth devices from a scan in an expandable list with a paired group and an unpaired
 * group, and keeps both groups expanded. Bluetooth events arrive on an EventBus background thread
 * in onEventBackgroundThread, which wraps each one in a MESSAGE_SHOW_NO_MSG message for the
 * handler, so the status dispatch runs on the UI thread. The device handlers merge scan data into
 * a DeviceInfo, taken from deviceInfoSearchMap, loaded from DeviceInfoDao or newly created, and
 * store it. They then post MESSAGE_SHOW_MSG, which reloads the adapter from the groups held by the
 * shared BluetoothExecutor. onCreate registers with EventBus, and onDestroy unregisters and drops
 * pending messages.
 */
package com.belroria.bluetooth.activity;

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

import com.belroria.bluetooth.adapter.BluetoothGroup;
import com.belroria.bluetooth.adapter.BluetoothInfo;
import com.belroria.bluetooth.adapter.BluetoothSearchAdapter;
import com.belroria.bluetooth.dao.DeviceInfoDao;
import com.belroria.bluetooth.entity.DeviceInfo;
import com.belroria.bluetooth.util.bluetooth.BluetoothExecutor;
import com.belroria.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.event.BluetoothEvent;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BluetoothSearchActivity extends BaseActivity {

    /**
     * MESSAGE_SHOW_MSG asks the handler to refresh the list, while MESSAGE_SHOW_NO_MSG carries a
     * BluetoothEvent in obj to be dispatched by status.
     */
    public static final int MESSAGE_SHOW_MSG = 100;
    public static final int MESSAGE_SHOW_NO_MSG = 200;
    private final int REQUEST_OPEN_BT_CODE = 1;

    /**
     * Cache of DeviceInfo keyed by Bluetooth address, emptied when a scan starts. Repeat events
     * for the same device within one scan then reuse the same object instead of querying the DAO
     * again.
     */
    private Map<String, DeviceInfo> deviceInfoSearchMap = new HashMap<>();
    private DeviceInfoDao deviceInfoDao;

    @BindView(R.id.search_list)
    ExpandableListView search_list;

    /**
     * Created in a field initializer while the activity is built on the main thread, so the
     * handler is bound to the main Looper and runs its messages on the UI thread.
     */
    BluetoothSearchActivityHandler handler = new BluetoothSearchActivityHandler(this);
    private BluetoothSearchAdapter adapter;

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    /**
     * EventBus calls this on a background thread, so nothing here touches views; the event is
     * posted to the handler instead.
     */
    public void onEventBackgroundThread(BluetoothEvent event) {
        Message message = new Message();
        message.what = MESSAGE_SHOW_NO_MSG;
        message.obj = event;
        handler.sendMessage(message);
    }

    /**
     * Static nested class holding only a weak reference, so messages still queued do not keep the
     * finished activity reachable.
     */
    static class BluetoothSearchActivityHandler extends Handler {

        WeakReference<BluetoothSearchActivity>  processorWeakReference;

        BluetoothSearchActivityHandler(BluetoothSearchActivity  processor){
            processorWeakReference = new WeakReference<>(processor);
        }

        @Override
        public void handleMessage(Message msg) {
            BluetoothSearchActivity   processor = processorWeakReference.get();
            switch (msg.what) {
                case MESSAGE_SHOW_MSG: {
                    BluetoothGroup pairGroup = BluetoothExecutor.shareExecutor().pairGroup;
                    BluetoothGroup notPairGroup = BluetoothExecutor.shareExecutor().notPairGroup;
                    processor.adapter.reloadData(pairGroup,notPairGroup);
                    processor.adapter.notifyDataSetChanged();
                    // Every group is expanded again after each reload, because group clicks are
                    // consumed in onCreate and the user cannot expand a group by hand.
                    for (int i = 0; i < processor.adapter.getGroupCount(); i++) {
                        processor.search_list.expandGroup(i);
                    }
                    break;
                }
                case MESSAGE_SHOW_NO_MSG: {
                    BluetoothEvent event = (BluetoothEvent) msg.obj;
                    // Only these four statuses are acted on; any other status is ignored.
                    if (event.getStatus() == BluetoothStatus.Scanning) {
                        processor.startDiscover();
                    } else if (event.getStatus() == BluetoothStatus.ScanningFinished) {
                        processor.finishDiscover();
                    } else if (event.getStatus() == BluetoothStatus.DeviceChange) {
                        processor.deviceChange(event.getBluetoothInfo());
                    } else if (event.getStatus() == BluetoothStatus.DeviceStateChange) {
                        processor.deviceStateChange(event.getBluetoothInfo());
                    }
                }
            }
        }
    }

    /**
     * A new scan starts with an empty cache, so devices from an earlier scan are looked up again
     * through the DAO.
     */
    public void startDiscover() {
        deviceInfoSearchMap.clear();

        Message message = new Message();
        message.what = MESSAGE_SHOW_MSG;
        handler.sendMessage(message);
    }

    /**
     * The record is found in this order: the scan cache, then the DAO (renamed to the name just
     * scanned), then a new DeviceInfo with the scanned address and name. An unpaired result also
     * clears the connected flag, while a paired one only sets isPair. The record is then saved and
     * the list refreshed.
     */
    public void deviceChange(BluetoothInfo bluetoothInfo) {
        DeviceInfo deviceInfo = deviceInfoSearchMap.get(bluetoothInfo.address);
        if (deviceInfo == null) {
            deviceInfo = deviceInfoDao.findByAddress(bluetoothInfo.address);
            if (deviceInfo != null) {
                deviceInfo.setName(bluetoothInfo.name);
                deviceInfoSearchMap.put(bluetoothInfo.address, deviceInfo);
            }
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setAddress(bluetoothInfo.address);
            deviceInfo.setName(bluetoothInfo.name);
            deviceInfoSearchMap.put(bluetoothInfo.address, deviceInfo);
        }
        if (bluetoothInfo.isPair == false) {
            deviceInfo.setIsPair(false);
            deviceInfo.setIsConnect(false);
        } else {
            bluetoothInfo.isPair = true;
            deviceInfo.setIsPair(true);
        }
        deviceInfoDao.updateOrInsert(deviceInfo);

        Message message = new Message();
        message.what = MESSAGE_SHOW_MSG;
        handler.sendMessage(message);
    }

    /**
     * Uses the same cache, DAO, create, save and refresh steps as deviceChange, for devices whose
     * state changed rather than newly reported ones.
     */
    public void deviceStateChange(BluetoothInfo bluetoothInfo) {
        DeviceInfo deviceInfo = deviceInfoSearchMap.get(bluetoothInfo.address);
        if (deviceInfo == null) {
            deviceInfo = deviceInfoDao.findByAddress(bluetoothInfo.address);
            if (deviceInfo != null) {
                deviceInfo.setName(bluetoothInfo.name);
                deviceInfoSearchMap.put(bluetoothInfo.address, deviceInfo);
            }
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setAddress(bluetoothInfo.address);
            deviceInfo.setName(bluetoothInfo.name);
            deviceInfoSearchMap.put(bluetoothInfo.address, deviceInfo);
        }
        if (bluetoothInfo.isPair == false) {
            deviceInfo.setIsPair(false);
            deviceInfo.setIsConnect(false);
        } else {
            bluetoothInfo.isPair = true;
            deviceInfo.setIsPair(true);
        }
        deviceInfoDao.updateOrInsert(deviceInfo);

        Message message = new Message();
        message.what = MESSAGE_SHOW_MSG;
        handler.sendMessage(message);
    }

    /**
     * Only refreshes the list; the cache is left intact until the next scan starts.
     */
    public void finishDiscover() {
        Message message = new Message();
        message.what = MESSAGE_SHOW_MSG;
        handler.sendMessage(message);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_search_layout);
        ButterKnife.bind(this);
        // The check stops a second register call, which EventBus would reject if the activity were
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        deviceInfoDao = new DeviceInfoDao();
        initView();
        checkAndOpen();
        adapter = new BluetoothSearchAdapter(this);
        search_list.setAdapter(adapter);
        // A cache colour hint of 0 is transparent, so the list background shows through while it
        // scrolls.
        search_list.setCacheColorHint(0);
        search_list.setGroupIndicator(null);
        search_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group cannot be collapsed.
                return true;
            }
        });
        search_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks unhandled here.
                return false;
            }
        });

        // Fills the list at once from groups the executor already holds, so devices found before
        // this screen opened appear without waiting for an event.
        BluetoothGroup pairGroup = BluetoothExecutor.shareExecutor().pairGroup;
        BluetoothGroup notPairGroup = BluetoothExecutor.shareExecutor().notPairGroup;
        adapter.reloadData(pairGroup, notPairGroup);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            search_list.expandGroup(i);
        }

    }

    /**
     * If Bluetooth is off or turning off, the system enable dialog is launched and the method
     * returns false. Any other state, such as on or turning on, returns true.
     */
    private boolean checkAndOpen() {
        int initialBTState = BluetoothExecutor.shareExecutor().getState();
        boolean isBTOpen = false;
        if (initialBTState == BluetoothAdapter.STATE_OFF || initialBTState == BluetoothAdapter.STATE_TURNING_OFF) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_OPEN_BT_CODE);
        } else {
            isBTOpen = true;
        }
        return isBTOpen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The outcome of the enable request only shows a toast: failure when the user cancels,
        // success for any other result code.
        if (requestCode == REQUEST_OPEN_BT_CODE) {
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
        textViewtitle.setText("YH600");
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes every pending message and callback, so no refresh runs against the
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @OnClick({R.id.back_title })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

}
