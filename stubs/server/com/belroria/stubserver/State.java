/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The stand-in's whole in-memory state, shared by every area. All methods are synchronized on
 * State.class, and the server runs each request handler while holding that same lock, so a
 * handler may read and change state freely. {@link #reset()} clears everything.
 *
 * Areas other than users keep their data in a bag: {@code State.area("device", DeviceState::new)}
 * returns the area's object, made on first use and dropped by reset().
 */
public final class State {

    /** A registered user. Field names follow the server side; {@link #toJson()} gives the app's UserModel names. */
    public static final class User {
        public long id;
        public String phone;
        public String password;
        public String nick;
        public String name;
        public int gender;           // 0 = male, 1 = female (MineRecordActivity)
        public String birthday;      // as the app sends it, e.g. "1970-01-01"
        public String height;
        public String weight;
        public String idCard;
        public String mail;
        public String province;
        public String country;
        public String icon;          // path relative to Common.BaseimageUrl, e.g. "avatar/1_1.jpg"
        public String token;         // the live session token, null when logged out
        public long ct;              // created, ms
        public long lastLoginTime;   // ms, 0 before the first login
        public byte[] avatar;        // last uploaded avatar bytes
        public String avatarType;    // its content type
        public int avatarVersion;    // bumps on each upload (part of icon, so image caches see a new URL)

        /** The user as the app's com.belroria.entity.UserModel JSON (no password, no token). */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("nick", nick);
            m.put("name", name);
            m.put("age", age());
            m.put("mail", mail);
            m.put("mobile", phone);
            m.put("idCard", idCard);
            m.put("icon", icon);
            m.put("gender", gender);
            m.put("province", province);
            m.put("country", country);
            m.put("height", height);
            m.put("weight", weight);
            m.put("birthday", birthday);
            m.put("ct", ct);
            m.put("lastLoginTime", lastLoginTime);
            return m;
        }

        /** Whole years since birthday (yyyy-MM-dd or yyyy...); 0 when unknown. */
        public int age() {
            if (birthday == null || birthday.length() < 4) {
                return 0;
            }
            try {
                int y = Integer.parseInt(birthday.substring(0, 4));
                java.time.LocalDate now = java.time.LocalDate.now();
                int age = now.getYear() - y;
                if (birthday.length() >= 10) {
                    java.time.LocalDate b = java.time.LocalDate.parse(birthday.substring(0, 10));
                    if (now.getDayOfYear() < b.withYear(now.getYear()).getDayOfYear()) {
                        age--;
                    }
                }
                return Math.max(age, 0);
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    /** What RongCloud's getToken was told about a user, and the token it handed out. */
    public static final class RongUser {
        public String userId;
        public String name;
        public String portraitUri;
        public String token;
    }

    private static final Map<Long, User> users = new LinkedHashMap<>();
    private static long nextUserId = 1;
    /** "phone#type" → last code sent. */
    private static final Map<String, String> codes = new HashMap<>();
    private static Random codeRandom = new Random(18080);
    private static final Map<String, RongUser> rongUsers = new LinkedHashMap<>();
    private static final Map<String, Object> areas = new HashMap<>();

    private State() {
    }

    /** Clears all state (users, codes, tokens, Rong users, every area's bag). */
    public static synchronized void reset() {
        users.clear();
        nextUserId = 1;
        codes.clear();
        codeRandom = new Random(18080);
        rongUsers.clear();
        areas.clear();
    }

    // ---- area bags -------------------------------------------------------------------------

    /** The named area's state object, made by factory on first use after a reset. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T area(String key, Supplier<T> factory) {
        Object o = areas.get(key);
        if (o == null) {
            o = factory.get();
            areas.put(key, o);
        }
        return (T) o;
    }

    // ---- users -----------------------------------------------------------------------------

    public static synchronized User addUser(String phone, String password) {
        if (userByPhone(phone) != null) {
            throw new IllegalStateException("phone already registered: " + phone);
        }
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.password = password;
        u.nick = phone;
        // An unfilled profile answers "" (HomeFragment's lung-meter gate compares these with "").
        u.birthday = u.height = u.weight = "";
        u.ct = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    public static synchronized User user(long id) {
        return users.get(id);
    }

    public static synchronized User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose live token this is, or null (unknown, ended, or null token). */
    public static synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public static synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Starts a new session for the user (a previous token of the same user ends). */
    public static synchronized String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.lastLoginTime = System.currentTimeMillis();
        return u.token;
    }

    /** Ends the session that uses this token; false if no user had it. */
    public static synchronized boolean endToken(String token) {
        User u = userByToken(token);
        if (u == null) {
            return false;
        }
        u.token = null;
        return true;
    }

    // ---- verification codes ----------------------------------------------------------------

    /** Makes, remembers and returns a 6-digit code for phone and type (1 register, 2 password). */
    public static synchronized String newCode(String phone, int type) {
        String code = String.format("%06d", codeRandom.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        return code;
    }

    /** The last code sent for phone and type, or null. */
    public static synchronized String code(String phone, int type) {
        return codes.get(phone + "#" + type);
    }

    /** Forgets the code once used. */
    public static synchronized void useCode(String phone, int type) {
        codes.remove(phone + "#" + type);
    }

    // ---- RongCloud -------------------------------------------------------------------------

    public static synchronized RongUser rongUser(String userId) {
        return rongUsers.get(userId);
    }

    public static synchronized RongUser putRongUser(String userId, String name, String portraitUri, String token) {
        RongUser r = new RongUser();
        r.userId = userId;
        r.name = name;
        r.portraitUri = portraitUri;
        r.token = token;
        rongUsers.put(userId, r);
        return r;
    }
}
