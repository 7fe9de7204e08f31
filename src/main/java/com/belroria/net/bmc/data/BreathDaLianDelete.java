/*
 * Single-field payload identifying which record a delete operation targets.
 */
package com.belroria.net.bmc.data;

public class BreathDaLianDelete {
    public String id; //病历ID
}
