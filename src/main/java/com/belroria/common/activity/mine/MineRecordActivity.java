/*
 * Edits the logged-in user's profile (name, gender, birthday, height and weight) and saves it to
 * the server. The form is prefilled from the stored UserModel, birthday comes from a
 * TimePickerView, and height and weight come from an AvailablePopupWind that reports back through
 * the hight and weight keys. TextChange watchers keep isOnclick true only while date, height and
 * weight all have text, and the finish button sends the form only then. After a successful save,
 * the server's values are copied into the stored model, and when the launch intent carries
 * HomeToRecord the screen opens BindActivity before finishing.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.entity.UserModel;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.user.data.UserData;
import com.belroria.net.user.data.UserInfo;
import com.belroria.utils.Common;
import com.belroria.widget.custom.AvailablePopupWind;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*病历*/
public class MineRecordActivity extends BaseActivity {

    /**
     * Keys that tag which field a popup value belongs to; they are sent with setPopupWindowEtxt
     * and matched again on s.nayige in getText, so the two must stay equal.
     */
    private static final String hight = "hight";//传值时所代表的身高
    private static final String weight = "weight";//传值时所代表的体重

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.binding_icon)
    ImageView imageView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.bind_sex_rb_man)
    RadioButton bind_sex_rb_man;
    @BindView(R.id.bind_sex_rb_wman)
    RadioButton bind_sex_rb_wman;
    @BindView(R.id.binding_rg_sex)
    RadioGroup binding_rg_sex;
    @BindView(R.id.information_name_et)
    EditText information_name_et;
    @BindView(R.id.information_date_et)
    EditText information_date_et;
    @BindView(R.id.information_weight_et)
    EditText information_weight_et;
    @BindView(R.id.information_hight_et)
    EditText information_hight_et;
    @BindView(R.id.binging_information_finish)
    Button binging_information_finish;
    @BindView(R.id.binding_tv_equipment)
    TextView binding_tv_equipment;

    private AvailablePopupWind availablePopupWind;
    private UserModel userModel;
    private TimePickerView pvTime;
    /**
     * Gate for the finish button, recomputed by TextChange on each edit of the date, height or
     * weight field; the name field is not checked.
     */
    private boolean isOnclick = false;
    /**
     * 0 for the bind_sex_rb_man button and 1 for bind_sex_rb_wman, kept in step by the radio group
     * listener.
     */
    private int gender = 0;
    /**
     * Launch intent, read only after a successful save to decide whether to open BindActivity.
     */
    private Intent intentRecord;
    @OnClick({R.id.back_title, R.id.binging_information_finish, R.id.information_date_et, R.id.information_hight_et, R.id.information_weight_et})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.binging_information_finish://信息完成
                // With any of date, height or weight empty, only a toast is shown and nothing is
                // sent.
                if (isOnclick) {
                    userUpdateForServer();
                } else {
                    ToastUtil.showStringToast("数据不完整");
                }
                break;
            case R.id.information_date_et:
                // pvTime exists only after setInformation_date_et has run in initHeader.
                pvTime.show();
                break;
            case R.id.information_hight_et:
                // Opens the popup tagged with the key and unit; the chosen value comes back
                // through getText(CaoKao) and is written into the height field.
                availablePopupWind.setPopupWindowEtxt(hight, "cm");
                break;
            case R.id.information_weight_et:
                availablePopupWind.setPopupWindowEtxt(weight, "kg");
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_record);
        // Loads the avatar only if userModel is already set here; it is assigned in initHeader,
        // and a failed load shows the same drawable as the placeholder.
        if (userModel != null) {
            Picasso.with(this).load(Common.BaseimageUrl + userModel.icon).placeholder(R.drawable.report_user_imges_xhdpi).error(R.drawable.report_user_imges_xhdpi).into(imageView);
        }
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        intentRecord = getIntent();
        this.imageViewback.setVisibility(View.VISIBLE);
        this.imageViewtitle.setVisibility(View.GONE);
        this.textViewtitle.setText(R.string.Mine_archives_management);
        this.textViewtitle.setVisibility(View.VISIBLE);
        // May be null; setView and userUpdateForServer both check it before use.
        userModel = UserModel.findByKey(UserModel.loginUser());
        availablePopupWind = new AvailablePopupWind(this) {
            @Override
            public void getText(String s) {

            }

            @Override
            public void getText(AvailablePopupWind.CaoKao s) {
                // A key other than hight or weight is ignored, so no field changes.
                switch (s.nayige) {
                    case hight:
                        information_hight_et.setText(s.zhi);
                        break;
                    case weight:
                        information_weight_et.setText(s.zhi);
                        break;
                }

            }
        };
        // Any setText on these fields after this call, including a picker result or setView's
        // prefill, runs TextChange and can enable the finish button without typing.
        setOnClick();
        setInformation_date_et();
        information_date_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Setting TYPE_NULL keeps the keyboard from opening, so focus on the date
                    // field leads only to the picker.
                    information_date_et.setInputType(InputType.TYPE_NULL); //调用这个方法时，按键弹不出来
                    pvTime.show();
                }
            }
        });
        String str = "请输入汉字或英文字母";
        // The hint is drawn at 14 dp whatever the field's text size is.
        setHintTextSize(information_name_et, str, 14);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registered before setView, so the check call there fires this listener and gender takes
        // the stored value.
        binding_rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bind_sex_rb_man:
                        gender = 0;
                        break;
                    case R.id.bind_sex_rb_wman:
                        gender = 1;
                        break;
                }
            }
        });
        setView();
    }

    private void setView() {
        if (userModel != null) {
            // Concatenation turns the mobile value into text; a null mobile would show as "null".
            binding_tv_equipment.setText("" + userModel.mobile);
            information_name_et.setText(userModel.name);
            information_date_et.setText(userModel.birthday);
            information_hight_et.setText(userModel.height);
            information_weight_et.setText(userModel.weight);
            // Gender values other than 0 and 1 check no button, and gender keeps its previous
            // value.
            switch (userModel.gender) {
                case 0:
                    binding_rg_sex.check(R.id.bind_sex_rb_man);
                    break;
                case 1:
                    binding_rg_sex.check(R.id.bind_sex_rb_wman);
                    break;
            }

        }
    }

    private void userUpdateForServer() {
        System.out.println("--->" + gender);
        UserInfo userInfo = new UserInfo();
        // Every field is read even if unchanged, so the update always sends the whole form.
        if (information_name_et.getText() != null) {
            userInfo.setName(information_name_et.getText().toString());
        }
        userInfo.setGender(gender);
        if (information_date_et.getText() != null) {
            userInfo.birthday = information_date_et.getText().toString();
        }
        if (information_hight_et.getText() != null) {
            userInfo.height = information_hight_et.getText().toString();
        }
        if (information_weight_et.getText() != null) {
            userInfo.weight = information_weight_et.getText().toString();
        }
        // The form is built before this check, but nothing is sent when there is no stored user.
        if (userModel == null) {
            return;
        }
        httpService.updateUserInfo(userModel.id, userInfo, new HttpCallback<HttpResult<UserData>>() {


            @Override
            public void onError(HttpException e) {

            }


            @Override
            public void onSuccess(HttpResult<UserData> userDataHttpResult) {
                ToastUtil.showStringToast("用户信息修改成功");
                // Only the five edited fields are copied, then update() writes the stored model;
                // with null data the toast and finish still happen.
                if (userDataHttpResult.getData() != null) {
                    UserModel userModel1 = userDataHttpResult.getData().getUser();

                    userModel.name = userModel1.name;
                    userModel.birthday = userModel1.birthday;
                    userModel.height = userModel1.height;
                    userModel.weight = userModel1.weight;
                    userModel.gender = userModel1.gender;

                    userModel.update();
                }

                // HomeToRecord defaults to false, so without the extra the screen just finishes.
                if (intentRecord != null)
                    if (intentRecord.getBooleanExtra("HomeToRecord", false)) {
                        startActivityWithAnimation(new Intent(MineRecordActivity.this, BindActivity.class));
                    }
                finishWithAnimation();


            }
        });
    }


    /**
     * 判断是否是姓名
     */
    private boolean isName(String strCard) {
        String strPattern = getString(R.string.isName);
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strCard);
        // matches() needs the whole string to fit the pattern, so "Tom1" fails a letters-only
        // pattern even though "Tom" matches.
        return m.matches();
    }

    /**
     * 设置输入框提示文字大小
     */
    public void setHintTextSize(EditText editText, String hintText, int textSize) {
        SpannableString ss = new SpannableString(hintText);// 定义hint的值
        // The true flag makes textSize count in dp, not pixels.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);// 设置字体大小
        // true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapped as a SpannedString so the hint carries the size span.
        editText.setHint(new SpannedString(ss));
    }

    private void setInformation_date_et() {
        // 时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("选择日期");
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // With the current year 2024 the wheels span 1908 to 2024, that is the current year back
        // 116 years.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 116, calendar.get(Calendar.YEAR));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            // If parsing failed, date would stay as the current moment and the picker would open
            // there instead.
            date = formatter.parse("1970-01-01");
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        pvTime.setTime(date);
        // Cyclic wheels let day and month scroll past their end back to the start.
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The picked date is written through Common.getTimeDateTwo, and that setText also
                // re-runs TextChange.
                information_date_et.setText(Common.getTimeDateTwo(date));
            }
        });
    }

    private void setOnClick() {
        information_date_et.addTextChangedListener(new TextChange());
        information_hight_et.addTextChangedListener(new TextChange());
        information_weight_et.addTextChangedListener(new TextChange());
        // Not focusable, so a tap goes to onclck and opens the popup instead of a keyboard.
        information_hight_et.setFocusable(false);
        information_weight_et.setFocusable(false);
    }

    // 控件获得焦点监听器
    private class Fouscble implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                switch (view.getId()) {
                    case R.id.information_hight_et:
                        information_hight_et.setInputType(InputType.TYPE_NULL); //调用这个方法时，按键弹不出来
                        break;
                    case R.id.information_weight_et:
                        information_weight_et.setInputType(InputType.TYPE_NULL); //调用这个方法时，按键弹不出来
                        break;
                }
            }
        }

    }

    // 文字改变监听器
    class TextChange implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            // The & operator evaluates all three checks; for example date "1990-01-01", height
            // "170" and an empty weight give false.
            isOnclick = false;
            boolean Sign1 = information_date_et.getText().length() > 0;
            boolean Sign2 = information_hight_et.getText().length() > 0;
            boolean Sign3 = information_weight_et.getText().length() > 0;
            if (Sign1 & Sign2 & Sign3) {
                isOnclick = true;
            } else {
                isOnclick = false;
            }
        }
    }


}
