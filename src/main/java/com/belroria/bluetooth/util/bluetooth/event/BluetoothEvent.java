/*
 * Pairs a BluetoothInfo with a BluetoothStatus; both fields are private and have no setters, so an
 * event keeps the values it was built with.
 */
package com.belroria.bluetooth.util.bluetooth.event;

import com.belroria.bluetooth.adapter.BluetoothInfo;
import com.belroria.bluetooth.util.bluetooth.BluetoothStatus;

public class BluetoothEvent {
	private BluetoothInfo bluetoothInfo;
	private BluetoothStatus status;
	public BluetoothEvent(BluetoothInfo bluetoothInfo,BluetoothStatus status) {
		this.bluetoothInfo = bluetoothInfo;
		this.status = status;
	}
	/**
	 * Status-only events leave bluetoothInfo null, so getBluetoothInfo returns null for them.
	 */
	public BluetoothEvent(BluetoothStatus status) {
		this.status = status;
	}
	public BluetoothInfo getBluetoothInfo() {
		return bluetoothInfo;
	}
	public BluetoothStatus getStatus() {
		return status;
	}
	
}
