/*
 * Holds the relative endpoint paths for the watch and spo2H uploads and joins them to the host
 * configured in MyApplication.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import com.belroria.bmc_patient_android.application.MyApplication;

public class UrlInfo {
    public static final String URL_SEND_FILE = "watch/SendFile";
    public static final String URL_SEND_JSON = "watch/SendJson";
    public static final String URL_CHECK_FILE = "watch/CheckFile";
    public static final String URL_SEND_DATA = "spo2H/SendData";

    public static String getUrl(String extraPath){
        // Plain concatenation inserts no separator, so watch_host must already end with one.
        return MyApplication.watch_host+extraPath;
    }
}
