/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area of the stand-in: lung meter checks (api/huxijia) and their delivery. A lung
 * meter is a device bound through {@link DeviceApi} with type 3; the meter itself is a host, played
 * by a test or the start runner, that delivers each check it takes.
 * <pre>
 *   POST /a/huxijia/device/{sn}/check {checkTime: "yyyy-MM-dd HH:mm", pEF, fEV1, fVC,
 *                                      param1, param2, param3, tips}
 *        the meter with that serial delivers one check (device host; no session token). pEF, fEV1,
 *        fVC are the measured values; param1..3 the predicted PEF, FEV1 and FVC and tips the advice,
 *        when the meter gives them. The meter must be bound (404 otherwise); the check belongs to
 *        the meter's user and its current tester (checkUserId, 0 = none) at delivery.
 *        Answers HttpResult data: the stored check.
 *   GET  /a/api/huxijia?sn=&amp;checkUserId=&amp;page=&amp;size=
 *        the checks of the user's lung meter with that serial, newest first, page counting from 1:
 *        HttpResult data: HuXiJiaRecordList {count, list}. checkUserId 0 = every tester's checks,
 *        otherwise that tester's only.
 *   GET  /a/api/huxijia/report?checkUserId=&amp;startDate=&amp;endDate=
 *        the checks of all the user's lung meters taken from startDate to endDate (both
 *        "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", inclusive), oldest first, one Report each:
 *        HttpResult data: [{date: "yyyy-MM-dd", pEF, fEV1, fVC}]. checkUserId as above.
 * </pre>
 * The api routes need the session token (9999 without). A serial the user has no lung meter with
 * answers 404, a tester of another user 403, a missing or malformed value 400.
 */
public final class LungApi implements Area {

    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";

    /** One delivered check, in HuXiJiaRecord's field names. */
    static final class Check {
        long id;
        long userId;
        String sn;
        long checkUserId;
        long ct;
        String checkTime;
        double pEF;
        double fEV1;
        double fVC;
        String param1;
        String param2;
        String param3;
        String tips;

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(id));
            m.put("sn", sn);
            m.put("checkUserId", checkUserId);
            m.put("ct", ct);
            m.put("checkTime", checkTime);
            m.put("pEF", pEF);
            m.put("fEV1", fEV1);
            m.put("fVC", fVC);
            m.put("param1", param1);
            m.put("param2", param2);
            m.put("param3", param3);
            m.put("tips", tips);
            return m;
        }
    }

    static final class Checks {
        final List<Check> all = new ArrayList<>();
        long nextId = 1;
    }

    private static Checks checks() {
        return State.area("lung", Checks::new);
    }

    @Override
    public void register(Router r) {
        r.post(StubServer.A, "huxijia/device/{sn}/check", this::deliver);
        r.get(StubServer.A, "api/huxijia", this::list);
        r.get(StubServer.A, "api/huxijia/report", this::report);
    }

    Reply deliver(Request req) {
        DeviceApi.Device meter = DeviceApi.deviceBySn(DeviceApi.LUNG_METER, req.vars.get("sn"));
        if (meter == null) {
            throw new Refusal(Status.NOT_FOUND, "设备未绑定");
        }
        Check c = new Check();
        c.checkTime = req.need("checkTime");
        c.ct = parse(c.checkTime, MINUTE, "checkTime");
        c.pEF = number(req, "pEF");
        c.fEV1 = number(req, "fEV1");
        c.fVC = number(req, "fVC");
        c.param1 = req.str("param1");
        c.param2 = req.str("param2");
        c.param3 = req.str("param3");
        c.tips = req.str("tips");
        c.sn = meter.sn;
        c.userId = meter.userId;
        c.checkUserId = meter.checkUserId;
        Checks all = checks();
        c.id = all.nextId++;
        all.all.add(c);
        return Reply.ok("上传成功", c.toJson());
    }

    Reply list(Request req) {
        State.User user = req.user();
        String sn = req.need("sn");
        DeviceApi.Device meter = DeviceApi.deviceBySn(DeviceApi.LUNG_METER, sn);
        if (meter == null || meter.userId != user.id) {
            throw new Refusal(Status.NOT_FOUND, "设备不存在");
        }
        long tester = tester(req, user);
        int page = Math.max(1, req.intOr("page", 1));
        int size = req.intOr("size", 20);
        if (size < 1) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 size");
        }
        List<Check> mine = new ArrayList<>();
        for (Check c : checks().all) {
            if (c.userId == user.id && c.sn.equals(sn) && (tester == 0 || c.checkUserId == tester)) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((Check c) -> c.ct).thenComparingLong(c -> c.id).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        long from = (long) (page - 1) * size;
        for (long i = from; i < mine.size() && i < from + size; i++) {
            list.add(mine.get((int) i).toJson());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", mine.size());
        data.put("list", list);
        return Reply.ok(data);
    }

    Reply report(Request req) {
        State.User user = req.user();
        long tester = tester(req, user);
        long start = bound(req, "startDate", false);
        long end = bound(req, "endDate", true);
        List<Check> within = new ArrayList<>();
        for (Check c : checks().all) {
            DeviceApi.Device meter = DeviceApi.deviceBySn(DeviceApi.LUNG_METER, c.sn);
            if (c.userId == user.id && meter != null && meter.userId == user.id
                    && (tester == 0 || c.checkUserId == tester) && c.ct >= start && c.ct <= end) {
                within.add(c);
            }
        }
        within.sort(Comparator.comparingLong((Check c) -> c.ct).thenComparingLong(c -> c.id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Check c : within) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", new SimpleDateFormat(DAY).format(new java.util.Date(c.ct)));
            m.put("pEF", c.pEF);
            m.put("fEV1", c.fEV1);
            m.put("fVC", c.fVC);
            out.add(m);
        }
        return Reply.ok(out);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The checkUserId asked for: 0, or a tester of the user. */
    private static long tester(Request req, State.User user) {
        long id = req.longOr("checkUserId", 0);
        if (id != 0) {
            DeviceApi.Tester t = DeviceApi.tester(id);
            if (t == null) {
                throw new Refusal(Status.NOT_FOUND, "检测人不存在");
            }
            if (t.userId != user.id) {
                throw new Refusal(Status.FORBIDDEN, "无权查看该检测人");
            }
        }
        return id;
    }

    /** A window bound in ms: "yyyy-MM-dd HH:mm" to that minute's end when it ends the window, or a whole day. */
    private static long bound(Request req, String name, boolean end) {
        String v = req.need(name).trim();
        if (v.length() > DAY.length()) {
            return parse(v, MINUTE, name) + (end ? 59999 : 0);
        }
        return parse(v, DAY, name) + (end ? 24L * 60 * 60 * 1000 - 1 : 0);
    }

    private static long parse(String v, String pattern, String name) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(v.trim()).getTime();
        } catch (ParseException e) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 " + name);
        }
    }

    private static double number(Request req, String name) {
        String v = req.need(name);
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 " + name);
        }
    }
}
