package com.belroria.net.jifen.data;

/**
 * The goods detail; the fields listed below are the ones it takes from GoodsWxRes.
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
}
