/*
 * Holds an id, a watchScanJsonId and a userId, plus a ct string and a json string.
 */
package com.belroria.net.bmc.data;

public class WatchScanLogs {
    public long id;
    public long watchScanJsonId;
    public long userId;
    public String ct;
    public String json;
}
