/*
 * Declares the address-book and points endpoints under credit/api/wx: listing, reading,
 * recommending, adding, updating and deleting addresses, reading point details and sort data, and
 * exchanging points. Each call returns an RxJava Observable of a Retrofit Response wrapping
 * HttpResult and is sent only when subscribed to.
 */
package com.belroria.net;

import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.AddressData;
import com.belroria.net.jifen.data.JiFenMIngXi;
import com.belroria.net.jifen.data.SortData;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CrmJiFenOtherService {
    /**地址列表
     */
    @GET("credit/api/wx/address/list")
    Observable<Response<HttpResult<List<AddressData>>>> getAdressList();

    /**获取单个地址
     */
    @GET("credit/api/wx/address/{id}/select")
    Observable<Response<HttpResult<AddressData>>> getUserAddress(@Path("id") String id);

    /**推荐地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("credit/api/wx/address/recomment")
    Observable<Response<HttpResult<AddressData>>> getRecommentAddress();

    /**积分明细
     */
    @GET("credit/api/wx/credit")
    Observable<Response<HttpResult<JiFenMIngXi>>> getIntegralParticulars(@Query("deltail") String detail);

    /**状态排序
     */
    @GET("credit/api/wx/credit/{type}/sort")
    Observable<Response<HttpResult<SortData>>> getSomeSort(@Path("type") String type);

    /**状态排序
     */
    @GET("credit/api/wx/credit/static/sort")
    Observable<Response<HttpResult<SortData>>> getSort();

    /**增加地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("credit/api/wx/address/add")
    Observable<Response<HttpResult>> sendAddress(@Body RequestBody body);

    /**修改地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("credit/api/wx/address/{id}/update")
    Observable<Response<HttpResult>> sendAddressUpdate(@Body RequestBody body,@Path("id") String id);


    /**兑换
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("credit/api/wx/credit/exchange")
    Observable<Response<HttpResult>> sendDeductIntegral(@Body RequestBody body);


    /**删除用户地址
     */
    @GET("credit/api/wx/address/{id}/del")
    Observable<Response<HttpResult>> sendDeleteUserAddress(@Path("id") String id);
}
