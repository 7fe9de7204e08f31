/*
 * Form screen for adding, editing or deleting a delivery address. The NewOrOld intent extra picks
 * the mode: add by default, or edit when it matches ORD, which also reads the id extra, fetches
 * that address to prefill the form and shows a delete action. A three-level region picker is built
 * only after a worker thread loads its data and onSet hands control back to the UI thread. The
 * picker's selection and the fetched address both write the region into the shared sendAddress
 * object. Submission validates the form and posts an add or an update, and when the screen was
 * opened from the order flow, an update or delete may also broadcast the change over EventBus.
 */
package com.belroria.common.activity.mine.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.string.StringUtils;
import com.torvalio.util.ToastUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.event.IntegralAddress;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.AddressData;
import com.belroria.net.jifen.data.IntegralSingleton;
import com.belroria.net.jifen.data.SendAddress;
import com.belroria.widget.DialogUtil;
import com.belroria.widget.custom.integral.area.ZhiXingLei;
import com.belroria.widget.custom.integral.area.onCallOnclick;

import org.greenrobot.eventbus.EventBus;

public class MineIntegralAddNewAddress extends BaseActivity implements onCallOnclick {
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.address_tv_sc)
    RelativeLayout address_tv_sc;

    private Intent intent;
    /**
     * Values matched against the NewOrOld extra; any other value, or no extra, leaves the default
     * add mode.
     */
    private static final String NEW = "232";
    private static final String ORD = "323";


    /**
     * The region field opens the picker on click as well as on focus; until the region data has
     * loaded, pvOptions is null and the tap does nothing.
     */
    @OnClick({R.id.back_title, R.id.di_add_new_address, R.id.address_et_szdq, R.id.address_tv_sc})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.address_et_szdq:
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.address_tv_sc:
                // Deleting asks for confirmation first; only choice 1 proceeds, and only when an
                // id was supplied.
                DialogUtil.getInstance().InteglarDialog(this, new DialogUtil.ChooseListener() {
                    @Override
                    public void onChoose(int choose) {
                        switch (choose) {
                            case 1:
                                if (id != null) {
                                    sendDeleteUserAddress();
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }, true);
                break;
            case R.id.di_add_new_address:
                getEtext();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_new_add_address);
        intent = getIntent();

        // The extras must be read before setView, since setView uses isNewOrOld and id to choose
        // the title, the delete row's visibility and whether to fetch the address.
        if (intent != null) {
            intent.getStringExtra("NewOrOld");
            if (NEW.equals(intent.getStringExtra("NewOrOld"))) {
                isNewOrOld = true;
            } else if (ORD.equals(intent.getStringExtra("NewOrOld"))) {
                isNewOrOld = false;
                id = intent.getStringExtra("id");
            }
            // isOrder is set only by the exact value MineIntegralOrder, and it later gates the
            // EventBus notifications.
            if (intent.getStringExtra("MineIntegralOrder") != null) {
                if (intent.getStringExtra("MineIntegralOrder").equals("MineIntegralOrder")) {
                    isOrder = true;
                }
            }
        }
        setView();
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText("添加地址");
        // sendAddress must exist before the fetched address or a picker selection writes region
        // fields into it.
        sendAddress = new SendAddress();
        setPopuDiZhi();
        // Setting TYPE_NULL when the field gains focus keeps the soft keyboard away, so the region
        // can only come from the picker.
        address_et_szdq.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    address_et_szdq.setInputType(InputType.TYPE_NULL);
                    if (pvOptions != null) {
                        pvOptions.show();
                    }
                }
            }
        });
    }


    /**
     * Stays null until the region data has loaded and ShowPickerView has run on the UI thread.
     */
    OptionsPickerView pvOptions;

    /**
     * In edit mode without an id, the title and delete row still change but nothing is fetched,
     * and later submit and delete do nothing.
     */
    private void setView() {
        if (isNewOrOld) {
            textView.setText("添加地址");
            address_tv_sc.setVisibility(View.GONE);
        } else {
            textView.setText("修改地址");
            address_tv_sc.setVisibility(View.VISIBLE);
            if (id != null) {
                getUserAddress();
            }

        }

    }

    @BindView(R.id.address_et_lxfs)
    EditText address_et_lxfs;
    @BindView(R.id.address_shr_name)
    EditText address_shr_name;
    @BindView(R.id.address_et_szdq)
    EditText address_et_szdq;
    @BindView(R.id.address_et_xxdz)
    EditText address_et_xxdz;
    @BindView(R.id.register_checkbox)
    CheckBox register_checkbox;
    @BindView(R.id.di_add_new_address)
    Button di_add_new_address;

    private SendAddress sendAddress;


    /**
     * The three text fields are copied into sendAddress before validation, while the region values
     * were already stored by the picker or the fetched address. The checks run name, phone, detail
     * and region text, and the first empty one stops with a toast.
     */
    private void getEtext() {
        sendAddress.address = address_et_xxdz.getText().toString();
        sendAddress.name = address_shr_name.getText().toString();
        sendAddress.mobile = address_et_lxfs.getText().toString();
        if (StringUtils.isEmpty(sendAddress.name)) {
            ToastUtil.showStringToast("姓名为空");
        } else if (StringUtils.isEmpty(sendAddress.mobile)) {
            ToastUtil.showStringToast("电话为空");
        } else if (StringUtils.isEmpty(sendAddress.address)) {
            ToastUtil.showStringToast("详细地址为空");
        } else if (StringUtils.isEmpty(address_et_szdq.getText().toString())) {
            ToastUtil.showStringToast("地区为空");
        } else {
            // The checkbox maps to recommend "1" when checked and "0" otherwise.
            if (register_checkbox.isChecked()) {
                sendAddress.recommend = "1";
            } else {
                sendAddress.recommend = "0";
            }
            // In edit mode, a null id drops the submit without any message.
            if (isNewOrOld) {
                sendAddress(sendAddress);
            } else {
                if (id != null) {
                    sendAddressUpdate(sendAddress);
                }
            }
        }
    }

    //    添加收货地址
    private void sendAddress(SendAddress sendAddress) {
        httpService.sendAddress(sendAddress, new HttpCallback<HttpResult>() {
            // Errors are swallowed here and in the other requests, so a failure leaves the form
            // open with no message.
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResult result) {
                if (isOrder) {
                    System.out.println("isOrder--->");
                }
                finishWithAnimation();
            }
        });
    }


    /**
     * Add mode is the default; only the ORD extra switches it off.
     */
    private boolean isNewOrOld = true;

    //    获取收获地址详细信息
    private void getUserAddress() {
        httpService.getUserAddress(id, new HttpCallback<HttpResult<AddressData>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<AddressData> result) {
                // Prefixing with "" shows a null field as the text null. The region text joins
                // province, city and area with no separator, and the three parts are also stored
                // so a later update sends them.
                if (result.getData() != null) {
                    AddressData addressData = result.getData();
                    address_shr_name.setText("" + addressData.name);
                    address_et_lxfs.setText("" + addressData.mobile);
                    address_et_xxdz.setText("" + addressData.address);
                    address_et_szdq.setText(addressData.provice + addressData.city + addressData.areacode);
                    sendAddress.provice=addressData.provice;
                    sendAddress.city=addressData.city;
                    sendAddress.areacode=addressData.areacode;
                }
            }
        });
    }

    //    修改地址
    private void sendAddressUpdate(final SendAddress sendAddress) {
        httpService.sendAddressUpdate(sendAddress, id, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult result) {
                // Listeners are notified only when the edited id equals the one held in
                // IntegralSingleton. The event carries an AddressData rebuilt from the submitted
                // values, so they get the new address without a refetch.
                if (isOrder) {
                    System.out.println("isOrder--->");
                    if (IntegralSingleton.getInstance().id.equals(id)) {
                        AddressData addressData = new AddressData();
                        addressData.id = id;
                        addressData.name = sendAddress.name;
                        addressData.mobile = sendAddress.mobile;
                        addressData.areacode = sendAddress.areacode;
                        addressData.provice = sendAddress.provice;
                        addressData.address = sendAddress.address;
                        addressData.city = sendAddress.city;
                        EventBus.getDefault().post(new IntegralAddress(addressData));
                    }
                }
                // Finishes whether or not an event was posted.
                finishWithAnimation();

            }
        });
    }

    private boolean isOrder = false;
    private String id;

    //    删除地址
    private void sendDeleteUserAddress() {
        httpService.sendDeleteUserAddress(id, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult result) {
                if (isOrder) {
                    // Deleting the address that the singleton holds posts an IntegralAddress built
                    // from "0" instead of address data.
                    if (IntegralSingleton.getInstance().id.equals(id)) {
                        EventBus.getDefault().post(new IntegralAddress("0"));
                    }
                }
                finishWithAnimation();
            }
        });
    }

    private ZhiXingLei zhiXingLei;

    /**
     * Starts a new worker thread on each call; it is called only from initHeader.
     */
    private void setPopuDiZhi() {
        JsonThread jsonThread = new JsonThread();
        jsonThread.start();
    }

    @Override
    public void onSet() {
        // The picker is a view, so it is built on the UI thread whichever thread calls onSet.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowPickerView();
            }
        });
    }

    private void ShowPickerView() {// 弹出条件选择器
        // Skipped when the loader has not been created.
        if (zhiXingLei != null) {
            pvOptions = new OptionsPickerView(MineIntegralAddNewAddress.this);
            // The lists are nested by index: level two is indexed by the level-one position, and
            // level three by both.
            pvOptions.setPicker(zhiXingLei.options1Items, zhiXingLei.options2Items, zhiXingLei.options3Items, true);//三级联动效果
            pvOptions.setTitle("选择地址");
            pvOptions.setCyclic(false, false, false);//选项1,选项2,选项3的循环显示
            //设置默认选中的三级项目
            pvOptions.setSelectOptions(1, 1, 1);

            //监听确定选择按钮
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                // Positions are zero-based list indexes. The same lookups build the visible text
                // and fill provice, city and areacode, so the field and the submitted region
                // match. Example: positions 0, 2, 1 read options1Items[0], options2Items[0][2] and
                // options3Items[0][2][1].
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置

                    String tx = zhiXingLei.options1Items.get(options1).getPickerViewText()
                            + zhiXingLei.options2Items.get(options1).get(option2)
                            + zhiXingLei.options3Items.get(options1).get(option2).get(options3);
                    System.out.println("--->" + tx);
                    address_et_szdq.setText(tx);
                    sendAddress.provice=zhiXingLei.options1Items.get(options1).getPickerViewText();
                    sendAddress.city=zhiXingLei.options2Items.get(options1).get(option2);
                    sendAddress.areacode=zhiXingLei.options3Items.get(options1).get(option2).get(options3);
                }
            });
        }
    }

    // Loads the region data off the UI thread; onSet() is called when it is ready
    class JsonThread extends Thread {
        @Override
        public void run() {
            // This thread was created without a Runnable, so super.run() does nothing and the work
            // is the two lines below.
            super.run();
            zhiXingLei = new ZhiXingLei();
            zhiXingLei.getData(MineIntegralAddNewAddress.this);
        }
    }

}
