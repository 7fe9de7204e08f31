/*
 * Turns server records for follow-up visits, visit statistics, assessments and device parameter
 * settings into display rows appended to a caller-owned List of MultipleItem. Each row is a
 * MultipleItem built from an integer code, the constant 3 and a label/value pair from
 * setBreathGprsVisitData; the codes alternate 2 and 3 on ordinary rows, with 1, 4, 5, 6 and 7 on
 * the others. Missing strings and numbers become the placeholder "--" through setNullString,
 * setDouble and setDoubleTwo, and numeric codes are mapped to Chinese labels by the setState
 * family. setOutXiangQing rewrites a detail object's coded fields in place, so it must run on an
 * object only once. The getters only append and never clear the list, so calling several in a row
 * builds one combined list in call order.
 */
package com.belroria.utils;

import com.belroria.net.bmc.data.BreathDaLianDataShenFenZhengJiLu;
import com.belroria.net.bmc.data.BreathDaLianSuiFang;
import com.belroria.net.bmc.data.BreathDaLianSuiFangOutXiangQing;
import com.belroria.net.bmc.data.StatisticalOtherData;

import java.util.List;

//用于医生端接收解析数据
public class DataServerOther {

    //医生端设置第一次数据
    public void getMultipleItemData(List<MultipleItem> mData, BreathDaLianSuiFang breathDaLianSuiFang){
        // The code-1 row carries only a label with empty content; every later row in this method
        // alternates codes 2 and 3 so that neighbouring rows differ.
        mData.add(new MultipleItem(1, 3, setBreathGprsVisitData("基本信息","")));
        //随访日期
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("随访日期", Common.TimeStamp2Date1(breathDaLianSuiFang.createTime))));
        //病情评估时间
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("病情评估日期", Common.TimeStamp2Date1(breathDaLianSuiFang.assisTime))));
        //随访完成日期
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("随访完成日期", Common.TimeStamp2Date1(breathDaLianSuiFang.updateTime))));
        //计划下次随访日期
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("计划下次随访日期", setNullString(breathDaLianSuiFang.nextDate))));
        //随访状态
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("随访状态", breathDaLianSuiFang.statusText)));
        //医疗助理
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("医疗助理", setNullString(breathDaLianSuiFang.nurseName))));
        //医生
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("医生", setNullString(breathDaLianSuiFang.doctorName))));

        // The three code-4 rows hold only labels and empty values; their order here sets their
        // order in the list.
        mData.add(new MultipleItem(4, 3, setBreathGprsVisitData("随访期间使用记录","")));
        mData.add(new MultipleItem(4, 3, setBreathGprsVisitData("医疗助理评估","")));
        mData.add(new MultipleItem(4, 3, setBreathGprsVisitData("医生病情诊断","")));
    }

    //医生端随访期间使用记录
    public void getBreathGprsVisitUseReport(List<MultipleItem> mData, BreathDaLianSuiFangOutXiangQing breathDaLianSuiFangOutXiangQing, StatisticalOtherData statisticalOtherData) {

        mData.add(new MultipleItem(1, 3, setBreathGprsVisitData("记录详情", "")));
        // The period is the before and after values joined with "~", for example
        // "2023-01-01~2023-02-01" if those were the field contents.
        mData.add(new MultipleItem(5, 3, setBreathGprsVisitData("记录时间", breathDaLianSuiFangOutXiangQing.before + "~" + breathDaLianSuiFangOutXiangQing.after)));

        // Each average is boxed into a Double and cut to a long, which drops any fraction toward
        // zero, so 90.7 becomes 90. xiuZhengShiJian then reads that whole number as minutes.
        long everyDayTime = new Double(statisticalOtherData.Time.avg_use_time).longValue();
        long whiteDayTime = new Double(statisticalOtherData.Time.avg_day_use_time).longValue();
        long nightDayTime = new Double(statisticalOtherData.Time.avg_night_use_time).longValue();
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("平均每天使用时间(小时:分钟)", xiuZhengShiJian(everyDayTime))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("白天平均使用时间(小时:分钟)", xiuZhengShiJian(whiteDayTime))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("夜间平均使用时间(小时:分钟)", xiuZhengShiJian(nightDayTime))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("自主吸气占比(%)", setDouble(statisticalOtherData.spontaneous_ratio.spontaneous_insp_ratio))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("自主呼气占比(%)", setDouble(statisticalOtherData.spontaneous_ratio.spontaneous_exp_ratio))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("潮气量中位数(ml)", setDouble(statisticalOtherData.tidal_volume.tidal_volume_median))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("潮气量变异度(%)", setDouble(statisticalOtherData.tidal_volume.tidal_volume_var_degree))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("呼吸频率中位数(次/分)", setDouble(statisticalOtherData.res_rate.res_rate_median))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼吸频率变异率(%)", setDouble(statisticalOtherData.res_rate.res_rate_var_degree))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("分钟通气量中位数(L/MIN)", setDouble(statisticalOtherData.minute_vent.minute_vent_median))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("分钟通气量变异度(%)", setDouble(statisticalOtherData.minute_vent.minute_vent_var_degree))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("漏气量中位数(L/MIN)", setDouble(statisticalOtherData.leak.leak_median))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("漏气量变异度(%)", setDouble(statisticalOtherData.leak.leak_var_degree))));
        // The apnoea and hypopnoea indices use the two-decimal formatter, while the ratio, volume,
        // rate and leak rows above use setDouble.
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("呼吸暂停指数", setDoubleTwo(statisticalOtherData.ahi.avg_ai))));

        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("低通气指数", setDoubleTwo(statisticalOtherData.ahi.avg_hi))));
    }

    //设置保留一位小数
    private String setDouble(Double i) {
        // A null value shows as "--", the same placeholder that setNullString uses, so empty cells
        // look the same in every section.
        String data = "--";
        if (i != null)
            data = "" + Common.getDecimalFormat().format(i);
        return data;
    }

    //设置保留两位小数
    private String setDoubleTwo(Double i) {
        // Same null handling as setDouble; only the formatter returned by Common differs.
        String data = "--";
        if (i != null)
            data = "" + Common.getDecimalFormatTwo().format(i);
        return data;
    }

    //小时
    public String getHours(long mss) {
        // The remainder steps split the milliseconds into days, hours, minutes and seconds, but
        // only the hour of the day is returned, from 0 to 23. Whole days are dropped, so
        // 90,000,000 ms (25 hours) gives "1".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return "" + hours;
    }

    //分钟
    public String getMinutes(long mss) {
        // Only the minute within the hour is returned, from 0 to 59. For example, 4,500,000 ms
        // gives 75 minutes in all, which is 1 hour and 15 minutes, so the result is "15".
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return "" + minutes;
    }

    //分钟数转为 时:分 格式，不足两位补0
    private String xiuZhengShiJian(long time) {
        String timeOneFen = "";
        // Converts the minute count to milliseconds, which is the unit getHours and getMinutes
        // expect.
        time = time * 1000 * 60;
        String hourTemp = getHours(time);
        String murateTemp = getMinutes(time);
        // The strings are parsed back to numbers only to test whether they need a leading zero.
        Integer hours = Integer.valueOf(hourTemp);
        Integer murate = Integer.valueOf(murateTemp);
        // Worked example: 75 minutes becomes 4,500,000 ms, which is 1 hour and 15 minutes, giving
        // "01:15". Because getHours drops whole days, 1500 minutes (25 h) gives "01:00".
        if (hours < 10)
            hourTemp = "0" + hourTemp;
        if (murate < 10)
            murateTemp = "0" + murateTemp;
        timeOneFen = hourTemp + ":" + murateTemp;
        return timeOneFen;
    }

    //医生端才用的 随访状态评估
    public void getBreathGprsDoctor(List<MultipleItem> mData, BreathDaLianSuiFangOutXiangQing breathDaLianSuiFangOutXiangQing) {

        // In this section the code-2 rows put the free-text analysis in the label slot with empty
        // content, under a code-6 label row. The medical advice text sits on a code-7 row.
        mData.add(new MultipleItem(1, 3, setBreathGprsVisitData("病情分析", "")));
        mData.add(new MultipleItem(6, 3, setBreathGprsVisitData("呼吸系统症状", "")));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData(setNullString(breathDaLianSuiFangOutXiangQing.analysisRespiratory), "")));
        mData.add(new MultipleItem(6, 3, setBreathGprsVisitData("对生活的影响", "")));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData(setNullString(breathDaLianSuiFangOutXiangQing.analysisImpact), "")));
        mData.add(new MultipleItem(6, 3, setBreathGprsVisitData("活动耐力", "")));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData(setNullString(breathDaLianSuiFangOutXiangQing.analysisEndurance), "")));
        mData.add(new MultipleItem(6, 3, setBreathGprsVisitData("其他", "")));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData(setNullString(breathDaLianSuiFangOutXiangQing.analysisOther), "")));
        mData.add(new MultipleItem(1, 3, setBreathGprsVisitData("医疗建议", "")));
        mData.add(new MultipleItem(7, 3, setBreathGprsVisitData(setNullString(breathDaLianSuiFangOutXiangQing.medicalAdvice), "")));
        mData.add(new MultipleItem(1, 3, setBreathGprsVisitData("其他", "")));
        // setNullString keeps a null isSelf from reaching the switch, which would throw a
        // NullPointerException on a null String. Only "1" gives "是", and every other value,
        // including "--", gives "否".
        switch (setNullString(breathDaLianSuiFangOutXiangQing.isSelf)){
            case "1":
                mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("患者本人就诊：", "是")));
                break;
            default:
                mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("患者本人就诊：", "否")));
                break;
        }
        // nextPatientdate goes straight to Common.TimeStamp2Date1 with no "--" substitution,
        // unlike the string fields above.
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("下次随访日期", Common.TimeStamp2Date1(breathDaLianSuiFangOutXiangQing.nextPatientdate))));
    }

    //设备参数详情
    public void getMineParametersDetailednessDataOne(BreathDaLianDataShenFenZhengJiLu breathDaLianDataShenFenZhengJiLu, List<MultipleItem> mData) {

        // This method takes the record first and the list second, the reverse of the other
        // builders, and it also appends to the list without clearing it.
        mData.add(new MultipleItem(1, 3, setBreathGprsVisitData("基本信息", "")));
        // The six basic-information values are shown exactly as received, with no "--"
        // substitution, while the setting values below go through setNullString or setType.
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("设备序列号", breathDaLianDataShenFenZhengJiLu.serialId)));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("设备模式", breathDaLianDataShenFenZhengJiLu.model)));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("设置医生", breathDaLianDataShenFenZhengJiLu.doctorName)));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("所属医院", breathDaLianDataShenFenZhengJiLu.hospitalName)));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("设置时间", breathDaLianDataShenFenZhengJiLu.createDate)));
        mData.add(new MultipleItem(1, 3, setBreathGprsVisitData("设置参数", "")));
        // The mode is stored as a digit code, and setType maps it to a mode name.
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("模式", setType(breathDaLianDataShenFenZhengJiLu.type))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("最长升压延时（分钟）", setNullString(breathDaLianDataShenFenZhengJiLu.maxRamp))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("初始压力（cmH2O）", setNullString(breathDaLianDataShenFenZhengJiLu.rampP))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("呼气减压", setNullString(breathDaLianDataShenFenZhengJiLu.reslex))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼吸压（cmH2O）", setNullString(breathDaLianDataShenFenZhengJiLu.epap))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("吸气压（cmH2O）", setNullString(breathDaLianDataShenFenZhengJiLu.ipap))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("压力上升时间（档）", setNullString(breathDaLianDataShenFenZhengJiLu.riseTime))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("吸气灵敏度", setNullString(breathDaLianDataShenFenZhengJiLu.iSens))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼气灵敏度", setNullString(breathDaLianDataShenFenZhengJiLu.eSens))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("最大吸气时间（S）", setNullString(breathDaLianDataShenFenZhengJiLu.tiMax))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("最小吸气时间（S）", setNullString(breathDaLianDataShenFenZhengJiLu.tiMin))));
        mData.add(new MultipleItem(3, 3, setBreathGprsVisitData("吸气时间（S）", setNullString(breathDaLianDataShenFenZhengJiLu.ti))));
        mData.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼吸频率（次/分）", setNullString(breathDaLianDataShenFenZhengJiLu.resRate))));
    }

    /**
     * Each row gets a new BreathGprsVisitData, so no two list entries share a mutable object.
     * basicText holds the label and basicContent holds the value.
     */
    private BreathGprsVisitData setBreathGprsVisitData(String basicTexts, String basicContents) {
        BreathGprsVisitData breathGprsVisitData = new BreathGprsVisitData();
        breathGprsVisitData.basicText = basicTexts;
        breathGprsVisitData.basicContent = basicContents;
        return breathGprsVisitData;
    }

    /**
     * Replaces each coded field of the given object with its display label and returns that same
     * object, not a copy. Running it twice turns every mapped field into "--", because labels such
     * as "明显" match no case, so run it only once per object. oxygenFlow is only null-checked and
     * is not mapped.
     */
    public BreathDaLianSuiFangOutXiangQing setOutXiangQing(BreathDaLianSuiFangOutXiangQing breathDaLianSuiFangOutXiangQing) {
        breathDaLianSuiFangOutXiangQing.cough = setState(breathDaLianSuiFangOutXiangQing.cough);
        breathDaLianSuiFangOutXiangQing.sputum = setState(breathDaLianSuiFangOutXiangQing.sputum);
        breathDaLianSuiFangOutXiangQing.suffocation = setState(breathDaLianSuiFangOutXiangQing.suffocation);
        breathDaLianSuiFangOutXiangQing.breath = setState(breathDaLianSuiFangOutXiangQing.breath);
        breathDaLianSuiFangOutXiangQing.edema = setState(breathDaLianSuiFangOutXiangQing.edema);
        breathDaLianSuiFangOutXiangQing.spirit = setStateYing(breathDaLianSuiFangOutXiangQing.spirit);
        breathDaLianSuiFangOutXiangQing.sleep = setStateYing(breathDaLianSuiFangOutXiangQing.sleep);
        breathDaLianSuiFangOutXiangQing.appetite = setStateYing(breathDaLianSuiFangOutXiangQing.appetite);
        breathDaLianSuiFangOutXiangQing.selfCare = setStateSheng(breathDaLianSuiFangOutXiangQing.selfCare);
        breathDaLianSuiFangOutXiangQing.campaignSituation = setStateHuo(breathDaLianSuiFangOutXiangQing.campaignSituation);
        breathDaLianSuiFangOutXiangQing.outpatientTimes = setStateMen(breathDaLianSuiFangOutXiangQing.outpatientTimes);
        breathDaLianSuiFangOutXiangQing.emergencyTimes = setStateMen(breathDaLianSuiFangOutXiangQing.emergencyTimes);
        breathDaLianSuiFangOutXiangQing.hospitalizationTimes = setStateMen(breathDaLianSuiFangOutXiangQing.hospitalizationTimes);
        breathDaLianSuiFangOutXiangQing.inhale = setStateQi(breathDaLianSuiFangOutXiangQing.inhale);
        breathDaLianSuiFangOutXiangQing.exhale = setStateQi(breathDaLianSuiFangOutXiangQing.exhale);
        breathDaLianSuiFangOutXiangQing.leak = setStateMenLeak(breathDaLianSuiFangOutXiangQing.leak);
        breathDaLianSuiFangOutXiangQing.aspiration = setStateMenLeak(breathDaLianSuiFangOutXiangQing.aspiration);
        breathDaLianSuiFangOutXiangQing.oxygenFlg = setStateMenXi(breathDaLianSuiFangOutXiangQing.oxygenFlg);
        breathDaLianSuiFangOutXiangQing.oxygenFlowRange = setStateMenXiYang(breathDaLianSuiFangOutXiangQing.oxygenFlowRange);
        breathDaLianSuiFangOutXiangQing.oxygenFlow = setNullString(breathDaLianSuiFangOutXiangQing.oxygenFlow);
        return breathDaLianSuiFangOutXiangQing;
    }

    //设备模式，CPAP Auto Titration Auto-S S S/T T Auto-CPAP
    private String setType(String type) {
        // Codes "0" to "7" map to the eight mode names, and null or any other value stays "--".
        String data = "--";
        switch (setNullString(type)) {
            case "0":
                data = "CPAP";
                break;
            case "1":
                data = "Auto";
                break;
            case "2":
                data = "Titration";
                break;
            case "3":
                data = "Auto-S";
                break;
            case "4":
                data = "S";
                break;
            case "5":
                data = "S/T";
                break;
            case "6":
                data = "T";
                break;
            case "7":
                data = "Auto-CPAP";
                break;
        }
        return data;
    }

    /**
     * 咳嗽 cough、咳痰 sputum、喘息 suffocation、胸闷憋气 breath、下肢水肿 edema
     */
    private String setState(String cough) {
        // Shared by cough, sputum, suffocation, breath and edema. The scale runs from "0" (most
        // severe) to "3" (none), and unknown or null codes give "--".
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "非常明显";
                break;
            case "1":
                data = "明显";
                break;
            case "2":
                data = "不明显";
                break;
            case "3":
                data = "没有";
                break;
        }
        return data;
    }

    /**
     * 精神状态 spirit、每日平均睡眠时间 sleep、食欲 appetite
     */
    private String setStateYing(String cough) {
        // The scale runs from "0" (very poor) to "3" (good), and values outside it give "--".
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "非常差";
                break;
            case "1":
                data = "差";
                break;
            case "2":
                data = "一般";
                break;
            case "3":
                data = "好";
                break;
        }
        return data;
    }

    /**
     * 自我照顾能力 selfCare
     */
    private String setStateSheng(String cough) {
        // Codes run from "0", unable to care for oneself, to "3", fully independent.
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "无法自理";
                break;
            case "1":
                data = "部分自理";
                break;
            case "2":
                data = "勉强自理";
                break;
            case "3":
                data = "完全自理";
                break;
        }
        return data;
    }

    /**
     * 活动情况 campaignSituation
     */
    private String setStateHuo(String cough) {
        // Only two codes are defined, so any value other than "0" or "1" shows as "--".
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "坐卧为主";
                break;
            case "1":
                data = "户内";
                break;
        }
        return data;
    }

    /**
     * 上一年因呼吸道疾病就诊门诊次数 outpatientTimes
     * 上一年因呼吸道疾病就诊急诊次数 emergencyTimes
     * 上一年因呼吸道疾病就诊住院次数 hospitalizationTimes
     */
    private String setStateMen(String cough) {
        // The count scale runs in reverse: "0" means more than two visits and "3" means none.
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "大于两次";
                break;
            case "1":
                data = "两次";
                break;
            case "2":
                data = "一次";
                break;
            case "3":
                data = "没有";
                break;
        }
        return data;
    }

    /**
     * 吸气 inhale、呼气 exhale
     */
    private String setStateQi(String cough) {
        // "2" means unclear, which is not the same as a missing value; a missing value gives "--".
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "困难";
                break;
            case "1":
                data = "顺畅";
                break;
            case "2":
                data = "不清楚";
                break;
        }
        return data;
    }

    /**
     * 漏气 leak、误吸 aspiration
     */
    private String setStateMenLeak(String cough) {
        // Same three-way scale as setStateQi, but with noticeable and not noticeable in place of
        // difficult and smooth.
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "明显";
                break;
            case "1":
                data = "不明显";
                break;
            case "2":
                data = "不清楚";
                break;
        }
        return data;
    }

    /**
     * 是否吸氧 oxygenFlg
     */
    private String setStateMenXi(String cough) {
        // A yes/no flag where "1" is yes and "0" is no; anything else shows "--".
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "否";
                break;
            case "1":
                data = "是";
                break;
        }
        return data;
    }

    /**
     * 供氧流量范围 oxygenFlowRange
     */
    private String setStateMenXiYang(String cough) {
        // Two flow bands, "0" and "1"; other values give "--".
        String data = "--";
        switch (setNullString(cough)) {
            case "0":
                data = "2-3升";
                break;
            case "1":
                data = ">=4升";
                break;
        }
        return data;
    }

    //当字符串为null时设置为--
    private String setNullString(String nullString) {
        // Every switch above goes through this method first, because switching on a null String
        // throws a NullPointerException.
        return nullString == null ? "--" : nullString;
    }
}
