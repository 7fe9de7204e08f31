/*
 * Static helpers that parse JSON text with org.json and return a nested object or value, reading
 * either the "decoder" string stored in MyApplication.preferencesOne or a string passed in. Each
 * helper catches JSONException, prints its stack trace and returns null, so callers must check for
 * null. An empty or missing "decoder" preference parses as an empty string, which throws and so
 * yields null. Helpers that test has() first return null quietly for an absent key, while those
 * that call getJSONObject directly log an exception for it.
 */
package com.belroria.utils;

import com.belroria.bmc_patient_android.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ComonJosn {

    /**获取 QRCodeHead json*/
    public static JSONObject QRCodeHead() {
        JSONObject jSONObject = null;
        try {
            JSONObject object = new JSONObject(MyApplication.preferencesOne.getString("decoder",""));
            if(object.has("QRCodeHead")) {
                jSONObject = object.getJSONObject("QRCodeHead");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**获取 Decoder json*/
    public static JSONObject getDecoder() {
        JSONObject object = null;
        try {
            object = new JSONObject(MyApplication.preferencesOne.getString("decoder",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**获取传入 json 中的 QRCodeHead*/
    public static JSONObject getDecoder(String json) {
        // Returns the QRCodeHead child of the given text rather than the parsed root, or null when
        // that key is absent; CoutData reads uMachineTime from this result.
        JSONObject jSONObject = null;
        try {
            JSONObject object = new JSONObject(json);
            if(object.has("QRCodeHead")) {
                jSONObject = object.getJSONObject("QRCodeHead");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**解析 json 字符串*/
    public static JSONObject getsubType(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**获取 SysSetup 下的 uData json*/
    public static JSONObject SysSetup() {
        JSONObject jUSysSetup = null;
        try {
            JSONObject object = new JSONObject(MyApplication.preferencesOne.getString("decoder",""));
            if (object != null) {
                // Both SysSetup and its uData must be objects; if either is absent, getJSONObject
                // throws and the method returns null.
                JSONObject SysSetup =  object.getJSONObject("SysSetup");
                jUSysSetup = SysSetup.getJSONObject("uData");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jUSysSetup;
    }

    /**获取 Settings json 中的 data*/
    public static JSONObject Settings(String codedate) {
        JSONObject settings = null;
        try {
            JSONObject object = new JSONObject(codedate);
            if (object != null) {
                settings =  object.getJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**获取 Settings json 中的 model*/
    public static String SettingsModel(String codedate) {
        String model = null;
        try {
            JSONObject object = new JSONObject(codedate);
            if (object != null) {
                // optString gives "--" when model is missing, so null comes back only when
                // codedate fails to parse.
                model = object.optString("model","--");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**获取 iCodeData json，不存在时返回 null*/
    public static JSONObject getICodeDataTwo(String json) {
        JSONObject uData = null;
        try {
            JSONObject object = new JSONObject(json);
            // Checking has() first means text without iCodeData returns null with no stack trace;
            // CoutData's "{}" fallback takes this path.
            if(object.has("iCodeData")) {
                uData = object.getJSONObject("iCodeData");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uData;
    }

    /**获取 iCodeData json*/
    public static JSONObject getICodeData(String json) {
        JSONObject iCodeData = null;
        try {
            JSONObject object = new JSONObject(json);
            if (object != null) {
                // Unlike getICodeDataTwo, a missing iCodeData key throws here, is logged, and also
                // ends as null.
                iCodeData =  object.getJSONObject("iCodeData");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iCodeData;
    }


    public static void getBlue(String blue) {

    }

}
