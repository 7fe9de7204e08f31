/*
 * Generic ListView adapter. getView gets a recycled or newly inflated ViewHolder for the row, then
 * passes it with the row's item to the subclass's conver, which fills the row's views. Row ids are
 * just positions, so an id follows the slot rather than the item when the list is edited.
 */
package com.belroria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list: every row inflates mItemLayoutId through a ViewHolder and is filled
 * by conver(holder, item). The list is held, not copied, so notifyDataSetChanged shows changes to
 * it.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected int mItemLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int itemLayoutId) {
        // Starts with an empty list, so getCount is 0 until items are added to mDatas.
        this(context, itemLayoutId, new ArrayList<T>());
    }

    public CommonAdapter(Context context, int itemLayoutId, List<T> datas) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getItem is never
        // reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder comes back with its cached child views when convertView is recycled, so
        // conver must set every view it uses or old values from another row stay visible.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        conver(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void conver(ViewHolder holder, T item);
}
