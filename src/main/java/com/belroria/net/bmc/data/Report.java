/*
 * Holds a date string with three float readings: fEV1, fVC and pEF.
 */
package com.belroria.net.bmc.data;

public class Report {
    public String date;
    public float fEV1;
    public float fVC;
    public float pEF;
}
