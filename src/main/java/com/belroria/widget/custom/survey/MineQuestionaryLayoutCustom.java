/*
 * Shows and edits a patient's basic profile (name, device serial, nation, hukou, insurance,
 * contact address, height, weight, lip width, nose length, sex), using the SterettData singleton
 * as the shared store. setText, setNation, setHu and setSex copy stored values into the views, and
 * getText copies the views back. getNation, run afterwards, swaps the nation's displayed name for
 * its id. The three arrow views open one ChooseListPopupWind, which setPopupWin builds and fills
 * per status code, and each pick comes back through getString with the same code to fill the
 * matching field.
 */
package com.belroria.widget.custom.survey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belroria.bmc_patient_android.R;
import com.belroria.net.bmc.data.City;
import com.belroria.net.bmc.data.NationList;
import com.belroria.net.bmc.data.ProvinceAll;
import com.belroria.utils.SterettData;
import com.belroria.widget.custom.ChooseListData;
import com.belroria.widget.custom.ChooseListOnclockItems;
import com.belroria.widget.custom.ChooseListPopupWind;
import com.belroria.widget.radioGroupMore.MyRadioGroup;
import com.belroria.widget.switchjudge.DaLianFuckSwitch;

import java.util.ArrayList;
import java.util.List;

public class MineQuestionaryLayoutCustom extends LinearLayout implements View.OnClickListener, ChooseListOnclockItems {
    /**
     * ONE, TWO and THREE are the status codes for the nation, hukou and insurance lists;
     * setPopupWin, onClick and getString all switch on them, so each code must keep the same
     * meaning in all three places.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;

    /**
     * Each constructor assigns this only after init returns, so nothing reached from init may read
     * it; setPopupWin uses it when building the popup.
     */
    private Context context;
    //性别
    private String sex;
    /*重点*/
    @BindView(R.id.layout_schedule_et_name)
    EditText layout_schedule_et_name;//姓名
    private EditText layout_schedule_et_sn;//serialNumber机器序列号
    private EditText layout_schedule_nation_et;//nation民族
    private EditText layout_schedule_et_hu;//hukouAddress户口所在地
    private EditText layout_schedule_et_yibao;//insur_1医保类型
    private EditText layout_schedule_et_dress;//contactAddress联系地址
    private EditText personage_one_et_hight;//身高
    private EditText personage_one_et_weight;//体重
    private EditText personage_one_et_three;//嘴唇宽度
    private EditText personage_one_et_two;//鼻子长度
    private TextView schedule_xiala_tv_doctor_healthy;//医保下拉箭头
    private MyRadioGroup layout_rg_sex;//性别
    private RadioButton osa_eight_rb_one;//男
    private RadioButton osa_eight_rb_two;//女
    private TextView schedule_xiala_tv;//民族下拉箭头
    private TextView schedule_xiala_tv_hu;//户口所在地箭头
    /*重点end*/
    private ChooseListPopupWind chooseListPopupWind;//选择框
    /*民族数组*/
    private ArrayList<String> nation;
    /*医保数组*/
    private ArrayList<String> doctorHealth;
    /*户口所在地*/
    private ArrayList<String> hu;

    /**
     * Created in initView; setText and getText pass the insurance field through it in both
     * directions, and setPopupWin hands it the insurance choice list.
     */
    private DaLianFuckSwitch fuckSwitch;//选择医保数组监理

    public MineQuestionaryLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.context = context;
    }

    public MineQuestionaryLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.context = context;
    }

    public MineQuestionaryLayoutCustom(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    private void init(Context context) {
        // Inflates layout_schedule with this view as parent, so the form's views become children
        // of this LinearLayout; the binding, lookups and listeners below all need them to exist
        // first.
        View layout = inflate(context, R.layout.layout_schedule, this);
        ButterKnife.bind(this, layout);
        initView(layout);
        // Must follow initView, because it attaches listeners to the views found there.
        setJianting();
    }

    /**
     * 方法描述：设置数据
     */
    public void setText() {
        // Nation, hukou and sex are not filled here; the caller runs setNation and setHu with
        // their lookup lists, and setSex, separately.
        layout_schedule_et_name.setText(SterettData.getInstance().name);
        layout_schedule_et_sn.setText(SterettData.getInstance().machineSerialNumber);
        // Insurance goes through fuckSwitch rather than setText; getText reads it back through
        // fuckSwitch.getDoctorHealthy.
        fuckSwitch.setStyle(layout_schedule_et_yibao, SterettData.getInstance().insur_1);
        layout_schedule_et_dress.setText(SterettData.getInstance().contactAddress);
        personage_one_et_hight.setText(SterettData.getInstance().height);
        personage_one_et_weight.setText(SterettData.getInstance().weight);
        personage_one_et_three.setText(SterettData.getInstance().lipWidth);
        personage_one_et_two.setText(SterettData.getInstance().noseLength);
    }

    /**
     * 方法描述：获取户口地点并设置
     */
    public void setHu(List<ProvinceAll> provinceAlls, List<City> citieOnes) {
        // Builds the hukou text as the province name followed directly by the city name, with no
        // separator: a province match "A" and a city match "B" give "AB". With no province match
        // only the city name shows, and with neither match the field is cleared.
        String hu = "";
        // A null province list is skipped, but citieOnes is iterated without a check, so it must
        // not be null. In both loops the first match wins, and a null stored id simply never
        // matches.
        if (provinceAlls != null) {
            for (ProvinceAll provinceAll : provinceAlls) {
                if (provinceAll.id.equals(SterettData.getInstance().hukouAddress)) {
                    hu = provinceAll.name;
                    break;
                }
            }
        }
        for (City city : citieOnes) {
            if (city.id.equals(SterettData.getInstance().hukouAddress_2)) {
                hu += city.name;
                break;
            }
        }
        layout_schedule_et_hu.setText(hu);
    }

    /**
     * 方法描述：根据民族id设置民族
     */
    public void setNation(List<NationList> list) {
        // The list must be non-null; the first entry whose id equals the stored nation id sets the
        // field, and with no match the field keeps its current text.
        for (NationList nationList : list) {
            if (nationList.id.equals(SterettData.getInstance().nation)) {
                layout_schedule_nation_et.setText(nationList.name);
                break;
            }
        }
    }

    /**
     * 方法描述：根据民族name获取民族id
     */
    public void getNation(List<NationList> list) {
        // Reverse of setNation: matches the field's current text against entry names and stores
        // the first matching id. A null list or no match leaves the stored nation untouched, which
        // after getText is the displayed name.
        if (list != null) {
            for (NationList nationList : list) {
                if (nationList.name.equals(layout_schedule_nation_et.getText().toString())) {
                    SterettData.getInstance().nation = nationList.id;
                    break;
                }
            }
        }
    }

    /**
     * 方法描述：收到数据更新数据源 并更新选择框
     */
    public void setPopupWin(ChooseListData chooseListData, int stau) {
        // Every call replaces any earlier popup, whatever the status, with this view as its item
        // listener so that picks arrive in getString. Codes other than ONE to THREE only replace
        // the popup.
        chooseListPopupWind = new ChooseListPopupWind(context, this);
        switch (stau) {
            // ONE: chooseListData.data must be a List of NationList, or a ClassCastException
            // follows; only the names are kept, in list order, for onClick to show.
            case ONE:
                nation = new ArrayList<>();
                List<NationList> list = (List<NationList>) chooseListData.data;
                for (NationList data : list) {
                    nation.add(data.name);
                }
                break;
            case TWO:
                hu = new ArrayList<>();
                hu.add("你好");
                break;
            // THREE: the list starts empty and this same object is handed to fuckSwitch, so the
            // insurance popup shows whatever the list holds when onClick runs; chooseListData is
            // not read here.
            case THREE:
                doctorHealth = new ArrayList<>();
                fuckSwitch.setDoctorHealth(doctorHealth);
                break;
        }
    }

    /**
     * 方法描述：设置性别
     */
    public void setSex() {
        // Only "1" (first button) and "0" (second button) are handled; null or any other value
        // leaves both buttons as they are.
        if (SterettData.getInstance().sex != null) {
            switch (SterettData.getInstance().sex) {
                /*男*/
                case "1":
                    osa_eight_rb_one.setChecked(true);
                    break;
                /*女*/
                case "0":
                    osa_eight_rb_two.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Only false has an effect: the text fields stop taking focus and both sex buttons stop taking
     * clicks. Passing true changes nothing, and the three arrow views keep their click listeners.
     */
    public void setIsCanOnclick(boolean isCanOnclick) {
        if (!isCanOnclick) {
            layout_schedule_et_name.setFocusable(isCanOnclick);
            layout_schedule_et_sn.setFocusable(isCanOnclick);
            layout_schedule_nation_et.setFocusable(isCanOnclick);
            layout_schedule_et_hu.setFocusable(isCanOnclick);
            layout_schedule_et_yibao.setFocusable(isCanOnclick);
            layout_schedule_et_dress.setFocusable(isCanOnclick);
            personage_one_et_hight.setFocusable(isCanOnclick);
            personage_one_et_weight.setFocusable(isCanOnclick);
            personage_one_et_three.setFocusable(isCanOnclick);
            personage_one_et_two.setFocusable(isCanOnclick);
            osa_eight_rb_one.setClickable(isCanOnclick);
            osa_eight_rb_two.setClickable(isCanOnclick);
        }
    }

    /**
     * 方法描述：监理
     */
    private void setJianting() {
        // Keeps the sex field in step with the group, using the same "1"/"0" codes that setSex
        // reads; any other id leaves it unchanged.
        layout_rg_sex.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup myRadioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.osa_eight_rb_one:
                        sex = "1";
                        break;
                    case R.id.osa_eight_rb_two:
                        sex = "0";
                        break;
                }
            }
        });
        /*选择民族*/
        schedule_xiala_tv.setOnClickListener(this);
        /*选择户口*/
        schedule_xiala_tv_hu.setOnClickListener(this);
        /*选择医保*/
        schedule_xiala_tv_doctor_healthy.setOnClickListener(this);
    }

    /**
     * 方法描述：获取数据
     */
    public void getText() {
        // Overwrites the shared fields with the current view state. Nation is stored as the
        // displayed name, and getNation run afterwards converts it to an id.
        SterettData.getInstance().name = layout_schedule_et_name.getText().toString();
        SterettData.getInstance().machineSerialNumber = layout_schedule_et_sn.getText().toString();
        SterettData.getInstance().nation = layout_schedule_nation_et.getText().toString();
        String hu = layout_schedule_et_hu.getText().toString();
        SterettData.getInstance().insur_1 = fuckSwitch.getDoctorHealthy(layout_schedule_et_yibao.getText().toString());
        SterettData.getInstance().contactAddress = layout_schedule_et_dress.getText().toString();
        SterettData.getInstance().height = personage_one_et_hight.getText().toString();
        SterettData.getInstance().weight = personage_one_et_weight.getText().toString();
        SterettData.getInstance().lipWidth = personage_one_et_three.getText().toString();
        SterettData.getInstance().noseLength = personage_one_et_two.getText().toString();
        // sex is only set by the group listener, so if no change has been reported it is null and
        // null is written.
        SterettData.getInstance().sex = sex;
    }

    private void initView(View layout) {
        layout_schedule_et_name = (EditText) layout.findViewById(R.id.layout_schedule_et_name);
        layout_schedule_et_sn = (EditText) layout.findViewById(R.id.layout_schedule_et_sn);
        layout_schedule_nation_et = (EditText) layout.findViewById(R.id.layout_schedule_nation_et);
        layout_schedule_et_hu = (EditText) layout.findViewById(R.id.layout_schedule_et_hu);
        layout_schedule_et_yibao = (EditText) layout.findViewById(R.id.layout_schedule_et_yibao);
        layout_schedule_et_dress = (EditText) layout.findViewById(R.id.layout_schedule_et_dress);
        personage_one_et_hight = (EditText) layout.findViewById(R.id.personage_one_et_hight);
        personage_one_et_weight = (EditText) layout.findViewById(R.id.personage_one_et_weight);
        personage_one_et_three = (EditText) layout.findViewById(R.id.personage_one_et_three);
        personage_one_et_two = (EditText) layout.findViewById(R.id.personage_one_et_two);
        layout_rg_sex = (MyRadioGroup) layout.findViewById(R.id.layout_rg_sex);
        osa_eight_rb_one = (RadioButton) layout.findViewById(R.id.osa_eight_rb_one);
        osa_eight_rb_two = (RadioButton) layout.findViewById(R.id.osa_eight_rb_two);
        schedule_xiala_tv = (TextView) layout.findViewById(R.id.schedule_xiala_tv);
        schedule_xiala_tv_hu = (TextView) layout.findViewById(R.id.schedule_xiala_tv_hu);
        schedule_xiala_tv_doctor_healthy = (TextView) layout.findViewById(R.id.schedule_xiala_tv_doctor_healthy);
        // The converter used by setText, getText and setPopupWin is created here, so those calls
        // work from construction on.
        fuckSwitch = new DaLianFuckSwitch();
    }

    @Override
    public void onClick(View v) {
        // Each arrow opens the shared popup only after setPopupWin has built it and filled that
        // arrow's list; otherwise the tap does nothing. The status code passed here comes back to
        // getString.
        switch (v.getId()) {
            /*选择民族*/
            case R.id.schedule_xiala_tv:
                if (chooseListPopupWind != null && nation != null) {
                    chooseListPopupWind.setPopupWindow(nation, layout_schedule_nation_et, ONE);
                }
                break;
            /*选择户口所在地*/
            case R.id.schedule_xiala_tv_hu:
                if (chooseListPopupWind != null && hu != null) {
                    chooseListPopupWind.setPopupWindow(hu, schedule_xiala_tv_hu, TWO);
                }
                break;
            /*选择医保*/
            case R.id.schedule_xiala_tv_doctor_healthy:
                if (chooseListPopupWind != null && doctorHealth != null) {
                    chooseListPopupWind.setPopupWindow(doctorHealth, schedule_xiala_tv_doctor_healthy, THREE);
                }
                break;
        }
    }

    @Override
    public void getString(String s, int statu) {
        // Routes the chosen text by status code to the nation, hukou or insurance field and
        // ignores other codes. Text set here reaches the shared data only when getText runs.
        switch (statu) {
            case ONE:
                layout_schedule_nation_et.setText(s);
                break;
            case TWO:
                layout_schedule_et_hu.setText(s);
                break;
            case THREE:
                layout_schedule_et_yibao.setText(s);
                break;
        }
    }
}
