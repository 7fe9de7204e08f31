/*
 * Reports connection status for a given device, and scan status as a BluetoothDeviceStatus without
 * any device.
 */
package com.belroria.bluetooth.util.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;

/**
 * 蓝牙链接状态监听类
 *  
 */
public interface BluetoothStatusChangeListener {
	void changeStatus(BluetoothDevice device, BluetoothDeviceStatus status);
	void changeScanStatus(BluetoothDeviceStatus status);
}
