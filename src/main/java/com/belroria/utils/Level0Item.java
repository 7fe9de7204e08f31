/*
 * Holds one group of the expandable list. getItemType reports 0 so the adapter picks the group
 * layout, while Level1Item reports 1 for the children.
 */
package com.belroria.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level row of ExpandableItemAdapter: a title, a subtitle and its child rows.
 */
public class Level0Item implements MultiItemEntity {
    public static final int TYPE = 0;
    public String title;
    public String subTitle;
    public final List<Level1Item> subItems = new ArrayList<>();

    public Level0Item(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Children keep the order they were added in, and nothing stops the same item being added
     * twice.
     */
    public void addSubItem(Level1Item item) {
        subItems.add(item);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
