package com.belroria.net.jifen.data;

public class SendAddress {
    public String areacode;
    /**
     * recommend holds the postcode here, as in AddressData.
     */
    public String recommend;//邮编
    public String city;//市
    public String address;//收货地址
    public String provice;//省
    public String mobile;//手机
    public String name;//名字
}
