/*
 * Pairs an int total count with a list of FeedBack entries.
 */
package com.belroria.net.bmc.data;

import java.util.List;

public class FeedBackList
{
    public int count; // 总次数
    public List<FeedBack> list; // 列表
}
