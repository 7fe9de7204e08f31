/*
 * Sends one JSON object as the raw body of a blocking HTTP POST and passes a JSON reply to the
 * subclass. execute() gets the body from getParams(), the target from getUrl() and extra headers
 * from getHeaders(), then writes the body and reads the status. Only when the status is 200 does
 * it read the whole reply through dealResponseResult(), unwrap it with fixString() if it is
 * quoted, and call handleJSON(). The status ends up in httpStatus, while errorCode keeps its -1
 * start unless a subclass sets it. Every failure is logged and swallowed, so callers learn the
 * outcome only from these fields.
 */
package com.belroria.bluetooth.net;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

import net.tsz.afinal.http.HttpHandler;

import org.json.JSONObject;

/**
 * 直接发送json的协议基类。
 */
public abstract class BaseJsonDataProtocol {
    public String TAG = BaseProtocol.class.getSimpleName();

    /**
     * Read timeout of 30 000 ms and connect timeout of 5 000 ms, both applied in execute().
     */
    protected static final int SO_TIMEOUT = 30 * 1000;
    protected static final int CONN_TIMEOUT = 5 * 1000;
    boolean isCancel = false;
    boolean isBufferData = false;
    public static int DEAFULTE_CODE = -1;
    public int errorCode = DEAFULTE_CODE;
    public int httpStatus = 0;
    /**
     * True only when errorCode is exactly 0, so with the -1 default this stays false until a
     * subclass sets errorCode.
     */
    public boolean isSuccess() {
        return errorCode == 0;
    }
    HttpHandler httpHandler;
    Handler tokenHandler;

    protected abstract String getUrl();
    protected abstract JSONObject getParams() throws Exception;
    protected abstract JSONObject getHeaders() throws Exception;
    protected abstract void handleJSON(JSONObject js);




    public void execute() {
        try {
            JSONObject params = null;
            try {
                params = getParams();
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "getParams error!");
                // Rethrown so that the outer catch logs it and no connection is opened.
                throw e;
            }

            URL localURL = new URL(getUrl());
            URLConnection connection = localURL.openConnection();
            // The cast assumes an http or https URL; any other scheme throws ClassCastException,
            // which the outer catch logs.
            HttpURLConnection httpURLConnection = (HttpURLConnection) connection;

            httpURLConnection.setConnectTimeout(CONN_TIMEOUT);
            httpURLConnection.setReadTimeout(SO_TIMEOUT);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);



            JSONObject headers = getHeaders();

            Iterator<String> keys = headers.keys();

            while (keys.hasNext())
            {
                String key = keys.next().toString();
                String value = headers.optString(key);

                httpURLConnection.setRequestProperty(key,value);
            }

            String requestStringEntity = params.toString();
            // Content-Length is the byte count, not the character count, so text that encodes to
            // several bytes per character still matches the written body.
            byte[] bypes = requestStringEntity.getBytes();
            httpURLConnection.setRequestProperty("Content-Type",
                    "application/json");
            httpURLConnection.setRequestProperty("Content-Length",
                    String.valueOf(bypes.length));

            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bypes);


            // getResponseCode() sends the request and waits for the status; any status other than
            // 200 leaves reback null, so handleJSON() is never called.
            httpStatus = httpURLConnection.getResponseCode();
            String reback = null;
            if (httpStatus == 200) {
                InputStream inptStream = httpURLConnection.getInputStream();
                reback = dealResponseResult(inptStream);
                Log.d("=====xyz===http==",reback);
            }
            Log.d("=====xyz===reback==",(reback != null) + "");

            if(reback != null){
                // A reply such as "{\"a\":1}", with outer quotes and escaped inner quotes, becomes
                // {"a":1} before parsing.
                JSONObject jsonObject = new JSONObject(reback.startsWith("\"") ? fixString(reback) : reback);
                handleJSON(jsonObject);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
        }
    }
    /**
     * Strips at most one leading and one trailing double quote, then removes every backslash in
     * the text, including those inside string values.
     */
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
    /**
     * Reads in 1024-byte chunks until read() returns -1 and decodes all bytes with the default
     * charset. An IOException part way through is printed and the bytes read so far are still
     * returned, so the result is never null.
     */
    public static String dealResponseResult(InputStream inputStream) {
        String resultData = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        resultData = new String(byteArrayOutputStream.toByteArray());
        return resultData;
    }
}
