/*
 * Formats Dates with fixed patterns and parses several string forms back into Dates. getSimpleDate
 * routes by shape. All-digit strings are told apart by length: 14 digits is watch time, 13 is
 * milliseconds and 10 is seconds. Any other text is tried against PARSE_PATTERNS in order, and the
 * first strict, full-length match wins. Formatting uses the default locale and parsing uses
 * Locale.US; both use the default time zone.
 */
package com.torvalio.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device's default time zone. A new SimpleDateFormat is made per call, so
 * every method is safe to use from any thread.
 */
public class DateUtil {

    /** Watch record time as built by BluetoothWatchUtil.getRealTime, e.g. "20170905123200". */
    private static final String WATCH_TIME = "yyyyMMddHHmmss";

    /**
     * Tried in order. parse requires the whole text to be consumed, so a date-only pattern never
     * accepts a string that also carries a time.
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy/MM/dd"
    };

    private DateUtil() {
    }

    /**
     * The shared formatting path; null gives "" instead of an exception.
     */
    private static String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Month, day, hour and minute of the millisecond time, e.g. "09-05 12:32" (progress label of
     * a watch transfer).
     */
    public static String getDateHourMinute(long millis) {
        // millis is read as epoch milliseconds; the year is left out of the result.
        return format("MM-dd HH:mm", new Date(millis));
    }

    /**
     * Date and time to the minute, e.g. "2017-03-09 19:01"; "" for null.
     */
    public static String getMintueString(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * Date and time to the second, e.g. "2017-09-05 12:32:00"; "" for null.
     */
    public static String getString(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * Date only, e.g. "2017-09-05"; "" for null.
     */
    public static String getStringYMD(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * A duration in seconds as "HH:mm:ss" (hours are not wrapped at 24, e.g. 90061 gives
     * "25:01:01"); negative values count as 0.
     */
    public static String secToTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 gives hours 1, minutes (3725 % 3600) / 60 = 2, seconds 5, so "01:02:05".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        // Locale.US keeps the digits ASCII. %02d only pads, so 100 hours or more print wider, e.g.
        // 360000 gives "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * Reads a time value into a Date. Accepts a Date (returned as is), the watch form
     * "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" (also with '/'),
     * and all-digit epoch times of 13 digits (milliseconds) or 10 digits (seconds). Any other
     * value, and null, gives null.
     */
    public static Date getSimpleDate(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return (Date) value;
        }
        // String.valueOf lets numbers through too; for example, a 13-digit Long is then read as
        // milliseconds.
        String text = String.valueOf(value).trim();
        if (text.length() == 0) {
            return null;
        }
        // Character.isDigit also accepts non-ASCII decimal digits; the empty string was already
        // excluded above.
        boolean digits = isDigits(text);
        // The three digit lengths differ, so the order of these checks does not change the result.
        if (digits && text.length() == WATCH_TIME.length()) {
            return parse(WATCH_TIME, text);
        }
        if (digits && text.length() == 13) {
            return new Date(Long.parseLong(text));
        }
        if (digits && text.length() == 10) {
            // Seconds are scaled to milliseconds in long arithmetic, so 10 digits cannot overflow.
            return new Date(Long.parseLong(text) * 1000L);
        }
        for (String pattern : PARSE_PATTERNS) {
            Date date = parse(pattern, text);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Strict parse of the whole text; null when it does not match. */
    private static Date parse(String pattern, String text) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        // Non-lenient, so a date such as "2017-02-30" is rejected instead of rolling over into
        // March.
        sdf.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date date = sdf.parse(text, pos);
        // parse(text, pos) stops at the first unmatched character without throwing. Comparing pos
        // with the length rejects trailing text; for example, "2017-09-05 12:32" under
        // "yyyy-MM-dd" stops at index 10.
        if (date == null || pos.getIndex() != text.length()) {
            return null;
        }
        return date;
    }
}
