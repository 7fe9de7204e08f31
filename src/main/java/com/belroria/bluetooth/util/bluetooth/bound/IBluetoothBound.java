package com.belroria.bluetooth.util.bluetooth.bound;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙绑定
 *  
 */
public interface IBluetoothBound {
	/**
	 * 开始绑定
	 */
	void startBound(BluetoothDevice device);
	
	/**
	 * 解除绑定
	 */
	void stopBound(BluetoothDevice device);
}
