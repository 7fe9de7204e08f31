/*
 * Holds a deviceId and a checkUserId, both as long values.
 */
package com.belroria.net.bmc.data;

/**
 * 转交检测用户
 */

public class UpdateCheckUserData {
    public long deviceId;
    public long checkUserId;
}
