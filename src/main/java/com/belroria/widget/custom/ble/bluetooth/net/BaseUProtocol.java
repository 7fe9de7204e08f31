/*
 * Base for request classes built on afinal's FinalHttp. It holds the parsed responseCode and
 * responseMsg, provides factory methods for configured FinalHttp clients, and defines a CallBack
 * contract for reporting start, success and failure. Subclasses implement execute, handleJSON,
 * handleResult and handleFailure.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import net.tsz.afinal.FinalHttp;

import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * 新数据参数封装 所有通讯用该类
 */
public abstract class BaseUProtocol {

    public static final String RESPONSE_CODE = "responseCode";
    public static final String RESPONSE_MSG = "responseMsg";
    public static final int DEFAULT_CODE = -1;
    /**
     * Shared static client that initFinalHttp assigns and that getFinalHttp does not read.
     */
    public static FinalHttp finalHttp = null;

    /**
     * As an int field it starts at 0, not DEFAULT_CODE, so isSuccess, which accepts 0 or 1,
     * reports true before any response sets it.
     */
    protected int responseCode;
    protected String responseMsg;
    public CallBack myCallback;

    public boolean isSuccess() {
        return this.responseCode == 0 || this.responseCode == 1;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public String getResponseMsg() {
        return this.responseMsg;
    }

    /**
     * Ignores the shared finalHttp and returns a newly configured client on every call.
     */
    public static FinalHttp getFinalHttp() {
        return createNewFinalHttp();
    }

    /**
     * 初始化创建FinalHttp
     */
    public static void initFinalHttp() {
        // Discarding the old instance first means each call builds and stores a fresh client.
        finalHttp = null;
        if (finalHttp == null) {
            finalHttp = new FinalHttp();
            finalHttp.addHeader("Accept-Charset", HTTP.UTF_8);
            finalHttp.configCharset(HTTP.UTF_8);
            finalHttp.configCookieStore(null);
            // The retry count is set to 2 and the timeout value is 1,800,000 (1000 * 30 * 60), the
            // same as in createNewFinalHttp.
            finalHttp.configRequestExecutionRetryCount(2);
            finalHttp.configTimeout(1000 * 30 * 60);
            finalHttp.configUserAgent("Mozilla/5.0"); // 设置UA

        }
    }

    /**
     * 每次重新new finalhttp
     * @return
     */
    public static FinalHttp createNewFinalHttp() {
        FinalHttp fh = new FinalHttp();
        fh.addHeader("Accept-Charset", HTTP.UTF_8);
        fh.configCharset(HTTP.UTF_8);
        fh.configCookieStore(null);
        fh.configRequestExecutionRetryCount(2);
        fh.configTimeout(1000 * 30 * 60);
        fh.configUserAgent("Mozilla/5.0"); // 设置UA
        return fh;
    }
    /**
     * 接口回调
     */
    public interface CallBack {
        /**
         * 由于在获取完bufferDB中的数据后,App不希望去执行网络操作,所以用CallBack做最后的决定<br>
         *
         * @return boolean true for not action again,<br>
         * false for continue ation
         */
        public boolean onUseBufferDataAndCancelNetwork(Object result);


        public void onStart();

        public void onSuccess(boolean successed, String resultCode, Object result);

        public void onFailure(Throwable t, int errorNo, String strMsg);

    }


    /**
     * 实际执行接口的方法
     */
    protected abstract void execute();

    /**
     * 接口处理失败的情况(默认实现)
     *
     * @param t
     * @param errorNo
     * @param strMsg
     */
    protected abstract void handleFailure(Throwable t, int errorNo,
                                          String strMsg);

    /**
     * Subclasses parse the reply here, and any exception propagates to their caller.
     */
    protected abstract Object handleJSON(JSONObject json) throws Exception;

    protected abstract void handleResult(String result);

}
