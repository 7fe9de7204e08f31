/*
 * Saved delivery address: recipient name and mobile, province, city, areacode and detailed
 * address, plus id, userId, status, recommend and creation fields.
 */
package com.belroria.net.jifen.data;

public class AddressData {
    public String address;//收货详细地址
    public String provice;//省份
    public String city;//城市
    public String areacode;
    public String createId;
    public String createTime;
    public String id;//ID
    public String mobile;//手机
    public String name;//姓名
    public String recommend;
    public String status;
    public String userId;
}
