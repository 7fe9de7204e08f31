/*
 * Has the same personal fields as SaveCheckUserInfoData, but without a deviceId.
 */
package com.belroria.net.bmc.data;

/**
 * 修改检测用户信息
 */

public class UpdateCheckUserInfoData {
    public String weight;
    public String birthday;
    public String name;
    public String height;
    public int gender;
}
