/*
 * Device and scan states passed through the status listener callbacks, covering scanning, bonding
 * and connection.
 */
package com.belroria.bluetooth.util.bluetooth;

public enum  BluetoothDeviceStatus {

	ScanningFound,
	Scanning,//开始扫描
	ScanningFinished,//扫描完毕
	ScanningTimeOut,//扫描超时

	Disbounding,
	Bounding,
	BoundStateChange,
	Connecting,
	ConnectFail,
	Connected,
	Disconnected,
	DisconnectFail
}
