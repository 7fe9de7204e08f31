/*
 * Shows a question with four radio options from R.layout.osa_four and passes a tap on option one
 * to four to the RevampListData callback as code "0" to "3", with the stored position. The view
 * also listens on the default EventBus for DataSynEvent and copies the event's text into the title
 * view. It registers in init and again whenever it is attached, with an isRegistered check so it
 * never registers twice, and it unregisters when detached. setTitleTv writes osa_four_tv, while
 * setLineColor and bus events both write osa_eight_tv_title, so whichever of those two runs later
 * sets the text.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioGroupFourLayoutCustom extends LinearLayout implements View.OnClickListener {
    private RevampListData changeList;
    private int point;
    private RadioButton osa_eight_rb_one,osa_eight_rb_two,osa_eight_rb_three,osa_eight_rb_four;
    private MyRadioGroup myRadioGroup;
    private TextView osa_four_tv,osa_eight_tv_title;
    private View osa_four_view_one,osa_four_view_two;

    public RadioGroupFourLayoutCustom(Context context) {
        super(context);
        init(context);
    }

    public RadioGroupFourLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public RadioGroupFourLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        View v = inflate(context, R.layout.osa_four, this);
        // Registering here lets the view receive events before it is first attached. The
        // isRegistered check prevents a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getVariable(v);
    }

    /**
     * A view taken off the window leaves the bus, so a discarded view and its screen are not kept;
     * one that is shown again, such as a recycled row, registers again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the superclass call stops events from reaching the view once it
        // leaves the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN mode runs this on the UI thread, which setText requires, whatever thread posted the
     * event. The null check skips the update while the title field is unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        if (osa_eight_tv_title!=null){
            osa_eight_tv_title.setText(event.text);
        }

    }

    public void setChangeList(RevampListData c,int p){
        changeList = c;
        point = p;
    }

    public void setTitleTv(String text){
        osa_four_tv.setText(text);
    }
    /**
     * A non-null u shows the title with u as its text and draws both divider views black. A null u
     * leaves the title hidden and draws the dividers gray. The title is hidden first so that only
     * the non-null branch shows it.
     */
    public void setLineColor(String u){//样式
        osa_eight_tv_title.setVisibility(View.GONE);
        if (u != null){
            osa_four_view_one.setBackgroundResource(R.color.black);
            osa_four_view_two.setBackgroundResource(R.color.black);
            osa_eight_tv_title.setVisibility(View.VISIBLE);
        }else {
            osa_four_view_one.setBackgroundResource(R.color.gray);
            osa_four_view_two.setBackgroundResource(R.color.gray);
        }

        osa_eight_tv_title.setText(u);
    }

    /**
     * Only false has an effect: all four buttons stop being clickable. Passing true leaves them as
     * they are.
     */
    public void setCanableCheck(boolean u){
        if (!u){
            osa_eight_rb_one.setClickable(u) ;
            osa_eight_rb_two.setClickable(u) ;
            osa_eight_rb_three.setClickable(u);
            osa_eight_rb_four.setClickable(u);
        }
    }
    public void setChecked(String checked,String u){
        // Clearing first leaves nothing selected for a null code or for any code other than "0" to
        // "3".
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
                case "3":
                    myRadioGroup.check(R.id.osa_eight_rb_four);
                    break;
            }
        }
    }


    /**
     * Caches the child views and sets this as the click listener on the four buttons. The divider
     * views are kept as plain View because only their background changes.
     */
    private void getVariable(View v){


        osa_eight_rb_one = (RadioButton) v.findViewById(R.id.osa_eight_rb_one);
        osa_eight_rb_two = (RadioButton) v.findViewById(R.id.osa_eight_rb_two);
        osa_eight_rb_three = (RadioButton) v.findViewById(R.id.osa_eight_rb_three);
        osa_eight_rb_four = (RadioButton) v.findViewById(R.id.osa_eight_rb_four);
        myRadioGroup = (MyRadioGroup) v.findViewById(R.id.osa_eight_myRadioGroup);

        osa_four_tv = (TextView) v.findViewById(R.id.osa_four_tv);

        osa_eight_tv_title = (TextView) v.findViewById(R.id.osa_eight_tv_title);

        osa_eight_rb_one.setOnClickListener(this);
        osa_eight_rb_two.setOnClickListener(this);
        osa_eight_rb_three.setOnClickListener(this);
        osa_eight_rb_four.setOnClickListener(this);

        osa_four_view_two = v.findViewById(R.id.osa_four_view_two);
        osa_four_view_one = v.findViewById(R.id.osa_four_view_one);

    }

    @Override
    public void onClick(View v) {
        // The codes are zero-based slot numbers that match those setChecked accepts. A tap before
        // setChangeList throws NullPointerException.
        switch (v.getId()){
            case R.id.osa_eight_rb_one:
                changeList.onSetStatusRb("0",point);
                break;
            case R.id.osa_eight_rb_two:
                changeList.onSetStatusRb("1",point);
                break;
            case R.id.osa_eight_rb_three:
                changeList.onSetStatusRb("2",point);
                break;
            case R.id.osa_eight_rb_four:
                changeList.onSetStatusRb("3",point);
                break;
        }
    }
}
