/*
 * A page of GoodsWxRes items with recordsFiltered, recordsTotal and draw counters, kept as
 * strings.
 */
package com.belroria.net.jifen.data;

import java.util.List;

public class IntegralHomeListData {
    public List<GoodsWxRes> data;
    public String recordsFiltered;
    public String draw;
    public String recordsTotal;
}
