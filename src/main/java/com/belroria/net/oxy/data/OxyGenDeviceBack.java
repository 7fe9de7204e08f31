/*
 * Holds one record of the kind OxyGenReport lists, as public String fields only, so numbers and
 * timestamps such as ct and oxygen stay text and callers must parse them.
 */
package com.belroria.net.oxy.data;

public class OxyGenDeviceBack {
    /**
     * sensorsNo : 传感器编号
     * flow : 高流量
     * ct : 2017-09-29 09:37:51
     * oxygen : 2
     * duration : 持续时间
     * source : app
     * userId : 用户ID
     * sn : 序列号(不可用)
     * id : 记录ID
     */

    public String sensorsNo;
    public String flow;
    public String ct;
    public String upTime;
    public String oxygen;
    public String duration;
    public String temperature;
    public String source;
    public String userId;
    public String sn;
    public String id;
    public String status;
}
