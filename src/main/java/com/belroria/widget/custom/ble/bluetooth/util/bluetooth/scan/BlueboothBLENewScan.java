/*
 * Runs a BLE scan through the platform BluetoothLeScanner (API 21 and up) and passes each found
 * device to a BluetoothScanListener. startScan gets the scanner again if the constructor got null,
 * notifies the listener, sets the state to Scanning and registers mScanCallback. The callback
 * reports both single and batched results through onScaned. stopScan sets ScanningFinished,
 * unregisters the same callback and reports onStopScan. isScan reads only mBLEState, so that
 * field, not the platform, decides whether startScan may run again.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothScanListener;

import java.util.Iterator;
import java.util.List;

/**
 *3、用startScan回调
 *@TargetApi(21)：该类使用API Level 21及以上的扫描接口
 */
@TargetApi(21)
public class BlueboothBLENewScan extends BluetoothBaseScan {
        private BluetoothLeScanner bluetoothLeScanner;
        /**
         * One callback instance is shared by startScan and stopScan, because the platform
         * identifies which scan to stop by the callback object passed in.
         */
        private ScanCallback mScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                        BluetoothDevice device = result.getDevice();
                        Logger.e("BleNewLeScan:find device->" + device + "-->name:" + device.getName());
                        // The device is always logged, but only the persistent log write and the
                        // forwarding require a listener.
                        if (listener != null) {
                                BreathLogData.writeLog("BleNewLeScan:find device->" + device.getName());
                                listener.onScaned(BlueboothBLENewScan.this, device);
                        }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                        // Each batched result is handled exactly like a single onScanResult, so
                        // the listener cannot tell the two paths apart.
                        Iterator<ScanResult> it = results.iterator();
                        while (it.hasNext()) {
                                BluetoothDevice device = it.next().getDevice();
                                Logger.e("NewLeScan:find device->" + device + "-->name:" + device.getName());
                                if (listener != null) {
                                        BreathLogData.writeLog("BleNewLeScan:find device->" + device.getName());
                                        listener.onScaned(BlueboothBLENewScan.this, device);
                                }
                        }
                }

                @Override
                public void onScanFailed(int errorCode) {
                        // errorCode is not inspected; every failure code takes this path.
                        bluetoothLeScanner.stopScan(mScanCallback);
                }
        };

        public BlueboothBLENewScan(BluetoothAdapter mBluetoothAdapter, BluetoothScanListener listener, Handler mHandler) {
                System.out.println("BlueboothBLENewScan--->");
                this.mBluetoothAdapter = mBluetoothAdapter;
                // The platform returns null here when Bluetooth is off, so startScan fetches the
                // scanner again before using it.
                this.bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                this.listener = listener;
                this.mHandler = mHandler;
        }

        private void updateBLEStatus(BluetoothStatus s) {
                Logger.d("NewLeScan Status:" + mBLEState.name() + "->" + s);
                mBLEState = s;
        }

        /**
         * 加一个判断，bluetoothLeScanner ==null  进行其他处理操作
         */
        public void startScan() {
                // While mBLEState is Scanning a repeated call only prints, so the callback is
                // never registered twice.
                if (isScan()) {
                        System.out.println("--->one");
                } else {
                        if (bluetoothLeScanner == null) {
                                bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                        }
                        // If the scanner is still null, the listener gets onStopScan with false
                        // and mBLEState keeps its previous value.
                        if (bluetoothLeScanner == null) {
                                System.out.println("--->two");
                                if (listener != null) {
                                        listener.onStopScan(this, false);
                                }
                        } else {
                                // The listener hears onStartScan and then onStopScanTimer before
                                // the state changes and before the platform scan begins.
                                if (listener != null) {
                                        System.out.println("--->three");
                                        listener.onStartScan(this);
                                        listener.onStopScanTimer(this);
                                }
                                // The state is set before the platform call, so isScan already
                                // returns true when results start arriving.
                                updateBLEStatus(BluetoothStatus.Scanning);

                                Logger.i("BLENewScan startScan");
                                BreathLogData.writeLog("BLENewScan startScan->");
                                bluetoothLeScanner.startScan(mScanCallback);
                        }

                }
        }

        /**
         * b is passed to the listener unchanged as its timeout flag. The state becomes
         * ScanningFinished even when no scanner exists, which lets a later startScan proceed.
         */
        public void stopScan(boolean b) {
                updateBLEStatus(BluetoothStatus.ScanningFinished);
                if (bluetoothLeScanner != null) {
                        // The platform can throw IllegalStateException here, for example when
                        // Bluetooth has been turned off. The exception is only logged, and the
                        // listener is still notified below.
                        try {
                                bluetoothLeScanner.stopScan(mScanCallback);
                        } catch (IllegalStateException e) {
                                Logger.e("BLENewScan stopScan:" + e.getMessage());
                        }
                }
                if (listener != null) {
                        listener.onStopScan(this, b);
                }
        }

        public boolean isScan() {
                return mBLEState == BluetoothStatus.Scanning;
        }

        @Override
        public void distory() {


        }

}
