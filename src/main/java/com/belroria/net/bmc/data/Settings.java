/*
 * Holds a numeric type with content, ct and id strings, all as public fields.
 */
package com.belroria.net.bmc.data;

/**
 * 系统配置
 */

public class Settings {
    public long type;
    public String content;
    public String ct;
    public String id;
}
