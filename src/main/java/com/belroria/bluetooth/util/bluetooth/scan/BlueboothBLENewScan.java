/*
 * Scans for BLE devices through the adapter's BluetoothLeScanner and hands each reported device to
 * listener.onScaned with this object as the source. mBLEState records whether a scan was started.
 * startScan checks it so that the callback is registered only once, and stopScan resets it.
 */
package com.belroria.bluetooth.util.bluetooth.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;

import com.belroria.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothScanListener;

import java.util.List;

/**
 * 功能描述:用于新的蓝牙扫描接口
 */

@TargetApi(Build.VERSION_CODES.LOLLIPOP)

public class BlueboothBLENewScan extends BluetoothBaseScan {



    /**
     * Each result, single or batched, goes straight to the listener on the thread the platform
     * calls back on. Unlike the legacy scanner, results are not posted to mHandler.
     */
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            Logger.e("NewLeScan:find device->" + device + "-->name:" + device.getName());
            if (listener != null) {
                listener.onScaned(BlueboothBLENewScan.this, device);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // A batch is reported one device at a time, in list order.
            for (ScanResult result : results) {
                BluetoothDevice device = result.getDevice();
                Logger.e("NewLeScan:find device->" + device + "-->name:" + device.getName());
                if (listener != null) {
                    listener.onScaned(BlueboothBLENewScan.this, device);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed start unregisters this callback so the scanner holds no reference to it.
            bluetoothLeScanner.stopScan(mScanCallback);
        }
    };


    /**
     * Fetched once from the adapter. getBluetoothLeScanner returns null while Bluetooth is off,
     * and this field then stays null for the object's life.
     */
    private BluetoothLeScanner bluetoothLeScanner;


    public BlueboothBLENewScan(BluetoothAdapter mBluetoothAdapter, BluetoothScanListener listener, Handler mHandler) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        this.listener = listener;
        this.mHandler = mHandler;
    }


    private void updateBLEStatus(BluetoothStatus status) {
        Logger.d("NewLeScan Status:" + mBLEState.name() + "->" + status);
        mBLEState = status;
    }

    @Override
    public void startScan() {
        // While mBLEState is Scanning, a repeated call does nothing.
        if (!isScan()) {
            if (bluetoothLeScanner == null) {
                // With no scanner, the listener gets onStopScan(false) at once and the state is
                // left unchanged.
                if (listener != null)
                    listener.onStopScan(this, false);
            } else {
                if (listener != null)
                    listener.onStopScanTimer(this);
                // The state is set before startScan so that isScan already reports true once the
                // request is issued.
                updateBLEStatus(BluetoothStatus.Scanning);
                bluetoothLeScanner.startScan(mScanCallback);
            }
        }
    }

    @Override
    public void stopScan(boolean isTimeOut) {
        // The state is reset and the listener notified on every call, even when no scan was
        // running.
        updateBLEStatus(BluetoothStatus.ScanningFinished);
        if (bluetoothLeScanner != null) {
            try {
                bluetoothLeScanner.stopScan(mScanCallback);
            } catch (IllegalStateException e) {
                Logger.e("BLENewScan stopScan:" + e.getMessage());
            }
        }
        if (listener != null)
            listener.onStopScan(this, isTimeOut);
    }


    @Override
    public boolean isScan() {
        return mBLEState == BluetoothStatus.Scanning;
    }

    @Override
    public void distory() {
    }
}
