/*
 * Contract for an object that reads data and can be closed.
 */
package com.belroria.bluetooth.util.bluetooth.wrapper.boothSocket;

/**
 * 功能:读取写出数据
 * <p/>
 */
public interface ISocketReadWriter {
    //读取数据
    public void read();

    public void close();
}
