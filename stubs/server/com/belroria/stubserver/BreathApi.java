/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.belroria.entity.decode.ICodeParser;
import com.belroria.entity.decode.VtltICode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Area of the stand-in: the ventilator's records on B (breath_api_host, BmcBreathApiNetService) and crm's
 * device sync on C (crm_host, CrmService).
 *
 * <p>Every B call is a GET with {@code ?param=<JSON>}. BmcHttpService URL-encodes the JSON (getByiCode
 * its Base64) and Retrofit encodes the query value once more, so the value is URL-decoded a second time
 * here. Replies are HttpResultBreathOther envelopes: lists and reports in data, the record's own
 * fields (oriTreatRec, treatRec, id, subType, the scores) at the top level where the screens read them.
 * Every call needs the session token (else 9999); a record is only its owner's.
 *
 * <p>An iCode upload (B01S033 {sn,userId,type,source,value:[iCodes]}) decodes each iCode against the
 * serial with the app's own parser (entity.decode.ICodeParser; an 11-character serial loses its first 3
 * characters, as ScanResultActivity does), refuses the upload (400) if one does not decode, and stores one
 * record per upload, stamped with {@link #clock}. Its subType is "COPD" when a code is the bilevel kind
 * (1.5 format led by 7 or 8, iCodeType 16, which carries the breath rate where the leak % was), else
 * "OSA". Per period the record keeps the decoded values, and the scores are computed from them:
 * <pre>
 *   treatTimeScore 0..40 = 40 × min(average daily minutes, 360) / 360
 *   leakScore      0..20 = 20 × (100 − high-leak time %) / 100   (0 when the code has no leak %)
 *   ahiScore       0..30 = 30 − AHI, not below 0                  (AHI in events/h = code value / 10)
 *   spo2Score      0      iCodes carry no SpO2 (spo2 "--")
 *   totalScore = the sum; scoreDesc "使用效果&amp;nbsp;&amp;nbsp;" + 良好 (≥ 80) / 一般 (≥ 60) / 较差
 * </pre>
 * The OSA report of a record (B01S017) is its shortest period, the latest days.
 * <pre>
 *   B01S033/method     upload                        → oriTreatRec, treatRec
 *   B01S034/method     {id} delete                   → ok
 *   B01S032/method     {page,size} records, newest first → data [{oriTreatRec, treatRec}]
 *   B01S024/method     newest record                 → id, subType (404 when there is none)
 *   B01S017/getOSAReport {id}                        → scores and values
 *   B01S030/method     {page,size} OSA scores, newest first → data [{id,time,date,text,eff,score}]
 *   B01S031/method     the same page, oldest first (time = daily minutes, eff = total score)
 *   B01S012/method     {id}                          → data treatRec (dayCountDatas per period)
 *   C POST pub/V1/syn/device {sn,userId}             → the serial is synced to the user (data: sn)
 * </pre>
 * Dates: reportDt/createtime in ms; treatRec.date "yyyy-MM-dd"; the score lists' date
 * "yyyy-MM-dd HH-mm" (the form the score list and the trend parse).
 */
public final class BreathApi implements Area {

    /** The clock uploads are stamped with; tests may set it to date an upload. reset() restores it. */
    public static volatile Clock clock = Clock.systemDefaultZone();

    /** One upload. */
    public static final class Record {
        public String id;
        public long userId;
        public String sn;
        public String source;
        public String subType;
        public long reportDt;
        public boolean deleted;
        public final List<String> codes = new ArrayList<>();
        final List<Period> periods = new ArrayList<>();

        /** The latest days: the shortest period. */
        Period latest() {
            Period p = periods.get(0);
            for (Period q : periods) {
                if (q.days < p.days) {
                    p = q;
                }
            }
            return p;
        }
    }

    /** One decoded iCode and the scores computed from it. */
    static final class Period {
        int days;
        int type;
        int percent;
        int validDays;
        int minutes;
        int p95;
        int meanP;
        int ahi;
        int leak;
        int best30;

        boolean hasLeak() {
            return type != 16;
        }

        boolean percentForm() {
            return type == 15 || type == 16;
        }

        int therapyDays() {
            return percentForm() ? (int) (percent * days / 100f + 0.5f) : validDays;
        }

        String therapyPct() {
            return percentForm() ? String.valueOf(percent) : String.format(Locale.ROOT, "%.1f", 100f * validDays / days);
        }

        int timeScore() {
            return Math.round(40f * Math.min(minutes, 360) / 360);
        }

        int leakScore() {
            return hasLeak() ? Math.round(20f * (100 - Math.min(leak, 100)) / 100) : 0;
        }

        int ahiScore() {
            return Math.round(Math.max(0f, 30f - ahi / 10f));
        }

        int spo2Score() {
            return 0;
        }

        int total() {
            return timeScore() + leakScore() + ahiScore() + spo2Score();
        }

        String desc() {
            int t = total();
            return "使用效果&nbsp;&nbsp;" + (t >= 80 ? "良好" : t >= 60 ? "一般" : "较差");
        }
    }

    private static final class Data {
        final List<Record> records = new ArrayList<>();
        final Map<Long, Set<String>> synced = new LinkedHashMap<>();
        long nextId = 1;
    }

    private static Data data() {
        return State.area("breath", Data::new);
    }

    @Override
    public void register(Router r) {
        String b = StubServer.B;
        r.get(b, "bmc/B01S033/method", this::upload);
        r.get(b, "bmc/B01S034/method", this::delete);
        r.get(b, "bmc/B01S032/method", this::records);
        r.get(b, "bmc/B01S024/method", this::newest);
        r.get(b, "bmc/B01S017/getOSAReport", this::osaReport);
        r.get(b, "bmc/B01S030/method", this::graded);
        r.get(b, "bmc/B01S031/method", this::tendency);
        r.get(b, "bmc/B01S012/method", this::dataReport);
        r.post(StubServer.C, "pub/V1/syn/device", this::syncDevice);
    }

    @Override
    public void reset() {
        clock = Clock.systemDefaultZone();
    }

    /** The user's records that are not deleted, oldest first. */
    public static List<Record> records(long userId) {
        synchronized (State.class) {
            List<Record> out = new ArrayList<>();
            for (Record rec : data().records) {
                if (rec.userId == userId && !rec.deleted) {
                    out.add(rec);
                }
            }
            return out;
        }
    }

    /** The serials crm was told belong to the user. */
    public static Set<String> syncedDevices(long userId) {
        synchronized (State.class) {
            Set<String> s = data().synced.get(userId);
            return s == null ? Collections.<String>emptySet() : new LinkedHashSet<>(s);
        }
    }

    // ---- B -----------------------------------------------------------------------------------

    Reply upload(Request req) {
        State.User user = req.user();
        JsonObject p = param(req);
        String sn = Json.str(p, "sn");
        if (sn == null || sn.isEmpty()) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 sn");
        }
        JsonElement value = p.get("value");
        if (value == null || !value.isJsonArray() || value.getAsJsonArray().size() == 0) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 value");
        }
        String serial = sn.length() == 11 ? sn.substring(3) : sn;
        Record rec = new Record();
        ICodeParser parser = new ICodeParser();
        for (JsonElement e : value.getAsJsonArray()) {
            String code = e.getAsString();
            VtltICode c;
            try {
                c = parser.decode(code, serial);
            } catch (Exception ex) {
                c = null;
            }
            if (c == null) {
                throw new Refusal(Status.BAD_REQUEST, "iCode无效: " + code);
            }
            Period period = new Period();
            period.days = c.getPeriod();
            period.type = c.getiCodeType();
            period.percent = c.getTheraPercent();
            period.validDays = c.getValidDays();
            period.minutes = c.getComplMinute();
            period.p95 = c.getP95();
            period.meanP = c.getMeanP();
            period.ahi = c.getAhi();
            period.leak = c.getLeak();
            period.best30 = c.getBest30();
            rec.periods.add(period);
            rec.codes.add(code);
        }
        Data d = data();
        rec.id = String.format(Locale.ROOT, "%024x", d.nextId++);
        rec.userId = user.id;
        rec.sn = sn;
        rec.source = Json.str(p, "source");
        rec.subType = "OSA";
        for (Period period : rec.periods) {
            if (period.type == 16) {
                rec.subType = "COPD";
            }
        }
        rec.reportDt = clock.millis();
        d.records.add(rec);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("oriTreatRec", ori(rec));
        extra.put("treatRec", treat(rec));
        return Reply.envelope(Status.OK, "上传成功", null, extra);
    }

    Reply delete(Request req) {
        own(req, Json.str(param(req), "id")).deleted = true;
        return Reply.ok("删除成功", null);
    }

    Reply records(Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Record rec : page(req, false)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("treatRec", treat(rec));
            m.put("oriTreatRec", ori(rec));
            out.add(m);
        }
        return Reply.ok(out);
    }

    Reply newest(Request req) {
        List<Record> mine = records(req.user().id);
        if (mine.isEmpty()) {
            throw new Refusal(Status.NOT_FOUND, "暂无数据");
        }
        Record rec = mine.get(mine.size() - 1);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("id", rec.id);
        extra.put("subType", rec.subType);
        return Reply.envelope(Status.OK, Reply.DEFAULT_OK_MSG, null, extra);
    }

    Reply osaReport(Request req) {
        Period p = own(req, Json.str(param(req), "id")).latest();
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("treatTime", String.format(Locale.ROOT, "%d:%02d", p.minutes / 60, p.minutes % 60));
        extra.put("treatTimeScore", String.valueOf(p.timeScore()));
        extra.put("leak", p.hasLeak() ? p.leak + "%" : "--");
        extra.put("leakScore", String.valueOf(p.leakScore()));
        extra.put("ahi", String.format(Locale.ROOT, "%.1f", p.ahi / 10.0));
        extra.put("ahiScore", String.valueOf(p.ahiScore()));
        extra.put("spo2", "--");
        extra.put("spo2Score", String.valueOf(p.spo2Score()));
        extra.put("totalScore", String.valueOf(p.total()));
        extra.put("scoreDesc", p.desc());
        return Reply.envelope(Status.OK, Reply.DEFAULT_OK_MSG, null, extra);
    }

    Reply graded(Request req) {
        return Reply.ok(grades(page(req, true)));
    }

    Reply tendency(Request req) {
        List<Record> page = page(req, true);
        Collections.reverse(page);
        return Reply.ok(grades(page));
    }

    Reply dataReport(Request req) {
        return Reply.ok(treat(own(req, Json.str(param(req), "id"))));
    }

    // ---- C -----------------------------------------------------------------------------------

    Reply syncDevice(Request req) {
        State.User user = req.user();
        String sn = req.need("sn");
        data().synced.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(sn);
        return Reply.ok("同步成功", sn);
    }

    // ---- shapes ------------------------------------------------------------------------------

    private static Map<String, Object> ori(Record rec) {
        JsonArray codes = new JsonArray();
        for (String c : rec.codes) {
            codes.add(c);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", rec.id);
        m.put("userId", String.valueOf(rec.userId));
        m.put("sourceType", "2");
        m.put("source", rec.source);
        m.put("sn", rec.sn);
        m.put("reportDt", rec.reportDt);
        m.put("value", codes.toString());
        m.put("deleteFlg", rec.deleted ? "1" : "0");
        m.put("subType", rec.subType);
        m.put("createtime", rec.reportDt);
        return m;
    }

    private static Map<String, Object> treat(Record rec) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (Period p : rec.periods) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dayCount", String.valueOf(p.days));
            m.put("useDays", String.valueOf(p.days));
            m.put("validDays", String.valueOf(p.therapyDays()));
            m.put("daysOfTherapyPct", p.therapyPct());
            m.put("avgDailyCompliance", String.valueOf(p.minutes));
            m.put("complMinute", String.valueOf(p.minutes * p.days));
            m.put("p95", String.format(Locale.ROOT, "%.1f", p.p95 * 0.5));
            if (!p.percentForm()) {
                m.put("avgMeanPresure", String.format(Locale.ROOT, "%.1f", p.meanP * 0.5));
            }
            if (p.hasLeak()) {
                m.put("leakMinutes", String.valueOf(Math.round(p.leak * p.minutes / 100f)));
            } else {
                m.put("avgResRate", String.valueOf(p.leak));
            }
            m.put("ahi", p.ahi);
            m.put("treatTimeScore", String.valueOf(p.timeScore()));
            m.put("leakScore", String.valueOf(p.leakScore()));
            m.put("ahiScore", String.valueOf(p.ahiScore()));
            m.put("spo2Score", String.valueOf(p.spo2Score()));
            m.put("totalScore", String.valueOf(p.total()));
            m.put("scoreDesc", p.desc());
            days.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", rec.id);
        m.put("userId", String.valueOf(rec.userId));
        m.put("subType", "1");
        m.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(rec.reportDt)));
        m.put("devNum", rec.sn);
        m.put("dayCountDatas", days);
        return m;
    }

    private static List<Map<String, Object>> grades(List<Record> recs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Record rec : recs) {
            Period p = rec.latest();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", rec.id);
            m.put("time", String.valueOf(p.minutes));
            m.put("date", new SimpleDateFormat("yyyy-MM-dd HH-mm", Locale.ROOT).format(new Date(rec.reportDt)));
            m.put("text", p.desc());
            m.put("eff", p.total());
            m.put("score", p.total());
            out.add(m);
        }
        return out;
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** One page ({page,size}, 1 and 20 by default) of the user's records, newest first. */
    private static List<Record> page(Request req, boolean osaOnly) {
        JsonObject p = param(req);
        List<Record> mine = new ArrayList<>();
        for (Record rec : records(req.user().id)) {
            if (!osaOnly || "OSA".equals(rec.subType)) {
                mine.add(0, rec);
            }
        }
        int page = Math.max(1, number(p, "page", 1));
        int size = Math.max(1, number(p, "size", 20));
        int from = Math.min(mine.size(), (page - 1) * size);
        return new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)));
    }

    /** The token user's record with this id; 404 when there is none (or it is deleted), 403 when another's. */
    private static Record own(Request req, String id) {
        State.User user = req.user();
        for (Record rec : data().records) {
            if (rec.id.equals(id) && !rec.deleted) {
                if (rec.userId != user.id) {
                    throw new Refusal(Status.FORBIDDEN, "无权访问");
                }
                return rec;
            }
        }
        throw new Refusal(Status.NOT_FOUND, "记录不存在");
    }

    /** The ?param= JSON object: as sent, URL-decoded once more, or Base64 of either. */
    static JsonObject param(Request req) {
        JsonElement e = req.param();
        if (e != null && e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        throw new Refusal(Status.BAD_REQUEST, "参数错误 param");
    }

    private static int number(JsonObject p, String name, int def) {
        String v = Json.str(p, name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 " + name);
        }
    }
}
