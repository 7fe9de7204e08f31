package com.belroria.net.bmc.data;

public class BreathPressure {
    /**
     * The averages and 95th values are float, while the max, median and var_degree fields are int
     * and hold no fractional part.
     */
    public float avg_epap;
    public float avg_ipap;
    public int max_epap; // 最大呼气压力
    public int max_ipap; // 最大吸气压力
    public int epap_median; // EPAP中位数
    public int ipap_median;// IPAP中位数
    public int epap_var_degree; // 分布均衡度
    public int ipap_var_degree; // 分布均衡度
    public float epap95; // 呼气压力95
    public float ipap95; // 吸气压力95
}
