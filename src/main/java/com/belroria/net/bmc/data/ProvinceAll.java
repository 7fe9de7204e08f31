/*
 * Holds an id and a name plus a countryId that ties each entry to a country id.
 */
package com.belroria.net.bmc.data;

/**
 * 省 市
 */
public class ProvinceAll {
    public String id;
    public String name;
    public String countryId;
}
