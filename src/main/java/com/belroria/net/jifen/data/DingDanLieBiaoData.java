package com.belroria.net.jifen.data;

/**
 *
 expressNo	integer	是	快递单号
 expressName	string	是	快递名称
 score	bigdecimal	是	积分
 goodsName	string	是	商品名称
 */

public class DingDanLieBiaoData {
    /**
     * expressNo is listed as an integer above but held as a String, so leading zeros and long
     * numbers survive.
     */
    public String alipayname;
    public String score;
    public String goodsImg;
    public String id;
    public String status;
    public String cardNo;
    public String expressNo;
    public String cardPwd;
    public String money;
    public String expressName;
    public String orderId;
    public String goodsNum;
    public String type;
    public String goodsName;
    public String goodsType;
    public String alipyacount;
}
