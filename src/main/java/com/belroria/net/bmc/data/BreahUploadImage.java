package com.belroria.net.bmc.data;

public class BreahUploadImage {
    /**
     * All three fields are plain strings; no id or date format is enforced here.
     */
    public String userId; //用户id
    public String memo; //备注
    public String date; //提交时间
}
