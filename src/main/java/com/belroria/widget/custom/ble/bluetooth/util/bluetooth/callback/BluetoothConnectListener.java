/*
 * Receives connection status changes and user-facing message text from the connection classes.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;

public interface BluetoothConnectListener {
       public void changeStatus(BluetoothDeviceStatus status);
       public void showMsg(String msg);
}
