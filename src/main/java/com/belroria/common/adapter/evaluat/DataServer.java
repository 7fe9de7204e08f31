/*
 * Builds the row list for a patient sleep questionnaire screen. Each public method appends rows in
 * display order: a header row with the patient's name, machine serial number, phone and an
 * instruction text, then question-title rows alternating with answer rows, and a final row
 * carrying the case code. The first method reads answers from a CaseDataBefore; the second reads
 * them from a CaseData, whose header also takes oCollar and oWeight. Answer rows wrap a PanDing
 * built by one of the two private helpers. Both methods reload the shared option-label fields from
 * string resources first, because the helpers receive those fields as arguments.
 */
package com.belroria.common.adapter.evaluat;

import android.content.Context;

import com.belroria.bmc_patient_android.R;
import com.belroria.net.bmc.data.CaseCode;
import com.belroria.net.bmc.data.CaseData;
import com.belroria.net.bmc.data.CaseDataBefore;
import com.belroria.net.bmc.data.CaseHeadData;

import java.util.List;

/**
 * Keeps the Context only to resolve string resources. The other fields are scratch values that
 * each fill method rewrites before using them, so one instance can fill either questionnaire, one
 * after the other.
 */
public class DataServer {
    /**
     * Each fill method calls getString on this first, so a null context throws a
     * NullPointerException before any row is added.
     */
    private Context context;
    /**
     * These shared option labels are used by many choice questions. They stay null until a fill
     * method runs, so they are not ready right after construction.
     */
    private String none;
    private String occasionally;
    private String often;
    private String dimness;
    private String numTwo;//2
    private String numThree;//3
    /**
     * Passed as the option count wherever a question offers four answers, for example the four
     * smoking choices.
     */
    private String numFour;
    private String numSix;

    /**
     * Only stores the reference; no strings are read until a fill method is called.
     */
    public DataServer(Context context) {
        this.context = context;
    }

    // The first MultipleItem argument is the item view type of the evaluation list.
    public void getMultipleItemData(List<MultipleItem> dataList, CaseCode caseCode, CaseDataBefore caseData) {
        // Must be read before the helper calls below. setPanDingShuZhe gets these fields by value,
        // so setting them later would leave nulls in the rows already built.
        none = context.getString(R.string.none);
        occasionally = context.getString(R.string.occasionally);
        often = context.getString(R.string.often);
        dimness = context.getString(R.string.dimness);
        // Counts passed as strings; they are the same on every call.
        numTwo = "2";
        numThree = "3";
        numFour = "4";
        numSix = "6";
        // Name, serial number and phone are copied straight from caseCode, so a null caseCode
        // fails here, before any row is added.
        CaseHeadData caseHeadData = new CaseHeadData();
        caseHeadData.name = caseCode.name;
        caseHeadData.mSn = caseCode.machineSerialNumber;
        caseHeadData.tel = caseCode.telphone;
        caseHeadData.explain = "请您根据感受如实填写，以便医生调整针对您的解决方案!";
        // Rows are only appended and the list is never cleared. Calling a fill method twice on the
        // same list therefore yields the questionnaire twice.
        dataList.add(new MultipleItem(5, 3, caseHeadData));
        dataList.add(new MultipleItem(1, 3, "3.在下列情况下打瞌睡（不仅仅是感到疲倦）的可能如何？在评价中选择最合适的数字，系统会对嗜睡情况做出判断："));
        // Legend row: the meaning of scores 0 to 3 is passed as two text parts.
        dataList.add(new MultipleItem(2, 3, "0=从不打瞌睡;1=轻度可能打瞌睡;2=比较可能打瞌睡;", "3=很可能打瞌睡。 "));
        // Column header for the drowsiness grid: the option count "4", then the four column labels
        // 0, 1, 2 and 3.
        dataList.add(new MultipleItem(3, 3, "4", "0", "1", numTwo, "3"));
        // Each drowsiness situation is a rated row. Its PanDing has numberOne "4", matching the
        // four score columns in the header row above, and its answer comes from the matching
        // caseData field, which may be null.
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("坐着阅读书刊时", "4", caseData.sleepWhenRead)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("看电视时", "4", caseData.sleepWhenWatchTv)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("在公共场所坐着不动时", "4", caseData.sleepWhenPublicPlace)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("在汽车中坐1小时，中途不休息", "4", caseData.sleepInCar)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("在环境许可时，下午躺下休息", "4", caseData.sleepWhenAfternoon)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("坐下与人交谈", "4", caseData.sleepWhenTalk)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("午餐不喝酒，餐后安静地坐着", "4", caseData.sleepAfterLunch)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("遇堵车时停车数分钟", "4", caseData.sleepWhenBusyTraffic)));
        dataList.add(new MultipleItem(1, 3, "4.您的慢病情况？"));
        // Three-column header for the chronic-condition rows; its count numThree equals the number
        // of labels given.
        dataList.add(new MultipleItem(3, 3, numThree, "正常", "偏高", "偏低", null));
        // These rated rows pass numFour as their third argument, where the drowsiness rows pass
        // numThree.
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("血压", numThree, caseData.bloodPressure)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("血脂", numTwo, caseData.bloodFat)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("血糖", numThree, caseData.bloodSugar)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("心率", numThree, caseData.rhythm)));
        dataList.add(new MultipleItem(1, 3, "5.您的严重慢病情况？"));
        // Two-column yes/no header; the unused label slots are empty strings.
        dataList.add(new MultipleItem(3, 3, numTwo, "有", "无", "", ""));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("脑卒中", numTwo, caseData.cerebralApoplexy)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("肿瘤", numTwo, caseData.tumour)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("COPD", numTwo, caseData.copdBf)));
        // Free-text row for other complications. The stored text comes first and the question
        // number "5" second, the reverse of choice rows, where the number comes before the
        // PanDing.
        dataList.add(new MultipleItem(6, 3, caseData.otherCompl, "5"));
        dataList.add(new MultipleItem(1, 3, "6.您是否还吸烟？"));
        // Choice row: "6" is the question number shown in the title above. In every
        // setPanDingShuZhe call in this class, numberOne equals the count of non-null labels. Here
        // that is four (often, occasionally, quit, never smoked), with slots five and six null.
        dataList.add(new MultipleItem(7, 3, "6", setPanDingShuZhe(numFour, often, occasionally, "已戒烟", "不吸烟", null, null, caseData.smoke)));
        dataList.add(new MultipleItem(1, 3, "7.您是否还饮酒?"));
        dataList.add(new MultipleItem(7, 3, "7", setPanDingShuZhe(numFour, often, occasionally, "已戒酒", "不饮酒", null, null, caseData.drink)));
        dataList.add(new MultipleItem(1, 3, "8.早晨醒来后头痛?"));
        dataList.add(new MultipleItem(7, 3, "8", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.headacheAfterWakeUp)));
        dataList.add(new MultipleItem(1, 3, "9.是否有口干舌燥?"));
        dataList.add(new MultipleItem(7, 3, "9", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.thirsty)));
        dataList.add(new MultipleItem(1, 3, "10.是否记忆力减退?"));
        dataList.add(new MultipleItem(7, 3, "10", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.hypomnesis)));
        dataList.add(new MultipleItem(1, 3, "11.是否早起疲乏无力?"));
        dataList.add(new MultipleItem(7, 3, "11", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.tirednessInMorning)));
        dataList.add(new MultipleItem(1, 3, "12.是否白天嗜睡?"));
        dataList.add(new MultipleItem(7, 3, "12", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.daytimeSleepiness)));
        dataList.add(new MultipleItem(1, 3, "13.是否出现焦虑抑郁?"));
        dataList.add(new MultipleItem(7, 3, "13", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.anxietyDepression)));
        dataList.add(new MultipleItem(1, 3, "14.是否存在慢性咳嗽?"));
        dataList.add(new MultipleItem(7, 3, "14", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.chronicCough)));
        dataList.add(new MultipleItem(1, 3, "15.有无其他日间症状？"));
        // The free-text sections use different item types (6, 10 and 8) for complications, daytime
        // and night symptoms, all with the same text-then-number argument order.
        dataList.add(new MultipleItem(10, 3, caseData.otherDaytimeSymptoms, "15"));
        dataList.add(new MultipleItem(1, 3, "16.您晚上入睡平均需多长时间？"));
        dataList.add(new MultipleItem(7, 3, "16", setPanDingShuZhe(numThree, "很快", "30分钟以内", "30分钟以上", null, null, null, caseData.timeForAsleepAtNight)));
        dataList.add(new MultipleItem(1, 3, "17.家人反应您的呼噜声?"));
        dataList.add(new MultipleItem(7, 3, "17", setPanDingShuZhe(numFour, "鼾声比呼吸声稍大", "鼾声和说话声大小相近", "比说话声音大", "很大,隔壁也能听到", null, null, caseData.soundOfSnoring)));
        dataList.add(new MultipleItem(1, 3, "18.您睡眠时有呼吸停止的情况?"));
        dataList.add(new MultipleItem(7, 3, "18", setPanDingShuZhe(numThree, dimness, "不多", "比较多", null, null, null, caseData.sleepBreathingStops)));
        dataList.add(new MultipleItem(1, 3, "19.睡眠头30分钟内发生呼吸停止的次数?"));
        // One of the two six-option questions: numberOne is the literal "6", and the sixth label
        // is the shared dimness string.
        dataList.add(new MultipleItem(7, 3, "19", setPanDingShuZhe("6", "少于3次", "3-5次", "5-10次", "10-20次", "20以上", dimness, caseData.sleepBreathingStopsBefore30)));
        dataList.add(new MultipleItem(1, 3, "20.每晚睡眠后起夜的次数?"));
        dataList.add(new MultipleItem(7, 3, "20", setPanDingShuZhe(numFour, none, "1-2次", "3-5次", "5次以上", null, null, caseData.toiletAfterSleep)));
        dataList.add(new MultipleItem(1, 3, "21.是否发生过反酸、烧心的现象?"));
        dataList.add(new MultipleItem(7, 3, "21", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.returnAcidAndHeartburn)));
        dataList.add(new MultipleItem(1, 3, "22.是否有失眠的现象?"));
        dataList.add(new MultipleItem(7, 3, "22", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.insomnia)));
        dataList.add(new MultipleItem(1, 3, "23.是否存在夜间憋醒的情况?"));
        dataList.add(new MultipleItem(7, 3, "23", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.suffocated)));
        dataList.add(new MultipleItem(1, 3, "24.噩梦、尖叫或恐怖中醒来？"));
        dataList.add(new MultipleItem(7, 3, "24", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.awakened)));
        dataList.add(new MultipleItem(1, 3, "25.梦语或梦游夜尿有增多吗？"));
        dataList.add(new MultipleItem(7, 3, "25", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.daydreamSleepwalkingNocturia)));
        dataList.add(new MultipleItem(1, 3, "26.其他的症状？"));
        // Night-symptom free text ends the questions; its number "26" continues the numbering of
        // the titles above.
        dataList.add(new MultipleItem(8, 3, caseData.otherNightSymptom, "26"));
        // The closing row carries only the case code taken from caseCode.
        dataList.add(new MultipleItem(9, 3, caseCode.code));
    }



    /**
     * Fills the follow-up questionnaire with the same row types and helpers as the method above,
     * but reads the o-prefixed CaseData fields and runs to question 35. The header reads caseData
     * as well, so a null caseData fails before the first row is added.
     */
    public void getMultipleItemDataAfter(List<MultipleItem> dataList, CaseCode caseCode, CaseData caseData) {
        none = context.getString(R.string.none);
        occasionally = context.getString(R.string.occasionally);
        often = context.getString(R.string.often);
        dimness = context.getString(R.string.dimness);
        numTwo = "2";
        numThree = "3";
        numFour = "4";
        numSix = "6";
        CaseHeadData caseHeadData = new CaseHeadData();
        caseHeadData.name = caseCode.name;
        caseHeadData.mSn = caseCode.machineSerialNumber;
        caseHeadData.tel = caseCode.telphone;
        // Unlike the first questionnaire, the header here also takes values from caseData.
        caseHeadData.oCollar = caseData.oCollar;
        caseHeadData.oWeight = caseData.oWeight;
        caseHeadData.explain = "请您根据佩戴呼吸机后这段时间的感受如实填写，以便医生调整针对您的解决方案!";
        dataList.add(new MultipleItem(5, 3, caseHeadData));
        dataList.add(new MultipleItem(1, 3, "3.在下列情况下打瞌睡（不仅仅是感到疲倦）的可能如何？在评价中选择最合适的数字，系统会对嗜睡情况做出判断："));
        dataList.add(new MultipleItem(2, 3, "0=从不打瞌睡;1=轻度可能打瞌睡;2=比较可能打瞌睡;", "3=很可能打瞌睡。 "));
        // The same 0 to 3 four-column header as in the first questionnaire, here with the count
        // passed as numFour.
        dataList.add(new MultipleItem(3, 3, numFour, "0", "1", numTwo, "3"));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("坐着阅读书刊时", "4", caseData.oSleepwhenread)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("看电视时", "4", caseData.oSleepwhenwatchtv)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("在公共场所坐着不动", "4", caseData.oSleepwhenpublicplace)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("在汽车中坐1小时，中途不休息", "4", caseData.oSleepincar)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("在环境许可时，下午躺下休息", "4", caseData.oSleepwhenafternoon)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("坐下与人交谈", "4", caseData.oSleepwhentalk)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("午餐不喝酒，餐后安静地坐着", "4", caseData.oSleepafterlunch)));
        dataList.add(new MultipleItem(4, 3, numThree, setPanDing("遇堵车时停车数分钟", "4", caseData.oSleepwhenbusytraffic)));
        dataList.add(new MultipleItem(1, 3, "4.您佩戴呼吸机后的慢病情况？"));
        dataList.add(new MultipleItem(3, 3, numThree, "正常", "偏高", "偏低", ""));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("血压", numThree, caseData.oPressure)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("血脂", numTwo, caseData.oBlood)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("血糖", numThree, caseData.oDiabetes)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("心率", numThree, caseData.oRhythm)));
        // COPD sits in the three-option group here with numberOne numThree; the first
        // questionnaire puts it among the yes/no conditions with numTwo.
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("COPD", numThree, caseData.oCopd)));
        dataList.add(new MultipleItem(1, 3, "5.您佩戴呼吸机后的慢病情况？"));
        dataList.add(new MultipleItem(3, 3, numTwo, "有", "无", "", ""));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("脑卒中", numTwo, caseData.oApoplexy)));
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("肿瘤", numTwo, caseData.oTumour)));
        // A medication-dosage question sits in the yes/no group; its answer comes from
        // caseData.oDosage.
        dataList.add(new MultipleItem(4, 3, numFour, setPanDing("如通过药物治疗，是否减少了药量？", numTwo, caseData.oDosage)));
        dataList.add(new MultipleItem(6, 3, caseData.oDiscomfort, "5"));
        dataList.add(new MultipleItem(1, 3, "6.您是否还吸烟？"));
        dataList.add(new MultipleItem(7, 3, "6", setPanDingShuZhe(numFour, often, occasionally, "已戒烟", "不吸烟", null, null, caseData.oSmoke)));
        dataList.add(new MultipleItem(1, 3, "7.您是否还饮酒?"));
        dataList.add(new MultipleItem(7, 3, "7", setPanDingShuZhe(numFour, often, occasionally, "已戒酒", "不饮酒", null, null, caseData.oWine)));
        dataList.add(new MultipleItem(1, 3, "8.面罩大小是否合适？"));
        // Two-option choice: numTwo matches the two labels (fits, does not fit), and the other
        // four slots are null.
        dataList.add(new MultipleItem(7, 3, "8", setPanDingShuZhe(numTwo, "合适", "不合适", null, null, null, null, caseData.oMasksize)));
        dataList.add(new MultipleItem(1, 3, "9.面罩软硬度？"));
        dataList.add(new MultipleItem(7, 3, "9", setPanDingShuZhe(numThree, "合适", "稍硬", "很硬不舒服", null, null, null, caseData.oMasksoft)));
        dataList.add(new MultipleItem(1, 3, "10.有无鼻堵、流涕等现象？"));
        // These device questions offer three labels (none, occasionally, often) and leave out the
        // dimness label used in the symptom questions further down.
        dataList.add(new MultipleItem(7, 3, "10", setPanDingShuZhe(numThree, none, occasionally, often, null, null, null, caseData.oNose)));
        dataList.add(new MultipleItem(1, 3, "11.有无鼻腔出血的现象？"));
        dataList.add(new MultipleItem(7, 3, "11", setPanDingShuZhe(numThree, none, occasionally, often, null, null, null, caseData.oBleed)));
        dataList.add(new MultipleItem(1, 3, "12.有无眼部不适？"));
        dataList.add(new MultipleItem(7, 3, "12", setPanDingShuZhe(numThree, none, occasionally, often, null, null, null, caseData.oEye)));
        dataList.add(new MultipleItem(1, 3, "13.夜间戴呼吸机过程中有无胸闷现象？"));
        dataList.add(new MultipleItem(7, 3, "13", setPanDingShuZhe(numThree, none, occasionally, often, null, null, null, caseData.oTightness)));
        dataList.add(new MultipleItem(1, 3, "14.戴机过程中有无憋气现象？"));
        dataList.add(new MultipleItem(7, 3, "14", setPanDingShuZhe(numThree, none, occasionally, often, null, null, null, caseData.oBreath)));
        dataList.add(new MultipleItem(1, 3, "15.戴机过程中有无呼吸费力的现象？"));
        dataList.add(new MultipleItem(7, 3, "15", setPanDingShuZhe(numThree, none, occasionally, often, null, null, null, caseData.oLaborious)));
        dataList.add(new MultipleItem(1, 3, "16.戴机过程中有无腹胀、打嗝的现象？"));
        dataList.add(new MultipleItem(7, 3, "16", setPanDingShuZhe(numThree, none, occasionally, often, null, null, null, caseData.oHiccup)));
        dataList.add(new MultipleItem(1, 3, "17.现在您早晨醒来后头痛吗？"));
        dataList.add(new MultipleItem(7, 3, "17", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oHeadache)));
        dataList.add(new MultipleItem(1, 3, "18.使用呼吸机后，是否有口干舌燥的情况？"));
        dataList.add(new MultipleItem(7, 3, "18", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oDry)));
        dataList.add(new MultipleItem(1, 3, "19.使用呼吸机后，是否还有记忆力减退的情况？"));
        dataList.add(new MultipleItem(7, 3, "19", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oMemory)));
        dataList.add(new MultipleItem(1, 3, "20.使用呼吸机后，您是否早起疲乏无力？"));
        dataList.add(new MultipleItem(7, 3, "20", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oFatigue)));
        dataList.add(new MultipleItem(1, 3, "21.使用呼吸机后，您是否白天嗜睡？"));
        dataList.add(new MultipleItem(7, 3, "21", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oSleepiness)));
        dataList.add(new MultipleItem(1, 3, "22.使用呼吸机后，是否出现焦虑抑郁？"));
        dataList.add(new MultipleItem(7, 3, "22", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oDepressed)));
        dataList.add(new MultipleItem(1, 3, "23.使用呼吸机后，是否存在慢性咳嗽的症状？"));
        dataList.add(new MultipleItem(7, 3, "23", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oCough)));
        dataList.add(new MultipleItem(1, 3, "24.有无其他戴机后的日间症状？"));
        dataList.add(new MultipleItem(10, 3, caseData.oDayother, "24"));
        dataList.add(new MultipleItem(1, 3, "25.使用呼吸机后，您晚上入睡平均需多长时间？"));
        dataList.add(new MultipleItem(7, 3, "25", setPanDingShuZhe(numThree, "很快", "30分钟以内", "30分钟以上", null, null, null, caseData.oAsleeptime)));
        dataList.add(new MultipleItem(1, 3, "26.使用呼吸机后，家人反应您的呼噜声大吗？"));
        dataList.add(new MultipleItem(7, 3, "26", setPanDingShuZhe(numFour, "鼾声比呼吸声稍大", "鼾声和说话声大小相近", "比说话声音大", "很大,隔壁也能听到", null, null, caseData.oLoud)));
        dataList.add(new MultipleItem(1, 3, "27.呼吸机治疗过程中亲友告诉过您睡眠时有呼吸停止的情况吗？"));
        dataList.add(new MultipleItem(7, 3, "27", setPanDingShuZhe(numThree, dimness, "不多", "比较多", null, null, null, caseData.oSnore)));
        dataList.add(new MultipleItem(1, 3, "28.呼吸机治疗过程中，亲友告诉过您睡眠头30分钟内发生呼吸停止的次数吗？"));
        // Six-option count question with the same labels and count as question 19 of the first
        // questionnaire.
        dataList.add(new MultipleItem(7, 3, "28", setPanDingShuZhe("6", "少于3次", "3-5次", "5-10次", "10-20次", "20以上", dimness, caseData.oBreathstopby30)));
        dataList.add(new MultipleItem(1, 3, "29.呼吸机治疗中每晚睡眠后起夜的次数？"));
        dataList.add(new MultipleItem(7, 3, "29", setPanDingShuZhe(numFour, none, "1-2次", "3-5次", "5次以上", null, null, caseData.oNightcnt)));
        dataList.add(new MultipleItem(1, 3, "30.使用呼吸机后，睡眠中您是否发生过反酸、烧心的现象？"));
        dataList.add(new MultipleItem(7, 3, "30", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oHeartburn)));
        dataList.add(new MultipleItem(1, 3, "31.呼吸机治疗后是否有失眠的现象？"));
        dataList.add(new MultipleItem(7, 3, "31", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oInsomnia)));
        dataList.add(new MultipleItem(1, 3, "32.使用呼吸机后，是否存在夜间憋醒的情况？"));
        dataList.add(new MultipleItem(7, 3, "32", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oHoldup)));
        dataList.add(new MultipleItem(1, 3, "33.使用呼吸机后，噩梦、尖叫或恐怖中醒来？"));
        dataList.add(new MultipleItem(7, 3, "33", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oNightmare)));
        dataList.add(new MultipleItem(1, 3, "34.使用呼吸机后，梦语或梦游夜尿有增多吗？"));
        dataList.add(new MultipleItem(7, 3, "34", setPanDingShuZhe(numFour, none, occasionally, often, dimness, null, null, caseData.oSleepwalking)));
        dataList.add(new MultipleItem(1, 3, "35.是否有其他夜间用机后发生的症状？"));
        dataList.add(new MultipleItem(8, 3, caseData.oNightother, "35"));
        // As in the first method, the last row carries only the case code.
        dataList.add(new MultipleItem(9, 3, caseCode.code));
    }

    private static final String CYM_CHAD = "SampleAuthor";

    /**
     * Builds the PanDing for one rated row: tiaoMu is the row label, numberOne the option count as
     * a string, and zhuangTai the stored answer. For example, setPanDing("看电视时", "4",
     * caseData.sleepWhenWatchTv) gives that label, the count "4" and whatever answer is stored.
     */
    private PanDing setPanDing(String tiaoMu, String numberOne, String zhuangTai) {
        PanDing panDing = new PanDing();
        // A null answer is not copied, so zhuangTai keeps PanDing's own initial value instead of
        // being set to null.
        if (zhuangTai != null) {
            panDing.zhuangTai = zhuangTai;
        }

        // The label and count are set whether or not an answer exists.
        panDing.tiaoMu = tiaoMu;
        panDing.numberOne = numberOne;
        return panDing;
    }

    /**
     * Builds the PanDing for a single-choice row: up to six option labels in slot order, with
     * unused trailing slots passed as null, plus the option count and stored answer. Unlike
     * setPanDing it sets no tiaoMu, because the question text is in the title row before it.
     */
    private PanDing setPanDingShuZhe(String numberOne, String string1, String string2, String string3, String string4, String string5, String string6, String zhuangTai) {
        PanDing panDing = new PanDing();
        // Same null rule as setPanDing: a missing answer leaves zhuangTai at its initial value.
        if (zhuangTai != null) {
            panDing.zhuangTai = zhuangTai;
        }
        // numberOne is not checked against the labels; the callers in this class pass matching
        // counts.
        panDing.numberOne = numberOne;
        panDing.string1 = string1;
        panDing.string2 = string2;
        panDing.string3 = string3;
        panDing.string4 = string4;
        panDing.string5 = string5;
        panDing.string6 = string6;

        return panDing;
    }

    private static final String HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK = "https://avatars.example/u/1000?v=3&s=460";
}
