/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * U (user_host, BmcUserNetService) — accounts, sessions and profiles — plus the avatar images
 * (GET /i/avatar/{file}, also /avatar/{file} at the root).
 *
 * Replies are HttpResult envelopes. Login/reg/update answer UserData {user: UserModel, token};
 * GET api/user/{id} answers the UserModel itself. The icon field is "avatar/{id}_{n}.jpg",
 * relative to Common.BaseimageUrl, which the manifest's base_image_url meta-data sets to
 * http://127.0.0.1:18080/i/ (the upload reply's data is the full URL). New users answer "" for
 * birthday, height and weight until they are set; a blank nick is refused (EMPTY_NICK).
 */
public final class UserApi implements Area {

    /** getCode type 1 with a registered phone, reg with a registered phone. RegisterActivity compares this msg. */
    public static final int USER_EXISTS = 1001;
    public static final String USER_EXISTS_MSG = "用户已存在";
    /** Login with a wrong password (LoginActivity toasts the msg of 1002 and 1004). */
    public static final int WRONG_PASSWORD = 1002;
    public static final int BAD_PHONE = 1003;
    /** Unknown phone: login, getCode type 2, pwd reset. */
    public static final int NO_USER = 1004;
    public static final int BAD_SIGNATURE = 1005;
    public static final int BAD_CODE = 1006;
    public static final int EMPTY_PASSWORD = 1007;
    public static final int NO_FILE = 1008;
    /** PUT api/user/{id} with a blank nick: refused, the old nick stays. */
    public static final int EMPTY_NICK = 1009;

    public static final int CODE_REGISTER = 1;
    public static final int CODE_PASSWORD = 2;

    @Override
    public void register(Router r) {
        String u = StubServer.U;
        r.post(u, "pub/getCode", this::getCode);
        r.post(u, "pub/reg", this::reg);
        r.post(u, "pub/login", this::login);
        r.put(u, "pub/user/pwd", this::resetPwd);
        r.get(u, "pub/loginOut", this::logout);
        r.get(u, "api/auth", this::auth);
        r.get(u, "api/user/{id}", this::getUser);
        r.put(u, "api/user/{id}", this::updateUser);
        r.post(u, "api/{id}/icon", this::uploadIcon);
        r.get(StubServer.I, "avatar/{file}", this::avatar);
        r.get(StubServer.ROOT, "avatar/{file}", this::avatar);
    }

    // ---- pub -------------------------------------------------------------------------------

    /**
     * {userPhone, type 1|2, signature = Base64("BMC"+ts)+"|"+ts, timeStamp} → no data: the code
     * goes only by SMS (tests read it with State.code), and reg and pwd reset check it.
     */
    Reply getCode(Request req) {
        String phone = phone(req, "userPhone");
        int type = req.intOr("type", 0);
        if (type != CODE_REGISTER && type != CODE_PASSWORD) {
            throw new Refusal(Status.BAD_REQUEST, "类型错误");
        }
        checkSignature(req.str("signature"), req.str("timeStamp"));
        boolean known = State.userByPhone(phone) != null;
        if (type == CODE_REGISTER && known) {
            throw new Refusal(USER_EXISTS, USER_EXISTS_MSG);
        }
        if (type == CODE_PASSWORD && !known) {
            throw new Refusal(NO_USER, "用户不存在");
        }
        State.newCode(phone, type);
        return Reply.ok("发送成功", null);
    }

    /** {code, mobile, password} → UserData {user} (not logged in). */
    Reply reg(Request req) {
        String phone = phone(req, "mobile");
        String password = password(req);
        if (State.userByPhone(phone) != null) {
            throw new Refusal(USER_EXISTS, USER_EXISTS_MSG);
        }
        checkCode(phone, CODE_REGISTER, req.str("code"));
        State.User user = State.addUser(phone, password);
        State.useCode(phone, CODE_REGISTER);
        return Reply.ok("注册成功", userData(user, null));
    }

    /** {userPhone, userPassword} → UserData {user, token}; a new login ends the user's old token. */
    Reply login(Request req) {
        String phone = req.str("userPhone");
        State.User user = State.userByPhone(phone);
        if (user == null) {
            throw new Refusal(NO_USER, "用户不存在");
        }
        if (!user.password.equals(req.str("userPassword"))) {
            throw new Refusal(WRONG_PASSWORD, "密码错误");
        }
        String token = State.newToken(user);
        return Reply.ok("登录成功", userData(user, token));
    }

    /** PUT {code, mobile, password}: sets a new password (sessions stay). */
    Reply resetPwd(Request req) {
        String phone = phone(req, "mobile");
        State.User user = State.userByPhone(phone);
        if (user == null) {
            throw new Refusal(NO_USER, "用户不存在");
        }
        String password = password(req);
        checkCode(phone, CODE_PASSWORD, req.str("code"));
        user.password = password;
        State.useCode(phone, CODE_PASSWORD);
        return Reply.ok("修改成功", null);
    }

    /** Ends the token in Authorization; always succeeds (nothing to end is fine). */
    Reply logout(Request req) {
        boolean ended = State.endToken(req.token());
        return Reply.ok(ended ? "退出成功" : "未登录", null);
    }

    // ---- api (token needed) ----------------------------------------------------------------

    Reply auth(Request req) {
        return Reply.ok(req.user().toJson());
    }

    /** → the UserModel itself (not UserData). */
    Reply getUser(Request req) {
        return Reply.ok(own(req).toJson());
    }

    /** Sets the UserInfo fields present in the body: nick, name, gender, birthday, height, weight, idCard. */
    Reply updateUser(Request req) {
        State.User user = own(req);
        JsonObject b = req.json();
        if (b.has("nick")) {
            String nick = Json.str(b, "nick");
            if (nick == null || nick.trim().isEmpty()) {
                throw new Refusal(EMPTY_NICK, "昵称不能为空");
            }
            user.nick = nick;
        }
        if (b.has("name")) {
            user.name = Json.str(b, "name");
        }
        if (b.has("gender") && !b.get("gender").isJsonNull()) {
            int g = req.intOr("gender", user.gender);
            if (g != 0 && g != 1) {
                throw new Refusal(Status.BAD_REQUEST, "性别错误");
            }
            user.gender = g;
        }
        if (b.has("birthday")) {
            user.birthday = Json.str(b, "birthday");
        }
        if (b.has("height")) {
            user.height = Json.str(b, "height");
        }
        if (b.has("weight")) {
            user.weight = Json.str(b, "weight");
        }
        if (b.has("idCard")) {
            user.idCard = Json.str(b, "idCard");
        }
        if (b.has("mail")) {
            user.mail = Json.str(b, "mail");
        }
        return Reply.ok("修改成功", userData(user, user.token));
    }

    /** Multipart `file` → stores the bytes, icon = "avatar/{id}_{n}.jpg"; data = the image's full URL. */
    Reply uploadIcon(Request req) {
        State.User user = own(req);
        Request.Part file = req.part("file");
        if (file == null || file.bytes.length == 0) {
            throw new Refusal(NO_FILE, "请选择文件");
        }
        user.avatar = file.bytes;
        user.avatarType = imageType(file.bytes, file.contentType);
        user.avatarVersion++;
        user.icon = "avatar/" + user.id + "_" + user.avatarVersion + ".jpg";
        return Reply.ok("上传成功", req.baseUrl() + StubServer.I + "/" + user.icon);
    }

    /** The stored avatar: file is "{id}_{n}.jpg" (any n serves the current image) or "{id}". */
    Reply avatar(Request req) {
        String file = req.vars.get("file");
        String id = file.replaceAll("[_.].*$", "");
        State.User user;
        try {
            user = State.user(Long.parseLong(id));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null || user.avatar == null) {
            return Reply.httpError(404, "no avatar: " + file);
        }
        return Reply.bytes(user.avatarType, user.avatar);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The logged-in user, who must be the {id} of the path (else 403). */
    private static State.User own(Request req) {
        State.User me = req.user();
        long id = req.varLong("id");
        if (State.user(id) == null) {
            throw new Refusal(NO_USER, "用户不存在");
        }
        if (me.id != id) {
            throw new Refusal(Status.FORBIDDEN, "无权访问该用户");
        }
        return me;
    }

    /** UserData: {user: UserModel, token}. */
    static Map<String, Object> userData(State.User user, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", user.toJson());
        m.put("token", token);
        return m;
    }

    private static String phone(Request req, String field) {
        String phone = req.str(field);
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new Refusal(BAD_PHONE, "手机号码有误");
        }
        return phone;
    }

    private static String password(Request req) {
        String password = req.str("password");
        if (password == null || password.isEmpty()) {
            throw new Refusal(EMPTY_PASSWORD, "密码不能为空");
        }
        return password;
    }

    private static void checkCode(String phone, int type, String code) {
        String sent = State.code(phone, type);
        if (sent == null || !sent.equals(code)) {
            throw new Refusal(BAD_CODE, "验证码错误");
        }
    }

    /** UserGetCode's signature: Base64("BMC" + ts) (newlines dropped) + "|" + ts, ts = timeStamp. */
    private static void checkSignature(String signature, String timeStamp) {
        boolean good = false;
        if (signature != null && timeStamp != null) {
            int bar = signature.lastIndexOf('|');
            if (bar > 0 && signature.substring(bar + 1).equals(timeStamp)) {
                try {
                    String plain = new String(Base64.getMimeDecoder().decode(signature.substring(0, bar)),
                            StandardCharsets.UTF_8);
                    good = plain.equals("BMC" + timeStamp);
                } catch (IllegalArgumentException e) {
                    good = false;
                }
            }
        }
        if (!good) {
            throw new Refusal(BAD_SIGNATURE, "签名错误");
        }
    }

    /** Content type from the bytes (the app labels the part multipart/form-data). */
    static String imageType(byte[] b, String declared) {
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') {
            return "image/webp";
        }
        if (declared != null && declared.startsWith("image/")) {
            return declared;
        }
        return "image/jpeg";
    }
}
