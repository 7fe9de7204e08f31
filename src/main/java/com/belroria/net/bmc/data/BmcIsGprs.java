package com.belroria.net.bmc.data;

public class BmcIsGprs
{
    /**
     * Held as a boolean, so it is false until something sets it.
     */
    public boolean iserror; // 是否流动数据 0：WiFi 1：Gprs
}
