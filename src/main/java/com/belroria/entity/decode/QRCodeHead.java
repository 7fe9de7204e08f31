/*
 * Header of a QR payload read from JSON, holding counts, length, version and type as ints and the
 * machine ID, time and GUID as strings.
 */
package com.belroria.entity.decode;

import java.io.Serializable;

import org.json.JSONObject;

public class QRCodeHead implements Serializable{

	public int uWholeNum;
	public int uCurrentNum;
	public String uMachineID;  //16
	public int uDataLength;
	public int uStrVersion;
	public String uMachineTime;
	public int uMachineType;
	public String uGUID;       //16


	/**
	 * Key names are taken literally, including the "[16]" suffix on the ID and GUID keys. Absent
	 * keys give 0 or an empty string, and a null jsonObject throws NullPointerException.
	 */
	public static QRCodeHead fromJson(JSONObject jsonObject){
		QRCodeHead data=new QRCodeHead();

		data.uWholeNum = jsonObject.optInt("uWholeNum");
    data.uCurrentNum = jsonObject.optInt("uCurrentNum");
    data.uMachineID = jsonObject.optString("uMachineID[16]");
    data.uDataLength = jsonObject.optInt("uDataLength");
		data.uStrVersion = jsonObject.optInt("uStrVersion");
    data.uMachineTime = jsonObject.optString("uMachineTime");
    data.uMachineType = jsonObject.optInt("uMachineType");
    data.uGUID = jsonObject.optString("uGUID[16]");
		return data;
	}
}
