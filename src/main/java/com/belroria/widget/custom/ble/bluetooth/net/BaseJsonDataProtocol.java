/*
 * Template for blocking JSON POST calls, where subclasses supply the URL, the JSON body, the
 * headers and a handler for the reply. execute builds the body and posts it over
 * HttpURLConnection. It then reads a 200 response as text, unwraps a quoted and escaped payload
 * and hands the resulting JSONObject to handleJSON. Every failure is logged and swallowed, so
 * results surface only through httpStatus, errorCode and whatever handleJSON stores.
 */
package com.belroria.widget.custom.ble.bluetooth.net;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import net.tsz.afinal.http.HttpHandler;

import org.json.JSONObject;

/**
 * 新数据参数封装 所有通讯用该类
 */
public abstract class BaseJsonDataProtocol {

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
    // errorCode starts at DEAFULTE_CODE (-1), so this stays false until a subclass sets errorCode
    // to 0.
    return this.errorCode == 0;
  }

  public int errorCode = DEAFULTE_CODE;
  public int httpStatus = 0;

  public BaseJsonDataProtocol() {

  }

  public void execute() {
    String result = null;
    HttpURLConnection con = null;

    JSONObject param;
    try {
      // The params are built before any connection is opened. If this throws, execute returns with
      // nothing sent and httpStatus left unchanged.
      param = getParams();
    } catch (Exception e) {
      Log.e(getClass().getSimpleName(), "getParams error!");
      Log.e(getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
      return;
    }

    try {
      URL url = new URL(getUrl());
      con = (HttpURLConnection) url.openConnection();
      con.setConnectTimeout(CONN_TIMEOUT);
      con.setReadTimeout(SO_TIMEOUT);

      con.setDoInput(true);
      con.setDoOutput(true);
      //  DoOutput 设置是否向连接写入数据，写入数据一定要在它调用disconnect()方法之前
      //  设置连接的模式,POST或者GET 默认为get
      con.setRequestMethod("POST");
      con.setUseCaches(false);


      //标头
      JSONObject headers = getHeaders();
      Iterator<String> headerIterator = headers.keys();
      while (headerIterator.hasNext()) {
        String key = headerIterator.next();
        String hValue = headers.optString(key);
        con.setRequestProperty(key, hValue);
      }

      String jsonStr = param.toString();
      // getBytes uses the platform default charset, and Content-Length is set to the byte count,
      // not the character count.
      byte[] jsonData = jsonStr.getBytes();
      // 将请求内容的类型设置为“application/json”
      con.setRequestProperty("Content-Type", "application/json");
      con.setRequestProperty("Content-Length", String.valueOf(jsonData.length));
      OutputStream outputStream = con.getOutputStream();
      outputStream.write(jsonData);

      // Reading the response code completes the request. Any status other than 200 leaves result
      // null, so handleJSON is not called.
      httpStatus = con.getResponseCode();
      if (httpStatus == HttpURLConnection.HTTP_OK) {
        InputStream inptStream = con.getInputStream();
        //需要json类型
        result = dealResponseResult(inptStream);
        Log.d("=====zqc===http==", result);
      }
      Log.d("=====zqc===reback==", (result != null) + "");
      if (result!= null)
      {
        //服务器返回过转义符，所以这里要去掉
        JSONObject json = new JSONObject(result.startsWith("\"") ? fixString(result) : result);
        handleJSON(json);
      }
    } catch (Exception e) {
      Log.e(getClass().getSimpleName(), "Action failed: " + e.getMessage(), e);
    }
  }


  /**
   * Strips at most one leading and one trailing double quote, then removes every backslash,
   * including backslashes that were escaped inside values.
   */
  public String fixString(String Origins)
  {
    if(Origins.startsWith("\"")){
      Origins = Origins.substring(1);
    }
    if(Origins.endsWith("\"")){
      Origins = Origins.substring(0,Origins.length()-1);
    }


    return Origins.replaceAll("\\\\","");
  }

  // 处理服务器的响应结果
  public static String dealResponseResult(InputStream inputStream) {
    String resultData = null;      //存储处理结果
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
