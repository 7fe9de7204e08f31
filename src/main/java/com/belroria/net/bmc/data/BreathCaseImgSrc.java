package com.belroria.net.bmc.data;

import java.util.List;

/**
 * 呼吸病例图片链接 Data
 */
public class BreathCaseImgSrc {
    public String date;//提交时间
    public String memo;//备注
    /**
     * Defaults to null, not an empty list, so check for null before iterating.
     */
    public List<String> imgSrc;//图片url
}
