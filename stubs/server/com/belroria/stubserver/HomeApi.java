/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area of the stand-in: the system settings on the api host, of which type 3 are the
 * home banners (HomeFragment).
 * <pre>
 *   GET /a/pub/setting/{type}     → HttpResult&lt;List&lt;Settings&gt;&gt;: {id, type, content, ct} of that type, oldest first
 *   GET /a/pub/banner/{file}      → the banner picture stored under that file name (HTTP 404 if none)
 * </pre>
 * A banner's content is its picture's path below the api host ("pub/banner/{file}"): the app loads
 * Common.BaseUrl + content, and the manifest's base_url points Common.BaseUrl at /a/. Settings and
 * pictures are put in by tests or the start runner through {@link #addSetting} / {@link #addBanner}.
 */
public final class HomeApi implements Area {

    /** Settings type of the home banners. */
    public static final int BANNER = 3;

    /** One setting row (the app's com.belroria.net.bmc.data.Settings). */
    public static final class Setting {
        public String id;
        public long type;
        public String content;
        public long ct;
    }

    /** The area's state: settings in the order added, banner pictures by file name. */
    static final class Data {
        final List<Setting> settings = new ArrayList<>();
        final Map<String, byte[]> pictures = new LinkedHashMap<>();
        long nextId = 1;
    }

    private static Data data() {
        return State.area("home", Data::new);
    }

    @Override
    public void register(Router r) {
        r.get(StubServer.A, "pub/setting/{type}", this::settings);
        r.get(StubServer.A, "pub/banner/{file}", this::picture);
    }

    Reply settings(Request req) {
        return Reply.ok(settings(req.varLong("type")));
    }

    Reply picture(Request req) {
        byte[] bytes = data().pictures.get(req.vars.get("file"));
        if (bytes == null) {
            return Reply.httpError(404, "no banner: " + req.vars.get("file"));
        }
        return Reply.bytes(UserApi.imageType(bytes, null), bytes);
    }

    // ---- for tests and the start runner ----------------------------------------------------

    /** Adds a setting of the given type; returns it. */
    public static Setting addSetting(long type, String content) {
        synchronized (State.class) {
            Data d = data();
            Setting s = new Setting();
            s.id = String.valueOf(d.nextId++);
            s.type = type;
            s.content = content;
            s.ct = System.currentTimeMillis();
            d.settings.add(s);
            return s;
        }
    }

    /** Stores a banner picture as pub/banner/{file} and adds the type-3 setting naming it. */
    public static Setting addBanner(String file, byte[] picture) {
        synchronized (State.class) {
            data().pictures.put(file, picture);
            return addSetting(BANNER, "pub/banner/" + file);
        }
    }

    /** The settings of a type, in the order added. */
    public static List<Setting> settings(long type) {
        synchronized (State.class) {
            List<Setting> out = new ArrayList<>();
            for (Setting s : data().settings) {
                if (s.type == type) {
                    out.add(s);
                }
            }
            return out;
        }
    }
}
