/*
 * Minute-ventilation summary using the same avg, max, median, px and var_degree layout as the leak
 * and tidal-volume classes.
 */
package com.belroria.net.bmc.data;

public class BreathMinuteVent {
    public double avg_minute_vent; // 平均分钟通气量
    public double max_minute_vent;// 最大分钟通气量
    public double minute_vent_median; // 分钟通气量中位数
    public double minute_vent_px; // 分钟通气量X%IP值
    public double minute_vent_var_degree;
}
