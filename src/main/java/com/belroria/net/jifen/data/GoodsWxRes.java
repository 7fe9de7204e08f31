package com.belroria.net.jifen.data;

/**
 商品数量 remNums
 */

public class GoodsWxRes {
    /**
     costPrice	BigDecimal	商品成本价
     exchangeDetail	String	兑换细则
     id	long	商品表主键
     imageUrl	String	图片路径
     jsonColors	String
     content	String	商品描述
     money	BigDecimal	奖励金额
     money1	BigDecimal	奖励金额
     name	String	商品名称
     remNums	Integer	商品数量
     score	BigDecimal	所需积分
     score1	BigDecimal	活动类型所需积分
     sort	Integer	排序
     status	Integer	状态（1 是上架，2是下架）
     */

    public String remNums;
    /**
     * Numbers are kept as Strings, so compare status with "1" or "2", not integers.
     */
    public String name;
    public String imageUrl;
    public String id;
    public String money;
    public String costPrice;
    public String score;
    public String content;
    /**
     * Also a String, so test it against "1" or "2".
     */
    public String type;//1是提现 2商品
    public String jsonColors;
    public String status;
    public String money1;
    public String exchangeDetail;
    public String timeStr;//时间
    public String sort;
    public String score1;
}
