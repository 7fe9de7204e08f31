/*
 * Shows the evaluating-severity layout and handles clicks on the header back button and two other
 * bound views. Click handling is reached through the companion binding class, which assigns the
 * annotated views and routes clicks from back_title, rlyout_btn_copd and click_layout to onclck.
 * The popup list opens only when codeZhuangTai holds "5" and availablePopupWind has been created.
 */
package com.belroria.common.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.adapter.evaluat.osa.DataServerCustom;
import com.belroria.common.adapter.evaluat.osa.MultipleItemCustom;
import com.belroria.common.adapter.evaluat.osa.MultipleItemQuickAdapterCustom;
import com.belroria.entity.UserModel;
import com.belroria.utils.AnalysisGson;
import com.belroria.widget.custom.AvailablePopupWind;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluatingSeverityOtherActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.scrollview_copd)
    ScrollView scrollview_copd;

    //body
    private List<MultipleItemCustom> data;
    private AnalysisGson makeGson;
    private boolean isyici = true, userTime = true;
    private EditText editTextWeight, editTextHight, otherne, othertwo;
    private AvailablePopupWind availablePopupWind;
    private ArrayList<String> arrayList;
    private String weight, hight, otherOne, otherTwo, elseOther;

    @BindView(R.id.wangchenggong)
    RecyclerView wangchenggong;
    private MultipleItemQuickAdapterCustom multipleItemAdapter;

    private DataServerCustom dataServer;
    private String userId;
    private UserModel userModel;
    private EditText bottom_et_btn;
    private int is;
    /**
     * Starts as an empty string, so the equals call in onclck cannot throw on null. The popup
     * stays closed until this field is set to "5".
     */
    private String codeZhuangTai = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluating_severity);
    }

    /**
     * All three ids come to this one method, and the switch tells them apart by view id.
     * rlyout_btn_copd has no case, so its clicks do nothing here.
     */
    @OnClick({R.id.back_title, R.id.rlyout_btn_copd, R.id.click_layout})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.click_layout:
                // The null check is needed because availablePopupWind is never created in this
                // class. Without it, a click with codeZhuangTai equal to "5" would throw.
                if (codeZhuangTai.equals("5") && availablePopupWind != null) {
                    availablePopupWind.setPopupWindow(arrayList);
                }
                break;
        }
    }

    /**
     * 业务逻辑部分
     */
    private void setMultipleItemAdapter() {

    }

}
