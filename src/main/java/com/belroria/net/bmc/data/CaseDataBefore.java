package com.belroria.net.bmc.data;

/**
 * Used as BreathDaLianGrade.osaBeforeMachine. Many items match CaseData o-prefixed fields under
 * different names, for example sleepInCar and oSleepincar, so map them by meaning, not by name.
 * All fields are strings.
 */
public class CaseDataBefore {
    public String userId; //用户id
    public String thirsty;  //是否容易口渴
    public String rhythm;     //睡眠呼吸节律
    public String tirednessInMorning;   //晨起是否乏力
    public String toiletAfterSleep;    //半夜起床小便次数
    public String suffocated;//是否出现憋气
    public String headacheAfterWakeUp;//晨起是否头痛
    public String sleepBreathingStops;//睡眠呼吸是否暂停
    public String sleepBreathingStopsBefore30;//30岁前睡眠呼吸是否暂停
    public String soundOfSnoring; //鼾声及聒噪声干扰他人
    public String returnAcidAndHeartburn;  //是否回酸或烧心
    public String otherNightSymptom;//是否存在其他，在夜间出现的症状或情况
    public String otherDaytimeSymptoms;//是否在白天出现其他症状或情况
    public String timeForAsleepAtNight;//夜间的睡眠时间是否足够
    public String sleepAfterLunch;  //饭后的嗜睡倾向
    public String awakened;  //是否易醒
    public String insomnia;  //失眠
    public String daytimeSleepiness;  //白天嗜睡
    public String tumour;    //肿瘤疾病发生
    public String hypomnesis;//记忆下降症状
    public String daydreamSleepwalkingNocturia;//是否梦游多梦
    public String cerebralApoplexy;  //脑中风发作
    public String bloodPressure; //高血压
    public String bloodSugar;    //患糖尿病
    public String bloodFat;     //是否高血脂
    public String copdBf; //COPD
    public String chronicCough;  //慢性咳嗽
    public String anxietyDepression;//焦虑抑郁
    public String smoke;           //吸烟症状
    public String drink;         //饮酒频率
    public String otherCompl;   //其他合并症
    public String sleepInCar;//开车过程的睡眠症状
    public String sleepWhenAfternoon;//下午不活动坐着时的睡眠状态
    public String sleepWhenTalk;//和各种各样的人交谈时的睡眠症状
    public String sleepWhenWatchTv;//在看电视的时候的睡眠症状
    public String sleepWhenBusyTraffic;//拥挤的公路等红灯中的睡眠症状
    public String sleepWhenPublicPlace;//在会议、看电影、在剧场看戏等公共场所中的睡眠状
    public String sleepWhenRead;//读报、书籍等文章时的睡眠症状
}
