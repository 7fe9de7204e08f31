/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * RC (RongCloud server API, BmcRongyunService). POST user/getToken.json, form userId, name,
 * portraitUri → HttpRongyunResult {"code":200,"userId":..,"token":..}. The token is derived from
 * the user id (same id, same token) and remembered in State (State.rongUser / rongUserByToken).
 * Served at /rc/user/getToken.json and, because the Retrofit path starts with "/" and so drops
 * the base URL's path, also at /user/getToken.json.
 * Missing RC-App-Key/RC-Nonce/RC-Timestamp/RC-Signature headers → HTTP 401 {code:1004}, as the
 * real API does; a missing userId → {code:1002}.
 */
public final class RongyunApi implements Area {

    @Override
    public void register(Router r) {
        r.post(StubServer.RC, "user/getToken.json", this::getToken);
        r.post(StubServer.ROOT, "user/getToken.json", this::getToken);
    }

    Reply getToken(Request req) {
        // Only presence is checked, so any non-empty RC-Signature passes here. The RongCloud
        // server API instead refuses a signature that is not the SHA-1 of the app secret, nonce
        // and timestamp.
        for (String h : new String[]{"RC-App-Key", "RC-Nonce", "RC-Timestamp", "RC-Signature"}) {
            String v = req.header(h);
            if (v == null || v.isEmpty()) {
                return rcError(401, 1004, "Incorrect App-Key or Signature: missing " + h);
            }
        }
        String userId = req.str("userId");
        if (userId == null || userId.isEmpty()) {
            return rcError(200, 1002, "userId is required.");
        }
        String token = tokenFor(userId);
        State.putRongUser(userId, req.str("name"), req.str("portraitUri"), token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("userId", userId);
        m.put("token", token);
        return Reply.json(m);
    }

    /** The RongCloud token for a user id: "rc" + the first 30 hex digits of SHA-1("rc-stub:" + id). */
    public static String tokenFor(String userId) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(("rc-stub:" + userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("rc");
            for (int i = 0; i < 15; i++) {
                sb.append(String.format("%02x", d[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply rcError(int status, int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("errorMessage", message);
        m.put("msg", message);
        return Reply.json(status, m);
    }
}
