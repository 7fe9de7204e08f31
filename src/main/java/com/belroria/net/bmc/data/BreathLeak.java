/*
 * Leak-volume summary statistics; all five values are doubles that default to 0.0 when unset.
 */
package com.belroria.net.bmc.data;

public class BreathLeak {
    public double avg_leak; // 平均漏气量
    public double max_leak; // 最大漏气量
    public double leak_median; // 漏气量中位数
    public double leak_px; // 漏气量X%IP值
    public double leak_var_degree;
}
