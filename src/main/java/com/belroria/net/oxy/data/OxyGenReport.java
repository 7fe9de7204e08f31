/*
 * Pairs a count with a list of OxyGenDeviceBack records; count is text, and nothing here checks it
 * against the list's size.
 */
package com.belroria.net.oxy.data;

import java.util.List;

public class OxyGenReport {

    /**
     * count : 1
     * list : [{"sensorsNo":"传感器编号","flow":"高流量","ct":"2017-09-29 09:37:51","oxygen":"2","duration":"持续时间","source":"app","userId":"用户ID","sn":"序列号(不可用)","id":"记录ID"}]
     */

    public String count;
    public List<OxyGenDeviceBack> list;
}
