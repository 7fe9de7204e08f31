package com.belroria.common.adapter.evaluat.osa;

/**
 * 对应的是OSA头部的 item参数赋值的类
 */
public class TextSetReference {
    //显示情况，即第几种
    public int whatShow = -1;
    // 第一个文字
    public String textOne;
    // 第二个文字
    public String textTwo;
    /**
     * whatShow stays -1 until set; -1 is the no-change case in both TextOneLayoutCustom switches.
     */
    public String text;

}
