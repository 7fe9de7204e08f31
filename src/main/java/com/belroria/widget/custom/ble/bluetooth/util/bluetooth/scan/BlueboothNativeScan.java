/*
 * Finds devices by classic discovery with startDiscovery and reports them through a
 * BroadcastReceiver registered in the constructor. The receiver turns the started, finished and
 * found broadcasts into onStartScan, onStopScan and onScaned. startScan, stopScan and isScan all
 * check the adapter's isDiscovering, and mBLEState is only logged. distory cancels any active
 * discovery and unregisters the receiver, so it must be called to release the registration held by
 * the context.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothScanListener;

/**
 * 用startDiscovery扫描，通过discoveryReceiver接收广播回调：
 * 1、onReceive->处理回调的扫描事件（开始、结束、BluetoothDevice.ACTION_FOUND）
 * 2、startScan 开始扫描
 */
public class BlueboothNativeScan extends BluetoothBaseScan {

        public BlueboothNativeScan(Context context, BluetoothAdapter mBluetoothAdapter, BluetoothScanListener listener, Handler mHandler) {
                this.context = context;
                this.mBluetoothAdapter = mBluetoothAdapter;
                this.listener = listener;
                this.mHandler = mHandler;

                // Registering here means any discovery on the adapter reaches the listener,
                // including a discovery this class did not start.
                IntentFilter btDiscoveryFilter = new IntentFilter();
                btDiscoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                btDiscoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                btDiscoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
                this.context.registerReceiver(discoveryReceiver, btDiscoveryFilter);
        }

        /**
         * 设备发现广播接收器
         */
        private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                        // startScan itself does not call onStartScan; the listener learns that
                        // discovery began only from this broadcast.
                        if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(intent.getAction())) {
                                Logger.v("### BT ACTION_DISCOVERY_STARTED ##");
                                if (listener != null) {
                                        listener.onStartScan(BlueboothNativeScan.this);
                                }
                        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                                // onStopScan is passed false here, meaning the discovery ended on
                                // its own and not by timeout.
                                Logger.v("### BT ACTION_DISCOVERY_FINISHED ##");
                                if (listener != null) {
                                        listener.onStopScan(BlueboothNativeScan.this, false);
                                }
                        } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                                Logger.v("### BT BluetoothDevice.ACTION_FOUND ##");
                                // The found device arrives as the EXTRA_DEVICE parcelable in the
                                // broadcast.
                                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                if (listener != null) {
                                        listener.onScaned(BlueboothNativeScan.this, device);
                                }
                        }
                }
        };


        /**
         * 仅使用discovery模式
         */
        public void startScan() {
                // Does nothing if the adapter is already discovering, whoever started that
                // discovery.
                if (!mBluetoothAdapter.isDiscovering()) {
                        Logger.i("btCancelDiscovery ### the bluetooth dont't discovering");
                        if (listener != null) {
                                listener.onStopScanTimer(this);
                        }
                        // mBLEState is kept only for the log line; isScan reads the adapter
                        // instead.
                        updateBLEStatus(BluetoothStatus.Scanning);
                        mBluetoothAdapter.startDiscovery();
                }


        }

        public void stopScan(boolean isTimeout) {
                // When no discovery is running this does nothing, and the listener is not told.
                if (mBluetoothAdapter.isDiscovering()) {
                        Logger.i("btCancelDiscovery ### the bluetooth is isDiscovering");
                        updateBLEStatus(BluetoothStatus.ScanningFinished);
                        if (listener != null) {
                                listener.onStopScan(this, isTimeout);
                        }
                        mBluetoothAdapter.cancelDiscovery();

                }

        }

        private void updateBLEStatus(BluetoothStatus s) {
                Logger.d("Update Status:" + mBLEState.name() + "->" + s);
                mBLEState = s;
        }

        /**
         * Reflects the adapter's real discovery state, so it can be true for a discovery started
         * elsewhere.
         */
        public boolean isScan() {
                return mBluetoothAdapter.isDiscovering();
        }

        @Override
        public void distory() {
                // Only an active discovery is cancelled, and the receiver is unregistered. The
                // listener is not notified.
                if (mBluetoothAdapter.isDiscovering()) {
                        Logger.i("btCancelDiscovery ### the bluetooth is isDiscovering");
                        mBluetoothAdapter.cancelDiscovery();
                }
                // Unregistering a receiver that is no longer registered throws
                // IllegalArgumentException, so this method must run only once per instance.
                this.context.unregisterReceiver(discoveryReceiver);
        }




}
