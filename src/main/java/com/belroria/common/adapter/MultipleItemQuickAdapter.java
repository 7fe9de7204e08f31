/*
 * Binds a list of MultipleItem rows whose view types 1 to 7 each pick a registered layout. The
 * constructor hands the type-to-layout map to the library, which inflates the matching layout for
 * each row and then calls convert to fill its text views from the item's content fields.
 */
package com.belroria.common.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.utils.MultipleItem;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem>{

    /**
     * Registers each view type with its layout. Every MultipleItem in data must report one of
     * these seven types for the library to find a layout to inflate.
     */
    public MultipleItemQuickAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.activity_breath_gprs_visit_head_item);
        addItemType(2, R.layout.activity_breath_gprs_visit_item_one);
        addItemType(3, R.layout.activity_breath_gprs_visit_item_two);
        addItemType(4, R.layout.activity_breath_gprs_visit_item_bottom);
        addItemType(5, R.layout.activity_breath_gprs_visit_item_three);
        addItemType(6, R.layout.activity_breath_gprs_visit_item_four);
        addItemType(7, R.layout.activity_breath_gprs_visit_item_five);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item, int point) {
        // Switches on the holder's view type, so one item class fills different views. Types 2, 3
        // and 5 set both basicText and basicContent, while 1, 4, 6 and 7 set only basicText. With
        // no default branch, any other type sets no text at all.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.breath_gprs_visit_head_tv, item.getContent().basicText);
                break;
            case 2:
                helper.setText(R.id.breath_gprs_visit_item_one_tv_one, item.getContent().basicText);
                helper.setText(R.id.breath_gprs_visit_item_one_number, item.getContent().basicContent);
                break;
            case 3:
                helper.setText(R.id.breath_gprs_visit_item_two_tv_two, item.getContent().basicText);
                helper.setText(R.id.breath_gprs_visit_item_two_Hu_number, item.getContent().basicContent);
                break;
            case 4:
                helper.setText(R.id.breath_gprs_visit_item_bottom_tv_one, item.getContent().basicText);
                break;
            case 5:
                helper.setText(R.id.breath_gprs_visit_item_three_tv_one, item.getContent().basicText);
                helper.setText(R.id.breath_gprs_visit_item_three_number, item.getContent().basicContent);
                break;
            case 6:
                helper.setText(R.id.breath_gprs_visit_four_tv,item.getContent().basicText);
                break;
            case 7:
                helper.setText(R.id.breath_gprs_visit_item_five_tv_one,item.getContent().basicText);

                break;
        }
    }
}
