/*
 * Holds one user's own rank fields plus three SortModel ranking lists: overall, monthly and
 * weekly.
 */
package com.belroria.net.jifen.data;

import java.util.List;

public class SortData {
    public String nickName;
    public String headUrl;
    public String sortNum;
    public String score;
    public String mobile;
    public List<SortModel> creditSortModels;
    public List<SortModel> monthCreditSortModel;
    public List<SortModel> weekCreditSortModel;
}
