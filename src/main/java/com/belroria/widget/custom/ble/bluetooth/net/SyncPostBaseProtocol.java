/*
 * Runs a form POST synchronously on the calling thread and feeds the reply to its subclass.
 * execute asks the subclass for the URL, a JSON object of parameters and a JSON object of headers,
 * and turns them into form fields, file parts and HTTP headers. It posts them with postSync,
 * optionally caches the raw reply under a key built from the URL and parameters, and passes the
 * reply to handleResult. handleResult and handlerBufferData parse a reply, store responseCode and
 * responseMsg, delegate the remaining keys to handleJSON and report through the callback. Because
 * the call blocks, it belongs off the UI thread.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import android.os.Handler;

import com.belroria.bluetooth.util.CacheUtil;
import com.torvalio.util.CheckUtil;
import com.torvalio.util.LogUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.Iterator;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

import org.json.JSONObject;

public abstract class SyncPostBaseProtocol extends BaseUProtocol {
    public String TAG = SyncPostBaseProtocol.class.getSimpleName();
    HttpHandler httpHandler;
    Handler tokenHandler;
    boolean isCancel = false;
    boolean isBufferData = false;

    public void execute(CallBack myCallback) {
        execute(false, null, myCallback);
    }

    public void execute(boolean isBufferData, CallBack myCallback) {
        execute(isBufferData, null, myCallback);
    }

    public void execute(boolean isBufferData, Handler tokenHandler,
                        CallBack myCallback) {
        this.isBufferData = isBufferData;
        this.tokenHandler = tokenHandler;
        this.myCallback = myCallback;
        // The overloads reset isCancel, so a cancel made before calling one of them is lost. The
        // no-argument execute keeps the flag as it is.
        isCancel = false;
        execute();
    }

    @Override
    public void execute() {
        try {
            // Cancellation is checked only here, before the request is built. A cancel that
            // arrives during postSync does not stop this method.
            if (!isCancel) {
                String url = getUrl();
                AjaxParams params = new AjaxParams();
                JSONObject jsonObject = getParams();
                LogUtil.d(TAG, "jsonObject: " + jsonObject.toString());
                Iterator<String> stringIterator = jsonObject.keys();
                while (stringIterator.hasNext()) {
                    String key = stringIterator.next();
                    Object object = jsonObject.opt(key);
                    // Only String and File values become request parameters. Numbers, booleans and
                    // nested objects are skipped without notice.
                    if (object instanceof String) {
                        params.put(key, ((String) object));
                    }
                    if (object instanceof File) {
                        params.put(key, ((File) object));
                    }
                }
                FinalHttp finalHttp = getFinalHttp();
                JSONObject headers = getHeaders();
                // only header names are logged, values carry the authorization
                LogUtil.d(TAG, "headers: " + headers.names());
                Iterator<String> headerIterator = headers.keys();
                while (headerIterator.hasNext()) {
                    String key = headerIterator.next();
                    String value = headers.optString(key);
                    finalHttp.addHeader(key, value);
                }
                Object object = finalHttp.postSync(url, params);
                LogUtil.d(TAG, "objects: ");
                // An empty reply is reported to the callback as a failure with code -1 and a fixed
                // message, and handleResult is not called.
                if (CheckUtil.isEmpty(object)) {
                    if (myCallback != null)
                        myCallback.onFailure(new Throwable(), -1, "返回的数据有误");
                    return;
                }

                String resultData = object.toString();
                if (!CheckUtil.isEmpty(resultData)) {
                    LogUtil.d(TAG, "获取数据成功，访问地址" + getNetUrl() + " ----> 返回结果" + resultData);
                    if (isBufferData) {
                        // The cache key comes from getNetUrl, which calls getParams again.
                        // Subclasses that hash a file in getParams therefore repeat that work
                        // here.
                        CacheUtil.saveString(getNetUrl(), resultData);
                    }
                    handleResult(object.toString());
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Action failed: " + e.getMessage(), e);
            // Any exception, including one from getParams or getHeaders, goes to the subclass's
            // handleFailure with the exception's hash code as the error number. This class does
            // not call the callback on this path.
            handleFailure(e, e.hashCode(), e.getMessage());
        }
    }

    /**
     * Builds the cache key as the URL plus ?request= and the URL-encoded JSON of the parameters.
     * For an empty object "{}", which has length 2, only the bare URL is returned. Errors are
     * printed, and whatever was appended so far is returned.
     */
    private String getNetUrl() {
        StringBuffer sb = new StringBuffer();
        try {
            String baseurl = getUrl();
            sb.append(baseurl);
            JSONObject params = getParams();
            String baseparams = params.toString();
            if (!CheckUtil.isEmpty(baseparams) && baseparams.length() > 2) {
                String myparams = URLEncoder.encode(baseparams, "UTF-8");
                sb.append("?request=").append(myparams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    protected abstract String getUrl();

    protected abstract JSONObject getParams() throws Exception;

    protected abstract JSONObject getHeaders() throws Exception;

    /**
     * Sets the flag that execute reads, and cancels httpHandler if one is set.
     */
    public void cancel() {
        LogUtil.d(TAG, "取消 url: " + getUrl() + "的接口");
        isCancel = true;
        if (httpHandler != null) {
            httpHandler.cancel(true);
        }
    }

    /**
     * Strips one leading and one trailing double quote and removes every backslash. For example, a
     * reply of {\"a\":1} wrapped in quotes becomes {"a":1}.
     */
    public String fixString(final String result) {
        String temp = result;
        if (temp.startsWith("\"")) {
            temp = temp.substring(1);
        }

        if (temp.endsWith("\"")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        temp = temp.replaceAll("\\\\", "");
        return temp;
    }


    @Override
    public void handleResult(String result) {
        Object o = null;
        try {
            // A reply that arrives as a quoted JSON string is unwrapped with fixString before
            // parsing.
            JSONObject jsonObject = new JSONObject(result.startsWith("\"") ? fixString(result) : result);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String name = it.next();
                if (name.equals("responseCode")) {
                    responseCode = jsonObject.optInt("responseCode", -1);
                    continue;
                }
                if (name.equals("responseMsg")) {
                    responseMsg = jsonObject.optString(name);
                    continue;
                }
                // handleJSON receives the whole object and runs once for every key that is not
                // responseCode or responseMsg. So o holds the value from the last such call, and
                // it stays null if there is no such key.
                o = handleJSON(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The callback runs in finally, so onSuccess is reported even when parsing failed. The
            // caller has to check isSuccess and handle a possibly null payload.
            if (myCallback != null) {
                myCallback.onSuccess(isSuccess(), getResponseMsg(), o);
            }
        }
    }

    /**
     * Replays a cached reply: it parses the reply without fixString and passes the parsed payload
     * to onUseBufferDataAndCancelNetwork only when isSuccess holds, passing null otherwise. It
     * returns the callback's answer, and returns false when there is no callback or the cache
     * entry is empty.
     */
    public boolean handlerBufferData(String result) {
        boolean ret = false;
        if (CheckUtil.isEmpty(result)) {
            if (myCallback != null) {
                myCallback.onUseBufferDataAndCancelNetwork(null);
            }
            return false;
        }
        Object o = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String name = it.next();
                if (name.equals("responseCode")) {
                    responseCode = jsonObject.optInt("responseCode", -1);
                    continue;
                }

                if (name.equals("responseMsg")) {
                    responseMsg = jsonObject.optString(name);
                    continue;
                }
                o = handleJSON(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (myCallback != null) {
                if (isSuccess()) {
                    ret = myCallback.onUseBufferDataAndCancelNetwork(o);
                } else {
                    ret = myCallback.onUseBufferDataAndCancelNetwork(null);
                }
            }

        }
        return ret;
    }
}
