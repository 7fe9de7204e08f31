/*
 * Shows a four-choice radio group inflated from osa_six, with optional text labels and an
 * underline, and reports the user's taps to a RevampListData callback. The caller binds it with
 * setChangeList, picks the label mode with setCanNumber and setText, restores the stored answer
 * with setChecked, and sets the underline with setLineColor. Choices are coded as the strings "0"
 * to "3" both ways: setChecked reads that code, and onClick sends it back with the stored
 * position.
 */
package com.belroria.common.adapter.evaluat.osa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

public class RadioGroupSixlayoutCustom extends LinearLayout implements View.OnClickListener{
    //里面填空
    private LinearLayout osa_eight_layout_four;
    // ⚪选择
    private RadioButton osa_eight_rb_one, osa_eight_rb_two, osa_eight_rb_three, osa_eight_rb_four;
    // MyRadioGroup
    private MyRadioGroup myRadioGroup;
    // 填空的字
    private TextView osa_eight_tv_one, osa_eight_tv_two, osa_eight_tv_three, osa_eight_tv_four;
    // 接⼝
    private RevampListData changeList;
    // 条目位置
    private int point;
    // 下⾯的横线
    private View osa_six_view_line;

    public RadioGroupSixlayoutCustom(Context context) {
        super(context);
        init(context);
    }

    public RadioGroupSixlayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioGroupSixlayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches osa_six directly, so getVariable can find every child
     * view before any public setter runs.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.osa_six, this);
        getVariable(view);
    }

    //RadioButton的选择填充
    public void setChecked(String status, String s) {
        // Clearing first means a null status or anything other than "0" to "3" leaves no button
        // checked. A recycled row then never keeps the previous row's answer.
        myRadioGroup.clearCheck();
        if(status != null){
            switch (status){
                case "0":
                    myRadioGroup.check(R.id.osa_eight_rb_one);
                    break;
                case "1":
                    myRadioGroup.check(R.id.osa_eight_rb_two);
                    break;
                case "2":
                    myRadioGroup.check(R.id.osa_eight_rb_three);
                    break;
                case "3":
                    myRadioGroup.check(R.id.osa_eight_rb_four);
                    break;
            }
        }

    }


    //控件的显隐设置
    public void setCanNumber(int state, String s) {
        // Everything is made visible again before the mode is applied, so a view switched between
        // modes doesn't keep views hidden by an earlier call.
        osa_eight_layout_four.setVisibility(View.VISIBLE);
        osa_eight_rb_one.setVisibility(View.VISIBLE);
        osa_eight_rb_two.setVisibility(View.VISIBLE);
        osa_eight_rb_three.setVisibility(View.VISIBLE);

        osa_eight_tv_one.setVisibility(View.VISIBLE);
        osa_eight_tv_two.setVisibility(View.VISIBLE);
        osa_eight_tv_three.setVisibility(View.VISIBLE);

        // With state 1 the three text labels replace radio buttons one to three. In every other
        // mode those labels are gone and the buttons show. Button four and its label are not
        // changed here.
        if (1 == state) {
            // INVISIBLE rather than GONE keeps that layout's space, so the row's width stays the
            // same in both modes.
            osa_eight_layout_four.setVisibility(INVISIBLE);

            osa_eight_rb_one.setVisibility(View.GONE);
            osa_eight_rb_two.setVisibility(View.GONE);
            osa_eight_rb_three.setVisibility(View.GONE);
        } else {
            osa_eight_tv_one.setVisibility(View.GONE);
            osa_eight_tv_two.setVisibility(View.GONE);
            osa_eight_tv_three.setVisibility(View.GONE);
        }
    }

    //填空的文字填充
    public void setText(int state, String one, String two, String three, String four) {
        // Matches setCanNumber's modes: state 1 fills the three labels beside the hidden buttons,
        // and any other state fills only the fourth label.
        if (1 == state) {
            osa_eight_tv_one.setText(one);
            osa_eight_tv_two.setText(two);
            osa_eight_tv_three.setText(three);
        } else {
            osa_eight_tv_four.setText(four);
        }
    }

    //各种ID的设置
    private void getVariable(View view) {
        osa_eight_rb_one = (RadioButton) view.findViewById(R.id.osa_eight_rb_one);
        osa_eight_rb_two = (RadioButton) view.findViewById(R.id.osa_eight_rb_two);
        osa_eight_rb_three = (RadioButton) view.findViewById(R.id.osa_eight_rb_three);
        osa_eight_rb_four = (RadioButton) view.findViewById(R.id.osa_eight_rb_four);
        myRadioGroup = (MyRadioGroup) view.findViewById(R.id.osa_eight_myRadioGroup);

        osa_eight_tv_one = (TextView) view.findViewById(R.id.osa_eight_tv_one);
        osa_eight_tv_two = (TextView) view.findViewById(R.id.osa_eight_tv_two);
        osa_eight_tv_three = (TextView) view.findViewById(R.id.osa_eight_tv_three);
        osa_eight_tv_four = (TextView) view.findViewById(R.id.osa_eight_tv_four);

        // Click listeners, not a checked-change listener, carry the answer back, so only taps on a
        // button reach onClick.
        osa_eight_rb_one.setOnClickListener(this);
        osa_eight_rb_two.setOnClickListener(this);
        osa_eight_rb_three.setOnClickListener(this);
        osa_eight_rb_four.setOnClickListener(this);

        osa_six_view_line = view.findViewById(R.id.osa_six_view_line);
        osa_eight_layout_four = (LinearLayout) view.findViewById(R.id.osa_eight_layout_four);


    }
 public void setCanableCheck(boolean canableCheck) {
        // Passing false makes all four buttons unclickable. Passing true changes nothing, so
        // buttons already disabled stay disabled.
        if (!canableCheck) {
            osa_eight_rb_one.setClickable(canableCheck);
            osa_eight_rb_two.setClickable(canableCheck);
            osa_eight_rb_three.setClickable(canableCheck);
            osa_eight_rb_four.setClickable(canableCheck);
        }
    }

    //传送接口
    public void setChangeList(RevampListData changeList, int point) {
        // setChangeList must be called before any button can be tapped, because onClick calls
        // changeList without a null check. point is sent back unchanged so the callback knows
        // which entry changed.
        this.changeList = changeList;
        this.point = point;
    }

    //设置底部的线的颜色
    public void setLineColor(String reason) {
        // A non-null reason, even an empty string, gives a black line. Only null gives gray.
        if(reason != null){
            osa_six_view_line.setBackgroundResource(R.color.black);
        }else {
            osa_six_view_line.setBackgroundResource(R.color.gray);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.osa_eight_rb_one:
                System.out.println("--->0");
                // For example, a tap on the second button sends ("1", point). setChecked("1", ...)
                // checks that same button again, so the stored value and the display stay in step.
                changeList.onSetStatusRb("0", point);
                break;
            case R.id.osa_eight_rb_two:
                System.out.println("--->1");
                changeList.onSetStatusRb("1", point);
                break;
            case R.id.osa_eight_rb_three:
                System.out.println("--->2");
                changeList.onSetStatusRb("2", point);
                break;
            case R.id.osa_eight_rb_four:
                System.out.println("--->3");
                changeList.onSetStatusRb("3", point);
                break;
        }

    }
}
