/*
 * Compound input row that inflates result_itemview_bg into itself. The row holds an icon or hint,
 * an edit field, a clear button and an info button. The clear button is shown only while the field
 * has focus, and tapping it empties the field. The info button stays hidden until showInfo(true),
 * and its taps go to the registered ResultItemViewListener. initView(drawableId) replaces the hint
 * with an icon when given a positive drawable id.
 */
package com.belroria.common.activity.home.breath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornemex.common.util.string.StringUtils;
import com.belroria.bmc_patient_android.R;

import java.util.concurrent.ScheduledExecutorService;

public class ResultItemView extends LinearLayout implements View.OnClickListener {
    Context context;
    ImageView img_icon;
    TextView tv_hint;
    ImageView image_clear;
    public EditText et_item;
    ImageView image_info;

    private ScheduledExecutorService scheduledExecutorService;

    public ResultItemViewListener getListener() {
        return listener;
    }

    public void setListener(ResultItemViewListener listener) {
        this.listener = listener;
    }

    private ResultItemViewListener listener;

    public ResultItemView(Context context) {
        super(context);
        init(context);
    }

    public ResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors funnel here, so the child views exist however the row is created,
     * whether from code or from XML.
     */
    public void init(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated children to the row, and view is the row
        // itself. The lookups below therefore search the row's own children.
        View view=View.inflate(context, R.layout.result_itemview_bg, this);
        img_icon = (ImageView) view.findViewById(R.id.img_icon);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        image_clear=(ImageView)view.findViewById(R.id.image_clear);
        image_info=(ImageView)view.findViewById(R.id.image_info);
        et_item=(EditText) view.findViewById(R.id.et_item);
        image_clear.setOnClickListener(this);
        image_info.setOnClickListener(this);
        // Info is hidden by default. Only showInfo makes it visible.
        image_info.setVisibility(View.INVISIBLE);

        et_item.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                 // Visibility tracks focus, so the clear button appears only on the row being
                 // edited.
                 if(hasFocus){
                     image_clear.setVisibility(View.VISIBLE);
                 }else{
                     image_clear.setVisibility(View.INVISIBLE);
                 }
            }
        });

    }

    public void showInfo(boolean showInfo) {
        image_info.setVisibility(showInfo ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same read as getInputContent. Both delegate to StringUtils.getEditTextText on et_item.
     */
    public String getContent(){
        return StringUtils.getEditTextText(et_item);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_info:
                // With no listener set, an info tap does nothing.
                if(listener!=null){
                    listener.infoClick();
                }
                break;
            case R.id.image_clear:
                et_item.setText("");
                break;

        }
    }

    public String getInputContent(){
        return StringUtils.getEditTextText(et_item);

    }

    public void setInputContent(String content){
        // Content rejected by StringUtils.isValid is ignored, and the field keeps its current text
        // rather than being cleared.
        if(StringUtils.isValid(content))
        et_item.setText(content);
    }

    public void initView(int drawableId) {
        // Android resource ids are positive, so 0 or a negative value means no icon and the hint
        // stays visible.
        if (drawableId > 0) {
            img_icon.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.GONE);
            img_icon.setBackgroundResource(drawableId);
        }


    }


    /**
     * Callback for taps on the info button. It is set through setListener and invoked only while
     * non-null.
     */
    public interface ResultItemViewListener {
        public void infoClick();

    }
}
