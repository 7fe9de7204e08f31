/*
 * Turns a string of digits into an encoded token: leading zeros are dropped, the last remaining
 * digit is split off, the rest is multiplied by 11, and both parts are Base64-encoded and joined.
 */
package com.belroria.utils;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public class BreathDaLianEncrypt {

    /*
        * 对数字字符串转换 加密
        *
        * 传入参数 num 格式为数字字符串
        *
        * */
    public String getEncrypt(String num){
        List<String> list= new ArrayList<>();
        String str1 = "";
        String str2 = "";
        String str3 = "";
        for (int i = 0; i < num.length(); i++) {
            list.add(num.charAt(i)+"");

        }
        // i stays 0, so this removes leading zeros one by one; e.g. "00123" leaves [1,2,3], then
        // str2 becomes "3" and str1 "12".
        int i =0;
        while(list.size() > 0){
            if (!list.get(i).equals("0")){
                str2 = list.get(list.size()-1);
                list.remove(list.size()-1);
                break;
            }
            list.remove(i);
            i--;
            i++;

        }
        for (int j = 0; j < list.size(); j++) {
            str1 = str1 + list.get(j);
        }
        // 12 times 11 gives 132; a single digit or all zeros leaves str1 empty, and Long.valueOf
        // then throws NumberFormatException.
        Long str = (Long.valueOf(str1))*11;
        str3 = getBs64(str.toString()) + getBs64(str2);


        // Base64.DEFAULT ends each piece with a newline, removed here so the token is one line.
        return str3.replace("\n","");
    }

    /*
    * 对要加密的数据进行base64加密
    *
    *
    * */
    private String getBs64(String ceshi) {
        String base64 = Base64.encodeToString(ceshi.getBytes(), Base64.DEFAULT);
        return base64;
    }
}
