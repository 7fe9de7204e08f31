/*
 * Compound view that inflates a layout holding a four-button MyRadioGroup and two RelativeLayout
 * containers, and tracks the selection as a string code from "0" to "3". The group listener turns
 * the checked button id into that code for getChecked. setChecked(String) maps a code back to a
 * button id. setHide collapses the third and fourth containers, and setCanableCheck turns clicks
 * off. All three constructors call init to look the views up once, and the other methods rely on
 * those lookups.
 */
package com.belroria.common.adapter.evaluat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

public class CustomLayoutRadioGroup extends LinearLayout {

    private View view;

    private MyRadioGroup radioGroup;
    private RadioButton cheng_rb_one;
    private RadioButton cheng_rb_two;
    private RadioButton cheng_rb_three;
    private RadioButton cheng_rb_four;
    private RelativeLayout xv_yin_cang_three;
    private RelativeLayout xv_yin_cang_four;

    /**
     * Null until the listener sees one of the four buttons checked; after that it holds "0" to "3"
     * in button order.
     */
    private String checked;
    private TextView textView;

    public CustomLayoutRadioGroup(Context context) {
        super(context);
        init(context);
    }

    public CustomLayoutRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomLayoutRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        view = inflate(context, R.layout.custom_lyout, this);

        radioGroup = (MyRadioGroup) view.findViewById(R.id.myrg_one);

        cheng_rb_one = (RadioButton) view.findViewById(R.id.cheng_rb_one);
        cheng_rb_two = (RadioButton) view.findViewById(R.id.cheng_rb_two);
        cheng_rb_three = (RadioButton) view.findViewById(R.id.cheng_rb_three);
        cheng_rb_four = (RadioButton) view.findViewById(R.id.cheng_rb_four);
        xv_yin_cang_three = (RelativeLayout) view.findViewById(R.id.xv_yin_cang_three);
        xv_yin_cang_four = (RelativeLayout) view.findViewById(R.id.xv_yin_cang_four);


        // Maps the button id to its code. For example, cheng_rb_three gives "2", and any other id
        // leaves checked unchanged.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.cheng_rb_one:
                        checked = "0";
                        System.out.println("zi--->1");
                        break;
                    case R.id.cheng_rb_two:
                        checked = "1";
                        System.out.println("zi--->2");
                        break;
                    case R.id.cheng_rb_three:
                        checked = "2";
                        System.out.println("zi--->3");
                        break;
                    case R.id.cheng_rb_four:
                        checked = "3";
                        System.out.println("zi--->4");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Checks a button by raw view id, and does nothing if the group lookup failed.
     */
    public void setChecked(int id) {
        if (radioGroup != null) {
            radioGroup.check(id);
        }
    }

    /**
     * A null or unknown code leaves the group as it is. The method returns this so calls can
     * chain, e.g. setChecked("1").setHide("3").
     */
    public CustomLayoutRadioGroup setChecked(String zhuangTai) {
        if (zhuangTai != null)
        switch (zhuangTai) {
            case "0":
                radioGroup.check(R.id.cheng_rb_one);
                break;
            case "1":
                radioGroup.check(R.id.cheng_rb_two);
                break;
            case "2":
                radioGroup.check(R.id.cheng_rb_three);
                break;
            case "3":
                radioGroup.check(R.id.cheng_rb_four);
                break;
            default:
                break;
        }
        return this;
    }


    public String getChecked() {
        return checked;
    }

    /**
     * Only disables. false makes all four buttons unclickable, while true changes nothing, so
     * clicks turned off stay off for this view.
     */
    public void setCanableCheck(boolean is) {
        if (!is) {
            cheng_rb_one.setClickable(is);
            cheng_rb_two.setClickable(is);
            cheng_rb_three.setClickable(is);
            cheng_rb_four.setClickable(is);
        }
    }

    /**
     * hide must not be null, because switching on a null String throws NullPointerException. "2"
     * makes the third container invisible but keeps its space, and removes the fourth; other
     * values do nothing beyond the "3" case.
     */
    public CustomLayoutRadioGroup setHide(String hide) {
        switch (hide) {
            case "2":
                xv_yin_cang_three.setVisibility(View.INVISIBLE);
                xv_yin_cang_four.setVisibility(View.GONE);
                break;
            // Falls into default, which only breaks, so "3" removes just the fourth container.
            case "3" :
                xv_yin_cang_four.setVisibility(View.GONE);
            default:
                break;
        }
        return this;
    }


}
