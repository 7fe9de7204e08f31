/*
 * Static format checks for iCodes, all-digit strings, serials and 24-character keys. Each compiles
 * its pattern on every call and requires the whole string to match. A null string makes the
 * matcher throw, which check catches, so null input returns false rather than failing. An iCode
 * may hold '-' anywhere in its 16 characters.
 */
package com.belroria.icode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式工具类
 */
public class RegexUtil {
    /** iCode格式匹配 **/
    public static boolean isiCode(String striCode) {
        String regex = "^[A-Za-z0-9-]{16}$";
        return check(striCode, regex);
    }
    
    /** 匹配字符串是否全是数字 **/
    public static boolean isAllNum(String striCode) {
        String regex = "^[0-9]+$";
        return check(striCode, regex);
    }
    
    /** 序列号格式匹配 **/
    public static boolean isVtltSerial(String serial) {
        String regex = "^[A-Za-z0-9]{8,12}$";
        return check(serial, regex);
    }
    
    /** TripleDES 加密格式匹配 **/
    public static boolean isTripleDESKey(String key) {
        String regex = "^[A-Za-z0-9_]{24}$";
        return check(key, regex);
    }

    /**
     * Any exception, including NullPointerException on null input, yields false.
     */
    private static boolean check(String str, String regex) {
        boolean flag = false;
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
}
