/*
 * Runs classic Bluetooth discovery through BluetoothAdapter.startDiscovery. A receiver registered
 * in the constructor learns of its progress from system broadcasts and maps discovery started,
 * finished and device found to onStartScan, onStopScan(false) and onScaned. isScan asks the
 * adapter's isDiscovering, so mBLEState here is only logged and never consulted. distory pairs
 * with the constructor's registration. A second call would make unregisterReceiver throw
 * IllegalArgumentException.
 */
package com.belroria.bluetooth.util.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.belroria.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothScanListener;

/**
 * 功能描述: 经典 原生蓝牙扫描
 */

public class BlueboothNativeScan extends BluetoothBaseScan {


    /**
     * One receiver handles all three actions, and the action string picks the branch. Any other
     * action is ignored.
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(intent.getAction())) {

                Logger.v("### BT ACTION_DISCOVERY_STARTED ##");
                if (listener != null)
                    listener.onStartScan(BlueboothNativeScan.this);

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {

                Logger.v("### BT ACTION_DISCOVERY_FINISHED ##");
                // This broadcast also follows cancelDiscovery in stopScan, so after a manual stop
                // the listener hears onStopScan from both places.
                if(listener != null)
                    listener.onStopScan(BlueboothNativeScan.this,false);
            } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {

                Logger.v("### BT BluetoothDevice.ACTION_FOUND ##");
                // The found device is read from the intent's EXTRA_DEVICE parcelable.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (listener != null)
                    listener.onScaned(BlueboothNativeScan.this, device);
            }
        }
    };


    /**
     * registers the discovery receiver
     */

    public BlueboothNativeScan(Context context,BluetoothAdapter mBluetoothAdapter, BluetoothScanListener listener, Handler mHandler) {
        this.context = context;
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.listener = listener;
        this.mHandler = mHandler;

        IntentFilter btDiscoveryFilter = new IntentFilter();
        btDiscoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        btDiscoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        btDiscoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // The receiver stays registered from construction until distory, so context must remain
        // valid for that whole span.
        this.context.registerReceiver(discoveryReceiver, btDiscoveryFilter);
    }

    /**
     * start the discovery
     */
    @Override
    public void startScan() {
        // The guard reads the adapter, not mBLEState, so discovery started by any other code also
        // makes this call a no-op.
        if (!mBluetoothAdapter.isDiscovering()) {//如果没有扫

            Logger.i("btCancelDiscovery ### the bluetooth dont't discovering");
            if (listener != null)
                listener.onStopScanTimer(this);

            //开启扫描
            updateBLEStatus(BluetoothStatus.Scanning);
            // startDiscovery returns at once. Started, found and finished events arrive later
            // through discoveryReceiver.
            mBluetoothAdapter.startDiscovery();

        }
    }

    /**
     * @param isTimeOut whether the scan stopped because of a timeout
     */
    @Override
    public void stopScan(boolean isTimeOut) {
        // When the adapter is not discovering, nothing happens: the state does not change and the
        // listener is not called.
        if (mBluetoothAdapter.isDiscovering()) {
            Logger.i("btCancelDiscovery ### the bluetooth is isDiscovering");

            updateBLEStatus(BluetoothStatus.ScanningFinished);
            if(listener!=null) {
                // The listener is told before cancelDiscovery is issued, and the finished
                // broadcast comes after it.
                listener.onStopScan(this, isTimeOut);
            }
            mBluetoothAdapter.cancelDiscovery();
        }
    }


    private void updateBLEStatus(BluetoothStatus status) {
        Logger.d("Update Status:" + mBLEState.name() + "->" + status);

        mBLEState = status;
    }


    @Override
    public boolean isScan() {
        return mBluetoothAdapter.isDiscovering();
    }

    @Override
    public void distory() {
        // This cancels discovery and unregisters the receiver; the status and listener are left untouched.
        if (mBluetoothAdapter.isDiscovering()) {// 如果正在扫
            Logger.i("btCancelDiscovery ### the bluetooth is isDiscovering");
            mBluetoothAdapter.cancelDiscovery();
        }
        // This must run only once per instance, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        this.context.unregisterReceiver(discoveryReceiver);
    }
}
