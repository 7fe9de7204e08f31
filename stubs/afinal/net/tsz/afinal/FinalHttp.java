// Stand-in for the afinal library (net.tsz.afinal), written for this project from its call
// sites. It is not the library's code.
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A small HTTP client over OkHttp 3. Only the synchronous POST is provided: call it off the
 * main thread.
 */
public class FinalHttp {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private final List<String[]> headers = new ArrayList<>();
    private String charset = "UTF-8";
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    private int retryCount = 0;
    private int timeoutMs = 10_000;
    private String userAgent;

    public FinalHttp() {
    }

    /** Sent with every request of this instance. */
    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.add(new String[]{name, value});
        }
    }

    /** Encodes the form fields, and decodes a response that names no charset. Default UTF-8. */
    public void configCharset(String charset) {
        if (charset != null) {
            this.charset = charset;
        }
    }

    /** null: no cookies (the default). An okhttp3.CookieJar is used as is; anything else is ignored. */
    public void configCookieStore(Object cookieStore) {
        // The library takes an Apache HttpClient CookieStore here, but such a store is ignored by
        // this stub, so its cookies are neither sent nor kept.
        cookieJar = cookieStore instanceof CookieJar ? (CookieJar) cookieStore : CookieJar.NO_COOKIES;
    }

    /** How many times a request that failed with an I/O error is sent again. */
    public void configRequestExecutionRetryCount(int count) {
        retryCount = Math.max(0, count);
    }

    /** Connect, read and write timeout, in milliseconds. */
    public void configTimeout(int timeoutMs) {
        this.timeoutMs = Math.max(0, timeoutMs);
    }

    public void configUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * POSTs params to url and returns the response body as a String: form-encoded, or multipart
     * when params hold a file. A non-2xx answer, or an I/O failure after the retries, throws an
     * UncheckedIOException.
     */
    public Object postSync(String url, AjaxParams params) {
        AjaxParams p = params != null ? params : new AjaxParams();
        RequestBody body = p.toRequestBody(charset);
        Request.Builder rb = new Request.Builder().url(url).post(body);
        for (String[] h : headers) {
            rb.addHeader(h[0], h[1]);
        }
        if (userAgent != null) {
            rb.header("User-Agent", userAgent);
        }
        Request request = rb.build();
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .build();

        IOException last = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                ResponseBody rbody = response.body();
                byte[] bytes = rbody == null ? new byte[0] : rbody.bytes();
                MediaType type = rbody == null ? null : rbody.contentType();
                Charset cs = type != null && type.charset() != null ? type.charset() : Charset.forName(charset);
                String text = new String(bytes, cs);
                if (!response.isSuccessful()) {
                    throw new UncheckedIOException(new IOException(
                            "HTTP " + response.code() + " " + response.message() + " for " + url + ": " + text));
                }
                return text;
            } catch (IOException e) {
                last = e;
            }
        }
        throw new UncheckedIOException(last);
    }
}
