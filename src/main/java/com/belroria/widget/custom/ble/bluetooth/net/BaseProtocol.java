/*
 * Uses the same subclass template as the JSON-body variant, but sends through loopj's
 * SyncHttpClient, whose callbacks run on the calling thread before the request call returns.
 * execute sends params as a JSON POST body when getParams yields an object and issues a GET
 * otherwise. A successful JSONObject reply goes to handleJSON, the status code is stored in
 * httpStatus, and errors are logged and swallowed.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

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

public abstract class BaseProtocol {

    public String TAG = BaseProtocol.class.getSimpleName();

    protected abstract String getUrl();

    protected abstract JSONObject getParams() throws Exception;

    protected abstract JSONObject getHeaders() throws Exception;

    protected abstract void handleJSON(JSONObject json);

    HttpHandler httpHandler;
    protected static final int CONN_TIMEOUT = 5000;
    protected static final int SO_TIMEOUT = 30000;
    // 缺省错误代码
    public static int DEAFULTE_CODE = -1;

    Handler tokenHandler;
    boolean isCancel = false;
    boolean isBufferData = false;

    /**
     * @return whether errorCode is 0
     */
    public boolean isSuccess() {
        return this.errorCode == 0;
    }

    public int errorCode = DEAFULTE_CODE;
    public int httpStatus = 0;

    public BaseProtocol() {

    }

    /**
     * Returns the RequestHandle only on the POST path. The GET path, a getParams failure and any
     * caught exception all return null.
     */
    public RequestHandle execute() {
        JSONObject param;
        try {
            param = getParams();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "getParams error!");
            Log.e(getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
            return null;
        }

        try {
            // A fresh client is made for each call, so headers added below never carry over into
            // another request.
            SyncHttpClient client = new SyncHttpClient();
            client.setConnectTimeout(CONN_TIMEOUT);
            client.setTimeout(SO_TIMEOUT);

            JSONObject headers = getHeaders();
            Iterator<String> headerIterator = headers.keys();
            while (headerIterator.hasNext()) {
                String key = headerIterator.next();
                String value = headers.optString(key);
                client.addHeader(key, value);
            }

            if (param != null) {
                RequestParams entity = new RequestParams();
                // With the JSON streamer enabled, the entries are written as a JSON object body
                // rather than as form fields.
                entity.setUseJsonStreamer(true);
                try {
                    Iterator<String> keys = param.keys();
                    Log.d(TAG, "JSON data:");

                    while (keys.hasNext()) {
                        String key = keys.next();
                        Log.d(TAG, "  " + key + ": " + param.get(key));
                        // Each value is stored through toString, so a nested object or a number
                        // reaches the server as a string, for example 5 becomes "5".
                        entity.put(key, param.get(key).toString());
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "Unable to retrieve a JSON value", e);
                }

                return client.post(null, getUrl(), null, entity, RequestParams.APPLICATION_JSON, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        httpStatus = statusCode;
                        try {
                            // Only a JSONObject reply reaches handleJSON, and a JSON array reply
                            // falls to the handler's default, which does not call it.
                            handleJSON(response);
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // httpStatus is updated on failure too, so after a failed call it can hold
                        // a status other than 200.
                        httpStatus = statusCode;
                        Log.e(getClass().getSimpleName(), "Action failed: " + throwable.getMessage(), throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                        // This overload handles a reply body that is not JSON. It only logs and
                        // leaves httpStatus unchanged.
                        AsyncHttpClient.log.w("JsonHttpRH", s, throwable);
                    }
                });

            } else {

                // The GET path lacks the text-body failure overload, so those failures get the
                // handler's default logging.
                client.get(null, getUrl(), null, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        httpStatus = statusCode;
                        try {
                            handleJSON(response);
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        httpStatus = statusCode;
                        Log.e(getClass().getSimpleName(), "Action failed: " + throwable.getMessage(), throwable);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
        }

        return null;
    }
}
