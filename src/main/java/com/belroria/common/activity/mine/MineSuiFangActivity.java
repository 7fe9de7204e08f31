/*
 * Shows the user's follow-up records, fetched after the user enters an ID number. onCreate
 * inflates an input layout and shows it in a dialog. Confirming the dialog with non-empty text
 * encrypts that text and sends it to the server. getServer then rebuilds the shared arrayList from
 * the response and refreshes the adapter. Tapping a row opens MineSuiFangOutActivity with that
 * row's clinicCd.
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
import com.belroria.net.bmc.data.BreathDaLianSuiFang;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.BreathDaLianEncrypt;
import com.belroria.utils.UtilsBreath;

import java.util.ArrayList;
import java.util.List;

public class MineSuiFangActivity extends BaseActivity {
    private LayoutInflater inflater;
    /**
     * The dialog's custom content, inflated once in onCreate and added to bindAlertView;
     * bindEdittextNumber is the edit text inside it.
     */
    private View view;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.mine_suifang_listview)
    ListView mine_suifang_listview;
    /**
     * Only the back header is wired to this method, so every click that reaches it closes the
     * activity.
     */
    @OnClick({R.id.back_title})
    public void onclck(View view) {
        int id = view.getId();
        if (id == R.id.back_title) {
            finishWithAnimation();

        }
    }
    private AlertView bindAlertView;
    private EditText bindEdittextNumber;
    private CommonAdapter commonAdapter;
    private BreathDaLianEncrypt encrypt;
    private ArrayList<UtilsBreath> arrayList;
    /**
     * The dialog view and bindEdittextNumber must exist before setBindAlertView runs, because the
     * dialog adds view and its listener reads the edit text.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_suifang);
        inflater = LayoutInflater.from(this);
        // Passing null as the parent with attachToRoot false leaves the layout detached, so the
        // dialog can attach it later with addExtView.
        view = inflater.inflate(R.layout.activity_alertview_et, null, false);
        bindEdittextNumber = (EditText) view.findViewById(R.id.alertview_bind_et);
        setBindAlertView();

    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("随访详情");
        textViewtitle.setVisibility(View.VISIBLE);
        // encrypt and arrayList are created here; encrypt is read only when the confirm button is
        // pressed, and the adapter in initWidget wraps this same arrayList.
        encrypt = new BreathDaLianEncrypt();
        arrayList = new ArrayList<>();
    }

    @Override
    protected void initWidget() {
        // conver reads the row from arrayList by helper position rather than from item, so rows
        // must be changed only through arrayList followed by notifyDataSetChanged.
        commonAdapter = new CommonAdapter(this,R.layout.activity_mine_suifang_items,arrayList) {
            @Override
            public void conver(ViewHolder helper, Object item) {
                helper.setText(R.id.breath_gprs_visit_item_one_tv_one,arrayList.get(helper.getPosition()).suiFangListName);
                helper.setText(R.id.breath_gprs_visit_item_one_number,arrayList.get(helper.getPosition()).suiFangListTime);
                helper.setText(R.id.suifang_zhuangtai_tv,arrayList.get(helper.getPosition()).suiFangListZhuangTai);
            }
        };
        mine_suifang_listview.setAdapter(commonAdapter);
        mine_suifang_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineSuiFangActivity.this,MineSuiFangOutActivity.class);
                // The next screen receives the row's clinicCd under the key "clinicCd", which
                // MineSuiFangOutActivity reads to load its own list.
                intent.putExtra("clinicCd",arrayList.get(position).clinicCd);
                startActivityWithAnimation(intent);
            }
        });
    }

    private void setBindAlertView() {

        // The dialog is built only once; later calls show the existing instance again.
        if (null == bindAlertView) {

            bindAlertView = new AlertView("身份证", "请输入身份证号", "取消",
                    null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 is the cancel button, which closes the whole activity. Any other
                    // position is the single confirm button.
                    if (position != -1) {
                        // An empty entry sends no request and leaves the list as it was.
                        if (bindEdittextNumber.getText().toString().length()>0){
                            getServer(encrypt.getEncrypt(bindEdittextNumber.getText().toString()));
                        }
                    }else finishWithAnimation();
                }
            });
            bindAlertView.addExtView(view);
        }

        bindAlertView.show();
    }
    /**
     * Adds one display row holding the name, time text, status label and clinicCd to arrayList,
     * without refreshing the adapter.
     */
    private void setShujv(String s ,String s1, String s2,String s3){
        UtilsBreath untilsBreath = new UtilsBreath();
        untilsBreath.suiFangListName =s;
        untilsBreath.suiFangListTime =s1;
        untilsBreath.suiFangListZhuangTai =s2;
        untilsBreath.clinicCd =s3;
        arrayList.add(untilsBreath);
    }
    private void getServer(String number) {
        httpService.getDaLianSuiFang(number, new HttpCallback<HttpResultBreathOther<List<BreathDaLianSuiFang>>>() {
            @Override
            public void onError(HttpException e) {
                // An error only prints a message, so the list and the adapter keep their current
                // rows.
                System.out.println("---。");
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathDaLianSuiFang>> listHttpResultBreathOther) {
                System.out.println("onSuccess-size--》"+listHttpResultBreathOther.getMsg());
                List<BreathDaLianSuiFang> list = listHttpResultBreathOther.getData();
                    // A null data list leaves the current rows in place. A non-null list, even an
                    // empty one, replaces all of them.
                    if (list != null){
                        arrayList.clear();
                        for (BreathDaLianSuiFang days:list ) {
                            String status =null;
                            // Status codes "0" to "3" map to fixed labels, and any other code gets
                            // the fallback label; for example, status "2" shows "待诊断". The status
                            // must be non-null, since a switch on a null String throws
                            // NullPointerException.
                            switch (days.status) {
                                case "0":
                                    status = "收集数据";
                                    break;
                                case "1":
                                    status = "待评估";
                                    break;
                                case "2":
                                    status = "待诊断";
                                    break;
                                case "3":
                                    status = "完成随访";
                                    break;
                                default:
                                    status = "随访结束";
                                    break;
                            }
                            // The time cell shows the start and end times on separate lines; for
                            // example, start "A" and end "B" become "A\n\nB".
                            setShujv(days.hospitalName,days.startWxTime +"\n\n"+days.endWxTime,status,days.clinicCd);
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
            }
        });
    }
}
