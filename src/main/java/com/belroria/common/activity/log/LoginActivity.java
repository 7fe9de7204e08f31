/*
 * Signs a user in with an 11-character phone number and a password. Watchers on the two fields set
 * isclse and isdianji, and the login button calls sedMessageToServer only when both are true. A
 * successful userLogin is followed by getRongyunToken, whose result decides whether the user
 * record is stored and marked as logged in. After that, a Message to LoginActivityHandler opens
 * HomeActivity and finishes this screen. Common.number carries the phone between screens: it is
 * prefilled from the stored login user at startup and reloaded in onRestart after another screen
 * may have changed it.
 */
package com.belroria.common.activity.log;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.string.StringUtils;
import com.lornemex.common.util.system.WeakReferenceHandler;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseExitActivity;
import com.belroria.bmc_patient_android.activity.HomeActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.UserModel;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpRongyunResult;
import com.belroria.net.push.data.JpushData;
import com.belroria.net.user.data.UserData;
import com.belroria.net.user.data.UserLoginData;
import com.belroria.utils.Common;
import com.belroria.utils.LoadingUtil;
import com.belroria.utils.UserGetCode;

public class LoginActivity extends BaseExitActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.login_et_username)
    EditText login_et_username;
    @BindView(R.id.login_et_password)
    EditText login_et_password;
    @BindView(R.id.login_btn)
    Button login_btn;

    /**
     * Receives the message posted after a successful login and performs the navigation to the home
     * screen.
     */
    private LoginActivityHandler handler = new LoginActivityHandler(this);
    /**
     * True only while the username field holds exactly 11 characters.
     */
    private boolean isclse = false;
    /**
     * True only while the password field is longer than Common.one.
     */
    private boolean isdianji = false;

    @OnClick({R.id.back_title, R.id.login_tv_forget, R.id.login_tv_register, R.id.login_btn})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.login_tv_register:
                // When the user comes back from the register or forgot-password screen after this
                // one was stopped, onRestart refreshes the username.
                startActivityWithAnimation(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_tv_forget:
                startActivityWithAnimation(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.login_btn:
                setMessage();
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initHeader() {
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("登录");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidget() {

        login_et_password.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isdianji = false;
                // temp comes from beforeTextChanged, and a length above Common.one enables login.
                if (temp.length() > Common.one) {
                    isdianji = true;
                } else {
                    isdianji = false;
                }
            }
        });

        login_et_username.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the password watcher, this takes temp from the Editable itself, so the
                // checks below measure the text after the change.
                temp = s;
                isclse = false;

                editStart = login_et_username.getSelectionStart();
                editEnd = login_et_username.getSelectionEnd();
                // More than 11 characters removes the character just before the cursor. For
                // example, a 12th digit typed at position 12 is removed by deleting the range 11
                // to 12.
                if (temp.length() > 11) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    login_et_username.setText(s);
                    login_et_username.setSelection(tempSelection);
                }
                // temp is the same Editable that was just shortened, so a truncated entry is
                // measured at its new length. For example, 12 typed characters become 11 and
                // enable login.
                if (temp.length() == 11) {
                    isclse = true;
                }
                if (11 > temp.length()) {
                    isclse = false;
                }
            }
        });

        // The watchers are attached before this prefill, so a stored 11-character number already
        // sets isclse. Without a stored login user, the current Common.number is used unchanged.
        UserModel userModel = UserModel.findByKey(UserModel.loginUser());
        if (userModel != null) {
            Common.number = userModel.mobile;
        }
        login_et_username.setText(Common.number);
    }

    @Override
    protected void setWidgetState() {

    }

    /**
     * Both failures show the same toast, so the user is not told which field failed. The request
     * starts before the HUD is created and shown, and the callbacks reach it later through
     * Common.getHud().
     */
    private void setMessage() {
        //判断账号和密码正确
        if (isclse) {
            if (isdianji) {
                sedMessageToServer();
                Common.setHud(this);
                Common.getHud().show();
            } else {
                ToastUtil.showStringToast("用户名或密码错误");
            }
        } else {
            ToastUtil.showStringToast("用户名或密码错误");
        }
    }

    /**
     * Logs in, then requests a token with the user's id as a string, the mobile and the icon
     * before storing anything. The user counts as logged in locally only after this second call
     * succeeds.
     */
    private void sedMessageToServer() {
        UserLoginData data = new UserLoginData();
        data.userPassword = login_et_password.getText().toString();
        data.userPhone = login_et_username.getText().toString();
        httpService.userLogin(data, new HttpCallback<HttpResult<UserData>>() {
            @Override
            public void onError(HttpException e) {
                // Only codes 1002 and 1004 show the server's message; other errors just close the
                // HUD.
                switch (e.getCode()) {
                    case 1002:
                        ToastUtil.showStringToast(e.getMsg());
                        break;
                    case 1004:
                        ToastUtil.showStringToast(e.getMsg());
                        break;
                }
                Common.getHud().dismiss();
            }

            @Override
            public void onSuccess(HttpResult<UserData> userDataHttpResult) {
                final UserData userData = userDataHttpResult.getData();
                ToastUtil.showStringToast("登录成功!");
                // With null data, only the success toast appears and no token request is made.
                if (userData != null) {
                    final UserModel model = userData.getUser();
                    // The login token is placed on the returned user object so it is stored
                    // together with that record.
                    model.token = userData.getToken();
                    System.out.println("model.id--->"+model.id);
                    System.out.println("model.mobile--->"+model.mobile);
                    System.out.println("model.icon--->"+model.icon);
                    httpService.getRongyunToken("" + model.id, model.mobile, model.icon, new HttpCallback<HttpRongyunResult>() {
                        @Override
                        public void onError(HttpException e) {
                            ToastUtil.showStringToast(e.getMsg());
                            Common.getHud().dismiss();
                        }

                        @Override
                        public void onSuccess(HttpRongyunResult httpRongyunResult) {
                            // A null result is handled as success without a token. The record is
                            // stored and the user logged in just as for code 200, but setRcToken
                            // is not called.
                            if (httpRongyunResult == null) {
                                UserModel userModel = UserModel.findByKey(model.id);
                                if (userModel != null) {
                                    // Copying the stored record's rowid lets update overwrite that
                                    // row instead of adding a second row for the same id.
                                    model.rowid = userModel.rowid;
                                    model.update();
                                } else {
                                    model.save();
                                }
                                UserModel.login(model.id);
                                LoadingUtil.loadingUserInfoInBackground();
                                // The push registration is sent only when an id is available, and
                                // its result is ignored.
                                if (!StringUtils.isEmpty(MyApplication.jpush_id)) {
                                    sedJpushToServer();
                                }
                                Message message = new Message();
                                // Navigation is left to the handler, which acts only when this
                                // value is 1.
                                message.what = UserGetCode.typenumeberRegister;
                                handler.sendMessage(message);
                                Common.getHud().dismiss();
                            } else {
                                // Any code other than 200 leaves the local record and the login
                                // state untouched and reports failure.
                                if (httpRongyunResult.getCode() == 200) {
                                    UserModel userModel = UserModel.findByKey(model.id);
                                    if (userModel != null) {
                                        model.rowid = userModel.rowid;
                                        model.setRcToken(httpRongyunResult.getToken());
                                        model.update();
                                    } else {
                                        model.setRcToken(httpRongyunResult.getToken());
                                        model.save();
                                    }
                                    UserModel.login(model.id);
                                    LoadingUtil.loadingUserInfoInBackground();
                                    if (!StringUtils.isEmpty(MyApplication.jpush_id)) {
                                        sedJpushToServer();
                                    }
                                    Message message = new Message();
                                    message.what = UserGetCode.typenumeberRegister;
                                    handler.sendMessage(message);
                                } else {
                                    ToastUtil.showStringToast("登录失败");
                                }
                                Common.getHud().dismiss();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Both callbacks are empty, so a failed registration has no visible effect and is not retried.
     */
    public void sedJpushToServer() {
        JpushData jpushData = new JpushData();
        jpushData.device = MyApplication.device;
        jpushData.imei = MyApplication.imei;
        jpushData.jpushID = MyApplication.jpush_id;
        httpService.sendJpush(jpushData, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Picks up a number that another screen wrote to Common.number, such as
        // ForgetPasswordActivity after a reset. setText also runs the username watcher, which
        // recomputes isclse.
        login_et_username.setText(Common.number);
    }

    /**
     * Case 1 runs the background user-info load again, opens HomeActivity and closes this screen.
     * Other codes are ignored.
     */
    private class LoginActivityHandler extends WeakReferenceHandler<LoginActivity> {

        public LoginActivityHandler(LoginActivity loginActivity) {
            super(loginActivity);
        }

        @Override
        protected void handleMessage(Message msg, LoginActivity loginActivity) {
            switch (msg.what) {
                case 1:
                    //登录成功后进入首页
                    LoadingUtil.loadingUserInfoInBackground();
                    // The Intent's context and finishWithAnimation come from the enclosing
                    // activity, while startActivityWithAnimation is called on the loginActivity
                    // argument.
                    loginActivity.startActivityWithAnimation(new Intent(LoginActivity.this, HomeActivity.class));
                    finishWithAnimation();
                    break;
            }
        }
    }
}
