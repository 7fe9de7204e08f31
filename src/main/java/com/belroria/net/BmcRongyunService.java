/*
 * Posts a user id, name and portrait URI as a form to obtain a token.
 */
package com.belroria.net;

import com.belroria.net.http.HttpRongyunResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BmcRongyunService {

  /**
   * The leading slash makes this path replace any path part of the base URL.
   */
  @FormUrlEncoded
  @POST("/user/getToken.json")
  Observable<Response<HttpRongyunResult>> getToken(
      @Field("userId") String userId,
      @Field("name") String name,
      @Field("portraitUri") String portraitUri);
}
