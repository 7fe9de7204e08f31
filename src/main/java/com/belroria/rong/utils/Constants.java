/*
 * Holds one static final int, which the compiler copies into every caller.
 */
package com.belroria.rong.utils;

public class Constants {

	/**
	 * 回复消息
	 */
	public static final int MESSAGE_REPLY = 1010;

}
