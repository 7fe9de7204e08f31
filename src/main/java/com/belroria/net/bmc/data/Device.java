package com.belroria.net.bmc.data;

import java.util.List;

public class Device {

    public long id;// ID
    public long userId; // 关联用户ID
    public long checkUserId; // 填写的用户ID
    public String name;// 设备名称
    public String sn; // 设备序列号
    /**
     * status is a long while type is an int, even though both hold small codes.
     */
    public long status; // 使用状态 1：可用 0：禁用
    public int type; // 设备类型 1：CPAP 2：Oxygen
    public List<Long> archives; // 关联联系人ID
    public String ct; // 创建时间 iso8601
    /**
     * checkUser is a single object and checkUsers a list; archives holds only the ids.
     */
    public CheckUser checkUser; // 监护人信息
    public List<CheckUser> checkUsers; // 关联联系人信息
}
