/*
 * Manages Bluetooth for the app through one shared executor: it sets up the adapter, starts scans,
 * bonds, connects and sorts devices into paired and unpaired groups. register must be called
 * first, because it stores the context and builds the scan, bond and connect factories. The
 * factories report back through the listener methods. Those methods update the groups, save
 * connection details in the "bluetooth" preferences and post a BluetoothEvent on EventBus so that
 * UI code can refresh. Toasts are sent through a Handler.
 */
package com.belroria.bluetooth.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belroria.bluetooth.adapter.BluetoothGroup;
import com.belroria.bluetooth.adapter.BluetoothInfo;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;
import com.belroria.bluetooth.util.bluetooth.event.BluetoothEvent;
import com.belroria.bluetooth.util.bluetooth.factory.BlueboothBoundFactory;
import com.belroria.bluetooth.util.bluetooth.factory.BlueboothConnectFactory;
import com.belroria.bluetooth.util.bluetooth.factory.BlueboothScanFactory;
import com.torvalio.util.DateUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothExecutor implements BluetoothStatusChangeListener {
    /**
     * Creating the instance eagerly runs the constructor when the class loads. That registers it
     * with EventBus and creates the handler on the thread that loads the class.
     */
    static BluetoothExecutor manager = new BluetoothExecutor();

    public static final int MESSAGE_SHOW_MSG = 100;


    protected BlueboothScanFactory blueboothScanFactory;
    protected BlueboothBoundFactory blueboothBoundFactory;
    protected BlueboothConnectFactory blueboothConnectFactory;
    /**
     * Addresses reported as found since the last fresh scan. megreDevices keeps only group entries
     * whose address is in this set.
     */
    public Set<String> searchDeviceAddreses = new HashSet<String>();

    public BluetoothGroup pairGroup = new BluetoothGroup();
    public BluetoothGroup notPairGroup;

    /**
     * Handler() binds to the Looper of the constructing thread, so toasts are shown on that
     * thread.
     */
    BluetoothHandler handler = new BluetoothHandler(this);


    /**
     * Stays null until register is called. The Connected and Disconnected cases and getConnectInfo
     * all read preferences through it.
     */
    private Context context;

    public BluetoothExecutor() {
        pairGroup.name = "已配对的设备";
        notPairGroup = new BluetoothGroup();
        notPairGroup.name = "可用设备";

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Finds the device's entry in the unpaired group, then in the paired group, and creates a new
     * entry only if neither has it. The entry is then placed in one group by bond state, its flags
     * are updated and an event is posted.
     */
    @Override
    public void changeStatus(BluetoothDevice bluetoothDevice, BluetoothDeviceStatus deviceStatus) {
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


        // Bond state decides the group: an entry is removed from the other group and added to this
        // one only if it is not already there, so it never appears in both.
        if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            bluetoothInfo.isPair = false;
            if (pairGroup.contains(bluetoothInfo)) {
                pairGroup.removeBluetoothInfo(bluetoothInfo);
            }
            if (!notPairGroup.contains(bluetoothInfo)) {
                notPairGroup.addBluetoothInfo(bluetoothInfo);
            }
        } else {
            bluetoothInfo.isPair = true;
            if (notPairGroup.contains(bluetoothInfo)) {
                notPairGroup.removeBluetoothInfo(bluetoothInfo);
            }
            if (!pairGroup.contains(bluetoothInfo)) {
                pairGroup.addBluetoothInfo(bluetoothInfo);
            }
        }
        // Found devices are posted as DeviceChange and their address is added to the scan set.
        // Every other status is posted as DeviceStateChange.
        switch (deviceStatus) {
            case ScanningFound:
                status = BluetoothStatus.DeviceChange;
                searchDeviceAddreses.add(bluetoothDevice.getAddress());
                break;
            case Disbounding:

                break;
            case Bounding:
                break;
            case ConnectFail:
                bluetoothInfo.isConnect = false;
                break;
            case Connected:
                bluetoothInfo.isConnect = true;
                Logger.d("zqc connected  :" + bluetoothInfo.name + " " + bluetoothInfo.address + "  ");


                // The address, name and minute-precision time of the connected device are saved,
                // and auto_connect later reads the address.
                SharedPreferences mySharedPreferences = context.getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("connect_address", bluetoothInfo.address);
                editor.putString("connect_name", bluetoothInfo.name);
                editor.putString("connect_time", DateUtil.getMintueString(new Date()));
                editor.commit();// 提交修改

                break;
            case Disconnected:
                bluetoothInfo.isConnect = false;
                Logger.d("zqc disconnected  :" + bluetoothInfo.name + " " + bluetoothInfo.address + "  ");

                // Keeps the name as pre_connect_name and drops the current address and name.
                // connect_time is left in place.
                SharedPreferences preferences = context.getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = preferences.edit();
                editor2.putString("pre_connect_name", bluetoothInfo.name);
                editor2.remove("connect_address");
                editor2.remove("connect_name");
                editor2.commit();// 提交修改


                break;
            case DisconnectFail:
                bluetoothInfo.isConnect = false;

                break;
        }

        EventBus.getDefault().post(new BluetoothEvent(bluetoothInfo, status));
    }

    /**
     * Any key that is absent reads back as "--", so a device that was never connected gives "--"
     * for every field.
     */
    public ConnectInfo getConnectInfo() {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
        ConnectInfo connectInfo = new ConnectInfo();
        connectInfo.connect_address = mySharedPreferences.getString("connect_address", "--");
        connectInfo.pre_connect_name = mySharedPreferences.getString("pre_connect_name", "--");
        connectInfo.connect_name = mySharedPreferences.getString("connect_name", "--");
        connectInfo.connect_time = mySharedPreferences.getString("connect_time", "--");
        return connectInfo;
    }


    public class ConnectInfo {
        public String connect_address;
        public String pre_connect_name;
        public String connect_name;
        public String connect_time;
    }

    /**
     * A timeout is handled like a normal finish: the groups are pruned and ScanningFinished is
     * posted.
     */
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
     * Drops group entries whose address was not seen in this scan. For example, if pairGroup holds
     * A and B but only A was found, B is removed. Entries are collected first and removed
     * afterwards, so the lists are not changed while they are being iterated.
     */
    public void megreDevices() {
        List<BluetoothInfo> rmList = new ArrayList<>();

        for (BluetoothInfo bluetoothInfo : pairGroup.list) {
            if (!searchDeviceAddreses.contains(bluetoothInfo.address)) {
                rmList.add(bluetoothInfo);
            }
        }
        pairGroup.list.removeAll(rmList);


        rmList.clear();
        for (BluetoothInfo bluetoothInfo : notPairGroup.list) {
            if (!searchDeviceAddreses.contains(bluetoothInfo.address)) {
                rmList.add(bluetoothInfo);
            }
        }
        notPairGroup.list.removeAll(rmList);

        rmList.clear();

    }

    /**
     * Both branches leave the unpaired list holding only one new entry flagged isSearch.
     */
    public void prepareStartDiscover() {
        BluetoothInfo bluetoothInfo = new BluetoothInfo();
        bluetoothInfo.isSearch = true;
        if (notPairGroup.list.size() == 0) {
            notPairGroup.list.add(bluetoothInfo);
        } else if (notPairGroup.list.size() >= 1) {
            notPairGroup.list.clear();
            notPairGroup.list.add(bluetoothInfo);
        }

    }

    /**
     * These stay null until register succeeds. getState, checkEnable and getBondedDevices call the
     * adapter directly.
     */
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    public int getState() {
        return mBluetoothAdapter.getState();
    }

    public static BluetoothExecutor shareExecutor() {
        return manager;
    }

    /**
     * The scan and connect factories are shut down through distory, and the bond factory is only
     * dropped. Afterwards isScan and isConnect return false and bound and unbound do nothing.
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
     * If the system service or the adapter cannot be obtained, a toast is queued and no factories
     * are built. The scan factory gets both native and BLE scanning enabled.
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
        } else {
            blueboothScanFactory = new BlueboothScanFactory(context, mBluetoothAdapter, this);

            blueboothScanFactory.supportNativeScan();
            blueboothScanFactory.supportBLEScan();
            blueboothBoundFactory = new BlueboothBoundFactory(context, mBluetoothAdapter, this);
            blueboothConnectFactory = new BlueboothConnectFactory(context, mBluetoothAdapter, this);
        }
    }


    /**
     * BluetoothAdapter.enable only asks for the radio to turn on and returns before it is on.
     */
    public void checkEnable() {
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }


    /**
     * The found-address set is cleared only when no scan is running, so restarting during a scan
     * keeps the addresses already found. This method needs a successful register, because the scan
     * factory is called without a null check.
     */
    public void startScan() {
        getConnectInfo();
        checkEnable();
        if (!isScan()) {
            searchDeviceAddreses.clear();
        }
        blueboothScanFactory.startScan();
    }

    public boolean isScan() {
        return blueboothScanFactory != null ? blueboothScanFactory.isScan() : false;
    }

    public void stopScan() {
        if (blueboothScanFactory != null) {
            blueboothScanFactory.stopScan();
        }
    }


    public void bound(String address) {
        checkEnable();
        if (blueboothBoundFactory != null) {
            blueboothBoundFactory.bound(address);
        }
    }

    public void unbound(String address) {
        if (blueboothBoundFactory != null) {
            blueboothBoundFactory.unbound(address);
        }
    }


    public boolean isConnect(String address) {
        return blueboothConnectFactory != null ? blueboothConnectFactory.isConnect(address) : false;
    }

    /**
     * Reconnects to the address saved by the last Connected status. A Disconnected status removes
     * that address, so nothing happens after a clean disconnect.
     */
    public void auto_connect() {
        ConnectInfo connectInfo = getConnectInfo();
        // "--" is the placeholder stored when no device was connected
        if (connectInfo.connect_address != null && !"--".equals(connectInfo.connect_address)) {
            connect(connectInfo.connect_address);
        }

    }

    /**
     * The adapter is enabled before the connect request is passed to the connect factory.
     */
    public void connect(String address) {
        checkEnable();
        if (blueboothBoundFactory != null) {
            blueboothConnectFactory.connect(address);
        }
    }

    public void disconnect(String address) {
        if (blueboothBoundFactory != null) {
            blueboothConnectFactory.disconnect(address);
        }
    }


    /**
     * Holds the executor through a weak reference and shows MESSAGE_SHOW_MSG payloads as short
     * toasts using the stored context.
     */
    static class BluetoothHandler extends Handler {
        WeakReference<BluetoothExecutor> processorWeakReference;

        BluetoothHandler(BluetoothExecutor activity) {

            processorWeakReference = new WeakReference<BluetoothExecutor>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BluetoothExecutor bluetoothProcessor = processorWeakReference.get();
            switch (msg.what) {
                case MESSAGE_SHOW_MSG:
                    Toast.makeText(bluetoothProcessor.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;


                default:
                    break;
            }
        }

    }

    /**
     * The toast text goes through the handler instead of calling Toast directly, so it is shown on
     * the handler's thread.
     */
    private void toast(String content) {
        Message message = Message.obtain();
        message.what = MESSAGE_SHOW_MSG;
        message.obj = content;
        handler.sendMessage(message);
    }


    public Set<BluetoothDevice> getBondedDevices() {
        return mBluetoothAdapter.getBondedDevices();
    }

    /**
     * Receives every BluetoothEvent, including the ones this class posts, and takes no action on
     * them.
     */
    public void onEventBackgroundThread(BluetoothEvent event) {

    }

}
