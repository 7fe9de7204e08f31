/*
 * Uploads one medical-record image as a multipart POST, answering with an untyped
 * HttpResultBreathOther envelope.
 */
package com.belroria.net;

import com.belroria.net.http.HttpResultBreathOther;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface BmcUploadImageService {

  /**
   * Only the image and description travel in the multipart body; deviceId, dataStr and memo go in
   * the query string as userId, date and memo.
   */
  @Headers("Accept:application/json")
  @Multipart
  @POST("uploadMedicalRecordFromApp.do")
  Observable<Response<HttpResultBreathOther>> uploadImage(
      @Part MultipartBody.Part image,
      @Query("userId") String deviceId,
      @Query("date") String dataStr,
      @Query("memo")String memo,
      @Part("description") RequestBody description);


}
