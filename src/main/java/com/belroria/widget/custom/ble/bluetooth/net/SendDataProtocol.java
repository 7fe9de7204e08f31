/*
 * Uploads one file, together with its sn, no, id and datetime, to the spo2H SendData endpoint. It
 * relies on the synchronous POST base class, which calls getUrl, getParams and getHeaders, sends
 * the request and hands the parsed reply to handleJSON. The file's MD5 is sent alongside the file.
 * isResult is meaningful only after execute has returned.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import com.belroria.bluetooth.util.MD5Util;

import java.io.File;

import org.json.JSONObject;

public class SendDataProtocol extends SyncPostBaseProtocol {
    private String datetime;
    private File file;
    private String sn;
    private String no;
    private String id;

    private boolean result;

    public SendDataProtocol(String sn, String no, String id, String datetime,
                            File file) {
        this.sn = sn;
        this.no = no;
        this.id = id;
        this.datetime = datetime;
        this.file = file;
    }

    @Override
    protected String getUrl() {
        return UrlInfo.getUrl(UrlInfo.URL_SEND_DATA);
    }

    @Override
    protected JSONObject getParams() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", sn);
        jsonObject.put("no", no);
        jsonObject.put("id", id);
        jsonObject.put("datetime", datetime);
        // The File object is put into the JSON as is. The base class forwards File values as file
        // parts and String values as form fields, and drops any other value type.
        jsonObject.put("file", file);
        jsonObject.put("md5", MD5Util.getFileMD5(file));
        return jsonObject;
    }

    @Override
    protected JSONObject getHeaders() throws Exception {
        JSONObject jsonObject = new JSONObject();
        long timestamp = System.currentTimeMillis();
        jsonObject.put("timestamp", timestamp + "");
        // The authorization header is the MD5 of the millisecond timestamp followed by a fixed
        // string, so both headers come from the same timestamp and change on every call.
        jsonObject.put("authorization", MD5Util.md5(timestamp + "AUTH_SECRET_PLACEHOLDER"));
        return jsonObject;
    }

    @Override
    protected Object handleJSON(JSONObject js) throws Exception {
        // A reply counts as success only when success is 0. A missing success key defaults to 1
        // and yields false.
        result = (js.optInt("success", 1) == 0);
        return null;
    }

    @Override
    protected void handleFailure(Throwable t, int errorNo, String strMsg) {
    }

    public boolean isResult() {
        return result;
    }
}
