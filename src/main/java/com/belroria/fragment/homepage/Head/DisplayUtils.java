/*
 * Caches the display's pixel size, density, dpi and font scale in static fields and converts
 * between dp, sp and px. Every getter treats zero as "not loaded yet" and calls init, which fills
 * all five values at once from the application instance, so the first call from anywhere loads
 * them all. The status bar height is read fresh from the given activity's window on each call.
 */
package com.belroria.fragment.homepage.Head;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.belroria.bmc_patient_android.application.MyApplication;

public class DisplayUtils
{
	private static float mScale = 0;
	private static int mDpi = 0;
	private static float mFontScale = 0;
	private static int mWidthPixels = 0;
	private static int mHeightPixels = 0;

	/**
	 * Width and height come from the default display through WindowManager; density, dpi and font
	 * scale come from the application's resources.
	 */
	public static void init() {
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) MyApplication.getInstance()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaysMetrics);

		mWidthPixels = displaysMetrics.widthPixels;
		mHeightPixels = displaysMetrics.heightPixels;

		DisplayMetrics dm = MyApplication.getInstance().getResources()
				.getDisplayMetrics();
		mScale = dm.density;
		mDpi = dm.densityDpi;
		mFontScale = dm.scaledDensity;
	}

	public static int dip2px(float dpValue)
	{
		if (mScale == 0) {
			init();
		}
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
		// density 1.5 gives 15.0 + 0.5 = 15.5, then 15.
		return (int) (dpValue * mScale + 0.5f);
	}

	public static int px2dip(float pxValue)
	{
		if (mScale == 0) {
			init();
		}
		// Reverse of dip2px with the same rounding: 15 px at density 1.5 gives 10.0 + 0.5, then
		// 10.
		return (int) (pxValue / mScale + 0.5f);
	}

	public static int getWidthPx() {
		if (mWidthPixels == 0) {
			init();
		}
		return mWidthPixels;
	}

	public static int getHeightPx() {
		if (mHeightPixels == 0) {
			init();
		}
		return mHeightPixels;
	}

	public static int getDensityDpi() {
		if (mDpi == 0)
			init();
		return mDpi;
	}

	public static int getStatusHeight(Activity activity)
	{
		int statusHeight = 0;
		Rect localRect = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(localRect);
		// The top edge of the visible frame is the height taken up above the window content.
		statusHeight = localRect.top;
		return statusHeight;
	}

	public static int px2sp(float pxValue) {
		if (mFontScale == 0) {
			init();
		}
		return (int) (pxValue / mFontScale + 0.5f);
	}

	public static int sp2px(float spValue) {
		if (mFontScale == 0) {
			init();
		}
		return (int) (spValue * mFontScale + 0.5f);
	}
}
