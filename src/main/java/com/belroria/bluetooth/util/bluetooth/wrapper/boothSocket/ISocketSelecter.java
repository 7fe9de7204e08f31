package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket;

/**
 * 功能:读取写出数据
 * <p/>
 */
public interface ISocketSelecter {
    //读取数据
    public void read(BluetoothReadData wrapperData);

    //校验
    public int checksum(byte[] data, byte[] frame,short type);

    //写出去的数据是否合格
    public boolean validate(short type, short dataid);

    //数据接收处理结果
    public boolean write(byte[] buf,byte[] dataFrame,byte[] resultFrame);
}
