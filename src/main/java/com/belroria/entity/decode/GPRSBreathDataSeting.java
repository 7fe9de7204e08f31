/*
 * Reads thirteen setting values from a JSON object into public string fields, using the JSON key
 * spellings (some with spaces or a dot) rather than the field names.
 */
package com.belroria.entity.decode;

import org.json.JSONObject;

public class GPRSBreathDataSeting
{
  public String Mode;
  public String MaxRamp;
  public String RampP;
  public String Reslex;
  public String IPAP;
  public String EPAP;
  public String TiMax;
  public String TiMin;
  public String RiseTime;
  public String ISens;
  public String ESens;
  public String Ti;
  public String ResRate;

  /**
   * Any absent key yields "--" rather than an empty string. Keys must match exactly: "Max Ramp"
   * fills MaxRamp, while a JSON key spelled "MaxRamp" would be ignored.
   */
  public static GPRSBreathDataSeting fromJson(JSONObject jsonObject)
  {
	    GPRSBreathDataSeting data = new GPRSBreathDataSeting();
	    data.Mode = jsonObject.optString("Mode","--");
	    data.MaxRamp = jsonObject.optString("Max Ramp","--");
	    data.RampP = jsonObject.optString("Ramp P","--");
	    data.Reslex = jsonObject.optString("Reslex","--");
	    data.IPAP = jsonObject.optString("IPAP","--");
	    data.EPAP = jsonObject.optString("EPAP","--");
	    data.TiMax = jsonObject.optString("Ti Max","--");
	    data.TiMin = jsonObject.optString("Ti Min","--");
	    data.RiseTime = jsonObject.optString("Rise Time","--");
	    data.ISens = jsonObject.optString("I Sens","--");
	    data.ESens = jsonObject.optString("E Sens","--");
	    data.Ti = jsonObject.optString("Ti","--");
	    data.ResRate = jsonObject.optString("Res.Rate","--");
	    return data;
 }
}
