/*
 * A single order entry: goods name, image, count and score, express delivery fields, card number
 * and password, type and status, all as strings.
 */
package com.belroria.net.jifen.data;

public class DingDanData {

    public String orderId;
    public String goodsName;
    public String expressNo;
    public String cardPwd;
    public String expressName;
    public String score;
    public String goodsImg;
    public String cardNo;
    public String goodsNum;
    public String type;
    public String status;
    public String id;
}
