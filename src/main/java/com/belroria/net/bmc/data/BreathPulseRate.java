/*
 * Wraps one double that holds the average pulse rate.
 */
package com.belroria.net.bmc.data;

public class BreathPulseRate {
    public double avg_pr;// 平均脉率
}
