/*
 * List entry for a multi-type adapter. getItemType reports the itemType given at construction so
 * the adapter can pick a view, spanSize tells how many grid units the entry covers, and content
 * carries its BreathGprsVisitData.
 */
package com.belroria.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {

    /**
     * Span constants: text and big-image entries take 3 units, and image entries take 1.
     */
    public static final int TEXT_SPAN_SIZE = 3;
    public static final int IMG_SPAN_SIZE = 1;
    public static final int BIG_IMG_SPAN_SIZE = 3;

    public static final int STYLEONE = 1;
    public static final int STYLETWO = 2;
    public static final int STYLETHREE = 3;
    public static final int STYLEFOUR = 4;
    public static final int STYLEFIVE = 5;
    public static final int STYLESIX = 6;
    public static final int STYLESEVEN = 7;


    private BreathGprsVisitData content;
    private int itemType;
    private int spanSize;


    /**
     * @param itemType 条目类型
     * @param spanSize     该项占多个单位
     * @param content      条目数据
     */
    public MultipleItem(int itemType, int spanSize, BreathGprsVisitData content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    /**
     * Leaves content null until setContent is called.
     */
    public MultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public BreathGprsVisitData getContent() {
        return content;
    }

    public void setContent(BreathGprsVisitData content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
