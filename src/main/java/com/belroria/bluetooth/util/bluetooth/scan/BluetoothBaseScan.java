/*
 * Holds the fields that each scan class fills in its constructor: listener, handler, adapter, scan
 * status and context. Subclasses supply the IBluetoothScan methods.
 */
package com.belroria.bluetooth.util.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import com.belroria.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.bluetooth.util.bluetooth.callback.BluetoothScanListener;

public abstract class BluetoothBaseScan implements IBluetoothScan {

    protected BluetoothScanListener listener;

    protected Handler mHandler;

    protected BluetoothAdapter mBluetoothAdapter;

    /**
     * updateBLEStatus calls mBLEState.name(), so the field must never be null. It starts as
     * NotStart.
     */
    protected BluetoothStatus mBLEState = BluetoothStatus.NotStart;

    protected Context context;
}
