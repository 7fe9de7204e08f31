package com.belroria.net.bmc.data;

import java.util.List;

/**
 * 汇总数据 Data
 */
public class BreathTreatRec {

    public String _id;
    public String userId;//用户ID
    /**
     * The type code is a string, so compare it as text.
     */
    public String subType;//0：机器 1：汇总 2：事件 3：氧气浓缩机

    public String date;//数据时间

    public String standard;//后台维护
    public String treatmentOfPressure;//最大治疗压力
    public String maxAPAP;//APAP 最大值
    public String minAPAP;//APAP 最小值
    public String devNum;//设备序列号
    public String reslex;//反应灵敏度
    public String productModel;//产品型号

    /**
     * Defaults to null when absent, so check before iterating.
     */
    public List<BreathDayCountDatas> dayCountDatas;//按天汇总数据

}
