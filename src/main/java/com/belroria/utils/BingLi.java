/*
 * Holds three text fields, zhangShu, time and shuoMing, with no behaviour.
 */
package com.belroria.utils;

public class BingLi {
    public String zhangShu;
    public String time;
    public String shuoMing;

    public BingLi(){}

}
