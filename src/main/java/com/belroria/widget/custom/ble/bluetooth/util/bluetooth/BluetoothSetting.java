/*
 * Holds one global mutable switch, USE_BLE, which starts as false.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth;

public class BluetoothSetting {
    public static boolean  USE_BLE = false;
}
