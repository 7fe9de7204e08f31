package com.belroria.net.bmc.data;

public class FeedBack
{
    /**
     * userId is a long but id is a string.
     */
    public long userId; // 用户ID
    public String content; // 主訴内容
    public String ct; // 留言时间 ISO 8601
    public String id; // id
}
