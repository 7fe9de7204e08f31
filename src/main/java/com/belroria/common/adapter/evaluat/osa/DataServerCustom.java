/*
 * Builds the row lists for two ventilator questionnaires. One is filled before use from a
 * CaseDataBefore; the other is a follow-up filled from a CaseCode and a CaseData. Each public
 * builder appends MultipleItemCustom rows to the caller's list in a fixed order: notices and
 * headings made by initOne, plain string rows, rating rows from initFour, option questions from
 * init, table rows from initSix and free-text rows from initFive. The stored answers travel in
 * each row's whatChecked value. Once all rows exist, setTextGrade sums the collected answers and
 * writes the sleepiness score into a row found by its fixed index, so it must run last.
 */
package com.belroria.common.adapter.evaluat.osa;

import com.belroria.net.bmc.data.CaseCode;
import com.belroria.net.bmc.data.CaseData;
import com.belroria.net.bmc.data.CaseDataBefore;
import com.belroria.net.bmc.data.CaseHeadData;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only state is the four option-label fields, which no method changes, so one instance can
 * build either form any number of times; each call only appends to the list it is handed.
 */
public class DataServerCustom {

    /**
     * 第一次列表数据处理
     */
    public  List<MultipleItemCustom> getMultipleItemDataBefore(List<MultipleItemCustom> data,CaseCode caseCode,CaseDataBefore caseDataBefore)
    {

        //设置文字
        {
            // Rows go onto the end of whatever list is passed in. setTextGrade(data, 1) later
            // writes into index 10, which is the eighth rating row only if the list starts empty:
            // index 0 is this notice, 1 the spacer, 2 the scale heading and 3 to 10 the eight
            // ratings.
            data.add(new MultipleItemCustom(1,
                    initOne(1,"此表为了了解您用机前的各项感觉,以便佩戴后进行对比请如实填写，以便医生调整针对您的解决方案!",null,null)));

            data.add(new MultipleItemCustom(2,""));
        }

        //日常评估
        {
            // For this heading the scoring key goes in textOne and the instruction line in
            // textTwo; the introductory notice above passed null for both.
            data.add(new MultipleItemCustom(1,
                    initOne(5,"一.Epworth嗜睡量表",
                    "0=从不打瞌睡;1=轻度可能打瞌睡;2=比较可能打瞌睡;3=很可能打瞌睡",
                    "请按照您的实际感觉在嗜睡量表中打分:")));

            // Each rating row carries the stored score as whatChecked. setTextGrade later parses
            // these with Integer.valueOf, so each must be null or a decimal integer string, or
            // building the form throws.
            data.add(new MultipleItemCustom(4,
                    initFour("坐着阅读书刊时", caseDataBefore.sleepWhenRead,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("看电视时", caseDataBefore.sleepWhenWatchTv,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("在公共场所坐着不动", caseDataBefore.sleepWhenPublicPlace,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("在汽车中坐1小时，中途不休息", caseDataBefore.sleepInCar,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("在环境许可时，下午躺下休息", caseDataBefore.sleepWhenAfternoon,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("坐下与人交谈", caseDataBefore.sleepWhenTalk,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("午餐不喝酒，餐后安静地坐着", caseDataBefore.sleepAfterLunch,null)));
            // Only this last rating row starts with an empty weird value instead of null;
            // setTextGrade replaces it with the score text because the row sits at index 10.
            data.add(new MultipleItemCustom(4,
                    initFour("遇堵车时停车数分钟", caseDataBefore.sleepWhenBusyTraffic,"")));

            data.add(new MultipleItemCustom(2,""));
        }

        //信息
        {
            data.add(new MultipleItemCustom(1,
                    initOne(6,"二.日常信息",null,
                    "以下问题可以更全面的掌握您的治疗效果,请如实填写:")));

            // init keeps each label in the slot it is given. Here four labels fill slots one to
            // four, showSeveral is 4 and slots five and six stay null.
            data.add(new MultipleItemCustom(8,
                    init(4,"1.您是否还吸烟？", caseDataBefore. smoke,null,
                            often,occasionally,"已戒烟","不吸烟",null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"2.您是否还饮酒?", caseDataBefore.drink,null,
                            often,occasionally,"已戒酒","不饮酒",null,null)));

            data.add(new MultipleItemCustom(2,""));
        }

        //日间症状
        {
            data.add(new MultipleItemCustom(1,
                    initOne(7,"三.日间症状",null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"1.您早晨醒来后头痛吗？", caseDataBefore.headacheAfterWakeUp,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"2.是否有口干舌燥的情况？", caseDataBefore.thirsty,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"3.是否还有记忆力减退的情况？", caseDataBefore. hypomnesis,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"4.您是否早起疲乏无力？", caseDataBefore.tirednessInMorning,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"5.您是否白天嗜睡？", caseDataBefore. daytimeSleepiness,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"6.是否出现焦虑抑郁？", caseDataBefore.anxietyDepression,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"7.是否存在慢性咳嗽的症状？", caseDataBefore.chronicCough,null,
                            none,occasionally,often,dimness,null,null)));

            // The free-text rows pass the stored answer to initFive, which hands it to setContent
            // rather than whatChecked.
            data.add(new MultipleItemCustom(5,
                    initFive("8.其他", caseDataBefore. otherDaytimeSymptoms)));

            data.add(new MultipleItemCustom(2,""));
        }

        //夜间症状
        {
            data.add(new MultipleItemCustom(1,
                    initOne(7,"四.夜间症状",null,null)));

            // Three labels in slots one to three with showSeveral 3.
            data.add(new MultipleItemCustom(8,
                    init(3,"1.您晚上入睡平均需多长时间？", caseDataBefore.timeForAsleepAtNight,null,
                            "很快","30分钟以内","30分钟以上",null,null,null)));

            // The labels here are not contiguous. Slots one, two, five and six are filled and
            // three and four are null, yet showSeveral is still 4. The positions are passed
            // through unchanged.
            data.add(new MultipleItemCustom(8,
                    init(4,"2.家人反应您的呼噜声大吗？", caseDataBefore.soundOfSnoring,"",
                            "鼾声比呼吸声稍大","鼾声说话声大小相近",null,null,"比说话声音大","很大,隔壁也能听到")));

            data.add(new MultipleItemCustom(8,
                    init(4,"3.每晚睡眠后起夜的次数？", caseDataBefore.toiletAfterSleep,null,
                            none,"1-2次","3-5次","5次以上",null,null)));

            // The only six-option question: showSeveral 6, with every slot filled and dimness
            // last.
            data.add(new MultipleItemCustom(8,
                    init(6,"4.亲友告诉过您睡眠头30分钟内发生呼吸停止的次数吗？", caseDataBefore.sleepBreathingStopsBefore30,null,
                            "少于3次","3-5次","5-10次","10-20次","20以上",dimness)));

            data.add(new MultipleItemCustom(8,
                    init(4,"5.睡眠中您是否发生过反酸、烧心的现象？", caseDataBefore.returnAcidAndHeartburn,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"6.是否有失眠的现象？", caseDataBefore.insomnia,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"7.是否存在夜间憋醒的情况？", caseDataBefore.suffocated,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"8.是否噩梦、尖叫或恐怖中醒来？", caseDataBefore.awakened,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"9.是否梦语或梦游夜尿有增多吗？", caseDataBefore. daydreamSleepwalkingNocturia,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(5,
                    initFive("10.其他", caseDataBefore. otherNightSymptom)));

            data.add(new MultipleItemCustom(2,""));
        }

        //合并症
        {
            //合并症选择
            {
                data.add(new MultipleItemCustom(1,
                        initOne(3,"五.合并症",null,null)));

                // This is the table's column row. It has showSeveral 1, an empty whatChecked,
                // three column labels in slots one to three and an empty fourth slot. The rows
                // below use showSeveral 0, put their row label in slot four and carry the stored
                // answer as whatChecked.
                data.add(new MultipleItemCustom(6,
                        initSix(1,"",null,"正常","偏高","偏低","")));

                data.add(new MultipleItemCustom(6,
                        initSix(0, caseDataBefore.bloodPressure,null,null,null,null,"血压")));

                data.add(new MultipleItemCustom(6,
                        initSix(0, caseDataBefore.bloodFat,null,null,null,null,"血脂")));

                data.add(new MultipleItemCustom(6,
                        initSix(0, caseDataBefore.bloodSugar,null,null,null,null,"血糖")));

                // Only the heart-rate row passes an empty weird instead of null.
                data.add(new MultipleItemCustom(6,
                        initSix(0, caseDataBefore.rhythm,"",null,null,null,"心率")));

                // Presence rows go through init with showSeveral 2 and the labels in the first
                // three slots.
                data.add(new MultipleItemCustom(7,
                        init(2,"  脑卒中", caseDataBefore.cerebralApoplexy,null,
                                "有","无","2",null,null,null)));

                data.add(new MultipleItemCustom(7,
                        init(2,"  肿瘤", caseDataBefore.tumour,null,
                                "有","无","2",null,null,null)));

                data.add(new MultipleItemCustom(7,
                        init(2,"  COPD", caseDataBefore.copdBf,null,
                                "有","无","2",null,null,null)));

                data.add(new MultipleItemCustom(5,
                        initFive("  其他", caseDataBefore. otherCompl)));

                data.add(new MultipleItemCustom(2,"123"));
            }
        }

        //设置嗜睡量表的评分
        {
            // Runs after every row is appended, so the rating rows already sit at indices 3 to 10.
            // The argument 1 selects index 10 as the target.
            setTextGrade(data, 1);
        }

        return data;
    }

    /**
     * Appends the follow-up form to data and returns that same list, so the caller's list already
     * holds the rows. Identity fields come from caseCode and every answer from caseData. The list
     * must start empty, because setTextGrade(data, 2) writes into index 12. Index 0 is the notice,
     * 1 a spacer, 2 the head-data row, 3 a spacer, 4 the scale heading and 5 to 12 the eight
     * ratings.
     */
    public  List<MultipleItemCustom> getMultipleItemData(List<MultipleItemCustom> data,CaseCode caseCode,CaseData caseData)
    {

        //填写个人信息
        {
            // The head row combines name, machine serial number and phone from caseCode with
            // collar and weight from caseData. It is passed whole as one row rather than through
            // an init helper.
            CaseHeadData caseHeadData = new CaseHeadData();
            caseHeadData.name = caseCode.name;
            caseHeadData.mSn = caseCode.machineSerialNumber;
            caseHeadData.tel = caseCode.telphone;
            caseHeadData.oCollar = caseData.oCollar;
            caseHeadData.oWeight = caseData.oWeight;

            // This notice and the spacer below take indices 0 and 1; adding or removing a row
            // before the ratings shifts the index setTextGrade writes to.
            data.add(new MultipleItemCustom(1,
                    initOne(1,"请您根据佩戴呼吸机后这段时间的感受如实填写,以便医生调整针对您的解决方案!",null,null)));

            data.add(new MultipleItemCustom(2,""));

            data.add(new MultipleItemCustom(3,
                    caseHeadData));

            data.add(new MultipleItemCustom(2,""));
        }

        //日常评估
        {
            // This heading passes the scoring key as textOne and null as textTwo, unlike the
            // pre-use form, which adds an instruction line.
            data.add(new MultipleItemCustom(1,
                    initOne(2,"1.在下列情况下打瞌睡(不仅仅是感到疲倦)的可能如何？在评价中选择最适当的数字,系统会对嗜睡情况作出判断:",
                            "0=从不打瞌睡;1=轻度可能打瞌睡;2=比较可能打瞌睡;3=很可能打瞌睡",
                    null)));

            data.add(new MultipleItemCustom(4,
                    initFour("坐着阅读书刊时", caseData.oSleepwhenread,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("看电视时", caseData.oSleepwhenwatchtv,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("在公共场所坐着不动", caseData.oSleepwhenpublicplace,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("在汽车中坐1小时，中途不休息", caseData.oSleepincar,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("在环境许可时，下午躺下休息", caseData.oSleepwhenafternoon,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("坐下与人交谈", caseData.oSleepwhentalk,null)));
            data.add(new MultipleItemCustom(4,
                    initFour("午餐不喝酒，餐后安静地坐着", caseData.oSleepafterlunch,null)));
            // This is the eighth rating row, at index 12. Its empty weird value is replaced by the
            // score text in setTextGrade.
            data.add(new MultipleItemCustom(4,
                    initFour("遇堵车时停车数分钟", caseData.oSleepwhenbusytraffic,"")));
        }

        //合并症
        {
            data.add(new MultipleItemCustom(1,
                    initOne(3,"2.您佩戴呼吸机后的慢病情况,您的血压,血脂,血糖是否正常？",null,null)));

            // The same column row as in the pre-use form, followed by four table rows whose label
            // sits in slot four.
            data.add(new MultipleItemCustom(6,
                    initSix(1,"",null,"正常","偏高","偏低","")));

            data.add(new MultipleItemCustom(6,
                    initSix(0, caseData.oPressure,null,null,null,null,"血压")));

            data.add(new MultipleItemCustom(6,
                    initSix(0, caseData.oBlood,null,null,null,null,"血脂")));

            data.add(new MultipleItemCustom(6,
                    initSix(0, caseData.oDiabetes,null,null,null,null,"血糖")));

            data.add(new MultipleItemCustom(6,
                    initSix(0, caseData.oRhythm,"",null,null,null,"心率")));

            // A second heading splits the condition rows from the table above. COPD then uses
            // three level labels with showSeveral 3, while the rows after it use the
            // presence-style three labels with showSeveral 2.
            data.add(new MultipleItemCustom(1,
                    initOne(4,"3.您佩戴呼吸机后的慢病情况?",null,null)));

            data.add(new MultipleItemCustom(7,
                    init(3,"  COPD", caseData.oCopd,null,
                            "正常","偏高","偏低",null,null,null)));

            data.add(new MultipleItemCustom(7,
                    init(2,"  脑卒中", caseData.oApoplexy,null,
                            "有","无","2",null,null,null)));

            data.add(new MultipleItemCustom(7,
                    init(2,"  肿瘤", caseData.oTumour,null,
                            "有","无","2",null,null,null)));

            data.add(new MultipleItemCustom(7,
                    init(2,"  通过药物治疗,是否减少药量?", caseData.oDosage,null,
                            "是","否","2",null,null,null)));

            data.add(new MultipleItemCustom(5,
                    initFive("  是否有其他身体不适的症状?", caseData.oDiscomfort)));
        }

        //日常信息
        {
            // Question numbers continue from the headings numbered 1 to 3. They live only in the
            // title strings, so reordering rows does not renumber them.
            data.add(new MultipleItemCustom(8,
                    init(4,"4.您是否还吸烟?", caseData.oSmoke,null,
                            often,occasionally,"已戒烟","不吸烟",null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"5.您是否还饮酒?", caseData.oWine,null,
                            often,occasionally,"已戒酒","不饮酒",null,null)));

            // Two labels with showSeveral 2; slots three to six stay null.
            data.add(new MultipleItemCustom(8,
                    init(2,"6.面罩大小是否合适？", caseData.oMasksize, null,
                            "合适","不合适",null,null, null,null)));

            data.add(new MultipleItemCustom(8,
                    init(3,"7.面罩软硬度？", caseData.oMasksoft,null,
                            "合适","稍硬","很硬",null,null,null)));

            // These device-related questions offer three labels without dimness, so showSeveral is
            // 3.
            data.add(new MultipleItemCustom(8,
                    init(3,"8.有无鼻堵、流涕等现象？", caseData.oNose,null,
                           none,occasionally,often,null,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(3,"9.有无鼻腔出血的现象？", caseData.oBleed, null,
                            none,occasionally,often,null, null,null)));

            data.add(new MultipleItemCustom(8,
                    init(3,"10.有无眼部不适？", caseData.oEye, null,
                            none,occasionally,often,null, null,null)));

            data.add(new MultipleItemCustom(8,
                    init(3,"11.夜间戴呼吸机过程中有无胸闷现象？", caseData.oTightness,null,
                          none,occasionally,often,null,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(3,"12.戴机过程中有无憋气现象？", caseData.oBreath, null,
                          none,occasionally,often,null, null,null)));

            data.add(new MultipleItemCustom(8,
                    init(3,"13.戴机过程中有无呼吸费力的现象？", caseData.oLaborious, null,
                          none,occasionally,often,null, null,null)));

            data.add(new MultipleItemCustom(8,
                    init(3,"14.戴机过程中有无腹胀、打嗝的现象？", caseData.oHiccup, null,
                         none,occasionally,often,null, null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"15.现在您早晨醒来后头痛吗？", caseData.oHeadache, null,
                            none,occasionally,often,dimness, null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"16.使用呼吸机后，是否有口干舌燥的情况？", caseData.oDry,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"17.使用呼吸机后，是否还有记忆力减退的情况？", caseData.oMemory,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"18.使用呼吸机后，您是否早起疲乏无力？", caseData.oFatigue,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"19.使用呼吸机后，您是否白天嗜睡？", caseData.oSleepiness,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"20.使用呼吸机后，是否出现焦虑抑郁？", caseData.oDepressed,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"21.使用呼吸机后，是否存在慢性咳嗽的症状？", caseData.oCough,null,
                            none,occasionally,often,dimness,null,null)));


            // The free-text row splits the daytime questions from the night-time ones; the
            // numbering continues across it.
            data.add(new MultipleItemCustom(5,
                    initFive("22.有无其他戴机后的日间症状？", caseData.oDayother)));

            data.add(new MultipleItemCustom(8,
                    init(3,"23.使用呼吸机后，您晚上入睡平均需多长时间？", caseData.oAsleeptime,null,
                            "很快","30分钟以内","30分钟以上",null,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"24.使用呼吸机后，家人反应您的呼噜声大吗？", caseData.oLoud,"",
                            "鼾声比呼吸声稍大","鼾声说话声大小相近",null,null,"比说话声音大","很大,隔壁也能听到")));

            // Unlike most questions, this one puts dimness first and has three labels.
            data.add(new MultipleItemCustom(8,
                    init(3,"25.呼吸机治疗过程中亲友告诉过您睡眠时有呼吸停止的情况吗？", caseData.oSnore,null,
                            dimness,"不多","比较多",null,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(6,"26.呼吸机治疗过程中，亲友告诉过您睡眠头30分钟内发生呼吸停止的次数吗？", caseData.oBreathstopby30,null,
                            "少于3次","3-5次","5-10次","10-20次","20以上",dimness)));

            data.add(new MultipleItemCustom(8,
                    init(4,"27.呼吸机治疗中每晚睡眠后起夜的次数？", caseData.oNightcnt,null,
                            none,"1-2次","3-5次","5次以上",null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"28.使用呼吸机后，睡眠中您是否发生过反酸、烧心的现象？", caseData.oHeartburn,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"29.呼吸机治疗后是否有失眠的现象？", caseData.oInsomnia,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"30.使用呼吸机后，是否存在夜间憋醒的情况？", caseData.oHoldup,null,
                            none,occasionally,often,dimness,null,null)));

            data.add(new MultipleItemCustom(8,
                    init(4,"31.使用呼吸机后，噩梦、尖叫或恐怖中醒来？", caseData.oNightmare,null,
                            none,occasionally,often,dimness,null,null)));

            // This question uses its own change labels in the first three slots, with dimness
            // fourth and showSeveral 4.
            data.add(new MultipleItemCustom(8,
                    init(4,"32.使用呼吸机后，梦语或梦游夜尿有增多吗？",caseData.oSleepwalking,null,
                            "没有变化","多了","减少",dimness,null,null)));

            data.add(new MultipleItemCustom(5,
                    initFive("33.是否有其他夜间用机后发生的症状？", caseData.oNightother)));

            //最后的空余行
            data.add(new MultipleItemCustom(2,"123"));



        }

        //设置嗜睡量表的评分
        {
            // Must stay after every row is appended. The argument 2 selects index 12, the last
            // rating row of this form.
            setTextGrade(data, 2);

        }


        return data;
    }


    /**
     * 设置评分：累加前8项的分值，写入嗜睡量表最后一项
     */
    private void setTextGrade(List<MultipleItemCustom> data,int which)
    {
        // Gathers whatChecked from every row whose custom object is non-null, in list order. Rows
        // with a null custom add no entry, so they take none of the slots summed below.
        List<String> zhuangTai = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i) != null && data.get(i).custom != null) {
                zhuangTai.add(data.get(i).custom.whatChecked);
            }
        }

        // Sums at most the first eight collected values, because the loop breaks once index 7 has
        // been handled, whether that entry was null or not. A null value adds nothing but still
        // uses up one of the eight slots. For example, collected values 0,1,2,3,0,1,2,3 followed
        // by "2" give 12, and the ninth is never read. A value that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException.
        Integer integer = 0;
        for (int i = 0; i < zhuangTai.size(); i++) {
            if(zhuangTai.get(i) != null) {
                integer += Integer.valueOf(zhuangTai.get(i));
                if(7 == i)
                    break;
            }
            else
            {
                if(7 == i)
                    break;
            }
        }
        // Writes the score text into the last rating row of the chosen form: index 12 for which 2
        // and index 10 for which 1. Any other value computes the sum but leaves the list
        // unchanged. The index only points at that row when the list was empty before the builder
        // ran, and the row at that index must have a non-null custom object.
        if(which == 2) {
            data.get(12).custom.weird = "您的嗜睡量表评分为：" + integer + "分";
        }
        else if(which == 1)
        {
            data.get(10).custom.weird = "您的嗜睡量表评分为：" + integer + "分";
        }
    }

    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR  = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;

    //没有
    private String none = "没有";
    //偶尔
    private String occasionally = "偶尔";
    //经常
    private String often = "经常";
    //不清楚
    private String dimness = "不清楚";


    /**
     * Builds a heading or notice row. showSeveral is stored as whatShow, text is the main line,
     * and textOne and textTwo are optional extra lines that may be null. Each heading in both
     * forms passes a different whatShow value.
     */
    private TextSetReference initOne(int showSeveral, String text,String textOne,String textTwo) {
        TextSetReference textSetReference = new TextSetReference();
        textSetReference.whatShow = showSeveral;
        textSetReference.text = text;
        textSetReference.textOne = textOne;
        textSetReference.textTwo = textTwo;
        return textSetReference;
    }

   /**
    * Builds one sleepiness rating row with its title, the stored score as whatChecked and a weird
    * value. setTextGrade later overwrites weird on the last rating row.
    */
   private GetAndSetCustom  initFour(String title,String whatCheck,String weird)
   {
       GetAndSetCustom getAndSetCustom = new GetAndSetCustom();
       getAndSetCustom.title = title;
       getAndSetCustom.whatChecked = whatCheck;
       getAndSetCustom.weird = weird;
       return getAndSetCustom;
   }

    /**
     * Builds a free-text row. The stored answer goes through setContent, so whatever that setter
     * does with it applies here.
     */
    private EditTextReference initFive(String text, String textOne) {
        EditTextReference editTextReference = new EditTextReference();
        editTextReference.title = text;
        editTextReference.setContent(textOne);
        return editTextReference;
    }

   /**
    * Builds a table row: a showSeveral value, the stored answer as whatChecked, weird and four
    * label slots. The column row fills slots one to three, while data rows use slot four for their
    * row label.
    */
   private GetAndSetCustom initSix(int showSeveral, String whatCheck,String weird,String one,String two,String three,String four)
   {
       GetAndSetCustom getAndSetCustom = new GetAndSetCustom();
       getAndSetCustom.showSeveral  = showSeveral;
       getAndSetCustom.whatChecked = whatCheck;
       getAndSetCustom.weird = weird;
       getAndSetCustom.one = one;
       getAndSetCustom.two = two;
       getAndSetCustom.three = three;
       getAndSetCustom.four = four;
       return  getAndSetCustom;
   }

    /**
     * Builds an option question with up to six labels kept in the given slot positions, so null
     * gaps are preserved. showSeveral is stored as passed and is not derived from the labels. In
     * most calls it equals the number of labels, but the snore question has four labels in slots
     * one, two, five and six.
     */
    private GetAndSetCustom init(int showSeveral, String title, String whatCheck,String weird,String one,String two,String three,String four,String five,String six)
    {
        GetAndSetCustom getAndSetCustom = new GetAndSetCustom();
        getAndSetCustom.showSeveral = showSeveral;
        getAndSetCustom.title = title;
        getAndSetCustom.whatChecked = whatCheck;
        getAndSetCustom.weird = weird;
        getAndSetCustom.one = one;
        getAndSetCustom.two = two;
        getAndSetCustom.three = three;
        getAndSetCustom.four = four;
        getAndSetCustom.five  =five;
        getAndSetCustom.six = six;
        return getAndSetCustom;
    }




}
