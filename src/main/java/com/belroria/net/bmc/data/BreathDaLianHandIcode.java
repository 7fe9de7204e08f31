/*
 * Same shape as BreathDaLianHandScan, except that value holds a list of strings instead of one.
 */
package com.belroria.net.bmc.data;

import java.util.List;

public class BreathDaLianHandIcode {
    public String sn;
    public String type;
    public String source;
    public List<String> value;
    public String userId;
}
