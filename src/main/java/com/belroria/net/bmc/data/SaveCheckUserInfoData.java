/*
 * Holds a deviceId with a person's name, birthday, height, weight and an integer gender.
 */
package com.belroria.net.bmc.data;

/**
 * 新增检测用户接口
 */

public class SaveCheckUserInfoData {
    public String weight;
    public long deviceId;
    public String birthday;
    public String name;
    public String height;
    public int gender;
}
