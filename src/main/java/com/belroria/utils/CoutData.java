/*
 * Scores one day of stored data and saves the result. setOneDayData loads the BreathModel by id,
 * takes the iCodeData.uData array from its json and hands the first entry whose DayCount is "1" to
 * getUdata. getUdata turns usage time, leakage, AHI and SpO2 into points, adds them into a total,
 * labels it, and writes the fields as a JSON string into the model's decoder before calling
 * update(). The record is looked up again inside getUdata.
 */
package com.belroria.utils;

import com.belroria.entity.BreathModel;
import com.belroria.entity.decode.UData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoutData {

    public static void setOneDayData(long id) {
        // A missing record leaves "{}", which has no iCodeData, so nothing is scored or saved.
        String str = "{}";
        BreathModel model = BreathModel.findByKey(id);
        if (model != null) {
            str = model.json;
        }
        JSONObject QRCodeHead =  ComonJosn.getICodeDataTwo(str);
        if (QRCodeHead != null) {
            if (QRCodeHead.has("uData")) {
                try {
                    JSONArray jsonArray = QRCodeHead.getJSONArray("uData");
                    for (int i  =0;i<jsonArray.length();i++ ){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        UData uData =  UData.fromQRJson(jsonObject);
                        if (uData.DayCount.equals("1")) {
                            getUdata(uData, id);
                            // Only the first entry with DayCount "1" is scored; later entries are
                            // ignored.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private static void getUdata(UData uData, long id) {
        String AvgDailyCompliance = uData.AvgDailyCompliance;
        String AverageLeakage = uData.AverageLeakage;
        String AvgAHI = uData.AvgAHI;
        String uMeanSpO2 = uData.uMeanSpO2;
        String time = "2016-10-10";

        // The total is the sum of the four point methods, e.g. 65 + 8 + 9 + 9 = 91; each is called
        // again below to build the saved strings.
        Integer totalScore = getTreatTimePoint(AvgDailyCompliance) + getLeakPoint(AverageLeakage) + getAhiPoint(AvgAHI) + getSpO2Point(uMeanSpO2);
        BreathModel model = BreathModel.findByKey(id);
        if (model != null) {
            // getDecoder(String) returns the QRCodeHead object, so uMachineTime is read from
            // there; if the record, that object or the key is missing, time keeps its fixed
            // default.
            JSONObject jSONObject = ComonJosn.getDecoder(model.json);
            if (jSONObject != null) {
                try {
                    time = jSONObject.getString("uMachineTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Integer treatMinutes = getTreatTime(AvgDailyCompliance);
        // A usage string not in "h:mm" form gives null minutes and so an empty treatTime, while
        // its score is 0.
        String treatTime = treatMinutes == null ? "" : treatMinutes.toString();
        String treatTimeScore = getTreatTimePoint(AvgDailyCompliance).toString();
        String leak = getLeakage(AverageLeakage);
        String leakScore = getLeakPoint(AverageLeakage).toString();
        String ahi = getAHI(AvgAHI);
        String ahiScore = getAhiPoint(AvgAHI).toString();
        String spo2 = getSpO2(uMeanSpO2);
        String spo2Score = getSpO2Point(uMeanSpO2).toString();
        String totalScoreStr = totalScore.toString();
        String scoreDesc = getScoreDesc(totalScore);
        JSONObject oneDataJson = new JSONObject();
        try {
            oneDataJson.put("time",time);
            oneDataJson.put("treatTime",treatTime);
            oneDataJson.put("treatTimeScore",treatTimeScore);
            oneDataJson.put("leak",leak);
            oneDataJson.put("leakScore",leakScore);
            oneDataJson.put("ahi",ahi);
            oneDataJson.put("ahiScore",ahiScore);
            oneDataJson.put("spo2",spo2);
            oneDataJson.put("spo2Score",spo2Score);
            oneDataJson.put("totalScore",totalScoreStr);
            oneDataJson.put("scoreDesc",scoreDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("Coutdata--->"+oneDataJson.toString());
        System.out.println("id--->"+id);
        // The result overwrites the model's decoder field and is persisted by update(); with no
        // record it is only printed.
        if (model != null) {
            model.decoder = oneDataJson.toString();
            model.update();
        }
    }

    //获得 使用时长
    private static Integer getTreatTime(String s) {
        // Converts "h:mm" into minutes, e.g. "5:15" gives 5*60+15 = 315. Both parts must be
        // integers, or Integer.valueOf throws NumberFormatException, which is not caught here.
        String[] split = s.split("\\:");
        Integer integer = null;
        if (split.length == 2) {
            String t1 = split[0];
            String t2 = split[1];
            integer = Integer.valueOf(t1);
            Integer py = Integer.valueOf(t2);
            integer = integer*60+py;
        }
        System.out.println("integer--->"+integer);
        return integer;
    }

    //获得 使用时长分数
    private static Integer getTreatTimePoint(String s) {
        String[] split = s.split("\\:");
        Integer integer = null;
        if (split.length == 2) {
            String t1 = split[0];
            String t2 = split[1];
            integer = Integer.valueOf(t1);
            Integer py = Integer.valueOf(t2);
            integer = integer*60+py;
        }
        System.out.println("integer--->"+integer);
        // Zero or unparsed time scores 0 and 360 minutes or more scores the full 70; otherwise 5
        // points are lost per whole 30 minutes short, with integer division: 315 gives 70 -
        // (45/30)*5 = 65.
        if (integer == null || integer == 0) {
            integer = 0;
        } else if (integer >= 360) {
            integer = 70;
        } else {
            integer = 70 - (360-integer)/30*5;
        }
        System.out.println("integer--->"+integer);
        return integer;
    }

    //去掉 漏气量单位
    private static String getLeakage(String s) {
        return s.replace("LPM","");
    }

    //获得 漏气量的分数
    private static Integer getLeakPoint(String s) {
        Double str = toDouble(getLeakage(s));

        Integer point;

        // Unparsable leakage scores 0 and exactly zero scores 10; otherwise the score drops one
        // point per 10 LPM from 11 and is truncated, e.g. 25 gives (int)8.5 = 8 and 5 gives
        // (int)10.5 = 10.
        if (null == str) {
            point = 0;
        } else if (str == 0.0) {
            point = 10;
        }else {
            point = (int) (11-str/10);
        }
        return point;
    }

    //去掉 AHI单位
    private static String getAHI(String s) {
        // The fraction is truncated, so "7.8" becomes "7". A value that is not a plain number is
        // kept as it is.
        Double aDouble = toDouble(s);
        if (aDouble == null) {
            return s;
        }
        Integer integer = (int)(double)aDouble;
        return integer.toString();
    }

    //获得 AHI 的 分数
    private static Integer getAhiPoint(String s) {
        // Scoring uses the truncated AHI, so "7.8" becomes 7 and scores (int)(11 - 1.4) = 9, while
        // "0.4" becomes 0 and scores 10.
        Double double1 = toDouble(getAHI(s));

        Integer point;
        if (double1 == null) {
            point = 0;
        } else if (double1 == 0.0) {
            point = 10;
        }else {
            point = (int) (11-double1/5);
        }
        return point;
    }

    //去掉 血氧单位
    private static String getSpO2(String s) {
        String res = s.replace("%","");
        return res;
    }

    //获得 血氧的分数
    private static Integer getSpO2Point(String s) {
        String s1 = getSpO2(s);
        Double value = toDouble(s1);
        Integer spO2Point = 0;
        // From 95 up the score is 10; below that, half a point is lost per 5 short and the result
        // truncated, e.g. 90 gives 9.5 so 9, and 80 gives 8.5 so 8. An unparsable value stays 0.
        if (null != value) {
            if (value >= 95) {
                spO2Point = 10;
            }else {
                spO2Point = (int) (10-((95-value)/5)*0.5);
            }
        }
        return spO2Point;
    }

    // An empty or non-numeric value gives null, which the point methods score 0.
    private static Double toDouble(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //获得 使用结果
    private static String getScoreDesc(Integer integer) {
        String result = "使用效果 较差";
        int level = integer.intValue();

        // Totals of 85 and above get the best label, 60 to 84 the middle one, and below 60 the
        // lowest.
        if (level >= 85) {
            result = "使用效果 很好";
        }else if (level >= 60){
            result = "使用效果 一般";
        }else {
            result = "使用效果 较差";
        }
        return result;
    }

}
