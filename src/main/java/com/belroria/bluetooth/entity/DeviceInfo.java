/*
 * Row entity for a found device. Only id can be read through this class; the other fields have
 * setters only.
 */
package com.belroria.bluetooth.entity;

import com.belroria.entity.decode.BaseEntity;

/**
 * A Bluetooth device seen by a search screen, stored through DeviceInfoDao (one table row per
 * class; the DB executor maps every non-static field to a column and uses "id" as the
 * autoincrement primary key).
 */
public class DeviceInfo extends BaseEntity {
    /**
     * The fixed serialVersionUID lets serialized copies be read back while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /** Bluetooth MAC address; DeviceInfoDao.findByAddress matches on it. */
    private String address;
    /**
     * Plain booleans, so a new object holds false for both until set.
     */
    private boolean isPair;
    private boolean isConnect;

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsPair(boolean isPair) {
        this.isPair = isPair;
    }

    public void setIsConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }
}
