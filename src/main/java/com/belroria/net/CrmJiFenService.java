/*
 * Declares the points endpoints as a Retrofit interface: paged goods, rule and order lists, goods
 * detail, order deletion, and JSON posts for orders, prepay and withdrawal. Every path is
 * relative, so it is resolved against the base URL that HttpServiceModule supplies. Each method
 * returns an RxJava Observable of the raw Retrofit Response, so callers can read the HTTP status
 * before unwrapping HttpResult.
 */
package com.belroria.net;

import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.CreditRuleData;
import com.belroria.net.jifen.data.GoodsWxResOther;
import com.belroria.net.jifen.data.IntegralHomeListData;
import com.belroria.net.jifen.data.IntegralOrderListData;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paged calls send start and length as query parameters; for example, start=20 and length=10 add
 * ?start=20&length=10. Deletion uses GET, with the order id placed in the path.
 */
public interface CrmJiFenService {

    /**
     * 获取首页积分列表，参数：length（每页多少条）, start
     *
     * @return Observable
     */
    @GET("crm/pub/wx/goods/list")
    Observable<Response<HttpResult<IntegralHomeListData>>> getHomeIntegralList(@Query("start") int start, @Query("length") int length);

    /**
     * 获取积分规则
     *
     * @return Observable
     */
    @GET("crm/pub/wx/creditRule")
    Observable<Response<HttpResult<CreditRuleData>>> creditRule(@Query("start") int start, @Query("length") int length);

    /**
     * 获取商品详情
     *
     * @return Observable
     */
    @GET("crm/pub/wx/goods/{id}")
    Observable<Response<HttpResult<GoodsWxResOther>>> getCommodityParticulars(@Path("id") String id);

    /**
     * 获取订单列表
     *
     * @return Observable
     */
    @GET("crm/pub/wx/orders/list")
    Observable<Response<HttpResult<IntegralOrderListData>>> getDingDanList(@Query("start") int start, @Query("length") int length);

    /**
     * 删除订单
     *
     * @return Observable
     */
    @GET("crm/pub/wx/orders/{orderId}/del")
    Observable<Response<HttpResult>> setDeleteOrder(@Path("orderId") String orderId);


    // 提交 积分 兑换的订单
    @POST("crm/pub/wx/buy/order")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<HttpResult<String>>> sendOrder(@Body RequestBody body);

    /**
     * Unlike the other posts, this one sits under crm/paymenttest rather than crm/pub/wx, and its
     * result is a raw HttpResult with no payload type.
     */
    @POST("crm/paymenttest/createWxPrepay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<HttpResult>> createWxPrepay(@Body RequestBody body);

    //提交 提现的 请求
    @POST("crm/pub/wx/cash/order")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<HttpResult>> sendJfTX(@Body RequestBody body);

}
