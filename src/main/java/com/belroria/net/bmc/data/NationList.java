/*
 * Holds an id and a name as public fields, with no behavior.
 */
package com.belroria.net.bmc.data;

/**
 * 国家地区
 */
public class NationList {
    public String id;
    public String name;
}
