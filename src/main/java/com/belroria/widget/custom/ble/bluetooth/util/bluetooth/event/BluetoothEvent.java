/*
 * Pairs a Bluetooth status with the device info it concerns as one event object; only getters are
 * exposed, so the fields are set once, at construction.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.event;

import com.belroria.widget.custom.ble.bluetooth.adapter.BluetoothInfo;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothStatus;

public class BluetoothEvent {
    private BluetoothInfo bluetoothInfo;
    private BluetoothStatus status;

    public BluetoothEvent(BluetoothInfo bluetoothInfo, BluetoothStatus status) {
        this.bluetoothInfo = bluetoothInfo;
        this.status = status;
    }

    /**
     * Status-only event: bluetoothInfo stays null, so getBluetoothInfo returns null for events
     * built this way.
     */
    public BluetoothEvent(BluetoothStatus status) {
        this.status=status;
    }

    public BluetoothInfo getBluetoothInfo() {
        return bluetoothInfo;
    }

    public BluetoothStatus getStatus() {
        return status;
    }
}
