/*
 * Wraps a total count of test records together with a list of HuXiJiaRecord entries.
 */
package com.belroria.net.bmc.data;

import java.util.List;

public class HuXiJiaRecordList {
    public int count; // 检测记录总次数
    public List<HuXiJiaRecord> list;
}
