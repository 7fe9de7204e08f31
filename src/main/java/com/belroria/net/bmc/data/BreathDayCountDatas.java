package com.belroria.net.bmc.data;

/**
 * 按天汇总数据
 */
public class BreathDayCountDatas {

    /**
     * Every value except ahi is a string, so parse it before comparing. Units differ per field:
     * treatTime "360" is 360 minutes, or 6 hours, while treatTimeScore is a percentage.
     */
    public String dayCount; // 	使用第几天统计数组
    public String treatTime; // 	平均治疗时间（单位，分钟）
    public String ai; // 			平均阻塞性呼吸暂停指数（单位，AI/H）
    public String hi; // 			平均低通气指数（单位，HI/H）
    public String cai; // 		    平均中枢性呼吸暂停指数（单位，CAI/H）
    public String odi; // 			平均血氧减低指数（单位，ODI/H）
    public String spo2; // 		血氧饱和度95（单位，%）
    public String p95; // 		    压力95（单位，cmH2o）
    public String leak; // 		    平均漏气（单位，L/min）
    public String leakMinutes; // 平均超过漏气阀值时间（单位，min）
    public String treatTimeScore; // 平均治疗时间（单位，%）
    public String ahiScore; // 	呼吸事件指数(单位，分)
    public String spo2Score; // 	血氧饱和度(单位，分)
    public String leakScore; // 	漏气(单位，分)
    public String avgDailyCompliance; // 	日平均依从性(单位，%)
    public String avgLeak; // 		日平均漏气(单位，l/min)
    public String avgResRate; // 	平均呼吸频率(单位，次/分)
    public String avgTidalVolume; // 平均潮气量(单位，毫升)
    public String avgMinuteVent; // 	平均分钟通气量(单位，毫升)
    public String avgMeanPresure; // 	平均压力(单位，CMH2O)
    public String daysOfTherapyAmt; //  一个月内满足治疗的天数(单位，天)
    public String daysOfTherapyPct; //  一个月内满足治疗的百分率(单位，%)
    public String spontaneouslnspRatio; //自主呼吸吸气相百分比(单位，%)
    public String spontaneousExpRatio; //自主呼吸呼气相百分比(单位，%)
    public String useDays;// 使用天数（单位：天）
    public String validDays;// 达标天数（单位：天）
    public String complMinute;// 依从性总时间，按分钟（单位：分钟）
    public String totalScore;// 总得分
    public String scoreDesc;// 分数评语
    /**
     * A long, so it holds whole numbers only, unlike the string indices above.
     */
    public long  ahi; // 呼吸事件指数 数字


}
