/*
 * Wraps a single GPRSBreathDataSeting built from the same JSON object that is passed to fromJson.
 */
package com.belroria.entity.decode;

import org.json.JSONObject;

public class GPRSBreathData
{
  public GPRSBreathDataSeting dataSeting;

  public static GPRSBreathData fromJson(JSONObject jsonObject){
	    GPRSBreathData data = new GPRSBreathData();
	    data.dataSeting = GPRSBreathDataSeting.fromJson(jsonObject);
	    return data;
  }
}
