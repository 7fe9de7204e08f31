/*
 * Callbacks for a scanner: each device found, scan start, and scan stop with a flag telling
 * whether a timer ended it, plus the timer stopping.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan.IBluetoothScan;

public interface BluetoothScanListener {
       public void onScaned(IBluetoothScan iscan,BluetoothDevice device);
       public void onStartScan(IBluetoothScan iscan);
       public void onStopScan(IBluetoothScan iscan,boolean isByTimer);
       public void onStopScanTimer(IBluetoothScan iscan);
}
