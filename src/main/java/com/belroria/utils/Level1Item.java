/*
 * Leaf row of the expandable list; type 1 tells the adapter to use the child layout rather than
 * the group layout of Level0Item.
 */
package com.belroria.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Child row of ExpandableItemAdapter: a title and a subtitle.
 */
public class Level1Item implements MultiItemEntity {
    public static final int TYPE = 1;
    public String title;
    public String subTitle;

    public Level1Item(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
