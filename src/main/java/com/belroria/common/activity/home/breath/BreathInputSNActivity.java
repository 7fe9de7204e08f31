/*
 * Screen for entering an iCode and an SN in two text fields. Each field has a TextWatcher that
 * records whether its text is longer than Common.one and then restyles input_Btn_Finish: it gets
 * breath_rl_one once both flags are true and breath_rl_two otherwise. onclck acts only on
 * back_title, which closes the screen.
 */
package com.belroria.common.activity.home.breath;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.utils.Common;

/**
 * BreathInputSNActivity.java 输入SN码界面
 */

public class BreathInputSNActivity extends BaseActivity {
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.input_ET_One)
    EditText input_ET_One;
    @BindView(R.id.input_ET_SN)
    EditText input_ET_SN;
    @BindView(R.id.input_Btn_Finish)
    Button input_Btn_Finish;
    /**
     * Set by the watchers on input_ET_One and input_ET_SN. Both start false, and
     * setButtonBackgroColor first runs on the first edit, so until then the button keeps the
     * background given by its layout.
     */
    private boolean isNoNullOne = false, isNoNullTwo = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_input_sn);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("请输入iCode");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back_title,R.id.input_Btn_Finish})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initWidget() {
//        判断输入框改变状态
        setEvxtClock();
    }

    private void setEvxtClock() {
        input_ET_One.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart, editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // For an EditText, s here is the field's own editable buffer, so by the time
                // afterTextChanged runs, temp already holds the new text and its length is the
                // length after the edit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than Common.one sets the flag, and anything else, including clearing
                // the field, resets it; the button style is refreshed in both cases.
                if (temp.length() > Common.one) {
                    isNoNullOne = true;
                    setButtonBackgroColor();
                } else {
                    isNoNullOne = false;
                    setButtonBackgroColor();
                }
            }
        });
        input_ET_SN.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart, editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first field, applied to the SN flag.
                if (temp.length() > Common.one) {
                    isNoNullTwo = true;
                    setButtonBackgroColor();
                } else {
                    isNoNullTwo = false;
                    setButtonBackgroColor();
                }
            }
        });
    }

    // 判断是否开启按钮
    private void setButtonBackgroColor() {
        // The two states differ only in drawable: the text stays white and setEnabled is not
        // called, so the background is the only signal that both fields are filled.
        if (isNoNullOne && isNoNullTwo) {
            Drawable drawable = getResources().getDrawable(R.drawable.breath_rl_one);
            input_Btn_Finish.setBackground(drawable);
            input_Btn_Finish.setTextColor(0xffffffff);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.breath_rl_two);
            input_Btn_Finish.setBackground(drawable);
            input_Btn_Finish.setTextColor(0xffffffff);
        }
    }
}
