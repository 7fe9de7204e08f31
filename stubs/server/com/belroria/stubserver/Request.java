/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One parsed request. Values are looked up by {@link #str(String)} in this order: path vars, JSON
 * body, the {@code ?param=<url-encoded JSON>} object (B style; also accepted Base64-encoded, as
 * getByiCode sends it), form body, multipart text parts, plain query parameters.
 */
public final class Request {
    public final String method;
    /** Decoded path, e.g. "/u/api/user/7". */
    public final String path;
    public final Map<String, String> vars;
    private final Map<String, List<String>> headers;
    private final Map<String, List<String>> query;
    public final byte[] body;
    public final String contentType;
    private final String hostHeader;

    private JsonObject jsonBody;
    private JsonElement paramJson;
    private boolean paramParsed;
    private Map<String, List<String>> form;
    private Map<String, Part> parts;

    /** One multipart part. */
    public static final class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] bytes;

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body,
            Map<String, String> vars) {
        this.method = method;
        this.path = path;
        this.vars = vars == null ? Collections.<String, String>emptyMap() : vars;
        Map<String, List<String>> h = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            h.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
        this.headers = h;
        this.query = parseUrlEncoded(rawQuery);
        this.body = body == null ? new byte[0] : body;
        this.contentType = header("Content-Type") == null ? "" : header("Content-Type");
        this.hostHeader = header("Host");
    }

    // ---- headers and auth ------------------------------------------------------------------

    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The session token the app sends in the Authorization header (raw, or after "Bearer "). */
    public String token() {
        String t = header("Authorization");
        if (t == null) {
            return null;
        }
        t = t.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) {
            t = t.substring(7).trim();
        }
        return t.isEmpty() ? null : t;
    }

    /** The logged-in user, or null. */
    public State.User userOrNull() {
        return State.userByToken(token());
    }

    /** The logged-in user; no or an ended token refuses with 9999 (the app's forced-logout code). */
    public State.User user() {
        State.User u = userOrNull();
        if (u == null) {
            throw new Refusal(Status.SESSION_EXPIRED, "登录失效，请重新登录");
        }
        return u;
    }

    /** Base URL of this server as the client reached it, e.g. "http://127.0.0.1:18080/". */
    public String baseUrl() {
        return "http://" + (hostHeader != null ? hostHeader : StubServer.HOST + ":" + StubServer.PORT) + "/";
    }

    // ---- values ----------------------------------------------------------------------------

    /** The named value from the first source that has it (see class comment), or null. */
    public String str(String name) {
        if (vars.containsKey(name)) {
            return vars.get(name);
        }
        String v = Json.str(json(), name);
        if (v != null) {
            return v;
        }
        JsonElement p = param();
        if (p != null && p.isJsonObject()) {
            v = Json.str(p.getAsJsonObject(), name);
            if (v != null) {
                return v;
            }
        }
        v = first(form(), name);
        if (v != null) {
            return v;
        }
        Part part = parts().get(name);
        if (part != null && part.filename == null) {
            return part.text();
        }
        return first(query, name);
    }

    /** Like str, but refuses with code 400 when absent or empty. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 " + name);
        }
        return v;
    }

    public int intOr(String name, int def) {
        String v = str(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 " + name);
        }
    }

    public long longOr(String name, long def) {
        String v = str(name);
        try {
            return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 " + name);
        }
    }

    /** A path var as a long; refuses with 400 if it is not a number. */
    public long varLong(String name) {
        String v = vars.get(name);
        try {
            return Long.parseLong(v);
        } catch (RuntimeException e) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 " + name);
        }
    }

    public boolean has(String name) {
        return str(name) != null;
    }

    /** Plain query parameters (first value each). */
    public String query(String name) {
        return first(query, name);
    }

    // ---- bodies ----------------------------------------------------------------------------

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object (empty when the body is not a JSON object). */
    public JsonObject json() {
        if (jsonBody == null) {
            JsonElement e = isMultipart() || isForm() ? null : Json.parseOrNull(bodyText());
            jsonBody = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return jsonBody;
    }


    /**
     * The B-style {@code ?param=} JSON (URL-encoded, or Base64 of the JSON), or null. The app
     * URL-encodes the JSON itself and Retrofit encodes it again, so a value that is still encoded
     * after the query is read is decoded once more.
     */
    public JsonElement param() {
        if (!paramParsed) {
            paramParsed = true;
            String raw = first(query, "param");
            if (raw == null) {
                raw = first(form(), "param");
            }
            for (int i = 0; raw != null && paramJson == null && i < 2; i++) {
                paramJson = Json.parseOrNull(raw);
                if (paramJson == null) {
                    try {
                        paramJson = Json.parseOrNull(new String(Base64.getMimeDecoder().decode(raw.trim()), StandardCharsets.UTF_8));
                    } catch (IllegalArgumentException ignored) {
                        // not Base64 either
                    }
                }
                raw = decode(raw);
            }
        }
        return paramJson;
    }



    public boolean isForm() {
        return contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded");
    }

    public boolean isMultipart() {
        return contentType.toLowerCase(Locale.ROOT).startsWith("multipart/");
    }

    /** Form body fields (empty unless the body is form-urlencoded). */
    public Map<String, List<String>> form() {
        if (form == null) {
            form = isForm() ? parseUrlEncoded(bodyText()) : Collections.<String, List<String>>emptyMap();
        }
        return form;
    }

    /** Multipart parts by name (empty unless the body is multipart). */
    public Map<String, Part> parts() {
        if (parts == null) {
            parts = isMultipart() ? parseMultipart() : Collections.<String, Part>emptyMap();
        }
        return parts;
    }

    /** The named multipart part, or null. */
    public Part part(String name) {
        return parts().get(name);
    }

    // ---- parsing ---------------------------------------------------------------------------

    private static String first(Map<String, List<String>> m, String name) {
        List<String> v = m.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private Map<String, Part> parseMultipart() {
        Map<String, Part> out = new LinkedHashMap<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() >= 2) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return out;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipCrlf(start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            Part part = parsePart(start, end);
            if (part != null && part.name != null) {
                out.put(part.name, part);
            }
            pos = next;
        }
        return out;
    }

    private int skipCrlf(int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private Part parsePart(int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int h = indexOf(body, sep, start);
        int contentStart;
        if (h < 0 || h > end) {
            byte[] sep2 = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            h = indexOf(body, sep2, start);
            if (h < 0 || h > end) {
                return null;
            }
            contentStart = h + 2;
        } else {
            contentStart = h + 4;
        }
        String head = new String(body, start, h - start, StandardCharsets.UTF_8);
        Part part = new Part();
        for (String line : head.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c < 0) {
                continue;
            }
            String key = line.substring(0, c).trim().toLowerCase(Locale.ROOT);
            String val = line.substring(c + 1).trim();
            if (key.equals("content-disposition")) {
                for (String attr : val.split(";")) {
                    attr = attr.trim();
                    int eq = attr.indexOf('=');
                    if (eq < 0) {
                        continue;
                    }
                    String an = attr.substring(0, eq).trim().toLowerCase(Locale.ROOT);
                    String av = attr.substring(eq + 1).trim();
                    if (av.startsWith("\"") && av.endsWith("\"") && av.length() >= 2) {
                        av = av.substring(1, av.length() - 1);
                    }
                    if (an.equals("name")) {
                        part.name = av;
                    } else if (an.equals("filename")) {
                        part.filename = av;
                    }
                }
            } else if (key.equals("content-type")) {
                part.contentType = val;
            }
        }
        int len = Math.max(0, end - contentStart);
        part.bytes = new byte[len];
        System.arraycopy(body, contentStart, part.bytes, 0, len);
        return part;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
