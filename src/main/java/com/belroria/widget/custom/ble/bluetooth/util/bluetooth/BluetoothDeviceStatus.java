package com.belroria.widget.custom.ble.bluetooth.util.bluetooth;

/**
 * changeScanStatus acts only on Scanning, ScanningFinished and ScanningTimeOut; the other values
 * arrive through changeStatus.
 */
public enum BluetoothDeviceStatus {
    /**
     * Scanning found
     */
    ScanningFound,
    /**
     * Scanning
     */
    Scanning,
    /**
     * Scanning finished
     */
    ScanningFinished,
    /**
     * Scanning time out
     */
    ScanningTimeOut,
    /**
     * Disbounding
     */
    Disbounding,
    /**
     * Bounding
     */
    Bounding,
    /**
     * Bound state change
     */
    BoundStateChange,
    /**
     * Connecting
     */
    Connecting,
    /**
     * Connect fail
     */
    ConnectFail,
    /**
     * Connected
     */
    Connected,
    /**
     * Disconnected
     */
    Disconnected,
    /**
     * Disconnect fail
     */
    DisconnectFail
}
