package com.belroria.net.bmc.data;

/**
 * Shared by CaseCode.data and BreathDaLianGrade.osaAndCopd. Every answer is a string, including
 * counts, flows and times, so parse them before doing arithmetic.
 */
public class CaseData {
    public String userId; // 用户id
    public String exhale; // 呼气压力
    public String inhale; // 吸气压力
    public String aspiration; // 口鼻需要
    public String leak; // 漏气是否影响喉咙
    public String spirit; // 精神强度
    public String breath; // 呼气是否有空气
    public String suffocation; // 憋气
    public String edema; // 手，足，全身是否水肿
    public String sleep; // 睡眠
    public String appetite; // 食欲
    public String oxygenFlg; // 用氧标识
    public String oxygenFlow; // 用氧流量
    public String oxygenFlowMax; // 最大用氧流量
    public String oxygenFlowRange; // 氧流量范围
    public String oxygenTimeAvg; // 日均用氧时间
    public String oxygenTimeAvgMax; // 用氧时间上限
    public String oxygenAverage; // 平均浓度
    public String sputum; // 是否吐痰
    public String cough; // 是否干咳
    public String selfCare; // 是否自理
    public String emergencyTimes; // 急诊次数
    public String outpatientTimes; // 门诊次数
    public String hospitalizationTimes; // 住院次数
    public String campaignSituation; // 就诊情况

    //Osa and Copd 以下为 Osa专用
    public String oAsleeptime; // 躺下入睡时间
    public String oAsleeptime2;
    public String oHiccup; // 半夜打呃
    public String oHoldup;
    public String oBreathstop; // 睡眠时憋气
    public String oBreathstopby30; // 30岁前睡眠时憋气
    public String oRhythm; // 睡眠呼吸节律
    public String oBlood; // 口唇是否发绀
    public String oHeadache; // 晨起易头痛症状
    public String oDry; // 晨起口干舌燥症状
    public String oPressure; // 压力适应
    public String oTightness; // 打开通气机口罩压力缓解型的增加症状
    public String oDepressed; // 心情抑郁
    public String oCough; // 咳嗽现象
    /**
     * oCollar and oWeight use the same names as in CaseHeadData, and like the rest they are text,
     * not numbers.
     */
    public String oCollar; // 衣领口围长
    public String oWeight; // 体重
    public String oDiscomfort; // 不适感
    public String oNose; // 鼻腔是否堵塞
    public String oSleepiness; // 嗜睡程度
    public String oMemory; // 记忆下降症状
    public String oFatigue; // 容易疲劳
    public String oHeartburn; // 晨起心烧和反吐症状
    public String oNightcnt; // 半夜起床小便次数
    public String oInsomnia; // 难以入睡
    public String oSleepwalking; // 睡眠中梦游
    public String oNightmare; // 可怕的梦游多梦
    public String oLaborious; // 呼吸困难
    public String oSnore; // 打鼾
    public String oDayother; // 在白天出现的其他疾病状况
    public String oNightother; // 其他疾病在夜里出现
    public String oDosage; // 按时吃药为准
    public String oMasksize; // 口罩是否符合尺寸
    public String oMasksoft; // 口罩硬度/重量/密封性/附着力
    public String oLoud; // 感到噪音
    public String oWine; // 饮酒情况
    public String oEye;
    public String oTumour; // 肿瘤疾病发生
    public String oApoplexy; // 脑中风发作
    public String oDiabetes; // 患糖尿病
    public String oCopd; // 有肺病
    public String oBleed; // 容易流鼻血,或者用鼻塞
    public String oBreath; // 呼吸不完全指的呼吸流量减小
    public String oSleepincar; // 开车过程的睡眠症状
    public String oSleepafterlunch; // 饭后的睡眠症状
    public String oSleepwhenafternoon; // 下午不活动而坐着时的睡眠状态
    public String oSleepwhentalk; // 和各种各样的人谈话时的睡眠症状
    public String oSleepwhenwatchtv; // 在看电视的时候的睡眠症状
    public String oSleepwhenbusytraffic; // 拥挤的公路等红灯中的睡眠症状
    public String oSleepwhenpublicplace; // 在会议、看电影、在剧场看戏等公共场所中的睡眠状态
    public String oSleepwhenread; // 在读报，书籍等文章的睡眠症状
    public String oSmoke; // 吸烟症状
    public String othercontent; // 其他内容
}
