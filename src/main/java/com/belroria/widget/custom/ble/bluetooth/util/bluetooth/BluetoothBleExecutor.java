/*
 * Process-wide singleton, reached through shareExecutor, that fronts the scan, bond and connect
 * helpers and turns their callbacks into BluetoothEvent posts on the default EventBus.
 * register(Context) must run first: it stores the context, obtains the adapter and builds the
 * three helpers that most other methods use. changeStatus sorts each reported device into the
 * paired or unpaired group by bond state. It also records the current and previous connection in
 * the bluetooth_ble preferences, which getConnectInfo and auto_connect read back. Scan start and
 * finish callbacks reset the unpaired group and then prune both groups against the addresses seen
 * during the scan.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth;

import com.belroria.bluetooth.util.bluetooth.Logger;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belroria.widget.custom.ble.bluetooth.activity.BluetoothBleSearchActivity;
import com.belroria.widget.custom.ble.bluetooth.adapter.BluetoothGroup;
import com.belroria.widget.custom.ble.bluetooth.adapter.BluetoothInfo;
import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.event.BluetoothEvent;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.factory.BlueboothBoundFactory;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.factory.BlueboothConnectFactory;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.factory.BlueboothScanFactory;
import com.belroria.widget.custom.ble.bluetooth.widget.BreathInformation;
import com.belroria.widget.custom.ble.bluetooth.widget.OxCallBackUpload;
import com.torvalio.util.DateUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothBleExecutor implements BluetoothStatusChangeListener {

    private Context context;

    /**
     * Built when the class initializes, so its constructor registers it with EventBus at that
     * moment.
     */
    static BluetoothBleExecutor manager = new BluetoothBleExecutor();

    //BlueboothFactory
    protected BlueboothScanFactory blueboothScanFactory;
    protected BlueboothBoundFactory blueboothBoundFactory;
    protected BlueboothConnectFactory blueboothConnectFactory;

    /**
     * Addresses reported as ScanningFound during the current scan. startScan clears the set only
     * when no scan is running, and megreDevices keeps only group entries whose address is in it.
     */
    public Set<String> searchDeviceAddreses = new HashSet<>();
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * toast message
     */
    public final static int MESSAGE_SHOW_MSG = 100;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that initializes this
     * class, and toasts are shown on that thread.
     */
    BluetoothHandler handler = new BluetoothHandler(this);

    /**
     * Information list
     */
    List<BreathInformation> informationList = new ArrayList<>();

    /**
     * pair device list
     */
    public BluetoothGroup pairGroup = new BluetoothGroup();
    /**
     * not pair device list
     */
    public BluetoothGroup notPairGroup;

    /**
     * The isRegistered guard keeps the singleton from being registered with EventBus twice.
     */
    public BluetoothBleExecutor() {
        pairGroup.name = "已配对的设备";
        notPairGroup = new BluetoothGroup();
        notPairGroup.name = "可用设备";
        if (!EventBus.getDefault().isRegistered(this)) { // 检测事件 是否被订阅
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void changeStatus(BluetoothDevice bluetoothDevice, BluetoothDeviceStatus deviceStatus) {
        Logger.i("changeStatus");
        BluetoothStatus status = BluetoothStatus.DeviceStateChange;
        BluetoothInfo bluetoothInfo = notPairGroup.findBluetoothInfo(bluetoothDevice.getAddress());
        if (bluetoothInfo == null) {
            bluetoothInfo = pairGroup.findBluetoothInfo(bluetoothDevice.getAddress());
        }

        if (bluetoothInfo == null) {
            bluetoothInfo = new BluetoothInfo();
            bluetoothInfo.name = bluetoothDevice.getName();
            bluetoothInfo.address = bluetoothDevice.getAddress();
        }
        bluetoothInfo.status = deviceStatus;

        if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            bluetoothInfo.isPair = false;
            if (pairGroup.contains(bluetoothInfo))
                pairGroup.removeBluetoothInfo(bluetoothInfo);

            if (!notPairGroup.contains(bluetoothInfo))
                notPairGroup.addBluetoothInfo(bluetoothInfo);
        } else {
            bluetoothInfo.isPair = true;
            if (notPairGroup.contains(bluetoothInfo))
                notPairGroup.removeBluetoothInfo(bluetoothInfo);

            if (!pairGroup.contains(bluetoothInfo))
                pairGroup.addBluetoothInfo(bluetoothInfo);
        }

        switch (deviceStatus) {
            case Bounding:
                break;
            case BoundStateChange:
                break;
            case Disbounding:
                break;
            case Scanning:
                break;
            case ScanningFound:
                status = BluetoothStatus.DeviceChange;

                searchDeviceAddreses.add(bluetoothDevice.getAddress());
                break;
            case ScanningFinished:
                break;
            case Connected:
                bluetoothInfo.isConnect = true;
                Logger.d("connected " + " :" + bluetoothInfo.name + " " + bluetoothInfo.address + "  ");
                // commit writes the preferences synchronously, so getConnectInfo sees the new
                // address as soon as this returns.
                SharedPreferences mySharedPreferences = context.getSharedPreferences("bluetooth_ble", context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("connect_address", bluetoothInfo.address);
                editor.putString("connect_name", bluetoothInfo.name);
                editor.putString("connect_time", DateUtil.getMintueString(new Date()));
                editor.commit();
                break;
            case Connecting:
                break;
            case ConnectFail:
                bluetoothInfo.isConnect = false;
                break;
            case Disconnected:
                bluetoothInfo.isConnect = false;
                Logger.d("xyz disconnected " + " :" + bluetoothInfo.name + " " + bluetoothInfo.address + "  ");
                // A disconnect keeps the name as pre_connect_name and removes the current address
                // and name, but connect_time is left in place.
                SharedPreferences mySharedPreferences1 = context.getSharedPreferences("bluetooth_ble", context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = mySharedPreferences1.edit();
                editor1.putString("pre_connect_name", bluetoothInfo.name);
                editor1.remove("connect_address");
                editor1.remove("connect_name");
                editor1.commit();
                break;
            case DisconnectFail:
                bluetoothInfo.isConnect = false;
                break;
        }

        EventBus.getDefault().post(new BluetoothEvent(bluetoothInfo, status));
    }

    public ConnectInfo getConnectInfo() {
        // Any key that was never written reads back as "--".
        SharedPreferences mySharedPreferences1 = context.getSharedPreferences("bluetooth_ble", context.MODE_PRIVATE);
        ConnectInfo connectInfo = new ConnectInfo();
        connectInfo.connect_address = mySharedPreferences1.getString("connect_address", "--");
        connectInfo.pre_connect_name = mySharedPreferences1.getString("pre_connect_name", "--");
        connectInfo.connect_name = mySharedPreferences1.getString("connect_name", "--");
        connectInfo.connect_time = mySharedPreferences1.getString("connect_time", "--");
        return connectInfo;
    }

    @Override
    public void changeScanStatus(BluetoothDeviceStatus status) {
        if (status == BluetoothDeviceStatus.Scanning) {
            prepareStartDiscover();
            EventBus.getDefault().post(new BluetoothEvent(null, BluetoothStatus.Scanning));
        } else if (status == BluetoothDeviceStatus.ScanningFinished) {
            megreDevices();
            EventBus.getDefault().post(new BluetoothEvent(null, BluetoothStatus.ScanningFinished));
        } else if (status == BluetoothDeviceStatus.ScanningTimeOut) {
            megreDevices();
            EventBus.getDefault().post(new BluetoothEvent(null, BluetoothStatus.ScanningFinished));
        }
    }


    /**
     * Removes from both groups every entry whose address was not seen in this scan. Entries are
     * gathered into delList first so the lists are not changed while they are iterated. For
     * example, with paired A and B and only B seen, B alone remains. The search placeholder has a
     * null address, and only real addresses are added to the set, so the placeholder is removed
     * here.
     */
    public void megreDevices() {
        List<BluetoothInfo> delList = new ArrayList<>();
        for (BluetoothInfo bluetoothInfo : pairGroup.list) {
            if (searchDeviceAddreses.contains(bluetoothInfo.address)) {

            } else delList.add(bluetoothInfo);
        }
        pairGroup.list.removeAll(delList);
        delList.clear();

        for (BluetoothInfo bluetoothInfo : notPairGroup.list) {
            if (searchDeviceAddreses.contains(bluetoothInfo.address)) {

            } else delList.add(bluetoothInfo);
        }
        notPairGroup.list.removeAll(delList);
        delList.clear();
    }

    /**
     * Both branches leave the unpaired group holding only one entry, a placeholder marked
     * isSearch.
     */
    public void prepareStartDiscover() {
        BluetoothInfo tempSearch = new BluetoothInfo();
        tempSearch.isSearch = true;
        if (notPairGroup.list.size() == 0) {
            notPairGroup.list.add(tempSearch);
        } else if (notPairGroup.list.size() >= 1) {
            notPairGroup.list.clear();
            notPairGroup.list.add(tempSearch);
        }
    }

    /**
     * Needs register to have set the adapter.
     */
    public int getState() {
        return mBluetoothAdapter.getState();
    }

    public static BluetoothBleExecutor shareExecutor() {
        return manager;
    }

    /**
     * After this call, isScan and isConnect return false and the guarded calls do nothing.
     * register must run again before startScan.
     */
    public void destory() {
        if (blueboothScanFactory != null) {
            blueboothScanFactory.distory();
            blueboothScanFactory = null;
        }

        if (blueboothBoundFactory != null) {
            blueboothBoundFactory = null;
        }

        if (blueboothConnectFactory != null) {
            blueboothConnectFactory.distory();
            blueboothConnectFactory = null;
        }
    }

    /**
     * The manager is kept once it has been found, while the adapter and all three helpers are
     * rebuilt on every call. If the service or adapter is missing, a toast is queued and any
     * existing helpers are left unchanged.
     */
    public void register(Context context) {

        this.context = context;
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                toast("初始化蓝牙服务失败");
                return;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            toast("初始化蓝牙适配器失败");
            return;
        } else {
            blueboothScanFactory = new BlueboothScanFactory(context, mBluetoothAdapter, this);
            blueboothScanFactory.supportBLEScan();

            blueboothBoundFactory = new BlueboothBoundFactory(context, mBluetoothAdapter, this);
            blueboothConnectFactory = new BlueboothConnectFactory(context, mBluetoothAdapter, this);
        }


    }

    /**
     * BluetoothAdapter.enable returns before the radio is on, so a scan or connect started right
     * after may run while the adapter is still turning on.
     */
    public void checkEnable() {
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    public void startScan() {
        getConnectInfo();
        checkEnable();

        // Clearing only when idle keeps the addresses already found if a scan is restarted while
        // one is running.
        if (!isScan()) {
            searchDeviceAddreses.clear();
        }

        blueboothScanFactory.startScan();
    }

    public boolean isScan() {
        if (blueboothScanFactory != null)
            return blueboothScanFactory.isScan();
        return false;
    }

    public void stopScan() {
        if (blueboothScanFactory != null)
            blueboothScanFactory.stopScan();
    }

    public void bound(String address) {
        checkEnable();

        if (blueboothBoundFactory != null)
            blueboothBoundFactory.bound(address);
    }

    public void unbound(String address) {
        if (blueboothBoundFactory != null)
            blueboothBoundFactory.unbound(address);
    }

    public boolean isConnect(String address) {
        if (blueboothConnectFactory != null)
            return blueboothConnectFactory.isConnect(address);
        return false;
    }

    /**
     * The saved address exists only after a Connected status and is removed on Disconnected, so
     * after a disconnect this does nothing.
     */
    public void auto_connect() {
        ConnectInfo connectInfo = getConnectInfo();
        // "--" is the placeholder stored when no device was saved
        if (connectInfo.connect_address != null && !"--".equals(connectInfo.connect_address))
            connect(connectInfo.connect_address);
    }

    public void connect(String address) {
        checkEnable();

        BreathLogData.writeLog("BlueToothExecutor connect->");
        if (blueboothConnectFactory != null)
            blueboothConnectFactory.connect(address);
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return mBluetoothAdapter.getBondedDevices();
    }

    public void disconnect(String address) {
        if (blueboothBoundFactory != null)
            blueboothConnectFactory.disconnect(address);
    }

    /**
     * EventBus needs at least one onEvent method to register a subscriber, and this empty handler
     * provides it.
     */
    public void onEventBackgroundThread(BluetoothEvent event) {

    }

    /**
     * The text goes through the handler, so the Toast is built on the handler's thread rather than
     * the caller's.
     */
    private void toast(String str) {
        Message message = Message.obtain();
        message.what = MESSAGE_SHOW_MSG;
        message.obj = str;
        handler.sendMessage(message);
    }

    /**
     * Holds the executor through a weak reference and reads its context when each message is
     * handled.
     */
    static class BluetoothHandler extends Handler {

        WeakReference<BluetoothBleExecutor> processorWeakReference;

        BluetoothHandler(BluetoothBleExecutor activity) {
            processorWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BluetoothBleExecutor bluetoothProcessor = processorWeakReference.get();
            switch (msg.what) {
                case MESSAGE_SHOW_MSG:
                    String content = (String) msg.obj;
                    Toast.makeText(bluetoothProcessor.context, content, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    public class ConnectInfo {
        /**
         * 联系地址
         */
        public String connect_address;
        /**
         * 连接时间
         */
        public String connect_time;
        /**
         * 连接名称
         */
        public String connect_name;

        /**
         * 断开连接名称
         */
        public String pre_connect_name;
    }

    /**
     * Set by the search screen; finishactivity does nothing until it has been set.
     */
    private BluetoothBleSearchActivity bluetoothBleSearchActivity;

    public void setBluetoothBleSearchActivity(BluetoothBleSearchActivity bluetoothBleSearchActivity) {
        this.bluetoothBleSearchActivity = bluetoothBleSearchActivity;
    }


    public void finishactivity() {
        if (bluetoothBleSearchActivity != null) {
            bluetoothBleSearchActivity.finishWithAnimation();
        }
    }


    public List<BreathInformation> getInformationList() {
        return informationList;
    }

    /**
     * Receives each parsed reading from BreathRWData, which calls it without a null check.
     */
    private OxCallBackUpload oxCallBackUpload;

    public OxCallBackUpload getOxCallBackUpload() {
        return oxCallBackUpload;
    }

    public void setOxCallBackUpload(OxCallBackUpload oxCallBackUpload) {
        this.oxCallBackUpload = oxCallBackUpload;
    }
}
