/*
 * Shows a question with up to three radio options from R.layout.osa_seven and reports a tap on
 * option one, two or three to the RevampListData callback as code "0", "1" or "2", with the stored
 * position. Callers bind it with setChangeList, setTitleTv, setText for the three labels,
 * setCanNumber for the layout, setChecked to restore an answer and setCanableCheck to lock the
 * buttons. Views are looked up once during construction.
 */
package com.belroria.common.adapter.evaluat.osa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.radioGroupMore.MyRadioGroup;

public class RadioGroupSevenLayoutCustom extends LinearLayout implements View.OnClickListener {
    private RevampListData changeList;
    private int point;
    private RadioButton osa_eight_rb_one,osa_eight_rb_two,osa_eight_rb_three;
    private MyRadioGroup myRadioGroup;
    private TextView osa_four_tv,osa_eight_tv_one,osa_eight_tv_two,osa_eight_tv_three,caonima_rl;
    private LinearLayout osa_eight_layout_three,osa_eight_layout_Other;
    /**
     * Assigned only after init returns, so it is still null while the layout is inflated and the
     * views are looked up.
     */
    private Context context;


    public RadioGroupSevenLayoutCustom(Context context) {
        super(context);
        init(context);
        this.context = context;

    }

    public RadioGroupSevenLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.context = context;

    }

    public RadioGroupSevenLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.context = context;

    }

    private void init(Context context) {
        View v = inflate(context, R.layout.osa_seven, this);
        getVariable(v);
    }

    public void setChangeList(RevampListData c,int p){
        changeList = c;
        point = p;
    }

    public void setTitleTv(String text){
        osa_four_tv.setText(text);
    }

    /**
     * Sets the three option labels in order. The third label is filled even when setCanNumber has
     * hidden its row.
     */
    public void setText(String t1,String t2,String t3){
        osa_eight_tv_one.setText(t1);
        osa_eight_tv_two.setText(t2);
        osa_eight_tv_three.setText(t3);
    }
    /**
     * Starts from a fixed state (third row and title visible, other row and caonima_rl hidden), so
     * earlier calls leave no trace. i=2 removes the third row; i=3 shows caonima_rl in place of
     * the title; any other i keeps the starting state. osa_eight_layout_Other is GONE after every
     * call.
     */
    public void setCanNumber(int i,String L){
        osa_eight_layout_three.setVisibility(View.VISIBLE);
        osa_eight_layout_Other.setVisibility(View.GONE);
        caonima_rl.setVisibility(View.GONE);
        osa_four_tv.setVisibility(View.VISIBLE);
        switch (i){
            case 2:
                osa_eight_layout_three.setVisibility(View.GONE);
                break;
            case 3:
                caonima_rl.setVisibility(View.VISIBLE);
                osa_four_tv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only false has an effect, making all three buttons unclickable. Passing true leaves them
     * unchanged.
     */
    public void setCanableCheck(boolean u){
        if (!u){
            osa_eight_rb_one.setClickable(u) ;
            osa_eight_rb_two.setClickable(u) ;
            osa_eight_rb_three.setClickable(u);
        }
    }
    public void setChecked(String checked,String u){
        // Clearing first means that a null code, or any code other than "0", "1" or "2", leaves
        // nothing selected.
        myRadioGroup.clearCheck();
        if (checked != null){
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

            }
        }
    }


    /**
     * Looks up the views once and sets this as the listener on the three buttons. caonima_rl is
     * cast to TextView, so the layout must declare it as one.
     */
    private void getVariable(View v){


        osa_eight_rb_one = (RadioButton) v.findViewById(R.id.osa_eight_rb_one);
        osa_eight_rb_two = (RadioButton) v.findViewById(R.id.osa_eight_rb_two);
        osa_eight_rb_three = (RadioButton) v.findViewById(R.id.osa_eight_rb_three);
        osa_eight_layout_three = (LinearLayout) v.findViewById(R.id.osa_eight_layout_three);
        osa_eight_layout_Other = (LinearLayout) v.findViewById(R.id.osa_eight_layout_Other);
        myRadioGroup = (MyRadioGroup) v.findViewById(R.id.osa_eight_myRadioGroup);
        osa_four_tv = (TextView) v.findViewById(R.id.osa_four_tv);
        osa_eight_tv_one = (TextView) v.findViewById(R.id.osa_eight_tv_one);
        osa_eight_tv_two = (TextView) v.findViewById(R.id.osa_eight_tv_two);
        osa_eight_tv_three = (TextView) v.findViewById(R.id.osa_eight_tv_three);
        caonima_rl = (TextView) v.findViewById(R.id.caonima_rl);
        osa_eight_rb_one.setOnClickListener(this);
        osa_eight_rb_two.setOnClickListener(this);
        osa_eight_rb_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The codes are zero-based and match those setChecked accepts. setChangeList must run
        // first; otherwise changeList is null and the call throws.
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

        }
    }


    private void setHight(){
        float density  = context.getResources().getDisplayMetrics().density;
        int width = (int)(182*density+0.5f);
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) caonima_rl.getLayoutParams();
        params.width = width;
        caonima_rl.setLayoutParams(params);
    }
}
