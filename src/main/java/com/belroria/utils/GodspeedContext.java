/*
 * Holds a process-wide application Context in a public static field, and the top Activity through
 * a WeakReference so the Activity can still be garbage-collected.
 */
package com.belroria.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

//项目用来存储context

public class GodspeedContext {
	public static Context context;

	/**
	 * Null until setTopAcivity is called, and get() on the reference can also return null once the
	 * Activity has been collected.
	 */
	private static WeakReference<Activity> topAcivity;

	public static WeakReference<Activity> getTopAcivity() {
		return topAcivity;
	}

	public static void setTopAcivity(WeakReference<Activity> topAcivity) {
		GodspeedContext.topAcivity = topAcivity;
	}

}
