/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area of the stand-in: devices, testers (checkUser) and archives on the api
 * host. A user binds devices (type 1 = YH600 watch, 2 = ventilator, 3 = lung-health meter), each
 * with a serial (sn). Testers (检测人) belong to a user and are linked to that user's devices; a
 * device has at most one current tester (checkUserId, 0 = none).
 * <pre>
 *   GET    /a/api/device                                   the user's devices (with the current tester as checkUser)
 *   POST   /a/api/device {sn, type}                        binds; the same sn and type again answers the bound device;
 *                                                          an sn another user holds is refused (1101)
 *   GET    /a/api/device/{sn}                              the user's device with that sn (404 if none)
 *   DELETE /a/api/device/{id}                              unbinds the device
 *   DELETE /a/api/device/{deviceId}/checkUser/{id}/unBind  unbinds the device; the tester id (0 = none) must be the
 *                                                          user's; testers stay in the user's list
 *   GET    /a/api/device/checkUser                         the user's testers
 *   POST   /a/api/device/checkUser {name, gender, birthday, height, weight, deviceId}
 *                                                          adds a tester, links it and makes it the device's current one
 *   POST   /a/api/device/checkUser/update {deviceId, checkUserId}   makes the tester the device's current one
 *   PUT    /a/api/device/checkUser/{id} {name, gender, birthday, height, weight}   changes the fields sent
 *   GET    /a/api/device/archives                          the user's devices, each with all its linked testers (checkUsers)
 * </pre>
 * Every route needs the session token (9999 without). Another user's device or tester is refused
 * with 403, an unknown one with 404. Device JSON: {id, userId, checkUserId, name, sn, status, type,
 * archives: [tester ids], ct: ms, checkUser, checkUsers}; tester JSON: the app's CheckUser.
 * Other areas read and change this state through the public static methods (under State's lock).
 */
public final class DeviceApi implements Area {

    public static final int WATCH = 1;
    public static final int VENTILATOR = 2;
    public static final int LUNG_METER = 3;
    /** The serial is bound to another user. */
    public static final int DEVICE_TAKEN = 1101;

    /** A bound device. */
    public static final class Device {
        public long id;
        public long userId;
        public int type;
        public String sn;
        public String name;
        public long status = 1;
        public long ct;
        /** The current tester's id, 0 = none. */
        public long checkUserId;
        /** Ids of the testers linked to this device, in the order linked. */
        public final List<Long> archives = new ArrayList<>();
    }

    /** A tester (检测人) of a user. */
    public static final class Tester {
        public long id;
        public long userId;
        public int status = 1;
        public String name;
        public int gender;
        public String birthday;
        public String height;
        public String weight;
        public long ct;
        public long uct;
        /** Ids of the devices this tester is linked to. */
        public final List<Long> device = new ArrayList<>();
    }

    static final class Data {
        final Map<Long, Device> devices = new LinkedHashMap<>();
        final Map<Long, Tester> testers = new LinkedHashMap<>();
        long nextDevice = 1;
        long nextTester = 1;
    }

    private static Data data() {
        return State.area("device", Data::new);
    }

    @Override
    public void register(Router r) {
        String a = StubServer.A;
        r.get(a, "api/device", this::list);
        r.post(a, "api/device", this::bind);
        r.get(a, "api/device/checkUser", this::testerList);
        r.post(a, "api/device/checkUser", this::addTester);
        r.post(a, "api/device/checkUser/update", this::switchTester);
        r.put(a, "api/device/checkUser/{id}", this::editTester);
        r.get(a, "api/device/archives", this::archives);
        r.get(a, "api/device/{sn}", this::get);
        r.delete(a, "api/device/{id}", this::delete);
        r.delete(a, "api/device/{deviceId}/checkUser/{id}/unBind", this::unbind);
    }

    // ---- handlers --------------------------------------------------------------------------

    Reply list(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Device d : devices(req.user().id)) {
            out.add(toJson(d, false));
        }
        return Reply.ok(out);
    }

    Reply archives(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Device d : devices(req.user().id)) {
            out.add(toJson(d, true));
        }
        return Reply.ok(out);
    }

    Reply bind(Request req) {
        State.User me = req.user();
        String sn = req.need("sn").trim();
        int type = req.intOr("type", 0);
        return Reply.ok("绑定成功", toJson(bind(me.id, type, sn), false));
    }

    Reply get(Request req) {
        long me = req.user().id;
        for (Device d : devices(me)) {
            if (d.sn.equals(req.vars.get("sn"))) {
                return Reply.ok(toJson(d, false));
            }
        }
        throw new Refusal(Status.NOT_FOUND, "设备不存在");
    }

    Reply delete(Request req) {
        unbind(ownDevice(req.user().id, req.varLong("id")));
        return Reply.ok("解绑成功", null);
    }

    Reply unbind(Request req) {
        long me = req.user().id;
        Device d = ownDevice(me, req.varLong("deviceId"));
        long testerId = req.varLong("id");
        if (testerId != 0) {
            ownTester(me, testerId);
        }
        unbind(d);
        return Reply.ok("解绑成功", null);
    }

    Reply testerList(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Tester t : testers(req.user().id)) {
            out.add(toJson(t));
        }
        return Reply.ok(out);
    }

    Reply addTester(Request req) {
        long me = req.user().id;
        Device d = ownDevice(me, req.longOr("deviceId", 0));
        Tester t = addTester(d, req.str("name"), req.intOr("gender", 0), req.str("birthday"),
                req.str("height"), req.str("weight"));
        return Reply.ok("添加成功", toJson(t));
    }

    Reply switchTester(Request req) {
        long me = req.user().id;
        Device d = ownDevice(me, req.longOr("deviceId", 0));
        setCurrentTester(d, ownTester(me, req.longOr("checkUserId", 0)));
        return Reply.ok("更换成功", null);
    }

    Reply editTester(Request req) {
        Tester t = ownTester(req.user().id, req.varLong("id"));
        JsonObject b = req.json();
        if (b.has("name")) {
            t.name = name(Json.str(b, "name"));
        }
        if (b.has("gender")) {
            t.gender = req.intOr("gender", t.gender);
        }
        if (b.has("birthday")) {
            t.birthday = Json.str(b, "birthday");
        }
        if (b.has("height")) {
            t.height = Json.str(b, "height");
        }
        if (b.has("weight")) {
            t.weight = Json.str(b, "weight");
        }
        t.uct = System.currentTimeMillis();
        return Reply.ok("修改成功", toJson(t));
    }

    // ---- state, for this area and others ---------------------------------------------------

    /**
     * Binds the serial to the user: the same type and sn already bound to the user answer that
     * device; held by another user refuses with {@link #DEVICE_TAKEN}; type must be 1, 2 or 3.
     */
    public static Device bind(long userId, int type, String sn) {
        synchronized (State.class) {
            if (type < WATCH || type > LUNG_METER) {
                throw new Refusal(Status.BAD_REQUEST, "设备类型错误");
            }
            if (sn == null || sn.trim().isEmpty()) {
                throw new Refusal(Status.BAD_REQUEST, "缺少参数 sn");
            }
            Device held = deviceBySn(type, sn);
            if (held != null) {
                if (held.userId != userId) {
                    throw new Refusal(DEVICE_TAKEN, "该设备已被其他用户绑定");
                }
                return held;
            }
            Data data = data();
            Device d = new Device();
            d.id = data.nextDevice++;
            d.userId = userId;
            d.type = type;
            d.sn = sn;
            d.name = type == WATCH ? "YH600" : type == VENTILATOR ? "呼吸机" : "肺健康仪";
            d.ct = System.currentTimeMillis();
            data.devices.put(d.id, d);
            return d;
        }
    }

    /** Unbinds the device: it leaves the user's list and its testers' links. */
    public static void unbind(Device d) {
        synchronized (State.class) {
            data().devices.remove(d.id);
            for (Tester t : data().testers.values()) {
                t.device.remove(d.id);
            }
        }
    }

    /** The user's devices, in the order bound. */
    public static List<Device> devices(long userId) {
        synchronized (State.class) {
            List<Device> out = new ArrayList<>();
            for (Device d : data().devices.values()) {
                if (d.userId == userId) {
                    out.add(d);
                }
            }
            return out;
        }
    }

    /** The device with this id, or null. */
    public static Device device(long id) {
        synchronized (State.class) {
            return data().devices.get(id);
        }
    }

    /** The bound device of this type and serial (any user), or null. */
    public static Device deviceBySn(int type, String sn) {
        synchronized (State.class) {
            for (Device d : data().devices.values()) {
                if (d.type == type && d.sn.equals(sn)) {
                    return d;
                }
            }
            return null;
        }
    }

    /** The tester with this id, or null. */
    public static Tester tester(long id) {
        synchronized (State.class) {
            return data().testers.get(id);
        }
    }

    /** The user's testers, in the order added. */
    public static List<Tester> testers(long userId) {
        synchronized (State.class) {
            List<Tester> out = new ArrayList<>();
            for (Tester t : data().testers.values()) {
                if (t.userId == userId) {
                    out.add(t);
                }
            }
            return out;
        }
    }

    /** The device's current tester, or null. */
    public static Tester currentTester(Device d) {
        synchronized (State.class) {
            return d.checkUserId == 0 ? null : data().testers.get(d.checkUserId);
        }
    }

    /** Adds a tester of the user, linked to the device and made its current one. */
    public static Tester addTester(Device d, String name, int gender, String birthday, String height, String weight) {
        synchronized (State.class) {
            Tester t = new Tester();
            t.userId = d.userId;
            t.name = name(name);
            t.gender = gender;
            t.birthday = birthday;
            t.height = height;
            t.weight = weight;
            add(t);
            setCurrentTester(d, t);
            return t;
        }
    }

    /** Links the tester to the device (if not yet) and makes it the current one. */
    public static void setCurrentTester(Device d, Tester t) {
        synchronized (State.class) {
            if (!d.archives.contains(t.id)) {
                d.archives.add(t.id);
            }
            if (!t.device.contains(d.id)) {
                t.device.add(d.id);
            }
            d.checkUserId = t.id;
        }
    }

    /** The device as the app's Device JSON; withTesters adds all linked testers as checkUsers. */
    public static Map<String, Object> toJson(Device d, boolean withTesters) {
        synchronized (State.class) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d.id);
            m.put("userId", d.userId);
            m.put("checkUserId", d.checkUserId);
            m.put("name", d.name);
            m.put("sn", d.sn);
            m.put("status", d.status);
            m.put("type", d.type);
            m.put("archives", new ArrayList<>(d.archives));
            m.put("ct", d.ct);
            Tester current = currentTester(d);
            if (current != null) {
                m.put("checkUser", toJson(current));
            }
            if (withTesters) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Long id : d.archives) {
                    Tester t = data().testers.get(id);
                    if (t != null) {
                        list.add(toJson(t));
                    }
                }
                m.put("checkUsers", list);
            }
            return m;
        }
    }

    /** The tester as the app's CheckUser JSON. */
    public static Map<String, Object> toJson(Tester t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("userId", t.userId);
        m.put("status", t.status);
        m.put("name", t.name);
        m.put("gender", t.gender);
        m.put("birthday", t.birthday);
        m.put("height", t.height);
        m.put("weight", t.weight);
        m.put("ct", t.ct);
        m.put("uct", t.uct);
        m.put("device", new ArrayList<>(t.device));
        return m;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static void add(Tester t) {
        Data data = data();
        t.id = data.nextTester++;
        t.ct = System.currentTimeMillis();
        t.uct = t.ct;
        data.testers.put(t.id, t);
    }

    private static String name(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal(Status.BAD_REQUEST, "请填写姓名");
        }
        return name.trim();
    }

    private static Device ownDevice(long userId, long id) {
        Device d = device(id);
        if (d == null) {
            throw new Refusal(Status.NOT_FOUND, "设备不存在");
        }
        if (d.userId != userId) {
            throw new Refusal(Status.FORBIDDEN, "无权操作该设备");
        }
        return d;
    }

    private static Tester ownTester(long userId, long id) {
        Tester t = tester(id);
        if (t == null) {
            throw new Refusal(Status.NOT_FOUND, "检测人不存在");
        }
        if (t.userId != userId) {
            throw new Refusal(Status.FORBIDDEN, "无权操作该检测人");
        }
        return t;
    }
}
