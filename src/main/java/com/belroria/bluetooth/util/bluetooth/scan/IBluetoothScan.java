/*
 * Start, stop, state query and teardown calls shared by every scanner.
 */
package com.belroria.bluetooth.util.bluetooth.scan;

public interface IBluetoothScan {

    void startScan();

    void stopScan(boolean isTimeOut);

    boolean isScan();

    void distory();

}
