/*
 * Carries one record to send, all as String fields; it mirrors OxyGenDeviceBack's measurement
 * fields but lacks record-side ones such as id, userId, ct and status.
 */
package com.belroria.net.oxy.data;

/**
 * 上传供氧数据
 */

public class OxyGenUpload {

    /**
     * sensorsNo : 传感器编号
     * flow : 高流量
     * upTime : 开机时间(确保获取到该参数,APP上使用单位为分钟,其他单位自行转换)
     * oxygen : 2
     * duration : 持续时间(确保获取到该参数,APP上使用单位为分钟)
     * source : app
     * temperature : 16
     */

    public String sensorsNo;
    public String flow;
    public String upTime;
    public String oxygen;
    public String duration;
    public String source;
    public String temperature;
}
