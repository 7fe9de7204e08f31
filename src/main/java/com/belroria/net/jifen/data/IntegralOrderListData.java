/*
 * Has the same paging shape as IntegralHomeListData, but holds DingDanLieBiaoData rows instead.
 */
package com.belroria.net.jifen.data;

import java.util.List;

public class IntegralOrderListData {
    public List<DingDanLieBiaoData> data;
    public String recordsFiltered;
    public String draw;
    public String recordsTotal;
}
