/*
 * Shows a drop-down popup anchored to a view that offers two ways to enter a device serial number:
 * scan a code with the camera, or type it by hand. While the popup is open, the host activity's
 * window is dimmed to half alpha, and closing the popup restores full alpha. The scan option asks
 * the host activity for camera permission and then starts the capture screen for a result with
 * request code Common.one. The input option starts the binding screen. Either option closes the
 * popup. setImageShow must run before any click, because it creates the popup and attaches the row
 * listeners.
 */
package com.belroria.widget.custom;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.PermissionCallback;
import com.belroria.common.activity.bind.BindNumberActivity;
import com.belroria.common.activity.home.lung.LungHealthyCeremonyActivity;
import com.belroria.utils.Common;
import com.belroria.widget.DialogUtil;
import com.zbar.lib.CaptureActivity;

/**
 * 录入sn号的popupwindow（扫码或手动输入）
 */
public class CustomPwLung {

	/**
	 * A new popup is created on each setImageShow call, and the click handler dismisses the one
	 * created most recently.
	 */
	private PopupWindow popupWindow;
	private LayoutInflater inflater;
	private LungHealthyCeremonyActivity fragmentActivity;

	/**
	 * The concrete activity type is needed because the click handler calls its requestPermission
	 * and startActivityWithAnimation methods.
	 */
	public CustomPwLung(LungHealthyCeremonyActivity fragmentActivity) {
		inflater = LayoutInflater.from(fragmentActivity);
		this.fragmentActivity = fragmentActivity;
	}

	/**
	 * 弹出扫码/输入sn号的选择窗口
	 * 
	 * @param v
	 */
	public void setImageShow(View v) {

		View view = inflater.inflate(R.layout.popupwindow_layout, null);
		// The final true makes the popup focusable, so it receives touch and key events ahead of
		// the activity.
		popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

		// 设置窗口背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager manager = fragmentActivity.getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;

		// Restores full opacity and clears the dim flag however the popup is closed, undoing the
		// 0.5 dim applied just below.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
		setBackgroundAlpha(0.5f);
		// Opens a dialog from the DialogUtil singleton alongside the popup.
		DialogUtil.getInstance().lungHintDialog(fragmentActivity);
		System.out.println("dip2px--->" + dip2px(20));
		System.out.println("-dip2px--->" + (-dip2px(20)));
		// Shifts the popup left by five times 20 dp and down by 1 px from the anchor. At density
		// 2.0, dip2px(20) is 40, so the x offset is -200 px.
		popupWindow.showAsDropDown(v, -(dip2px(20) * 5), 1);

		LinearLayout layout_RichScan = (LinearLayout) view.findViewById(R.id.layout_RichScan);
		LinearLayout layout_input_sn = (LinearLayout) view.findViewById(R.id.layout_input_sn);
		// Both rows share one listener class, which switches on the clicked view's id.
		layout_RichScan.setOnClickListener(new onClick());
		layout_input_sn.setOnClickListener(new onClick());

	}

	/**
	 * 
	 * @param pxValue
	 * @return 为适配屏幕px转dip
	 */
	public int px2dip(float pxValue) {

		final float scale = fragmentActivity.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds non-negative results to the nearest integer: 50 px
		// at density 3.0 gives 16.67 + 0.5, which truncates to 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 
	 * @param dpValue
	 * @return 为适配屏幕dip转px
	 */
	public int dip2px( float dpValue) {
		final float scale = fragmentActivity.getResources().getDisplayMetrics().density;
		// For example, 20 dp at density 1.5 gives 30 + 0.5, which truncates to 30.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 添加黑色半透明背景
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = fragmentActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		fragmentActivity.getWindow().setAttributes(lp);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            透明度
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = fragmentActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		// Only an alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value sets it, so the dim
		// flag follows the alpha.
		if (bgAlpha == 1) {
			fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		fragmentActivity.getWindow().setAttributes(lp);
	}

	class onClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_RichScan:
				// The result arrives through the callback, where own is true when the permission
				// is granted.
				fragmentActivity.requestPermission("android.permission.CAMERA", new PermissionCallback() {
					@Override
					public void requestP(boolean own) {
						if (own) {
							Intent intent = new Intent(fragmentActivity, CaptureActivity.class);
							fragmentActivity.startActivityForResult(intent, Common.one);
						} else {
							ToastUtil.showStringToast("没有照相机权限，请更改手机权限设置");
						}
					}
				});
				// The popup is dismissed right after the permission request is issued, not from
				// inside the callback.
				if (popupWindow != null)
					popupWindow.dismiss();

				break;
			case R.id.layout_input_sn:
				fragmentActivity.startActivityWithAnimation(new Intent(fragmentActivity, BindNumberActivity.class));
				if (popupWindow != null)
					popupWindow.dismiss();
				break;
			}
		}
	}

}
