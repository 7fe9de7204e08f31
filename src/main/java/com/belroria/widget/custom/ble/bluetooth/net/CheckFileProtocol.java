/*
 * Builds a check request for one watch file. It sends sn, id, serialno and datetime to the
 * watch/CheckFile endpoint with timestamp-signed headers, then records whether the reply's success
 * field is 0.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import com.belroria.bluetooth.util.MD5Util;

import org.json.JSONObject;

public class CheckFileProtocol extends SyncPostBaseProtocol {

    private String sn ;
    private String id ;
    private String serialno;
    private String datetime ;
    private boolean result;

    public CheckFileProtocol(final String sn, final String id ,final String serialno , final String datetime)
    {
        this.sn = sn ;
        this.id = id ;
        this.serialno = serialno;
        this.datetime = datetime ;
    }

    @Override
    protected String getUrl() {
        return UrlInfo.getUrl("watch/CheckFile");
    }

    @Override
    protected JSONObject getParams() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn",sn);
        jsonObject.put("id",id);
        jsonObject.put("serialno",serialno);
        jsonObject.put("datetime",datetime);
        return jsonObject;
    }

    @Override
    protected JSONObject getHeaders() throws Exception {
        JSONObject jsonObject = new JSONObject();
        long nowTime =System.currentTimeMillis();
        jsonObject.put("timestamp",  nowTime+"");
        // The authorization value is the MD5 of the same timestamp text followed by a fixed app
        // string, so both headers must come from one nowTime.
        jsonObject.put("authorization",  MD5Util.md5(nowTime+ "APP_SECRET_PLACEHOLDER"));
        return jsonObject;
    }

    @Override
    protected Object handleJSON(JSONObject js) throws Exception {
        // A missing success key defaults to 1, so only an explicit 0 makes result true.
        int status = js.optInt("success",1);
        result = status == 0 ;
        return null;
    }

    public boolean isResult(){
        return result;
    }

    @Override
    protected void handleFailure(Throwable t, int errorNo, String strMsg) {

    }


}
