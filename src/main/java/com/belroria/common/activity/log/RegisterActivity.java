/*
 * Drives a phone-number sign-up screen: the user types an 11-digit number, requests a verification
 * code, enters the code and a password twice, and submits. Text watchers set the flags isclse and
 * isbtn, which gate the code button and the submit button. isfasong blocks repeat code requests
 * during a 60-second countdown. Network callbacks and the countdown thread reach the UI through
 * RegisterActivityHandler, whose message codes pick a toast, a button restyle or closing the
 * screen. On successful registration the number is stored in Common.number before the activity
 * finishes.
 */
package com.belroria.common.activity.log;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.system.WeakReferenceHandler;
import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.user.data.UserData;
import com.belroria.net.user.data.UserInfoData;
import com.belroria.utils.Common;
import com.belroria.utils.UserGetCode;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title)
    TextView textViewtitle;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;//title 标题
    @BindView(R.id.register_et_set_id)
    EditText editTextUserphone;//用户名
    @BindView(R.id.register_et_verificationnum)
    EditText editTextverificationnum;//验证码
    @BindView(R.id.register_et_setpassword)
    EditText register_et_setpassword;
    @BindView(R.id.register_et_confirmationpassword)
    EditText register_et_confirmationpassword;//密码
    @BindView(R.id.register_verification_btn)
    Button buttonregister;
    @BindView(R.id.register_btn)
    Button register_btn;
    @BindView(R.id.register_checkbox)
    CheckBox register_checkbox;
    /**
     * Updated only by the checkbox listener attached in onCreate.
     */
    private boolean ischeckd = false;
    /**
     * True only while the phone field holds exactly 11 characters; the code button sends a request
     * only when this is set.
     */
    private boolean isclse=false;
    /**
     * True when a code may be requested; each countdown tick (message 4) clears it and the end of
     * the countdown (message 5) sets it again.
     */
    private boolean isfasong = true;
    /**
     * Set by the confirmation-password watcher when that text is longer than Common.one; the
     * submit button does nothing while it is false.
     */
    private boolean isbtn=false;
    /**
     * Built with the activity itself, so handleMessage receives it as reference when messages
     * arrive from the HTTP callback or the countdown thread.
     */
    private RegisterActivityHandler handler = new RegisterActivityHandler(this);

    /**
     * Turns message codes into UI changes on the activity passed in as reference: 1 and 2 toast
     * send success or failure, 3 saves the typed number to Common.number and closes, 4 shows the
     * seconds left from arg1 on the code button, and 5 restores the button.
     */
    private static class RegisterActivityHandler extends WeakReferenceHandler<RegisterActivity> {

        public RegisterActivityHandler(RegisterActivity reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(Message message, RegisterActivity reference) {
            switch (message.what) {
                case 1:
                    ToastUtil.showStringToast("发送成功");
                    break;
                case 2:
                    ToastUtil.showStringToast("获取失败");
                    break;
                case 3:
                    Common.number = reference.editTextUserphone.getText().toString();
                    reference.finishWithAnimation();
                    break;
                case 4:
                   Drawable drawable = reference.getResources().getDrawable(R.drawable.yanzheng_btn_my_two);
                   reference.buttonregister.setBackground(drawable);
                   reference.buttonregister.setTextColor(0xffffffff);
                   reference.buttonregister.setText("获取验证码("+message.arg1+")");
                    // Clearing this on every tick keeps a second press from starting another
                    // request and countdown while one runs.
                    reference.isfasong = false;
                    break;
                case 5:
                    Drawable drawableone = reference.getResources().getDrawable(R.drawable.yanzheng_btn_my);
                    reference.buttonregister.setBackground(drawableone);
                    reference.buttonregister.setTextColor(0xff888888);
                    reference.buttonregister.setText("获取验证码");
                    reference.isfasong = true;
                    break;
            }
        }
    }
    /**
     * One click handler for the back, get-code and register views, told apart by view id.
     */
    @OnClick({R.id.back_title, R.id.register_verification_btn, R.id.register_btn})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.register_verification_btn://获取验证码
                System.out.println("--->" + editTextUserphone.getText().toString());
                if (isfasong) {
                    // isfasong is checked first, so a press during the countdown only toasts, even
                    // with a valid number. With a valid number the request is sent and the
                    // countdown starts at once, without waiting for the server reply.
                    if (isclse) {
                        getserver(editTextUserphone.getText().toString());
                        setYanzhengma();
                    }else {
                        // Invalid here means the field does not hold exactly 11 characters; both a
                        // dialog and a toast report it.
                        Common.setBindAlertView("号码有误","您输入了无效的手机号码",null,null,new String[]{"确定"},this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                            }
                        });
                        ToastUtil.showStringToast("号码有误");
                    }
                }else {
                    ToastUtil.showStringToast("已发送请稍后");
                }
                break;

            case R.id.register_btn://确定注册
                // sendMessage runs only once the confirmation field has passed the length check
                // held in isbtn.
                if (isbtn) {
                    sendMessage();
                }

                break;
            case R.id.back_title://返回
                finishWithAnimation();
                break;
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // This runs before the change listener is attached, so the initial check does not pass
        // through the listener.
        register_checkbox.setChecked(true);
        register_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    ischeckd=true;
                }else {
                    ischeckd=false;
                }
            }
        });
    }

    @Override
    protected void initHeader() {
        // Shows the back area and a text title in place of the title image.
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("注册");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setWidgetState() {

    }

    /**
     * Two watchers keep isbtn and isclse in step with the confirmation-password and phone fields;
     * the flags are read only on click, so they must be current before any press.
     */
    @Override
    protected void initWidget() {
        //密码监听
        register_et_confirmationpassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the length of the text captured in beforeTextChanged, compared with
                // Common.one.
                if (temp.length()>Common.one){
                    isbtn=true;
                }else {
                    isbtn=false;
                }
            }
        });
        //手机号码监听的
        editTextUserphone.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor position decides which character is trimmed when the number grows too
                // long.
                editStart = editTextUserphone.getSelectionStart();
                editEnd = editTextUserphone.getSelectionEnd();
                // Over 11 characters, the character just before the cursor is removed: typing a
                // 12th digit at the end, with the cursor at 12, deletes the range 11 to 12,
                // leaving 11 digits, which are set back into the field.
                if (temp.length() > 11) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    editTextUserphone.setText(s);
                    editTextUserphone.setSelection(tempSelection);
                }
                // Exactly 11 characters enables the code button through isclse and gives it the
                // highlighted style; fewer than 11 disables it and restores the plain style below.
                if (temp.length()==11){//改变按钮的颜色和背景
                    isclse =true;
                    Drawable drawable = getResources().getDrawable(R.drawable.lon_btn_my);
                    buttonregister.setBackground(drawable);
                    buttonregister.setTextColor(0xffffffff);
                }
                if (11>temp.length()){
                    isclse =false;
                    Drawable drawable = getResources().getDrawable(R.drawable.yanzheng_btn_my);
                    buttonregister.setBackground(drawable);
                    buttonregister.setTextColor(0xff000000);
                }

            }
        });
    }


    /**
     * 发送到服务器
     *
     * @param userphone 手机号码
     */
    private void getserver(final String userphone) {

        // One Message is shared by both callbacks; only one of them sends it for a given request.
        final Message message = new Message();
        UserGetCode userGetCode = new UserGetCode();
        userGetCode.userPhone = userphone;
        userGetCode.type = UserGetCode.typenumeberRegister;

        httpService.getCode(userGetCode, new HttpCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> data) {
                // The what code comes from UserGetCode constants, so which handler case runs
                // depends on those constants matching cases 1 to 5.
                message.what = UserGetCode.typenumeberRegister;
                handler.sendMessage(message);
            }

            @Override
            public void onError(HttpException e) {
                // An existing user is reported only by a dialog, and no message goes to the
                // handler; any other error sends the other UserGetCode constant.
                if (e.getMsg().equals("用户已存在")) {
                     Common.setBindAlertView("用户已存在",null,null,null,new String[]{"确定"},RegisterActivity.this,AlertView.Style.Alert,new OnItemClickListener() {
                         @Override
                         public void onItemClick(Object o, int position) {

                         }
                     });
                } else {
                    message.what = UserGetCode.typenumeberFindPassword;
                    handler.sendMessage(message);
                }
            }
        });


    }


    /**
     * 请求服务器注册
     */
    private  void sendMessage() {
        // Checks run in order: a non-empty code, a non-empty password, then matching password and
        // confirmation. The first failure shows its message and stops, and the request is sent
        // only when all pass.
        if (editTextverificationnum.getText().toString().isEmpty()) {
            Common.setBindAlertView("验证码不正确，请重新输入",null,null,null,new String[]{"确定"},this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                }
            });
            ToastUtil.showStringToast("验证码错误");
        } else {
            if (!register_et_setpassword.getText().toString().isEmpty()) {
                if (register_et_setpassword.getText().toString().equals(register_et_confirmationpassword.getText().toString())) {
                    // Both branches call sedMessageToServer, so the checkbox state does not change
                    // what happens here.
                    if (ischeckd) {
                        sedMessageToServer();
                    }else{
                        sedMessageToServer();
                    }
                } else {
                    ToastUtil.showStringToast("密码不一致");
                }

            } else {
                ToastUtil.showStringToast("密码不能为空");
            }

        }

    }

    /**
     * 请求服务器注册
     */
    private void sedMessageToServer() {

        // The body takes the code, the phone and the first password field; the confirmation field
        // serves only the match check in sendMessage.
        UserInfoData data=new UserInfoData();
        data.code = editTextverificationnum.getText().toString();
        data.mobile = editTextUserphone.getText().toString();
        data.password = register_et_setpassword.getText().toString();

        httpService.userReg(data ,new HttpCallback<HttpResult<UserData>>() {
            @Override
            public void onSuccess(HttpResult<UserData> data) {
                ToastUtil.showStringToast("注册成功");
                // Same effect as handler case 3: the number is kept in Common.number and the
                // screen closes.
                Common.number=editTextUserphone.getText().toString();
                finishWithAnimation();
            }

            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast("注册失败");
            }
        });

    }

    /**
     * 启动验证码倒计时线程
     */
    private void setYanzhengma() {

        // Runs off the UI thread so the one-second sleeps do not block it; every button change
        // goes through the handler.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Sends 60 tick messages with arg1 counting from 60 down to 1, each after a
                // one-second sleep, so the button reads 获取验证码(60) after one second and 获取验证码(1)
                // after sixty. An interrupt is caught and the loop goes on.
                for (int i = 60; i > 0; i--) {
                    try {
                        sleep(1000);
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = i;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                // After the last tick, message 5 resets the button and sets isfasong so a new code
                // can be requested.
                Message message = new Message();
                message.what = 5;
                handler.sendMessage(message);

            }
        };
        thread.start();
    }

}
