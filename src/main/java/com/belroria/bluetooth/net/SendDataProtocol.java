/*
 * Uploads a file with sn, no, id, datetime and the file's MD5 to the spo2H/SendData endpoint
 * through the synchronous FinalHttp POST of SyncPostBaseProtocol. It then stores in result whether
 * the reply's success field was 0. Headers carry a fresh timestamp and its MD5 signature.
 */
package com.belroria.bluetooth.net;

import com.belroria.bluetooth.util.MD5Util;

import java.io.File;

import org.json.JSONObject;

public class SendDataProtocol extends SyncPostBaseProtocol {
    private String sn = null;
    private String no = null;

    private String datetime = null;

    private boolean result;
    private String id = null;
    private File file;
    public SendDataProtocol(String sn, String no, String id, String datetime, File file) {
        this.sn  = sn;
        this.no = no;
        this.id = id;
        this.datetime = datetime;
        this.file = file;
    }
    @Override
    protected String getUrl() {
        return UrlInfo.getUrl("spo2H/SendData");
    }

    @Override
    protected JSONObject getParams() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn",sn);
        jsonObject.put("no",no);
        jsonObject.put("id",id);
        jsonObject.put("datetime",datetime);
        // The File is stored as is. SyncPostBaseProtocol.execute() sends File values as file parts
        // and String values as text fields, and drops any other type.
        jsonObject.put("file",file);
        // getParams() runs in execute() and again in getNetUrl() for logging and caching, so the
        // file is hashed more than once per request.
        jsonObject.put("md5", MD5Util.getFileMD5(file));
        return jsonObject;
    }

    @Override
    protected JSONObject getHeaders() throws Exception {
        JSONObject jsonObject = new JSONObject();
        long ts = System.currentTimeMillis();
        jsonObject.put("timestamp",ts + "");
        // The signature covers the same ts that is sent as the timestamp header.
        String sig = ts +"YOUR_SIGN_SECRET";
        jsonObject.put("authorization", MD5Util.md5(sig));
        return jsonObject;
    }



    @Override
    protected Object handleJSON(JSONObject js) throws Exception {
        // A missing "success" key defaults to 1, so only an explicit 0 sets result to true.
        int errorCode = js.optInt("success", 1);
        result = errorCode == 0 ? true : false;
        return null;
    }

    public boolean isResult() {
        return result;
    }

    @Override
    protected void handleFailure(Throwable t, int errorNo, String strMsg) {

    }

}
