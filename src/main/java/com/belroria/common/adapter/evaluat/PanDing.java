/*
 * Plain data holder; numberOne, zhuangTai, xieru and tiaoMu start empty, the others null.
 */
package com.belroria.common.adapter.evaluat;

public class PanDing {
    public String numberOne = "";
    public String string1;
    public String string2;
    public String zhuangTai = "";
    public String xieru = "";
    public String string3;
    public String tiaoMu = "";
    public String string4;
    public String string5;
    public String string6;
}
