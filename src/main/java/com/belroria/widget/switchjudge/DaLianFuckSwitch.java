/*
 * Fills Android radio buttons and edit texts from stored option codes, translates between Chinese
 * display labels and numeric code strings, and packs a questionnaire list into a case object
 * serialized by AnalysisGson. The widget setters share one shape: when the editable flag is false
 * they make every button non-clickable, then check the one button matching a code, and they leave
 * the widgets untouched on null or unknown codes. setUseBefore and setUseAfter read two separate
 * streams from the same item list: selected options from items with a custom part, and free text
 * from items with an editTextReference. Each value is assigned to a case field by its position
 * within its own stream. The label/code helpers are pairs of inverses: setDoctorHealth and
 * setStyle go from codes to labels, getDoctorHealthy goes back, and getBloodOrg and
 * getBloodOrgOther convert in opposite directions.
 */
package com.belroria.widget.switchjudge;

import android.widget.EditText;
import android.widget.RadioButton;

import com.belroria.common.adapter.evaluat.osa.MultipleItemCustom;
import com.belroria.net.bmc.data.CaseData;
import com.belroria.net.bmc.data.CaseDataBefore;
import com.belroria.utils.AnalysisGson;

import java.util.ArrayList;
import java.util.List;

public class DaLianFuckSwitch {
    /**
     * A false b makes both buttons non-clickable, so the choice is shown but cannot be changed.
     * Code "0" checks radioButton1 and "1" checks radioButton, the reverse of setMianZhaoYangShi.
     * Nothing is ever unchecked here, so the check only replaces an earlier one if both buttons
     * share a RadioGroup.
     */
    public void setSex(RadioButton radioButton, RadioButton radioButton1,String string,boolean b){
        if (!b){
            radioButton.setClickable(false);
            radioButton1.setClickable(false);
        }
        if (string!=null)
            switch (string) {
            case "0":
                radioButton1.setChecked(true);
                break;
            case "1":
                radioButton.setChecked(true);
                break;
        }
    }
    /**
     * Appends the eight labels in order, so with an empty list their indexes are 0 to 7. Their
     * codes, as used by setStyle and getDoctorHealthy, are "0" to "6" and then "8" for 其它, so
     * index 7 does not equal its code. The list is not cleared first, so calling this twice on the
     * same list adds every label twice.
     */
    public void setDoctorHealth(ArrayList<String> list){
        list.add("本地医保");
        list.add("自费");
        list.add("公费");
        list.add("医疗照顾");
        list.add("商业保险");
        list.add("工伤保险");
        list.add("农村医疗");
        list.add("其它");
    }
    /**
     * Writes the label for a code into editText. The accepted codes are "0" to "6" and "8"; "7",
     * null or any other value leaves the current text as it is.
     */
    public void setStyle(EditText editText,String string){
        if (string!=null)
            switch (string){
                case "0":
                    editText.setText("本地医保");
                    break;
                case "1":
                    editText.setText("自费");
                    break;
                case "2":
                    editText.setText("公费");
                    break;
                case "3":
                    editText.setText("医疗照顾");
                    break;
                case "4":
                    editText.setText("商业保险");
                    break;
                case "5":
                    editText.setText("工伤保险");
                    break;
                case "6":
                    editText.setText("农村医疗");
                    break;
                case "8":
                    editText.setText("其它");
                    break;
            }
    }
    /**
     * Reverses setStyle by reusing the parameter as the result. For example, "商业保险" becomes "4". A
     * null input, or any text that is not one of the eight labels, is returned unchanged, so a
     * value that is already a code, such as "4", passes through as "4".
     */
    public String getDoctorHealthy(String string){
        if (string!=null) {
            switch (string) {
                case "本地医保":
                    string = "0";
                    break;
                case "自费":
                    string = "1";
                    break;
                case "公费":
                    string = "2";
                    break;
                case "医疗照顾":
                    string = "3";
                    break;
                case "商业保险":
                    string = "4";
                    break;
                case "工伤保险":
                    string = "5";
                    break;
                case "农村医疗":
                    string = "6";
                    break;
                case "其它":
                    string = "8";
                    break;
            }
        }
        return string;
    }
    /**
     * Shares the shape of setSex with seven buttons. No case handles "5": code "6" checks five and
     * code "7" checks six, so a button's name does not match its code beyond "4".
     */
    public void setJiBingZhenDuan(RadioButton zero,RadioButton one,RadioButton two,
                                  RadioButton three,RadioButton four,RadioButton five,
                                  RadioButton six,String getJiBingZhenDuan,boolean isCun){
        if (!isCun){
            zero.setClickable(false);
            one.setClickable(false);
            two.setClickable(false);
            three.setClickable(false);
            four.setClickable(false);
            five.setClickable(false);
            six.setClickable(false);
        }
        if (getJiBingZhenDuan!=null)
            switch (getJiBingZhenDuan){
                case "0":
                    zero.setChecked(true);
                    break;
                case "1":
                    one.setChecked(true);
                    break;
                case "2":
                    two.setChecked(true);
                    break;
                case "3":
                    three.setChecked(true);
                    break;
                case "4":
                    four.setChecked(true);
                    break;
                case "6":
                    five.setChecked(true);
                    break;
                case "7":
                    six.setChecked(true);
                    break;
            }
    }
    /**
     * Three-button version: codes "0", "1" and "2" check zero, one and two in that order. Any
     * other value checks nothing.
     */
    public void setShuiMianHuXi(RadioButton zero,RadioButton one,RadioButton two,String getShuiMianHuXi,boolean isCun){
        if (!isCun){
            zero.setClickable(false);
            one.setClickable(false);
            two.setClickable(false);
        }
        if (getShuiMianHuXi!=null)
            switch (getShuiMianHuXi){
                case "0":
                    zero.setChecked(true);
                    break;
                case "1":
                    one.setChecked(true);
                    break;
                case "2":
                    two.setChecked(true);
                    break;
            }
    }
    /**
     * Unlike setSex, "0" checks the first button (radioButton) and "1" checks the second
     * (radioButton1).
     */
    public void setMianZhaoYangShi(RadioButton radioButton,RadioButton radioButton1,String string,boolean b){
        if (!b){
            radioButton.setClickable(false);
            radioButton1.setClickable(false);
        }
        if (string!=null)
            switch (string) {
                case "0":
                    radioButton.setChecked(true);
                    break;
                case "1":
                    radioButton1.setChecked(true);
                    break;
            }
    }
    /**
     * Four-button version: codes "0" to "3" map in order to zero, one, two and three. When isCun
     * is false, all four buttons become non-clickable.
     */
    public void setMianZhaoDaXiao(RadioButton zero,RadioButton one,RadioButton two,
                                  RadioButton three,String string,boolean isCun){
        if (!isCun){
            zero.setClickable(false);
            one.setClickable(false);
            two.setClickable(false);
            three.setClickable(false);
        }
        if (string!=null)
            switch (string){
                case "0":
                    zero.setChecked(true);
                    break;
                case "1":
                    one.setChecked(true);
                    break;
                case "2":
                    two.setChecked(true);
                    break;
                case "3":
                    three.setChecked(true);
                    break;
            }
    }
    /**
     * Same three-button mapping as setShuiMianHuXi: "0", "1" and "2" check zero, one and two.
     */
    public void setYangFangshi(RadioButton zero,RadioButton one,RadioButton two,String string,boolean isCun){
        if (!isCun){
            zero.setClickable(false);
            one.setClickable(false);
            two.setClickable(false);
        }
        if (string!=null)
            switch (string){
                case "0":
                    zero.setChecked(true);
                    break;
                case "1":
                    one.setChecked(true);
                    break;
                case "2":
                    two.setChecked(true);
                    break;
            }
    }
    /**
     * Same four-button mapping as setMianZhaoDaXiao: "0" to "3" check zero to three.
     */
    public void setYangLiuLiang(RadioButton zero,RadioButton one,
                                RadioButton two,RadioButton three,String string,boolean isCun){
        if (!isCun){
            zero.setClickable(false);
            one.setClickable(false);
            two.setClickable(false);
            three.setClickable(false);
        }
        if (string!=null)
            switch (string){
                case "0":
                    zero.setChecked(true);
                    break;
                case "1":
                    one.setChecked(true);
                    break;
                case "2":
                    two.setChecked(true);
                    break;
                case "3":
                    three.setChecked(true);
                    break;
            }
    }

    /**
     * 把列表中的选择状态保存到CaseDataBefore里面，并转成字符串
     */
    public String setUseBefore(List<MultipleItemCustom> list,String mcase){
        // Creates a new serializer and case object on every call, so no state is kept between
        // calls.
        AnalysisGson analysisGson=new AnalysisGson();
        CaseDataBefore caseDataBefore=new CaseDataBefore();
        List<String> zhuangTai=new ArrayList<>();//存储点击后状态
        // Null items and items without a custom part are skipped, not recorded as gaps. Positions
        // in zhuangTai therefore count only the items that have custom. A whatChecked that is
        // itself null is still added and takes up a position.
        for (int i=0;i<list.size();i++){
            if (list.get(i)!=null&&list.get(i).custom!=null)
                zhuangTai.add(list.get(i).custom.whatChecked);
        }
        // Assigns each collected answer to a field by its position. For example, if the list's
        // second item has no custom part, the third item's answer lands at position 1 and is
        // stored in sleepWhenWatchTv. Position 26 and any position above 33 match no case, so
        // those answers are not stored.
        for (int i=0;i<zhuangTai.size();i++) {
            switch (i) {
                case 0:
                    caseDataBefore.sleepWhenRead=zhuangTai.get(i);//阅读时嗜睡
                    break;
                case 1:
                    caseDataBefore.sleepWhenWatchTv=zhuangTai.get(i);//看电视时嗜睡
                    break;
                case 2:
                    caseDataBefore.sleepWhenPublicPlace=zhuangTai.get(i);//公共场所
                    break;
                case 3:
                    caseDataBefore.sleepInCar=zhuangTai.get(i);//乘车时打盹
                    break;
                case 4:
                    caseDataBefore.sleepWhenAfternoon=zhuangTai.get(i);//下午休息打盹
                    break;
                case 5:
                    caseDataBefore.sleepWhenTalk=zhuangTai.get(i);//交谈时
                    break;
                case 6:
                    caseDataBefore.sleepAfterLunch=zhuangTai.get(i);//饭后
                    break;
                case 7:
                    caseDataBefore.sleepWhenBusyTraffic=zhuangTai.get(i);//交通拥堵堵车
                    break;
                case 8:
                    caseDataBefore.smoke=zhuangTai.get(i);//吸烟
                    break;
                case 9:
                    caseDataBefore.drink=zhuangTai.get(i);//喝酒
                    break;
                case 10:
                    caseDataBefore.headacheAfterWakeUp=zhuangTai.get(i);//晨醒后头痛
                    break;
                case 11:
                    caseDataBefore.thirsty=zhuangTai.get(i);//口渴
                    break;
                case 12:
                    caseDataBefore.hypomnesis=zhuangTai.get(i);//记忆力差
                    break;
                case 13:
                    caseDataBefore.tirednessInMorning=zhuangTai.get(i);//晨起乏力
                    break;
                case 14:
                    caseDataBefore.daytimeSleepiness=zhuangTai.get(i);//日间嗜睡
                    break;
                case 15:
                    caseDataBefore.anxietyDepression=zhuangTai.get(i);//焦虑抑郁
                    break;
                case 16:
                    caseDataBefore.chronicCough=zhuangTai.get(i);//慢性咳嗽
                    break;
                case 17:
                    caseDataBefore.timeForAsleepAtNight=zhuangTai.get(i);//晚上入睡时间
                    break;
                case 18:
                    // 鼾声选项"4"、"5"分别换成"2"、"3"
                    if (zhuangTai.get(i)!=null) {
                        // Remaps snoring codes: "4" becomes "2", "5" becomes "3", and every other
                        // code, such as "1", is copied as is. A null answer falls outside the
                        // switch, so soundOfSnoring keeps the value CaseDataBefore starts with.
                        switch (zhuangTai.get(i)) {
                            case "4":
                                caseDataBefore.soundOfSnoring="2";
                                break;
                            case "5":
                                caseDataBefore.soundOfSnoring="3";
                                break;
                            default:
                                caseDataBefore.soundOfSnoring=zhuangTai.get(i);
                                break;
                        }
                    }
                    break;
                case 19:
                    caseDataBefore.toiletAfterSleep=zhuangTai.get(i);//睡后如厕
                    break;
                case 20:
                    caseDataBefore.sleepBreathingStopsBefore30=zhuangTai.get(i);//30岁前睡觉呼吸暂停
                    break;
                case 21:
                    caseDataBefore.returnAcidAndHeartburn=zhuangTai.get(i);//反酸烧心
                    break;
                case 22:
                    caseDataBefore.insomnia=zhuangTai.get(i);//失眠
                    break;
                case 23:
                    caseDataBefore.suffocated=zhuangTai.get(i);//窒息
                    break;
                case 24:
                    caseDataBefore.awakened=zhuangTai.get(i);//惊醒
                    break;
                case 25:
                    caseDataBefore.daydreamSleepwalkingNocturia=zhuangTai.get(i);//夜尿症梦魇梦游
                    break;
                case 27:
                    caseDataBefore.bloodPressure=zhuangTai.get(i);//血压
                    break;
                case 28:
                    caseDataBefore.bloodFat=zhuangTai.get(i);//血脂
                    break;
                case 29:
                    caseDataBefore.bloodSugar=zhuangTai.get(i);//血糖
                    break;
                case 30:
                    caseDataBefore.rhythm=zhuangTai.get(i);//心律不齐
                    break;
                case 31:
                    caseDataBefore.cerebralApoplexy=zhuangTai.get(i);//脑卒中
                    break;
                case 32:
                    caseDataBefore.tumour=zhuangTai.get(i);//肿瘤
                    break;
                case 33:
                    caseDataBefore.copdBf=zhuangTai.get(i);//COPD
                    break;
            }
        }
        // Empties the answer list so it can be reused for the second stream. The position counting
        // restarts at zero for text content.
        zhuangTai.clear();
        // Collects text content from items that have an editTextReference, again skipping items
        // without one. An item holding both a custom part and an editTextReference counts in both
        // streams.
        for (int j=0;j<list.size();j++){
            if (list.get(j)!=null&&list.get(j).editTextReference!=null)
                zhuangTai.add(list.get(j).editTextReference.content);
        }
        // Only the first three text entries are stored: daytime, night and other complaint, in
        // that order. Any further entries are dropped.
        for (int k=0;k<zhuangTai.size();k++){
            switch (k){
                case 0:
                    caseDataBefore.otherDaytimeSymptoms=zhuangTai.get(k);
                    break;
                case 1:
                    caseDataBefore.otherNightSymptom=zhuangTai.get(k);
                    break;
                case 2:
                    caseDataBefore.otherCompl=zhuangTai.get(k);
                    break;
            }
        }

        // mcase is passed through unchanged. The output string depends entirely on how
        // AnalysisGson.setOsaBefore combines it with the filled object.
        return analysisGson.setOsaBefore(mcase,caseDataBefore);
    }
    /**
     * Follows the same two-stream, position-based pattern as setUseBefore, but fills CaseData with
     * a longer layout. That layout has a case for each position from 0 to 44 except 8, so the
     * answer at position 8 is not stored. Positions past 44 are also not stored.
     */
    public String setUseAfter(List<MultipleItemCustom> list,String mcase){
        AnalysisGson analysisGson=new AnalysisGson();
        CaseData caseData=new CaseData();
        List<String> zhuangTai=new ArrayList<>();//存储点击后状态
        // As in setUseBefore, only non-null items with a custom part count toward positions.
        for (int i=0;i<list.size();i++){
            if (list.get(i)!=null&&list.get(i).custom!=null)
                zhuangTai.add(list.get(i).custom.whatChecked);
        }
        for (int i=0;i<zhuangTai.size();i++) {
            switch (i) {
                case 0:
                    caseData.oSleepwhenread = zhuangTai.get(i);
                    break;
                case 1:
                    caseData.oSleepwhenwatchtv = zhuangTai.get(i);
                    break;
                case 2:
                    caseData.oSleepwhenpublicplace = zhuangTai.get(i);
                    break;
                case 3:
                    caseData.oSleepincar = zhuangTai.get(i);
                    break;
                case 4:
                    caseData.oSleepwhenafternoon = zhuangTai.get(i);
                    break;
                case 5:
                    caseData.oSleepwhentalk = zhuangTai.get(i);
                    break;
                case 6:
                    caseData.oSleepafterlunch = zhuangTai.get(i);
                    break;
                case 7:
                    caseData.oSleepwhenbusytraffic = zhuangTai.get(i);
                    break;
                case 9:
                    caseData.oPressure = zhuangTai.get(i);
                    break;
                case 10:
                    caseData.oBlood = zhuangTai.get(i);
                    break;
                case 11:
                    caseData.oDiabetes = zhuangTai.get(i);
                    break;
                case 12:
                    caseData.oRhythm = zhuangTai.get(i);
                    break;
                case 13:
                    caseData.oCopd = zhuangTai.get(i);
                    break;
                case 14:
                    caseData.oApoplexy = zhuangTai.get(i);
                    break;
                case 15:
                    caseData.oTumour = zhuangTai.get(i);
                    break;
                case 16:
                    caseData.oDosage = zhuangTai.get(i);
                    break;
                case 17:
                    caseData.oSmoke = zhuangTai.get(i);
                    break;
                case 18:
                    caseData.oWine = zhuangTai.get(i);
                    break;
                case 19:
                     caseData.oMasksize = zhuangTai.get(i);
                    break;
                case 20:
                     caseData.oMasksoft = zhuangTai.get(i);
                    break;
                case 21:
                     caseData.oNose = zhuangTai.get(i);
                    break;
                case 22:
                     caseData.oBleed = zhuangTai.get(i);
                    break;
                case 23:
                     caseData.oEye = zhuangTai.get(i);
                    break;
                case 24:
                     caseData.oTightness = zhuangTai.get(i);
                    break;
                case 25:
                     caseData.oBreath = zhuangTai.get(i);
                    break;
                case 26:
                     caseData.oLaborious = zhuangTai.get(i);
                    break;
                case 27:
                     caseData.oHiccup = zhuangTai.get(i);
                    break;
                case 28:
                     caseData.oHeadache = zhuangTai.get(i);
                    break;
                case 29:
                     caseData.oDry = zhuangTai.get(i);
                    break;
                case 30:
                     caseData.oMemory = zhuangTai.get(i);
                    break;
                case 31:
                     caseData.oFatigue = zhuangTai.get(i);
                    break;
                case 32:
                     caseData.oSleepiness = zhuangTai.get(i);
                    break;
                case 33:
                     caseData.oDepressed = zhuangTai.get(i);
                    break;
                case 34:
                     caseData.oCough = zhuangTai.get(i);
                    break;
                case 35:
                     caseData.oAsleeptime = zhuangTai.get(i);
                    break;
                case 36:
                    // 鼾声选项"4"、"5"分别换成"2"、"3"
                    if (zhuangTai.get(i) != null) {
                        // Applies the same "4"→"2", "5"→"3" snoring remap as setUseBefore, here to
                        // oLoud at position 36. A null answer leaves oLoud unset.
                        switch (zhuangTai.get(i)) {
                            case "4":
                                caseData.oLoud = "2";
                                break;
                            case "5":
                                caseData.oLoud = "3";
                                break;
                            default:
                                caseData.oLoud = zhuangTai.get(i);
                                break;
                        }
                    }
                    break;
                case 37:
                    caseData.oSnore = zhuangTai.get(i);
                    break;
                case 38:
                    caseData.oBreathstopby30 = zhuangTai.get(i);
                    break;
                case 39:
                    caseData.oNightcnt = zhuangTai.get(i);
                    break;
                case 40:
                    caseData.oHeartburn = zhuangTai.get(i);
                    break;
                case 41:
                    caseData.oInsomnia = zhuangTai.get(i);
                    break;
                case 42:
                    caseData.oHoldup = zhuangTai.get(i);
                    break;
                case 43:
                    caseData.oNightmare = zhuangTai.get(i);
                    break;
                case 44:
                    caseData.oSleepwalking = zhuangTai.get(i);
                    break;
            }
        }
        zhuangTai.clear();
        // Second stream: text from items with an editTextReference, counted from zero among those
        // items only.
        for (int j=0;j<list.size();j++){
            if (list.get(j)!=null&&list.get(j).editTextReference!=null)
                zhuangTai.add(list.get(j).editTextReference.content);
        }
        // The order differs from setUseBefore: position 0 is stored in oDiscomfort, 1 in oDayother
        // and 2 in oNightother. Later entries are ignored.
        for (int k=0;k<zhuangTai.size();k++){
            switch (k){
                case 0:
                    caseData.oDiscomfort=zhuangTai.get(k);
                    break;
                case 1:
                    caseData.oDayother=zhuangTai.get(k);
                    break;
                case 2:
                    caseData.oNightother=zhuangTai.get(k);
                    break;
            }
        }
        // Takes collar and weight from the first item that has caseHeadData, then stops, so any
        // later header items are ignored. If no item has one, both fields keep CaseData's starting
        // values.
        for (int i=0;i<list.size();i++){
            if (list.get(i)!=null&&list.get(i).caseHeadData!= null) {
                caseData.oCollar = list.get(i).caseHeadData.oCollar;
                caseData.oWeight=list.get(i).caseHeadData.oWeight;
                break;
            }
        }
        // The same serializer method is used by setCopd, so both paths produce their output the
        // same way for a given mcase.
        return analysisGson.setOsaAndCopd(mcase,caseData);
    }
    /**
     * Serializes a CaseData the caller has already filled, without the list processing done in
     * setUseAfter.
     */
    public String setCopd(CaseData caseData,String mcase){
        AnalysisGson analysisGson=new AnalysisGson();
        return analysisGson.setOsaAndCopd(mcase,caseData);
    }
    /**
     * Turns null into an empty string so it can be shown in a text field. Any non-null value,
     * including an empty string, is returned unchanged.
     */
    public String setNull(String string){
        if (string==null)
            return "";
        else
            return string;
    }
    /**
     * Converts an oxygen-saturation label to code "1" to "4"; for example, "90%~95%" becomes "2".
     * Null or any other text is returned unchanged.
     */
    public String getBloodOrg(String string){
        if (string!=null)
            switch (string){
                case ">95%":
                    string="1";
                    break;
                case "90%~95%":
                    string="2";
                    break;
                case "<90%":
                    string="3";
                    break;
                case "无血氧饱和度监测":
                    string="4";
                    break;
            }
        return string;
    }
    /**
     * Reverses getBloodOrg, turning codes "1" to "4" back into labels. A null input defaults to
     * ">95%", the label for code "1". Any other non-null value is returned unchanged.
     */
    public String getBloodOrgOther(String string){
        if (string!=null)
            switch (string){
                case "1":
                    string=">95%";
                    break;
                case "2":
                    string="90%~95%";
                    break;
                case "3":
                    string="<90%";
                    break;
                case "4":
                    string="无血氧饱和度监测";
                    break;
            }
        else
            string=">95%";
        return string;
    }


}
