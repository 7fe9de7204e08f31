/*
 * Starts and removes bonds with remote devices by address, handing the work to a NativeBound built
 * in the constructor. bound and unbound turn an address into a BluetoothDevice through the adapter
 * and call startBound or stopBound on it. NativeBound reports progress through the anonymous
 * BluetoothBoundListener, which relays each event to the status listener as Bounding, Disbounding
 * or BoundStateChange. With a null status listener these events are dropped.
 */
package com.belroria.bluetooth.util.bluetooth.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;
import com.belroria.bluetooth.util.bluetooth.bound.IBluetoothBound;
import com.belroria.bluetooth.util.bluetooth.bound.NativeBound;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothBoundListener;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothStatusChangeListener;

public class BlueboothBoundFactory {
	private BluetoothStatusChangeListener statusChangeListener;
	private IBluetoothBound bluetoothBound ;
	private BluetoothAdapter mBluetoothAdapter;
    protected Context context;
    public BlueboothBoundFactory(Context context, BluetoothAdapter mBluetoothAdapter,BluetoothStatusChangeListener statusChangeListener){
    	this.context = context;
		this.mBluetoothAdapter = mBluetoothAdapter;
		this.statusChangeListener = statusChangeListener;
		
		// The bound helper is created once per factory, so every bound and unbound call shares it
		// and this listener.
		bluetoothBound = new NativeBound(context, new BluetoothBoundListener() {
			
			@Override
			public void startBoundDevice(BluetoothDevice bluetoothDevice) {
				if (statusChangeListener != null){
			    	statusChangeListener.changeStatus(bluetoothDevice, BluetoothDeviceStatus.Bounding);
			    }
				
			}
			
			@Override
			public void startDisboundDevice(BluetoothDevice bluetoothDevice) {
				if (statusChangeListener != null){
			    	statusChangeListener.changeStatus(bluetoothDevice, BluetoothDeviceStatus.Disbounding);
			    }
			}

			@Override
			public void boundStateChangeDevice(BluetoothDevice bluetoothDevice) {
				if (statusChangeListener != null){
			    	statusChangeListener.changeStatus(bluetoothDevice, BluetoothDeviceStatus.BoundStateChange);
			    }
				
			}
		});
    }
    public void bound(String address){
    	// BluetoothAdapter.checkBluetoothAddress accepts only six colon-separated upper-case hex
    	// pairs and rejects null, so any other address is ignored with no callback.
    	if (BluetoothAdapter.checkBluetoothAddress(address)) {
    		BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
    		bluetoothBound.startBound(bluetoothDevice);
		}
    }
    public void unbound(String address){
    	// Same address check as bound; an invalid address is dropped silently.
    	if (BluetoothAdapter.checkBluetoothAddress(address)) {
    		BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
    		bluetoothBound.stopBound(bluetoothDevice);
		}
    }
}
