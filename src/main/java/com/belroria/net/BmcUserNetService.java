/*
 * Declares the account endpoints: an authentication check, login, logout, registration, profile
 * read and update, avatar upload, verification code, password reset and a device sync. Each call
 * is returned as an RxJava Observable of a Retrofit Response around HttpResult. JSON calls take a
 * prebuilt RequestBody that Retrofit sends as is, and no request is made until the Observable is
 * subscribed to.
 */
package com.belroria.net;

import com.belroria.entity.UserModel;
import com.belroria.net.http.HttpResult;
import com.belroria.net.user.data.UserData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

/**
 * userAuth and userLogout take no arguments, so they send nothing call-specific beyond what the
 * HTTP client adds. uploadIcon puts the user id in the path and sends the file and a description
 * as two multipart parts. Login and registration both parse into UserData, and setKeFu posts to a
 * crm path under the same base URL.
 */
public interface BmcUserNetService {

  /**
    * 用户认证
    */
  @GET("api/auth")
  Observable<Response<HttpResult>> userAuth();

  /**
    * 登录
    */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("pub/login")
  Observable<Response<HttpResult<UserData>>> userLogin(@Body RequestBody body);

  /**
    * 退出
    */
  @GET("pub/loginOut")
  Observable<Response<HttpResult>> userLogout();

  /**
   * 注册
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("pub/reg")
  Observable<Response<HttpResult<UserData>>> userReg(@Body RequestBody body);

  /**
   * 上传用户头像
   */
  @Multipart
  @POST("api/{id}/icon")
  @Headers("Accept:application/json")
  Observable<Response<HttpResult<String>>> uploadIcon(
      @Path("id")long id,
      @Part MultipartBody.Part file,
      @Part("description") RequestBody description);

  /**
   * 修改用户 updateUser 修改
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @PUT("api/user/{id}")
  Observable<Response<HttpResult<UserData>>> updateUserInfo(@Path("id") long id, @Body RequestBody body);

  /**
   *获取验证码
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("pub/getCode")
  Observable<Response<HttpResult<String>>> getCode(@Body RequestBody obj);

  /**
   *重置密码
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @PUT("pub/user/pwd")
  Observable<Response<HttpResult>> resetPwd(@Body RequestBody obj);

  /**
   *获取用户信息
   */
  @GET("api/user/{id}")
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  Observable<Response<HttpResult<UserModel>>> getUserInfo(@Path("id") long id);


  /**
   *设备同步
   */
  @Headers({"Content-Type: application/json", "Accept: application/json"})
  @POST("crm/pub/V1/syn/device")
  Observable<Response<HttpResult<String>>> setKeFu(@Body RequestBody obj);
}
