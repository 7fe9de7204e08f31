/*
 * Lets the user view and edit a person's name, gender, birth date, height and weight, then send
 * the edits to the server. On initWidget and on every onRestart, getFromServer loads the device
 * list and fills the form from each device of type 3, remembering the last such index in point.
 * The confirm button sends the form for that device's checkUserId and closes the screen on
 * success. initHeader sets the title and builds the birth-date picker, which both a click on the
 * birth-date field and its focus open.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.UpdateCheckUserInfoData;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PeopleInforgmentActivity extends BaseActivity {

	@BindView(R.id.image_title)
	ImageView imageViewtitle;
	@BindView(R.id.tv_title)
	TextView textViewtitle;
	@BindView(R.id.back_title)
	RelativeLayout imageViewback;
	@BindView(R.id.infment_name_ev)
	EditText infment_name_ev;// 姓名
	@BindView(R.id.infment_sex_ev)
	EditText infment_sex_ev;// 性别
	@BindView(R.id.infment_birthhday_ev)
	EditText infment_birthhday_ev;// 出生日期
	@BindView(R.id.infment_hight_ev)
	EditText infment_hight_ev;// 身高
	@BindView(R.id.infment_weight_ev)
	EditText infment_weight_ev;// 体重
	@BindView(R.id.change_people_btn)
	Button change_people_btn;// 切换用户
	@BindView(R.id.people_inforgment_queding)
	Button people_inforgment_queding;// 确定
	private List<Device> deviceListjilu;// 存放数据的集合
	private static int stripone = 6636;
	private TimePickerView pvTime;// 日期选择器
	/**
	 * Index in deviceListjilu of the last type-3 device. It is -1 when no device has type 3.
	 */
	private int point = -1;

	@OnClick({ R.id.back_title, R.id.infment_birthhday_ev, R.id.change_people_btn,
			R.id.people_inforgment_queding })
	public void onclck(View view) {
		switch (view.getId()) {
			case R.id.back_title:
				this.finishWithAnimation();
				break;
			case R.id.infment_birthhday_ev:
				pvTime.show();
				break;
			case R.id.change_people_btn:
				// Switching user opens DetectionPeopleActivity and finishes this screen, so going
				// back does not return here.
				Intent intent = new Intent(this, DetectionPeopleActivity.class);
                startActivityWithAnimation(intent);
				finishWithAnimation();
				break;
			case R.id.people_inforgment_queding:
				// Confirm sends only when a device list has loaded, it holds a type-3 device
				// (point is -1 otherwise), and the list size differs from Common.one.
				if(deviceListjilu != null && point >= 0 && deviceListjilu.size() != Common.one) {
					sendInformetionForServerCheckUser(point);
				}
				break;
			default:
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_people_inforgment);
	}

	@Override
	protected void initHeader() {
		imageViewback.setVisibility(View.VISIBLE);
		imageViewtitle.setVisibility(View.GONE);
		textViewtitle.setText("个人信息");
		textViewtitle.setVisibility(View.VISIBLE);
		setInformation_date_et();// 获取出生日期

		infment_birthhday_ev.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					// TYPE_NULL keeps the soft keyboard away from the birth-date field, so gaining
					// focus opens the picker instead of text input.
					infment_birthhday_ev.setInputType(InputType.TYPE_NULL);
					pvTime.show();
				}
			}
		});
	}

	@Override
	protected void initWidget() {
		getFromServer();
	}

	@Override
	protected void setWidgetState() {

	}

    /**
     * 更新个人信息
     */
    private void sendInformetionForServerCheckUser(int i) {
        long id = deviceListjilu.get(i).checkUserId;
        UpdateCheckUserInfoData data = new UpdateCheckUserInfoData();
        data.name = infment_name_ev.getText().toString();
        // Gender is sent as 1 only when the sex field reads exactly "男"; any other text, including
        // an empty field, is sent as 2.
        if(infment_sex_ev.getText().toString().equals("男")) {
            data.gender = 1;
        } else {
            data.gender = 2;
        }
        // Birthday, height and weight are sent as the raw text of their fields, without parsing.
        data.birthday = infment_birthhday_ev.getText().toString();
        data.height = infment_hight_ev.getText().toString();
        data.weight = infment_weight_ev.getText().toString();

        // On success the screen closes; on error only the code is printed and the form keeps the
        // user's edits.
        httpService.updateCheckUserInfo(id, data, new HttpCallback<HttpResult<CheckUser>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("updateCheckUserInfo onError--->Code = " + e.getCode());
            }
            @Override
            public void onSuccess(HttpResult<CheckUser> checkUserHttpResult) {
                finishWithAnimation();
            }
        });
    }

	/**
	* 获取服务器后台的数据显示
	*/
	private void getFromServer() {
		httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
			@Override
			public void onError(HttpException e) {

			}

			@Override
			public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                List<Device> deviceList = listHttpResult.getData();
                System.out.println("--->"+deviceList.size());
                // An empty list leaves the previous deviceListjilu and point untouched.
                if(deviceList.size()!=0){
                    deviceListjilu = deviceList;
                    point = -1;
                    // Every type-3 device overwrites the form in turn, so after the loop both the
                    // form and point reflect the last one; for example, types [3, 1, 3] give point
                    // 2.
                    for (int i=0;i<deviceList.size();i++){
                        int deviceType =deviceList.get(i).type;
                        switch (deviceType){
                            case  3 :
                                setpeopleinforgment(deviceList,i);
                                point = i;
                                break;
                            default:

                                break;
                        }
                    }
                }
			}
		});

	}

	/**
	* 显示个人信息
	*/
	private void setpeopleinforgment(List<Device> deviceList, int i) {
		// All five fields come from the device's checkUser; gender 1 shows 男 and any other value
		// shows 女.
		infment_name_ev.setText(deviceList.get(i).checkUser.name);
		if(deviceList.get(i).checkUser.gender == 1) {
			infment_sex_ev.setText("男");
		} else {
			infment_sex_ev.setText("女");
		}
		infment_birthhday_ev.setText(deviceList.get(i).checkUser.birthday);
		infment_hight_ev.setText(deviceList.get(i).checkUser.height);
		infment_weight_ev.setText(deviceList.get(i).checkUser.weight);
	}

	/**
	 * 时间控件选择出生日期
	 *
	 */
	private void setInformation_date_et() {
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

		pvTime.setTitle("选择日期");
		Calendar c = Calendar.getInstance();
		// For current year Y, the selectable years are Y-116 through Y.
		pvTime.setRange(c.get(Calendar.YEAR) - 116, c.get(Calendar.YEAR));
		// The picker opens on today's date; a selection writes the date, formatted by
		// Common.getTimeDateTwo, into the birth-date field.
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);

		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				infment_birthhday_ev.setText(Common.getTimeDateTwo(date));
			}
		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads each time the activity restarts, refilling the form from the server and
		// overwriting unsaved edits whenever a type-3 device is found.
		getFromServer();
	}
}
