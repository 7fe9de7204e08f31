/*
 * Runs the registered scanners one after another as a single scan and reports found devices and
 * scan progress to a status listener. Scanners are appended in the order the support methods are
 * called, and startScan starts the first. Each scanner calls back into this class through
 * BluetoothScanListener. When one scanner stops, the next starts, and only the last one's stop is
 * reported, as finished or timed out. Timeouts are delayed handler messages, and deviceHashtable
 * collects the addresses found during the current scan.
 */
package com.belroria.bluetooth.util.bluetooth.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothScanListener;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;
import com.belroria.bluetooth.util.bluetooth.scan.BlueboothBLENewScan;
import com.belroria.bluetooth.util.bluetooth.scan.BlueboothBLEScan;
import com.belroria.bluetooth.util.bluetooth.scan.BlueboothNativeScan;
import com.belroria.bluetooth.util.bluetooth.scan.IBluetoothScan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BlueboothScanFactory implements BluetoothScanListener {

    public static final int MESSAGE_TIMER_MSG = 100;
    /**
     * Milliseconds from a scanner's onStopScanTimer call to its forced stop; 8000L is 8 seconds.
     */
    protected long timeout = 8000L;
    protected BluetoothManager mBluetoothManager;
    protected List<IBluetoothScan> bluetoothScans = new ArrayList<IBluetoothScan>();
    /**
     * Held while iterating or reading bluetoothScans in stopScan, isScan, getFirstScanner and
     * getNextScanner.
     */
    protected Object lock = new Object();
    public Hashtable<String, BluetoothDevice> deviceHashtable = new Hashtable<String, BluetoothDevice>();
    protected BlueboothScanFactoryHandler handler = new BlueboothScanFactoryHandler(this);
    protected BluetoothAdapter mBluetoothAdapter;
    private BluetoothStatusChangeListener statusChangeListener;
    protected Context context;
    /**
     * Set by stopScan and cleared by startScan; onStopScan reads it to decide whether to hand
     * over, and volatile makes a write on one thread visible on others.
     */
    private volatile boolean stopping;

    public BlueboothScanFactory(Context context, BluetoothAdapter mBluetoothAdapter, BluetoothStatusChangeListener statusChangeListener) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.statusChangeListener = statusChangeListener;
        this.context = context;
    }

    public void supportBLEScan() {
        // Lollipop (API 21) and later get BlueboothBLENewScan, earlier versions BlueboothBLEScan;
        // either way each call appends one BLE scanner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bluetoothScans.add(new BlueboothBLENewScan(mBluetoothAdapter, this, handler));
        } else {
            bluetoothScans.add(new BlueboothBLEScan(mBluetoothAdapter, this, handler));
        }


    }

    public void supportNativeScan() {
        // When both support methods are called, the one called first decides which scanner scans
        // first.
        bluetoothScans.add(new BlueboothNativeScan(context, mBluetoothAdapter, this, handler));
    }

    public void startScan() {
        stopping = false;
        // While any scanner is running, a call only clears stopping, which lets hand-over to the
        // next scanner resume.
        if (!isScan()) {
            deviceHashtable.clear();
            // Only the first scanner is started here; later ones are started from onStopScan.
            IBluetoothScan bluetoothScan = getFirstScanner();
            if (bluetoothScan != null)
                bluetoothScan.startScan();
        }
    }

    public void stopScan() {
        // Removing pending timer messages first keeps a scheduled timeout from calling
        // stopScan(true) after this stop.
        handler.removeMessages(MESSAGE_TIMER_MSG);
        synchronized (lock) {
            // stopping is set before the scanners are stopped, so any onStopScan they trigger sees
            // it and does not start the next scanner.
            stopping = true;
            for (IBluetoothScan bluetoothScan : bluetoothScans) {
                bluetoothScan.stopScan(false);
            }
        }
    }

    public boolean isScan() {
        synchronized (lock) {
            for (IBluetoothScan bluetoothScan : bluetoothScans) {
                if (bluetoothScan.isScan()) {
                    return true;
                }
            }
            return false;
        }
    }

    protected IBluetoothScan getFirstScanner() {
        synchronized (lock) {
            // Null when no support method has been called, in which case startScan starts nothing.
            return bluetoothScans.size() == 0 ? null : bluetoothScans.get(0);
        }
    }

    /**
     * Returns the scanner after the given one in list order, matched with equals. With [BLE,
     * native], BLE gives native, native gives null, and a scanner not in the list gives null.
     */
    protected IBluetoothScan getNextScanner(IBluetoothScan bluetoothScan) {
        synchronized (lock) {
            if (bluetoothScans.size() != 0) {
                boolean find = false;
                for (IBluetoothScan item : bluetoothScans) {
                    if (find) {
                        return item;
                    }
                    if (item.equals(bluetoothScan)) {
                        find = true;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
    }

    public void distory() {
        if (deviceHashtable != null) {
            deviceHashtable.clear();
            deviceHashtable = null;
        }
    }

    /**
     * True when the last registered scanner reports it is scanning; false for an empty list.
     */
    protected boolean isLastScanning() {
        if (bluetoothScans.size() == 0) {
            return false;
        } else {
            IBluetoothScan bluetoothScan = bluetoothScans.get(bluetoothScans.size() - 1);
            return bluetoothScan.isScan();
        }
    }

    protected boolean isLastScanner(IBluetoothScan bluetoothScan) {
        if (bluetoothScans.size() != 0) {
            int index = bluetoothScans.indexOf(bluetoothScan);
            // indexOf uses equals. With two scanners only index 1 is last, and an unregistered
            // scanner is neither first nor last.
            return index != -1 && index == bluetoothScans.size() - 1;
        } else
            return false;
    }

    protected boolean isFirstScanner(IBluetoothScan bluetoothScan) {
        if (bluetoothScans.size() != 0) {
            int index = bluetoothScans.indexOf(bluetoothScan);
            return index != -1 && index == 0;
        } else
            return false;
    }

    @Override
    public void onStartScan(IBluetoothScan bluetoothScan) {
        // Only the first scanner's start reports Scanning, so later scanners taking over do not
        // report it again.
        if (isFirstScanner(bluetoothScan)) {
            if (statusChangeListener != null) {
                statusChangeListener.changeScanStatus(BluetoothDeviceStatus.Scanning);
            }
        }

    }

    @Override
    public void onStopScan(IBluetoothScan bluetoothScan, boolean isTimeOut) {
        // An earlier scanner's stop, whether by timeout or not, reports nothing and hands over to
        // the next scanner, unless stopScan() was called since the last startScan().
        if (isLastScanner(bluetoothScan)) {
            if (isTimeOut) {
                if (statusChangeListener != null) {
                    statusChangeListener.changeScanStatus(BluetoothDeviceStatus.ScanningTimeOut);
                }
            } else {
                if (statusChangeListener != null) {
                    statusChangeListener.changeScanStatus(BluetoothDeviceStatus.ScanningFinished);
                }
            }
        } else {
            IBluetoothScan nextBlue = getNextScanner(bluetoothScan);
            if (nextBlue != null && !stopping) {
                nextBlue.startScan();
            }
        }

    }


    @Override
    public void onStopScanTimer(IBluetoothScan bluetoothScan) {
        // Each call schedules its own message carrying that scanner, so several timers can be
        // pending at once; stopScan removes all of them.
        Message msg = handler.obtainMessage();
        msg.obj = bluetoothScan;
        msg.what = MESSAGE_TIMER_MSG;
        handler.sendMessageDelayed(msg, timeout);
    }

    @Override
    public void onScaned(IBluetoothScan bluetoothScan, BluetoothDevice bluetoothDevice) {
        // Each address is reported once per scan (startScan clears the table).
        if (!deviceHashtable.containsKey(bluetoothDevice.getAddress())) {
            // The first BluetoothDevice seen for an address is the one kept and reported.
            deviceHashtable.put(bluetoothDevice.getAddress(), bluetoothDevice);
            if (statusChangeListener != null) {
                statusChangeListener.changeStatus(bluetoothDevice, BluetoothDeviceStatus.ScanningFound);
            }
        }

    }

    static class BlueboothScanFactoryHandler extends Handler {
        /**
         * A weak reference, so a queued timer message does not keep the factory reachable.
         */
        WeakReference<BlueboothScanFactory> processorWeakReference;

        BlueboothScanFactoryHandler(BlueboothScanFactory activity) {
            processorWeakReference = new WeakReference<BlueboothScanFactory>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BlueboothScanFactory activity = processorWeakReference.get();
            switch (msg.what) {
                // Stops the scanner carried in msg.obj and passes true to mark the stop as a
                // timeout.
                case MESSAGE_TIMER_MSG:
                    ((IBluetoothScan) msg.obj).stopScan(true);
                    break;
            }
        }
    }
}
