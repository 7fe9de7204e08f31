/*
 * Starts and removes pairing bonds with a Bluetooth device through ClsUtils helpers and reports
 * progress to an optional BluetoothBoundListener. The constructor registers a receiver for
 * bond-state broadcasts on the given context. The listener therefore hears the calls this class
 * makes and also every actual bond transition the system broadcasts afterwards, whoever started
 * it.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.bound;

import com.belroria.bluetooth.util.bluetooth.bound.ClsUtils;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothBoundListener;

public class NativeBound implements IBluetoothBound {
	private Context context;

	private BluetoothBoundListener listener;

	/**
	 * Registering here means the receiver is active as soon as the object exists, before any
	 * startBound call.
	 */
	public NativeBound(Context context, BluetoothBoundListener listener) {
		this.context = context;
		this.listener = listener;
		IntentFilter btDiscoveryFilter = new IntentFilter();
		btDiscoveryFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		this.context.registerReceiver(boundReceiver, btDiscoveryFilter);
	}

	@Override
	public void startBound(BluetoothDevice device) {
		try {
			// Devices that are already bonded are skipped entirely, so the listener gets no
			// startBoundDevice call for them.
			if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
				if(listener!=null){
					listener.startBoundDevice(device);
				}
				// The PIN "1234" is set before createBond so it is in place when pairing begins.
				// Any exception from either call lands in the catch below and is only printed.
				ClsUtils.setPin(device.getClass(), device,"1234"); 
				ClsUtils.createBond(device.getClass(), device); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopBound(BluetoothDevice device) {
		try {
			if(listener!=null){
				// The listener is told before removal, so it is notified even if removeBond then
				// throws.
				listener.startDisboundDevice(device);
			}
			ClsUtils.removeBond(device.getClass(), device);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private BroadcastReceiver boundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				Logger.v("### BT ACTION_BOND_STATE_CHANGED ##");
				int cur_bond_state = intent
						.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 10);
				int previous_bond_state = intent
						.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
								BluetoothDevice.BOND_NONE);
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Only real transitions reach the listener. A broadcast whose current and previous
				// states are equal is logged but not forwarded.
				if(cur_bond_state!=previous_bond_state&&listener!=null){
					listener.boundStateChangeDevice(device);
				}
				Logger.v("### cur_bond_state ##" + cur_bond_state
						+ " ~~ previous_bond_state" + previous_bond_state);

			}
		}
	};
}
