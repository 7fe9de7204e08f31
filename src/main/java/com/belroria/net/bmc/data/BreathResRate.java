/*
 * Respiratory-rate statistics, laid out like the leak, minute-ventilation and tidal-volume
 * summaries.
 */
package com.belroria.net.bmc.data;

public class BreathResRate {
    public double avg_res_rate; // 平均呼吸频率
    public double max_res_rate; // 最大呼吸频率
    public double res_rate_median; // 呼吸频率中位数
    public double res_rate_px; // 呼吸频率X%IP值
    public double res_rate_var_degree;
}
