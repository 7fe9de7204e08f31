/*
 * Pairs and unpairs a BluetoothDevice and reports progress to a BluetoothBoundListener. The
 * constructor registers boundReceiver for bond-state-change broadcasts on the given Context, so
 * pairing and unpairing outcomes arrive later and asynchronously. The receiver notifies the
 * listener only when the new state differs from the previous one. startBound and stopBound first
 * tell the listener and then hand the device to ClsUtils. Any exception is printed and swallowed,
 * so callers get no error back.
 */
package com.belroria.bluetooth.util.bluetooth.bound;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belroria.bluetooth.util.bluetooth.Logger;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothBoundListener;

/**
 * Android 原生的绑定方案
 *  
*/
public class NativeBound implements IBluetoothBound {
	private Context context;
	private BluetoothBoundListener listener;
	public NativeBound(Context context, BluetoothBoundListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		
		IntentFilter btDiscoveryFilter = new IntentFilter();
		btDiscoveryFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		this.context.registerReceiver(boundReceiver, btDiscoveryFilter);
	}
	
	@Override
	public void startBound(BluetoothDevice device) {
		try {
			int state = device.getBondState();
			// Already bonded devices are skipped entirely, so the listener gets no
			// startBoundDevice call for them.
			if(state != BluetoothDevice.BOND_BONDED) {
				if(listener != null)
					listener.startBoundDevice(device);
				ClsUtils.setPin(device.getClass(), device, "1234"); // 手机和蓝牙采集器配对
	            
				ClsUtils.createBond(device.getClass(), device);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private BroadcastReceiver boundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			final String act = intent.getAction();
			int cur_bond_state;
			int previous_bond_state;
			BluetoothDevice device;
			// 配对状态监听
			if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(act)) {
				Logger.v("### BT ACTION_BOND_STATE_CHANGED ##");
				
				cur_bond_state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
				// Missing extras default to BOND_NONE, so an intent lacking both states counts as
				// unchanged.
				previous_bond_state = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
				device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Only real transitions are forwarded, so repeated broadcasts of the same state
				// reach the listener once at most.
				if(cur_bond_state != previous_bond_state) {
					if(listener != null)
						listener.boundStateChangeDevice(device);
				}
				Logger.v("### cur_bond_state ##" + cur_bond_state + " ~~ previous_bond_state" + previous_bond_state);
			} 
		}
	};
	
	@Override
	public void stopBound(BluetoothDevice device) {
		try {
			if(listener != null)
				listener.startDisboundDevice(device);
			ClsUtils.removeBond(device.getClass(), device);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
