/*
 * Runs a BLE scan with the pre-API-21 BluetoothAdapter.startLeScan call and forwards each found
 * device to the listener. Every device is posted onto mHandler before the listener sees it.
 * mBLEState moves between Scanning and ScanningFinished and blocks a second start while a scan is
 * active. stopScan passes the same mLeScanCallback instance to stopLeScan, so that instance
 * identifies the scan to end.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothScanListener;

/**
 * 扫描按系统版本分成了两个类来处理：
 * a、API 21及以上见BlueboothBLENewScan，回调是ScanCallback
 * b、低于21的使用startLeScan方法，其回调是LeScanCallback（本类）
 */
public class BlueboothBLEScan extends BluetoothBaseScan {

        /**
         * mHandler must not be null, because every scan result is posted through it.
         */
        public BlueboothBLEScan(BluetoothAdapter mBluetoothAdapter, BluetoothScanListener listener, Handler mHandler) {
                this.mBluetoothAdapter = mBluetoothAdapter;
                this.listener = listener;
                this.mHandler = mHandler;
        }

        private void updateBLEStatus(BluetoothStatus s) {
                Logger.d("LeScan Status:" + mBLEState.name() + "->" + s);
                mBLEState = s;
        }

        /**
         * 4、用startLeScan的回调
         */
        private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                        // Posting moves the logging and the listener call onto the handler's
                        // thread. The device parameter is final so the Runnable can capture it;
                        // rssi and scanRecord are not used.
                        mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                        Logger.v("LeScan:find device->" + device + "-->name:" + device.getName());
                                        BreathLogData.writeLog("BLEScan startScan->" + device.getName());
                                        if (listener != null) {
                                                listener.onScaned(BlueboothBLEScan.this, device);
                                        }
                                }
                        });
                }
        };

        public void startScan() {

                // A call while the state is Scanning does nothing, so the callback is not
                // registered twice.
                if (!isScan()) {
                        if (listener != null) {
                                listener.onStartScan(this);
                                listener.onStopScanTimer(this);
                        }
                        updateBLEStatus(BluetoothStatus.Scanning);
                        Logger.i("BLEScan startScan");
                        BreathLogData.writeLog("BLEScan startScan->");
                        //BluetoothAdapter.startLeScan 已弃用
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                }

        }

        /**
         * Stops the scan and notifies the listener every time, even when no scan is running;
         * isTimeout is forwarded unchanged.
         */
        public void stopScan(boolean isTimeout) {
                updateBLEStatus(BluetoothStatus.ScanningFinished);
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                if (listener != null) {
                        listener.onStopScan(this, isTimeout);
                }
        }

        public boolean isScan() {
                return mBLEState == BluetoothStatus.Scanning;
        }

        @Override
        public void distory() {


        }

}
