/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Area of the stand-in: the hospital's follow-up (随访) system on the breath host:
 * patients with their visits (随访单, by clinicCd), each visit's rounds (院外随访: use record,
 * assistant assessment, doctor's diagnosis), ventilator parameter records, and the ventilator
 * statistics the round's use report reads.
 *
 * <p>Patients are keyed by the encrypted ID card the app sends as idCardNum: the app's
 * BreathDaLianEncrypt, i.e. leading zeros dropped, Base64(decimal of (all but the last char) × 11)
 * + Base64(last char). The hospital enters the plain number; this class makes the same key.
 *
 * <p>App endpoints (B host; GET; HttpResultBreathOther envelopes with the payload in data; a live
 * session token is needed, else code 9999). Lists are newest first (createTime, then entry order).
 * <pre>
 *   b/bmc/wxPatients/C100S033?idCardNum=enc  the patient's visits (empty list for an unknown key)
 *   b/bmc/wxPatients/C100S034?clinicCd=      the visit's rounds (empty list for an unknown visit)
 *   b/bmc/wxPatients/C100S041?id=            [the round] (empty list for an unknown round)
 *   b/bmc/wxPatients/C100S042?id=            the round (assistant assessment)  } 404 for an
 *   b/bmc/wxPatients/C100S043?id=            the round (use record)            } unknown round
 *   b/bmc/wxPatients/C100S044?id=            the round (doctor's diagnosis)    }
 *   b/bmc/wxPatients/C100S028?idCardNum=enc  the patient's parameter records (empty list if none)
 *   b/bmc/wxPatients/C100S029?id=            one parameter record (404 if unknown)
 *   b/bmc/ventilator/statistical?serial=&before=yyyyMMdd&after=yyyyMMdd
 *        served by {@link GprsApi}: asked for a round's before..after, it answers
 *        StatisticalOtherData ({@link #statistics}) of the ventilator days stored for serial from
 *        before to after (both included); 404 when none fall in the range, 400 for a missing or
 *        bad value.
 * </pre>
 *
 * <p>Hospital endpoints (the hospital and its ventilators are a host here; tests and the start
 * runner play it). POST with a JSON body; reply HttpResult with data = the new record's id.
 * Dates are "yyyy-MM-dd"; createTime, updateTime, assisTime and nextPatientdate are kept as
 * epoch milliseconds (as text, as the app reads them), the other dates as given.
 * <pre>
 *   hospital/patient    {idCard (18 chars, \d{17}[0-9Xx]), name}             → data: the encrypted key
 *   hospital/visit      {idCard, clinicCd (unique), hospitalName, doctorName, nurseName,
 *                        status "0".."3", createTime, startWxTime, endWxTime}
 *   hospital/round      {clinicCd, status "0".."3" (statusText is derived: 收集数据, 待医疗助理评估,
 *                        待医生诊断, 随访完成), machineSerialNumber, createTime, updateTime, assisTime,
 *                        nextDate, nurseName, doctorName, before, after, isSelf, nextPatientdate,
 *                        and the coded assessment / text diagnosis fields of
 *                        BreathDaLianSuiFangOutXiangQing (cough, sputum, ..., medicalAdvice)}
 *   hospital/parameters {idCard, hospitalName, doctorName, createDate, serialId, model, type and
 *                        the setting fields of BreathDaLianDataShenFenZhengJiLu}
 *   hospital/ventilator/day {serial, date, dayMinutes, nightMinutes, spontaneousInspRatio,
 *                        spontaneousExpRatio, tidalVolume, resRate, minuteVent, leak, ai, hi}
 *                        (one per serial and date; entering a date again replaces it)
 * </pre>
 * Unknown patient / visit → 404; bad field → 400.
 *
 * <p>Statistics: use times are mean minutes per day (day, night, both); ratios, ai and hi are means;
 * for tidal volume, respiratory rate, minute ventilation and leak: mean, max, median of the days
 * and the variation (standard deviation / mean × 100).
 */
public final class FollowUpApi implements Area {

    static final String HOSPITAL = "hospital";
    private static final String WX = "bmc/wxPatients/";

    private static final String[] STATUS_TEXT = {"收集数据", "待医疗助理评估", "待医生诊断", "随访完成"};

    /** Round fields copied as given (text). */
    private static final String[] ROUND_FIELDS = {"machineSerialNumber", "nextDate", "nurseName", "doctorName",
            "before", "after", "isSelf", "spirit", "appetite", "sleep", "breath", "exhale", "inhale", "suffocation",
            "aspiration", "edema", "selfCare", "cough", "sputum", "medicalAdvice", "analysisImpact",
            "analysisRespiratory", "analysisOther", "analysisEndurance", "oxygenFlg", "oxygenFlow", "oxygenFlowRange",
            "oxygenTimeAvg", "leak", "emergencyTimes", "outpatientTimes", "hospitalizationTimes", "campaignSituation"};
    /** Parameter-record fields copied as given (text). */
    private static final String[] PARAMETER_FIELDS = {"hospitalName", "doctorName", "createDate", "createUser",
            "maxTpap", "minTpap", "rampP", "treatP", "maxApap", "minApap", "ti", "iSens", "eSens", "reslex",
            "riseTime", "resRate", "backupResRate", "maxRamp", "vt", "backupVentilation", "serialId", "setPort",
            "collectDataTimes", "tiMin", "tiMax", "maxIpap", "minIpap", "ipap", "epap", "manualP", "majorDiseases",
            "identifyingCode", "mDoctorId", "machineSerialNum", "type", "sensitivity", "model", "state"};
    /** Measured values of a ventilator day, besides the use minutes. */
    private static final String[] DAY_VALUES = {"spontaneousInspRatio", "spontaneousExpRatio", "tidalVolume",
            "resRate", "minuteVent", "leak", "ai", "hi"};

    static final class Patient {
        String idCard;
        String name;
        String key;
        final List<JsonObject> visits = new ArrayList<>();
        final List<JsonObject> parameters = new ArrayList<>();
    }

    static final class Data {
        final Map<String, Patient> patientsByKey = new LinkedHashMap<>();
        final Map<String, JsonObject> visitsByClinicCd = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> roundsByClinicCd = new LinkedHashMap<>();
        final Map<Long, JsonObject> rounds = new LinkedHashMap<>();
        final Map<Long, JsonObject> parameters = new LinkedHashMap<>();
        /** serial → yyyyMMdd → the day's values. */
        final Map<String, TreeMap<String, JsonObject>> days = new LinkedHashMap<>();
        long nextId = 1;
    }

    private static Data data() {
        return State.area("followUp", Data::new);
    }

    @Override
    public void register(Router r) {
        String b = StubServer.B;
        r.get(b, WX + "C100S033", this::visits);
        r.get(b, WX + "C100S034", this::rounds);
        r.get(b, WX + "C100S041", this::roundAsList);
        r.get(b, WX + "C100S042", this::round);
        r.get(b, WX + "C100S043", this::round);
        r.get(b, WX + "C100S044", this::round);
        r.get(b, WX + "C100S028", this::parameterRecords);
        r.get(b, WX + "C100S029", this::parameterRecord);
        r.post(HOSPITAL, "patient", this::addPatient);
        r.post(HOSPITAL, "visit", this::addVisit);
        r.post(HOSPITAL, "round", this::addRound);
        r.post(HOSPITAL, "parameters", this::addParameters);
        r.post(HOSPITAL, "ventilator/day", this::addDay);
    }

    // ---- app -------------------------------------------------------------------------------

    Reply visits(Request req) {
        req.user();
        Patient p = data().patientsByKey.get(req.str("idCardNum"));
        return Reply.ok(p == null ? Collections.emptyList() : newestFirst(p.visits));
    }

    Reply rounds(Request req) {
        req.user();
        List<JsonObject> rounds = data().roundsByClinicCd.get(req.str("clinicCd"));
        return Reply.ok(rounds == null ? Collections.emptyList() : newestFirst(rounds));
    }

    Reply roundAsList(Request req) {
        req.user();
        JsonObject round = data().rounds.get(idOrNull(req));
        return Reply.ok(round == null ? Collections.emptyList() : Collections.singletonList(round));
    }

    Reply round(Request req) {
        req.user();
        JsonObject round = data().rounds.get(idOrNull(req));
        if (round == null) {
            throw new Refusal(Status.NOT_FOUND, "随访记录不存在");
        }
        return Reply.ok(round);
    }

    Reply parameterRecords(Request req) {
        req.user();
        Patient p = data().patientsByKey.get(req.str("idCardNum"));
        return Reply.ok(p == null ? Collections.emptyList() : newestFirst(p.parameters));
    }

    Reply parameterRecord(Request req) {
        req.user();
        JsonObject record = data().parameters.get(idOrNull(req));
        if (record == null) {
            throw new Refusal(Status.NOT_FOUND, "参数记录不存在");
        }
        return Reply.ok(record);
    }

    /** The days stored for serial from before to after ("yyyyMMdd", both included), oldest first; 404 if none. */
    static List<JsonObject> days(String serial, String before, String after) {
        TreeMap<String, JsonObject> all = data().days.get(serial);
        List<JsonObject> days = all == null || before.compareTo(after) > 0
                ? Collections.<JsonObject>emptyList() : new ArrayList<>(all.subMap(before, true, after, true).values());
        if (days.isEmpty()) {
            throw new Refusal(Status.NOT_FOUND, "该时间段无数据");
        }
        return days;
    }

    /** Whether before..after ("yyyyMMdd") is the period of a round the hospital entered. */
    static boolean isRoundPeriod(String before, String after) {
        for (JsonObject r : data().rounds.values()) {
            String b = Json.str(r, "before");
            String a = Json.str(r, "after");
            if (b != null && a != null && before.equals(b.replace("-", "")) && after.equals(a.replace("-", ""))) {
                return true;
            }
        }
        return false;
    }

    /** StatisticalOtherData of the days (see the class comment) for serial, before..after. */
    static JsonObject statistics(String serial, String before, String after, List<JsonObject> days) {
        Map<String, List<Double>> v = new LinkedHashMap<>();
        for (String name : new String[]{"dayMinutes", "nightMinutes", "useMinutes"}) {
            v.put(name, new ArrayList<>());
        }
        for (String name : DAY_VALUES) {
            v.put(name, new ArrayList<>());
        }
        for (JsonObject d : days) {
            for (String name : DAY_VALUES) {
                v.get(name).add(d.get(name).getAsDouble());
            }
            double dayM = d.get("dayMinutes").getAsDouble();
            double nightM = d.get("nightMinutes").getAsDouble();
            v.get("dayMinutes").add(dayM);
            v.get("nightMinutes").add(nightM);
            v.get("useMinutes").add(dayM + nightM);
        }
        JsonObject s = new JsonObject();
        s.addProperty("sn", serial);
        s.addProperty("iserror", false);
        s.addProperty("before", before);
        s.addProperty("after", after);
        JsonObject time = new JsonObject();
        time.addProperty("avg_use_time", mean(v.get("useMinutes")));
        time.addProperty("avg_day_use_time", mean(v.get("dayMinutes")));
        time.addProperty("avg_night_use_time", mean(v.get("nightMinutes")));
        s.add("Time", time);
        JsonObject ratio = new JsonObject();
        ratio.addProperty("spontaneous_insp_ratio", mean(v.get("spontaneousInspRatio")));
        ratio.addProperty("spontaneous_exp_ratio", mean(v.get("spontaneousExpRatio")));
        s.add("spontaneous_ratio", ratio);
        s.add("tidal_volume", spread("tidal_volume", v.get("tidalVolume")));
        s.add("res_rate", spread("res_rate", v.get("resRate")));
        s.add("minute_vent", spread("minute_vent", v.get("minuteVent")));
        s.add("leak", spread("leak", v.get("leak")));
        JsonObject ahi = new JsonObject();
        List<Double> sums = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            sums.add(v.get("ai").get(i) + v.get("hi").get(i));
        }
        ahi.addProperty("avg_ai", mean(v.get("ai")));
        ahi.addProperty("avg_hi", mean(v.get("hi")));
        ahi.addProperty("avg_ahi", mean(sums));
        ahi.addProperty("max_ahi", Collections.max(sums));
        s.add("ahi", ahi);
        return s;
    }

    // ---- hospital --------------------------------------------------------------------------

    Reply addPatient(Request req) {
        String idCard = req.need("idCard");
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            throw new Refusal(Status.BAD_REQUEST, "身份证号有误");
        }
        Patient p = new Patient();
        p.idCard = idCard;
        p.name = req.need("name");
        p.key = encryptIdCard(idCard);
        if (data().patientsByKey.containsKey(p.key)) {
            throw new Refusal(Status.BAD_REQUEST, "患者已存在");
        }
        data().patientsByKey.put(p.key, p);
        return Reply.ok(p.key);
    }

    Reply addVisit(Request req) {
        Patient p = patient(req);
        String clinicCd = req.need("clinicCd");
        if (data().visitsByClinicCd.containsKey(clinicCd)) {
            throw new Refusal(Status.BAD_REQUEST, "治疗单号已存在");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", data().nextId++);
        v.addProperty("name", p.name);
        v.addProperty("clinicCd", clinicCd);
        v.addProperty("status", status(req));
        copy(req, v, "hospitalName", "doctorName", "nurseName", "startWxTime", "endWxTime");
        v.addProperty("createTime", millis(req, "createTime"));
        p.visits.add(v);
        data().visitsByClinicCd.put(clinicCd, v);
        data().roundsByClinicCd.put(clinicCd, new ArrayList<JsonObject>());
        return Reply.ok(v.get("id").getAsLong());
    }

    Reply addRound(Request req) {
        String clinicCd = req.need("clinicCd");
        JsonObject visit = data().visitsByClinicCd.get(clinicCd);
        if (visit == null) {
            throw new Refusal(Status.NOT_FOUND, "随访单不存在");
        }
        JsonObject r = new JsonObject();
        long id = data().nextId++;
        r.addProperty("id", id);
        r.addProperty("clinicCd", clinicCd);
        r.add("name", visit.get("name"));
        r.add("hospitalName", visit.get("hospitalName"));
        String status = status(req);
        r.addProperty("status", status);
        r.addProperty("statusText", STATUS_TEXT[Integer.parseInt(status)]);
        copy(req, r, ROUND_FIELDS);
        for (String name : new String[]{"createTime", "updateTime", "assisTime", "nextPatientdate"}) {
            if (req.has(name)) {
                r.addProperty(name, millis(req, name));
            }
        }
        data().roundsByClinicCd.get(clinicCd).add(r);
        data().rounds.put(id, r);
        return Reply.ok(id);
    }

    Reply addParameters(Request req) {
        Patient p = patient(req);
        JsonObject r = new JsonObject();
        long id = data().nextId++;
        r.addProperty("id", id);
        r.addProperty("name", p.name);
        r.addProperty("idCardNum", p.key);
        copy(req, r, PARAMETER_FIELDS);
        r.addProperty("createTime", millis(req, "createDate"));
        p.parameters.add(r);
        data().parameters.put(id, r);
        return Reply.ok(id);
    }

    Reply addDay(Request req) {
        return Reply.ok(putDay(req, req.need("serial")).get("date").getAsString());
    }

    /** Stores the day the request carries (date and the values of hospital/ventilator/day) for serial. */
    static JsonObject putDay(Request req, String serial) {
        String date = day(req.need("date"), "date");
        JsonObject d = new JsonObject();
        d.addProperty("date", date);
        for (String name : new String[]{"dayMinutes", "nightMinutes"}) {
            d.addProperty(name, number(req, name));
        }
        for (String name : DAY_VALUES) {
            d.addProperty(name, number(req, name));
        }
        data().days.computeIfAbsent(serial, k -> new TreeMap<String, JsonObject>()).put(date, d);
        return d;
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** BreathDaLianEncrypt of the number (see the class comment). */
    static String encryptIdCard(String num) {
        String digits = num.replaceFirst("^0+", "");
        long head = Long.parseLong(digits.substring(0, digits.length() - 1)) * 11;
        return base64(Long.toString(head)) + base64(digits.substring(digits.length() - 1));
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Patient patient(Request req) {
        String idCard = req.need("idCard");
        Patient p = idCard.matches("\\d{17}[0-9Xx]") ? data().patientsByKey.get(encryptIdCard(idCard)) : null;
        if (p == null) {
            throw new Refusal(Status.NOT_FOUND, "患者不存在");
        }
        return p;
    }

    private static Long idOrNull(Request req) {
        try {
            return Long.parseLong(req.need("id").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String status(Request req) {
        String s = req.need("status");
        if (!s.matches("[0-3]")) {
            throw new Refusal(Status.BAD_REQUEST, "状态错误");
        }
        return s;
    }

    private static void copy(Request req, JsonObject to, String... names) {
        for (String name : names) {
            String v = req.str(name);
            if (v != null) {
                to.addProperty(name, v);
            }
        }
    }

    /** A "yyyy-MM-dd" field as epoch milliseconds (local time) in text. */
    private static String millis(Request req, String name) {
        String v = req.need(name);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return Long.toString(f.parse(v).getTime());
        } catch (ParseException e) {
            throw new Refusal(Status.BAD_REQUEST, "日期错误 " + name);
        }
    }

    /** "yyyyMMdd" or "yyyy-MM-dd" as "yyyyMMdd". */
    static String day(String v, String name) {
        String d = v.replace("-", "");
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            if (d.length() != 8) {
                throw new ParseException(v, 0);
            }
            f.parse(d);
            return d;
        } catch (ParseException e) {
            throw new Refusal(Status.BAD_REQUEST, "日期错误 " + name);
        }
    }

    static double number(Request req, String name) {
        String v = req.need(name);
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(Status.BAD_REQUEST, "参数错误 " + name);
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort(Comparator.comparingLong((JsonObject o) -> {
            JsonElement t = o.get("createTime");
            return t == null ? 0L : Long.parseLong(t.getAsString());
        }).reversed());
        return out;
    }

    static double mean(List<Double> v) {
        double sum = 0;
        for (double d : v) {
            sum += d;
        }
        return sum / v.size();
    }

    /** mean, max, median and variation (sd / mean × 100) as {prefix}-named members. */
    private static JsonObject spread(String prefix, List<Double> v) {
        List<Double> sorted = new ArrayList<>(v);
        Collections.sort(sorted);
        int n = sorted.size();
        double median = n % 2 == 1 ? sorted.get(n / 2) : (sorted.get(n / 2 - 1) + sorted.get(n / 2)) / 2;
        double mean = mean(v);
        double sq = 0;
        for (double d : v) {
            sq += (d - mean) * (d - mean);
        }
        JsonObject o = new JsonObject();
        o.addProperty("avg_" + prefix, mean);
        o.addProperty("max_" + prefix, sorted.get(n - 1));
        o.addProperty(prefix + "_median", median);
        o.addProperty(prefix + "_var_degree", mean == 0 ? 0 : Math.sqrt(sq / n) / mean * 100);
        return o;
    }
}
