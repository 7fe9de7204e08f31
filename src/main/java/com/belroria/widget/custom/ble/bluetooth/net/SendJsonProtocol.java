/*
 * Sends a caller-supplied JSON string to the watch SendJson endpoint, using the same timestamp and
 * MD5 authorization headers as the file uploads. It records in result whether the reply's success
 * field was 0.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import com.belroria.bluetooth.util.MD5Util;

import org.json.JSONObject;

public class SendJsonProtocol extends BaseJsonDataProtocol {
    private boolean result;
    private String jsonStr;

    public SendJsonProtocol(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    @Override
    protected String getUrl() {
        return UrlInfo.getUrl(UrlInfo.URL_SEND_JSON);
    }

    @Override
    protected JSONObject getParams() throws Exception {
        // The string is parsed here rather than in the constructor, so malformed JSON makes
        // getParams throw a JSONException only when the request is built.
        JSONObject jsonObject = new JSONObject(jsonStr);
        return jsonObject;
    }

    @Override
    protected JSONObject getHeaders() throws Exception {
        JSONObject jsonObject = new JSONObject();
        long timestamp = System.currentTimeMillis();
        jsonObject.put("timestamp", timestamp + "");
        jsonObject.put("authorization", MD5Util.md5(timestamp + "AUTH_SECRET_PLACEHOLDER"));
        return jsonObject;
    }

    @Override
    protected void handleJSON(JSONObject js) {
        result = (js.optInt("success", 1) == 0);
    }

    public boolean isResult() {
        return result;
    }
}
