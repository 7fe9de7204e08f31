/*
 * Shows and edits the logged-in user's profile: nickname, mobile number and avatar. setWidgetState
 * loads the local UserModel and shows its mobile number, then fetches the server profile; the
 * success callback fills the nickname, picks the add or alter button, starts watching edits and
 * loads the avatar. Editing the nickname sets isclse, and while it is true the alter button sends
 * the new nickname to the server. For the avatar, a dialog leads to a permission request and then
 * to ImagePickActivity; the result is posted on EventBus, and the subscriber uploads the image
 * bytes, reloads the avatar and refreshes the locally stored icon.
 */
package com.belroria.common.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.io.FileUtils;
import com.torvalio.util.IOUtils;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.PermissionCallback;
import com.belroria.common.activity.log.ForgetPasswordActivity;
import com.belroria.entity.UserModel;
import com.belroria.event.PickerImageEvent;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.user.data.UserData;
import com.belroria.net.user.data.UserInfo;
import com.belroria.utils.Common;
import com.belroria.widget.DialogUtil;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */

public class MineEditorActivity extends BaseActivity{
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.infment_nicheng_ev)
    EditText infment_nicheng_ev;
    @BindView(R.id.infment_phongenumber_ev)
    TextView infment_phongenumber_ev;
    @BindView(R.id.Editor_btn_nickname_alter)
    Button Editor_btn_nickname_alter;
    @BindView(R.id.Editor_btn_nickname_add)
    Button Editor_btn_nickname_add;
    @BindView(R.id.Editor_btn_phonenumber_alter)
    Button Editor_btn_phonenumber_alter;
    @BindView(R.id.Editor_btn_phonenumber_add)
    Button Editor_btn_phonenumber_add;




    /**
     * Local record of the logged-in user, loaded in setWidgetState; its id keys both the profile
     * fetch and the nickname update.
     */
    private UserModel userModel;
    /**
     * Set by the nickname watcher on any edit and cleared after a successful update; the alter
     * button sends only while this is true, whereas the add button always sends.
     */
    private boolean isclse=false;
    @OnClick({R.id.back_title,R.id.Editor_btn_nickname_alter,R.id.Editor_btn_nickname_add,R.id.Editor_imageview,
    R.id.Editor_btn_phonenumber_alter,R.id.Editor_btn_phonenumber_add})
    public void onclck(View view) {
        // Dispatches on the view id; the phone alter and add ids are wired by @OnClick but have no
        // case, so they reach default.
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();

                break;
            case R.id.Editor_btn_nickname_alter:
                if (isclse==true){
                    userUpdateForServer();
                }

                break;
            case R.id.Editor_btn_nickname_add:
                // Add is visible only when the fetched nickname was empty, and it sends whatever
                // has been typed without checking isclse.
                userUpdateForServer();


                break;
            case R.id.Editor_imageview:
                startActivityWithAnimation(new Intent(this, ForgetPasswordActivity.class));

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bianjigerenxinxi_fragment);
        // Registration lasts from onCreate to onDestroy, so the PickerImageEvent subscriber
        // receives events only while this activity exists.
        EventBus.getDefault().register(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText("个人信息");
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void setWidgetState() {
        // The mobile number comes straight from local data, while the nickname and avatar wait for
        // the server response.
        userModel = UserModel.findByKey(UserModel.loginUser());
        infment_phongenumber_ev.setText(userModel.mobile);
        getServer(userModel.id);

    }

    private void getServer(long id) {
        // Failures are ignored: the nickname field stays as it was and the buttons keep their
        // layout visibility.
        httpService.getUserInfo(id, new HttpCallback<HttpResult<UserModel>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<UserModel> userModelHttpResult) {
                // The nickname is set before setMineInformention, which reads this text to choose
                // between add and alter and only then attaches the watcher, so filling the field
                // does not count as an edit.
                infment_nicheng_ev.setText(userModelHttpResult.getData().nick);

                setMineInformention();



                ImageView imageView = (ImageView) findViewById(R.id.mine_editor_imageview);
                //Picasso 捕捉 URL，异步下载图片，并将图片添加到 ImageView
                Picasso.with(MineEditorActivity.this).load(Common.BaseimageUrl+userModelHttpResult.getData().icon).placeholder(R.drawable.report_user_imges_xhdpi).error(R.drawable.report_user_imges_xhdpi).into(imageView);

            }
        });
    }
    private void setMineInformention() {
        // Example: an empty nickname hides alter and shows add, while a nickname such as abc shows
        // alter and hides add.
        if (infment_nicheng_ev.getText().toString().isEmpty()){
            Editor_btn_nickname_alter.setVisibility(View.GONE);
            Editor_btn_nickname_add.setVisibility(View.VISIBLE);
        }else {
            Editor_btn_nickname_alter.setVisibility(View.VISIBLE);
            Editor_btn_nickname_add.setVisibility(View.GONE);
        }


        infment_nicheng_ev.addTextChangedListener(new TextWatcher() {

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
                editStart = infment_nicheng_ev.getSelectionStart();
                editEnd = infment_nicheng_ev.getSelectionEnd();
                // Every change, including clearing the field, restyles alter as active and sets
                // isclse; only a successful update turns the style back.
                Drawable drawable = getResources().getDrawable(R.drawable.lon_btn_my);
                Editor_btn_nickname_alter.setBackground(drawable);
                Editor_btn_nickname_alter.setTextColor(Color.WHITE);
                isclse=true;

            }
        });
    }

    //请求服务器昵称
    private void userUpdateForServer() {
        System.out.println("---->userUpdateForServer" + infment_nicheng_ev.getText().toString());
        // Only the nickname is set on the UserInfo sent for userModel.id.
        UserInfo userInfo = new UserInfo();
        userInfo.setNick(infment_nicheng_ev.getText().toString());
        httpService.updateUserInfo(userModel.id, userInfo, new HttpCallback<HttpResult<UserData>>() {
            // On error isclse stays true and the button keeps its active style, so tapping alter
            // again retries the update.
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<UserData> userDataHttpResult) {
                ToastUtil.showStringToast(userDataHttpResult.getMsg());
                System.out.println("updateUserInfo--->" + userDataHttpResult.getData().getUser().nick);
                // Resets the flag so that later alter taps do nothing until the next edit, and
                // restores the idle button style.
                isclse=false;
                Drawable drawable = getResources().getDrawable(R.drawable.login_btn_my_two);
                Editor_btn_nickname_alter.setBackground(drawable);
                Editor_btn_nickname_alter.setTextColor(Color.BLACK);
            }
        });


    }
    //修改头像
    @OnClick(R.id.mine_editor_imageview)
    void goUploadImage() {
        DialogUtil.getInstance().uploadImageDialog(this, new DialogUtil.ChooseListener() {
            @Override
            public void onChoose(int position) {
                // Built before the permission request and captured by both callbacks; every picked
                // image is cropped square to 300 by 300 pixels.
                final ImagePickActivity.IntentBuilder builder = new ImagePickActivity.IntentBuilder(MineEditorActivity.this.getApplicationContext())
                        .aspectRatio(1, 1) // set crop ratio
                        .outputSize(300, 300); // set output image size in pixels


                // Choice 1 takes a photo with the camera and any other choice picks from storage;
                // each asks for its own permission first.
                if (position == 1) {
                    requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                        @Override
                        public void requestP(boolean own) {
                            if (own) {
                                builder.takePhoto();
                                // Both branches use the same PICK_IMAGE request code, so camera
                                // and gallery results arrive through the same path.
                                startActivityForResult(builder.build(), PICK_IMAGE);
                            } else {
                                ToastUtil.showStringToast("没有照相机权限，请更改手机权限设置");
                            }

                        }
                    });
                } else {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                                @Override
                                public void requestP(boolean own) {
                                    if (own) {
                                        builder.pickImage();
                                        startActivityForResult(builder.build(), PICK_IMAGE);
                                    } else {
                                        ToastUtil.showStringToast("没有存储权限，请更改手机权限设置");
                                    }

                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Request code passed to startActivityForResult by both picker branches.
     */
    public static final int PICK_IMAGE = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The returned Uri is posted as a PickerImageEvent only when resultCode equals PICK_IMAGE,
        // and this activity's subscriber is the one that receives it.
        if (resultCode == PICK_IMAGE)
            EventBus.getDefault().post(new PickerImageEvent(data.getData()));
    }


    /**
     * BACKGROUND mode delivers events posted from the main thread on an EventBus background
     * thread, so the stream read in uploadImage does not run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(PickerImageEvent event) {
        uploadImage(event.getResult());
    }


    private void uploadImage(Uri path) {
        System.out.println("--->Uri" + path);
        InputStream inputStream = null;
        try {
            // The whole picked image is read into memory before the upload starts, with
            // UserModel.loginUser() passed as the user argument.
            inputStream = getContentResolver().openInputStream(path);
            byte[] content = FileUtils.toByteArray(inputStream);
            httpService.uploadIcon(UserModel.loginUser(), content, new HttpCallback<HttpResult<String>>() {
                @Override
                public void onError(HttpException e) {
                    Log.d("", "" + e);
                }

                @Override
                public void onSuccess(HttpResult<String> stringHttpResult) {
                    Log.d("", "" + stringHttpResult);
                    System.out.println("stringHttpResult--->" + stringHttpResult.getData());
                    ImageView imageView = (ImageView) findViewById(R.id.mine_editor_imageview);
                    //Picasso 捕捉 URL，异步下载图片，并将图片添加到 ImageView
                    Picasso.with(MineEditorActivity.this).load(stringHttpResult.getData()).placeholder(R.drawable.report_user_imges_xhdpi).error(R.drawable.report_user_imges_xhdpi).into(imageView);
                    // Fetches the profile again so the locally stored icon matches the server;
                    // nothing is fetched if there is no local user.
                    UserModel userModel = UserModel.findByKey(UserModel.loginUser());
                    if (userModel != null)
                        getServerOne(userModel.id);

                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path; the upload may still be pending, but its bytes
            // were read into the array beforehand.
            IOUtils.closeQuietly(inputStream);
        }
    }

    private void getServerOne(long id) {
        httpService.getUserInfo(id, new HttpCallback<HttpResult<UserModel>>() {
            @Override
            public void onError(HttpException e) {

            }
            @Override
            public void onSuccess(HttpResult<UserModel> userModelHttpResult) {
                // Copies only the icon into the local record and saves it with update(), so the
                // other stored fields stay as they were.
                UserModel user = UserModel.findByKey(UserModel.loginUser());
                if (user != null) {
                    user.icon=userModelHttpResult.getData().icon;
                    user.update();
                }
            }
        });
    }
}
