/*
 * Shows the logged-in user's parameter-setting history as a list and opens a detail screen for the
 * tapped entry. The list is filled by getHistory, which queries httpService by an ID-card value
 * and turns each returned record into a UtilsBreath row through setShujv. The shared arrayList is
 * both the adapter's data and the source of the id sent to MineParametersDetailednessActivity.
 * setBindAlertView offers a second route: an ID-card number typed into a dialog is passed through
 * encrypt and then into the same query.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.BreathDaLianDataShenFenZhengJiLu;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.BreathDaLianEncrypt;
import com.belroria.utils.Common;
import com.belroria.utils.UtilsBreath;

import java.util.ArrayList;
import java.util.List;

public class MineParametersReportActivity extends BaseActivity {


    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.mine_parameters_listview)
    ListView mine_parameters_listview;
    private CommonAdapter commonAdapter;
    /**
     * Rows backing the adapter; it is created in initHeader and must exist before initWidget
     * builds the adapter around it.
     */
    private ArrayList<UtilsBreath> arrayList;
    private UserModel userModel;
    /**
     * Built once on first use and reused afterwards, so its extra input view is attached only
     * once.
     */
    private AlertView bindAlertView;
    private EditText bindEdittextNumber;
    private LayoutInflater inflater;
    /**
     * Dialog body inflated in onCreate; it holds bindEdittextNumber and is later added to
     * bindAlertView.
     */
    private View view;
    private BreathDaLianEncrypt encrypt;

    @OnClick({R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_parameters_report);
        inflater = LayoutInflater.from(this);
        // Inflated with no parent so it can be attached to the dialog later; adding it to a second
        // parent would throw, hence the single-creation guard in setBindAlertView.
        view = inflater.inflate(R.layout.activity_alertview_et, null, false);
        bindEdittextNumber = (EditText) view.findViewById(R.id.alertview_bind_et);


    }

    @Override
    protected void initHeader() {
        this.imageViewback.setVisibility(View.VISIBLE);
        this.imageViewtitle.setVisibility(View.GONE);
        this.textViewtitle.setText(getString(R.string.Parameter_Settings_record));
        this.textViewtitle.setVisibility(View.VISIBLE);
        // encrypt is needed only when a number typed into the dialog is queried; the stored user's
        // value is already in idCardEncrypt.
        encrypt = new BreathDaLianEncrypt();
        arrayList = new ArrayList<>();
    }

    @Override
    protected void initWidget() {
        // conver reads each row from arrayList by holder position rather than from the passed
        // object, so arrayList and the adapter's data must stay the same list.
        this.commonAdapter = new CommonAdapter(this, R.layout.activity_mine_parameters_report_item, arrayList) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                holder.setText(R.id.yiyuan_tv, arrayList.get(holder.getPosition()).suiFangListName);
                // createTime arrives as text, and Common.TimeStamp2Date1 turns it into the shown
                // date.
                holder.setText(R.id.breath_gprs_visit_item_one_number, Common.TimeStamp2Date1(arrayList.get(holder.getPosition()).suiFangListTime));
                holder.setText(R.id.breath_gprs_visit_item_one_tv_one, arrayList.get(holder.getPosition()).suiFangListZhuangTai);
            }
        };
        mine_parameters_listview.setAdapter(commonAdapter);
        mine_parameters_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineParametersReportActivity.this, MineParametersDetailednessActivity.class);
                // Passes the row's long id; position indexes arrayList directly, so the list must
                // not change between drawing and tapping.
                intent.putExtra("ParametersReportId", arrayList.get(position).id);
                startActivityWithAnimation(intent);
            }
        });
        // If no stored user matches the login key, no request is made and the list stays empty.
        userModel = UserModel.findByKey(UserModel.loginUser());
        if (userModel != null) {
            getHistory(userModel.idCardEncrypt);
        }
    }

    private void setBindAlertView() {
        if (bindAlertView == null) {
            // Buttons are cancel and one confirm item; the callback tells them apart by position.
            bindAlertView = new AlertView("身份证", "请输入身份证号", "取消", null, new String[]{"确定"},
                    this, AlertView.Style.Alert, new OnItemClickListener() {

                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 is cancel, which closes the whole screen; confirm with an empty
                    // field does nothing and leaves the dialog's state as it is.
                    if (position != -1) {
                        if (bindEdittextNumber.getText().toString().length() > 0) {
                            getHistory(encrypt.getEncrypt(bindEdittextNumber.getText().toString()));
                        }
                    } else {
                        finishWithAnimation();

                    }
                }
            });
            // Called only inside the null check, so the same view is never added twice.
            bindAlertView.addExtView(view);
        }
        bindAlertView.show();
    }

    private void getHistory(String idCardNum) {
        // Same request for both the stored user and the dialog; the result replaces the list only
        // when it has rows.
        httpService.getHistory(idCardNum, new HttpCallback<HttpResultBreathOther<List<BreathDaLianDataShenFenZhengJiLu>>>() {

            @Override
            public void onError(HttpException e) {
                // Errors are only logged; the list keeps whatever it showed before.
                System.out.println("getHistory onError--->" + e.getCode());

            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathDaLianDataShenFenZhengJiLu>> listHttpResultBreathOther) {
                System.out.println("getHistory onSuccess--->" + listHttpResultBreathOther.getMsg());
                List<BreathDaLianDataShenFenZhengJiLu> dataShenFenZhengJiLus = listHttpResultBreathOther.getData();
                // An empty result leaves the current rows in place instead of clearing them.
                if (dataShenFenZhengJiLus.size() != 0) {
                    // Cleared first so a repeated query replaces rows rather than appending
                    // duplicates.
                    arrayList.clear();
                    for (BreathDaLianDataShenFenZhengJiLu jiLu : dataShenFenZhengJiLus) {
                        // Maps hospitalName to suiFangListName, createTime to suiFangListTime and
                        // doctorName to suiFangListZhuangTai, the three texts conver shows.
                        setShujv(jiLu.hospitalName, jiLu.createTime, jiLu.doctorName, jiLu.id);
                    }
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Appends one row to arrayList without notifying the adapter; the caller notifies once after
     * the loop.
     */
    private void setShujv(String suiFangListName, String suiFangListTime, String suiFangListZhuangTai, long id) {
        UtilsBreath utilsBreath = new UtilsBreath();
        utilsBreath.suiFangListName = suiFangListName;
        utilsBreath.suiFangListTime = suiFangListTime;
        utilsBreath.suiFangListZhuangTai = suiFangListZhuangTai;
        utilsBreath.id = id;
        arrayList.add(utilsBreath);
    }
}
