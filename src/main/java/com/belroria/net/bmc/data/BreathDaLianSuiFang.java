package com.belroria.net.bmc.data;

public class BreathDaLianSuiFang {
    /**
     * The only numeric field; every date and time below is a string with no format fixed here.
     */
    public long id;//随访记录单ID
    public String name;//姓名
    public String machineSerialNumber;//机器序列号
    public String hospitalName;//医院名字
    public String doctorName;//医生名字
    public String nurseName;//护士名字
    public String nextDate;//随访日期
    public String status;//随访类别
    public String statusText;//随访类别文字
    public String createTime;//创建时间
    public String updateTime;//更新时间
    public String assisTime;//协助时间
    public String startWxTime;//协助时间开始
    public String endWxTime;//协助时间结束
    public String clinicCd;
}
