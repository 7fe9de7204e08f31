package com.belroria.net.bmc.data;

public class CaseHeadData {
    public String name;//名字
    public String tel;//电话
    public String mSn;//机器序列号
    /**
     * Named the same as the CaseData fields, but held here on their own.
     */
    public String oWeight;//体重
    public String oCollar;//颈围
    public String oDiscomfort;//不适感
    public String explain;
}
