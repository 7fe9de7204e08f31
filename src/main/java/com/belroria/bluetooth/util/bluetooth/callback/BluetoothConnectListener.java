/*
 * Receives connection status changes and user-facing text messages from a connection
 * implementation.
 */
package com.belroria.bluetooth.util.bluetooth.callback;

import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;

/**
 * 连接监听
 *  
 */
public interface BluetoothConnectListener {
	void changeStatus(BluetoothDeviceStatus status);	// 蓝牙连接状态变化通知
	void showMsg(String msg);	// 显示信息
	
}
