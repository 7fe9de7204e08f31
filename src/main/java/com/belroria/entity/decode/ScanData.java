/*
 * Collects the pages of one multi-page scan and derives entries and summaries from them. addData
 * takes each page. Text with an "SN" key is split by dataRex, then decodeSaveALL rebuilds it into
 * one iCode page of seven loadUData entries, and that page goes back through addData. Other pages
 * become QRData stored in jsonPage by page number, and their entries are appended to datas and
 * udatas. buildData writes sourcePage and jsonPage into sourceData and jsonData, loadData reads
 * them back, and loadJSONData rebuilds datas and udatas from jsonPage, so loadData must run first.
 * scoreCompute and exportDayData read udatas and choose a path by type.
 */
package com.belroria.entity.decode;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.belroria.bmc_patient_android.application.MyApplication;
import com.torvalio.util.CheckUtil;
import com.torvalio.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsonPage, sourcePage, datas, udatas and dayList are public lists that the loaders clear and
 * refill in place, so any reference held elsewhere sees the new contents rather than an old copy.
 */
public class ScanData extends BaseEntity {

    /*扫描的状态*/
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    /*扫描的数据类型*/
    public static final int TYPE_ICODE = 0;
    public static final int TYPE_QR = 1;
    public static final int TYPE_QR_PLUS = 2;

    /*json数据页*/
    public HashMap<String, String> jsonPage = new HashMap<String, String>();
    /*源码数据页*/
    public List<String> sourcePage = new ArrayList<String>();

    /*解析qr*/
    public List<QRData> datas = new ArrayList<QRData>();
    /*合并后总数据*/
    public List<UData> udatas = new ArrayList<UData>();

    /*按天汇总数据*/
    public List<DayData> dayList = new ArrayList<DayData>();

    public long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns a best-30 score. For ICODE and QR data it copies the text of the first entry whose
     * DayCountOfInt is 90 and stops there, even when that score is null. For QR_PLUS it counts
     * qualifying days in the filtered range and finds the best run of 30 stored dates. The
     * defaults "0%" and "0/30" remain when nothing matches.
     */
    public ScoreData scoreCompute(String startTime, String endTime) {

        ScoreData scoreData = new ScoreData();
        scoreData.percent = "0%";
        scoreData.countDesc = "0/30";

        if (type != TYPE_QR_PLUS) {
            for (UData data : udatas) {
                if (data.DayCountOfInt == 90) {
                    if (data.Best30DayAdherenceScore != null) {
                        // Splits text built in the form "83% (25/30)": dropping ")" leaves "83%
                        // (25/30", and splitting on " (" gives "83%" and "25/30".
                        String[] result = data.Best30DayAdherenceScore.replace(")", "").split(" \\(");
                        if (result.length > 0) {
                            scoreData.percent = result[0];
                        }
                        if (result.length > 1) {
                            scoreData.countDesc = result[1];
                        }
                    }
                    break;
                }
            }
        } else {
            // Both bounds null means every entry is used; see filterData.
            List<UData> list = filterData(startTime, endTime);
            // The TreeMap keeps dates in ascending string order, so consecutive keys form the
            // windows below.
            SortedMap<String, Integer> map = new TreeMap<String, Integer>();
            for (UData data : list) {
                int addCount = 0;
                // ComplianceOfInt is the "h:mm" compliance with the colon removed, so 400 means at
                // least 4:00. A date with several such entries adds one for each of them.
                if (data.ComplianceOfInt >= 400) {
                    addCount = 1;
                }
                Integer integer = map.get(data.Date);
                if (integer == null) {
                    map.put(data.Date, new Integer(addCount));
                } else {
                    map.put(data.Date, new Integer(integer.intValue() + addCount));
                }
            }

            int returnCount = 0;
            // Number of 30-key windows. With 45 dates there are 16, starting at keys 0 to 15. With
            // 10 dates the value would be -19, so it is raised to 1 and the single window covers
            // all 10 keys.
            int forCount = map.size() - 30 + 1;
            if (forCount < 1) {
                forCount = 1;
            }

            List<String> keys = new ArrayList<String>(map.keySet());
            for (int i = 0; i < forCount; i++) {
                int start = i;
                // The cap at the map size only takes effect in that single short window, because
                // for 30 or more dates i + 30 never passes the size.
                int end = i + 30;
                if (end > map.size()) {
                    end = map.size();
                }
                // Windows count stored dates, not calendar days, so days without any entry are
                // skipped over.
                List<String> subList = keys.subList(start, end);
                int ccount = 0;
                for (String key : subList) {
                    Integer integer = map.get(key);
                    ccount += integer.intValue();
                }
                if (ccount > returnCount) {
                    returnCount = ccount;
                }
            }

            // startTime and endTime are the first and last dates of the whole filtered range, not
            // of the best window. They stay null when no entries match.
            if (keys.size() != 0) {
                scoreData.startTime = keys.get(0);
                scoreData.endTime = keys.get(keys.size() - 1);
            }
            // Example: returnCount 25 gives 25 / 30f * 100 = 83.33, which is cut to 83, giving
            // "83%" and "25/30".
            scoreData.percent = (int) ((returnCount / 30f) * 100) + "%";
            scoreData.countDesc = returnCount + "/30";
        }
        return scoreData;
    }

    /**
     * Returns the udatas list itself when both bounds are null. Otherwise it returns a new list of
     * entries whose DateOfInt lies within the bounds, inclusive at both ends. Dashes are stripped
     * so that each bound compares in the same digit form that fromQRPlusJson stores.
     */
    private List<UData> filterData(String startTime, String endTime) {
        List<UData> resdatas;
        if (startTime == null && endTime == null) {
            resdatas = udatas;
        } else {
            int startTimeOfInt = Integer.parseInt(startTime.replace("-", ""));
            int endTimeDateOfInt = Integer.parseInt(endTime.replace("-", ""));
            resdatas = new ArrayList<UData>();
            for (UData data : udatas) {
                if (data.DateOfInt >= startTimeOfInt && data.DateOfInt <= endTimeDateOfInt) {
                    resdatas.add(data);
                }
            }
        }
        return resdatas;
    }

    /**
     * For QR_PLUS data only, groups udatas by date into DayData totals and replaces dayList with
     * them, newest first. Other types leave dayList as it is.
     */
    public void exportDayData() {
        if (type == TYPE_QR_PLUS) {
            SortedMap<String, DayData> map = new TreeMap<String, DayData>();
            for (UData data : udatas) {
                DayData dayData = map.get(data.Date);
                if (dayData == null) {
                    dayData = new DayData();
                    dayData.Date = data.Date;
                    map.put(data.Date, dayData);
                }
                // Splits the hhmm value into hours and minutes and adds them with a carry.
                // Example: entries 1:45 and 0:30 give 1 h 45 min, then 1 h 75 min, which carries
                // to 2 h 15 min.
                int hour = data.ComplianceOfInt / 100;
                int min = data.ComplianceOfInt % 100;
                dayData.ComplianceOfInt += hour;
                if (dayData.ComplianceMinOfInt + min >= 60) {
                    dayData.ComplianceOfInt++;
                    dayData.ComplianceMinOfInt = dayData.ComplianceMinOfInt + min - 60;
                } else {
                    dayData.ComplianceMinOfInt += min;
                }
                // MeanP values are summed per day, not averaged.
                dayData.MeanPOfFloat += data.MeanPOfFloat;

                dayData.uDataList.add(data);
            }
            List<DayData> dayDatas = new ArrayList<DayData>();
            List<String> keys = new ArrayList<String>(map.keySet());
            // Reverse string order puts the latest date first, the opposite of the TreeMap order.
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return rhs.compareTo(lhs);
                }
            });

            for (String key : keys) {
                DayData dayData = map.get(key);
                dayDatas.add(dayData);
            }
            // Cleared and refilled in place so that holders of dayList see the new days.
            dayList.clear();
            dayList.addAll(dayDatas);
        }
    }

    /**
     * Rebuilds datas and udatas from jsonPage in ascending key string order. Machine id and time
     * are taken from a page only while they are not already set. A page that fails to parse ends
     * the loop and leaves the lists holding the pages read so far; the exception is only printed.
     */
    public void loadJSONData() {
        try {
            datas.clear();
            udatas.clear();

            List<String> keys = new ArrayList<String>();
            for (String key : jsonPage.keySet()) {
                keys.add(key);
            }
            Collections.sort(keys);
            for (String key : keys) {
                String value = jsonPage.get(key);
                JSONObject jsonObject = new JSONObject(value);
                QRData qrData = QRData.fromJson(jsonObject);
                QRCodeHead qrCodeHead = qrData.qrCodeHead;

                if (getUmachineid() == null || getUmachineid().length() == 0) {
                    setUmachineid(qrCodeHead.uMachineID);
                }
                if (getUmachinetime() == null || getUmachinetime().length() == 0) {
                    setUmachinetime(qrCodeHead.uMachineTime);
                }
                datas.add(qrData);
                udatas.addAll(qrData.uDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    *	从缓存source加载数据
    */
    public void loadData() {
        // sourceData must be a JSON array of strings and jsonData a JSON object. Either step is
        // skipped when its string is null. A failure while reading sourceData jumps past the
        // jsonPage step, so jsonPage keeps its old contents.
        try {
            sourcePage.clear();
            if (sourceData != null) {
                JSONArray array = new JSONArray(sourceData);
                for (int i = 0; i < array.length(); i++) {
                    // A non-string element throws ClassCastException, which is caught below and
                    // ends the whole load.
                    String string = (String) array.opt(i);
                    sourcePage.add(string);
                }
            }
            jsonPage.clear();
            if (jsonData != null) {
                JSONObject object = new JSONObject(jsonData);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = object.getString(key);
                    jsonPage.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of loadData: sourcePage is serialized as a JSON array into sourceData and jsonPage
     * as a JSON object into jsonData.
     */
    public void buildData() {
        try {
            if (sourcePage != null) {
                JSONArray array = new JSONArray(sourcePage);
                sourceData = array.toString();
            }
            if (jsonPage != null) {
                JSONObject object = new JSONObject(jsonPage);
                jsonData = object.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulls flat key/value pairs out of JSON-like text without a JSON parser. In each
     * comma-separated piece with a colon, the key drops one character at each end, and the value
     * starts two characters after the colon and drops the last one. So "SN":"ABC" gives key SN and
     * value ABC. Pieces without a colon are ignored, and a piece too short for the substrings is
     * skipped after its exception is printed.
     */
    public Map dataRex(String jsonString) {
        Map<String, String> dic = new HashMap<String, String>();
        String[] datas = jsonString.split(",");

        for (String data : datas) {
            try {
                int index = data.indexOf(":");
                if (index != -1) {
                    String key = data.substring(1, index - 1);
                    String value = data.substring(index + 2, data.length() - 1);
                    Log.d("", "key:" + key + "  value:" + value);
                    dic.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dic;
    }

    /**
     * Builds one summary entry for sn from an iCode string. Every key starts as "--", except Day
     * Count, which starts as 0. These defaults are returned untouched when decoding throws or
     * yields null. Decoded raw numbers are scaled and formatted into the text that
     * UData.fromQRJson reads back.
     */
    public JSONObject loadUData(String sourceString, String sn, ICodeParser iCodeParser) throws Exception {
        JSONObject data = new JSONObject();

        data.put("Device SN", sn);
        data.put("org", "--");
        data.put("Day Count", 0);
        data.put("Days of Therapy(>=4hrs)", "--");
        data.put("Days of Therapy(%)", "--");
        data.put("Avg.Daily Compliance (hh:mm)", "--");
        data.put("Average P95(cmH2O)", "--");
        data.put("Avg.Mean Pressure(cmH2O)", "--");
        data.put("Avg.AHI", "--");
        data.put("High Leak (>90LPM) Time(%)", "--");
        data.put("Best 30-Day Adherence Score", "--");
        data.put("Best 30-Day Start Date", "--");
        data.put("Best 30-Day End Date", "--");
        data.put("meanSpO2", "--");

        VtltICode iCode = null;
        String snCode = sn;
        try{
            if(snCode.length() == 1){
                snCode = snCode.substring(2);
            }
            // A decode exception is printed and leaves iCode null, so the defaults are returned.
            iCode = iCodeParser.decode(sourceString, sn);
        } catch(Exception e){
            e.printStackTrace();
        }

        if (iCode != null) {
            data.put("Device SN", sn);
            data.put("org", sn);
            data.put("Day Count", iCode.getPeriod());
            int daysofTherapy = 0;/*治疗天数*/
            // Types 15 and 16 derive days from a percentage, rounded half up by adding 0.5 before
            // truncating: 83% of 30 days is 24.9, plus 0.5 is 25.4, so 25 days. Type 0 uses the
            // valid-day count directly, and other types keep 0.
            if ((iCode.getiCodeType() == 15) || (iCode.getiCodeType() == 16)) {
                float therapy_f = ((float) iCode.getTheraPercent() * (float) iCode.getPeriod() / 100f);
                therapy_f += 0.5f;
                daysofTherapy = (int) therapy_f;
            } else {
                if (iCode.getiCodeType() == 0) {
                    daysofTherapy = iCode.getValidDays();
                }
            }

            data.put("Days of Therapy(>=4hrs)", daysofTherapy);

            String Therapy = "--";/*治疗百分百*/
            if ((iCode.getiCodeType() == 15) || (iCode.getiCodeType() == 16)) {
                Therapy = String.format("%d%s", iCode.getTheraPercent(), "%");
            } else {
                if (iCode.getiCodeType() == 0) {
                    // Float division: 25 valid days out of 30 gives "83.3%".
                    Therapy = String.format("%.1f%s", ((float) iCode.getValidDays() / (iCode.getPeriod()) * 100f), "%");
                }
            }

            data.put("Days of Therapy(%)", (Therapy));

            // Minutes become h:mm, so 145 gives "2:25".
            String avgDailyCompliance = (String.format("%d:%02d", iCode.getComplMinute() / 60, iCode.getComplMinute() % 60));
            data.put("Avg.Daily Compliance (hh:mm)", avgDailyCompliance);

            // Raw pressure is halved, so 21 gives "10.5hPa".
            String averageP95 = String.format("%.1fhPa", iCode.getP95() * 0.5);
            data.put("Average P95(cmH2O)", averageP95);

            String avgMeanPressure = String.format("%.1fhPa", iCode.getMeanP() * 0.5);
            data.put("Avg.Mean Pressure(cmH2O)", avgMeanPressure);

            // Raw AHI is scaled by 0.1, so 53 gives "5.3".
            String avgAHI = String.format("%.1f", iCode.getAhi() * 0.1);
            data.put("Avg.AHI", avgAHI);

            String HighLeak = "--";
            // Type 16 keeps "--" here; its getLeak() value is used below as a day offset instead.
            if (iCode.getiCodeType() != 16) {
                HighLeak = String.format("%d%s", iCode.getLeak(), "%");
            }
            data.put("High Leak (>90LPM) Time(%)", HighLeak);

            // Example: best30 of 25 gives (25.15 / 30 * 100) = 83.8, truncated to 83, so the text
            // is "83% (25/30)", the form that scoreCompute splits.
            String adherenceScore = String.format("%d%s%d%s", (int) ((iCode.getBest30() + 0.15) / 30.0 * 100), "% (", iCode.getBest30(), "/30)");
            data.put("Best 30-Day Adherence Score", adherenceScore);

            String StartDate = "--";
            String EndDate = "--";// 采集日期-数字 - 30 天的日期
            // Only type 16 gets dates. The end is the collection date minus getLeak() days, and
            // the start is 30 days before that end.
            if (iCode.getiCodeType() == 16) {
                Calendar d = Calendar.getInstance();
                d.setTime(iCode.getCollected());
                d.add(Calendar.DATE, -iCode.getLeak());
                Date end = d.getTime();

                d.add(Calendar.DATE, -30);
                Date start = d.getTime();

                StartDate = DateUtil.getStringYMD(start);
                EndDate = DateUtil.getStringYMD(end);
            }
            data.put("Best 30-Day Start Date", StartDate);
            data.put("Best 30-Day End Date", EndDate);
        }
        return data;
    }

    /*
     * 解析jsoon数据A包
     */
    public boolean decodeSaveALL(Map dic) {
        // Builds a one-page iCode scan from the dic pairs. The header says page 1 of 1 with SN
        // filled in, and uData gets one loadUData entry for each of icode1, icode7, icode30,
        // icode60, icode90, icode182 and icode365 in that order. Afterwards type is forced to
        // TYPE_ICODE and sourcePage is replaced by the seven codes. Any exception returns false,
        // and nothing done before it is undone.
        try {
            JSONObject jsonObject = new JSONObject();

            String sn = (String) dic.get("SN");

            /*QRCodeHead*/
            JSONObject header = new JSONObject();
            header.put("uWholeNum", 1);
            header.put("uCurrentNum", 1);
            header.put("uMachineID[16]", sn);
            header.put("uMachineTime", DateUtil.getStringYMD(new Date()));
            header.put("uMachineType", sn);
            header.put("uGUID[16]", sn);
            jsonObject.put("QRCodeHead", header);

            /*iCodeData*/
            JSONObject iCodeData = new JSONObject();
            iCodeData.put("uDataType", 1);
            iCodeData.put("uTypeLen", 1);
            iCodeData.put("uParameter", 1);
            iCodeData.put("uDataNum", 1);
            jsonObject.put("iCodeData", iCodeData);

            JSONArray uData = new JSONArray();
            iCodeData.put("uData", uData);

            ICodeParser iCodeParser = new ICodeParser();

            // A missing code is stored as "" so that sourcePages keeps one slot per period, in the
            // same order as uData.
            List<String> sourcePages = new ArrayList<String>();
            int index = 0;
            String icode1 = (String) dic.get("icode1");
            if (CheckUtil.isEmpty(icode1) == false) {
                sourcePages.add(icode1);
            } else {
                sourcePages.add("");
            }
            // Called even for a missing code, in which case loadUData returns its "--" defaults.
            JSONObject data = loadUData(icode1, sn, iCodeParser);
            uData.put(index, data);
            index++;

            String icode7 = (String) dic.get("icode7");
            if (CheckUtil.isEmpty(icode7) == false) {
                sourcePages.add(icode7);
            } else {
                sourcePages.add("");
            }
            data = loadUData(icode7, sn, iCodeParser);
            uData.put(index, data);
            index++;

            String icode30 = (String) dic.get("icode30");
            if (CheckUtil.isEmpty(icode30) == false) {
                sourcePages.add(icode30);
            } else {
                sourcePages.add("");
            }
            data = loadUData(icode30, sn, iCodeParser);
            uData.put(index, data);
            index++;

            String icode60 = (String) dic.get("icode60");
            if (CheckUtil.isEmpty(icode60) == false) {
                sourcePages.add(icode60);
            } else {
                sourcePages.add("");
            }
            data = loadUData(icode60, sn, iCodeParser);
            uData.put(index, data);
            index++;

            String icode90 = (String) dic.get("icode90");
            if (CheckUtil.isEmpty(icode90) == false) {
                sourcePages.add(icode90);
            } else {
                sourcePages.add("");
            }
            data = loadUData(icode90, sn, iCodeParser);
            uData.put(index, data);
            index++;

            String icode182 = (String) dic.get("icode182");
            if (CheckUtil.isEmpty(icode182) == false) {
                sourcePages.add(icode182);
            } else {
                sourcePages.add("");
            }
            data = loadUData(icode182, sn, iCodeParser);
            uData.put(index, data);

            index++;
            String icode365 = (String) dic.get("icode365");

            if (CheckUtil.isEmpty(icode365) == false) {
                sourcePages.add(icode365);
            } else {
                sourcePages.add("");
            }
            data = loadUData(icode365, sn, iCodeParser);
            uData.put(index, data);

            // The built page goes back through addData, which parses it as page 1 of 1. Its
            // returned flag is ignored, and finished is set true below regardless.
            addData(jsonObject.toString(), "");

            setType(TYPE_ICODE);
            setUpin(sn);

            sourcePage.clear();
            sourcePage.addAll(sourcePages);
            setFinished(true);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Entry point for one scanned page. Text containing "SN" in quotes is treated as a key/value
     * record and handed to decodeSaveALL; any other text must be QRData JSON.
     */
    public boolean addData(String jsonString, String sourceString) throws JSONException {
        if (jsonString.indexOf("\"SN\"") != -1) {
            Map dic = dataRex(jsonString);
            return decodeSaveALL(dic);
        } else {
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.d("", "jsonObject:" + jsonObject.toString());
            QRData qrData = QRData.fromJson(jsonObject);
            QRCodeHead qrCodeHead = qrData.qrCodeHead;
            // Each page overwrites type with its own, so the last page read decides it.
            type = qrData.type;

            if (getUmachineid() == null || getUmachineid().length() == 0) {
                setUmachineid(qrCodeHead.uMachineID);
            }
            if (getUmachinetime() == null || getUmachinetime().length() == 0) {
                setUmachinetime(qrCodeHead.uMachineTime);
            }

            // Every page that parses writes its header id and time to the default shared
            // preferences, before the duplicate check; commit writes synchronously.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.context);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("uMachineID", qrCodeHead.uMachineID);
            edit.putString("uMachineTime", qrCodeHead.uMachineTime);
            edit.commit();

            int uWholeNum = qrCodeHead.uWholeNum;
            int uCurrentNum = qrCodeHead.uCurrentNum;
            String indexStr = "" + uCurrentNum;
            // A page is stored once per page number, and only when both numbers are non-zero. A
            // repeated page returns false and leaves the page lists unchanged.
            if (!jsonPage.containsKey(indexStr) && uCurrentNum != 0 && uWholeNum != 0) {
                jsonPage.put(indexStr, jsonString);
                if (sourceString.length() > 0) {
                    sourcePage.add(sourceString);
                }
                datas.add(qrData);
                udatas.addAll(qrData.uDataList);

                // Finished once the stored page count equals uWholeNum. With uWholeNum 3, pages 1
                // and 3 give a count of 2 and the scan is not finished; page 2 then finishes it.
                setFinished(uWholeNum == jsonPage.size());
                return true;
            }
        }

        return false;
    }

    public boolean scanDone() {
        return isFinished();
    }

    private int status;
    private String umachineid;
    private String title;
    private String umachinetime;
    /**
     * jsonData and sourceData hold jsonPage and sourcePage in string form, written by buildData
     * and read by loadData.
     */
    private String jsonData;
    private String sourceData;
    /**
     * Set by addData when all pages are stored and by decodeSaveALL; scanDone reports it.
     */
    private boolean finished;
    /**
     * One of the TYPE_ constants. addData copies it from each page, and decodeSaveALL forces
     * TYPE_ICODE.
     */
    private int type;
    private String upin;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUmachineid() {
        return umachineid;
    }

    public void setUmachineid(String umachineid) {
        this.umachineid = umachineid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUmachinetime() {
        return umachinetime;
    }

    public void setUmachinetime(String umachinetime) {
        this.umachinetime = umachinetime;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public String getUpin() {
        return upin;
    }

    public void setUpin(String upin) {
        this.upin = upin;
    }
}
