package com.belroria.net.bmc.data;

public class BreathOxygenQrLogs {
    public long id;//id
    public long userId;//扫码人的用户id
    public String sn;//氧气浓缩机序列号
    public String source; //数据来源，例：S1 YY-100
    public String ct;//扫描调用时间
    /**
     * The raw payload is kept as text and has to be parsed separately.
     */
    public String json;//氧气浓缩机上传的532数据
    public String sourceType;//数据来源，例：原始数据
}
