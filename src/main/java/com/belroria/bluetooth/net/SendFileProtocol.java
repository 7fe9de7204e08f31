/*
 * Uploads a file to the watch/SendFile endpoint through the synchronous FinalHttp POST of
 * SyncPostBaseProtocol. Along with it go sn, id, seconds, datetime, the file's MD5 and a serialno
 * field extended with the logged-in user. The reply's success field sets result, and each
 * getHeaders() call signs a fresh timestamp.
 */
package com.belroria.bluetooth.net;

import com.belroria.bluetooth.util.MD5Util;
import com.belroria.entity.UserModel;

import java.io.File;

import org.json.JSONObject;

public class SendFileProtocol extends SyncPostBaseProtocol {
    private String sn = null;
    private String id = null;
    private String serialno = null;
    private String datetime = null;
    private String seconds = null;
    private boolean result;
    private File file;

    private boolean hasUser = false;
    public SendFileProtocol(String sn, String id, String serialno, String datetime, String seconds, File file ) {
        this.sn = sn;
        this.id = id;
        this.serialno = serialno;
        this.datetime = datetime;
        this.seconds = seconds;
        this.file = file;
    }

    public void setHasUser(boolean hasUser) {
        this.hasUser = hasUser;
    }

    @Override
    protected String getUrl() {
       return UrlInfo.getUrl("watch/SendFile");
    }

    @Override
    protected JSONObject getParams() throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn",sn);
        jsonObject.put("id",id);
        // serialno and UserModel.loginUser() are joined by a comma: serialno "A1" with login value
        // u gives "A1,u", and a null serialno gives "null,u".
        jsonObject.put("serialno", serialno + "," + UserModel.loginUser());
        jsonObject.put("seconds",seconds);
        jsonObject.put("datetime",datetime);
        // Sent as a file part because execute() maps File values to files. The MD5 below is
        // recomputed every time getParams() runs.
        jsonObject.put("file", file);
        jsonObject.put("md5", MD5Util.getFileMD5(file));
        return jsonObject;
    }

    @Override
    protected JSONObject getHeaders() throws Exception {
        JSONObject jsonObject = new JSONObject();
        long ts = System.currentTimeMillis();
        jsonObject.put("timestamp", "" + ts);
        // authorization is the MD5 of this same ts followed by a fixed string.
        String sig = ts +"YOUR_SIGN_SECRET";
         jsonObject.put("authorization",MD5Util.md5(sig) );
        return jsonObject;
    }

    @Override
    protected void handleFailure(Throwable t, int errorNo, String strMsg) {

    }

    @Override
    protected Object handleJSON(JSONObject js) throws Exception {
        // A missing "success" key defaults to 1 and gives false; only 0 gives true.
        int errorCode = js.optInt("success", 1);
        result = errorCode == 0 ? true : false;
        return null;
    }

    public boolean isResult() {
        return result;
    }
}
