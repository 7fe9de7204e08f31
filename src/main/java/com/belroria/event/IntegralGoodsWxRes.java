/*
 * Holds one GoodsWxRes reference, stored as given by the constructor (null included) and
 * replaceable through the setter.
 */
package com.belroria.event;

import com.belroria.net.jifen.data.GoodsWxRes;

public class IntegralGoodsWxRes {
    private GoodsWxRes goodsWxRes;

    public IntegralGoodsWxRes(GoodsWxRes goodsWxRes) {
        this.goodsWxRes = goodsWxRes;
    }

    public GoodsWxRes getGoodsWxRes() {
        return goodsWxRes;
    }

    public void setGoodsWxRes(GoodsWxRes goodsWxRes) {
        this.goodsWxRes = goodsWxRes;
    }
}
