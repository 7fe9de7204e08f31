/*
 * Builds a COPD assessment form out of rows of MineCopdLayoutCustom, each a radio row whose
 * selection is a string code, plus a header of patient details and free-text oxygen fields.
 * Construction inflates the layout, binds every child view in getVariable, then lets setMine fill
 * the labels and pick each row's layout mode through setCanNumber. setData copies a CaseCode into
 * the widgets, getData copies the widgets back into a CaseData, and isCanChecked(false) makes the
 * form read-only. Callers reach the submit button, the tap area and the blood-oxygen label through
 * getters so they can attach their own behaviour.
 */
package com.belroria.widget.custom.copd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.net.bmc.data.CaseCode;
import com.belroria.net.bmc.data.CaseData;
import com.belroria.widget.switchjudge.DaLianFuckSwitch;

public class CustomCopdLayout extends LinearLayout {

    /**
     * Each group's first row, the *_title one, only carries the column headings set in setMine.
     * getData and setData never read or write it, so only the rows after it hold answers.
     */
    private MineCopdLayoutCustom custom_one_title,
            custom_cough,
            custom_sputum,
            custom_suffocation,
            custom_breath,
            custom_edema;
    private MineCopdLayoutCustom custom_two_title,
            custom_spirit,  // 精神
            custom_sleep,      // 睡眠
            custom_appetite,   // 食欲
            custom_selfCare,   // 自理能力
            custom_campaignSituation;  // 活动情况
    private MineCopdLayoutCustom custom_three_title,
            custom_outpatientTimes,     // 门诊
            custom_emergencyTimes,      // 急诊
            custom_hospitalizationTimes;  //住院
    /**
     * setMine gives these breathing rows mode 5, which keeps three of the option layouts. Their
     * codes come from the same listener as every other row.
     */
    private MineCopdLayoutCustom custom_inhale, // 呼吸费力
            custom_exhale,  //呼气费力
            custom_leak,   //呼吸运动程度
            custom_aspiration;  //吸入方式
    private MineCopdLayoutCustom custom_oxygenFlg,  //  是否吸氧
            custom_oxygenFlowRange;  //吸氧流量范围


    private TextView user_name_tv,sn_tv,telphone_tv;

    /**
     * getData copies the text of these two fields into oxygenFlow and oxygenFlowMax as it is,
     * without parsing. Any string, including an empty one, is stored.
     */
    private EditText et_oxygenFlowRange_one; //流量范围1
    private EditText et_oxygenFlowRange_two; //流量范围二

    private RelativeLayout click_layout; //点击监听事件（软键盘）

    private TextView xueyang_tv; //血氧平均值

    private RelativeLayout rlyout_btn_copd; // 提交按钮


    /**
     * The host sets this label through setShitijiao_haishi; nothing in this class writes it
     * otherwise.
     */
    private TextView shitijiao_haishi;

    /**
     * getData copies these two fields as raw text to oxygenTimeAvg and oxygenTimeAvgMax. The third
     * field goes to othercontent.
     */
    private EditText avg_et_time;
    private EditText every_et_time;
    private EditText et_others;

    public CustomCopdLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomCopdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomCopdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout to this view, so getVariable can look the
     * children up in the returned view. setMine must run after getVariable because it dereferences
     * the fields getVariable assigns.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.evaluating_severity_copd_other, this);
        getVariable(view);
        setMine();
    }

    /**
     * Writes the current selections into the given CaseData and overwrites its answer fields.
     * caseData must not be null. A row returns its last selected code, or null if no button has
     * been chosen in it, so an unanswered row overwrites any earlier value with null.
     */
    public void getData(CaseData caseData){
        /**
         * 第一部分 症状检查
         */
        caseData.cough=custom_cough.getChecked();
        caseData.sputum=custom_sputum.getChecked();
        caseData.suffocation=custom_suffocation.getChecked();
        caseData.breath=custom_breath.getChecked();
        caseData.edema=custom_edema.getChecked();

        /**
         *  第二部分 生活能力
         *
         */
        caseData.spirit=custom_spirit.getChecked();
        caseData.sleep=custom_sleep.getChecked();
        caseData.appetite=custom_appetite.getChecked();
        caseData.selfCare=custom_selfCare.getChecked();
        caseData.campaignSituation=custom_campaignSituation.getChecked();

        // For the visit rows, the code is the position of the chosen button under the three_title
        // headings. For example, choosing the second button yields "1".
        caseData.outpatientTimes=custom_outpatientTimes.getChecked();
        caseData.emergencyTimes=custom_emergencyTimes.getChecked();
        caseData.hospitalizationTimes=custom_hospitalizationTimes.getChecked();


        caseData.inhale=custom_inhale.getChecked();
        caseData.exhale=custom_exhale.getChecked();
        caseData.leak=custom_leak.getChecked();
        caseData.aspiration=custom_aspiration.getChecked();


        /**
         *  第四部分
         */

        caseData.oxygenFlg=custom_oxygenFlg.getChecked();
        caseData.oxygenFlowRange=custom_oxygenFlowRange.getChecked();

        // These checks only guard against a null Editable. An empty field still stores an empty
        // string.
        if (et_oxygenFlowRange_one.getText()!=null){
            caseData.oxygenFlow=et_oxygenFlowRange_one.getText().toString();
        }
        if (et_oxygenFlowRange_two.getText()!=null){
            caseData.oxygenFlowMax=et_oxygenFlowRange_two.getText().toString();
        }
        if (avg_et_time.getText()!=null){
            caseData.oxygenTimeAvg=avg_et_time.getText().toString();
        }
        if (every_et_time.getText()!=null){
            caseData.oxygenTimeAvgMax=every_et_time.getText().toString();
        }
        if(et_others.getText()!=null){
            caseData.othercontent=et_others.getText().toString();
        }
    }

    /**
     * Fills the form from a saved case, taking the header text from caseCode and the answers from
     * caseCode.data, which must not be null. A row's setChecked ignores null and unknown codes, so
     * a missing answer leaves that row as it was rather than clearing it.
     */
    public void setData(final CaseCode caseCode){
        final CaseData data=caseCode.data;
        user_name_tv.setText(caseCode.name);
        sn_tv.setText(caseCode.machineSerialNumber);
        telphone_tv.setText(caseCode.telphone);
        /**
         * 第一部分 症状检查
         */
        custom_cough.setChecked(data.cough);
        custom_sputum.setChecked(data.sputum);
        custom_suffocation.setChecked(data.suffocation);
        custom_breath.setChecked(data.breath);
        custom_edema.setChecked(data.edema);

        /**
         *  第二部分 生活能力
         *
         */
        custom_spirit.setChecked(data.spirit);
        custom_sleep.setChecked(data.sleep);
        custom_appetite.setChecked(data.appetite);
        custom_selfCare.setChecked(data.selfCare);
        custom_campaignSituation.setChecked(data.campaignSituation);

        custom_outpatientTimes.setChecked(data.outpatientTimes);
        custom_emergencyTimes.setChecked(data.emergencyTimes);
        custom_hospitalizationTimes.setChecked(data.hospitalizationTimes);


        custom_inhale.setChecked(data.inhale);
        custom_exhale.setChecked(data.exhale);
        custom_leak.setChecked(data.leak);
        custom_aspiration.setChecked(data.aspiration);


        /**
         *  第四部分
         */
        custom_oxygenFlg.setChecked(data.oxygenFlg);
        custom_oxygenFlowRange.setChecked(data.oxygenFlowRange);


        // A null string from the case shows as empty text in these fields.
        et_oxygenFlowRange_one.setText(data.oxygenFlow);
        et_oxygenFlowRange_two.setText(data.oxygenFlowMax);

        avg_et_time.setText(data.oxygenTimeAvg);
        every_et_time.setText(data.oxygenTimeAvgMax);

        et_others.setText(data.othercontent);

        // The average blood-oxygen value goes through getBloodOrgOther on a new DaLianFuckSwitch
        // instance, and the returned text is shown.
        xueyang_tv.setText(new DaLianFuckSwitch().getBloodOrgOther(data.oxygenAverage));


    }



    /**
     * Only false has an effect: it clears clickability on every answer row and focusability on the
     * five text inputs, but leaves the heading rows alone. Because true does nothing here or in
     * setCanableCheck, this view has no way to unlock a form once it is locked.
     */
    public void isCanChecked(boolean isCan){
        if (!isCan){
            custom_cough.setCanableCheck(isCan);
            custom_sputum.setCanableCheck(isCan);
            custom_suffocation.setCanableCheck(isCan);
            custom_breath.setCanableCheck(isCan);
            custom_edema.setCanableCheck(isCan);

            custom_spirit.setCanableCheck(isCan);
            custom_sleep.setCanableCheck(isCan);
            custom_appetite.setCanableCheck(isCan);
            custom_selfCare.setCanableCheck(isCan);
            custom_campaignSituation.setCanableCheck(isCan);

            custom_outpatientTimes.setCanableCheck(isCan);
            custom_emergencyTimes.setCanableCheck(isCan);
            custom_hospitalizationTimes.setCanableCheck(isCan);

            custom_inhale.setCanableCheck(isCan);
            custom_exhale.setCanableCheck(isCan);
            custom_leak.setCanableCheck(isCan);
            custom_aspiration.setCanableCheck(isCan);

            custom_oxygenFlg.setCanableCheck(isCan);
            custom_oxygenFlowRange.setCanableCheck(isCan);

            // Turning focus off stops the user from entering text while the current values stay
            // visible.
            et_oxygenFlowRange_one.setFocusable(isCan);
            et_oxygenFlowRange_two.setFocusable(isCan);

            avg_et_time.setFocusable(isCan);
            every_et_time.setFocusable(isCan);
            et_others.setFocusable(isCan);


        }
    }

    /**
     * Each row first gets its labels through setTv, then a mode through setCanNumber. Modes 1 and
     * 3 keep only the texts, which suits heading rows. Modes 2 and 4 keep only the buttons, with
     * the fifth setTv argument as the row label. Modes 1 and 2 also blank the end line.
     * setLineColor is called on the last row of each of the three main groups to draw its bottom
     * line.
     */
    private void setMine() {

        /**
         *  其他部分
         */

        custom_oxygenFlg.setTv("否", "是", null, null, null);
        // Mode 6 hides the third, fourth and fifth option layouts, which leaves two choices for
        // the two labels given.
        custom_oxygenFlg.setCanNumber(6);

        custom_oxygenFlowRange.setTv("1升/分","2升/分","3升/分","4升/分","5升/分");
        // Mode 7 hides the fifth option layout and forces the sixth visible.
        custom_oxygenFlowRange.setCanNumber(7);

        /**
         *  第三部分
         */
        custom_inhale.setTv("困难", "顺畅", "不清楚", null, null);
        custom_inhale.setCanNumber(5);

        custom_exhale.setTv("困难", "顺畅", "不清楚", null, null);
        custom_exhale.setCanNumber(5);

        custom_leak.setTv("明显", "不明显", "不清楚", null, null);
        custom_leak.setCanNumber(5);

        custom_aspiration.setTv("明显", "不明显", "不清楚", null, null);
        custom_aspiration.setCanNumber(5);


        // Heading row for the visit counts. Mode 3 hides the buttons but, unlike mode 1, keeps the
        // end line.
        custom_three_title.setTv("大于两次", "两次", "一次", "没有", null);
        custom_three_title.setCanNumber(3);

        custom_outpatientTimes.setTv(null, null, null, null, "门诊");
        custom_outpatientTimes.setCanNumber(4);

        custom_emergencyTimes.setTv(null, null, null, null, "急诊");
        custom_emergencyTimes.setCanNumber(4);

        custom_hospitalizationTimes.setTv(null, null, null, null, "住院");
        custom_hospitalizationTimes.setCanNumber(4);

        custom_hospitalizationTimes.setLineColor();

        custom_one_title.setTv("非常明显", "明显", "不明显", "没有", null);
        custom_one_title.setCanNumber(1);

        custom_cough.setTv(null, null, null, null, "咳嗽");
        custom_cough.setCanNumber(2);

        custom_sputum.setTv(null, null, null, null, "有痰");
        custom_sputum.setCanNumber(2);

        custom_suffocation.setTv(null, null, null, null, "憋气");
        custom_suffocation.setCanNumber(2);

        custom_breath.setTv(null, null, null, null, "喘息");
        custom_breath.setCanNumber(2);

        custom_edema.setTv(null, null, null, null, "水肿");
        custom_edema.setCanNumber(2);

        custom_edema.setLineColor();


        custom_two_title.setTv("非常差", "差", "一般", "好", null);
        custom_two_title.setCanNumber(3);


        custom_spirit.setTv(null, null, null, null, "精神");
        custom_spirit.setCanNumber(4);

        custom_sleep.setTv(null, null, null, null, "睡眠");
        custom_sleep.setCanNumber(4);

        custom_appetite.setTv(null, null, null, null, "食欲");
        custom_appetite.setCanNumber(4);

        // These two rows get no setCanNumber call, so both their option texts and their buttons
        // stay visible. The fifth string acts as the row label, as in the other rows.
        custom_selfCare.setTv("无法自理", "部分自理", "勉强自理", "完全自理", "生活自理");
        custom_campaignSituation.setTv("坐卧为主", "户内活动", "轻微活动", "正常活动", "活动情况");

        custom_campaignSituation.setLineColor();


    }

    /**
     * Exposed so the host can attach the submit action; this class sets no listener on it.
     */
    public RelativeLayout getRlyout_btn_copd() {
        return rlyout_btn_copd;
    }

    public void setShitijiao_haishi(String shitijiao_haishi) {
        this.shitijiao_haishi.setText(shitijiao_haishi);
    }

    public TextView getXueyang_tv() {
        return xueyang_tv;
    }

    /**
     * Exposed so the host can attach its own tap handling, for example for the soft keyboard.
     */
    public RelativeLayout getClick_layout() {
        return click_layout;
    }

    /**
     * The casts assume the layout declares each id with the matching view type. An id that is not
     * found leaves its field null, and the first call on that field throws.
     */
    private void getVariable(View view) {

        //患者姓名
        user_name_tv= (TextView) view.findViewById(R.id.user_name_tv);
        //仪器编号
        sn_tv= (TextView) view.findViewById(R.id.sn_tv);
        //电话号码
        telphone_tv= (TextView) view.findViewById(R.id.telphone_tv);


        custom_oxygenFlg = (MineCopdLayoutCustom) view.findViewById(R.id.custom_oxygenFlg);
        custom_oxygenFlowRange = (MineCopdLayoutCustom) view.findViewById(R.id.custom_oxygenFlowRange);

        custom_inhale = (MineCopdLayoutCustom) view.findViewById(R.id.custom_inhale);
        custom_exhale = (MineCopdLayoutCustom) view.findViewById(R.id.custom_exhale);
        custom_leak = (MineCopdLayoutCustom) view.findViewById(R.id.custom_leak);
        custom_aspiration = (MineCopdLayoutCustom) view.findViewById(R.id.custom_aspiration);

        custom_three_title = (MineCopdLayoutCustom) view.findViewById(R.id.custom_three_title);
        custom_outpatientTimes = (MineCopdLayoutCustom) view.findViewById(R.id.custom_outpatientTimes);
        custom_emergencyTimes = (MineCopdLayoutCustom) view.findViewById(R.id.custom_emergencyTimes);
        custom_hospitalizationTimes = (MineCopdLayoutCustom) view.findViewById(R.id.custom_hospitalizationTimes);

        custom_two_title = (MineCopdLayoutCustom) view.findViewById(R.id.custom_two_title);
        custom_spirit = (MineCopdLayoutCustom) view.findViewById(R.id.custom_spirit);
        custom_sleep = (MineCopdLayoutCustom) view.findViewById(R.id.custom_sleep);
        custom_appetite = (MineCopdLayoutCustom) view.findViewById(R.id.custom_appetite);
        custom_selfCare = (MineCopdLayoutCustom) view.findViewById(R.id.custom_selfCare);
        custom_campaignSituation = (MineCopdLayoutCustom) view.findViewById(R.id.custom_campaignSituation);

        custom_one_title = (MineCopdLayoutCustom) view.findViewById(R.id.custom_one_title);
        custom_cough = (MineCopdLayoutCustom) view.findViewById(R.id.custom_cough);
        custom_sputum = (MineCopdLayoutCustom) view.findViewById(R.id.custom_sputum);
        custom_suffocation = (MineCopdLayoutCustom) view.findViewById(R.id.custom_suffocation);
        custom_breath = (MineCopdLayoutCustom) view.findViewById(R.id.custom_breath);
        custom_edema = (MineCopdLayoutCustom) view.findViewById(R.id.custom_edema);

        click_layout= (RelativeLayout) view.findViewById(R.id.click_layout);

        xueyang_tv= (TextView) view.findViewById(R.id.xueyang_tv);

        rlyout_btn_copd = (RelativeLayout) view.findViewById(R.id.rlyout_btn_copd);



        // 是否继续填写
        shitijiao_haishi= (TextView) view.findViewById(R.id.shitijiao_haishi);

        et_oxygenFlowRange_one= (EditText) view.findViewById(R.id.et_oxygenFlowRange_one);
        et_oxygenFlowRange_two= (EditText) view.findViewById(R.id.et_oxygenFlowRange_two);

        avg_et_time= (EditText) view.findViewById(R.id.avg_et_time);
        every_et_time= (EditText) view.findViewById(R.id.every_et_time);
        et_others= (EditText) view.findViewById(R.id.et_others);

    }
}
