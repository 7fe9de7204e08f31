/*
 * Holds twelve public string fields, set only by getDataBreath from a JSON object.
 */
package com.belroria.entity.decode;

import org.json.JSONObject;

public class BreathOSA
{
  public String time;
  public String treatTime;
  public String treatTimeScore;
  public String leak;
  public String avgLeak;
  public String leakScore;
  public String ahi;
  public String ahiScore;
  public String spo2;
  public String spo2Score;
  public String totalScore;
  public String scoreDesc;

  /**
   * Each field copies the key of the same name through optString, which yields an empty string for
   * a missing key, so no field ends up null. A null jsonObject throws NullPointerException at the
   * first call.
   */
  public static BreathOSA getDataBreath(JSONObject jsonObject){
    BreathOSA data=new BreathOSA();
    data.time = jsonObject.optString("time");
    data.treatTime = jsonObject.optString("treatTime");
    data.treatTimeScore = jsonObject.optString("treatTimeScore");
    data.leak = jsonObject.optString("leak");
    data.avgLeak = jsonObject.optString("avgLeak");
    data.leakScore = jsonObject.optString("leakScore");
    data.ahi = jsonObject.optString("ahi");
    data.ahiScore = jsonObject.optString("ahiScore");
    data.spo2 = jsonObject.optString("spo2");
    data.spo2Score = jsonObject.optString("spo2Score");
    data.totalScore = jsonObject.optString("totalScore");
    data.scoreDesc = jsonObject.optString("scoreDesc");
    return data;
  }
}
