/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area of the stand-in: oxygen generator readings on the api host (A).
 * <pre>
 *   POST a/api/oxyGenDevice  {upTime,duration,sensorsNo,oxygen,flow,temperature,source}
 *                            → HttpResult data: the stored reading (OxyGenDeviceBack)
 *   GET  a/api/oxyGenDevice?page=&amp;size=  → HttpResult data: OxyGenReport {count, list}
 *                            (the user's readings, newest first; page counts from 1)
 * </pre>
 * Both need the session token (9999 otherwise). A reading needs sensorsNo, oxygen and upTime
 * (400 otherwise). The generator itself talks to the phone over BLE only, so it has no endpoint.
 */
public final class OxygenApi implements Area {

    /** One stored reading, in OxyGenDeviceBack's field names. */
    static final class Reading {
        long id;
        long userId;
        String sensorsNo;
        String flow;
        String oxygen;
        String temperature;
        String duration;
        String upTime;
        String source;
        String ct;

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(id));
            m.put("userId", String.valueOf(userId));
            m.put("sensorsNo", sensorsNo);
            m.put("flow", flow);
            m.put("oxygen", oxygen);
            m.put("temperature", temperature);
            m.put("duration", duration);
            m.put("upTime", upTime);
            m.put("source", source);
            m.put("ct", ct);
            return m;
        }
    }

    static final class Readings {
        final List<Reading> all = new ArrayList<>();
        long nextId = 1;
    }

    @Override
    public void register(Router r) {
        r.post(StubServer.A, "api/oxyGenDevice", this::upload);
        r.get(StubServer.A, "api/oxyGenDevice", this::list);
    }

    private static Readings readings() {
        return State.area("oxygen", Readings::new);
    }

    Reply upload(Request req) {
        State.User user = req.user();
        Reading r = new Reading();
        r.sensorsNo = req.need("sensorsNo");
        r.oxygen = req.need("oxygen");
        r.upTime = req.need("upTime");
        r.flow = req.str("flow");
        r.temperature = req.str("temperature");
        r.duration = req.str("duration");
        r.source = req.str("source");
        Readings all = readings();
        r.id = all.nextId++;
        r.userId = user.id;
        r.ct = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        all.all.add(r);
        return Reply.ok("上传成功", r.toJson());
    }

    Reply list(Request req) {
        State.User user = req.user();
        int page = Math.max(1, req.intOr("page", 1));
        int size = req.intOr("size", 20);
        if (size < 1) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 size");
        }
        List<Reading> mine = new ArrayList<>();
        List<Reading> all = readings().all;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).userId == user.id) {
                mine.add(all.get(i));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        long from = (long) (page - 1) * size;
        for (long i = from; i < mine.size() && i < from + size; i++) {
            list.add(mine.get((int) i).toJson());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(mine.size()));
        data.put("list", list);
        return Reply.ok(data);
    }
}
