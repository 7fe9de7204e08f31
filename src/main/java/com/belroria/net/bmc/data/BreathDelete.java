/*
 * Identifies the items to delete by submission date and user ID.
 */
package com.belroria.net.bmc.data;

public class BreathDelete {
    public String date;
    public String userId;
    public String imgUrl; // 图片id，删除病例图片时必填
}
