/*
 * Expands and collapses groups by editing the adapter's flat data list in place. A group's
 * children are in the list only while it is open: they are inserted right after the group row or
 * cut out again. Each edit is paired with a RecyclerView range notification, so only those rows
 * change.
 */
package com.belroria.common.adapter;

import com.belroria.utils.Level0Item;
import com.belroria.utils.Level1Item;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Two-level list: each Level0Item row shows its title and subtitle; tapping it shows or hides its
 * Level1Item rows below it.
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity> {

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Both row types share the platform two-line layout; only the leading spaces that convert
        // adds set a child row apart.
        addItemType(Level0Item.TYPE, android.R.layout.simple_list_item_2);
        addItemType(Level1Item.TYPE, android.R.layout.simple_list_item_2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof Level0Item) {
            final Level0Item level0 = (Level0Item) item;
            helper.setText(android.R.id.text1, level0.title);
            helper.setText(android.R.id.text2, level0.subTitle);
            helper.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The position is read at click time rather than bind time, because inserts
                    // and removals above this row shift it.
                    toggle(helper.getAdapterPosition(), level0);
                }
            });
        } else {
            Level1Item level1 = (Level1Item) item;
            helper.setText(android.R.id.text1, "    " + level1.title);
            helper.setText(android.R.id.text2, "    " + level1.subTitle);
        }
    }

    private void toggle(int position, Level0Item level0) {
        List<MultiItemEntity> data = getData();
        // The group counts as open when the row right after it is one of its own children. For
        // example, a group at row 2 with 3 children is open when row 3 is one of them, and rows 3
        // to 5 are then removed.
        if (position + 1 < data.size() && level0.subItems.contains(data.get(position + 1))) {
            data.subList(position + 1, position + 1 + level0.subItems.size()).clear();
            notifyItemRangeRemoved(position + 1, level0.subItems.size());
        } else {
            data.addAll(position + 1, level0.subItems);
            notifyItemRangeInserted(position + 1, level0.subItems.size());
        }
    }
}
