/*
 * A plain mutable record for one device row: its name, MAC address, platform device handle and
 * status, plus flags the search adapter reads to pick a searching row, an empty placeholder, or a
 * paired or connected display.
 */
package com.belroria.widget.custom.ble.bluetooth.adapter;

import android.bluetooth.BluetoothDevice;

import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothDeviceStatus;

public class BluetoothInfo {
    /**
     * 蓝牙设备名称
     */
    public String name;
    /**
     * 蓝牙设备Mac地址
     */
    public String address;
    public BluetoothDevice  device;

    /**
     * 设备状态
     */
    public BluetoothDeviceStatus status;
    /**
     * 是否正在搜索
     */
    public boolean isSearch;
    /**
     * 是否为未找到设备时的占位项
     */
    public boolean isNoInfo;
    /**
     * 是否配对
     */
    public boolean isPair;
    /**
     * 是否连接
     */
    public boolean isConnect;
}
