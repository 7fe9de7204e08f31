/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The route table. A route is (host prefix, method, pattern); the pattern is the path below the
 * prefix, with {name} for a whole variable segment, e.g. ("u", "GET", "api/user/{id}") serves
 * GET /u/api/user/7 with var id=7. The first path segment picks the prefix's routes; a path no
 * prefix route matches is tried against the root routes (prefix ""), which see the whole path —
 * used for calls whose Retrofit path starts with "/" and so drops the base URL's prefix.
 */
public final class Router {

    /** Serves one request; returns the reply or throws {@link Refusal} for an error envelope. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segs = split(pattern);
            this.handler = handler;
        }

        boolean matches(String[] path, int from, Map<String, String> vars) {
            if (path.length - from != segs.length) {
                return false;
            }
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String s = segs[i];
                String p = path[from + i];
                if (s.length() > 2 && s.startsWith("{") && s.endsWith("}")) {
                    found.put(s.substring(1, s.length() - 1), p);
                } else if (!s.equals(p)) {
                    return false;
                }
            }
            vars.putAll(found);
            return true;
        }
    }

    /** Result of a lookup: the route (null if none) and whether the path exists under another method. */
    static final class Match {
        Route route;
        final Map<String, String> vars = new LinkedHashMap<>();
        boolean otherMethod;
    }

    private final Map<String, List<Route>> byPrefix = new LinkedHashMap<>();

    public void add(String prefix, String method, String pattern, Handler h) {
        String p = prefix == null ? "" : prefix;
        byPrefix.computeIfAbsent(p, k -> new ArrayList<>()).add(new Route(method.toUpperCase(), pattern, h));
    }

    public void get(String prefix, String pattern, Handler h) {
        add(prefix, "GET", pattern, h);
    }

    public void post(String prefix, String pattern, Handler h) {
        add(prefix, "POST", pattern, h);
    }

    public void put(String prefix, String pattern, Handler h) {
        add(prefix, "PUT", pattern, h);
    }

    public void delete(String prefix, String pattern, Handler h) {
        add(prefix, "DELETE", pattern, h);
    }

    Match find(String method, String path) {
        Match m = new Match();
        String[] segs = split(path);
        if (segs.length > 0) {
            if (lookup(byPrefix.get(segs[0]), method, segs, 1, m)) {
                return m;
            }
        }
        lookup(byPrefix.get(""), method, segs, 0, m);
        return m;
    }

    private static boolean lookup(List<Route> routes, String method, String[] segs, int from, Match m) {
        if (routes == null) {
            return false;
        }
        for (Route r : routes) {
            Map<String, String> vars = new LinkedHashMap<>();
            if (r.matches(segs, from, vars)) {
                if (r.method.equals(method)) {
                    m.route = r;
                    m.vars.putAll(vars);
                    return true;
                }
                m.otherMethod = true;
            }
        }
        return false;
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }
}
