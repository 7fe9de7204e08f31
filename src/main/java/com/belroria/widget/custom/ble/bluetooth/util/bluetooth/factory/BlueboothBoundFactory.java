/*
 * Turns address strings into BluetoothDevice objects and hands them to a NativeBound pairing
 * helper, relaying its pairing callbacks to one status listener as BluetoothDeviceStatus values.
 * The constructor builds the NativeBound once, so every bound and unbound call goes through the
 * same instance. Addresses that fail the platform format check are dropped silently, and nothing
 * is reported back to the caller.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.bound.IBluetoothBound;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.bound.NativeBound;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothBoundListener;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;

public class BlueboothBoundFactory {
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothStatusChangeListener statusChangeListener;
    private IBluetoothBound bluetoothBound;
    protected Context context;

    public BlueboothBoundFactory(Context context, BluetoothAdapter mBluetoothAdapter,
                                 final BluetoothStatusChangeListener statusChangeListener) {
        this.context=context;
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.statusChangeListener=statusChangeListener;

        // The anonymous listener maps each callback to one status: start of pairing to Bounding,
        // start of unpairing to Disbounding, any pairing state change to BoundStateChange. With a
        // null listener all three do nothing.
        bluetoothBound = new NativeBound(context, new BluetoothBoundListener() {
            @Override
            public void startBoundDevice(BluetoothDevice bluetoothDevice) {
                if(statusChangeListener!=null)
                    statusChangeListener.changeStatus(bluetoothDevice,BluetoothDeviceStatus.Bounding);
            }

            @Override
            public void startDisboundDevice(BluetoothDevice bluetoothDevice) {
                if(statusChangeListener!=null)
                    statusChangeListener.changeStatus(bluetoothDevice,BluetoothDeviceStatus.Disbounding);
            }

            @Override
            public void boundStateChangeDevice(BluetoothDevice bluetoothDevice) {
                if(statusChangeListener!=null)
                    statusChangeListener.changeStatus(bluetoothDevice,BluetoothDeviceStatus.BoundStateChange);
            }
        });

    }

    public void bound(String address){
        // checkBluetoothAddress accepts only the upper-case form such as 00:11:22:AA:BB:CC;
        // anything else skips the call, since getRemoteDevice would throw on it.
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            BluetoothDevice bluetoothDevice= mBluetoothAdapter.getRemoteDevice(address);
            bluetoothBound.startBound(bluetoothDevice);
        }
    }

    public void unbound(String address){
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            BluetoothDevice bluetoothDevice= mBluetoothAdapter.getRemoteDevice(address);
            bluetoothBound.stopBound(bluetoothDevice);
        }
    }


}
