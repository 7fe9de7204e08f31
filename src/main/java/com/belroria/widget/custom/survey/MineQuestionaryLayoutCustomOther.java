/*
 * Shows and edits ventilation and oxygen-therapy details (start date, model, two brand fields,
 * five radio-group questions, a major-disease checkbox group and concurrent disease), backed by
 * the SterettData singleton. setText fills the views from that store, including the choices
 * through setChecked, and getText writes all of them back. The start date comes from a
 * TimePickerView that exists only after setTime runs, and the time arrow opens it.
 * setIsCanOnclick(false) locks the form, and the start button and its container are exposed
 * through getters with no listener set on them here.
 */
package com.belroria.widget.custom.survey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.belroria.bmc_patient_android.R;
import com.belroria.utils.Common;
import com.belroria.utils.SterettData;

import java.util.Calendar;
import java.util.Date;

public class MineQuestionaryLayoutCustomOther extends LinearLayout implements View.OnClickListener {
    private TextView schedule_other_xiala_tv_time;//开始时间箭头
    private EditText layout_schedule_et_time;//开始时间
    private EditText layout_schedule_et_sn;//型号
    private EditText layout_schedule_et_make_o;//制氧机品牌
    private EditText layout_schedule_et_Osn;//氧气瓶品牌
    private QuestionaryRadioGroupLayoutCustom QuestionaryRadioGroup_shui;
    private QuestionaryRadioGroupLayoutCustom QuestionaryRadioGroup_mianzhao_yangshi;//面罩样式
    private QuestionaryRadioGroupLayoutCustom QuestionaryRadioGroup_mianzhoadaxiao;//面罩大小
    private QuestionaryRadioGroupLayoutCustom QuestionaryRadioGroup_fangshi;//氧疗方式
    private QuestionaryRadioGroupLayoutCustom QuestionaryRadioGroup_liuliang;//氧流量
    private QuestionaryCheckBoxLayoutCustom checkBox_custom;//重大疾病
    private EditText layout_schedule_et_bing;//合并疾病
    private TextView btn_survey_tv;//开始监测按钮
    /**
     * Null until setTime builds it; each setTime call replaces it.
     */
    private TimePickerView pvTime;//时间选择框
    /**
     * Each constructor sets this after init has returned; setInformation_date_et reads it, so the
     * picker can only be built once construction is done.
     */
    private Context context;
    private RelativeLayout rlyout_btn_survey;//按钮

    /**
     * Returns the start button; this class attaches no listener to it.
     */
    public TextView getBtn_survey_tv() {
        return btn_survey_tv;
    }

    public RelativeLayout getRlyout_btn_survey() {
        return rlyout_btn_survey;
    }

    public MineQuestionaryLayoutCustomOther(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.context = context;
    }

    public MineQuestionaryLayoutCustomOther(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.context = context;
    }

    public MineQuestionaryLayoutCustomOther(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    private void init(Context context) {
        View layout = inflate(context, R.layout.layout_schedule_other, this);
        initView(layout);
        setJianting();
        // setlayout needs the radio groups that initView looked up, and setJianting needs the
        // arrow view, so both must follow initView.
        setlayout();
    }

    private void setJianting() {
        schedule_other_xiala_tv_time.setOnClickListener(this);
    }

    /**
     * 方法描述：设置时间
     */
    public void setTime() {
        // Builds a fresh date picker; until this runs, taps on the time arrow do nothing.
        setInformation_date_et();
    }

    private void initView(View layout) {
        QuestionaryRadioGroup_shui = (QuestionaryRadioGroupLayoutCustom) layout.findViewById(R.id.QuestionaryRadioGroup_shui);
        QuestionaryRadioGroup_mianzhao_yangshi = (QuestionaryRadioGroupLayoutCustom) layout.findViewById(R.id.QuestionaryRadioGroup_mianzhao_yangshi);
        QuestionaryRadioGroup_mianzhoadaxiao = (QuestionaryRadioGroupLayoutCustom) layout.findViewById(R.id.QuestionaryRadioGroup_mianzhoadaxiao);
        QuestionaryRadioGroup_fangshi = (QuestionaryRadioGroupLayoutCustom) layout.findViewById(R.id.QuestionaryRadioGroup_fangshi);
        QuestionaryRadioGroup_liuliang = (QuestionaryRadioGroupLayoutCustom) layout.findViewById(R.id.QuestionaryRadioGroup_liuliang);
        layout_schedule_et_bing = (EditText) layout.findViewById(R.id.layout_schedule_et_bing);
        layout_schedule_et_time = (EditText) layout.findViewById(R.id.layout_schedule_et_time);
        layout_schedule_et_sn = (EditText) layout.findViewById(R.id.layout_schedule_et_sn);
        layout_schedule_et_make_o = (EditText) layout.findViewById(R.id.layout_schedule_et_make_o);
        layout_schedule_et_Osn = (EditText) layout.findViewById(R.id.layout_schedule_et_Osn);
        checkBox_custom = (QuestionaryCheckBoxLayoutCustom) layout.findViewById(R.id.checkBox_custom);
        btn_survey_tv = (TextView) layout.findViewById(R.id.btn_survey_tv);
        schedule_other_xiala_tv_time = (TextView) layout.findViewById(R.id.schedule_other_xiala_tv_time);
        rlyout_btn_survey = (RelativeLayout) layout.findViewById(R.id.rlyout_btn_survey);
    }

    /**
     * 方法描述：获取数据
     */
    public void getText() {
        // Overwrites the shared fields with the current view state. The date is stored as whatever
        // text the field holds, either in Common.getTimeDateTwo's format from the picker or as
        // typed.
        SterettData.getInstance().concurrentDisease = layout_schedule_et_bing.getText().toString();
        SterettData.getInstance().ventitype = layout_schedule_et_sn.getText().toString();
        SterettData.getInstance().beginDate = layout_schedule_et_time.getText().toString();
        SterettData.getInstance().oxy_comp = layout_schedule_et_make_o.getText().toString();
        SterettData.getInstance().oxy_type = layout_schedule_et_Osn.getText().toString();
        // Choice values come from each group's getCheck and from the checkbox group's getChecked;
        // setChecked writes the same fields back, so the two methods must stay paired field by
        // field.
        SterettData.getInstance().sleepPause = QuestionaryRadioGroup_shui.getCheck();
        SterettData.getInstance().masktype = QuestionaryRadioGroup_mianzhao_yangshi.getCheck();
        SterettData.getInstance().masksize = QuestionaryRadioGroup_mianzhoadaxiao.getCheck();
        SterettData.getInstance().oxy_mode = QuestionaryRadioGroup_fangshi.getCheck();
        SterettData.getInstance().oxy_flow = QuestionaryRadioGroup_liuliang.getCheck();
        SterettData.getInstance().majorDiseases_1 = checkBox_custom.getChecked();
    }



    /**
     * 方法描述：获取数据并设置数据
     */
    public void setText() {
        // Restores the text fields and then every choice through setChecked, mirroring getText
        // field by field.
        layout_schedule_et_bing.setText(SterettData.getInstance().concurrentDisease);
        layout_schedule_et_sn.setText(SterettData.getInstance().ventitype);
        layout_schedule_et_time.setText(SterettData.getInstance().beginDate);
        layout_schedule_et_make_o.setText(SterettData.getInstance().oxy_comp);
        layout_schedule_et_Osn.setText(SterettData.getInstance().oxy_type);
        setChecked();
    }

    /**
     * 方法描述：单选设置
     */
    public void setChecked() {
        QuestionaryRadioGroup_shui.setChecked(SterettData.getInstance().sleepPause);
        QuestionaryRadioGroup_mianzhao_yangshi.setChecked(SterettData.getInstance().masktype);
        QuestionaryRadioGroup_mianzhoadaxiao.setChecked(SterettData.getInstance().masksize);
        QuestionaryRadioGroup_fangshi.setChecked(SterettData.getInstance().oxy_mode);
        QuestionaryRadioGroup_liuliang.setChecked(SterettData.getInstance().oxy_flow);
        checkBox_custom.setChecked(SterettData.getInstance().majorDiseases_1);
    }

    /**
     * 方法描述：单选布局设置
     */
    private void setlayout() {
        // Each setShow count equals the number of non-null labels that group receives: two for
        // mask style, three for therapy mode and flow. The mask size group gets four labels and no
        // setShow call, and the shui group gets setShow(3) with no labels here.
        QuestionaryRadioGroup_shui.setShow(3);
        QuestionaryRadioGroup_mianzhao_yangshi.setShow(2);
        QuestionaryRadioGroup_mianzhao_yangshi.setText("面 罩 样 式:", "全脸面罩", "鼻面罩", null, null);
        QuestionaryRadioGroup_mianzhoadaxiao.setText("面 罩 大 小:", "大号", "中号", "小号", "特型");
        QuestionaryRadioGroup_fangshi.setShow(3);
        QuestionaryRadioGroup_fangshi.setText("氧 疗 方 式:", "制氧机", "氧气瓶", "无", null);
        QuestionaryRadioGroup_liuliang.setShow(3);
        QuestionaryRadioGroup_liuliang.setText("氧    流   量:", "1-3L", "3-5L", "5L以上", null);
    }


    /**
     * Only false acts: the text fields lose focus and every choice group is disabled. Passing true
     * changes nothing, and the time arrow keeps its listener.
     */
    public void setIsCanOnclick(boolean isCanOnclick) {
        if (!isCanOnclick) {
            layout_schedule_et_bing.setFocusable(isCanOnclick);
            layout_schedule_et_sn.setFocusable(isCanOnclick);
            layout_schedule_et_time.setFocusable(isCanOnclick);
            layout_schedule_et_make_o.setFocusable(isCanOnclick);
            layout_schedule_et_Osn.setFocusable(isCanOnclick);
            QuestionaryRadioGroup_shui.setCanableCheck(isCanOnclick);
            QuestionaryRadioGroup_mianzhao_yangshi.setCanableCheck(isCanOnclick);
            QuestionaryRadioGroup_mianzhoadaxiao.setCanableCheck(isCanOnclick);
            QuestionaryRadioGroup_fangshi.setCanableCheck(isCanOnclick);
            QuestionaryRadioGroup_liuliang.setCanableCheck(isCanOnclick);
            checkBox_custom.setIsCanOnclick(isCanOnclick);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the time arrow uses this listener; it shows the picker if setTime has built one.
        switch (v.getId()) {
            case R.id.schedule_other_xiala_tv_time:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
        }
    }

    /**
     * 方法描述：创建时间对话框并监听
     */
    private void setInformation_date_et() {
        // A date-only picker whose years run from twenty before the current year up to the current
        // year, so in year Y it spans Y-20 to Y. It starts at today, does not wrap, and can be
        // dismissed.
        TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
        pvTime = new TimePickerView(context, type);
        pvTime.setTitle("选择日期");
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted by Common.getTimeDateTwo into the start-time field
                // and reaches the shared data only when getText runs.
                layout_schedule_et_time.setText(Common.getTimeDateTwo(date));
            }
        });
    }
}
