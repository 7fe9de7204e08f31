/*
 * One summary row read from a JSON object. fromQRJson reads period-summary keys like those
 * loadUData writes, and fromQRPlusJson reads per-day keys. Both keep the texts as given and also
 * parse a few of them into numbers that ScanData sorts, filters and sums. A numeric copy stays 0
 * when its text is exactly "--".
 */
package com.belroria.entity.decode;

import java.io.Serializable;

import org.json.JSONObject;

public class UData implements Serializable{
	
  	public String DeviceSN;
  	public String org;
    public String DayCount;
    public String DaysofTherapy;
    public String DaysofTherapyPer;
    public String AvgDailyCompliance;
    public String AverageP95;
    public String AvgMeanPressure;
    public String AvgAHI;
    public String HighLeakTime;
    public String Best30DayAdherenceScore;
    public String Best30DayStartDate;
    public String Best30DayEndDate;
	public String Date;
	public String Compliance;
	public String AHI;
	public String MeanP;
	public String P95;
	public String HI;
	public String CAI;
	public String AI;
	public String AverageLeakage;
	public String uMeanSpO2;

	public static UData fromQRJson(JSONObject jsonObject) {
       	UData data = new UData();
       	data.DaysofTherapy = jsonObject.optString("Days of Therapy(>=4hrs)");
       	data.AvgMeanPressure = jsonObject.optString("Avg.Mean Pressure(cmH2O)");
       	data.AvgAHI = jsonObject.optString("Avg.AHI");
       	data.DayCount = jsonObject.optString("Day Count");
       	// Only the exact text "--" skips parsing. The empty string that optString returns for a
       	// missing key, or any other non-numeric text, makes parseInt throw NumberFormatException.
       	if(!data.DayCount.equals("--")){
            data.DayCountOfInt = Integer.parseInt(data.DayCount);
       	}
       	data.CAI = jsonObject.optString("CAI");
       	data.Best30DayAdherenceScore = jsonObject.optString("Best 30-Day Adherence Score");
       	data.org = jsonObject.optString("org");
       	data.DaysofTherapyPer = jsonObject.optString("Days of Therapy(%)");
       	data.Best30DayStartDate = jsonObject.optString("Best 30-Day Start Date");
       	data.DeviceSN = jsonObject.optString("Device SN");
       	data.Best30DayEndDate = jsonObject.optString("Best 30-Day End Date");
       	data.HighLeakTime = jsonObject.optString("High Leak (>90LPM) Time(%)");
       	data.AverageLeakage = jsonObject.optString("Average Leakage");
       	data.AvgDailyCompliance = jsonObject.optString("Avg.Daily Compliance (hh:mm)");
       	data.AverageP95 = jsonObject.optString("Average P95(cmH2O)");
    	data.uMeanSpO2 = jsonObject.optString("meanSpO2");
       	
		return data;
	}
	
	public static UData fromQRPlusJson(JSONObject jsonObject) {
		UData data = new UData();
		data.HighLeakTime = jsonObject.optString("High Leak Time");
		data.HI = jsonObject.optString("HI");
		data.Date = jsonObject.optString("Date");
       	if(!data.Date.equals("--")){
            // Dashes are removed so that the date compares as a single integer in filterData.
            data.DateOfInt =  Integer.parseInt(data.Date.replace("-", ""));
       	}
		data.Compliance = jsonObject.optString("Compliance");
	   	if(!data.Compliance.equals("--")){
            // The colon is removed, so "7:05" becomes 705. ScanData compares this with 400 and
            // splits it by 100 into hours and minutes.
            data.ComplianceOfInt = Integer.parseInt(data.Compliance.replace(":", ""));
        }
		data.CAI = jsonObject.optString("CAI");
		data.AHI = jsonObject.optString("AHI");
		data.AI = jsonObject.optString("AI");
		data.MeanP = jsonObject.optString("Mean P");
       	if(!data.MeanP.equals("--")){
            // Drops the unit suffix, so "10.5hPa" becomes 10.5.
            data.MeanPOfFloat = Float.parseFloat(data.MeanP.replace("hPa", ""));
        }
		data.org = jsonObject.optString("org");
		data.P95 = jsonObject.optString("P95");
		data.uMeanSpO2 = jsonObject.optString("meanSpO2");
		
		return data;
	}

	/**
	 * Compliance in hhmm form; it stays 0 when the text is "--", and rows from fromQRJson never
	 * set it.
	 */
	public int ComplianceOfInt;
	
	public int DateOfInt;
	
	/**
	 * Set only by fromQRJson; scoreCompute looks for the row where this is 90.
	 */
	public int DayCountOfInt;
	
	public float MeanPOfFloat;
}
