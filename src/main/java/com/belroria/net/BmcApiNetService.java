/*
 * Declares the Retrofit endpoints for devices, check users, breath and oxygen records, watch
 * files, feedback, settings and push messages. A Retrofit instance turns the interface into an
 * implementation, and that implementation resolves each relative path against its base URL. Every
 * method returns an RxJava Observable of a Retrofit Response wrapping HttpResult, so subscribers
 * can read the HTTP status and headers as well as the parsed envelope. No request is sent until
 * the Observable is subscribed to, and the interface keeps no state shared between calls.
 */
package com.belroria.net;

import com.belroria.entity.BreathModel;
import com.belroria.net.bmc.data.BreathGetList;
import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.FeedBack;
import com.belroria.net.bmc.data.FeedBackList;
import com.belroria.net.bmc.data.HuXiJiaRecordList;
import com.belroria.net.bmc.data.Report;
import com.belroria.net.bmc.data.Settings;
import com.belroria.net.bmc.data.WatchScanJson;
import com.belroria.net.bmc.data.WatchUploaFilesList;
import com.belroria.net.http.HttpResult;
import com.belroria.net.oxy.data.OxyGenDeviceBack;
import com.belroria.net.oxy.data.OxyGenReport;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

public interface BmcApiNetService {

  /**设备列表 devices
   */
  @GET("api/device")
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  Observable<Response<HttpResult<List<Device>>>> getDeviceList();

  /**蓝牙设备
   */
  @GET("api/device/{sn}")
  Observable<Response<HttpResult<Device>>> getDevice(@Path("sn") String sn);

  /**删除设备 devices
   */
  @DELETE("api/device/{id}")
  Observable<Response<HttpResult>> deleteDevice(@Path("id") long id);

  /**绑定设备（传参）
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("api/device")
  Observable<Response<HttpResult<Device>>> bindDevice(@Body RequestBody body);


  /**历史记录 huxijia report
   */
  @GET("api/huxijia/report?")
  Observable<Response<HttpResult<List<Report>>>> getReportList(@Query("checkUserId") long checkUserId,
                                                    @Query("startDate") String startDate,
                                                    @Query("endDate") String endDate);

  /**查询呼吸记录列表
   */
  @GET("api/oxygen?")
  Observable<Response<HttpResult<BreathGetList>>> getBreathList(@Query("page") int page,
                                                                @Query("size") int size);

  /**删除呼吸报告
   * @param HuXijiald 报告id
   */
  @DELETE("api/oxygen/{id}")
  Observable<Response<HttpResult>> breathDelete(@Path("id") long HuXijiald);

  /**上传呼吸记录
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("api/oxygen")
  Observable<Response<HttpResult<BreathModel>>> breathUpload(@Body RequestBody body);

  /**archives
   */
  @GET("api/device/archives")
  Observable<Response<HttpResult<List<Device>>>> getArchives();

  /**
   * 获取呼吸家记录列表
   */

  @GET("api/huxijia?")
  Observable<Response<HttpResult<HuXiJiaRecordList>>> getHuxijiaList(@Query("sn") String serial,
                                                               @Query("checkUserId") long checkUserId,
                                                               @Query("page") int page,
                                                               @Query("size") int size);


  /**检测用户列表 checkUser
   */
  @GET("api/device/checkUser")
  Observable<Response<HttpResult<List<CheckUser>>>> getCheckUserList();

  /**获取手表上传文件列表
   */
  @GET("api/watch/upfiles")
  Observable<Response<HttpResult<WatchUploaFilesList>>> getWatchList(@Query("page") String page,
                                                                     @Query("size") String size);

  /**通过文件id下载文件
   */
  @Streaming
  @GET("watch/user/reportFile/{id}")
  Observable<Response<HttpResult<ResponseBody>>> downloadWatchReport(@Path("id") String id);

  /**
   * 用户反馈
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("api/feedback")
  Observable<Response<HttpResult<FeedBack>>> sendFeedback(@Body RequestBody body);

  /**
   * 按类型获取设置项
   */
  @GET("pub/setting/{type}")
  Observable<Response<HttpResult<List<Settings>>>> getSetting(@Path("type") int type);

  /**
   * 获取反馈记录列表
   */
  @GET("api/feedback")
  Observable<Response<HttpResult<FeedBackList>>> getFeedbackList(@Query("page") int page, @Query("size") int size);

  /**
   * 发送推送
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("api/jpush")
  Observable<Response<HttpResult>> sendJpush(@Body RequestBody body);

  /**
   * 上传氧发生器记录
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("api/oxyGenDevice")
  Observable<Response<HttpResult<OxyGenDeviceBack>>> oxygeneratorUpload(@Body RequestBody body);

  /**
   * 获取手表上传记录表
   */
  @GET("api/watch/upfiles")
  Observable<Response<HttpResult<WatchUploaFilesList>>> getUpfilesList(@Query("sn") String sn,
                                                                       @Query("page") int page, @Query("size") int size);

  /**
   * 获取手表扫描记录表
   */
  @GET("api/watch/scanLogs")
  Observable<Response<HttpResult<WatchScanJson>>> getScanLogsList(@Query("sn") String sn,
                                                                  @Query("page") int page, @Query("size") int size);

  /**
   * 获取单条手表扫描记录
   */
  @GET("api/watch/scanLogs/{id}")
  Observable<Response<HttpResult<WatchScanJson>>> getScanLogs(@Path("id") String id);

  /**
   * 获取氧发生器记录列表
   */
  @GET("api/oxyGenDevice?")
  Observable<Response<HttpResult<OxyGenReport>>> getOxygeneratorList(@Query("page") int page,
                                                                     @Query("size") int size);

  /**
   * 删除设备用户
   */
  @DELETE("api/device/{deviceId}/checkUser/{id}/unBind")
  Observable<Response<HttpResult>> deleteUserDevice(@Path("deviceId") long deviceId, @Path("id") long id);

  /**
   * 修改 保存设备用户
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("api/device/checkUser")
  Observable<Response<HttpResult<CheckUser>>> savecheckUser(@Body RequestBody body);

  /**
   * 修改设备用户
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @PUT("api/device/checkUser/{id}")
  Observable<Response<HttpResult<CheckUser>>> updateCheckUserInfo(@Path("id") long id, @Body RequestBody body);

  /**
   * 修改检测成功
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("api/device/checkUser/update")
  Observable<Response<HttpResult>> updateCheckUser(@Body RequestBody body);
}
