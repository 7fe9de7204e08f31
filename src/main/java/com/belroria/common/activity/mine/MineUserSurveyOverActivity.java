/*
 * Shows an editable or read-only survey form (a start date, three text fields and four radio
 * groups) whose values come from and return to the shared SterettData singleton. initHeader reads
 * isCun from the singleton, builds the date picker, attaches listeners and then fills the views
 * through setViewAll. Listeners copy each text change or radio choice into private string fields.
 * When isCun is true, the button copies those fields into the singleton with setSerete, serializes
 * the singleton with Gson and posts it through httpService.setBaoCun. When isCun is false, the
 * text fields lose focusability, the button reads "返回" and it opens MFollowUpActivity instead.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.UserModel;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.Common;
import com.belroria.utils.SterettData;
import com.belroria.widget.radioGroupMore.MyRadioGroup;
import com.belroria.widget.switchjudge.DaLianFuckSwitch;

import java.util.Calendar;
import java.util.Date;

public class MineUserSurveyOverActivity extends BaseActivity {
	/**
	 * Starts true but initHeader overwrites it from the singleton. It selects between save mode
	 * and read-only mode.
	 */
	private boolean isCun = true;
	@BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;

    @BindView(R.id.mine_survey_three_start_time)
	EditText mine_survey_three_start_time;
	@BindView(R.id.mine_survey_three_et_sn)
	EditText mine_survey_three_et_sn;
	@BindView(R.id.mine_survey_three_et_company)
	EditText mine_survey_three_et_company;
	@BindView(R.id.mine_survey_three_et_model)
	EditText mine_survey_three_et_model;
	
	@BindView(R.id.three_mianzhaoyangshi_mg)
	MyRadioGroup three_mianzhaoyangshi_mg;
	@BindView(R.id.three_mianzhaodaoxiao_mg)
	MyRadioGroup three_mianzhaodaoxiao_mg;
	@BindView(R.id.three_yangliao_mg)
	MyRadioGroup three_yangliao_mg;
	@BindView(R.id.three_yangliuliang_mg)
	MyRadioGroup three_yangliuliang_mg;
	
	@BindView(R.id.user_survey_three_bt_over)
	Button user_survey_three_bt_over;
	
	@OnClick({R.id.back_title,
			R.id.mine_survey_three_start_time,
			R.id.user_survey_three_bt_over
	})
	public void onclck(View v){
		// The date field opens the picker only in save mode. In read-only mode the button
		// navigates instead of saving.
		switch (v.getId()) {
		case R.id.mine_survey_three_start_time://begin_date(开始日期)
			if (isCun) {
				pvTime.show();
			}
			break;
		case R.id.user_survey_three_bt_over://保存或返回
			if (isCun) {
				// Must run before toJson so the serialized singleton carries the form's current
				// values rather than what was loaded.
				setSerete();
				Gson gson = new Gson();
				String param=gson.toJson(SterettData.getInstance());
				System.out.println("param--->"+param);
				setBaoCun(param);
			}else {
				startActivityWithAnimation(new Intent(this,MFollowUpActivity.class));
			}
			break;
		case R.id.back_title://返回
			finishWithAnimation();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; views are set up in initHeader.
		setContentView(R.layout.activity_mine_user_survey_over);	
	}
	@Override
	protected void initHeader() {
		imageViewback.setVisibility(View.VISIBLE);
		imageViewtitle.setVisibility(View.GONE);
		textViewtitle.setText("个人信息");
		textViewtitle.setVisibility(View.VISIBLE);
		// Read before setViewAll, which uses it for focusability and passes it to each radio
		// helper.
		isCun=SterettData.getInstance().isCun;
		System.out.println("isCun--->"+SterettData.getInstance().isCun);
		// The picker must exist before setJianTing and onclck, both of which call pvTime.show().
		setInformation_date_et();
		fuckSwitch=new DaLianFuckSwitch();
		// Listeners are attached before setViewAll, so its setText calls fire afterTextChanged and
		// seed beginDate, ventitype, oxy_comp and oxy_type with the loaded values. In the other
		// order, an untouched text field would be saved as null.
		setJianTing();
		if (isCun) {
			setViewAll();
		}else {//如果是不存储 就直接获取这里   将值全部重新赋值
			setViewAll();
			user_survey_three_bt_over.setText("返回");
		}
	}
	
	@Override
	protected void initWidget() {
	}
	//设置下监听
	private void setJianTing(){
		// Gaining focus opens the picker directly, so the first tap on the date field shows it
		// even before a click arrives.
		mine_survey_three_start_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// TYPE_NULL stops the soft keyboard from opening, so the date comes only from
					// the picker.
					mine_survey_three_start_time.setInputType(InputType.TYPE_NULL);
					pvTime.show();
				}
			}
		});
		//只是监听  mine_survey_three_start_time.getText())的变化
		mine_survey_three_start_time.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            public void afterTextChanged(Editable s) {
                // Keeps the whole current text, so beginDate always matches the field after any
                // edit or picker selection.
                beginDate=s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                temp = s;
            }
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
		//只是监听  mine_survey_three_et_sn.getText())的变化
		mine_survey_three_et_sn.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            public void afterTextChanged(Editable s) {
            	ventitype=s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                temp = s;
            }
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
		//面罩样式
		three_mianzhaoyangshi_mg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				// Maps the checked button id to a code string, e.g. rb_bi_mian gives "1". An
				// unmatched id leaves masktype unchanged, so it stays null until a choice fires
				// this listener.
				switch (checkedId) {
				case R.id.rb_quan_mian:
					masktype="0";
					break;
				case R.id.rb_bi_mian:
					masktype="1";
					break;
				default:
					break;
				}
			}
		});
		//面罩大小
		three_mianzhaodaoxiao_mg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				switch (checkedId) {
				// Four sizes map to "0" through "3", e.g. rb_mian_te gives "3".
				case R.id.rb_mian_big:
					masksize="0";
					break;
				case R.id.rb_mian_zhong:
					masksize="1";
					break;
				case R.id.rb_mian_smile:
					masksize="2";
					break;
				case R.id.rb_mian_te:
					masksize="3";
					break;
				default:
					break;
				}
			}
		});
		//氧疗样式
		three_yangliao_mg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				// Maps the three buttons to "0", "1" and "2" in layout order, e.g. rb_yang_wu
				// gives "2".
				switch (checkedId) {
				case R.id.rb_yang_zhi_yang:
					oxy_mode="0";
					break;
				case R.id.rb_yang_ping:
					oxy_mode="1";
					break;
				case R.id.rb_yang_wu:
					oxy_mode="2";
					break;
				default:
					break;
				}
			}
		});
		//氧气流量
		three_yangliuliang_mg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				// Maps four buttons to "0" through "3", e.g. rb_yang_liu_none gives "3".
				switch (checkedId) {
				case R.id.rb_yang_liu_three:
					oxy_flow="0";
					break;
				case R.id.rb_yang_liu_five:
					oxy_flow="1";
					break;
				case R.id.rb_yang_liu_nine:
					oxy_flow="2";
					break;
				case R.id.rb_yang_liu_none:
					oxy_flow="3";
					break;
				default:
					break;
				}
			}
		});
		//oxy_comp(氧气类型)
		mine_survey_three_et_company.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            public void afterTextChanged(Editable s) {
            	// Keeps oxy_comp equal to the company field's text after every change.
            	oxy_comp=s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                temp = s;
            }
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
		//只是监听  mine_survey_three_et_model.getText())的变化
		mine_survey_three_et_model.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            public void afterTextChanged(Editable s) {
            	// Keeps oxy_type equal to the model field's text after every change.
            	oxy_type=s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                temp = s;
            }
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
	}
	
	
	/**
	 * 配置时间选择器
	 */
	private TimePickerView pvTime;
	private void setInformation_date_et(){
		// Year, month and day only.
		pvTime= new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("选择日期");
        Calendar calendar = Calendar.getInstance();
        // 控制时间范围
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
        // Opens on today's date.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // 时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
            	// Setting the text fires the start-date TextWatcher, so a picked date also updates
            	// beginDate.
            	mine_survey_three_start_time.setText(Common.getTimeDateTwo(date));
            }
        });
	}
	

	
	/**
	 * Created in initHeader before setViewAll, which calls it for every field.
	 */
	private DaLianFuckSwitch fuckSwitch;
	//查询出来的几个值
	@BindView(R.id.rb_quan_mian)
	RadioButton rb_quan_mian;
	@BindView(R.id.rb_bi_mian)
	RadioButton rb_bi_mian;
	@BindView(R.id.rb_mian_big)
	RadioButton rb_mian_big;
	@BindView(R.id.rb_mian_zhong)
	RadioButton rb_mian_zhong;
	@BindView(R.id.rb_mian_smile)
	RadioButton rb_mian_smile;
	@BindView(R.id.rb_mian_te)
	RadioButton rb_mian_te;
	@BindView(R.id.rb_yang_zhi_yang)
	RadioButton rb_yang_zhi_yang;
	@BindView(R.id.rb_yang_ping)
	RadioButton rb_yang_ping;
	@BindView(R.id.rb_yang_wu)
	RadioButton rb_yang_wu;
	@BindView(R.id.rb_yang_liu_three)
	RadioButton rb_yang_liu_three;
	@BindView(R.id.rb_yang_liu_five)
	RadioButton rb_yang_liu_five;
	@BindView(R.id.rb_yang_liu_nine)
	RadioButton rb_yang_liu_nine;
	@BindView(R.id.rb_yang_liu_none)
	RadioButton rb_yang_liu_none;


	//第三页
	/**
	 * 填写的值
	 */
	private String masktype,//面罩样式 0全面罩1鼻面罩
					masksize,//面罩大小 0大,1中，2小,3特殊
					oxy_mode,// 氧疗样式
					oxy_flow,//氧气流量 0,3升, 1-5升, 2-9升  3-无
					oxy_comp,  //氧气类型
					oxy_type,// 中心供氧 type
					beginDate,//开始使用日期
					ventitype;//个人获取sn值
	/**
	 * 将填写的值写入SterettData
	 */
	private void setSerete(){
		// Overwrites ten singleton fields. Any private field still null, such as an untouched
		// radio group, is copied as null over the loaded value.
		SterettData.getInstance().recDt=Common.getXiTongShiJian();//系统时间
		// String.valueOf turns a null login user into the text "null" rather than throwing.
		SterettData.getInstance().userId=String.valueOf(UserModel.loginUser());//查询的人
		SterettData.getInstance().beginDate=beginDate;//开始使用日期
		SterettData.getInstance().ventitype=ventitype;//个人获取sn值
		SterettData.getInstance().masktype=masktype;//面罩样式
		SterettData.getInstance().masksize=masksize;//面罩大小
		SterettData.getInstance().oxy_mode=oxy_mode;//氧疗样式
		SterettData.getInstance().oxy_flow=oxy_flow;//流量
		SterettData.getInstance().oxy_comp=oxy_comp;//氧气类型
		SterettData.getInstance().oxy_type=oxy_type;//中心供氧 type
	}
	//提交保存
	private void setBaoCun(String param){
    	// Only a result code of 200 shows the server message. Other codes and failures arrive in
    	// onError, which shows a save-failed message.
    	httpService.setBaoCun(param, new HttpCallback<HttpResultBreathOther>() {
			public void onError(HttpException e) {
				ToastUtil.showStringToast("保存失败，请重试");
			}
			public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
				System.out.println("onSuccess--->"+httpResultBreathOther.getMsg());
				if (200==httpResultBreathOther.getCode()) {
					ToastUtil.showStringToast(httpResultBreathOther.getMsg());
				}
			}
		});
    }

	private void setViewAll(){
		// Unfocusable text fields also keep the focus listener from opening the picker. onclck
		// ignores date clicks because isCun is false.
		if (!isCun) {//如果不存储，进来就不可以编辑了
			mine_survey_three_start_time.setFocusable(false);
			mine_survey_three_et_sn.setFocusable(false);
			mine_survey_three_et_company.setFocusable(false);
			mine_survey_three_et_model.setFocusable(false);
		}
		//开始日期
		mine_survey_three_start_time.setText(fuckSwitch.setNull(SterettData.getInstance().beginDate));
		//个人SN值
		mine_survey_three_et_sn.setText(fuckSwitch.setNull(SterettData.getInstance().ventitype));
		//masktype
		fuckSwitch.setMianZhaoYangShi(rb_quan_mian, rb_bi_mian,fuckSwitch.setNull(SterettData.getInstance().masktype),isCun);
		//masksize
		fuckSwitch.setMianZhaoDaXiao(rb_mian_big, rb_mian_zhong, rb_mian_smile, rb_mian_te,
				fuckSwitch.setNull(SterettData.getInstance().masksize),isCun);
		//oxy_mode
		fuckSwitch.setYangFangshi(rb_yang_zhi_yang, rb_yang_ping, rb_yang_wu,
				fuckSwitch.setNull(SterettData.getInstance().oxy_mode),isCun);
		//oxy_flow
		fuckSwitch.setYangLiuLiang(rb_yang_liu_three, rb_yang_liu_five, rb_yang_liu_nine, rb_yang_liu_none,
				fuckSwitch.setNull(SterettData.getInstance().oxy_flow),isCun);
		//给edit赋值（氧气类型）
		mine_survey_three_et_company.setText(fuckSwitch.setNull(SterettData.getInstance().oxy_comp));
		//中心供氧type
		mine_survey_three_et_model.setText(fuckSwitch.setNull(SterettData.getInstance().oxy_type));
	}
	
}
