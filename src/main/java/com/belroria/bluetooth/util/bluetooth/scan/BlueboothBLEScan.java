/*
 * Scans for BLE devices with the adapter's older startLeScan/stopLeScan callback API. Each found
 * device is posted to mHandler, so listener.onScaned runs on that handler's thread. mBLEState
 * moves between Scanning and ScanningFinished and keeps startScan from registering the callback
 * twice.
 */
package com.belroria.bluetooth.util.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.belroria.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothScanListener;

/**
 * 功能描述:用于旧的蓝牙扫描接口
 */

public class BlueboothBLEScan extends BluetoothBaseScan {


    /**
     * rssi and scanRecord are dropped and only the device is forwarded. mHandler must be non-null,
     * or every result throws before it is posted.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The device parameter is final so this Runnable can capture it for the later run on
            // mHandler's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.v("LeScan:find device->" + device + "-->name:" + device.getName());
                    if (listener != null)
                        listener.onScaned(BlueboothBLEScan.this, device);
                }
            });
        }
    };


    public BlueboothBLEScan(BluetoothAdapter mBluetoothAdapter, BluetoothScanListener listener, Handler mHandler) {
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.listener = listener;
        this.mHandler = mHandler;
    }


    private void updateBLEStatus(BluetoothStatus status) {
        Logger.d("LeScan Status:" + mBLEState.name() + "->" + status);
        mBLEState = status;
    }

    @Override
    public void startScan() {
        // While mBLEState is Scanning, a repeated call is ignored.
        if (!isScan()) {
            if (listener != null)
                listener.onStopScanTimer(this);
            updateBLEStatus(BluetoothStatus.Scanning);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    @Override
    public void stopScan(boolean isTimeOut) {
        // The state is reset and the listener told of the stop on every call, whether or not a
        // scan was active.
        updateBLEStatus(BluetoothStatus.ScanningFinished);
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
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
