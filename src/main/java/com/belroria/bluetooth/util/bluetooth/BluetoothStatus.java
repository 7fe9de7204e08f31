/*
 * Overall Bluetooth states carried by BluetoothEvent posts to event bus subscribers.
 */
package com.belroria.bluetooth.util.bluetooth;

/**
 *
 *	蓝牙总体状态 ；
 */
public enum BluetoothStatus {
	NotStart,
	Scanning,
	ScanningFinished,
	DeviceChange,
	DeviceStateChange,

}
