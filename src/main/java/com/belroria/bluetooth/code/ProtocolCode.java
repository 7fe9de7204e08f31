/*
 * Byte constants for the Bluetooth protocol: head and end markers, upload and download tags,
 * parameter kinds, and three further fixed values.
 */
package com.belroria.bluetooth.code;

public class ProtocolCode {

    /**
     * Java bytes are signed, so -91 is the bit pattern 0xA5, and -111 below is 0x91.
     */
    public static final byte SOCKET_HEAD = -91;

    public static final byte SOCKET_END = 85;

    public static final byte TAG_UP = -111;//数据协议-上传

    public static final byte TAG_DOWN = 17;//数据协议-下载

    public static final byte TAG_PARAM = 1;

    /**
     * Shares the value 2 with STATIC_INDEX_DATA_PARAM, so the two cannot both be case labels in
     * one switch.
     */
    public static final byte INDEX_RECORD_PARAM = 2;

    public static final byte DATA_PARAM = 3;

    public static final byte INDEX_HEADER_PARAM = 4;

    public static final byte PERSON_PARAM = 5;


    public static final byte STATIC_DATA_PARAM = 0;//0

    public static final byte STATIC_INDEX_DATA_PARAM = 2;//2

    public static final byte STATIC_DATA_lEN_PARAM = 4;//4

}
