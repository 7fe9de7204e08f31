/*
 * Second step of a personal-information survey: it shows height, weight, lip width and the
 * chin-to-nose-root length, a main disease, a sleep-apnoea answer and a free-text companion
 * disease. All of these are read from and written back to the shared SterettData singleton.
 * initHeader copies SterettData's isCun flag. When the flag is true, the four spinners get option
 * lists, saved values are preselected and the next button copies the current choices back. When it
 * is false, the saved values are shown as read-only text. Listeners set up in setOnClick keep the
 * disease code, apnoea code and free text in fields until setSterett publishes them.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.utils.SpinnerUtils;
import com.belroria.utils.SterettData;
import com.belroria.widget.radioGroupMore.MyRadioGroup;
import com.belroria.widget.switchjudge.DaLianFuckSwitch;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

public class MineUserSurveyNextActivity extends BaseActivity {
    @BindView(R.id.image_title)//标题栏标题图片
            ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)//标题栏标题文字
            TextView textViewtitle;
    @BindView(R.id.back_title)//标题栏返回
            RelativeLayout imageViewback;

    @BindView(R.id.survey_spinner_hight)//身高的下拉框
            Spinner survey_spinner_hight;
    @BindView(R.id.survey_spinner_weight)//体重的下拉框
            Spinner survey_spinner_weight;
    @BindView(R.id.survey_spinner_chun)//唇宽的下拉框
            Spinner survey_spinner_chun;
    @BindView(R.id.survey_spinner_ke)//颏下鼻根长的下拉框
            Spinner survey_spinner_ke;
    @BindView(R.id.user_survey_two_et_name)//伴随疾病的填写部分
            EditText user_survey_two_et_name;

    @BindView(R.id.survey_myradiogroup_diagnose)//主要疾病选择的RadioGroup
            MyRadioGroup survey_myradiogroup_diagnose;
    @BindView(R.id.survey_two_rb_copd)//慢性阻塞性肺病
            RadioButton survey_two_rb_copd;
    @BindView(R.id.survey_two_rb_dcm)//心肌病
            RadioButton survey_two_rb_dcm;
    @BindView(R.id.survey_two_rb_tuberculosis)//结核
            RadioButton survey_two_rb_tuberculosis;
    @BindView(R.id.survey_two_rb_pleura)//胸膜病
            RadioButton survey_two_rb_pleura;
    @BindView(R.id.survey_two_rb_malformation)//心血管畸形
            RadioButton survey_two_rb_malformation;
    @BindView(R.id.survey_two_rb_nutrition)//营养缺陷
            RadioButton survey_two_rb_nutrition;
    @BindView(R.id.survey_two_rb_else)//其他
            RadioButton survey_two_rb_else;

    @BindView(R.id.survey_two_RG_zanting)//睡眠呼吸暂停选择的RadioGroup
            RadioGroup survey_two_RG_zanting;
    @BindView(R.id.survey_two_rb_is)//有
            RadioButton survey_two_rb_is;
    @BindView(R.id.survey_two_rb_no)//无
            RadioButton survey_two_rb_no;
    @BindView(R.id.survey_two_rb_no_clear)//不清楚
            RadioButton survey_two_rb_no_clear;

    @BindView(R.id.tv_high_two)//身高的状态
            TextView tv_high_two;
    @BindView(R.id.tv_weight_two)//体重的状态
            TextView tv_weight_two;
    @BindView(R.id.tv_chunkuan_two)//唇宽的状态
            TextView tv_chunkuan_two;
    @BindView(R.id.tv_kegenchang_two)//颏下鼻根长的状态
            TextView tv_kegenchang_two;

    private SpinnerUtils spinnerUtils;
    //存储信息
    private String height, weight, lipWidth, noseLength, majorDiseases_1, sleepPause, concurrentDisease;
    /**
     * Created in initHeader and then used by setViewAll on every SterettData value before it
     * reaches the EditText or the radio helpers, so setViewAll must not run before initHeader has
     * set it.
     */
    private DaLianFuckSwitch fuckSwitch;
    /**
     * Starts true but is overwritten from SterettData in initHeader. It chooses between editable
     * spinners and read-only text, and decides whether the next button saves anything.
     */
    private boolean isCun = true;

    /**
     * 点击事件
     */
    @OnClick({R.id.back_title, R.id.user_survey_two_bt_next,//下一步
            R.id.user_survey_two_tv_lip_weight,//唇宽
            R.id.user_survey_two_tv_genchang})//颏下鼻根长
    public void onclck(View view) {
        // The two label ids only open a tooltip above the tapped view. Only the next button
        // changes data or navigation.
        switch (view.getId()) {
            case R.id.user_survey_two_tv_lip_weight:
                new SimpleTooltip.Builder(this).anchorView(view).text("唇宽：两嘴角之间距离").gravity(Gravity.TOP).
                        animated(true).build().show();
                break;
            case R.id.user_survey_two_tv_genchang:
                new SimpleTooltip.Builder(this).anchorView(view).text("颏下鼻根长：鼻根到颏下垂直距离").gravity(Gravity.TOP).
                        animated(true).build().show();
                break;

            case R.id.user_survey_two_bt_next://下一步
                // Saving happens only in editable mode, so in read-only mode the next screen opens
                // with SterettData unchanged. This activity is not finished here, so going back
                // from the next screen returns to it.
                if (isCun) setSterett();
                startActivityWithAnimation(new Intent(this, MineUserSurveyOverActivity.class));
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. Header text, helpers, listeners and restoring saved values
        // are all done in initHeader.
        setContentView(R.layout.activity_mine_user_survey_next);
    }
    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("个人信息");
        textViewtitle.setVisibility(View.VISIBLE);

        spinnerUtils = new SpinnerUtils();
        // The flag is read once per initHeader call. Later changes to SterettData.isCun do not
        // affect this screen until it is set up again.
        isCun = SterettData.getInstance().isCun;
        fuckSwitch = new DaLianFuckSwitch();
        System.out.println("isCun--->" + SterettData.getInstance().isCun);
        // Listeners are registered before setViewAll fills the views. The setText on the
        // companion-disease field therefore reaches the TextWatcher, and concurrentDisease starts
        // with the saved text instead of null.
        setOnClick();
        // Adapters must exist before setViewAll searches the option lists. The read-only branch
        // skips them, so the spinners stay empty and only the text views show values.
        if (isCun) {
            setAdapter();
            setViewAll();
        } else {
            setViewAll();
        }

    }

    private void setOnClick() {
        //身高的下拉框
        survey_spinner_hight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Hides the spinner_item_view child of the view shown for the chosen item. Each of
                // the four spinners does the same on every selection, including one made by
                // setSelection in setViewAll.
                view.findViewById(R.id.spinner_item_view).setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //体重的下拉框
        survey_spinner_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.findViewById(R.id.spinner_item_view).setVisibility(View.GONE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //唇宽的下拉框
        survey_spinner_chun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.findViewById(R.id.spinner_item_view).setVisibility(View.GONE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //颏下鼻根长的下拉框
        survey_spinner_ke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.findViewById(R.id.spinner_item_view).setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Turns the checked button into a fixed code string kept in majorDiseases_1. For example,
        // checking the nutrition button stores "6" and checking the other button stores "7". An id
        // not listed leaves the previous code in place.
        survey_myradiogroup_diagnose.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                //获取选中的radiobutton的id
                int radioButtonId = checkedId;
                //根据id记录对应的疾病编号
                switch (radioButtonId) {
                    case R.id.survey_two_rb_copd://慢性阻塞性肺病
                        majorDiseases_1 = "0";
                        break;
                    case R.id.survey_two_rb_dcm://心肌病
                        majorDiseases_1 = "1";
                        break;
                    case R.id.survey_two_rb_tuberculosis://结核
                        majorDiseases_1 = "2";
                        break;
                    case R.id.survey_two_rb_pleura://胸膜病
                        majorDiseases_1 = "3";
                        break;
                    case R.id.survey_two_rb_malformation://心血管畸形
                        majorDiseases_1 = "4";
                        break;
                    case R.id.survey_two_rb_nutrition://营养缺陷
                        majorDiseases_1 = "6";
                        break;
                    case R.id.survey_two_rb_else://其他
                        majorDiseases_1 = "7";
                        break;
                }
            }
        });
        // Same pattern for the apnoea question: yes gives "0", no gives "1", unsure gives "2",
        // kept in sleepPause until setSterett copies it.
        survey_two_RG_zanting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取选中的radiobutton的id
                int radioButtonId = checkedId;
                //根据id记录对应的选项编号
                switch (radioButtonId) {
                    case R.id.survey_two_rb_is://有
                        sleepPause = "0";
                        break;
                    case R.id.survey_two_rb_no://无
                        sleepPause = "1";
                        break;
                    case R.id.survey_two_rb_no_clear://不清楚
                        sleepPause = "2";
                        break;
                }
            }
        });
        // Only afterTextChanged does work. Each edit, including the setText from setViewAll,
        // replaces concurrentDisease with the whole current text, so deleting everything leaves an
        // empty string rather than null.
        user_survey_two_et_name.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                concurrentDisease = s.toString();
            }
        });
    }

    /**
     * Reads the four spinner selections, strips the unit suffix and writes them, with the three
     * listener-held answers, into SterettData. It is called only from the next button when isCun
     * is true, the case in which setAdapter gave each spinner its items. The answer fields are
     * written as they stand, so one that no listener has set is written as null.
     */
    private void setSterett() {
        height = survey_spinner_hight.getSelectedItem().toString();
        weight = survey_spinner_weight.getSelectedItem().toString();
        lipWidth = survey_spinner_chun.getSelectedItem().toString();
        noseLength = survey_spinner_ke.getSelectedItem().toString();

        // replaceAll takes a regex, but " cm" and " kg" contain no special characters, so, for
        // example, "170 cm" becomes "170" and "65 kg" becomes "65".
        SterettData.getInstance().height = height.replaceAll(" cm", "");
        SterettData.getInstance().weight = weight.replaceAll(" kg", "");
        SterettData.getInstance().lipWidth = lipWidth.replaceAll(" cm", "");
        SterettData.getInstance().noseLength = noseLength.replaceAll(" cm", "");
        SterettData.getInstance().majorDiseases_1 = majorDiseases_1;
        SterettData.getInstance().sleepPause = sleepPause;
        SterettData.getInstance().concurrentDisease = concurrentDisease;

    }

    /**
     * Option lists handed to SpinnerUtils in setAdapter and searched by setViewAll to find the
     * saved value. They are created empty with the instance, so they are never null.
     */
    private ArrayList<String> provinceHight = new ArrayList<String>();//存放身高的信息
    private ArrayList<String> provinceWeight = new ArrayList<String>();//存放体重的信息
    private ArrayList<String> provinceChuKuan = new ArrayList<String>();//存放唇宽的信息
    private ArrayList<String> provinceKeXiaBiGen = new ArrayList<String>();//存放颏下鼻根信息

    private void setAdapter() {
        survey_spinner_hight.setAdapter(spinnerUtils.setHight(this, provinceHight));
        survey_spinner_weight.setAdapter(spinnerUtils.setWeight(this, provinceWeight));
        survey_spinner_chun.setAdapter(spinnerUtils.setChunKuan(this, provinceChuKuan));
        survey_spinner_ke.setAdapter(spinnerUtils.setKeGenChang(this, provinceKeXiaBiGen));
    }

    /**
     * Restores saved SterettData values into the views. In editable mode it selects matching
     * spinner items; in read-only mode it fills the text views and locks the text field. In both
     * modes it passes the saved radio codes to the helper.
     */
    private void setViewAll() {
        user_survey_two_et_name.setText(fuckSwitch.setNull(SterettData.getInstance().concurrentDisease));
        if (isCun) {
            //按已保存的数据选中下拉框的对应项
            for (int i = 0; i < provinceHight.size(); i++) {
                if (provinceHight.get(i).replaceAll(" cm", "").equals(fuckSwitch.setNull(SterettData.getInstance().height))) {
                    survey_spinner_hight.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < provinceWeight.size(); i++) {

                if (provinceWeight.get(i).replaceAll(" kg", "").equals(fuckSwitch.setNull(SterettData.getInstance().weight))) {
                    survey_spinner_weight.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < provinceChuKuan.size(); i++) {

                // ".0" is removed from the saved value before comparing, so a saved "4.0" matches
                // the item "4 cm". Height and weight are compared without this step.
                if (provinceChuKuan.get(i).replaceAll(" cm", "").equals(fuckSwitch.setNull(SterettData.getInstance().lipWidth).
                        replace(".0", ""))) {
                    survey_spinner_chun.setSelection(i);
                    break;
                }
            }
            for (int i = 0; i < provinceKeXiaBiGen.size(); i++) {

                if (provinceKeXiaBiGen.get(i).replaceAll(" cm", "").equals(fuckSwitch.setNull(SterettData.getInstance().noseLength).
                        replace(".0", ""))) {
                    survey_spinner_ke.setSelection(i);
                    break;
                }
            }
        } else {
            // This setNull is the class's own method, so a missing value is shown as "0 cm" or "0
            // kg" rather than "null cm".
            tv_high_two.setText(setNull(SterettData.getInstance().height) + " cm");
            tv_high_two.setVisibility(View.VISIBLE);
            tv_weight_two.setText(setNull(SterettData.getInstance().weight) + " kg");
            tv_weight_two.setVisibility(View.VISIBLE);
            tv_chunkuan_two.setText(setNull(SterettData.getInstance().lipWidth) + " cm");
            tv_chunkuan_two.setVisibility(View.VISIBLE);
            tv_kegenchang_two.setText(setNull(SterettData.getInstance().noseLength) + " cm");
            tv_kegenchang_two.setVisibility(View.VISIBLE);

            // The companion-disease text stays visible but cannot take focus, which keeps the user
            // from editing it in read-only mode.
            user_survey_two_et_name.setFocusable(false);
        }

        //疾病诊断
        fuckSwitch.setJiBingZhenDuan(survey_two_rb_copd, survey_two_rb_dcm, survey_two_rb_tuberculosis,
                survey_two_rb_pleura, survey_two_rb_malformation, survey_two_rb_nutrition, survey_two_rb_else,
                fuckSwitch.setNull(SterettData.getInstance().majorDiseases_1), isCun);
        //睡眠呼吸暂停
        fuckSwitch.setShuiMianHuXi(survey_two_rb_is, survey_two_rb_no, survey_two_rb_no_clear,
                fuckSwitch.setNull(SterettData.getInstance().sleepPause), isCun);

    }

    /**
     * Returns "0" for null and the value unchanged otherwise: null gives "0", "172" gives "172",
     * and an empty string stays empty.
     */
    public String setNull(String value){
        return value == null ? "0":value;
    }

}
