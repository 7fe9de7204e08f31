/*
 * Holds the state shared by the three scanners, which fill these fields in their constructors.
 * Only the discovery scanner sets context. mBLEState starts as NotStart, so the first status log
 * always has a name to print.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothStatus;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.callback.BluetoothScanListener;

/**
 *
 * for BLE bluetooth4.0
 * 5、BluetoothScanListener，蓝牙设备接收回调，便于接口实现
 */
public abstract class BluetoothBaseScan implements IBluetoothScan {

    protected BluetoothScanListener listener;
    protected Handler mHandler;
    protected Context context;
    protected BluetoothStatus mBLEState = BluetoothStatus.NotStart;
    protected BluetoothAdapter mBluetoothAdapter;

}
