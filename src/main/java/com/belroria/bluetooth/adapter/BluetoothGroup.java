/*
 * Groups discovered Bluetooth devices under a display name for the search list, with isSearch
 * telling the header to show its spinner.
 */
package com.belroria.bluetooth.adapter;

import java.util.ArrayList;
import java.util.List;

public class BluetoothGroup{
    public String name;
    public List<BluetoothInfo> list;

    public boolean isSearch;

    public BluetoothGroup() {
        list = new ArrayList<>();
    }
    public void addBluetoothInfo(BluetoothInfo bluetoothInfo) {
        list.add(bluetoothInfo);
    }

    /**
     * List.remove uses BluetoothInfo.equals, which that class doesn't override, so only the same
     * instance is removed.
     */
    public void removeBluetoothInfo(BluetoothInfo bluetoothInfo) {
        list.remove(bluetoothInfo);
    }

    /**
     * Matches by address, not by object identity. Entries with a null address never match, and the
     * loop stops at the first hit.
     */
    public boolean contains(BluetoothInfo bluetoothInfo) {
        boolean result = false;
        for (BluetoothInfo tmp : list) {
            if (tmp.address != null && tmp.address.equals(bluetoothInfo.address)) {
                result = true;
                break;
            }
        }
        return result;

    }

    public BluetoothInfo findBluetoothInfo(String address) {
        BluetoothInfo result = null;
        for (BluetoothInfo tmp : list) {
            if (tmp.address != null && tmp.address.equals(address)) {
                result = tmp;
                break;
            }
        }
        return result;
    }

    public void clear() {
        list.clear();
    }

}
