package com.belroria.net.jifen.data;

/**
 creditName	string	是	支付宝姓名（提现支付宝为必传值）
 money	bigdecimal	是	所需支付多少钱（提现和实物类型积分换的订单传0，其他类型传相应的实际积分从个人信息里面积分类型带入）
 orderId	integer	是	订单Id
 goodsId	Integer	是	商品订单id
 score	BigDecimal	是	积分
 * */

public class DeductIntegralRequstBody {
    /**
     * The table above lists numeric types, but every field here is a String, so values are sent as
     * text.
     */
    public String orderId;
    public String goodsId;
    public String creditName;
    public String money;
    public String score;
}
