package com.belroria.net.bmc.data;

/**
 * 原始数据 Data
 */
public class BreathOriTreatRec {
    public String _id;
    public String userId;
    /**
     * The code fields are strings, so compare them with "1", not 1.
     */
    public String sourceType;//数据来源 1：设备 2：手机
    public String source;//数据来源
    public String sn;//设备SN
    /**
     * reportDt and createtime are longs, unlike the string fields around them.
     */
    public long reportDt;//数据时间
    public String value;//数据
    public String deleteFlg;//删除标志 0：未删除 1：删除
    public String subType;//数据类型 1：压力 2：事件 3：报告
    public long createtime;//创建时间
    public String openId; // 微信openId
}
