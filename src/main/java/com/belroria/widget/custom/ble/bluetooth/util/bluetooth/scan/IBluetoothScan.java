/*
 * Common contract for the scanners: start, stop with a timeout flag, query, release.
 */
package com.belroria.widget.custom.ble.bluetooth.util.bluetooth.scan;

/**
 * 6、定义了一个扫描设备的接口，扫描，停止扫描，判断是否正在扫描，销毁
 */
public interface IBluetoothScan {
    void startScan();

    void stopScan(boolean isTimeOut);

    boolean isScan();

    void distory();
}
