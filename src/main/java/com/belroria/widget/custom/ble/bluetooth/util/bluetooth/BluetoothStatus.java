/*
 * Coarse states carried by the BluetoothEvent objects that the executor posts.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth;

public enum BluetoothStatus {
    NotStart,
    Scanning,
    ScanningFinished,
    DeviceChange,
    DeviceStateChange
}
