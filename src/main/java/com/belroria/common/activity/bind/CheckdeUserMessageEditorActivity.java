/*
 * Shows one person's name, sex, birthday, height and weight, prefilled from the "ArchivesBundle"
 * extra of the starting intent, and sends the edited values with updateCheckUserInfo. onCreate
 * reads the bundle and fills the fields. initHeader builds the date picker and opens it when the
 * birthday field gains focus. Tapping confirm turns the field texts, together with the bundle's
 * "id", into UpdateCheckUserInfoData, and a successful reply closes the screen. The same bundle
 * feeds both the prefill and the submitted id.
 */
package com.belroria.common.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.UpdateCheckUserInfoData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;

import java.util.Calendar;
import java.util.Date;

public class CheckdeUserMessageEditorActivity extends BaseActivity {
    private Intent intent;
    /**
     * Stays null when the intent has no "ArchivesBundle" extra; the fields are then left empty and
     * submit sends id 0.
     */
    private Bundle bundle;

    private TimePickerView pvTime;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;

    @BindView(R.id.tv_title)
    TextView textViewtitle;

    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.checkedUser_name_ev)//姓名
            EditText checkedUser_name_ev;
    @BindView(R.id.checkedUser_sex_ev)//性别
            EditText checkedUser_sex_ev;
    @BindView(R.id.checkedUser_birthhday_ev)//日期选择
            EditText checkedUser_birthhday_ev;
    @BindView(R.id.checkedUser_hight_ev)//身高
            EditText checkedUser_hight_ev;
    @BindView(R.id.checkedUser_weight_ev)//体重
            EditText checkedUser_weight_ev;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_checkeduser_message_editor);
        intent = getIntent();
        if (intent != null) {
            bundle = intent.getBundleExtra("ArchivesBundle");
            // setpeopleinforgment still returns early if the extra was missing.
            setpeopleinforgment();
        }
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("个人信息");
        textViewtitle.setVisibility(View.VISIBLE);
        // pvTime has to exist before the focus listener below can call show on it.
        setInformation_date_et();

        checkedUser_birthhday_ev.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // TYPE_NULL keeps the soft keyboard from opening for this field, so the
                    // birthday is set through the picker.
                    checkedUser_birthhday_ev.setInputType(InputType.TYPE_NULL);
                    pvTime.show();
                }
            }
        });
    }

    @Override
    protected void initWidget() {
    }

    @OnClick({R.id.back_title, R.id.checkedUser_inforgment_queding})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title://返回键
                finishWithAnimation();
                break;
            case R.id.checkedUser_inforgment_queding://确定
                sendInformetionForServerCheckUser();
                break;
            case R.id.checkedUser_birthhday_ev:
                pvTime.show();
                break;
        }
    }

    private void sendInformetionForServerCheckUser() {
        // Without a bundle, this default of 0 is the id sent to the server.
        long Id = 0;
        if (bundle != null) {
            Id = bundle.getLong("id");
        }
        UpdateCheckUserInfoData checkUserInfoData = new UpdateCheckUserInfoData();
        checkUserInfoData.name = checkedUser_name_ev.getText().toString();
        // Only the exact text "男" maps to gender 1; "女", a typo or an empty field all send 2. This
        // mirrors setpeopleinforgment, which shows "男" for 1 and "女" for anything else.
        if (checkedUser_sex_ev.getText().toString().equals("男")) {
            checkUserInfoData.gender = 1;
        } else {
            checkUserInfoData.gender = 2;
        }
        checkUserInfoData.birthday = checkedUser_birthhday_ev.getText().toString();
        // Height and weight go to the server as typed text, with no numeric check.
        checkUserInfoData.height = checkedUser_hight_ev.getText().toString();
        checkUserInfoData.weight = checkedUser_weight_ev.getText().toString();

        httpService.updateCheckUserInfo(Id, checkUserInfoData, new HttpCallback<HttpResult<CheckUser>>() {
            @Override
            public void onError(HttpException e) {
                // Only the error code is logged; the user sees no message and the screen stays
                // open.
                System.out.println("updateCheckUserInfo onError--->Code = " + e.getCode());
            }

            @Override
            public void onSuccess(HttpResult<CheckUser> checkUserHttpResult) {
                // The server's own message is shown, then the screen closes.
                ToastUtil.showStringToast(checkUserHttpResult.getMsg());
                finishWithAnimation();
            }
        });
    }

    private void setInformation_date_et() {
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("选择日期");
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the picker offers Y−116 through Y, which is 117 selectable
        // years.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 116, calendar.get(Calendar.YEAR));
        // The picker opens on today's date.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date) {
                // Common.getTimeDateTwo formats the chosen date into the text that submit later
                // sends as birthday.
                checkedUser_birthhday_ev.setText(Common.getTimeDateTwo(date));
            }
        });
    }

    private void setpeopleinforgment() {
        if (bundle == null) {
            return;
        }
        checkedUser_name_ev.setText(bundle.getString("chenckuserName"));
        // Bundle.getInt returns 0 for a missing "gender" key, so the field then shows "女".
        if (bundle.getInt("gender") == 1) {
            checkedUser_sex_ev.setText("男");
        } else {
            checkedUser_sex_ev.setText("女");
        }
        checkedUser_birthhday_ev.setText(bundle.getString("birthday"));
        checkedUser_hight_ev.setText(bundle.getString("chenckuserHight"));
        checkedUser_weight_ev.setText(bundle.getString("chenckuserWeight"));
    }
}
