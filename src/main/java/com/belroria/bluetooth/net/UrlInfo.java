/*
 * Relative endpoint paths for the watch server; getUrl joins one to MyApplication.watch_host.
 */
package com.belroria.bluetooth.net;

import com.belroria.bmc_patient_android.application.MyApplication;

public class UrlInfo {

	public static final String URL_SEND_DATA = "spo2H/SendData";
	
	public static final String URL_SEND_JSON = "watch/SendJson";
	
	public static final String URL_SEND_FILE = "watch/SendFile";
	
	public static final String URL_CHECK_FILE = "watch/CheckFile";
	
	
	/**
	 * No separator is inserted, so the host string must end where the path can follow directly.
	 */
	public static String getUrl(String url){
		return MyApplication.watch_host+url;
	}
}
