/*
 * Shared base for protocols sent through the FinalHttp client. It holds the server's responseCode
 * and responseMsg and the CallBack that a subclass reports to. Subclasses send in execute(), parse
 * the reply in handleResult() and handleJSON(), and route exceptions to handleFailure(). The
 * static helpers build a client with UTF-8, no cookie store, two retries, a timeout of 1 800 000
 * and a fixed user agent.
 */
package com.belroria.bluetooth.net;

import net.tsz.afinal.FinalHttp;

import org.json.JSONObject;

/**
 * 基于FinalHttp实现的协议请求基类。
 */
public abstract class BaseUProtocol {


    public static final int DEFAULT_CODE = -1;
    protected int responseCode;
    protected String responseMsg;
    public static FinalHttp finalHttp;
    public static final String RESPONSE_CODE = "responseCode";
    public static final String RESPONSE_MSG = "responseMsg";

    /**
     * Both 0 and 1 count as success. The int field starts at 0, so this is true before any reply
     * has set it.
     */
    public boolean isSuccess() {
        return (responseCode == 0 || responseCode == 1);
    }

    protected abstract void execute();


    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }


    protected abstract void handleResult(String response);

    /**
     * Returns a fresh client on every call rather than the static finalHttp, so headers a request
     * adds stay on that request's client.
     */
    public static FinalHttp getFinalHttp() {
        return  createNewFinalHttp();
    }
    /**
     * Always builds a new client, because the null check directly follows the assignment of null.
     */
    public static void initFinalHttp() {
        finalHttp = null;
        if (finalHttp == null) {
            finalHttp = new FinalHttp();
            finalHttp.addHeader("Accept-Charset","UTF-8");
            finalHttp.configCharset("UTF-8");
            finalHttp.configCookieStore(null);

            finalHttp.configRequestExecutionRetryCount(2);
            finalHttp.configTimeout(30*60*1000);
            finalHttp.configUserAgent("Mozilla/5.0");

        }
    }
    public static FinalHttp createNewFinalHttp() {

        FinalHttp fh = new FinalHttp();

        fh.addHeader("Accept-Charset","UTF-8");
        fh.configCharset("UTF-8");
        fh.configCookieStore(null);
        fh.configRequestExecutionRetryCount(2);
        fh.configTimeout(30*60*1000);
        fh.configUserAgent("Mozilla/5.0");
        return  fh;

    }

    protected abstract Object handleJSON(JSONObject jsonObject) throws Exception;

    /**
     * The boolean from onUseBufferDataAndCancelNetwork becomes the return value of
     * handlerBufferData() in SyncPostBaseProtocol.
     */
    public interface CallBack {
        void onSuccess(boolean isSuccess, String msg, Object object);

        void onFailure(Throwable t, int errorNo, String strMsg);
        public void onStart();
        public boolean onUseBufferDataAndCancelNetwork(Object object);
    }

    protected abstract void handleFailure(Throwable t, int errorNo, String strMsg);

    public CallBack myCallback;



}
