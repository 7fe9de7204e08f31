/*
 * Posts sn, id, serialno and datetime as form fields to the watch/CheckFile endpoint through the
 * synchronous FinalHttp POST of SyncPostBaseProtocol. It then stores in result whether the reply's
 * success field was 0. Each getHeaders() call signs a fresh timestamp.
 */
package com.belroria.bluetooth.net;

import com.belroria.bluetooth.util.MD5Util;

import org.json.JSONObject;

public class CheckFileProtocol extends SyncPostBaseProtocol {

    private String sn = null;
    private String id = null;
    private String serialno = null;
    private String datetime = null;
    private boolean result;

    public CheckFileProtocol(String sn, String id, String serialno, String datetime) {
        this.sn = sn;
        this.id = id;
        this.serialno = serialno;
        this.datetime = datetime;
    }



    @Override
    protected String getUrl() {
        return UrlInfo.getUrl("watch/CheckFile");
    }

    @Override
    protected JSONObject getParams() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", sn);
        jsonObject.put("id", id);
        jsonObject.put("serialno",serialno);
        jsonObject.put("datetime", datetime);
        return jsonObject;
    }
    @Override
    protected JSONObject getHeaders() throws Exception {
        JSONObject jsonObject = new JSONObject();

        // authorization is the MD5 of this same millisecond value followed by a fixed string, so
        // both headers must come from one ts.
        long ts = System.currentTimeMillis();
        jsonObject.put("timestamp", ""+ts);
        String sign = ts +"YOUR_SIGN_SECRET";
        jsonObject.put("authorization", MD5Util.md5(sign));

        return jsonObject;
    }
    @Override
    protected Object handleJSON(JSONObject js) throws Exception {
        // A reply without "success" defaults to 1 and gives false; only 0 sets result to true.
        int errorCode = js.optInt("success", 1);
        result = errorCode == 0 ? true : false;

        return null;
    }

    /**
     * Stays false until a reply has been handled.
     */
    public boolean isResult() {
        return result;
    }

    @Override
    protected void handleFailure(Throwable t, int errorNo, String strMsg) {

    }
}
