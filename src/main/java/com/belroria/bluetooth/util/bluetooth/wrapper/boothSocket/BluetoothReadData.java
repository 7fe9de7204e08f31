/*
 * Public-field holder for one read: index count, address, current bytes and file index.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket;

public class BluetoothReadData {
    //读取索引的个数
    public int count;
    //地址
    public long address;
    //当前读取内容字节
    public byte[] indexData;
    public String fileIndex;
}
