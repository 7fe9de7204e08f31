/*
 * Oxygen-saturation summary; the average is a double, while the median and minimum are ints.
 */
package com.belroria.net.bmc.data;

public class BreathSpo2 {
    public double avg_spo2; // 平均血氧饱和度
    public int median_spo2; // SPO2中位数
    public int min_spo2; // 最小血氧饱和度
}
