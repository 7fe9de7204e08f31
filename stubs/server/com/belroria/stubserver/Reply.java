/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A reply: HTTP status, content type, bytes. Envelopes the app reads:
 * <ul>
 * <li>HttpResult&lt;T&gt;: {@link #ok(Object)} / {@link #ok(String, Object)} → {"code":200,"msg":..,"data":..};
 *     errors {@link #fail(int, String)} → {"code":N,"msg":..} (HTTP 200).</li>
 * <li>HttpResultBreath / HttpResultBreathOther: {@link #envelope(int, String, Object, Object)} — the same
 *     three fields plus payload fields at the top level (the app reads e.g. ahiScore, id, subType
 *     directly on the envelope).</li>
 * <li>HttpRongyunResult: {@link #json(Object)} with {"code":200,"userId":..,"token":..}.</li>
 * </ul>
 */
public final class Reply {
    public static final String JSON = "application/json;charset=UTF-8";
    public static final String DEFAULT_OK_MSG = "操作成功";

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    public Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    /** HttpResult success: code 200, msg "操作成功", data (may be null). */
    public static Reply ok(Object data) {
        return envelope(Status.OK, DEFAULT_OK_MSG, data, null);
    }

    /** HttpResult success with a message the app may show (e.g. MineEditorActivity toasts it). */
    public static Reply ok(String msg, Object data) {
        return envelope(Status.OK, msg, data, null);
    }

    /** HttpResult error (HTTP 200, body code != 200). */
    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null, null);
    }

    /**
     * {"code","msg","data"} plus every member of extra (a Map, JsonObject or POJO) at the top
     * level: the HttpResultBreath / HttpResultBreathOther shape. extra may be null.
     */
    public static Reply envelope(int code, String msg, Object data, Object extra) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", Json.tree(data));
        }
        if (extra != null) {
            JsonElement e = Json.tree(extra);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                    if (!m.getKey().equals("code") && !m.getKey().equals("msg")) {
                        o.add(m.getKey(), m.getValue());
                    }
                }
            }
        }
        return json(200, o);
    }

    /** Any object as JSON with HTTP 200. */
    public static Reply json(Object body) {
        return json(200, body);
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, JSON, Json.write(Json.tree(body)).getBytes(StandardCharsets.UTF_8));
    }

    /** Raw bytes (images, files). */
    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    /** Plain HTTP error with a JSON body {"code":status,"msg":msg}. */
    public static Reply httpError(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        return json(status, o);
    }
}
