/*
 * Withdrawal screen that turns a typed number of points into a cash amount and submits a
 * withdrawal request. On start it fetches the credit rule, and the rule's minScore both sets the
 * points hint and acts as the divisor for every conversion. A text watcher on the points field
 * reruns the conversion on each edit. The submit button reruns it through setTx_shr_jf, which must
 * pass before the remaining fields are checked and sendJfTX posts the request. ruleData and qian
 * are the state these steps share.
 */
package com.belroria.common.activity.mine.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.string.StringUtils;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.CreditRuleData;
import com.belroria.net.jifen.data.JFTiXianData;
import com.belroria.widget.DialogUtil;

public class MineIntegraLTiXian extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.tx_shr_jf)
    EditText tx_shr_jf;
    @BindView(R.id.tx_et_je)
    EditText tx_et_je;
    @BindView(R.id.tx_et_bh)
    EditText tx_et_bh;
    @BindView(R.id.tx_et_name)
    EditText tx_et_name;
    @BindView(R.id.tx_et_np)
    EditText tx_et_np;

    private Intent intent;

    /**
     * The view binding routes both clicks here: the back bar finishes with the base activity's
     * animation, and the submit button starts validation.
     */
    @OnClick({R.id.back_title, R.id.di_add_new_address})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.di_add_new_address:
                getEtContent();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_t_x);
        intent = getIntent();
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.withdraw));
        setView();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        creditRule();
    }

    /**
     * Attaches the watcher that keeps the amount field in step with the points field; only
     * afterTextChanged does work, so the conversion always sees the complete edited text.
     */
    private void setView() {
        tx_shr_jf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is converted on every change; deleting down to an empty field
                // does nothing, so the amount field keeps its previous value.
                setTx_shr_je(editable.toString());
            }
        });
    }

    /**
     * setTx_shr_jf runs first, validating the points and refreshing qian, so the amount sent
     * matches the current text even if the watcher left an older value. The other fields are then
     * checked in order, and the first empty one gets a toast and stops the request.
     */
    private void getEtContent() {
        if (setTx_shr_jf()) {
            JFTiXianData tiXianData = new JFTiXianData();
            tiXianData.score = tx_shr_jf.getText().toString();
            tiXianData.money = qian;
            tiXianData.alipayAcount = tx_et_bh.getText().toString();
            tiXianData.alipayName = tx_et_name.getText().toString();
            tiXianData.contact = tx_et_np.getText().toString();
            if (StringUtils.isEmpty(tiXianData.money)) {
                ToastUtil.showStringToast("兑换金额为空");
            } else if (StringUtils.isEmpty(tiXianData.alipayAcount)) {
                ToastUtil.showStringToast("支付宝账号为空");
            } else if (StringUtils.isEmpty(tiXianData.alipayName)) {
                ToastUtil.showStringToast("支付宝账名为空");
            } else if (StringUtils.isEmpty(tiXianData.contact)) {
                ToastUtil.showStringToast("电话为空");
            } else {
                sendJfTX(tiXianData);
            }
        }
    }

//    提现
    private void sendJfTX(JFTiXianData tiXianData) {
        httpService.sendJfTX(tiXianData, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                // Concatenating with an empty string turns a null message into the text null
                // instead of passing null to the toast.
                ToastUtil.showStringToast(""+e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult result) {
                // On success only a dialog is shown; its choice is ignored, so this callback does
                // not close the screen.
                DialogUtil.getInstance().InteglarTiXianDialog(MineIntegraLTiXian.this, new DialogUtil.ChooseListener() {
                    @Override
                    public void onChoose(int choose) {
                    }
                }, true);
            }
        });
    }
    /**
     * Amount sent to the server: the raw quotient points / minScore as a string, without the
     * division by 100 that the display uses.
     */
    private String qian;
    private String remScores;
    //    转换积分
    private CreditRuleData ruleData;
    /**
     * Until this succeeds, ruleData stays null. The watcher then does nothing, and submitting
     * returns false and requests the rule again.
     */
    private void creditRule() {
        httpService.creditRule(1, 1, new HttpCallback<HttpResult<CreditRuleData>>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast(""+e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<CreditRuleData> result) {
                ruleData = result.getData();
                // The hint is rebuilt from minScore once the rule arrives, replacing whatever hint
                // the layout gave.
                tx_shr_jf.setHint("请以最小" + ruleData.minScore + "积分或其整数倍输入");
            }
        });
    }




    /**
     * Runs the same conversion as the watcher but reports whether the points are usable. It
     * returns false for empty text, for a value that is not a whole multiple of minScore, or while
     * the rule is still missing, and toasts in the first two cases.
     */
    private boolean setTx_shr_jf(){
        String jfString=tx_shr_jf.getText().toString();
        boolean jfBoolean=true;
        if (!StringUtils.isEmpty(jfString)) {
            if (ruleData!=null){
                long jf = Long.valueOf(jfString);
                long min = Long.valueOf(ruleData.minScore);
                // Example: with minScore 100, 500 points give 500 % 100 == 0, so qian becomes "5"
                // and the field shows 5 / 100 formatted as "0.05"; 550 points fail the check.
                if (jf % min == 0) {
                    qian = (jf / min) + "";
                    // The quotient is divided as longs first, then as a double by 100, and
                    // formatted to two decimals in the default locale.
                    tx_et_je.setText(String.format("%.2f", (double) (jf / min) / 100));
                } else {
                    tx_et_je.setText("");
                    ToastUtil.showStringToast("积分输入不符合规则请以最小积分的整数倍输入");
                    jfBoolean=false;
                }
            }else {
                creditRule();
                jfBoolean=false;
            }
        }else {
            ToastUtil.showStringToast("请输入积分");
            jfBoolean=false;
        }
        return jfBoolean;
    }
    /**
     * Watcher-side conversion: it is silent on bad input, only clearing the amount and swapping
     * its hint, and it does nothing while the text is empty or ruleData is null.
     */
    private void setTx_shr_je(String string) {
            if (!StringUtils.isEmpty(string)) {
                if (ruleData!=null){
                    long jf = Long.valueOf(string);
                    long min = Long.valueOf(ruleData.minScore);
                    if (jf % min == 0) {
                        qian = (jf / min) + "";
                        tx_et_je.setText(String.format("%.2f", (double) (jf / min) / 100));
                    } else {
                        tx_et_je.setText("");
                        tx_et_je.setHint("请以最小积分整数倍输入积分");
                    }
                }
            }
    }






}
