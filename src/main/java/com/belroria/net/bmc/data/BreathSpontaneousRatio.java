/*
 * Pair of doubles giving spontaneous-breath percentages for the expiratory and inspiratory phases.
 */
package com.belroria.net.bmc.data;

public class BreathSpontaneousRatio {
    public double spontaneous_exp_ratio; // 自主呼吸呼气相百分比
    public double spontaneous_insp_ratio; // 自主呼吸吸气相百分比
}
