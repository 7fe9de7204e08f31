package com.belroria.net.bmc.data;

public class HuXiJiaRecord {
    public String id; // ID
    public String sn; // 设备序列号
    public long checkUserId; // 关联用户ID
    /**
     * ct is a long, while checkTime is an HHmmss string.
     */
    public long ct; // 测试时间
    public String checkTime; // 检查时间HHmmss
    /**
     * The predicted values are ints, while the measured values are doubles.
     */
    public int PrePEF; // 预测PEF
    public int PreFEV1; // 预测FEV1
    public double fVC; // FVC
    public double fEV1; // FEV1
    public double pEF; // 测试PEF
    public String param1; // 参数1
    public String param2; // 参数2
    public String param3; // 参数3
    public String tips; // 医学建议
}
