/*
 * Response body for breath statistics that extends HttpResult with one object per metric, plus the
 * device sn, subType, config, an error flag and table rows. It carries every field of
 * StatisticalOtherData and adds pulse_rate, odi, oriTreatRec, pressure and table_data.
 */
package com.belroria.net.http;

import com.belroria.net.bmc.data.BreathAhi;
import com.belroria.net.bmc.data.BreathConfig;
import com.belroria.net.bmc.data.BreathLeak;
import com.belroria.net.bmc.data.BreathMinuteVent;
import com.belroria.net.bmc.data.BreathOdi;
import com.belroria.net.bmc.data.BreathOriTreatRec;
import com.belroria.net.bmc.data.BreathPressure;
import com.belroria.net.bmc.data.BreathPulseRate;
import com.belroria.net.bmc.data.BreathResRate;
import com.belroria.net.bmc.data.BreathSpo2;
import com.belroria.net.bmc.data.BreathSpontaneousRatio;
import com.belroria.net.bmc.data.BreathTableData;
import com.belroria.net.bmc.data.BreathTidalVolume;
import com.belroria.net.bmc.data.BreathTime;

import java.util.List;

public class HttpResultBreath extends HttpResult {
    public String subType;
    public BreathTidalVolume tidal_volume;
    public BreathSpontaneousRatio spontaneous_ratio;
    public BreathAhi ahi;
    public BreathMinuteVent minute_vent;
    public BreathSpo2 spo2;
    public BreathPulseRate pulse_rate;
    public BreathLeak leak;
    public BreathResRate res_rate;
    public BreathOdi odi;
    public String sn;
    public BreathConfig config;
    public BreathOriTreatRec oriTreatRec;
    public BreathPressure pressure;
    /**
     * This is the only field holding many rows; every other metric is a single object.
     */
    public List<BreathTableData> table_data;
    public String before;
    public String after;
    public BreathTime Time;
    public boolean iserror;
}
