package com.belroria.net.bmc.data;

public class CaseCode {
    public String code; // 三位数数字，当成功时不为空
    public String telphone; // 手机号码
    public String name; // 姓名
    public String machineSerialNumber; // SN号 机器序列号
    public String tpatientId; // 患者在第三方平台上的ID
    /**
     * Defaults to null when no case form is attached.
     */
    public CaseData data; // 患者填写的病历信息
}
