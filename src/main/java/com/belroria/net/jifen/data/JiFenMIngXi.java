/*
 * Holds two GoodsWxRes lists, creditInResList and creditOutResList, plus remScores and userId
 * strings.
 */
package com.belroria.net.jifen.data;

import java.util.List;

public class JiFenMIngXi {
    public List<GoodsWxRes> creditInResList;
    public List<GoodsWxRes> creditOutResList;
    public String remScores;
    public String userId;
}
