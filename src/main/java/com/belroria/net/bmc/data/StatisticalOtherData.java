/*
 * Groups a device sn and subType with one object per breath metric, an error flag, before and
 * after strings and a Time object; every field here also appears in HttpResultBreath.
 */
package com.belroria.net.bmc.data;

public class StatisticalOtherData {
    public String sn;
    public String subType;
    public boolean iserror;
    public BreathTidalVolume tidal_volume;
    public BreathAhi ahi;
    public BreathSpontaneousRatio spontaneous_ratio;
    public BreathMinuteVent minute_vent;
    public BreathSpo2 spo2;
    public BreathConfig config;
    public BreathResRate res_rate;
    public BreathLeak leak;
    public String after;
    public String before;
    public BreathTime Time;
}
