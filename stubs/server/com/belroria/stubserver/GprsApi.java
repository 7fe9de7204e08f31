/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Area of the stand-in: a ventilator's GPRS uploads (its settings and daily values)
 * and what the app reads of them. The ventilator is a host here: tests and the start runner play
 * it through the device endpoints. Its days go to the same store as the hospital's ventilator days
 * ({@link FollowUpApi}), so the follow-up use report and the GPRS screens read the same days.
 *
 * <p>Device endpoints (B host; POST with a JSON body; no session token; reply HttpResult):
 * <pre>
 *   b/bmc/ventilator/device/{serial}/settings {model, settings: {"Mode", "Max Ramp", "Ramp P",
 *        "Reslex", "IPAP", "EPAP", "Ti Max", "Ti Min", "Rise Time", "I Sens", "E Sens", "Ti",
 *        "Res.Rate" (the device's names; any it has)}} → data: the serial. A new upload replaces
 *        the settings.
 *   b/bmc/ventilator/device/{serial}/day {date ("yyyy-MM-dd" or "yyyyMMdd"), the values of
 *        hospital/ventilator/day (dayMinutes, nightMinutes, spontaneousInspRatio,
 *        spontaneousExpRatio, tidalVolume, resRate, minuteVent, leak, ai, hi), and ipap, epap,
 *        spo2, pulseRate} → data: the date as "yyyyMMdd". One per serial and date.
 * </pre>
 * A serial that has uploaded either is known. Missing or non-numeric values → 400.
 *
 * <p>App endpoints (B host; GET):
 * <pre>
 *   b/bmc/ventilator/serialIsExisted?serial=  HttpResultBreathOther&lt;BmcIsGprs&gt;: data {iserror}, and
 *        iserror also at the top level (HttpResultBreath); iserror is false only for a known serial.
 *   b/bmc/ventilator/settingsData?serial=     {code, msg, data: {settings: {...}}, model} of a known
 *        serial (settings empty and model left out before the first settings upload); 404 for an
 *        unknown one. No token: the app calls it with a plain OkHttp request.
 *   b/bmc/ventilator/statistical?serial=&amp;before=yyyyMMdd&amp;after=yyyyMMdd
 *        statistics of the serial's days from before to after (both included); 404 when none fall
 *        in the range, 400 for a missing or bad value. The follow-up use report
 *        (getStatisticalOther) and the GPRS screens (getStatistical) send the same query, but read
 *        different envelopes whose top-level leak and ahi clash (text vs block). A period that is
 *        a follow-up round's before..after is the use report's ask: StatisticalOtherData in data
 *        ({@link FollowUpApi#statistics}). Any other (the GPRS screens ask for the 7 days up to
 *        today): HttpResultBreath, the same blocks at the top level plus pressure {avg_ipap,
 *        ipap95, avg_epap, epap95} (95 = nearest-rank 95th percentile of the days) and table_data,
 *        one row a day {id, date "yyyy-MM-dd", minutes "H:MM", tidal, res_rate, minute_vent, ahi
 *        (ai + hi), med_leak, suc_pressure (ipap), exp_pressure (epap), spo2, pusle_rate}.
 *        Values a day lacks (days the hospital entered) are left out.
 * </pre>
 * serialIsExisted and statistical need the session token (9999 without).
 */
public final class GprsApi implements Area {

    private static final String V = "bmc/ventilator/";
    /** Values of a device day besides those of hospital/ventilator/day. */
    private static final String[] DEVICE_VALUES = {"ipap", "epap", "spo2", "pulseRate"};

    static final class Data {
        final Set<String> known = new LinkedHashSet<>();
        final Map<String, JsonObject> settings = new LinkedHashMap<>();
        final Map<String, String> models = new LinkedHashMap<>();
    }

    private static Data data() {
        return State.area("gprs", Data::new);
    }

    @Override
    public void register(Router r) {
        String b = StubServer.B;
        r.get(b, V + "serialIsExisted", this::serialIsExisted);
        r.get(b, V + "settingsData", this::settingsData);
        r.get(b, V + "statistical", this::statistical);
        r.post(b, V + "device/{serial}/settings", this::uploadSettings);
        r.post(b, V + "device/{serial}/day", this::uploadDay);
    }

    // ---- app -------------------------------------------------------------------------------

    Reply serialIsExisted(Request req) {
        req.user();
        boolean unknown = !data().known.contains(req.need("serial"));
        JsonObject gprs = new JsonObject();
        gprs.addProperty("iserror", unknown);
        return Reply.envelope(Status.OK, unknown ? "该序列号无GPRS数据" : Reply.DEFAULT_OK_MSG, gprs, gprs);
    }

    Reply settingsData(Request req) {
        String serial = req.need("serial");
        if (!data().known.contains(serial)) {
            throw new Refusal(Status.NOT_FOUND, "该序列号无GPRS数据");
        }
        JsonObject settings = data().settings.get(serial);
        JsonObject d = new JsonObject();
        d.add("settings", settings == null ? new JsonObject() : settings.deepCopy());
        JsonObject model = new JsonObject();
        model.addProperty("model", data().models.get(serial));
        return Reply.envelope(Status.OK, Reply.DEFAULT_OK_MSG, d, model);
    }

    Reply statistical(Request req) {
        req.user();
        String serial = req.need("serial");
        String before = FollowUpApi.day(req.need("before"), "before");
        String after = FollowUpApi.day(req.need("after"), "after");
        List<JsonObject> days = FollowUpApi.days(serial, before, after);
        JsonObject s = FollowUpApi.statistics(serial, before, after, days);
        if (FollowUpApi.isRoundPeriod(before, after)) {
            return Reply.ok(s);
        }
        JsonObject pressure = new JsonObject();
        for (String side : new String[]{"ipap", "epap"}) {
            List<Double> v = values(days, side);
            if (!v.isEmpty()) {
                Collections.sort(v);
                pressure.addProperty("avg_" + side, FollowUpApi.mean(v));
                pressure.addProperty(side + "95", v.get((int) Math.ceil(0.95 * v.size()) - 1));
            }
        }
        s.add("pressure", pressure);
        JsonArray table = new JsonArray();
        for (JsonObject d : days) {
            JsonObject row = new JsonObject();
            row.addProperty("id", table.size() + 1);
            String date = d.get("date").getAsString();
            row.addProperty("date", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6));
            long minutes = Math.round(d.get("dayMinutes").getAsDouble() + d.get("nightMinutes").getAsDouble());
            row.addProperty("minutes", String.format(Locale.ROOT, "%d:%02d", minutes / 60, minutes % 60));
            copy(d, "tidalVolume", row, "tidal");
            copy(d, "resRate", row, "res_rate");
            copy(d, "minuteVent", row, "minute_vent");
            row.addProperty("ahi", d.get("ai").getAsDouble() + d.get("hi").getAsDouble());
            copy(d, "leak", row, "med_leak");
            copy(d, "ipap", row, "suc_pressure");
            copy(d, "epap", row, "exp_pressure");
            copy(d, "spo2", row, "spo2");
            copy(d, "pulseRate", row, "pusle_rate");
            table.add(row);
        }
        s.add("table_data", table);
        return Reply.envelope(Status.OK, Reply.DEFAULT_OK_MSG, null, s);
    }

    // ---- device ----------------------------------------------------------------------------

    Reply uploadSettings(Request req) {
        String serial = req.need("serial");
        String model = req.need("model");
        JsonElement settings = req.json().get("settings");
        if (settings == null || !settings.isJsonObject()) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 settings");
        }
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonPrimitive()) {
                throw new Refusal(Status.BAD_REQUEST, "参数错误 " + e.getKey());
            }
        }
        data().settings.put(serial, settings.getAsJsonObject().deepCopy());
        data().models.put(serial, model);
        data().known.add(serial);
        return Reply.ok(serial);
    }

    Reply uploadDay(Request req) {
        String serial = req.need("serial");
        Map<String, Double> extra = new LinkedHashMap<>();
        for (String name : DEVICE_VALUES) {
            extra.put(name, FollowUpApi.number(req, name));
        }
        JsonObject d = FollowUpApi.putDay(req, serial);
        for (Map.Entry<String, Double> e : extra.entrySet()) {
            d.addProperty(e.getKey(), e.getValue());
        }
        data().known.add(serial);
        return Reply.ok(d.get("date").getAsString());
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static List<Double> values(List<JsonObject> days, String name) {
        List<Double> v = new ArrayList<>();
        for (JsonObject d : days) {
            if (d.has(name)) {
                v.add(d.get(name).getAsDouble());
            }
        }
        return v;
    }

    private static void copy(JsonObject day, String name, JsonObject row, String as) {
        if (day.has(name)) {
            row.add(as, day.get(name));
        }
    }
}
