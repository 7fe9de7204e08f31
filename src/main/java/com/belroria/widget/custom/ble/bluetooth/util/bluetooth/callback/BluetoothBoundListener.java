/*
 * Receives NativeBound's notices before pairing, before bond removal, and on each real bond-state
 * change.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

public interface BluetoothBoundListener {
       public void startBoundDevice(BluetoothDevice device);
       public void boundStateChangeDevice(BluetoothDevice device);
       public void startDisboundDevice(BluetoothDevice device);
}
