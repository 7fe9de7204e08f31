/*
 * Compound row view that inflates three label TextViews and two EditTexts, and reports every edit
 * back through a RevampListData callback. Each field's watcher sends the new text, the stored row
 * position and a tag: 0 for et_hight, 1 for et_weight. setGaoxiaoOne supplies the callback and
 * position. It must run before any text change, including one made by setEditText, because the
 * watchers call the callback directly.
 */
package com.belroria.common.adapter.evaluat.osa;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;

public class EditTextAndTextViewLayoutThreeCustom extends LinearLayout {
    private TextView user_name_tv;
    private TextView sn_tv;
    private TextView telphone_tv;
    private EditText et_weight;
    private EditText et_hight;

    /**
     * Row position sent back with each edit. It is replaced on every setGaoxiaoOne, so a reused
     * view reports for its current row.
     */
    private int point;
    private RevampListData gaoxiaoOne;


    public EditTextAndTextViewLayoutThreeCustom(Context context) {
        super(context);
        init(context);
    }

    public EditTextAndTextViewLayoutThreeCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextAndTextViewLayoutThreeCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        View view = inflate(context, R.layout.osa_three, this);
        user_name_tv = (TextView) view.findViewById(R.id.user_name_tv);
        sn_tv = (TextView) view.findViewById(R.id.sn_tv);
        telphone_tv = (TextView) view.findViewById(R.id.telphone_tv);
        et_weight = (EditText) view.findViewById(R.id.et_weight);
        et_hight = (EditText) view.findViewById(R.id.et_hight);


        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tag 1 marks the weight field, which the adapter stores in oWeight.
                gaoxiaoOne.onSetStatusEt(s.toString(),point,1);
            }
        });

        et_hight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tag 0 marks the height field, which the adapter stores in oCollar.
                gaoxiaoOne.onSetStatusEt(s.toString(),point,0);
            }
        });

    }

    private void setTag(){

        et_hight.setTag(0);
        et_weight.setTag(1);
    }

    /**
     * one goes to et_hight and two to et_weight. Each setText fires its watcher, so both values
     * are also written back through the callback.
     */
    public void setEditText(String one,String two){
        et_hight.setText(one);
        et_weight.setText(two);
    }

    public void setText(String user_name, String sn, String telphone){
        user_name_tv.setText(user_name);
        sn_tv.setText(sn);
        telphone_tv.setText(telphone);
    }

    public void setGaoxiaoOne(RevampListData gaoxiaoOne,int point) {
        this.gaoxiaoOne = gaoxiaoOne;
        this.point = point;
    }

    /**
     * false makes both fields unfocusable. true changes nothing, so a field once locked stays
     * locked.
     */
    public void setCanableImport(boolean isCan){
        if (!isCan){
            et_hight.setFocusable(isCan);
            et_weight.setFocusable(isCan);
        }
    }


}
