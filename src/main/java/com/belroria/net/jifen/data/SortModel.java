/*
 * One ranking row: nickName, headUrl, mobile, score and sortNum, all as strings.
 */
package com.belroria.net.jifen.data;

public class SortModel {
    public String nickName;
    public String headUrl;
    public String mobile;
    public String score;
    public String sortNum;
}
