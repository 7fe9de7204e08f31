/*
 * Drives a password reset by phone. The user enters an 11-digit number, requests an SMS code, then
 * types the code and a new password twice before submitting. Text watchers on the number and
 * confirmation fields set the isclse and isbtn flags that gate the two buttons, and isfasong
 * blocks a second request while a 60-second countdown runs. Network callbacks and the countdown
 * thread never touch views directly: they post Messages with a what code to the handler, which
 * updates the button, shows toasts, or stores the number and closes the screen.
 */
package com.belroria.common.activity.log;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.lornemex.common.util.system.WeakReferenceHandler;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.user.data.UserInfoData;
import com.belroria.utils.Common;
import com.belroria.utils.UserGetCode;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.forget_password_et_set_id)
    EditText forget_password_et_set_id;
    @BindView(R.id.forget_password_et_verificationnum)
    EditText forget_password_et_verificationnum;
    @BindView(R.id.forget_password_et_setpassword)
    EditText forget_password_et_setpassword;
    @BindView(R.id.forget_password_et_confirmationpassword)
    EditText forget_password_et_confirmationpassword;
    @BindView(R.id.forget_password_btn_verification)
    Button buttonforget;
    @BindView(R.id.forget_password_btn)
    Button forget_password_btn;

    /**
     * True while the number field holds exactly 11 characters. It starts true, so a number
     * prefilled in initWidget can be used without editing.
     */
    private boolean isclse = true;
    /**
     * False while the countdown runs; handler codes 4 and 5 switch it off and back on.
     */
    private boolean isfasong = true;
    /**
     * The submit button does nothing unless the confirmation watcher has set this.
     */
    private boolean isbtn = false;

    /**
     * Background callbacks and the countdown thread post here, so all view changes run in the
     * handler's handleMessage rather than on the posting thread.
     */
    private ForgetPasswordActivityHandler handler = new ForgetPasswordActivityHandler(this);

    @OnClick({R.id.back_title, R.id.forget_password_btn_verification, R.id.forget_password_btn})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.forget_password_btn_verification:
                System.out.println("--->" + forget_password_et_set_id.getText().toString());
                // A request needs both an idle countdown and a valid number. The countdown starts
                // as soon as the request is issued, without waiting for the server's reply.
                if (isfasong) {
                    if (isclse) {
                        getserver(forget_password_et_set_id.getText().toString());
                        setYanzhengma();
                    } else {
                        ToastUtil.showStringToast("号码有误");
                    }
                } else {
                    ToastUtil.showStringToast("已发送请注意短信");
                }
                break;
            case R.id.forget_password_btn:
                // A click while the confirmation field is too short is ignored with no toast.
                if (isbtn) {
                    sendMessage();
                }
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("忘记密码");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidget() {
        // The saved number is set before the watcher below is attached, so this setText does not
        // run the length check and isclse keeps its initial true.
        forget_password_et_set_id.setText(Common.number);
        forget_password_et_confirmationpassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirmation length is compared with Common.one on each edit. Going over it
                // enables submit, and deleting back down disables it again.
                if (temp.length() > Common.one) {
                    isbtn = true;
                } else {
                    isbtn = false;
                }
            }
        });

        forget_password_et_set_id.addTextChangedListener(new TextWatcher() {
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
                // The cursor positions are read so that an over-long entry is trimmed where the
                // character was typed.
                editStart = forget_password_et_set_id.getSelectionStart();
                editEnd = forget_password_et_set_id.getSelectionEnd();
                if (temp.length() > 11) {
                    // Removes the one character just before the cursor. For example, typing a 12th
                    // digit at the end gives editStart = editEnd = 12, and delete(11, 12) leaves
                    // 11 digits.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    forget_password_et_set_id.setText(s);
                    forget_password_et_set_id.setSelection(tempSelection);
                }
                // Exactly 11 characters marks the number valid and shows the active button style.
                // Fewer marks it invalid with the inactive style.
                if (temp.length() == 11) {
                    isclse = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.lon_btn_my);
                    buttonforget.setBackground(drawable);
                    buttonforget.setTextColor(Color.WHITE);
                }
                if (11 > temp.length()) {
                    isclse = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.yanzheng_btn_my);
                    buttonforget.setBackground(drawable);
                    buttonforget.setTextColor(Color.BLACK);
                }
            }
        });
    }

    @Override
    protected void setWidgetState() {

    }

    //检查验证码已填、两次输入的密码一致后发送重置请求，验证码由服务器校验
    private void sendMessage() {

        if (!forget_password_et_verificationnum.getText().toString().isEmpty()) {
            if (!forget_password_et_setpassword.getText().toString().isEmpty()) {
                if (forget_password_et_setpassword.getText().toString().equals(forget_password_et_confirmationpassword.getText().toString())) {
                    sedMessageToServer();
                } else {
                    ToastUtil.showStringToast("密码不一致");
                }
            } else {
                ToastUtil.showStringToast("密码不能为空");
            }
        } else {
            ToastUtil.showStringToast("验证码错误");
        }
    }

    /**
     * Packs the code, new password and mobile into UserInfoData for resetPwd. On success, code 3
     * makes the handler save the number and close the screen; on error the server's message is
     * toasted.
     */
    private void sedMessageToServer() {
        UserInfoData data = new UserInfoData();
        data.code = forget_password_et_verificationnum.getText().toString();
        data.password = forget_password_et_setpassword.getText().toString();
        data.mobile = forget_password_et_set_id.getText().toString();
        httpService.resetPwd(data, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast(e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                ToastUtil.showStringToast("修改成功");
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        });
    }

    private void getserver(String userphone) {
        // Both callbacks share one Message. The what value picked from UserGetCode's constants is
        // what tells the handler which outcome occurred.
        final Message message = new Message();
        final UserGetCode userGetCode = new UserGetCode();
        userGetCode.userPhone = userphone;
        userGetCode.type = UserGetCode.typenumeberFindPassword;
        httpService.getCode(userGetCode, new HttpCallback<HttpResult<String>>() {
            @Override
            public void onError(HttpException e) {
                message.what = UserGetCode.typenumeberFindPassword;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(HttpResult<String> stringHttpResult) {
                message.what = UserGetCode.typenumeberRegister;
                handler.sendMessage(message);
            }
        });
    }

    private class ForgetPasswordActivityHandler extends WeakReferenceHandler<ForgetPasswordActivity> {

        public ForgetPasswordActivityHandler(ForgetPasswordActivity forgetPasswordActivity) {
            super(forgetPasswordActivity);
        }

        @Override
        protected void handleMessage(Message msg, ForgetPasswordActivity forgetPasswordActivity) {
            // Codes 4 and 5 come from the countdown thread, and code 3 from a successful reset.
            switch (msg.what) {
                case 1:
                    ToastUtil.showStringToast("发送成功");
                    break;
                case 2:
                    ToastUtil.showStringToast("发送失败");
                    break;
                case 3:
                    // Storing the mobile in Common.number lets initWidget prefill it the next time
                    // this screen opens.
                    Common.number = forget_password_et_set_id.getText().toString();
                    System.out.println("---->" + Common.number);
                    forgetPasswordActivity.finishWithAnimation();
                    break;
                case 4:
                    Drawable drawable = forgetPasswordActivity.getResources().getDrawable(R.drawable.yanzheng_btn_my_two);
                    forgetPasswordActivity.buttonforget.setBackground(drawable);
                    forgetPasswordActivity.buttonforget.setTextColor(Color.WHITE);
                    // arg1 carries the seconds left, so the label shows the remaining count in
                    // parentheses, from 60 down to 1.
                    forgetPasswordActivity.buttonforget.setText("获取验证码(" + msg.arg1 + ")");
                    isfasong = false;
                    break;
                case 5:
                    Drawable drawableone = forgetPasswordActivity.getResources().getDrawable(R.drawable.yanzheng_btn_my);
                    forgetPasswordActivity.buttonforget.setBackground(drawableone);
                    forgetPasswordActivity.buttonforget.setTextColor(Color.GRAY);
                    forgetPasswordActivity.buttonforget.setText("获取验证码");
                    isfasong = true;
                    break;
            }
        }
    }

    private void setYanzhengma() {

        // The thread sleeps one second before each step, with i running from 60 to 1. The first
        // tick, after 1 s, shows 60, and the final message comes after about 60 s. If a sleep is
        // interrupted, that step's message is skipped and the loop goes on.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = i;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Message message = new Message();
                // Code 5 restores the plain label and the inactive style, and sets isfasong back
                // to true so another code may be requested.
                message.what = 5;
                handler.sendMessage(message);
            }
        }.start();
    }

}
