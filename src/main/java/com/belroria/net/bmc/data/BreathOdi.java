/*
 * Single-value holder for the average ODI, stored as a double.
 */
package com.belroria.net.bmc.data;

public class BreathOdi {
    public double avg_odi; // 平均ODI值均值
}
