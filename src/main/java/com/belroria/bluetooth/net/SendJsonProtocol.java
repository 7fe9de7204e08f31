/*
 * Posts a caller-supplied JSON string unchanged as the raw body to watch/SendJson through
 * BaseJsonDataProtocol. Its headers carry a signed timestamp and the logged-in user's id. A 200
 * reply then sets result from its success field.
 */
package com.belroria.bluetooth.net;

import com.belroria.bluetooth.util.MD5Util;
import com.belroria.entity.UserModel;

import org.json.JSONObject;

public class SendJsonProtocol extends BaseJsonDataProtocol {

    private boolean result;
    private String jsonStr = null;

    public SendJsonProtocol(String str) {
        this.jsonStr = str;

    }
    @Override
    protected String getUrl() {
        return UrlInfo.getUrl("watch/SendJson");
    }

    @Override
    protected JSONObject getParams() throws Exception {

        // An invalid jsonStr throws here; the base class logs "getParams error!" and sends
        // nothing.
        JSONObject jsonObject = new JSONObject(jsonStr);
        return jsonObject;
    }

    @Override
    protected JSONObject getHeaders() throws Exception {
        JSONObject jsonObject = new JSONObject();
        long ts = System.currentTimeMillis();
        jsonObject.put("timestamp", "" + ts);
        String sign = ts +"YOUR_SIGN_SECRET";
        jsonObject.put("authorization",MD5Util.md5(sign) );
        // The user id is sent as text, so the request carries it in a header, not in the body.
        jsonObject.put("userId",""+UserModel.loginUser());
        return jsonObject;
    }

    @Override
    protected void handleJSON(JSONObject js) {
        int errorCode = js.optInt("success", 1);
        // A missing "success" key defaults to 1, so only an explicit 0 makes isResult() true.
        result = errorCode == 0 ? true : false;
    }

    public boolean isResult() {
        return result;
    }


}
