/*
 * Lazily creates one shared instance that holds a single UserInfoListener; setListener replaces
 * any earlier one, and this class itself never calls onResult.
 */
package com.belroria.rong.engine;

import io.rong.imlib.model.UserInfo;

public class UserInfoEngine {

	private static UserInfoEngine instance;
	private UserInfoListener mListener;

	public void setListener(UserInfoListener listener) {
		this.mListener = listener;
	}

	public static UserInfoEngine getInstance() {
		if (instance == null) {
			instance = new UserInfoEngine();
		}
		return instance;
	}

	private UserInfoEngine() {

	}

	public interface UserInfoListener {
		public void onResult(UserInfo info);
	}
}
