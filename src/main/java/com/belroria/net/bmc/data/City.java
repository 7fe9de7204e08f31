/*
 * City entry linked to its province through provinceId; all fields are strings.
 */
package com.belroria.net.bmc.data;

public class City {
    public String id ;
    public String name;
    public String provinceId;
}
