/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area of the stand-in: evaluation questionnaires, user survey, nations and districts
 * (B = breath_api_host, BmcBreathApiNetService). Replies are HttpResultBreathOther envelopes: code,
 * msg, data, plus the payload fields the screens read on the envelope itself.
 * <pre>
 *   GET b/bmc/wx/getFollowData?idCardNum=E      E = the app's BreathDaLianEncrypt of the ID card;
 *                                               data = CaseCode {code, name, telphone,
 *                                               machineSerialNumber, tpatientId, data: the saved
 *                                               osaAndCopd of the user with that card (or an empty
 *                                               one)}. code is what the hospital set, "0" if none.
 *   GET b/bmc/B01S026/getOsaBeforeMachine?param={userId}   → osaBeforeMachine: the saved one, or an
 *                                               empty one (the questionnaire's blank default)
 *   GET b/bmc/B01S028/method?param={userId, osaBeforeMachine}   saves it
 *   GET b/bmc/B01S026/getOsaAndCopd?param={userId}         → osaAndCopd: saved or empty
 *   GET b/bmc/B01S027/method?param={userId, osaAndCopd}    saves it
 *   GET b/bmc/B01S025/method?param={userId, idCardNum}     → data: the saved survey (isHaveData
 *                                               "1"), else the hospital's record of the patient as a
 *                                               survey to fill in (isHaveData "0")
 *   GET b/bmc/B01S014/method?param=SterettData  saves the survey of its userId
 *   GET b/bmc/wxPatients/getNationListWx        → data: [{id, name}]
 *   GET b/bmc/district/provinceAll              → data: [{id, name, countryId}]
 *   GET b/bmc/district/city?provinceId=P        → data: [{id, name, provinceId}] of that province
 * </pre>
 * The hospital is played by the test or start runner:
 * <pre>
 *   POST b/hospital/patient  JSON {idCard, code, name, telphone, machineSerialNumber, tpatientId,
 *                            and any survey field (sex, nation, hukouAddress, hukouAddress_2, ...)}
 *                            puts the hospital's record of that patient (code = follow-up state:
 *                            0 none, 1 OSA before the machine, 2 OSA filled in, 3 OSA after,
 *                            4 COPD filled in, 5 COPD to fill in)
 * </pre>
 * The app URL-encodes each ?param= value itself before Retrofit encodes the query again, so the
 * param is decoded a second time here.
 */
public final class SurveyApi implements Area {

    /** userId missing or not a registered user. */
    public static final int NO_USER = 1004;

    /** Reference data: nations, provinces (id → name, countryId "1"), cities (id → name, province). */
    private static final String[][] NATIONS = {
            {"1", "汉族"}, {"2", "蒙古族"}, {"3", "回族"}, {"4", "藏族"}, {"5", "维吾尔族"}, {"6", "苗族"},
            {"7", "彝族"}, {"8", "壮族"}, {"9", "布依族"}, {"10", "朝鲜族"}, {"11", "满族"},
    };
    private static final String[][] PROVINCES = {
            {"1", "北京市"}, {"2", "天津市"}, {"3", "河北省"}, {"6", "辽宁省"}, {"9", "上海市"}, {"19", "广东省"},
    };
    private static final String[][] CITIES = {
            {"1", "北京市", "1"}, {"2", "天津市", "2"}, {"3", "石家庄市", "3"}, {"4", "唐山市", "3"},
            {"5", "沈阳市", "6"}, {"6", "大连市", "6"}, {"7", "鞍山市", "6"}, {"8", "上海市", "9"},
            {"9", "广州市", "19"}, {"10", "深圳市", "19"},
    };

    /** What the area keeps (dropped by State.reset()). */
    static final class Data {
        /** Hospital records by the app's encryption of their ID card (FollowUpApi.encryptIdCard). */
        final Map<String, JsonObject> patients = new HashMap<>();
        /** Saved questionnaires and surveys by user id. */
        final Map<Long, JsonObject> osaBefore = new HashMap<>();
        final Map<Long, JsonObject> osaAndCopd = new HashMap<>();
        final Map<Long, JsonObject> surveys = new HashMap<>();
    }

    private static Data data() {
        return State.area("survey", Data::new);
    }

    @Override
    public void register(Router r) {
        String b = StubServer.B;
        r.get(b, "bmc/wx/getFollowData", this::followData);
        r.get(b, "bmc/B01S026/getOsaBeforeMachine", req -> load(req, data().osaBefore, "osaBeforeMachine"));
        r.get(b, "bmc/B01S028/method", req -> save(req, data().osaBefore, "osaBeforeMachine"));
        r.get(b, "bmc/B01S026/getOsaAndCopd", req -> load(req, data().osaAndCopd, "osaAndCopd"));
        r.get(b, "bmc/B01S027/method", req -> save(req, data().osaAndCopd, "osaAndCopd"));
        r.get(b, "bmc/B01S025/method", this::getSurvey);
        r.get(b, "bmc/B01S014/method", this::saveSurvey);
        r.get(b, "bmc/wxPatients/getNationListWx", req -> Reply.ok(table(NATIONS, "id", "name")));
        r.get(b, "bmc/district/provinceAll", req -> Reply.ok(provinces()));
        r.get(b, "bmc/district/city", this::cities);
        r.post(b, "hospital/patient", this::putPatient);
    }

    // ---- evaluation ------------------------------------------------------------------------

    /** The follow-up state of the card's patient, with the saved COPD/OSA answers of its user. */
    Reply followData(Request req) {
        JsonObject patient = data().patients.get(req.need("idCardNum"));
        JsonObject caseCode = new JsonObject();
        if (patient == null) {
            caseCode.addProperty("code", "0");
            return Reply.ok(caseCode);
        }
        caseCode.addProperty("code", Json.str(patient, "code") == null ? "0" : Json.str(patient, "code"));
        for (String f : new String[]{"name", "telphone", "machineSerialNumber", "tpatientId"}) {
            if (patient.has(f)) {
                caseCode.add(f, patient.get(f));
            }
        }
        State.User user = userByIdCard(Json.str(patient, "idCard"));
        if (user != null) {
            caseCode.add("data", savedOrEmpty(data().osaAndCopd, user.id));
        }
        return Reply.ok(caseCode);
    }

    private Reply load(Request req, Map<Long, JsonObject> saved, String field) {
        State.User user = paramUser(req);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put(field, savedOrEmpty(saved, user.id));
        return Reply.envelope(Status.OK, Reply.DEFAULT_OK_MSG, null, extra);
    }

    private Reply save(Request req, Map<Long, JsonObject> saved, String field) {
        State.User user = paramUser(req);
        JsonElement answers = param(req).get(field);
        if (answers == null || !answers.isJsonObject()) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 " + field);
        }
        JsonObject copy = answers.getAsJsonObject().deepCopy();
        copy.addProperty("userId", String.valueOf(user.id));
        saved.put(user.id, copy);
        return Reply.ok("提交成功", null);
    }

    // ---- survey ----------------------------------------------------------------------------

    Reply getSurvey(Request req) {
        State.User user = paramUser(req);
        JsonObject saved = data().surveys.get(user.id);
        JsonObject survey;
        if (saved != null) {
            survey = saved.deepCopy();
        } else {
            survey = new JsonObject();
            String key = Json.str(param(req), "idCardNum");
            JsonObject patient = key == null ? null : data().patients.get(key);
            if (patient != null) {
                for (Map.Entry<String, JsonElement> e : patient.entrySet()) {
                    if (!e.getKey().equals("code") && !e.getKey().equals("idCard")) {
                        survey.add(e.getKey(), e.getValue());
                    }
                }
            }
            survey.addProperty("userId", String.valueOf(user.id));
        }
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("isHaveData", saved != null ? "1" : "0");
        return Reply.envelope(Status.OK, Reply.DEFAULT_OK_MSG, survey, extra);
    }

    Reply saveSurvey(Request req) {
        State.User user = paramUser(req);
        JsonObject survey = param(req).deepCopy();
        survey.remove("isCun"); // the app's own edit flag, not an answer
        survey.addProperty("userId", String.valueOf(user.id));
        data().surveys.put(user.id, survey);
        return Reply.ok("保存成功", null);
    }

    // ---- reference data --------------------------------------------------------------------

    private static Object provinces() {
        List<Map<String, String>> out = table(PROVINCES, "id", "name");
        for (Map<String, String> p : out) {
            p.put("countryId", "1");
        }
        return out;
    }

    Reply cities(Request req) {
        String province = req.need("provinceId");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : table(CITIES, "id", "name", "provinceId")) {
            if (c.get("provinceId").equals(province)) {
                out.add(c);
            }
        }
        return Reply.ok(out);
    }

    private static List<Map<String, String>> table(String[][] rows, String... names) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String[] row : rows) {
            Map<String, String> m = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                m.put(names[i], row[i]);
            }
            out.add(m);
        }
        return out;
    }

    // ---- hospital --------------------------------------------------------------------------

    Reply putPatient(Request req) {
        JsonObject record = req.json().deepCopy();
        String idCard = Json.str(record, "idCard");
        if (idCard == null || !idCard.matches("[1-9]\\d{16}[\\dXx]")) {
            throw new Refusal(Status.BAD_REQUEST, "身份证号错误");
        }
        data().patients.put(FollowUpApi.encryptIdCard(idCard), record);
        return Reply.ok(null);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The ?param= JSON object. */
    private static JsonObject param(Request req) {
        JsonElement p = req.param();
        if (p == null || !p.isJsonObject()) {
            throw new Refusal(Status.BAD_REQUEST, "缺少参数 param");
        }
        return p.getAsJsonObject();
    }

    /** The registered user named by the param's userId. */
    private static State.User paramUser(Request req) {
        String id = Json.str(param(req), "userId");
        State.User user = null;
        try {
            user = id == null ? null : State.user(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null) {
            throw new Refusal(NO_USER, "用户不存在");
        }
        return user;
    }

    private static JsonObject savedOrEmpty(Map<Long, JsonObject> saved, long userId) {
        JsonObject o = saved.get(userId);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("userId", String.valueOf(userId));
        }
        return o.deepCopy();
    }

    private static State.User userByIdCard(String idCard) {
        for (State.User u : State.users()) {
            if (u.idCard != null && u.idCard.equalsIgnoreCase(idCard)) {
                return u;
            }
        }
        return null;
    }
}
