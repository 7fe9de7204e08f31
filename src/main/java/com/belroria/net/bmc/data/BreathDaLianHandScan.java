/*
 * Payload of serial number, type, source, user ID and a single string value.
 */
package com.belroria.net.bmc.data;

public class BreathDaLianHandScan {
    public String sn;
    public String type;
    public String source;
    public String value;
    public String userId;
}
