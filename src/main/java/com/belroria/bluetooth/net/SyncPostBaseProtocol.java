/*
 * Runs a blocking FinalHttp POST built from the subclass's getParams() and getHeaders(), can cache
 * the raw reply, and turns it into responseCode, responseMsg and a subclass result passed to the
 * CallBack. The execute(...) overloads store the cache flag, token handler and callback, clear the
 * cancel flag and then call execute(), which works on the calling thread. handleResult() always
 * ends in onSuccess, even after a parse error, while exceptions raised earlier go to
 * handleFailure(). handlerBufferData() replays a cached reply the same way and lets the callback
 * decide whether to skip the network.
 */
package com.belroria.bluetooth.net;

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

/**
 * 支持缓存数据的基于FinalHttp的同步POST请求基类，子类实现getUrl、getParams和getHeaders。
 */
public abstract class SyncPostBaseProtocol  extends BaseUProtocol{
    boolean isCancel = false;
    boolean isBufferData = false;
    HttpHandler httpHandler;
    Handler tokenHandler;
    public String TAG = SyncPostBaseProtocol.class.getSimpleName();

    public void execute(BaseUProtocol.CallBack callback ) {
        execute(false,null, callback);
    }

    public void execute(boolean isCache, BaseUProtocol.CallBack callback ) {
        execute(isCache,null, callback);
    }
    public void execute(boolean isCache, Handler tokenHandler, BaseUProtocol.CallBack callback ) {
        // Clearing isCancel here means a cancel() made before this call does not stop it; only a
        // later no-argument execute() sees the flag.
        isBufferData = isCache;
        this.tokenHandler = tokenHandler;
        myCallback = callback;
        isCancel = false;
        execute();

    }
    public void execute() {
        try {
            if (!isCancel) {
                String url = getUrl();
                AjaxParams param = new AjaxParams();
                // A null from getParams() throws at toString(), and the exception goes to
                // handleFailure().
                JSONObject jsonObject = getParams();
                LogUtil.d(TAG, "jsonObject: "+ jsonObject.toString());
                Iterator<String> strs = jsonObject.keys();
                while (strs.hasNext()) {
                    String key = strs.next();
                    Object obj = jsonObject.opt(key);
                    // Only String and File values become form parts. Numbers, booleans, nested
                    // objects and keys put with null are dropped, so {"n":5} sends no n field.
                    if (obj instanceof String) {
                        param.put(key, (String) obj);
                    }
                    if (obj instanceof File) {
                        param.put(key, (File) obj);
                    }
                }

                // A fresh client per request, so these headers apply only to this request.
                FinalHttp finalHttp = getFinalHttp();
                JSONObject headers = getHeaders();
                com.torvalio.util.LogUtil.d(TAG, "headers: "+ headers.toString());
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    String value = headers.optString(key);
                    finalHttp.addHeader(key, value);
                }
                // postSync() blocks until a reply or an error; an exception from it goes to
                // handleFailure().
                Object objects = finalHttp.postSync(url,param);
                LogUtil.d(TAG, "objects: ");
                // An empty reply reports onFailure with code -1 and returns without calling
                // handleResult().
                if (CheckUtil.isEmpty(objects)) {
                    if (myCallback != null)
                    myCallback.onFailure(new Throwable(),-1, "返回的数据有误");
                    return;
                }
                String result = objects.toString();

                // A non-empty reply object whose text is empty ends here with no callback at all.
                if (!CheckUtil.isEmpty(result)) {
                    // getNetUrl() calls getUrl() and getParams() again, so the parameters are
                    // rebuilt just for this log line.
                    LogUtil.d(TAG, "获取数据成功，访问地址" + getNetUrl() + " ----> 返回结果" + result);

                    if (isBufferData) {
                        // The cache key is the URL plus the encoded parameters, so the same
                        // parameters reuse one entry.
                        CacheUtil.saveString(getNetUrl(), result);
                    }
                    handleResult(objects.toString());

                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Action failed: " + e.getMessage(), e);
            // The exception's hashCode() is passed as errorNo, so the number changes with every
            // failure. The subclasses shown leave handleFailure() empty, so they do not tell the
            // callback.
            handleFailure(e, e.hashCode(), e.getMessage());
        }
    }
    /**
     * Builds the base URL plus "?request=" and the URL-encoded parameter JSON; for example,
     * {"a":"b"} gives url?request=%7B%22a%22%3A%22b%22%7D. Parameter JSON of two characters or
     * fewer, such as {}, adds nothing. On an exception, whatever was appended so far is returned.
     */
    private String getNetUrl()
    {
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
     * httpHandler is never assigned in this class, so cancel() only sets the flag that execute()
     * checks before it starts.
     */
    public void cancel() {
        LogUtil.d(TAG, "取消 url: " + getUrl() + "的接口");
        isCancel = true;
        if (httpHandler != null) {
            httpHandler.cancel(true);
        }
    }

    public String fixString(String result) {
        if (result.startsWith("\"")) {
            result = result.substring(1);
        }
        if (result.endsWith("\"")) {
            result = result.substring(0, result.length() - 1);
        }
        result = result.replaceAll("\\\\","");
        return result;
    }

     public void handleResult(String responseString) {
        Object object = null;
        try {
            // A reply that starts with a quote is unwrapped, and its backslashes removed, before
            // parsing.
            JSONObject js = new JSONObject(responseString.startsWith("\"") ? fixString(responseString) : responseString);
            Iterator<String> iterator = js.keys();
            // handleJSON(js) runs once for each key other than responseCode and responseMsg, and
            // the last call's return value is kept. With keys responseCode, responseMsg and
            // success it runs once; with no other keys object stays null.
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals(RESPONSE_CODE)) {
                    // A missing or non-numeric value becomes -1, which isSuccess() treats as
                    // failure.
                    responseCode = js.optInt(key, -1);
                } else if (key.equals(RESPONSE_MSG)) {
                    responseMsg = js.optString(key);
                } else {
                    object = handleJSON(js);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        finally {
            // In finally, so onSuccess fires even when parsing failed. isSuccess() then reflects
            // whatever responseCode holds, including the default 0, which counts as success.
            if (myCallback != null)
            myCallback.onSuccess( this.isSuccess(),this.getResponseMsg(),object);
        }

    }

    public boolean handlerBufferData(String string) {


        boolean result = false;
        // Empty cached data with a callback reports null and returns false. Empty data without a
        // callback falls to the parse below, which throws, and the method also returns false.
        if (CheckUtil.isEmpty(string) && myCallback != null) {
            myCallback.onUseBufferDataAndCancelNetwork(null);

        } else {
            Object object = null;
            try {
            JSONObject js = new JSONObject(string);
            Iterator<String> iterator = js.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals(RESPONSE_CODE)) {
                    responseCode = js.optInt(key, -1);
                } else if (key.equals(RESPONSE_MSG)) {
                    responseMsg = js.optString(key);
                } else {
                    object = handleJSON(js);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The if-else below is the whole body of this null check. Without a callback the
            // result stays false.
            if (myCallback != null)
                if (this.isSuccess()) {
                    // Only a successful reply offers the parsed object; the callback's answer
                    // decides the return value.
                    result = myCallback.onUseBufferDataAndCancelNetwork(object);
                } else {
                    result = myCallback.onUseBufferDataAndCancelNetwork(null);
                }
            }
        }
        return result;
    }

}
