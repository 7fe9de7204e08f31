/*
 * Declares a single JSON POST to pub/V1/syn/device, resolved against MyApplication.crm_host.
 */
package com.belroria.net;

import com.belroria.net.http.HttpResult;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface CrmService {

    /**
     * The caller builds the JSON RequestBody, and the reply arrives wrapped in a Response.
     */
    @POST("pub/V1/syn/device")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<HttpResult<String>>> setKeFu(@Body RequestBody body);
}
