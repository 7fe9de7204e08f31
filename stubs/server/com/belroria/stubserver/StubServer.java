/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. Every host of the app lives under one prefix of http://127.0.0.1:18080/
 * (the manifest meta-data points the hosts there):
 * <pre>
 *   u  user_host             BmcUserNetService      (UserApi)
 *   a  api_host              BmcApiNetService
 *   b  breath_api_host       BmcBreathApiNetService
 *   w  watch_host            FinalHttp watch protocols
 *   i  upload_image          BmcUploadImageService  (+ avatars, UserApi)
 *   c  crm_host              CrmService
 *   j  crm_host_JiFen        CrmJiFenService
 *   jo crm_host_JiFen_Other  CrmJiFenOtherService
 *   rc RongCloud API         BmcRongyunService      (RongyunApi; its "/user/..." path also at the root)
 * </pre>
 * Handlers run one at a time while holding State's lock. Business errors are HTTP 200 with a body
 * code != 200; an unknown route is HTTP 404, a wrong method HTTP 405, a crash HTTP 500.
 */
public final class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;

    public static final String U = "u";
    public static final String A = "a";
    public static final String B = "b";
    public static final String W = "w";
    public static final String I = "i";
    public static final String C = "c";
    public static final String J = "j";
    public static final String JO = "jo";
    public static final String RC = "rc";
    /** Routes under this prefix see the whole path (calls that bypass the base URL's prefix). */
    public static final String ROOT = "";

    /** The host areas. To add one, append an instance here. */
    private static final Area[] AREAS = {
            new UserApi(),
            new RongyunApi(),
            new HomeApi(),
            new DeviceApi(),
            new LungApi(),
            new BreathApi(),
            new GprsApi(),
            new OxygenApi(),
            new WatchApi(),
            new SurveyApi(),
            new FollowUpApi(),
            new CaseApi(),
            new ShopApi(),
    };

    private static HttpServer server;
    private static ExecutorService pool;
    private static Router router;
    private static final List<String> calls = new ArrayList<>();
    private static final int MAX_CALLS = 2000;
    /** Logs each request to stderr; on with -Dstubserver.log=true. */
    public static volatile boolean log = Boolean.getBoolean("stubserver.log");

    private StubServer() {
    }

    /** Starts the server if not running; returns the port (always 18080). Fails if the port is taken. */
    public static synchronized int start() {
        if (server != null) {
            return PORT;
        }
        Router r = new Router();
        for (Area a : AREAS) {
            a.register(r);
        }
        // Robolectric loads this class once per sandbox; a copy from another sandbox of the same
        // JVM leaves its stopper in the system properties, which every class loader shares.
        Object other = System.getProperties().remove(RUNNING_KEY);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot bind " + HOST + ":" + PORT
                    + " (another stub server running?)", e);
        }
        ExecutorService p = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(p);
        s.createContext("/", StubServer::handle);
        s.start();
        router = r;
        pool = p;
        server = s;
        System.getProperties().put(RUNNING_KEY, (Runnable) StubServer::stop);
        return PORT;
    }

    private static final String RUNNING_KEY = "com.belroria.stubserver.running";

    /** Stops the server (state is kept; see reset()). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            pool = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** Clears all state: users, tokens, codes, every area's data, the call log. */
    public static void reset() {
        synchronized (State.class) {
            State.reset();
            for (Area a : AREAS) {
                a.reset();
            }
            calls.clear();
        }
    }

    /** "http://127.0.0.1:18080/". */
    public static String baseUrl() {
        return "http://" + HOST + ":" + PORT + "/";
    }

    /** A host's base URL, e.g. url(U) = "http://127.0.0.1:18080/u/". */
    public static String url(String prefix) {
        return baseUrl() + prefix + "/";
    }

    /** The requests served since the last reset, as "METHOD /path -> http/code". */
    public static List<String> calls() {
        synchronized (State.class) {
            return new ArrayList<>(calls);
        }
    }

    // ---- dispatch --------------------------------------------------------------------------

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "/" : uri.getPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            Router.Match m = router.find(method, path);
            synchronized (State.class) {
                if (m.route == null) {
                    reply = m.otherMethod
                            ? Reply.httpError(405, "method not allowed: " + method + " " + path)
                            : Reply.httpError(404, "no route: " + method + " " + path);
                } else {
                    Request req = new Request(method, path, uri.getRawQuery(), ex.getRequestHeaders(), body, m.vars);
                    try {
                        reply = m.route.handler.handle(req);
                        if (reply == null) {
                            reply = Reply.ok(null);
                        }
                    } catch (Refusal r) {
                        reply = Reply.fail(r.code, r.msg);
                    } catch (Exception | LinkageError e) {
                        System.err.println("stub server: " + method + " " + path + " failed");
                        e.printStackTrace();
                        reply = Reply.httpError(500, String.valueOf(e));
                    }
                }
                record(method, path, reply);
            }
        } catch (Throwable e) {
            System.err.println("stub server: " + method + " " + path + " failed");
            e.printStackTrace();
            reply = Reply.httpError(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        if (reply.bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.bytes);
            }
        }
        ex.close();
    }

    private static void record(String method, String path, Reply reply) {
        String code = "";
        if (reply.contentType.startsWith("application/json") && reply.bytes.length < 4096) {
            String s = new String(reply.bytes, StandardCharsets.UTF_8);
            int i = s.indexOf("\"code\":");
            if (i >= 0) {
                int j = i + 7;
                int k = j;
                while (k < s.length() && (Character.isDigit(s.charAt(k)) || s.charAt(k) == '-')) {
                    k++;
                }
                code = "/" + s.substring(j, k);
            }
        }
        String line = method + " " + path + " -> " + reply.status + code;
        if (calls.size() >= MAX_CALLS) {
            calls.remove(0);
        }
        calls.add(line);
        if (log) {
            System.err.println("[stub] " + line);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
