/*
 * Decoded index record held in memory, with plain fields that are set one by one and read back
 * with no checks, defaults or conversions. Every field starts at null or 0, so a record whose sno
 * or seconds was never set reads as 0 rather than failing.
 */
package com.belroria.bluetooth.code;

/**
 * One valid record of the watch's index (a 523-byte index entry whose byte 20 is 0x3F), as
 * decoded by BluetoothWatchUtil: sequence number (bytes 7-8), sno (bytes 11-12), start time
 * (from byte 13), recorded seconds (bytes 69-72, little-endian) and the 512-byte block copied
 * from byte 9, which BluetoothIndexDataSelector edits and writes as the header of the data file.
 * Kept in BluetoothWatchUtil.mapExist, keyed by the sequence number.
 */
public class WatchVo {

    /** Bluetooth MAC address of the watch the record was read from. */
    private String address;
    /** The 512-byte index block (record bytes 9-520). */
    private byte[] data;
    /** sn_time_sno: name of the folder and files the record's data is saved under. */
    private String fileIndex;
    /** Device serial with its S2B/S2D type prefix. */
    private String sn;
    /** Sequence number the watch uses to address the record's data. */
    private int indexSeq;
    /** Start time as yyyyMMddHHmmss. */
    private String time;
    /** Count of valid records at the time this one was read. */
    private int length;
    /** Record number shown to the user. */
    private int sno;
    /** Recorded duration in seconds. */
    private int seconds;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Stored as given; no address format is checked.
        this.address = address;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Kept by reference, not copied: getData returns this same array, so any edit made through
        // it, such as patching header bytes, changes this record's block too.
        this.data = data;
    }

    public String getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(String fileIndex) {
        this.fileIndex = fileIndex;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getIndexSeq() {
        return indexSeq;
    }

    public void setIndexSeq(int indexSeq) {
        // No accessor keeps indexSeq and sno in step; each is set on its own.
        this.indexSeq = indexSeq;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
