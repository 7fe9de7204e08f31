/*
 * Row model for the multi-type list. The item type picks the layout, and each constructor fills
 * exactly one payload, leaving the others null. The adapter reads textSetReference for type ONE,
 * btnText for TWO, caseHeadData for THREE, editTextReference for FIVE, and custom for FOUR, SIX,
 * SEVEN and EIGHT. A row must therefore be built with the constructor matching its type.
 */
package com.belroria.common.adapter.evaluat.osa;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belroria.net.bmc.data.CaseHeadData;

public class MultipleItemCustom implements MultiItemEntity {
    /**
     * Type codes 1 to 9, returned by getItemType.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;


    public static final int IMG_SPAN_SIZE = 1;
    public static final int TEXT_SPAN_SIZE = 3;
    public static final int BIG_IMG_SPAN_SIZE = 3;

    private int itemType;
    private int spanSize;
    private String content;

    public TextSetReference textSetReference;
    public CaseHeadData caseHeadData;
    public EditTextReference editTextReference;
    public String btnText;
    public GetAndSetCustom custom;

    /**
     * The only constructor that sets spanSize and content.
     */
    public MultipleItemCustom(int itemType, int spanSize, String content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    public MultipleItemCustom(int itemType, TextSetReference textSetReference) {
        this.itemType = itemType;
        this.textSetReference = textSetReference;
    }

    public MultipleItemCustom(int itemType, EditTextReference editTextReference) {
        this.itemType = itemType;
        this.editTextReference = editTextReference;
    }

    public MultipleItemCustom(int itemType, String btnText) {
        this.itemType = itemType;
        this.btnText = btnText;
    }

    public MultipleItemCustom(int itemType, CaseHeadData headData) {
        this.itemType = itemType;
        this.caseHeadData = headData;
    }

    public MultipleItemCustom(int itemType, GetAndSetCustom custom) {
        this.itemType = itemType;
        this.custom = custom;
    }

    /**
     * Always returns BIG_IMG_SPAN_SIZE, 3, whatever spanSize holds.
     */
    public int getSpanSize() {
        return BIG_IMG_SPAN_SIZE;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
