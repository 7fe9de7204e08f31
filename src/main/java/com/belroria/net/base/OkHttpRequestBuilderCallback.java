/*
 * Single-method callback that receives an OkHttp Request.Builder for the implementer to configure.
 */
package com.belroria.net.base;

import okhttp3.Request;

public interface OkHttpRequestBuilderCallback {
    void builder(Request.Builder builder);
}
