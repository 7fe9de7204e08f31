/*
 * Builds the data behind several list and chart screens from breath-therapy records. setTrend
 * fills three caller-supplied lists in step, one x label and two y entries per distinct day, for a
 * two-line trend chart. getTime collects the distinct days of stored decoded records, and
 * getSampleData groups those same records under a header per day. The graded overload of
 * getSampleDataOne does the same grouping for BreathDaLianGraded records. The report and parameter
 * methods build labelled rows through setBreathGprsVisitData, each holding a value, an empty
 * string or the placeholder "--".
 */
package com.belroria.utils;

import com.github.mikephil.charting.data.Entry;
import com.belroria.entity.BreathModel;
import com.belroria.entity.decode.BreathOSA;
import com.belroria.net.bmc.data.BreathDaLianDataShenFenZhengJiLu;
import com.belroria.net.bmc.data.BreathDaLianGraded;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataServer {

    /**
     * Walks gradedLists in order and keeps only the first record of each day, so xValues, yValue1
     * and yValue2 stay the same length and index i of each belongs together. The lists are
     * appended to and never cleared first, so the duplicate test and the size limit both count
     * whatever xValues already holds on entry.
     */
    public static void setTrend(ArrayList<String> xValues, ArrayList<Entry> yValue1, ArrayList<Entry> yValue2, List<BreathDaLianGraded> gradedLists) {

        int i;

        for (i = 0; i < gradedLists.size(); i++) {
            BreathDaLianGraded graded = gradedLists.get(i);
            // graded.time becomes the value of the first series and graded.eff the value of the
            // second, both plotted at the same x index.
            Integer timeInteger = Integer.valueOf(graded.time);
            Long effInteger = graded.eff;

            String timeTransition = Common.getTimeMonthDateChart(Common.getTimeShijianchuoOne(graded.date)) + "  ";
            // The limit is checked before adding, so xValues can grow to 8. A record seen at size
            // 7 may still add one label, and the first record seen at size 8 returns early. That
            // early return skips the padding step, which only applies to a single label.
            if (xValues.size() <= 7) {
                // The first record is added here and is then found by the duplicate scan below, so
                // it is not added twice.
                if (xValues.size() == 0) {
                    xValues.add(timeTransition);
                    // The entry index is the label's position in xValues.
                    yValue1.add(new Entry(timeInteger, xValues.size() - 1));
                    yValue2.add(new Entry(effInteger, xValues.size() - 1));
                }
                // isSame stays true only when no existing label matches. For example, two records
                // labelled with the same day give one point, taken from whichever comes first in
                // gradedLists.
                boolean isSame = true;
                for (String time : xValues) {
                    if (time.equals(timeTransition)) {
                        isSame = false;
                    }
                }
                if (isSame) {
                    xValues.add(timeTransition);
                    yValue1.add(new Entry(timeInteger, xValues.size() - 1));
                    yValue2.add(new Entry(effInteger, xValues.size() - 1));
                }
            } else {
                return;
            }
        }

        // A single point is padded with blank labels so it is drawn in the middle of the chart
        if (xValues.size() == 1) {
            String xValue = xValues.get(0);
            // The entries are saved before clearing because only their values are reused, rebuilt
            // at a new x index.
            Entry yValue1entry = yValue1.get(0);
            Entry yValue2entry = yValue2.get(0);
            xValues.clear();
            yValue1.clear();
            yValue2.clear();
            // Trace: at i=0 the size is 0, so a blank is added. At i=1 the size is 1, so the saved
            // label is added with entries at x index 1. At i=2 another blank is added, giving
            // three labels with the one point at index 1.
            for (i = 0; i < 3; i++) {
                if (xValues.size() == 1) {
                    xValues.add(xValue);
                    yValue1.add(new Entry(yValue1entry.getVal(), i));
                    yValue2.add(new Entry(yValue2entry.getVal(), i));
                } else {
                    xValues.add(" ");
                }
            }
        }
    }

    /**
     * Returns a fresh empty list on each call, while the overload below fills a list the caller
     * supplies.
     */
    public static List<MySectionOtherOne> getSampleDataOne() {

        List<MySectionOtherOne> list = new ArrayList<>();

        return list;
    }

    /**
     * Appends to and returns the same list it was given. The first loop gathers distinct day
     * strings in first-seen order. The second emits, for each day, a header item followed by every
     * record of that day, keeping the input order within a day.
     */
    public static List<MySectionOtherOne> getSampleDataOne(List<MySectionOtherOne> list, List<BreathDaLianGraded> lianGradedList) {

        List<String> timeStrings = new ArrayList<>();


        for (BreathDaLianGraded graded : lianGradedList) {
            String timeTransition = Common.getTimeMonthDateOne(Common.getTimeShijianchuoThree(graded.date));
            if (timeStrings.size() == 0) {
                timeStrings.add(timeTransition);
            }

            boolean isSame = true;
            for (String time : timeStrings) {
                if (time.equals(timeTransition)) {
                    isSame = false;
                }
            }
            if (isSame) {
                timeStrings.add(timeTransition);
            }
        }

        for (String time : timeStrings) {
            list.add(new MySectionOtherOne(true, time, true));
            // Each day rescans all records and recomputes their day string, so the work grows with
            // days times records.
            for (BreathDaLianGraded graded : lianGradedList) {
                String timeTransition = Common.getTimeMonthDateOne(Common.getTimeShijianchuoThree(graded.date));
                if (time.equals(timeTransition)) {
                    list.add(new MySectionOtherOne(new VideoOtherOne(graded.date, graded.id, graded.score, graded.text)));
                }
            }
        }
        // When any record was added, the last item is a record, since every day header is followed
        // by at least the record its day came from. setIszuihouyige is then called on that item's
        // t.
        if (list.size() != 0) {
            final int canKAO = list.size() - 1;
            list.get(canKAO).t.setIszuihouyige();
        }
        return list;
    }

    /**
     * Uses getTime for the day order, then reloads the models. For each day it adds a header and
     * one Video item per model whose uMachineTime falls on that day and whose decoder JSON has a
     * treatTime key. Because getTime does not check for treatTime, a day can end up with a header
     * and no items.
     */
    public static List<MySection> getSampleData() {

        List<MySection> list = new ArrayList<>();


        List<String> timeStrings = getTime();
        List<BreathModel> breathModels = BreathModel.getBreathModel();
        for (int i = 0; i < timeStrings.size(); i++) {
            list.add(new MySection(true, timeStrings.get(i), true));
            if (breathModels.size() != 0) {
                for (int j = 0; j < breathModels.size(); j++) {
                    if (breathModels.get(j).decoder != null) {
                        // A null from getDecoder skips the record. A missing uMachineTime or an
                        // unparsable decoder string throws JSONException, which is printed and
                        // skips only that record.
                        JSONObject object = ComonJosn.getDecoder(breathModels.get(j).json);
                        if (object == null) {
                            continue;
                        }
                        String timeOne;
                        try {
                            timeOne = Common.getTimeShijianchuoOne(object.getString("uMachineTime"));
                            String time = Common.getTimeMonthDateOne(timeOne);
                            // timeTwo is a second format of the same timestamp, passed into the
                            // item, while time is the day key matched against the header.
                            String timeTwo = Common.getTimeMonthDateTwo(timeOne);
                            if (timeStrings.get(i).equals(time)) {
                                JSONObject jsonObject = new JSONObject(breathModels.get(j).decoder);
                                if (jsonObject.has("treatTime")) {
                                    BreathOSA breathOSA = BreathOSA.getDataBreath(jsonObject);
                                    list.add(new MySection(new Video(timeTwo, breathModels.get(j).id, breathOSA)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        if (list.size() != 0) {
            final int canKAO = list.size() - 1;
            list.get(canKAO).t.setIszuihouyige();
        }
        return list;
    }


    /**
     * Reads every model with a non-null decoder, not only those with treatTime, and keeps each day
     * string once in first-seen order. It uses the same conversion chain as getSampleData, so the
     * strings match exactly there.
     */
    public static List<String> getTime() {


        List<String> timeStrings = new ArrayList<>();
        // Collect the distinct dates of all decoded records
        List<BreathModel> breathModels = BreathModel.getBreathModel();
        if (breathModels.size() != 0) {
            for (int i = 0; i < breathModels.size(); i++) {
                if (breathModels.get(i).decoder != null) {
                    JSONObject object = ComonJosn.getDecoder(breathModels.get(i).json);
                    if (object == null) {
                        continue;
                    }
                    String timeOne = null;
                    try {
                        timeOne = Common.getTimeShijianchuoOne(object.getString("uMachineTime"));
                        String time = Common.getTimeMonthDateOne(timeOne);
                        object.getString("uMachineTime");
                        // The empty-list branch only seeds the list. For later records, the scan
                        // below sets isCunzai false on any equal string.
                        if (timeStrings.size() == 0) {
                            timeStrings.add(time);
                        } else {
                            boolean isCunzai = true;
                            for (int j = 0; j < timeStrings.size(); j++) {

                                if (timeStrings.get(j).equals(time)) {
                                    isCunzai = false;
                                }
                            }

                            if (isCunzai) {
                                timeStrings.add(time);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


            }

        }


        return timeStrings;
    }

    /**
     * Returns 20 strings alternating by index: even indices get the name string and odd indices
     * the image address string. These are the same values held by CYM_CHAD and
     * HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK.
     */
    public static List<String> getStrData() {

        List<String> list = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            String str = "https://avatars.example/u/1000?v=3&s=460";
            if (i % 2 == 0) {
                str = "SampleUser";
            }
            list.add(str);
        }
        return list;
    }

    /**
     * Returns a fresh empty list on each call.
     */
    public static List<MultipleItem> getMultipleItemData() {

        List<MultipleItem> list = new ArrayList<>();


        return list;
    }

    //睡眠呼吸   数据。

    public static List<MultipleItem> getBreathGprsVisitUseReport() {
        // One title row with an empty value, then 16 metric rows all showing "--". They cover
        // record time; average daily, daytime and night-time use; spontaneous inhale and exhale
        // shares; the median and variability of tidal volume, respiratory rate, minute ventilation
        // and leak; and the apnea and hypopnea indices. The first constructor argument is 1 for
        // the title, 5 for the record-time row, then alternates 2 and 3; the second is always 3.
        List<MultipleItem> list = new ArrayList<>();
        list.add(new MultipleItem(1, 3, setBreathGprsVisitData("记录详情", "")));
        list.add(new MultipleItem(5, 3, setBreathGprsVisitData("记录时间", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("平均每天使用时间(小时:分钟)", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("白天平均使用时间(小时:分钟)", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("夜间平均使用时间(小时:分钟)", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("自主吸气占比(%)", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("自主呼气占比(%)", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("潮气量中位数(ml)", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("潮气量变异度(%)", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("呼吸频率中位数(次/分)", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼吸频率变异率(%)", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("分钟通气量中位数(L/MIN)", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("分钟通气量变异度(%)", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("漏气量中位数(L/MIN)", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("漏气量变异度(%)", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("呼吸暂停指数", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("低通气指数", "--")));
        return list;
    }


    /**
     * Returns a fresh empty list on each call.
     */
    public static List<MultipleItem> getBreathGprsDoctor() {
        List<MultipleItem> list = new ArrayList<>();
        return list;
    }


    /**
     * Lays out two titled groups, each title at type 1 with an empty value. Basic information is
     * followed by five device rows and set parameters by thirteen setting rows, every row
     * alternating types 2 and 3 and holding "--".
     */
    public void getMineParametersDetailednessData() {
        List<MultipleItem> list = new ArrayList<>();
        list.add(new MultipleItem(1, 3, setBreathGprsVisitData("基本信息", "")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("设备序列号", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("设备模式", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("设置医生", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("所属医院", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("设置时间", "--")));
        list.add(new MultipleItem(1, 3, setBreathGprsVisitData("设置参数", "")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("模式", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("最长升压延时（分钟）", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("初始压力（cmH2O）", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("呼吸减压", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼吸压（cmH2O）", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("吸气压（cmH2O）", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("压力上升时间（档）", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("吸气灵敏度", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼气灵敏度", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("最大吸气时间（S）", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("最小吸气时间（S）", "--")));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("吸气时间（S）", "--")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("呼吸频率（次/分）", "--")));
    }

    /**
     * Instance method that appends to the caller's list. It adds the basic-information title, then
     * five rows filled from jiLu's serial number, model, doctor, hospital and creation date, then
     * the set-parameters title with no rows after it. Values are stored as given, so a null field
     * on jiLu becomes null content.
     */
    public void getMineParametersDetailednessDataOne(BreathDaLianDataShenFenZhengJiLu jiLu, List<MultipleItem> list) {

        list.add(new MultipleItem(1, 3, setBreathGprsVisitData("基本信息", "")));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("设备序列号", jiLu.machineSerialNum)));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("设备模式", jiLu.model)));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("设置医生", jiLu.doctorName)));
        list.add(new MultipleItem(3, 3, setBreathGprsVisitData("所属医院", jiLu.hospitalName)));
        list.add(new MultipleItem(2, 3, setBreathGprsVisitData("设置时间", jiLu.createDate)));

        list.add(new MultipleItem(1, 3, setBreathGprsVisitData("设置参数", "")));
    }

    /**
     * Builds one row, where basicText is the label and basicContent the value shown beside it.
     */
    private static BreathGprsVisitData setBreathGprsVisitData(String basicText, String basicContent) {
        BreathGprsVisitData breathGprsVisitData = new BreathGprsVisitData();
        breathGprsVisitData.basicText = basicText;
        breathGprsVisitData.basicContent = basicContent;
        return breathGprsVisitData;
    }

    /**
     * Same strings that getStrData writes literally into its list.
     */
    private static final String CYM_CHAD = "SampleUser";
    private static final String HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK = "https://avatars.example/u/1000?v=3&s=460";

}
