/*
 * Holds a named list of device entries and a searching flag, shown as one group of the search
 * list. Lookups match by address string, while add and remove act on the list by object.
 */
package com.belroria.widget.custom.ble.bluetooth.adapter;

import java.util.ArrayList;
import java.util.List;

public class BluetoothGroup {
    public String name;
    public List<BluetoothInfo> list = new ArrayList<BluetoothInfo>();
    public boolean isSearch;

    public void addBluetoothInfo(BluetoothInfo info) {
        list.add(info);
    }

    public void removeBluetoothInfo(BluetoothInfo info) {
        list.remove(info);
    }

    /**
     * Compares addresses, not objects, so entries whose address is null never match.
     */
    public boolean contains(BluetoothInfo info) {
        for (BluetoothInfo tmpInfo : list) {
            if (tmpInfo.address != null && tmpInfo.address.equals(info.address)) {
                return true;
            }
        }
        return false;
    }

    public BluetoothInfo findBluetoothInfo(String address) {
        for (BluetoothInfo info : list) {
            if (info.address != null && info.address.equals(address)) {
                return info;
            }
        }
        return null;
    }

    public void clear() {
        list.clear();
    }
}
