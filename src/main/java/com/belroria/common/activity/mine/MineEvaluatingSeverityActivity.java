/*
 * Shows a follow-up severity assessment for the logged-in user. initHeader builds a three-column
 * grid over list and then requests the user's follow-up status by idCardEncrypt. The status code
 * returned is stored in codeZhuangTai and decides what happens next: which record is fetched, and
 * whether the OSA questionnaire grid or the COPD form in custom_copd_layout is shown, editable or
 * read-only. Submitting goes through setSwitch or the COPD save button; both serialize the current
 * answers according to codeZhuangTai and post them, and a successful post closes the screen. The
 * callbacks and click handlers share caseCode, list and codeZhuangTai, so a submit only acts after
 * the status request has succeeded.
 */
package com.belroria.common.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.adapter.evaluat.osa.DataServerCustom;
import com.belroria.common.adapter.evaluat.osa.MultipleItemCustom;
import com.belroria.common.adapter.evaluat.osa.MultipleItemQuickAdapterCustom;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.CaseCode;
import com.belroria.net.bmc.data.CaseData;
import com.belroria.net.bmc.data.CaseDataBefore;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;
import com.belroria.widget.custom.AvailablePopupWind;
import com.belroria.widget.custom.copd.CustomCopdLayout;
import com.belroria.widget.switchjudge.DaLianFuckSwitch;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluatingSeverityActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.custom_copd_layout)
    CustomCopdLayout custom_copd_layout;
    @BindView(R.id.scrollview_copd)
    ScrollView scrollview_copd;
    @BindView(R.id.wangchenggong)
    RecyclerView wangchenggong;
    private AnalysisGson makeGson;
    /**
     * Backs the grid adapter. It is cleared and refilled in place, never replaced, because the
     * adapter and the span lookup both hold this same instance.
     */
    private List<MultipleItemCustom> list;
    private MultipleItemQuickAdapterCustom multipleItemAdapter;
    private DataServerCustom dataServer;
    private boolean isyici = true;
    private boolean userTime = true;
    /**
     * Replaced by the follow-up response. In status "5" its data field is then overwritten with
     * the fetched record before the COPD form is filled from it.
     */
    private CaseCode caseCode;
    private String userId;
    private UserModel userModel;
    private int is;
    /**
     * Options for the blood-oxygen popup, rebuilt on each setViewData call.
     */
    private ArrayList<String> arrayList;
    private AvailablePopupWind availablePopupWind;
    /**
     * Status code copied from the follow-up response. While it is still empty, setSwitch matches
     * no case and does nothing.
     */
    private String codeZhuangTai = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluating_severity);
    }

    @Override
    protected void initHeader() {
        super.initHeader();

        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText(getString(R.string.evaluating_severity));
        textViewtitle.setVisibility(View.VISIBLE);
        list = new ArrayList();
        dataServer = new DataServerCustom();
        makeGson = new AnalysisGson();
        caseCode = new CaseCode();
        // userId is the string form of the logged-in user key; the same key is used just below to
        // look up userModel.
        userId = String.valueOf(UserModel.loginUser());
        list.clear();
        // The adapter must exist before getFollowData, because its callbacks set adapter flags and
        // call setList, which notifies the adapter.
        setWangchenggong();

        userModel = UserModel.findByKey(UserModel.loginUser());
        // Without a stored user model no request is made, so the grid stays empty and
        // codeZhuangTai stays empty.
        if (userModel != null) {
            getFollowData(userModel.idCardEncrypt);
        }


    }

    private void setWangchenggong() {
        multipleItemAdapter = new MultipleItemQuickAdapterCustom(this, list);
        // Three columns per row. Each item's getSpanSize sets its width: span 3 fills a row, span
        // 1 takes a third, so three span-1 items share one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        wangchenggong.setLayoutManager(manager);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return list.get(position).getSpanSize();
            }
        });
        // Tapping an item of view type 2 submits the answers through setSwitch; taps on other view
        // types are ignored here.
        wangchenggong.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                int itemType = multipleItemAdapter.getItemViewType(position);
                switch (itemType) {
                    case 2:
                        setSwitch();
                        break;
                }
            }
        });
        wangchenggong.setAdapter(multipleItemAdapter);
    }

    /**
     * The overload is chosen at compile time by record type. CaseDataBefore builds the pre-use
     * questionnaire through getMultipleItemDataBefore; CaseData uses getMultipleItemData.
     */
    private void setList(CaseCode caseCode, CaseDataBefore caseDatabefore) {
        list.clear();
        dataServer.getMultipleItemDataBefore(list, caseCode, caseDatabefore);
        multipleItemAdapter.notifyDataSetChanged();
    }

    private void setList(CaseCode caseCode, CaseData caseData) {
        list.clear();
        dataServer.getMultipleItemData(list, caseCode, caseData);
        multipleItemAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_title)
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.rlyout_btn_copd:
                setSwitch();
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    /**
     * Dispatches on codeZhuangTai. "1" serializes list with userId and posts it through
     * setOsaUserBefore. "3" serializes through setUseAfter and posts through setosaAndCopd. "5"
     * reads the COPD form through getViewData. "2" and "4" close the screen, and "0" does nothing.
     */
    public void setSwitch() {
        System.out.println("codeZhuangTai--->" + codeZhuangTai);
        switch (codeZhuangTai) {
            case "0":

                break;
            case "1"://用机前
                String osaBeforeMachine = new DaLianFuckSwitch().setUseBefore(list, userId);
                setOsaUserBefore(osaBeforeMachine);
                System.out.println("osaBeforeMachine--->" + osaBeforeMachine);
                break;
            case "2"://用机中
                finishWithAnimation();
                break;
            case "3"://用机后
                String oasAndcopd = new DaLianFuckSwitch().setUseAfter(list, userId);
                System.out.println("oasAndcopd--->3" + oasAndcopd);
                setosaAndCopd(oasAndcopd);
                break;
            case "4":
                finishWithAnimation();
                break;
            case "5"://copd
                getViewData();
                break;
        }
    }

    //查询用户的数据
    private void getFollowData(String idCardNum) {
        httpService.getFollowData(idCardNum, new HttpCallback<HttpResultBreathOther<CaseCode>>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResultBreathOther<CaseCode> caseCodeHttpResultBreathOther) {
                System.out.println("onSuccess--->" + caseCodeHttpResultBreathOther.getMsg());
                String code = caseCodeHttpResultBreathOther.getData().code;     //  code  0不存在  1查询用机前  2查询用机中  3查询用机后
                // caseCode is replaced before the switch so that the later setList and setViewData
                // calls see the fetched record.
                caseCode = caseCodeHttpResultBreathOther.getData();

                if (code != null) {
                    switch (code) {
                        case "0":
                            ToastUtil.showStringToast("不存在院内随访");
                            codeZhuangTai = "0";
                            break;
                        case "1"://请求用机前数据
                            codeZhuangTai = "1";
                            multipleItemAdapter.isStatue = false;
                            getOsaBeforeMachine(makeGson.setString(userId));
                            textViewtitle.setText("OSA用机前调查表");
                            System.out.println("1   sa用机前未填写--->");
                            break;
                        case "2":
                            codeZhuangTai = "2";
                            // Status "2" shows the record already included in this response, so no
                            // second request is made. isClick is cleared before setList so the
                            // refreshed rows see the flag.
                            multipleItemAdapter.isClick = false;
                            setList(caseCode, caseCode.data);
                            textViewtitle.setText("OSA随访病情评估");
                            System.out.println("2  osa用机中已填写未诊断--->");
                            break;
                        case "3"://用机后
                            System.out.println("3  osa用机中未填写--->");
                            codeZhuangTai = "3";
                            getOsaAndCopd(makeGson.setString(userId));
                            textViewtitle.setText("OSA随访病情评估");
                            break;
                        case "4"://copd
                            codeZhuangTai = "4";
                            // Status "4" shows the COPD form read-only. Status "5" first fetches
                            // the record, then enables editing from getOsaAndCopd's callback.
                            scrollview_copd.setVisibility(View.VISIBLE);
                            textViewtitle.setText("COPD随访病情评估");
                            setViewData(false);
                            break;
                        case "5"://copd
                            codeZhuangTai = "5";
                            scrollview_copd.setVisibility(View.VISIBLE);
                            getOsaAndCopd(makeGson.setString(userId));
                            textViewtitle.setText("COPD随访病情评估");
                            System.out.println("copd用机中未填写--->5");
                            break;
                    }
                } else {
                    ToastUtil.showStringToast("不存在院内随访");
                    System.out.println("--->code为null");
                }
            }
        });
    }

    private void getOsaBeforeMachine(String getOsaBeforeMachine) {
        httpService.getOsaBeforeMachine(getOsaBeforeMachine, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResultBreathOther caseData) {
                System.out.println("onSuccess--->" + caseData.getMsg());
                if (caseData.osaBeforeMachine != null) {
                    setList(caseCode, caseData.osaBeforeMachine);
                }
            }
        });
    }

    private void getOsaAndCopd(String getOsaCrure) {
        httpService.getOsaAndCopd(getOsaCrure, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResultBreathOther caseData) {
                if (caseData.osaAndCopd != null) {
                    System.out.println("onSuccess--->" + caseData.osaAndCopd.userId);
                    // The status was set before the request was sent, so it decides where the
                    // record goes. "3" fills the grid; "5" feeds the COPD form.
                    switch (codeZhuangTai) {
                        case "3"://osa用机后
                            setList(caseCode, caseData.osaAndCopd);
                            break;
                        case "5"://copd
                            // setViewData passes caseCode to the form's setData, so the fetched
                            // record must be stored in caseCode.data first.
                            caseCode.data = caseData.osaAndCopd;
                            setViewData(true);
                            System.out.println("copd用机中未填写--->5");
                            break;
                    }
                }
            }
        });
    }

    /**
     * On success shows a toast and closes the screen. On error the screen stays open and a
     * failure toast is shown.
     */
    private void setOsaUserBefore(String getOsaCrureWithInconclusive) {
        httpService.setOsaUserBefore(getOsaCrureWithInconclusive, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast("提交失败");
            }

            @Override
            public void onSuccess(HttpResultBreathOther caseData) {
                ToastUtil.showStringToast("提交成功");
                System.out.println("onSuccess--->" + caseData.getMsg());
                finishWithAnimation();
            }
        });
    }

    /**
     * On success shows a toast and closes the screen. On error the screen stays open and a
     * failure toast is shown.
     */
    private void setosaAndCopd(String setback) {
        // Used both for post-use OSA answers (status "3") and for COPD answers (status "5").
        httpService.setosaAndCopd(setback, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast("提交失败");
            }

            @Override
            public void onSuccess(HttpResultBreathOther caseData) {
                System.out.println("onSuccess--->" + caseData.getMsg());
                ToastUtil.showStringToast("提交成功");
                finishWithAnimation();
            }
        });
    }

    /**
     * dianJi true makes the COPD form editable for status "5"; false shows it read-only for status
     * "4".
     */
    private void setViewData(boolean dianJi) {
        arrayList = new ArrayList();
        arrayList.add(">95%");
        arrayList.add("90%~95%");
        arrayList.add("<90%");
        arrayList.add("无血氧饱和度监测");
        // The blood-oxygen field starts at the first option; the popup's String callback below
        // replaces it with the user's choice.
        custom_copd_layout.getXueyang_tv().setText(">95%");
        availablePopupWind = new AvailablePopupWind(this) {
            @Override
            public void getText(String s) {
                custom_copd_layout.getXueyang_tv().setText(s);
            }

            @Override
            public void getText(AvailablePopupWind.CaoKao s) {

            }
        };
        // Both the oxygen picker row and the submit button share one dispatch, which checks
        // codeZhuangTai at click time.
        custom_copd_layout.getClick_layout().setOnClickListener(new OnClock());
        custom_copd_layout.getRlyout_btn_copd().setOnClickListener(new OnClock());
        // In read-only mode the submit button is relabelled; OnClock then closes the screen
        // because the status is not "5".
        if (!dianJi)
            custom_copd_layout.setShitijiao_haishi("返回");
        custom_copd_layout.isCanChecked(dianJi);
        if (caseCode != null) {
            custom_copd_layout.setData(caseCode);
        }
    }

    private void getViewData() {
        CaseData caseData = new CaseData();
        custom_copd_layout.getData(caseData);
        // Runs after getData on purpose, so oxygenAverage is taken from the visible popup label
        // and overrides whatever getData wrote.
        caseData.oxygenAverage = new DaLianFuckSwitch().getBloodOrg(custom_copd_layout.getXueyang_tv().getText().toString());
        String osaAndcopd = new DaLianFuckSwitch().setCopd(caseData, userId);
        System.out.println("osaAndcopd-copd-->" + osaAndcopd);
        setosaAndCopd(osaAndcopd);
    }

    class OnClock implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.click_layout:
                    // The picker only opens in editable status "5"; in status "4" the tap does
                    // nothing.
                    if (codeZhuangTai.equals("5")) {
                        if (availablePopupWind != null) {
                            availablePopupWind.setPopupWindow(arrayList);
                        }
                    }
                    break;
                case R.id.rlyout_btn_copd:
                    if (codeZhuangTai.equals("5"))
                        getViewData();      //保存
                    else finishWithAnimation();     //返回
                    break;
            }
        }
    }

}
