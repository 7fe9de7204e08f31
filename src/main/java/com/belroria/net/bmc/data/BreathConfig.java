package com.belroria.net.bmc.data;

/**
 * Every flag defaults to false, so an unset field reads the same as "no such value".
 */
public class BreathConfig {
    public boolean has_tmr; // 疲劳值标识 true有该值 false无该值
    public boolean has_csa; // 是否有中枢性睡眠呼吸暂停指数 true有该值 false无该值
    public boolean has_spo2_and_pr; // 是否有血氧和脉率值 true有该值 false无该值
    public boolean is_bpap; // 是否为双水平机器 true 表示BPAP，false表示CPAP
}
