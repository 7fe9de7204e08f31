/*
 * Posts a zipped watch recording to the watch SendFile endpoint, with sn, id, serialno, seconds
 * and datetime. It follows the same getUrl, getParams, getHeaders and handleJSON sequence that the
 * synchronous base class drives. setHasUser has to be called before execute, because getParams
 * reads the flag while the request is built. handleJSON stores the outcome in result, which
 * isResult reads after execute returns.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import com.belroria.entity.UserModel;
import com.belroria.bluetooth.util.MD5Util;

import java.io.File;

import org.json.JSONObject;

public class SendFileProtocol extends SyncPostBaseProtocol {
    private String datetime;
    private File file;
    private String sn;
    private String id;
    private String serialno;
    private String seconds;
    /**
     * When false, getParams sends userId "0" instead of the logged-in user. The upload thread sets
     * it only for the last record of a batch.
     */
    private boolean hasUser=false;

    private boolean result;

    public void setHasUser(boolean hasUser) {
        this.hasUser = hasUser;
    }

    public SendFileProtocol(String sn, String id, String serialno, String datetime, String seconds, File file) {
        this.sn = sn;
        this.id = id;
        this.serialno = serialno;
        this.datetime = datetime;
        this.seconds = seconds;
        this.file = file;
    }

    @Override
    protected String getUrl() {
        return UrlInfo.getUrl(UrlInfo.URL_SEND_FILE);
    }

    @Override
    protected JSONObject getParams() throws Exception {
        JSONObject jsonObject = new JSONObject();
        // userId is converted to a String because the base class forwards only String and File
        // values. A numeric value would be left out of the request without notice.
        if(hasUser) {
            jsonObject.put("userId", String.valueOf(UserModel.loginUser()));
        }else{
            jsonObject.put("userId", "0");
        }
        jsonObject.put("sn", sn);
        jsonObject.put("id", id);
        jsonObject.put("serialno", serialno);
        jsonObject.put("seconds", seconds);
        jsonObject.put("datetime", datetime);
        jsonObject.put("file", file);
        jsonObject.put("md5", MD5Util.getFileMD5(file));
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
    protected Object handleJSON(JSONObject js) throws Exception {
        // success 0 means accepted. An absent success key defaults to 1, which means failure.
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
