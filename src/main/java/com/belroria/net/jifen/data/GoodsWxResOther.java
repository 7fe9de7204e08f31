package com.belroria.net.jifen.data;

/**
 * These fields hide the same-named GoodsWxRes fields, so code holding a GoodsWxRes reference reads
 * the parent's copies.
 */
public class GoodsWxResOther extends GoodsWxRes {
    /**
     exchangeDetail	String	兑换细则
     jsonColors	String
     content	String	商品描述
     remNums	Integer	商品数量
     sort	Integer	排序
     status	Integer	状态（1 是上架，2是下架）
     */

    public String remNums;
    public String content;
    public String jsonColors;
    public String status;
    public String exchangeDetail;
    public String sort;
}
