/*
 * Mutable row object whose fields are set and read through plain accessors with no checks or
 * conversions. id has no accessor here, so a newly built object holds 0 in it. The fields fall
 * into three groups: where and how much to read (addr, address, length), what identifies and
 * describes the recording (sn, sno, time, lenTime, data), and what has happened to it since (path,
 * status).
 */
package com.belroria.bluetooth.entity;

import com.belroria.entity.decode.BaseEntity;

/**
 * One watch recording, stored through WatchInfoDao. The DB executor maps every non-static field
 * to a column of the table named after this class (com_belroria_bluetooth_entity_WatchInfo,
 * dropped by MyApplication on a DB upgrade) and uses "id" as the autoincrement primary key.
 * WatchInfoDao queries the columns sno, sn, time, path and status.
 */
public class WatchInfo extends BaseEntity {
    /**
     * The fixed serialVersionUID keeps serialized copies readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    /** Device serial. */
    private String sn;
    /** Record number (decimal string, or the hex string in BluetoothWatchAllUtil). */
    private String sno;
    /** Start time, yyyyMMddHHmmss (yyyyMMddHHmm in BluetoothWatchAllUtil). */
    private String time;
    /** Data address on the watch as a hex string, or the watch's MAC address. */
    private String addr;
    /** Sequence number, or block address (byte address / 512), used to request the data. */
    private long address;
    /** Number of records / 512-byte blocks to read. */
    private int length;
    /** Recorded duration in seconds. */
    private int lenTime;
    /** Raw index entry of the record. */
    private byte[] data;
    /** Folder or file the record's data was saved to; null until read. */
    private String path;
    /** EntityCode.WATCH_STATUS_*: 0 not uploaded, 1 uploading, 2 uploaded, 3 failed. */
    private int status;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public long getAddress() {
        return address;
    }

    /**
     * A long holds every block address and unsigned 32-bit sequence without sign loss. For
     * example, byte address 0x00100000 divided by 512 is block 2048.
     */
    public void setAddress(long address) {
        this.address = address;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLenTime() {
        return lenTime;
    }

    public void setLenTime(int lenTime) {
        this.lenTime = lenTime;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Kept by reference: editing the array after setData also changes this row's data.
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
