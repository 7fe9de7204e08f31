/*
 * Backend stand-in for this project (the BMC patient app): a small HTTP server on 127.0.0.1
 * that plays every host the app talks to, from its own in-memory state. Test/run support only.
 */
package com.belroria.stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Area of the stand-in: the YH600 watch's records, sent by the app's FinalHttp
 * protocols to the watch host (W), and their list and report files on the api host (A).
 * <pre>
 *   POST /w/watch/CheckFile {sn, id, serialno, datetime}   form. success 0: the server does not hold that
 *        record (sn, id = start time, serialno = record number), so the app reads and sends it; 1: it does.
 *   POST /w/watch/SendFile {sn, id, serialno "sno,userId", seconds, datetime, md5, file}   multipart. Stores
 *        the record's zip for that user and answers success 0; a record sent again replaces its file. A file
 *        whose MD5 is not md5, a file that is no zip, or an unknown user answers success 1.
 *   GET  /a/api/watch/upfiles?page&amp;size   the user's records, newest upload first: {count, list: [{id, sn,
 *        userId, index (record number), watchTime "yyyy-MM-dd HH:mm:ss", ct, report}]}; report is the
 *        report's file name, null until the hospital has written it.
 *   GET  /a/api/watch/user/reportFile/{id}  the report PDF of the user's record (404 while there is none).
 *   POST /a/hospital/watchReport/{id}       the hospital writes the record's report (played by tests or the
 *        start runner): a one-page PDF made from the record and the files its zip holds.
 * </pre>
 * W calls carry no session: each is signed with the headers timestamp and authorization =
 * MD5(timestamp + the app's signing secret); a missing or wrong signature answers success 1. Their
 * answers are {responseCode, responseMsg, success}. A calls need the session token (9999 without),
 * and another user's record answers 403.
 */
public final class WatchApi implements Area {

    /** The signing secret the app's watch protocols use. */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    /** One record of a watch, sent by the app (a zip of its .000 data and .idx index files). */
    public static final class Upload {
        public long id;
        public long userId;
        public String sn;
        public String sno;
        /** Start time as the watch gives it, yyyyMMddHHmmss. */
        public String time;
        public String seconds;
        public byte[] zip;
        /** Name → bytes of the files in the zip. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public long ct;
        /** The report PDF, null until the hospital writes it. */
        public byte[] report;
    }

    static final class Data {
        final Map<Long, Upload> uploads = new LinkedHashMap<>();
        long next = 1;
    }

    private static Data data() {
        return State.area("watch", Data::new);
    }

    @Override
    public void register(Router r) {
        r.post(StubServer.W, "watch/CheckFile", this::checkFile);
        r.post(StubServer.W, "watch/SendFile", this::sendFile);
        r.get(StubServer.A, "api/watch/upfiles", this::list);
        r.get(StubServer.A, "api/watch/user/reportFile/{id}", this::reportFile);
        r.post(StubServer.A, "hospital/watchReport/{id}", req -> {
            writeReport(req.varLong("id"));
            return Reply.ok(null);
        });
    }

    // ---- handlers --------------------------------------------------------------------------

    Reply checkFile(Request req) {
        if (!signed(req)) {
            return answer(1, "签名错误");
        }
        Upload u = find(req.str("sn"), req.str("id"), req.str("serialno"));
        return u == null ? answer(0, "文件不存在") : answer(1, "文件已存在");
    }

    Reply sendFile(Request req) {
        if (!signed(req)) {
            return answer(1, "签名错误");
        }
        Request.Part file = req.part("file");
        String[] serial = String.valueOf(req.str("serialno")).split(",");
        if (file == null || serial.length != 2) {
            return answer(1, "缺少参数");
        }
        long userId;
        try {
            userId = Long.parseLong(serial[1].trim());
        } catch (NumberFormatException e) {
            return answer(1, "用户不存在");
        }
        if (State.user(userId) == null) {
            return answer(1, "用户不存在");
        }
        if (!md5(file.bytes).equalsIgnoreCase(String.valueOf(req.str("md5")))) {
            return answer(1, "文件校验失败");
        }
        Map<String, byte[]> files = unzip(file.bytes);
        if (files == null || files.isEmpty()) {
            return answer(1, "文件损坏");
        }
        store(userId, req.str("sn"), serial[0].trim(), req.str("id"), req.str("seconds"), file.bytes);
        return answer(0, "上传成功");
    }

    Reply list(Request req) {
        long me = req.user().id;
        int page = Math.max(1, req.intOr("page", 1));
        int size = Math.max(1, req.intOr("size", 20));
        List<Upload> mine = new ArrayList<>();
        for (Upload u : data().uploads.values()) {
            if (u.userId == me) {
                mine.add(0, u);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            Upload u = mine.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(u.id));
            m.put("sn", u.sn);
            m.put("userId", u.userId);
            m.put("index", Long.parseLong(u.sno));
            m.put("watchTime", watchTime(u.time));
            m.put("ct", format(new Date(u.ct)));
            m.put("report", u.report == null ? null : u.id + ".pdf");
            rows.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", mine.size());
        out.put("list", rows);
        return Reply.ok(out);
    }

    Reply reportFile(Request req) {
        long me = req.user().id;
        Upload u = data().uploads.get(req.varLong("id"));
        if (u == null || u.report == null) {
            return Reply.httpError(404, "报告不存在");
        }
        if (u.userId != me) {
            return Reply.httpError(403, "无权查看该报告");
        }
        return Reply.bytes("application/pdf", u.report);
    }

    // ---- state, for tests and the start runner ---------------------------------------------

    /** Stores (or replaces) the user's record of the watch sn as SendFile does; returns it. */
    public static Upload store(long userId, String sn, String sno, String time, String seconds, byte[] zip) {
        synchronized (State.class) {
            Upload u = find(sn, time, sno);
            if (u == null) {
                u = new Upload();
                u.id = data().next++;
                u.sn = sn;
                u.sno = sno;
                u.time = time;
                data().uploads.put(u.id, u);
            }
            u.userId = userId;
            u.seconds = seconds;
            u.zip = zip;
            u.files.clear();
            Map<String, byte[]> files = unzip(zip);
            if (files != null) {
                u.files.putAll(files);
            }
            u.ct = System.currentTimeMillis();
            return u;
        }
    }

    /** Every stored record, in the order first sent. */
    public static List<Upload> uploads() {
        synchronized (State.class) {
            return new ArrayList<>(data().uploads.values());
        }
    }

    /** The hospital writes the record's report (404 for an unknown record). */
    public static Upload writeReport(long id) {
        synchronized (State.class) {
            Upload u = data().uploads.get(id);
            if (u == null) {
                throw new Refusal(Status.NOT_FOUND, "记录不存在");
            }
            List<String> lines = new ArrayList<>();
            lines.add("YH600 sleep report");
            lines.add("Serial: " + u.sn + "   Record: " + u.sno);
            lines.add("Start: " + watchTime(u.time) + "   Length: " + u.seconds + " s");
            for (Map.Entry<String, byte[]> f : u.files.entrySet()) {
                lines.add("File: " + f.getKey() + " (" + f.getValue().length + " bytes)");
            }
            u.report = pdf(lines);
            return u;
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static Upload find(String sn, String time, String sno) {
        for (Upload u : data().uploads.values()) {
            if (u.sn.equals(sn) && u.time.equals(time) && u.sno.equals(sno)) {
                return u;
            }
        }
        return null;
    }

    private static boolean signed(Request req) {
        String ts = req.header("timestamp");
        String sign = req.header("authorization");
        return ts != null && sign != null && md5((ts + SIGN_SECRET).getBytes(StandardCharsets.UTF_8)).equalsIgnoreCase(sign);
    }

    private static Reply answer(int success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", success);
        m.put("responseMsg", msg);
        m.put("success", success);
        return Reply.json(m);
    }

    /** The zip's files by name, or null when the bytes are no zip. */
    private static Map<String, byte[]> unzip(byte[] zip) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry e;
            byte[] buf = new byte[8192];
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                out.put(e.getName(), bytes.toByteArray());
            }
        } catch (IOException e) {
            return null;
        }
        return out;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** yyyyMMddHHmmss → "yyyy-MM-dd HH:mm:ss" (unchanged when it is not that form). */
    private static String watchTime(String time) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            in.setLenient(false);
            return format(in.parse(time));
        } catch (ParseException | RuntimeException e) {
            return time;
        }
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }

    /** A one-page A4 PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 56 780 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
