/*
 * Tidal-volume statistics sharing the avg, max, median, px and var_degree layout of the
 * respiratory-rate and leak summaries.
 */
package com.belroria.net.bmc.data;

public class BreathTidalVolume {
    public double avg_tidal_volume; //平均潮气量
    public double max_tidal_volume; // 最大潮气量
    public double tidal_volume_median; // 潮气量中位数
    public double tidal_volume_px; // 潮气量X%IP值
    public double tidal_volume_var_degree;
}
