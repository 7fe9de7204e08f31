/*
 * Plain mutable record for one row of the search list; isSearch and isNoInfo mark placeholder rows
 * rather than a device.
 */
package com.belroria.bluetooth.adapter;

import android.bluetooth.BluetoothDevice;

import com.belroria.bluetooth.util.bluetooth.BluetoothDeviceStatus;

public class BluetoothInfo {
    public String address;
    public String name;
    public boolean isPair;
    public boolean isConnect;

    public boolean isSearch;
    public boolean isNoInfo;
    
    public BluetoothDevice device;
    public BluetoothDeviceStatus status;

}
