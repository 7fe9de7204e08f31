/*
 * Runs the "mine" tab: a header with avatar, nickname and an icon that opens MineMoreActivity, and
 * a five-row menu whose rows are sized to fill the list's measured height. initHeader builds the
 * menu, the click routing and the ID-card input view, and it loads the logged-in user through
 * setBind. onResume then fetches that user's nickname and avatar from the server. Tapping the
 * follow-up entry without a stored ID card opens a popup that offers to bind one. A valid number
 * entered in the dialog is sent to the server and stored locally with its encrypted form, and then
 * the follow-up activity opens.
 */
package com.belroria.fragment.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.mine.CaseUploadActivity;
import com.belroria.common.activity.mine.EquipmentActivity;
import com.belroria.common.activity.mine.MFollowUpActivity;
import com.belroria.common.activity.mine.MineEditorActivity;
import com.belroria.common.activity.mine.MineEvaluatingSeverityActivity;
import com.belroria.common.activity.mine.MineMoreActivity;
import com.belroria.common.activity.mine.MineParametersReportActivity;
import com.belroria.common.activity.mine.MineRecordActivity;
import com.belroria.common.activity.mine.MineSuiFangActivity;
import com.belroria.common.activity.mine.MineUserSurveyActivity;
import com.belroria.common.activity.mine.RecordManageActivity;
import com.belroria.common.activity.mine.jifen.MineIntegralHomeActivity;
import com.belroria.entity.UserModel;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.user.data.UserData;
import com.belroria.net.user.data.UserInfo;
import com.belroria.utils.BreathDaLianEncrypt;
import com.belroria.utils.Common;
import com.belroria.utils.Utils;
import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeFragment extends BaseFragment {
	@BindView(R.id.ren_setings)
	ImageView imageView;
	@BindView(R.id.mine_listview)
	ListView listView;
	@BindView(R.id.mine_head_imageview)
	ImageView mine_head_imageview;
	@BindView(R.id.mine_nick_tv)
	TextView mine_nick_tv;
	private ArrayList<Utils> arrayList;

	private CommonAdapter commonAdapter;
	/**
	 * Measured height of the list in pixels. It stays 0 until the first global layout, and while
	 * it is 0 the rows keep their layout-defined height.
	 */
	private int height;
	/**
	 * One-shot flag, so that only the first global layout records height and refreshes the
	 * adapter.
	 */
	private boolean refresh=true;
	/**
	 * Kept from initHeader so that setPopupWindow can inflate the popup later.
	 */
	private LayoutInflater inflaterQ;
	private PopupWindow popupWindow;
	/**
	 * Relative avatar path from the server, appended to Common.BaseimageUrl when the image is
	 * loaded.
	 */
	private String headImageUrl;
	/**
	 * Created on first use and then reused, so the ID-card input view is attached to it only once.
	 */
	private AlertView bindAlertView;
	private EditText bindEdittextNumber;
	private UserModel userModel;
	private BreathDaLianEncrypt encrypt;
	/**
	 * Input view holding bindEdittextNumber. It is inflated once in initHeader and shown inside
	 * bindAlertView.
	 */
	private View view;
	/**
	 * True only when setBind found a stored user with a non-empty idCard; it decides what the
	 * follow-up entry does.
	 */
	private boolean isBind=false;

	/**
	 * Bound to head_view by MeFragment_ViewBinding; tapping the header opens MineEditorActivity.
	 */
	@butterknife.OnClick({R.id.head_view})
	public void onclck(View view){
		switch (view.getId()){
			case R.id.head_view:
				mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), MineEditorActivity.class));
				break;

			default:
				break;
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.wode_fragment;
	}

	@Override
	protected void initHeader(LayoutInflater inflater) {
		inflaterQ = inflater;
		arrayList = new ArrayList<>();
		// encrypt is created before setBind runs, because setBind may need it to encrypt an ID
		// card that is already stored.
		encrypt = new BreathDaLianEncrypt();
		// The dialog's input view is inflated once here, so its EditText keeps the typed text each
		// time bindAlertView is shown again.
		view = inflaterQ.inflate(R.layout.activity_alertview_et, null, false);
		bindEdittextNumber = (EditText) view.findViewById(R.id.alertview_bind_et);
		setBind();
		// Five rows are added in this order. Their labels come from string resources and are
		// matched against the literal labels in the click switch below.
		setArrayList(getString(R.string.Mine_management));
		setArrayList(getString(R.string.Mine_archives_management));
		setArrayList(getString(R.string.My_case));
		setArrayList(getString(R.string.Mine_details));
		setArrayList(getString(R.string.customer_service));
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), MineMoreActivity.class));
			}
		});

		commonAdapter = new CommonAdapter(getActivity(), R.layout.items_mine, arrayList) {

			@Override
			public void conver(ViewHolder holder, Object o) {
				holder.setText(R.id.items_mine_tv, arrayList.get(holder.getPosition()).bmctext);
               ViewGroup.LayoutParams layoutParams=holder.getView(R.id.mine_Items).getLayoutParams();
				// Before the first layout, height is 0 and rows keep their XML height. After it,
				// each row gets (height - 14) / 5 pixels by integer division: a list measured at
				// 1014 px gives 1000 / 5 = 200 px per row, and 1018 px also gives 200 because the
				// remainder is dropped.
				if(height!=0){
					int cankao=height-14;
					layoutParams.height=cankao / 5;
					holder.getView(R.id.mine_Items).setLayoutParams(layoutParams);
				}
			}
		};
		listView.setAdapter(commonAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatches on the tapped row's label, not on its position, and a label that
				// matches no case does nothing. Indexing arrayList by position works because the
				// list has no header view.
				switch (arrayList.get(position).bmctext){
					case "设备管理":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),EquipmentActivity.class));
						break;
					case "我的设备":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),EquipmentActivity.class));
						break;
					case "档案管理":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),RecordManageActivity.class));
						break;
					case "我的档案":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MineRecordActivity.class));
						break;
					case "我的病例":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),CaseUploadActivity.class));
						break;
					case "呼吸机参数设置记录":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MineParametersReportActivity.class));
						break;
					case "我的随访":
						// The follow-up screen opens only when setBind found an ID card; otherwise
						// the binding popup is shown instead.
						if(isBind){
							mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MFollowUpActivity.class));
						}else{
							setPopupWindow();
						}
						break;
					case "随访记录":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MineSuiFangActivity.class));
						break;
					case "积分商城":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MineIntegralHomeActivity.class));
						break;
					case "用户调查表":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MineUserSurveyActivity.class));
						break;
					case "病情评估":
						mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MineEvaluatingSeverityActivity.class));
						break;
					case "联系客服":
						// Opens a RongIM customer-service chat; the popup's service button makes
						// the same call.
						CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
						String customerServiceId = "YOUR_CUSTOMER_SERVICE_ID";
						RongIM.getInstance().startCustomerServiceChat(getActivity(), customerServiceId, "客服", csInfo);
						break;
				}
			}
		});
	}

	@Override
	public void initWidget(View view) {
		// A global layout listener is used because the list's measured height is known only after
		// layout, and it may still be 0 while initWidget runs.
		ViewTreeObserver viewTreeObserver =listView.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Runs once. It records the height, and notifyDataSetChanged then rebinds every
				// row so that conver can apply the per-row height. Clearing refresh keeps the
				// re-layout caused by those new heights from starting another refresh. The
				// listener stays registered but does nothing after that. commonAdapter must
				// already exist from initHeader.
				if (refresh) {
					height = listView.getMeasuredHeight();
					commonAdapter.notifyDataSetChanged();
					refresh = false;
					System.out.println("addOnPreDrawListener--->" + height);
				}
			}
		});
	}

	@Override
	public void setWidgetState() {

	}

	@Override
	public void initData() {

	}

	/**
	 * Wraps a label in a Utils holder so that the adapter can read it through bmctext.
	 */
	private void setArrayList(String text) {
		Utils utils = new Utils();
		utils.bmctext = text;
		arrayList.add(utils);
	}

	private void getServer(long id) {
		// Fetches the profile by user id. On success the nickname and avatar path replace the
		// current ones; on error the header stays as it was.
		httpService.getUserInfo(id, new HttpCallback<HttpResult<UserModel>>() {
			@Override
			public void onSuccess(HttpResult<UserModel> userModelHttpResult) {
				mine_nick_tv.setText("");
				mine_nick_tv.setText(userModelHttpResult.getData().nick);
				headImageUrl = userModelHttpResult.getData().icon;
				setMine_head_imageview();
			}
			@Override
			public void onError(HttpException e) {

			}
		});
	}

	private void setMine_head_imageview() {
		// unbind sets mine_head_imageview to null, so a response that arrives after the view is
		// gone skips the image load.
		if (mine_head_imageview != null) {
			// The same drawable is shown as the placeholder while loading and as the fallback when
			// the load fails.
			Picasso.with(getActivity()).load(Common.BaseimageUrl + headImageUrl)
					.placeholder(R.drawable.report_user_imges_xhdpi).error(
					R.drawable.report_user_imges_xhdpi).into(mine_head_imageview);
		}
	}

	private void setPopupWindow() {
		// Each call builds a new PopupWindow and stores it in the field, so the OnClick handlers
		// dismiss the most recent one.
		View popupView = inflaterQ.inflate(R.layout.follow_popwind, null);
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);    // 创建PopupWindow实例, 设置宽度和高度
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  // 设置背景
		// Shown centered over the activity's mine_relative view. The popup is created focusable,
		// so it takes key and touch input while it is open.
		popupWindow.showAtLocation((android.view.View) getActivity().findViewById(R.id.mine_relative), Gravity.CENTER, 0, 0);
		RelativeLayout follow_up_bind = (RelativeLayout) popupView.findViewById(R.id.follow_up_bind);
		LinearLayout no_bind_btn = (LinearLayout) popupView.findViewById(R.id.no_bind_btn);
		LinearLayout relation_service_btn = (LinearLayout) popupView.findViewById(R.id.relation_service_btn);
		follow_up_bind.setOnClickListener(new OnClick());
		no_bind_btn.setOnClickListener(new OnClick());
		relation_service_btn.setOnClickListener(new OnClick());
	}

	/**
	 * Handles the three popup buttons. The bind button opens the ID-card dialog and closes the
	 * popup, the decline button only closes it, and the service button starts a chat while the
	 * popup stays open.
	 */
	private class OnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.follow_up_bind:
					setBindAlertView();
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					break;
				case R.id.no_bind_btn:
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					break;
				case R.id.relation_service_btn:
					//启动客服聊天页面
					CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
					String customerServiceId = "YOUR_CUSTOMER_SERVICE_ID";
					RongIM.getInstance().startCustomerServiceChat(getActivity(), customerServiceId, "客服", csInfo);
					break;
			}
		}
	}
	private void setBindAlertView(){
		// The dialog and its listener are built only once, and later calls just show it again, so
		// the input view is never added twice.
		if(bindAlertView==null){
			bindAlertView = new AlertView("身份证", "请输入患者身份证号", "取消", null, new String[]{"确定"}, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
				@Override
				public void onItemClick(Object o, int position) {
					// Only the confirm button goes on. A number that fails isCard shows a toast,
					// and nothing is sent.
					if (position != AlertView.CANCELPOSITION) {
						if(isCard(bindEdittextNumber.getText().toString())){
							userUpdateForServer(bindEdittextNumber.getText().toString());
						}else{
							ToastUtil.showStringToast("请输入正确的身份证号码!");
						}
					}
				}
			});
			bindAlertView.addExtView(view);
		}
		bindAlertView.show();
	}
	//验证是否是身份证
	private boolean isCard(String strCard){
		// The pattern comes from the idCard string resource. matches() requires the whole input to
		// fit, so any extra leading or trailing text fails.
		String strPattern = getString(R.string.idCard);
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strCard);
		return m.matches();
	}
	//更新身份证号
	private void userUpdateForServer(final String idCard){
		UserInfo userInfo = new UserInfo();
		userInfo.idCard = idCard;
		// Without a logged-in user model there is no id to update, so the request is dropped
		// without any message.
		if(userModel==null){
			return;
		}
		httpService.updateUserInfo(userModel.id, userInfo, new HttpCallback<HttpResult<UserData>>() {
			@Override
			public void onSuccess(HttpResult<UserData> userDataHttpResult) {
				ToastUtil.showStringToast(userDataHttpResult.getMsg());
				if(userModel !=null){
					// The idCard returned by the server, not the typed one, is stored and
					// encrypted. setBind then reloads the model and sets isBind, so later taps on
					// the follow-up entry skip the popup.
					userModel.idCard = userDataHttpResult.getData().getUser().idCard;
					userModel.idCardEncrypt = encrypt.getEncrypt(userDataHttpResult.getData().getUser().idCard);
					userModel.update();
					setBind();
					mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),MFollowUpActivity.class));
				}
			}

			@Override
			public void onError(HttpException e) {

			}
		});
	}

	private void setBind(){
		// isBind is reset first, so a user with no stored number or an empty one ends up unbound
		// even if it was true before.
		isBind=false;
		userModel=UserModel.findByKey(UserModel.loginUser());
		if(userModel!=null&&userModel.idCard!=null&&!userModel.idCard.equals("")){
			// An ID card stored without its encrypted form has it computed and saved here.
			if(userModel.idCardEncrypt==null){
				userModel.idCardEncrypt=encrypt.getEncrypt(userModel.idCard);
				System.out.println("idCardEncrypt--->");
				userModel.update();
			}
			isBind=true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// setBind sets userModel during initHeader. If no logged-in user was found, the profile is
		// not fetched.
		if(userModel!=null){
			getServer(userModel.id);
		}
	}
}
