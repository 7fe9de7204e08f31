/*
 * Declares the two operations a bonding strategy offers: starting a bond with a device and
 * removing it.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.bound;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothBound {

       public void startBound(BluetoothDevice device);

       public void stopBound(BluetoothDevice device);
}
