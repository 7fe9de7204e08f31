/*
 * Order fields goodId, tradeType, money, tradeNo and goodsName, all strings; money is a decimal
 * amount written as text.
 */
package com.belroria.net.jifen.data;

public class WXPayData {
    //{"goodId":"1","tradeType":"APP","money":"0.01","tradeNo":"00000000000000","goodsName":"软牙膏"}
    public String goodId;
    public String tradeType;
    public String money;
    public String tradeNo;
    public String goodsName;
}
