/*
 * Performs a request through the loopj SyncHttpClient, which completes on the calling thread, and
 * passes a JSON reply to handleJSON(). As in the other base classes, subclasses supply the URL,
 * body and headers. A null result from getParams() turns execute() into a GET with no body;
 * otherwise each parameter is copied as a string into a JSON-streamed POST. The response handlers
 * only record httpStatus and log failures, and errorCode stays -1 unless handleJSON() sets it. Any
 * exception is logged, and execute() then returns null.
 */
package com.belroria.bluetooth.net;

import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.Iterator;

import net.tsz.afinal.http.HttpHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于AsynHttpClient的请求协议。
 */
public abstract class BaseProtocol {


    public String TAG = BaseProtocol.class.getSimpleName();

    protected static final int SO_TIMEOUT = 30 * 1000;
    protected static final int CONN_TIMEOUT = 5 * 1000;
    boolean isCancel = false;
    boolean isBufferData = false;
    public static int DEAFULTE_CODE = -1;
    public int errorCode = DEAFULTE_CODE;
    public int httpStatus = 0;

    public boolean isSuccess() {
        return errorCode == 0;
    }


    HttpHandler httpHandler;
    Handler tokenHandler;

    protected abstract String getUrl();

    protected abstract JSONObject getParams() throws Exception;

    protected abstract JSONObject getHeaders() throws Exception;


    /**
     * Returns the RequestHandle from post(). It returns null on the GET path even when that
     * request succeeds, and after any caught exception, so a null result alone does not mean
     * failure.
     */
    public RequestHandle execute() {
        try {
            JSONObject params = null;
            try {
                params = getParams();
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "getParams error!");
                throw e;
            }
            // A new client is made for every call, so the headers added below never carry over to
            // another request.
            SyncHttpClient httpClient = new SyncHttpClient();
            httpClient.setConnectTimeout(BaseProtocol.CONN_TIMEOUT);
            httpClient.setTimeout(BaseProtocol.SO_TIMEOUT);
            // A null from getHeaders() throws at keys(); the outer catch logs it and no request is
            // sent.
            JSONObject headers = getHeaders();
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String value = headers.optString(key);
                httpClient.addHeader(key, value);
            }
            if (params == null) {
                httpClient.get(null, getUrl(), null, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        httpStatus = statusCode;
                        try {
                            handleJSON(response);
                        } catch (Exception e) {
                            // this.getClass() here is the anonymous handler's class, so the log
                            // tag is not the protocol's own name.
                            Log.e(this.getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                        httpStatus = statusCode;
                        Log.e(this.getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
                    }
                });
                return null;
            }

            RequestParams param = new RequestParams();
            // With the JSON streamer the parameters go out as a JSON object body rather than as
            // form fields.
            param.setUseJsonStreamer(true);

            try {
                Iterator<String> paramKeys =  params.keys();

                Log.d(TAG, "JSON data:");
                while(paramKeys.hasNext()) {
                    String key = paramKeys.next();
                    Log.d(TAG,"  " + key + ": " + params.get(key));
                    // Each value is sent as its toString() text, so 5 becomes "5" and a nested
                    // object becomes its JSON text as a string.
                    param.put(key, params.get(key).toString());
                }
            } catch (JSONException e1) {
                // A failing get() stops the copying, but the POST still goes out with the keys
                // copied so far.
                Log.w(TAG, "Unable to retrieve a JSON value", e1);
            }

            return   httpClient
                    .post(null, getUrl(), null, param, "application/json",
                            new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    httpStatus = statusCode;
                                    try {
                                        handleJSON(response);
                                    } catch (Exception e) {
                                        Log.e(this.getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    // This overload only logs; it does not update httpStatus, so
                                    // httpStatus keeps its earlier value.
                                    AsyncHttpClient.log.w("JsonHttpRH", responseString, throwable);
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                                    httpStatus = statusCode;
                                    Log.e(this.getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
                                }
                            });
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
        }

        return null;
    }


    protected abstract void handleJSON(JSONObject js);
}
