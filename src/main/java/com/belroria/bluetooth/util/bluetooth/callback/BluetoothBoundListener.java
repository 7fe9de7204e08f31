/*
 * Callbacks for when pairing of a device begins, when unpairing begins, and when its bond state
 * changes.
 */
package com.belroria.bluetooth.util.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

/**
 * 绑定监听
 *  
 */
public interface BluetoothBoundListener {
	void startBoundDevice(BluetoothDevice device);	// 开始绑定设备
	void startDisboundDevice(BluetoothDevice device);	// 开始解绑设备
	void boundStateChangeDevice(BluetoothDevice device);// 设备绑定状态改变
}
