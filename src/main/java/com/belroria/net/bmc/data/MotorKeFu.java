/*
 * Payload pairing a serial number with a user ID, both held as strings.
 */
package com.belroria.net.bmc.data;

public class MotorKeFu {
    public String sn;//序列号
    public String userId;//用户ID
}
