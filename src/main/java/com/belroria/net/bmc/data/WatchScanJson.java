/*
 * Holds just a long id and a long userId.
 */
package com.belroria.net.bmc.data;

/**
 * 文件扫描记录信息2
 */

public class WatchScanJson {
    public long id;
    public long userId;

}
