/*
 * Shows the user's personal-information survey and either displays it read-only or lets the user
 * fill it in and save it. initHeader looks up the logged-in user and sends the user id and
 * encrypted ID card number to getBao. The response's isHaveData value chooses read-only mode ("1")
 * or editable mode ("0"). Either way, the data goes into the SterettData singleton, both
 * questionnaire layouts are filled from it, and the nation and province lists are requested; the
 * province callback then requests the cities. The isCun flag, mirrored on SterettData, decides
 * whether the survey button gathers the fields into the singleton and posts them through
 * setBaoCun, or just closes the screen.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.google.gson.Gson;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.City;
import com.belroria.net.bmc.data.NationList;
import com.belroria.net.bmc.data.ProvinceAll;
import com.belroria.net.bmc.data.SerettBao;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AreaDisposeData;
import com.belroria.utils.AreaListData;
import com.belroria.utils.Common;
import com.belroria.utils.SterettData;
import com.belroria.widget.custom.ChooseListData;
import com.belroria.widget.custom.survey.MineQuestionaryLayoutCustom;
import com.belroria.widget.custom.survey.MineQuestionaryLayoutCustomOther;
import com.belroria.widget.switchjudge.DaLianFuckSwitch;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineUserSurveyActivity extends BaseActivity {
    /**
     * Set only in getBao's callback: false when a survey already exists, true when none does. The
     * nation callback and the survey button read it, so it must be set before those run.
     */
    private boolean isCun = false;//问卷是否可编辑并保存

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.Questionary_LayoutCustom)
    MineQuestionaryLayoutCustom Questionary_LayoutCustom;
    @BindView(R.id.Questionary_Layout_CustomOther)
    MineQuestionaryLayoutCustomOther Questionary_Layout_Custom_Other;
    /**
     * Null until the nation request succeeds, so a save before then passes null to getNation.
     */
    private List<NationList> nationLists;//存放民族
    /**
     * Filled by getProvinceAll before getCity is started, so it is set by the time the city
     * callback passes it to setHu.
     */
    private List<ProvinceAll> provinceAlls;//存放省

    private UserModel userModel;
    private DaLianFuckSwitch fuckSwitch;
    private List<AreaListData> uiltsList = new ArrayList<>();

    /**
     * Back closes the screen, and next opens MineUserSurveyNextActivity without passing any
     * extras.
     */
    @OnClick({R.id.back_title, R.id.user_survey_one_bt_next})
    public void onclck(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.user_survey_one_bt_next:
                startActivityWithAnimation(new Intent(MineUserSurveyActivity.this, MineUserSurveyNextActivity.class));
                break;
        }
    }

    private boolean isOne = false;
    private boolean isTwo = false;
    private List<City> citieOnes;
    private List<City> citieTwos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_user_survey);
        // The other layout must already be bound here because it is dereferenced right after
        // setContentView; its survey button is handled by OnClickDe.
        Questionary_Layout_Custom_Other.getRlyout_btn_survey().setOnClickListener(new OnClickDe());
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("个人信息");
        textViewtitle.setVisibility(View.VISIBLE);

        // If no stored record matches the logged-in key, no request is sent and the form stays
        // empty.
        userModel = UserModel.findByKey(UserModel.loginUser());
        if (userModel != null) {
            Gson gson = new Gson();
            SerettBao serettBao = new SerettBao();
            serettBao.userId = String.valueOf(UserModel.loginUser());
            serettBao.idCardNum = userModel.idCardEncrypt;
            getBao(gson.toJson(serettBao));
        }
    }

    private void getArea() {
        InputStream inputStream = getResources().openRawResource(R.raw.area);
        String areaInfo = AreaDisposeData.getStringFromInputStream(inputStream);
        try {
            JSONObject jsonObjectDict = new JSONObject(areaInfo);
            JSONObject nationwideDict = jsonObjectDict.getJSONObject("dict");
            if (nationwideDict != null) {
                if (nationwideDict.has("dict")) {
                    JSONArray jsonArrayDict = nationwideDict.getJSONArray("dict");
                    for (int i = 0; i < jsonArrayDict.length(); i++) {
                        JSONObject object = jsonArrayDict.getJSONObject(i);
                        AreaListData areaListData = AreaListData.getCityUilts(object);
                        uiltsList.add(areaListData);
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    /**
     * 根据证件号来查询相应的数
     *
     * @param param
     */
    private void getBao(String param) {
        // Only this callback sets isCun and fills the singleton, so every later step depends on
        // this response succeeding.
        httpService.getBao(param, new HttpCallback<HttpResultBreathOther<SterettData>>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast("处理失败");
            }

            @Override
            public void onSuccess(HttpResultBreathOther<SterettData> result) {
                // Null data, or an isHaveData value other than "1" or "0", leaves the form
                // untouched and starts no list requests.
                if (result.getData() != null) {
                    if (result.isHaveData.equals("1")) {//1表示有问卷调查过。
                        isCun = false;
                        SterettData.getInstance().setSingleton(result.getData());
                        SterettData.getInstance().isCun = false;
                        Questionary_LayoutCustom.setSex();
                        Questionary_LayoutCustom.setText();
                        Questionary_LayoutCustom.setIsCanOnclick(false);

                        Questionary_Layout_Custom_Other.setText();
                        Questionary_Layout_Custom_Other.setIsCanOnclick(false);
                        // In read-only mode the button is relabelled to "返回" ("back"), which
                        // matches OnClickDe finishing the screen when isCun is false.
                        Questionary_Layout_Custom_Other.getBtn_survey_tv().setText("返回");
                        // The nation and province requests run independently, and their callbacks
                        // can arrive in either order.
                        getFromServerNationList();
                        getProvinceAll();
                    } else if (result.isHaveData.equals("0")) {//0表示没有问卷调查过
                        isCun = true;
                        SterettData.getInstance().isCun = true;
                        SterettData.getInstance().setSingleton(result.getData());
                        Questionary_LayoutCustom.setSex();
                        Questionary_LayoutCustom.setText();
                        Questionary_LayoutCustom.setIsCanOnclick(true);

                        Questionary_Layout_Custom_Other.setText();
                        Questionary_Layout_Custom_Other.setIsCanOnclick(true);
                        // Only editable mode calls setTime.
                        Questionary_Layout_Custom_Other.setTime();
                        getFromServerNationList();
                        getProvinceAll();

                    }
                }
            }
        });
    }

    /**
     * 获取民族
     */
    private void getFromServerNationList() {
        httpService.getNationList(new HttpCallback<HttpResultBreathOther<List<NationList>>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<NationList>> result) {
                System.out.println("onSuccess--->" + result.getMsg());
                nationLists = result.getData();
                // The nation list is given to the layout in both modes, but the choice popups in
                // slots 1 and 3 are attached only when editing is allowed.
                Questionary_LayoutCustom.setNation(nationLists);
                if (isCun) {
                    ChooseListData<List<NationList>> chooseListData = new ChooseListData<>();
                    chooseListData.data = nationLists;
                    Questionary_LayoutCustom.setPopupWin(chooseListData, 1);
                    Questionary_LayoutCustom.setPopupWin(chooseListData, 3);
                }
            }
        });
    }

    /**
     * 获取省
     */
    private void getProvinceAll() {
        httpService.getProvinceAll(new HttpCallback<HttpResultBreathOther<List<ProvinceAll>>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<ProvinceAll>> result) {
                provinceAlls = result.getData();
                // The stored hukouAddress is used as the province id for the city lookup; if it is
                // null, setHu is never called.
                if (SterettData.getInstance().hukouAddress != null) {
                    getCity(SterettData.getInstance().hukouAddress);
                }
            }
        });
    }

    /**
     * Errors are ignored silently, and a response with null data skips setHu.
     */
    private void getCity(String provinceId) {
        httpService.getCityAll(provinceId, new HttpCallback<HttpResultBreathOther<List<City>>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<City>> result) {
                System.out.println("onSuccess--->" + result.getMsg());
                if (result.getData() != null) {
                    Questionary_LayoutCustom.setHu(provinceAlls, result.getData());
                }
            }
        });
    }


    private void setBaoCun(String param) {
        // Any error shows a failure toast; on success the server message is printed.
        httpService.setBaoCun(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast("处理失败");
            }

            @Override
            public void onSuccess(HttpResultBreathOther result) {
                System.out.println("onSuccess--->" + result.getMsg());
                // Only code 200 reaches here and shows the server message. Other codes and errors
                // arrive in onError, which shows a failure toast.
                if (result.getCode() == 200) {
                    ToastUtil.showStringToast(result.getMsg());

                }
            }
        });
    }

    /**
     * An inner class, so it reads the activity's isCun, nationLists and layouts directly.
     */
    class OnClickDe implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlyout_btn_survey:
                    if (isCun) {
                        // Each layout writes its current inputs into the singleton first; the
                        // timestamp and user id are set after that, so the serialized object holds
                        // every value.
                        Questionary_LayoutCustom.getText();
                        Questionary_LayoutCustom.getNation(nationLists);
                        Questionary_Layout_Custom_Other.getText();
                        // recDt is overwritten with the current system time on every save.
                        SterettData.getInstance().recDt = Common.getXiTongShiJian();
                        SterettData.getInstance().userId = String.valueOf(UserModel.loginUser());
                        Gson gson = new Gson();
                        // Serialization must come after all the writes above, or the request would
                        // carry stale values.
                        String param = gson.toJson(SterettData.getInstance());
                        System.out.println("param--->" + param);
                        setBaoCun(param);
                    } else {
                        finishWithAnimation();
                    }
                    break;
            }
        }
    }
}
