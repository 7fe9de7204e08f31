/*
 * Compound row view with a title label and one EditText; the view is its own TextWatcher and
 * forwards each finished edit, with the row position, to a RevampListData callback. setGaoxiaoOne
 * must be called before setEditText or any typing, because afterTextChanged calls the callback
 * directly. After inflating, each constructor also reads a black color from a library's resources
 * into color.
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

import com.yalantis.ucrop.R;

public class EditTextFiveLayoutCustom extends LinearLayout implements TextWatcher {
    private EditText editText;
    private TextView osa_eight_tv_title;

    /**
     * Row position sent with each edit; it is replaced on every setGaoxiaoOne.
     */
    private int point;
    private RevampListData gaoxiaoOne;

    private int color;

    public EditTextFiveLayoutCustom(Context context) {
        super(context);
        init(context);
        color = context.getResources().getColor(R.color.black);
    }

    public EditTextFiveLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        color = context.getResources().getColor(R.color.black);
    }

    public EditTextFiveLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        color = context.getResources().getColor(R.color.black);
    }

    private void init(final Context context) {
        View view = inflate(context, com.belroria.bmc_patient_android.R.layout.osa_five, this);
        editText = (EditText) view.findViewById(com.belroria.bmc_patient_android.R.id.bottom_et_btn);
        osa_eight_tv_title = (TextView) view.findViewById(com.belroria.bmc_patient_android.R.id.osa_eight_tv_title);
        editText.addTextChangedListener(this);


    }

    public void setTitleText(String item, int point) {
        osa_eight_tv_title.setText(item);
    }

    public void setEditText(String itemText) {
        editText.setText(itemText);
    }

    public void setGaoxiaoOne(RevampListData gaoxiaoOne, int point) {
        this.gaoxiaoOne = gaoxiaoOne;
        this.point = point;
    }

    /**
     * false makes the field unfocusable; true leaves it as it was.
     */
    public void setCanableImport(boolean isCan){
        if (!isCan){
            editText.setFocusable(isCan);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Also fires after a programmatic setText, so binding a row writes its own content back
     * through the callback.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        gaoxiaoOne.onSetStatusEt(editable.toString(), point);
    }
}
