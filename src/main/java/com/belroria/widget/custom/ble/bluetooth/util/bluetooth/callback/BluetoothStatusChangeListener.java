/*
 * Callbacks for scan-status changes and for per-device connection status changes, each carrying a
 * BluetoothDeviceStatus value.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;

public interface BluetoothStatusChangeListener {
	
	/**扫描状态改变时触发**/
	public void changeScanStatus(BluetoothDeviceStatus status);
	/** 连接设备改变时触发 **/
    public void changeStatus(BluetoothDevice device, BluetoothDeviceStatus status);
}
