/*
 * Gathers app-wide static helpers and shared state: label and address constants, time conversions
 * between epoch values and text, Base64 encoding, number formats, an alert helper and one shared
 * progress HUD. Most converters take epoch seconds as text and multiply by 1000, while
 * getTimeStamp, TimeStamp2Date1, getTimeDateOther and getDateToString use milliseconds; the
 * Shijianchuo parsers go the other way and return seconds. Every formatter is built per call with
 * the device's default time zone and locale, so one value can render differently on different
 * devices. setHud must run before getHud returns anything.
 */
package com.belroria.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Common {

    /**
     * Not final, so any caller may reassign these and every reader sees the change; note that one
     * holds 0 while ONE holds 1.
     */
    public static int one = 0;
    public static int ONE = 1;
    public static int TWO = 2;
    public static int THREE = 3;
    public static int FOUR = 4;
    public static int FIVE = 5;

    public static final String  TEXTONE = "随访期间使用记录";
    public static final String  TEXTTWO = "医疗助理评估";
    public static final String  TEXTTHREE = "医生病情诊断";

    public static final String URLCASE = "http://web.example/";


    /**
     * Shared mutable statics; nothing in this class reads or changes them after start-up.
     */
    public static String string = "";
    public static String BaseUrl = "http://interface.example/patientServer/";
    public static String BaseLogUrl = "http://203.0.113.10:7081";
    public static String BaseimageUrl = "http://web.example/patientUser/pub/img/";
    public static String JiFenImageUrl = "http://203.0.113.10:7081/crm/pub/V1/sn/icon?path=";
    public static String JiFenImageIcronUrl = "http://203.0.113.10:7081/patientUser/pub/img/";

    public static String BASEURLFILEDOWNLOAD="http://interface.example/patientServer/api/watch/user/reportFile/";

    public static String  IosName = "BMC";

    public static String number = "";


    /**
     * Milliseconds, not the seconds most methods here expect, so divide by 1000 before passing
     * this to getTimeDate(String).
     */
    public static String getTimeStamp(){
        //获取系统当前时间
        long time = System.currentTimeMillis();

        String str = String.valueOf(time);//转成String

        return str;
    }

    public static String getXiTongShiJian(){

        //获取系统当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        // Minute precision in the default time zone; seconds are dropped, not rounded.
        String str = formatter.format(curDate);

        return str;
    }


    /*
    * 对要加密的数据进行base64加密
    *
    * */
    public static String getBs64(String ceshi) {
        // Base64.DEFAULT wraps long output and ends with a newline, which callers must strip; the
        // bytes come from the platform default charset.
        String base64 = Base64.encodeToString(ceshi.getBytes(), Base64.DEFAULT);
        return base64;
    }

    public static void setBindAlertView(String title, String message, String cancel, String[] destructive, String[] others, Context context, AlertView.Style style, OnItemClickListener itemClickListener) {
        // Shown at once; no reference is kept or returned.
        AlertView mAlertViewExt = new AlertView(title, message, cancel, destructive, others, context, style, itemClickListener);
        mAlertViewExt.show();
    }

    public static String getTimeMS(Date date){

        // A new SimpleDateFormat per call, because instances are not thread-safe and none is
        // shared across these methods.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String type = sdf.format(date);
        return type;
    }


    public static String getTimeMSOne(String date){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Input is epoch seconds as text, scaled by 1000 to milliseconds; non-numeric text throws
        // NumberFormatException.
        String type = sdf.format(new Date(Long.valueOf(date)*1000l));
        return type;
    }

    public static String TimeStamp2Date1(String timestampString){
        // Input here is milliseconds; null yields "--", but empty or non-numeric text still
        // throws.
        if (timestampString == null){
            return "--";
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            String date = sdf.format(new Date(Long.parseLong(timestampString)));
            return date;
        }
    }

    public static String getTimeDate(Date date){

        // Same date as getTimeDateTwo, but with year, month and day suffixes instead of hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        String type = sdf.format(date);
        return type;
    }

    public static String getTimeDateTwo(Date date){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String type = sdf.format(date);
        return type;
    }

    public static String getTimeMS(String date){
        // Seconds to hour:minute, the same output as getTimeMonthDateFive; e.g. 90 seconds past a
        // local midnight gives "00:01".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeMonthDate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeMonthDateOne(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }


    public static String getTimeMonthDateTwo(String date){
        // Day of month only, so values a month apart format the same.
        SimpleDateFormat sdf = new SimpleDateFormat("dd日");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeMonthDateThree(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeMonthDateFour(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeMonthDateFive(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeMonthDateChart(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    /**
     * Unlike getTimeDate(Date), this takes epoch seconds as text.
     */
    public static String getTimeDate(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeDateOther(String date){
        // Treats the input as milliseconds: passing seconds, e.g. 86400, lands under two minutes
        // after the epoch instead of one day later.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time));
        return TimeMS;
    }

    public static String getTimeDateBreath(String date){
        // Fixed-width digits sort as text in date order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }

    public static String getTimeShijianchuo( String time) {
        // Inverse of getTimeMS(Date): parses to a Date, divides its milliseconds by 1000 to get
        // seconds, and returns null when parsing fails, so callers must check for null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String re_time = null;

        Date d ;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over, e.g.
            // minute 75 becomes the next hour plus 15.
            d = sdf.parse(time);

            long l = d.getTime();

            re_time = String.valueOf(l / 1000);

        } catch (ParseException e) {
        }
        return re_time;
    }

    public static String getTimeShijianchuoFour( String time) {
        // Day-level parse to seconds at local midnight; getTimeShijianchuoOne does exactly the
        // same.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String re_time = null;

        Date d ;
        try {
            d = sdf.parse(time);

            long l = d.getTime();

            re_time = String.valueOf(l / 1000);

        } catch (ParseException e) {
        }
        return re_time;
    }


    public static String getTimeShijianchuoOne( String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String re_time = null;

        Date d ;
        try {
            d = sdf.parse(time);

            long l = d.getTime();

            re_time = String.valueOf(l / 1000);

        } catch (ParseException e) {
        }
        return re_time;
    }

    public static String getTimeShijianchuoTwo( String time) {
        // Parses year/month, giving the first day of that month at local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");

        String re_time = null;

        Date d ;
        try {
            d = sdf.parse(time);

            long l = d.getTime();

            re_time = String.valueOf(l / 1000);

        } catch (ParseException e) {
        }
        return re_time;
    }
    public static String getTimeShijianchuoThree( String time) {
        // Hours and minutes are joined by a hyphen, so "12:30" fails to parse and null is
        // returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm");

        String re_time = null;

        Date d ;
        try {
            d = sdf.parse(time);

            long l = d.getTime();

            re_time = String.valueOf(l / 1000);

        } catch (ParseException e) {
        }
        return re_time;
    }

    public static String getTimeDateAge(String date){
        // Year from epoch seconds; same output as getTimeMonthDateFour.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        long lcc_time = Long.valueOf(date);
        String TimeMS = sdf.format(new Date(lcc_time*1000l));
        return TimeMS;
    }


    /**
     * One HUD for the whole app; each setHud replaces it, and it holds the Activity last given.
     */
    private static KProgressHUD hud;
    /**
     * Builds and styles the HUD but does not show it; getHud returns null until this runs.
     */
    public static void setHud(Activity activity){
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setWindowColor(0xFF000000);
        hud.setCancellable(true);
        hud.setDimAmount(0.4f);
    }
    public static KProgressHUD getHud(){
        return hud;
    }

    public static long getStringToDate(String dateString) {
        // Midnight of the parsed day in milliseconds; on a parse failure the current time is
        // returned instead of an error.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try{
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }




    public static String getDateToString(long time) {
        // Milliseconds in, year out, unlike getTimeDateAge, which takes seconds.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy");
        return sf.format(d);
    }

    public static DecimalFormat getDecimalFormat(){


        // At least one integer digit and exactly one decimal, rounded half-even, e.g. 3.25 gives
        // "3.2" and 12 gives "12.0".
        DecimalFormat decimalFormat=new DecimalFormat("######0.0");
        return decimalFormat;
    }

    public static DecimalFormat getDecimalFormatTwo(){


        // Exactly two decimals, e.g. 0.5 gives "0.50".
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        return decimalFormat;
    }


    public static long getStringToDateMinute(String dateString) {
        // Only hour and minute are parsed, so the result is an offset from the epoch's first local
        // midnight, zone offset included, not a time today.
        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
        Date date = new Date();
        try{
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }



    public static String xiuZhengShiJian(long s){
        // Input is minutes: 125 becomes 7,500,000 ms, giving hours 2 and minutes 5, so "02:05";
        // 1500 minutes gives "01:00" because whole days are dropped.
        long millisecond = s*1000*60;
        String hours = getHours(millisecond);
        String minutes = getMinutes(millisecond);
        Integer hourValue=Integer.valueOf(hours);
        Integer minuteValue=Integer.valueOf(minutes);
        // Pads single digits to two places so in-range inputs always come out as HH:mm.
        if(hourValue<10){
            hours= "0"+hours;
        }
        if(minuteValue<10){
            minutes  = "0"+minutes;
        }

        return hours+":"+minutes;

    }

    /** 获取小时数
     * @param mss
     */
    public static String getHours(long mss) {
        // Hour within the day: (mss mod 86,400,000) / 3,600,000, e.g. 7,500,000 gives 2; whole
        // days are discarded.
        long days = mss / ( 24 * 60 * 60 * 1000);
        long hours = (mss % ( 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (mss % ( 60 * 60 * 1000)) / (60 * 1000);
        long seconds = (mss % (60 * 1000)) / 1000;
        return hours+ "";
    }


    /** 获取分钟数
     * @param mss
     */
    public static String getMinutes(long mss) {
        // Minute within the hour: (mss mod 3,600,000) / 60,000, e.g. 7,500,000 gives 5.
        long days = mss / ( 24 * 60 * 60 * 1000);
        long hours = (mss % ( 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (mss % ( 60 * 60 * 1000)) / (60 * 1000);
        long seconds = (mss % (60 * 1000)) / 1000;
        return minutes+ "";
    }

}
