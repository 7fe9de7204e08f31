/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written for this
 * project from its call sites. It is not the library's code.
 */
package com.chad.library.adapter.base.entity;

/** An item of a multi-type adapter; its item type is its view type. */
public interface MultiItemEntity {
    int getItemType();
}
