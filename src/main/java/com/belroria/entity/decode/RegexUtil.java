/*
 * Static validators that match a whole string against fixed patterns through check, which treats
 * any matching failure as false.
 */
package com.belroria.entity.decode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {
	
	/**
	 * 验证ICODE 16位编码
	 * @param strICode
	 * @return
	 */
	public static boolean isiCode(String strICode){
		// Requires 16 letters, digits or '-', so the dashed formats pass and either case is
		// accepted.
		String regex="^[A-Za-z0-9-]{16}$";
		return check(strICode,regex);
	}
	
	public static boolean isAllNum(String strICode){
		// One or more digits are required, so an empty string fails.
		String regex="^[0-9]+$";
		return check(strICode,regex);
	}
	
	/**
	 * 验证8~12位序列号
	 * @param strSerial
	 * @return
	 */
	public static boolean isVtltSerial(String strSerial) {
		String regex="^[A-Za-z0-9]{8,12}$";
		return check(strSerial,regex);
	}
	
	/**
	 * 验证3DESKEY
	 * @param strKey
	 * @return
	 */
	public static boolean isTripleDESKey(String strKey) {
		String regex="^[A-Za-z0-9_]{24}$";
		return check(strKey,regex);
	}
	
	
	/**
	 * Compiles the pattern anew on every call.
	 */
	private static boolean check(String text, String regex) { 

        boolean isMatcher = false;
        try
        {
        	Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(text);
             isMatcher = m.matches();
             
        }
        catch (Exception e) {
			// 匹配失败（如text为null）时视为不匹配
		}
        return isMatcher;
	}

}
