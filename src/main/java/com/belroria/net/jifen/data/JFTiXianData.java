package com.belroria.net.jifen.data;

/**
 alipayAcount	string	否	否	支付宝账号
 contact	string	是	否	用户联系电话
 alipayName	string	否	否	支付宝姓名
 money	string	是	否	兑换需要的金额
 score	string	是	否	兑换需要的积分
 */

public class JFTiXianData {
    /**
     * contact, money and score are required per the table, while the two Alipay fields are
     * optional.
     */
    public String contact;
    public String alipayName;
    public String money;
    public String score;
    public String alipayAcount;
}
