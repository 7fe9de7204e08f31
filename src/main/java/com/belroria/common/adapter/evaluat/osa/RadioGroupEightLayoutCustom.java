/*
 * Shows one question with up to eight radio options, inflated from R.layout.osa_eight, and reports
 * a tap on any option to the RevampListData callback as a string code from "0" to "7", together
 * with the stored position. A caller binds it with these calls: setChangeList for the callback and
 * position, setTitleTv and setTv for the labels, setCanNumber to hide unused option rows,
 * setChecked to restore a saved answer, and setCanableCheck to lock the buttons. setCanNumber and
 * setChecked share one rule: a non-null second argument selects a four-option mode that uses slots
 * one, two, five and six. All view fields are looked up during construction, so the setters work
 * as soon as the view exists.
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

public class RadioGroupEightLayoutCustom extends LinearLayout implements View.OnClickListener {
    /**
     * The callback and the position stay null and 0 until setChangeList runs. onClick reads both,
     * so setChangeList must come before the first tap.
     */
    private RevampListData changeList;
    private int point;
    private RadioButton osa_eight_rb_one,osa_eight_rb_two,osa_eight_rb_three,osa_eight_rb_four,osa_eight_rb_five,osa_eight_rb_six,osa_eight_rb_seven,osa_eight_rb_eight;
    private MyRadioGroup myRadioGroup;
    private TextView osa_eight_tv_one,osa_eight_tv_two,osa_eight_tv_three,osa_eight_tv_four,osa_eight_tv_five,osa_eight_tv_six,osa_eight_tv_seven,osa_eight_tv_eight,osa_eight_tv_title;
    private LinearLayout osa_eight_layout_one,osa_eight_layout_two,osa_eight_layout_three,osa_eight_layout_four,osa_eight_layout_five,osa_eight_layout_six,osa_eight_layout_seven,osa_eight_layout_eight,osa_eight_layout_zong_one,osa_eight_layout_zong_two;

    public RadioGroupEightLayoutCustom(Context context) {
        super(context);
        init(context);
    }

    public RadioGroupEightLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public RadioGroupEightLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Inflating with this as root attaches the osa_eight views under this layout, so the
     * findViewById calls in getVariable search that tree. Each constructor runs this before it
     * returns.
     */
    private void init(Context context) {
        View v = inflate(context, R.layout.osa_eight, this);
        getVariable(v);
    }

    /**
     * Stores who receives tap events and the position sent back with each one. Calling it again on
     * a reused view replaces both, so later taps report the new position.
     */
    public void setChangeList(RevampListData c,int p){
        changeList = c;
        point = p;
    }

    public void setTitleTv(String text){
        osa_eight_tv_title.setText(text);
    }

    /**
     * 设置tvList
     */
    public void setTv(String t1,String t2,String txt3,String txt4,String txt5,String txt6,String l2){
        // A non-null l2 fills only labels one, two, five and six, as the four-option mode needs,
        // and leaves labels three and four with whatever text they had before. Labels seven and
        // eight are never set by this method.
        if (l2 != null){
            osa_eight_tv_one.setText(t1);
            osa_eight_tv_two.setText(t2);
            osa_eight_tv_five.setText(txt5);  osa_eight_tv_six.setText(txt6);
        }else {
            osa_eight_tv_one.setText(t1);
            osa_eight_tv_two.setText(t2);
            osa_eight_tv_three.setText(txt3);  osa_eight_tv_four.setText(txt4);
            osa_eight_tv_five.setText(txt5);  osa_eight_tv_six.setText(txt6);
        }


    }

    /**
     * Only false has an effect: it makes all eight buttons unclickable, so taps stop reaching
     * onClick. Passing true changes nothing, and buttons that are already unclickable stay that
     * way.
     */
    public void setCanableCheck(boolean u){
        if (!u){
            osa_eight_rb_one.setClickable(u) ;
            osa_eight_rb_two.setClickable(u) ;
            osa_eight_rb_three.setClickable(u);
            osa_eight_rb_four.setClickable(u);
            osa_eight_rb_five.setClickable(u);
            osa_eight_rb_six.setClickable(u);
            osa_eight_rb_seven.setClickable(u);
            osa_eight_rb_eight.setClickable(u);
        }
    }

    public void setChecked(String checked, String l){
        // Clearing first means that a null code, or a code not matched below, leaves no option
        // selected rather than a choice left over from an earlier binding.
        myRadioGroup.clearCheck();
        if (checked != null){
            // Four-option mode: "2" or "4" selects button five and "3" or "5" selects button six,
            // since slots three and four are not used; taps on five and six report "4" and "5".
            // Higher codes select nothing.
            if(l != null){
                   switch (checked){
                       case "0":
                           myRadioGroup.check(R.id.osa_eight_rb_one);
                           break;
                       case "1":
                           myRadioGroup.check(R.id.osa_eight_rb_two);
                           break;
                       case "2":
                       case "4":
                           myRadioGroup.check(R.id.osa_eight_rb_five);
                           break;
                       case "3":
                       case "5":
                           myRadioGroup.check(R.id.osa_eight_rb_six);
                           break;
                   }
            }else {
                // Full mode maps each code to the button at the same zero-based index; for
                // example, "6" selects button seven. Codes outside "0" to "7" select nothing.
                switch (checked){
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
                    case "4":
                        myRadioGroup.check(R.id.osa_eight_rb_five);
                        break;
                    case "5":
                        myRadioGroup.check(R.id.osa_eight_rb_six);
                        break;
                    case "6":
                        myRadioGroup.check(R.id.osa_eight_rb_seven);
                        break;
                    case "7":
                        myRadioGroup.check(R.id.osa_eight_rb_eight);
                        break;
                }
            }
        }
    }

    /**
     * Every row this method can hide is made visible first, so the result depends only on i and L
     * and not on any earlier call on the same view.
     */
    public void setCanNumber(int i,String L){
        osa_eight_layout_zong_two.setVisibility(View.VISIBLE);
        osa_eight_layout_three.setVisibility(View.VISIBLE);
        osa_eight_layout_four.setVisibility(View.VISIBLE);
        osa_eight_layout_seven.setVisibility(View.VISIBLE);
        osa_eight_layout_eight.setVisibility(View.VISIBLE);
        if (L != null) {
            // With L set, only i equal to 4 hides anything. Rows three, four, seven and eight
            // collapse with GONE, leaving rows one, two, five and six, and zong_two stays visible.
            // Any other i shows all rows.
            switch (i) {
                case 4:
                    osa_eight_layout_three.setVisibility(View.GONE);
                    osa_eight_layout_four.setVisibility(View.GONE);
                    osa_eight_layout_seven.setVisibility(View.GONE);
                    osa_eight_layout_eight.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Without L: i=2 makes rows three and four INVISIBLE, which keeps their space, and
            // removes zong_two. i=3 removes row four and zong_two. i=4 removes only zong_two. i=6
            // makes rows seven and eight INVISIBLE. Any other value, such as 8, leaves every row
            // visible.
            switch (i){
                case 2:
                    osa_eight_layout_three.setVisibility(View.INVISIBLE);
                    osa_eight_layout_four.setVisibility(View.INVISIBLE);
                    osa_eight_layout_zong_two.setVisibility(View.GONE);
                    break;
                case 3:
                    osa_eight_layout_four.setVisibility(View.GONE);
                    osa_eight_layout_zong_two.setVisibility(View.GONE);
                    break;
                case 4:
                    osa_eight_layout_zong_two.setVisibility(View.GONE);
                    break;
                case 6:
                    osa_eight_layout_seven.setVisibility(View.INVISIBLE);
                    osa_eight_layout_eight.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Caches every child view and registers this class as the click listener on all eight buttons.
     * The casts throw ClassCastException if the layout's view types change.
     */
    private void getVariable(View v){
        osa_eight_layout_one = (LinearLayout) v.findViewById(R.id.osa_eight_layout_one);
        osa_eight_layout_two = (LinearLayout) v.findViewById(R.id.osa_eight_layout_two);
        osa_eight_layout_three = (LinearLayout) v.findViewById(R.id.osa_eight_layout_three);
        osa_eight_layout_four = (LinearLayout) v.findViewById(R.id.osa_eight_layout_four);
        osa_eight_layout_five = (LinearLayout) v.findViewById(R.id.osa_eight_layout_five);
        osa_eight_layout_six = (LinearLayout) v.findViewById(R.id.osa_eight_layout_six);
        osa_eight_layout_seven = (LinearLayout) v.findViewById(R.id.osa_eight_layout_seven);
        osa_eight_layout_eight = (LinearLayout) v.findViewById(R.id.osa_eight_layout_eight);
        osa_eight_layout_zong_one = (LinearLayout) v.findViewById(R.id.osa_eight_layout_zong_one);
        osa_eight_layout_zong_two = (LinearLayout) v.findViewById(R.id.osa_eight_layout_zong_two);
        osa_eight_rb_one = (RadioButton) v.findViewById(R.id.osa_eight_rb_one);
        osa_eight_rb_two = (RadioButton) v.findViewById(R.id.osa_eight_rb_two);
        osa_eight_rb_three = (RadioButton) v.findViewById(R.id.osa_eight_rb_three);
        osa_eight_rb_four = (RadioButton) v.findViewById(R.id.osa_eight_rb_four);
        osa_eight_rb_five = (RadioButton) v.findViewById(R.id.osa_eight_rb_five);
        osa_eight_rb_six = (RadioButton) v.findViewById(R.id.osa_eight_rb_six);
        osa_eight_rb_seven = (RadioButton) v.findViewById(R.id.osa_eight_rb_seven);
        osa_eight_rb_eight = (RadioButton) v.findViewById(R.id.osa_eight_rb_eight);
        myRadioGroup = (MyRadioGroup) v.findViewById(R.id.osa_eight_myRadioGroup);

        osa_eight_tv_one = (TextView) v.findViewById(R.id.osa_eight_tv_one);
        osa_eight_tv_two = (TextView) v.findViewById(R.id.osa_eight_tv_two);
        osa_eight_tv_three = (TextView) v.findViewById(R.id.osa_eight_tv_three);
        osa_eight_tv_four = (TextView) v.findViewById(R.id.osa_eight_tv_four);
        osa_eight_tv_five = (TextView) v.findViewById(R.id.osa_eight_tv_five);
        osa_eight_tv_six = (TextView) v.findViewById(R.id.osa_eight_tv_six);
        osa_eight_tv_seven = (TextView) v.findViewById(R.id.osa_eight_tv_seven);
        osa_eight_tv_eight = (TextView) v.findViewById(R.id.osa_eight_tv_eight);
        osa_eight_tv_title = (TextView) v.findViewById(R.id.osa_eight_tv_title);
        osa_eight_rb_one.setOnClickListener(this);
        osa_eight_rb_two.setOnClickListener(this);
        osa_eight_rb_three.setOnClickListener(this);
        osa_eight_rb_four.setOnClickListener(this);
        osa_eight_rb_five.setOnClickListener(this);
        osa_eight_rb_six.setOnClickListener(this);
        osa_eight_rb_seven.setOnClickListener(this);
        osa_eight_rb_eight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button reports its zero-based slot as a string, from "0" for button one to "7" for
        // button eight, together with the stored point. If changeList is null here, the call
        // throws NullPointerException.
        switch (v.getId()){
            case R.id.osa_eight_rb_one:
                System.out.println("--->0");
                changeList.onSetStatusRb("0",point);
                break;
            case R.id.osa_eight_rb_two:
                System.out.println("--->1");
                changeList.onSetStatusRb("1",point);
                break;
            case R.id.osa_eight_rb_three:
                System.out.println("--->2");
                changeList.onSetStatusRb("2",point);
                break;
            case R.id.osa_eight_rb_four:
                System.out.println("--->3");
                changeList.onSetStatusRb("3",point);
                break;
            case R.id.osa_eight_rb_five:
                System.out.println("--->4");
                changeList.onSetStatusRb("4",point);
                break;
            case R.id.osa_eight_rb_six:
                System.out.println("--->5");
                changeList.onSetStatusRb("5",point);
                break;
            case R.id.osa_eight_rb_seven:
                System.out.println("--->6");
                changeList.onSetStatusRb("6",point);
                break;
            case R.id.osa_eight_rb_eight:
                System.out.println("--->7");
                changeList.onSetStatusRb("7",point);
                break;
        }
    }
}
