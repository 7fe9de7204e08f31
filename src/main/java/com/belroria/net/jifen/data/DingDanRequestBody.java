package com.belroria.net.jifen.data;

/**
 * buyNum	Integer	是	购买的个数
 priceType	bigdecimal	是	积分
 address	String	否	地址
 mobile	String	否	手机号
 goodId	integer	是	物品id
 goodsName	string	否	商品名称
 */
public class DingDanRequestBody {
    /**
     * buyNum is a String though documented as an Integer. username, money and score are not in the
     * table above.
     */
    public String goodId;
    public String priceType;
    public String goodsName;
    public String address;
    public String buyNum;
    public String mobile;
    public String username;
    public String money;
    public String score;
}
