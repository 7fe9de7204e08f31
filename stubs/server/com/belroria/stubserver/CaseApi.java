/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Area of the stand-in: case photos (upload host and the breath host's list and delete).
 * Every call needs the logged-in user's token, and the userId it names must be that user (else 403).
 * <pre>
 *   POST /i/uploadMedicalRecordFromApp.do?userId&amp;date&amp;memo   multipart part "file" (the "description"
 *        part is ignored): stores the image under the user's day; the day's memo becomes memo.
 *   GET  /b/bmc/B01S003/method?param={userId}
 *        data: [{date, memo, imgSrc: [path, ...]}], newest day first, images in upload order.
 *   GET  /b/bmc/B01S023/method2?param={userId, date, imgUrl}  deletes that image (404 if none).
 *   GET  /b/bmc/B01S023/method?param={userId, date}           deletes the whole day (404 if none).
 *   GET  /i/case/{userId}/{file}   the stored image. A path is "case/{userId}/{n}.jpg", relative to
 *        the app's case image host (manifest meta-data case_image_host = http://127.0.0.1:18080/i/).
 * </pre>
 * The app sends the B param URL-encoded and Retrofit encodes it again; it is decoded here as needed.
 */
public final class CaseApi implements Area {

    static final class Image {
        String path;
        byte[] bytes;
        String type;
    }

    static final class Day {
        String memo = "";
        final List<Image> images = new ArrayList<>();
    }

    /** user id → (date → day), dates newest first. */
    static final class Cases {
        final Map<Long, TreeMap<String, Day>> byUser = new LinkedHashMap<>();
        long nextImage = 1;

        TreeMap<String, Day> days(long user) {
            return byUser.computeIfAbsent(user, k -> new TreeMap<String, Day>(Collections.reverseOrder()));
        }
    }

    private static Cases cases() {
        return State.area("case", Cases::new);
    }

    @Override
    public void register(Router r) {
        r.post(StubServer.I, "uploadMedicalRecordFromApp.do", this::upload);
        r.get(StubServer.I, "case/{user}/{file}", this::image);
        r.get(StubServer.B, "bmc/B01S003/method", this::list);
        r.get(StubServer.B, "bmc/B01S023/method2", this::deleteOne);
        r.get(StubServer.B, "bmc/B01S023/method", this::deleteDay);
    }

    Reply upload(Request req) {
        State.User user = owner(req, req.query("userId"));
        String date = req.query("date");
        if (date == null || date.isEmpty()) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 date");
        }
        Request.Part file = req.part("file");
        if (file == null || file.bytes.length == 0) {
            throw new Refusal(UserApi.NO_FILE, "请选择文件");
        }
        Cases c = cases();
        Day day = c.days(user.id).computeIfAbsent(date, k -> new Day());
        String memo = req.query("memo");
        if (memo != null) {
            day.memo = memo;
        }
        Image image = new Image();
        image.path = "case/" + user.id + "/" + (c.nextImage++) + ".jpg";
        image.bytes = file.bytes;
        image.type = UserApi.imageType(file.bytes, file.contentType);
        day.images.add(image);
        return Reply.ok("上传成功", null);
    }

    Reply list(Request req) {
        State.User user = owner(req, str(param(req), "userId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Day> e : cases().days(user.id).entrySet()) {
            List<String> paths = new ArrayList<>();
            for (Image i : e.getValue().images) {
                paths.add(i.path);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", e.getKey());
            m.put("memo", e.getValue().memo);
            m.put("imgSrc", paths);
            out.add(m);
        }
        return Reply.ok(out);
    }

    Reply deleteOne(Request req) {
        JsonObject p = param(req);
        State.User user = owner(req, str(p, "userId"));
        TreeMap<String, Day> days = cases().days(user.id);
        String date = str(p, "date");
        Day day = date == null ? null : days.get(date);
        String path = str(p, "imgUrl");
        if (day != null) {
            for (Image i : day.images) {
                if (i.path.equals(path)) {
                    day.images.remove(i);
                    if (day.images.isEmpty()) {
                        days.remove(date);
                    }
                    return Reply.ok("删除成功", null);
                }
            }
        }
        throw new Refusal(Status.NOT_FOUND, "图片不存在");
    }

    Reply deleteDay(Request req) {
        JsonObject p = param(req);
        State.User user = owner(req, str(p, "userId"));
        String date = str(p, "date");
        if (date == null || cases().days(user.id).remove(date) == null) {
            throw new Refusal(Status.NOT_FOUND, "病例不存在");
        }
        return Reply.ok("删除成功", null);
    }

    Reply image(Request req) {
        String path = "case/" + req.vars.get("user") + "/" + req.vars.get("file");
        for (TreeMap<String, Day> days : cases().byUser.values()) {
            for (Day d : days.values()) {
                for (Image i : d.images) {
                    if (i.path.equals(path)) {
                        return Reply.bytes(i.type, i.bytes);
                    }
                }
            }
        }
        return Reply.httpError(404, "no image: " + path);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The logged-in user, who must be the named userId. */
    private static State.User owner(Request req, String userId) {
        State.User me = req.user();
        if (userId == null || userId.isEmpty()) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 userId");
        }
        if (!userId.equals(String.valueOf(me.id))) {
            throw new Refusal(Status.FORBIDDEN, "无权访问该用户");
        }
        return me;
    }

    /** The param JSON object (empty when absent). */
    private static JsonObject param(Request req) {
        JsonElement p = req.param();
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        return Json.str(o, name);
    }
}
