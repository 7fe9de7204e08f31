/*
 * Single-byte protocol constants: frame head and tail markers, upload and download tags, and the
 * codes for each command segment.
 */
package com.belroria.widget.custom.ble.bluetooth.code;

/**
 * STATIC_INDEX_DATA_PARAM and INDEX_RECORD_PARAM share the value 0x02, so a received byte alone
 * cannot tell those two apart.
 */
public class ProtocolCode {
	// 数据标志命令段
	public final static byte TAG_PARAM = 0x01;
	// 索引数据个数命令段
	public final static byte INDEX_RECORD_PARAM = 0x02;
	// 数据命令段
	public final static byte DATA_PARAM = 0x03;
	// 索引归0
	public final static byte INDEX_HEADER_PARAM = 0x04;
	// 绑定人命令段
	public final static byte PERSON_PARAM = 0x05;
	//静态数据
	public final static byte STATIC_DATA_PARAM = 0x00;
	//静态数据
	public final static byte STATIC_INDEX_DATA_PARAM = 0x02;
	// 静态数据长度
	public final static byte STATIC_DATA_lEN_PARAM = 0x04;
	// 头命令
	public final static byte SOCKET_HEAD = (byte) 0xA5;
	// 尾命令
	public final static byte SOCKET_END = (byte) 0x55;
	// 结果上传数据
	public final static byte TAG_UP = (byte) 0x91;
	// 结果下载数据
	public final static byte TAG_DOWN = (byte) 0x11;
}
