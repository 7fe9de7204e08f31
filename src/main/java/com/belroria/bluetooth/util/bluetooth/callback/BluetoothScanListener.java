/*
 * Callbacks across a scan's lifecycle: start, each device found, stop with a result flag, and
 * timer stop. Each receives the scan that raised it.
 */
package com.belroria.bluetooth.util.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.belroria.bluetooth.util.bluetooth.scan.IBluetoothScan;

/**
 * 蓝牙扫描监听
 *  
 */
public interface BluetoothScanListener {
	/**
	 * 开始扫描
	 */
	void onStartScan(IBluetoothScan scan);
	
	/**
	 * 扫描到设备
	 */
	void onScaned(IBluetoothScan scan ,BluetoothDevice device);
	
	/**
	 * 停止扫描
	 */
	void onStopScan(IBluetoothScan scan, boolean result);
	
	void onStopScanTimer(IBluetoothScan scan);
}
