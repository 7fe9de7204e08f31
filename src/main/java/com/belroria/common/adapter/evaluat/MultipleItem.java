/*
 * Row model for a multi-type list. getItemType returns the type fixed at construction, which the
 * adapter uses to choose a layout, and getSpanSize returns a span width. Each constructor fills
 * the type, the span and one payload shape: a PanDing, a CaseHeadData, or one to five strings. The
 * other public fields stay null for callers to read or set directly.
 */
package com.belroria.common.adapter.evaluat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belroria.net.bmc.data.CaseHeadData;

public class MultipleItem implements MultiItemEntity {
    /**
     * Item type codes 1 to 10, returned unchanged by getItemType.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int JG = 10;


    /**
     * Span widths: text and big-image rows use 3 units, image rows use 1.
     */
    public static final int IMG_SPAN_SIZE = 1;
    public static final int TEXT_SPAN_SIZE = 3;
    public static final int BIG_IMG_SPAN_SIZE = 3;

    private int itemType;
    private int spanSize;
    private String content;
    public  PanDing panDing;
    public String string;
    public String string1;
    public String string2;
    public String string3;
    public String string4;
    public CaseHeadData headData;

    public MultipleItem(int itemType, int spanSize,String string, PanDing panDing) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.panDing = panDing;
        this.string = string;
    }
 public MultipleItem(int itemType, int spanSize,CaseHeadData headData) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.headData = headData;
    }
    public MultipleItem(int itemType, int spanSize,String string) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.string = string;
    }
    public MultipleItem(int itemType, int spanSize,String string, String string1) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.string = string;
        this.string1 = string1;
    }
    public MultipleItem(int itemType, int spanSize,String string, String string1,String string2,String string3,String string4) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.string = string;
        this.string1 = string1;
        this.string2 = string2;
        this.string3 = string3;
        this.string4 = string4;
    }
    /**
     * Sets only type and span, so every payload field stays null.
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

    /**
     * Returns panDing, not the string stored by setContent, which lives in the separate content
     * field.
     */
    public PanDing getContent() {
        return panDing;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
