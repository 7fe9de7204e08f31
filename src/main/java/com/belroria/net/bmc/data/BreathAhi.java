package com.belroria.net.bmc.data;

public class BreathAhi {
    public float avg_ahi; // 平均呼吸事件指数
    public float max_ahi; // 最大呼吸事件指数
    /**
     * avg_hi and avg_ai are double while the other indices are float.
     */
    public double avg_hi; // 平均低通气指数
    public double avg_ai; // 平均阻塞性睡眠呼吸暂停指数
    public float avg_cai; // 平均中枢性睡眠呼吸暂停指数
}
