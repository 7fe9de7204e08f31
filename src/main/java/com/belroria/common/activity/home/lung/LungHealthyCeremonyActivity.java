/*
 * Shows the lung-function screen: a needle gauge and three coloured progress bars for PEF, FEV1
 * and FVC, filled from a record fetched for a device whose type is 3. setWidgetState calls
 * getFromServer, which fetches the device list and calls getServerHuXiJia for each type 3 device.
 * That callback fills the text fields, calls initprogress for the bars and calls setAnimation for
 * the needle. onActivityResult either copies values returned by the records screen, binds a
 * scanned serial, or fetches from the server again. deviceListjuli keeps the last fetched device
 * list for setExplainBind.
 */
package com.belroria.common.activity.home.lung;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.common.activity.mine.MineRecordActivity;
import com.belroria.common.activity.record.ParticularsRecordActivity;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.DeviceData;
import com.belroria.net.bmc.data.HuXiJiaRecordList;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.widget.custom.CustomPwLung;

import java.text.DecimalFormat;
import java.util.List;

public class LungHealthyCeremonyActivity extends BaseActivity {
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.binding_rltivelayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.healthy_icon)
    ImageView healthy_icon;
    @BindView(R.id.healthy_pef_num_tv)
    TextView healthy_pef_num_tv;
    @BindView(R.id.healthy_fev1_num_tv)
    TextView healthy_fev1_num_tv;
    @BindView(R.id.heathy_fvc_num_tv)
    TextView heathy_fvc_num_tv;
    @BindView(R.id.healty_date_tv)
    TextView healty_date_tv;
    @BindView(R.id.healty_time_tv)
    TextView healty_time_tv;
    @BindView(R.id.healty_Percentage)
    TextView healty_Percentage;
    @BindView(R.id.lung_popup_place)
    RelativeLayout lung_popup_place;
    @BindView(R.id.prompt_tv)
    TextView prompt_tv;
    @BindView(R.id.healthy_leativity_record)
    LinearLayout linearLayout;
    @BindView(R.id.healthy_pef_yuji)
    TextView healthy_pef_yuji;
    @BindView(R.id.healthy_fev1_yuji)
    TextView healthy_fev1_yuji;
    @BindView(R.id.healthy_fvc_yuji)
    TextView healthy_fvc_yuji;
    @BindView(R.id.pef_pb)
    ProgressBar pef_pb;
    @BindView(R.id.fev1_pb)
    ProgressBar fev1_pb;
    @BindView(R.id.fvc_pb)
    ProgressBar fvc_pb;

    @BindView(R.id.ren_setings)
    ImageView imageView;
    @BindView(R.id.healthy_image_pointer)
    ImageView imageViewPointer;
    @BindView(R.id.healthy_username_tv)
    TextView healthy_username_tv;
    @BindView(R.id.healthy_rb_look)
    Button radioButtonlook;
    @BindView(R.id.healthy_rb_bing)
    Button radioButtonbing;
    private UserModel userModel;
    /**
     * Created in initHeader; clicks on ren_setings hand lung_popup_place to it.
     */
    private CustomPwLung customPwLung;
    /**
     * height and weight hold the pointer's height and width, read in setAnimation to place the
     * rotation pivot.
     */
    private int height;
    private int weight;
    private Animation animation;
    private AlertView bindAlertView;
    /**
     * Full device list from the last getFromServer response that contained a type 3 device;
     * setExplainBind reads from it.
     */
    private List<Device> deviceListjuli;
    /**
     * Request code used to start the records screen; onActivityResult also compares resultCode
     * against it, and a match copies the returned record values.
     */
    private static final int strip = 6446;
    /**
     * A resultCode equal to this makes onActivityResult fetch from the server again.
     */
    private static final int stripone = 6636;

    /**
     * The pie graph and the image both open TrendPictureActivity. The records button is started
     * for a result so that onActivityResult can take the record the user chose.
     */
    @OnClick({R.id.healthy_image, R.id.ren_setings, R.id.healthy_rb_look, R.id.healthy_icon, R.id.healthy_pie_graph, R.id.healthy_rb_bing, R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.healthy_pie_graph:
            case R.id.healthy_image:
                Intent intent2 = new Intent(LungHealthyCeremonyActivity.this, TrendPictureActivity.class);
                startActivityWithAnimation(intent2);
                break;
            case R.id.healthy_icon: {
                Intent intent = new Intent(LungHealthyCeremonyActivity.this, MineRecordActivity.class);
                startActivityWithAnimation(intent);
                break;
            }
            case R.id.ren_setings: {
                customPwLung.setImageShow(lung_popup_place);
                break;
            }
            case R.id.healthy_rb_look: {
                Intent intent = new Intent(LungHealthyCeremonyActivity.this, ParticularsRecordActivity.class);
                startActivityForResultWithAnimation(intent, strip);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lung_healthy_ceremony);
        imageViewPointer.getViewTreeObserver();
    }

    @Override
    protected void initHeader() {
        // The header shows the settings icon with the menu_lung bitmap in place of the title
        // image, plus the fixed title text.
        imageViewtitle.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        lung_popup_place.setVisibility(View.VISIBLE);
        Bitmap bitmapone = BitmapFactory.decodeResource(getResources(), R.drawable.menu_lung);
        imageView.setImageBitmap(bitmapone);
        textView.setText("肺健康仪");
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        // Looks up the stored model under the logged-in user key; the name is shown only when a
        // model is found.
        userModel = UserModel.findByKey(UserModel.loginUser());
        if (userModel != null) {
            healthy_username_tv.setText(userModel.name);
        }
        // Must exist before any click on ren_setings, which calls setImageShow on it.
        customPwLung = new CustomPwLung(this);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void setWidgetState() {

        // Data is requested each time setWidgetState runs; the fields keep their layout values
        // until a callback arrives.
        getFromServer();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Turns the needle from 70 degrees to 70 minus jiaodu, pivoting at 56% of its width and 88% of
     * its height. Callers pass 1.45 times the PEF percentage, capped at 100. So 75% gives 108.75
     * and ends near -38.75 degrees, 100% or more gives 145 and ends at -75, and 0 leaves the
     * needle at 70.
     */
    private void setAnimation(float jiaodu) {
        // Sizes are read at call time. Before layout both are 0, and the pivot then falls at the
        // top-left corner.
        weight = imageViewPointer.getWidth();
        height = imageViewPointer.getHeight();
        RotateAnimation rotateAnimation = new RotateAnimation(70, 70 - jiaodu, weight * (0.56f), height * (0.88f));
        rotateAnimation.setDuration(2000);
        // Keeps the final angle after the two-second turn instead of snapping back to the start.
        rotateAnimation.setFillAfter(true);
        imageViewPointer.startAnimation(rotateAnimation);
    }


    /**
     * Requests scan logs for the device at index i, using its sn and checkUserId, and fills the
     * gauge, labels and bars from the response in the callback.
     */
    private void getServerHuXiJia(List<Device> deviceList, int i) {
        httpService.getScanLogsList(
                deviceList.get(i).sn,
                deviceList.get(i).checkUserId,
                1,
                1,
                new HttpCallback<HttpResult<HuXiJiaRecordList>>() {
                    @Override
                    public void onSuccess(HttpResult<HuXiJiaRecordList> huXiJiaRecordListHttpResult) {
                        // A null result leaves the screen unchanged.
                        if (huXiJiaRecordListHttpResult == null) {
                            return;
                        } else if (huXiJiaRecordListHttpResult.getData().list.size() == (Common.one)
                                ) {
                            // When the list size equals Common.one, every field shows "--" and the
                            // needle stays at 70 degrees. All three bars are set to 83, which
                            // initprogress draws blue.
                            setAnimation(0);
                            healty_Percentage.setText("--");
                            healty_date_tv.setText("--");
                            healty_time_tv.setText("--");
                            healthy_pef_num_tv.setText("--");
                            healthy_fev1_num_tv.setText("--");
                            heathy_fvc_num_tv.setText("--");
                            healthy_pef_yuji.setText("--");
                            healthy_fev1_yuji.setText("--");
                            healthy_fvc_yuji.setText("--");
                            initprogress(pef_pb, 83);
                            initprogress(fev1_pb, 83);
                            initprogress(fvc_pb, 83);
                            prompt_tv.setText("无检测值");
                        } else {
                            // Otherwise the record at index Common.one supplies the date, time and
                            // tips. checkTime passes through getTimeShijianchuo before being
                            // formatted as date and as time.
                            healty_date_tv.setText(Common.getTimeDate(Common.getTimeShijianchuo(huXiJiaRecordListHttpResult.getData().list.get(Common.one).checkTime)));
                            healty_time_tv.setText(Common.getTimeMS(Common.getTimeShijianchuo(huXiJiaRecordListHttpResult.getData().list.get(Common.one).checkTime)));
                            System.out.println("huXiJiaRecordListHttpResult--->" + huXiJiaRecordListHttpResult.getData().list.get(Common.one).tips);

                            prompt_tv.setText(huXiJiaRecordListHttpResult.getData().list.get(Common.one).tips);
                            //实测值
                            double pef = huXiJiaRecordListHttpResult.getData().list.get(Common.one).pEF;
                            double fev1 = huXiJiaRecordListHttpResult.getData().list.get(Common.one).fEV1;
                            double fvc = huXiJiaRecordListHttpResult.getData().list.get(Common.one).fVC;
                            Double pEF = new Double(pef);
                            Double fEV1 = new Double(fev1);
                            Double fVC = new Double(fvc);
                            // These predicted values are used when the record has no param1. When
                            // param1 is set, all three are taken from the record together.
                            String param1 = "665";
                            String param2 = "5.2";
                            String param3 = "6.27";

                            if (huXiJiaRecordListHttpResult.getData().list.get(Common.one).param1 != null) {
                                param1 = huXiJiaRecordListHttpResult.getData().list.get(Common.one).param1;
                                param2 = huXiJiaRecordListHttpResult.getData().list.get(Common.one).param2;
                                param3 = huXiJiaRecordListHttpResult.getData().list.get(Common.one).param3;
                            }
                            //预计值
                            Double parampef = Double.parseDouble(param1);
                            Double paramfev1 = Double.parseDouble(param2);
                            Double paramfvc = Double.parseDouble(param3);

                            // Prints at least one integer digit and exactly one decimal, so 75
                            // prints as 75.0 and 0.456 as 0.5.
                            DecimalFormat df = new DecimalFormat("######0.0");

                            if (pEF == null) {
                                healthy_pef_num_tv.setText(param1);
                                healty_Percentage.setText("--");
                            } else {
                                healthy_pef_num_tv.setText(pEF.toString());

                                //小于等于60是红色，小于等于80是黄色，大于80是蓝色
                                int pef_pbnumber = (int) ((pef / parampef) * 100);

                                // The percentage of predicted is truncated to an int for the bar.
                                // For example, 450 against 600 gives 75, a yellow bar, while 449
                                // against 600 gives 74.
                                initprogress(pef_pb, pef_pbnumber);

                                // The same ratio, rounded to one decimal, fills both the
                                // percentage label and the PEF predicted label, e.g. 74.8% for 449
                                // against 600.
                                healty_Percentage.setText(df.format((pef / parampef.doubleValue()) * 100) + "%");

                                healthy_pef_yuji.setText(df.format((pef / parampef.doubleValue()) * 100) + "%");
                                // Caps the needle angle at 145 degrees, so any result above 100%
                                // points the same way as 100%.
                                if (pef_pbnumber > 100) {
                                    setAnimation(1.45f * 100);
                                } else {
                                    setAnimation(1.45f * (pef_pbnumber));
                                }

                            }
                            if (fEV1 == null) {
                                healthy_fev1_num_tv.setText(param2);
                            } else {
                                healthy_fev1_num_tv.setText(fEV1.toString());
                                //小于等于60是红色，小于等于80是黄色，大于80是蓝色

                                int fev1_pbnumber = (int) ((fEV1 / paramfev1) * 100);
                                // The FEV1 bar is the measured value over the predicted param2,
                                // truncated to an int; 2.6 against the default 5.2 gives 50, a red
                                // bar.
                                initprogress(fev1_pb, fev1_pbnumber);

                                healthy_fev1_yuji.setText(df.format((fEV1.doubleValue() / paramfev1.doubleValue()) * 100) + "%");

                                System.out.println("----->" + fev1_pbnumber);

                            }


                            if (fVC == null) {
                                heathy_fvc_num_tv.setText(param3);
                            } else {
                                heathy_fvc_num_tv.setText(fVC.toString());

                                //小于等于60是红色，小于等于80是黄色，大于80是蓝色
                                int fvcnumber = (int) ((fev1 / fvc) * 100);
                                // The FVC bar and label show fev1 divided by the measured fvc.
                                // With fev1 3 and fvc 4 the bar is 75, yellow, and the label reads
                                // 75.0%.
                                initprogress(fvc_pb, fvcnumber);
                                healthy_fvc_yuji.setText(df.format((fev1 / fvc) * 100) + "%");

                            }
                        }
                    }

                    @Override
                    public void onError(HttpException e) {
                    }
                });


    }

    /**
     * Fetches the device list and calls getServerHuXiJia for every device of type 3, storing the
     * list in deviceListjuli. With several type 3 devices, each one issues its own request, and
     * whichever response is handled last decides what the screen shows. An empty list, or one with
     * no type 3 device, leaves the screen as it is.
     */
    private void getFromServer() {
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                List<Device> deviceList = listHttpResult.getData();
                if (deviceList.size() == 0) {


                } else {
                    for (int i = 0; i < deviceList.size(); i++) {
                        switch (deviceList.get(i).type) {
                            case 3:
                                getServerHuXiJia(deviceList, i);
                                deviceListjuli = deviceList;

                                break;
                        }

                    }
                }
            }

            @Override
            public void onError(HttpException e) {
            }
        });


    }

    private void setBindAlertView() {
        // The dialog is built on the first call and reused on later ones.
        if (bindAlertView == null) {
            bindAlertView = new AlertView("绑定其他设备", "先解绑是否确认解绑", "取消", null, new String[]{"确定"}, LungHealthyCeremonyActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                }
            });
        }
        bindAlertView.show();
    }

    /**
     * Deletes the device at index Common.one of deviceListjuli, so a getFromServer response with a
     * type 3 device must have arrived first. On success or error alike, it opens BindActivity and
     * finishes this screen.
     */
    private void setExplainBind() {
        httpService.deleteDevice(deviceListjuli.get(Common.one).id, new HttpCallback<HttpResult>() {


            @Override
            public void onSuccess(HttpResult result) {
                startActivityWithAnimation(new Intent(LungHealthyCeremonyActivity.this, BindActivity.class));
                finishWithAnimation();
                if (result == null) {
                    return;

                } else if (result.getMsg().equals("Deal with success")) {
                }


            }


            @Override
            public void onError(HttpException e) {

                startActivityWithAnimation(new Intent(LungHealthyCeremonyActivity.this, BindActivity.class));
                finishWithAnimation();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code equal to Common.one carries a scanned serial in the "hao" extra, which is
        // bound as device type "3"; a null intent skips this.
        if (requestCode == Common.one) {
            if (data != null) {
                String result = data.getStringExtra("hao");
                //收到扫描结果的处理代码。
                sendBindNumberForServer(result, "3");
            }

        }
        if (resultCode == stripone) {
            getFromServer();


        }

        // A strip result carries the values of a record chosen on the records screen. A missing
        // double extra falls back to 83.3, and a missing int falls back to 83, which draws a blue
        // bar.
        if (resultCode == strip) {
            healty_date_tv.setText(data.getStringExtra("detectionrecord_date_tv"));
            healty_time_tv.setText(data.getStringExtra("detectionrecord_time_tv"));
            DecimalFormat df = new DecimalFormat("######0.0");
            healthy_pef_num_tv.setText(data.getStringExtra("detectionrecord_tv_num_pef"));
            healthy_fev1_num_tv.setText(data.getStringExtra("detectionrecord_tv_num_fev1"));
            heathy_fvc_num_tv.setText(data.getStringExtra("detectionrecord_tv_num_fvc"));

            healthy_pef_yuji.setText(df.format(data.getDoubleExtra("tv_pef_yuji", 83.3)) + "%");
            healthy_fev1_yuji.setText(df.format(data.getDoubleExtra("tv_fev1_yuji", 83.3)) + "%");
            healthy_fvc_yuji.setText(df.format(data.getDoubleExtra("tv_fvc_yuji", 83.3)) + "%");

            initprogress(pef_pb, data.getIntExtra("pef", 83));
            initprogress(fev1_pb, data.getIntExtra("fev1", 83));
            initprogress(fvc_pb, data.getIntExtra("fvc", 83));

            // The needle uses the PEF predicted percentage, capped at 100, so the 83.3 fallback
            // turns it by about 120.8 degrees.
            Double pef_pbnumber = data.getDoubleExtra("tv_pef_yuji", 83.3);
            if (pef_pbnumber > 100) {

                setAnimation(100 * 1.45f);
            } else {
                setAnimation((float) (pef_pbnumber * 1.45f));
            }

            healty_Percentage.setText(df.format(data.getDoubleExtra("tv_pef_yuji", 83.3)) + "%");

            // Only the PEF percentage in the prompt varies; the rest of the sentence is fixed
            // text.
            prompt_tv.setText("PEF(最大呼气流量)为个人预计值的" + df.format(data.getDoubleExtra("tv_pef_yuji", 83.3)) + "%属于正常范围,FEV1(一秒用力呼气容积)和FVC(用力肺活量)反映气流受限严重程度为极重度。");

        } else {
            // Any result code other than strip, stripone included, fetches from the server again
            // here.
            System.out.println("--->getFromServergetFromServer");
            getFromServer();
        }


    }

    /**
     * Picks the bar drawable from the value: 60 or below is red, 61 to 80 yellow, above 80 blue.
     * The old drawable's bounds are copied so the new one draws in the same area. The value itself
     * is not clamped here.
     */
    public void initprogress(ProgressBar progressBar, int progress) {
        if (progress <= 60) {
            Drawable drawable = getResources().getDrawable(R.drawable.red_progress);
            drawable.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable);
        } else if (progress <= 80) {
            Drawable drawable = getResources().getDrawable(R.drawable.yellow_progress);
            drawable.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.blue_progress);
            drawable.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(drawable);
        }


        // Setting 0 first means the next call always changes the value, so the bar is redrawn even
        // when the progress is unchanged.
        progressBar.setProgress(0);
        progressBar.setProgress(progress);
    }

    /**
     * Sends sn and the type string to bindDevice and toasts either success or the error message.
     * The screen is not refreshed by this call.
     */
    private void sendBindNumberForServer(String sn, String sype) {
        DeviceData deviceData = new DeviceData();
        deviceData.sn = sn;
        deviceData.type = sype;
        httpService.bindDevice(deviceData, new HttpCallback<HttpResult<Device>>() {
            @Override
            public void onSuccess(HttpResult<Device> deviceHttpResult) {
                ToastUtil.showStringToast("绑定成功");
            }

            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast(e.getMsg());
            }


        });

    }

}
