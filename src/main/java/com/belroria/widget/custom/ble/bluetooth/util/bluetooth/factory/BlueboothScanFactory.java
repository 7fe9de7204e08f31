/*
 * Runs a chain of scanners one after another and merges what they find into one device table per
 * scan. startScan starts only the first scanner. When a scanner stops, onStopScan starts the next
 * one in list order. Only the first scanner's start is reported as Scanning, and only the last
 * one's stop as finished or timed out. A scanner can ask for a time limit through onStopScanTimer,
 * which posts a delayed message that stops it after timeout milliseconds. Scanners run in the
 * order they were added by supportBLEScan or supportNativeScan, and they must be added before
 * startScan.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothScanListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan.BlueboothBLENewScan;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan.BlueboothBLEScan;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan.BlueboothNativeScan;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan.IBluetoothScan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BlueboothScanFactory implements BluetoothScanListener {
    protected Context context;
    /**
     * What code of the delayed stop message; stopScan removes every pending one.
     */
    public static final int MESSAGE_TIMER_MSG = 0X00000064;
    protected BluetoothAdapter mBluetoothAdapter;
    protected BluetoothManager mBluetoothManager;
    private BluetoothStatusChangeListener statusChangeListener;
    /**
     * Eight seconds, counted separately for each scanner that asks for a timer.
     */
    protected long timeout = 8 * 1000;
    protected List<IBluetoothScan> bluetoothScans = new ArrayList<>();

    /**
     * Guards the loops and reads over bluetoothScans in stopScan, isScan and the scanner lookups.
     */
    protected Object lock = new Object();
    /**
     * Maps address to device for the current scan; cleared at each startScan and used so each
     * address is reported once.
     */
    public Hashtable<String, BluetoothDevice> deviceHashtable = new Hashtable<>();

    public BlueboothScanFactory(Context context, BluetoothAdapter mBluetoothAdapter, BluetoothStatusChangeListener statusChangeListener) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.statusChangeListener = statusChangeListener;
        this.context=context;

    }

    public void supportBLEScan() {
        // Lollipop (API 21) and later get the newer scanner class, older releases the other one.
        // Each call adds one more scanner to the chain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bluetoothScans.add(new BlueboothBLENewScan(mBluetoothAdapter, this,handler));
        } else {
            bluetoothScans.add(new BlueboothBLEScan(mBluetoothAdapter, this,handler));
        }
    }

    public void supportNativeScan() {
        bluetoothScans.add(new BlueboothNativeScan(context,mBluetoothAdapter, this,handler));
    }

    /**
     * Field initialisers run before the constructor body, so handler is already set by the time
     * supportBLEScan or supportNativeScan pass it on.
     */
    protected BlueboothScanFactoryHandler handler = new BlueboothScanFactoryHandler(this);
    /**
     * Static, with a weak reference, so a pending delayed message does not hold the factory in
     * memory. Built with the no-argument Handler constructor, it runs on the looper of the thread
     * that creates the factory.
     */
    static class BlueboothScanFactoryHandler extends Handler{
        WeakReference<BlueboothScanFactory> processorWeakReference;
        BlueboothScanFactoryHandler(BlueboothScanFactory activity){
            processorWeakReference=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            BlueboothScanFactory factory = processorWeakReference.get();
            switch (msg.what) {
                case MESSAGE_TIMER_MSG:
                    // Scan period elapsed: stop the scanner as timed out
                    IBluetoothScan bluetoothScan = (IBluetoothScan) msg.obj;
                    // true flags the stop as a timeout, unlike the false that stopScan passes.
                    bluetoothScan.stopScan(true);
                    break;
            }
        }
    }

    public void startScan() {
        // A call while any scanner is still running is ignored, so a running chain is not
        // restarted and its found devices are not cleared.
        if (!isScan()) {
            Logger.i("startScan");
            deviceHashtable.clear();
            // With no scanner registered nothing starts and no status is sent, though the table
            // has already been cleared.
            IBluetoothScan bluetoothScan = getFirstScanner();
            if(bluetoothScan!=null){
                Logger.i("bluetoothScan");
            }
            BreathLogData.writeLog("bluetoothScan->");
            if(bluetoothScan!=null)
                bluetoothScan.startScan();
        }
    }

    public void stopScan() {
        // Pending timeouts are removed first so none fires after a manual stop; then each scanner
        // is stopped with false, meaning not a timeout.
        handler.removeMessages(MESSAGE_TIMER_MSG);
        synchronized (lock) {
            for (IBluetoothScan ibluetoothScan : bluetoothScans) {
                ibluetoothScan.stopScan(false);
            }
        }
    }

    public boolean isScan() {
        synchronized (lock) {
            for (IBluetoothScan ibluetoothScan : bluetoothScans) {
                if (ibluetoothScan.isScan())
                    return true;
            }
            return false;
        }
    }


    protected IBluetoothScan getFirstScanner() {
        synchronized (lock) {
            if (bluetoothScans.size() == 0)
                return null;
            return bluetoothScans.get(0);
        }
    }

    /**
     * Linear search that returns the element after the first one equal to the given scanner, or
     * null if it is last or absent. With [A, B, C], A gives B and C gives null.
     */
    protected IBluetoothScan getNextScanner(IBluetoothScan bluetoothScan) {
        synchronized (lock) {
            if (bluetoothScans.size() == 0)
                return null;
            else {
                boolean isNext = false;
                for (IBluetoothScan ibluetoothScan : bluetoothScans) {
                    if (isNext) {
                        return ibluetoothScan;
                    }
                    if (ibluetoothScan.equals(bluetoothScan)) {
                        isNext = true;
                    }
                }
            }
            return null;
        }
    }

    public void distory() {
        if (deviceHashtable != null) {
            deviceHashtable.clear();
            deviceHashtable = null;
        }
    }

    /**
     * Tells whether the final scanner in the list is running right now; an empty list gives false.
     */
    protected boolean isLastScanning() {
        if (bluetoothScans.size() == 0)
            return false;
        else {
            IBluetoothScan bluetoothScan = bluetoothScans.get(bluetoothScans.size() - 1);
            return bluetoothScan.isScan();
        }
    }

    /**
     * indexOf compares with equals, as getNextScanner does; with [A, B], B is last and A is not,
     * and an unregistered scanner is neither.
     */
    protected boolean isLastScanner(IBluetoothScan bluetoothScan) {
        if (bluetoothScans.size() == 0)
            return false;
        else {
            int index = bluetoothScans.indexOf(bluetoothScan);
            if (index != -1)
                if (index == bluetoothScans.size() - 1)
                    return true;
        }
        return false;
    }

    protected boolean isFirstScanner(IBluetoothScan bluetoothScan) {
        if (bluetoothScans.size() == 0)
            return false;
        else {
            int index = bluetoothScans.indexOf(bluetoothScan);
            if (index != -1)
                if (index == 0)
                    return true;
        }
        return false;
    }

    @Override
    public void onStartScan(IBluetoothScan bluetoothScan) {
        // Only the first scanner's start is reported, so a chain of several scanners shows one
        // Scanning status.
        if (isFirstScanner(bluetoothScan)) {
            if (statusChangeListener != null)
                statusChangeListener.changeScanStatus(BluetoothDeviceStatus.Scanning);
        }
    }

    @Override
    public void onStopScan(IBluetoothScan bluetoothScan, boolean isTimeOut) {
        // With [BLE, native], BLE stopping starts native and sends no status; native stopping
        // sends ScanningFinished, or ScanningTimeOut if it stopped on its timer.
        if (isLastScanner(bluetoothScan)) {
            if (isTimeOut) {
                if (statusChangeListener != null) {
                    statusChangeListener.changeScanStatus(BluetoothDeviceStatus.ScanningTimeOut);
                }
            } else {
                if (statusChangeListener != null)
                    statusChangeListener.changeScanStatus(BluetoothDeviceStatus.ScanningFinished);
            }
        } else {
            // Hand over to the next scanner in the chain
            IBluetoothScan ibluetoothScan = getNextScanner(bluetoothScan);
            if (ibluetoothScan != null) {
                ibluetoothScan.startScan();
            }
        }
    }

    @Override
    public void onStopScanTimer(IBluetoothScan bluetoothScan) {
        // Each call queues its own message tied to its scanner, so several timers can be pending
        // at once.
        Message message = handler.obtainMessage();
        message.obj = bluetoothScan;
        message.what = MESSAGE_TIMER_MSG;
        handler.sendMessageDelayed(message, timeout);
    }

    @Override
    public void onScaned(IBluetoothScan bluetoothScan, BluetoothDevice bluetoothDevice) {
        // Each address is reported once per scan (startScan clears the table).
        if (!deviceHashtable.containsKey(bluetoothDevice.getAddress())) {
            deviceHashtable.put(bluetoothDevice.getAddress(), bluetoothDevice);
            // The first scanner to see an address reports it; a later scanner in the chain that
            // finds the same address reports nothing.
            if (statusChangeListener != null)
                statusChangeListener.changeStatus(bluetoothDevice, BluetoothDeviceStatus.ScanningFound);
        }
    }

}
