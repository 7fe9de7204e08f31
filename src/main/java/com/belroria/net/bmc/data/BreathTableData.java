/*
 * One table row of treatment values; date and minutes are strings, and every other field,
 * including id, is a float.
 */
package com.belroria.net.bmc.data;

public class BreathTableData
{
    public float id;
    public String date;
    public float tidal;
    public float minute_vent;//分钟通气量
    /**
     * Held as text, unlike the neighbouring numeric columns, so it must be parsed before any
     * arithmetic.
     */
    public String minutes;//使用时间
    public float exp_pressure;//（实际）呼气压力
    public float leak_times;//超过阀值时间
    public float med_leak;//中位漏气
    public float suc_pressure;//（设置）吸气压力
    public float ahi;
    public float spo2;
    public float pusle_rate;//脉率
    public float res_rate;//呼吸频率
}
