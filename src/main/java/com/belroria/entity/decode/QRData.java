/*
 * Parses a QR payload JSON into a header plus a list of UData entries, choosing between two body
 * layouts.
 */
package com.belroria.entity.decode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRData implements Serializable{

	public QRCodeHead qrCodeHead;
	public int type;
	public int uParameter;
	public int uDataNum;
	public int uDataType;
	public int uTypeLen;
	public List<UData> uDataList = new ArrayList<UData>();

	public static QRData fromJson(JSONObject jsonObject){
		QRData data = new QRData();
    // A missing QRCodeHead yields null here, and QRCodeHead.fromJson then throws
    // NullPointerException.
    JSONObject qrObject = jsonObject.optJSONObject("QRCodeHead");
    data.qrCodeHead = QRCodeHead.fromJson(qrObject);
    data.type = 1;
    JSONObject dataObject = null;

    // An AbbrDaySum body sets type 2 and takes precedence over iCodeData. The type then decides
    // whether each element goes through UData.fromQRPlusJson or UData.fromQRJson.
    if (jsonObject.has("AbbrDaySum")) {
      dataObject = jsonObject.optJSONObject("AbbrDaySum");
      data.type = 2;
    } else{
      dataObject = jsonObject.optJSONObject("iCodeData");
    }
    // With no body object, the counts stay 0 and uDataList stays empty. With a body, a uData array
    // of objects must exist, or length() or the cast throws.
    if (dataObject != null){
      data.uParameter = dataObject.optInt("uParameter");
      data.uDataNum = dataObject.optInt("uDataNum");
      data.uDataType = dataObject.optInt("uDataType");
      data.uTypeLen = dataObject.optInt("uTypeLen");

      JSONArray uDatas=dataObject.optJSONArray("uData");
      for(int i=0;i<uDatas.length();i++){
        JSONObject uDataJson=(JSONObject)uDatas.opt(i);
        if (data.type == 2) {
          UData uData = UData.fromQRPlusJson((JSONObject)uDataJson);
          data.uDataList.add(uData);
        }else{
          UData uData = UData.fromQRJson((JSONObject)uDataJson);
          data.uDataList.add(uData);
        }
      }
      data.qrCodeHead = QRCodeHead.fromJson(qrObject);
    }

		return data;
	}

}
