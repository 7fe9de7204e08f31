package com.belroria.net.bmc.data;

import java.util.List;

public class CheckUser {
    /**
     * Status codes are ints; any value other than the two listed has no meaning given here.
     */
    public int status; // 1：正常 2：禁用
    public String name; // 联系人姓名
    /** 0:男 1:女  **/
    public int gender;
    public String birthday; // 生日 yyyy-MM-dd HH:mm:ss
    /**
     * Height and weight are strings, so parse them before arithmetic.
     */
    public String height; // 身高（cm）
    public String weight; // 体重（kg）
    public String ct; // 创建时间 iso8601
    public String uct; // 更新时间 iso8601
    public List<Long> device; // 关联设备ID
    public long id; // ID
    public long userId; // 关联用户ID
}
