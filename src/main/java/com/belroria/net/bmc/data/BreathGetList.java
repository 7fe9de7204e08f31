/*
 * Wrapper pairing an int count with a list of BreathModel records.
 */
package com.belroria.net.bmc.data;

import com.belroria.entity.BreathModel;

import java.util.List;

public class BreathGetList
{
    public int count; // 总次数
    public List<BreathModel> list;// 列表
}
