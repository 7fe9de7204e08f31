/*
 * Binds MultipleItemCustom rows to eight item layouts and keeps the list in step with user input.
 * convert gives each editable row view this adapter and its position. Edits come back through the
 * RevampListData methods, which write into the row at that position in data, the same list given
 * to the base adapter. A radio answer also triggers setTextGrade, which totals the answers, posts
 * the score text on the default EventBus and stores it in a result row. isClick switches rows
 * between editable and locked, and isStatue picks which row gets the score.
 */
package com.belroria.common.adapter.evaluat.osa;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belroria.bmc_patient_android.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultipleItemQuickAdapterCustom extends BaseMultiItemQuickAdapter<MultipleItemCustom> implements RevampListData {

    /**
     * The same list passed to super, so callback writes change the rows being shown; positions
     * index straight into it.
     */
    private List<MultipleItemCustom> data;
    /**
     * Passed to each row's setCanable method, and picks the label shown on TWO rows.
     */
    public boolean isClick = true;
    /**
     * true writes the score to row 12, false to row 10.
     */
    public boolean isStatue = true;


    /**
     * Registers one layout per type code, ONE to EIGHT; the base adapter chooses among them by
     * each row's getItemType.
     */
    public MultipleItemQuickAdapterCustom(Context context, List data) {
        super(data);
        addItemType(MultipleItemCustom.ONE, R.layout.item_osa_one);
        addItemType(MultipleItemCustom.TWO, R.layout.item_osa_two);
        addItemType(MultipleItemCustom.THREE, R.layout.item_osa_three);
        addItemType(MultipleItemCustom.FOUR, R.layout.item_osa_four);
        addItemType(MultipleItemCustom.FIVE, R.layout.item_osa_five);
        addItemType(MultipleItemCustom.SIX, R.layout.item_osa_six);
        addItemType(MultipleItemCustom.SEVEN, R.layout.item_osa_seven);
        addItemType(MultipleItemCustom.EIGHT, R.layout.item_osa_eight);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemCustom item, int position) {
        switch (helper.getItemViewType()) {
            case MultipleItemCustom.ONE:
                TextOneLayoutCustom textOneLayoutCustom = helper.getView(R.id.osa_one_custom_tv);
                textOneLayoutCustom.setShow(item.textSetReference.whatShow);
                textOneLayoutCustom.setText(item.textSetReference.whatShow,item.textSetReference.text, item.textSetReference.textOne, item.textSetReference.textTwo);
                break;
            case MultipleItemCustom.TWO:
                // Both views are reset first because recycled holders keep the state of their last
                // row. A non-empty btnText then shows the button instead. btnText must not be
                // null, or equals throws.
                helper.getView(R.id.daiti_rl_btn).setVisibility(View.GONE);
                helper.getView(R.id.osa_two_view).setVisibility(View.VISIBLE);
                if (!item.btnText.equals("")) {
                    helper.getView(R.id.daiti_rl_btn).setVisibility(View.VISIBLE);
                    helper.getView(R.id.osa_two_view).setVisibility(View.GONE);
                }
                if (isClick) {
                    helper.setText(R.id.xianshide_tv, "提交");
                } else {
                    helper.setText(R.id.xianshide_tv, "返回");
                }
                break;
            case MultipleItemCustom.THREE:
                EditTextAndTextViewLayoutThreeCustom Custom_head = helper.getView(R.id.Custom_head);
                // The callback and position are set before setEditText, whose watchers immediately
                // report the text back to this row.
                Custom_head.setGaoxiaoOne(this, position);
                Custom_head.setText(item.caseHeadData.name, item.caseHeadData.mSn, item.caseHeadData.tel);
                Custom_head.setEditText(item.caseHeadData.oCollar,item.caseHeadData.oWeight);
                Custom_head.setCanableImport(isClick);
                break;
            case MultipleItemCustom.FOUR:
                RadioGroupFourLayoutCustom fourLayoutCustom = helper.getView(R.id.four_layout_custom);
                fourLayoutCustom.setChangeList(this, position);
                fourLayoutCustom.setTitleTv(item.custom.title);
                fourLayoutCustom.setChecked(item.custom.whatChecked,item.custom.weird);
                fourLayoutCustom.setLineColor(item.custom.weird);
                fourLayoutCustom.setCanableCheck(isClick);
                break;
            case MultipleItemCustom.FIVE:
                EditTextFiveLayoutCustom editTextFiveLayoutCustom = helper.getView(R.id.osa_five_edittext);
                // Same order as THREE: the callback is set before the text is written.
                editTextFiveLayoutCustom.setGaoxiaoOne(this, position);
                editTextFiveLayoutCustom.setEditText(item.editTextReference.content);
                editTextFiveLayoutCustom.setTitleText(item.editTextReference.title, position);
                editTextFiveLayoutCustom.setCanableImport(isClick);
                break;
            case MultipleItemCustom.SIX:
                RadioGroupSixlayoutCustom radioGroupSixlayoutCustom = helper.getView(R.id.osa_six_rg_layout_cuatom);
                radioGroupSixlayoutCustom.setChangeList(this, position);
                radioGroupSixlayoutCustom.setLineColor(item.custom.weird);
                radioGroupSixlayoutCustom.setCanNumber(item.custom.showSeveral,item.custom.weird);
                radioGroupSixlayoutCustom.setText(item.custom.showSeveral,item.custom.one, item.custom.two, item.custom.three, item.custom.four);
                radioGroupSixlayoutCustom.setChecked(item.custom.whatChecked,item.custom.weird);
                radioGroupSixlayoutCustom.setCanableCheck(isClick);
                break;
            case MultipleItemCustom.SEVEN:
                RadioGroupSevenLayoutCustom custom = helper.getView(R.id.osa_seven_rg_custom);
                custom.setChangeList(this, position);
                custom.setChecked(item.custom.whatChecked,item.custom.weird);
                custom.setCanNumber(item.custom.showSeveral,item.custom.weird);
                custom.setTitleTv(item.custom.title);
                custom.setText(item.custom.one, item.custom.two, item.custom.three);
                custom.setCanableCheck(isClick);
                break;
            case MultipleItemCustom.EIGHT:
                RadioGroupEightLayoutCustom layoutCustom = helper.getView(R.id.item_osa_eight_rg_custom);
                layoutCustom.setChangeList(this, position);
                layoutCustom.setTitleTv(item.custom.title);
                layoutCustom.setCanNumber(item.custom.showSeveral,item.custom.weird);
                layoutCustom.setChecked(item.custom.whatChecked,item.custom.weird);
                layoutCustom.setTv(item.custom.one, item.custom.two, item.custom.three
                        , item.custom.four, item.custom.five, item.custom.six, item.custom.weird);
                layoutCustom.setCanableCheck(isClick);
                break;
        }
    }




    /**
     * Needs a custom object at point. Stores the answer there, then recomputes the score over all
     * rows.
     */
    @Override
    public void onSetStatusRb(String checked, int point) {
        System.out.println("point--->" + point);
        System.out.println("status--->" + checked);
        data.get(point).custom.setWhatChecked(checked);
        setTextGrade();
    }

    /**
     * Needs an editTextReference at point; stores the text without rescoring.
     */
    @Override
    public void onSetStatusEt(String status, int point) {
        data.get(point).editTextReference.setContent(status);
    }

    /**
     * Tag 0 stores into oCollar and tag 1 into oWeight, matching the tags the THREE row view
     * sends; other tags are ignored.
     */
    @Override
    public void onSetStatusEt(String status, int point, int tag) {
        switch (tag){
            case 0:
                data.get(point).caseHeadData.oCollar = status;
                break;
            case 1:
                data.get(point).caseHeadData.oWeight = status;
                break;
            default:
                break;
        }
    }

    // Sums the first eight answers and publishes the resulting score.
    private void setTextGrade() {
        // Indices here count only rows that have a custom object, in list order, not adapter
        // positions.
        List<String> zhuangTai = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).custom != null) {
                zhuangTai.add(data.get(i).custom.whatChecked);
            }
        }
        Integer integer = 0;
        for (int i = 0; i < zhuangTai.size(); i++) {
            // Each answer must parse as an integer, or Integer.valueOf throws
            // NumberFormatException. Entry 7 ends the loop whether or not it is null, so nulls
            // still use up one of the eight slots. For example, answers "1", null and "3" add to
            // 4.
            if (zhuangTai.get(i) != null) {
                integer = Integer.valueOf(zhuangTai.get(i)) + integer;
                if (7 == i) {
                    break;
                }
            } else {
                if (7 == i) {
                    break;
                }
                continue;
            }
        }

        // Posted on every answer change, before the result row is updated; that row must exist at
        // index 12 or 10 with a custom object.
        EventBus.getDefault().post(new DataSynEvent("您的嗜睡量表评分为：" + integer + "分"));
        if (isStatue){
            data.get(12).custom.weird = "您的嗜睡量表评分为：" + integer + "分";
        }else {
            data.get(10).custom.weird = "您的嗜睡量表评分为：" + integer + "分";
        }

    }
}
