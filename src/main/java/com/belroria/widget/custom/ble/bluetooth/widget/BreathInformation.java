/*
 * Plain data holder for one reading. Every value is kept as a String, including the time and the
 * numeric measurements.
 */
package com.belroria.widget.custom.ble.bluetooth.widget;

public class BreathInformation {
    public String upTime;//数据上传时间
    public String oxygen_tv_concentration;//当前浓度
    public String oxygen_tv_temperature;//温度
    public String oxygen_tv_flow;//流量
    public String useTime;//使用时间
    public String upSn;
    public String source;
}
