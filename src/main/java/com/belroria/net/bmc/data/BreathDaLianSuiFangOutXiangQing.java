package com.belroria.net.bmc.data;

/**
 * Inherits id and all base follow-up fields. Counts, flows and hours are strings and must be
 * parsed before arithmetic. Many names match the CaseData fields.
 */
public class BreathDaLianSuiFangOutXiangQing extends BreathDaLianSuiFang {
    public String nextPatientdate;//下次随访日期
    public String isSelf;//是否本人随访
    public String before;//术前情况
    public String after;//术后情况
    public String spirit;//精神情况
    public String appetite;//食欲
    public String sleep;//睡眠
    public String breath;//呼吸
    public String exhale;//呼气压力
    public String inhale;//吸气压力
    public String suffocation;//憋气
    public String aspiration;//口鼻需要
    public String edema;//手足水肿
    public String selfCare;//自我护理
    public String cough;//干咳
    public String sputum;//吐痰
    public String medicalAdvice;//医嘱
    public String analysisImpact;//分析影响
    public String analysisRespiratory;//呼吸指标
    public String analysisOther;//其他指标
    public String analysisEndurance;//耐受程度
    public String oxygenFlg;//用氧情况
    public String oxygenFlow;//氧流量（L/min）
    public String oxygenFlowRange;//氧流量范围
    public String oxygenTimeAvg;//平均用氧时间（h）
    public String leak;//漏气
    public String emergencyTimes;//急诊次数
    public String outpatientTimes;//门诊次数
    public String hospitalizationTimes;//住院次数
    public String campaignSituation;//就诊情况
}
