/*
 * Lists the user's saved delivery addresses, marks the recommended one, and opens
 * MineIntegralAddNewAddress to add a new address or edit an existing one. onCreate reads whether
 * the screen was opened from an order flow. initWidget builds the adapter over the shared
 * addressDatas list and then loads that list from the server, and onRestart loads it again. In
 * order mode, tapping a row posts that address on the default EventBus and closes the screen, and
 * the order flag is also passed on to the add and edit screens.
 */
package com.belroria.common.activity.mine.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.event.IntegralAddress;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.AddressData;
import com.belroria.net.jifen.data.SendAddress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineIntegralDiActivity extends BaseActivity {

    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;


    // 地址列表
    @BindView(R.id.di_zhi_list_view)
    ListView di_zhi_list_view;
    // 无地址时的提示
    @BindView(R.id.jz_null)
    LinearLayout jz_null;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    //选定框
    private int temp;
    // 适配器
    private CommonAdapter commonAdapter;
    //地址
    List<AddressData> addressDatas;

    private Intent intent;
    //  ORD     列表中编辑已有地址
    //   NEW    添加新地址
    private static final String NEW = "232";
    /**
     * Both values go in the NewOrOld extra: NEW comes from the add button, and ORD comes together
     * with the address id from a row's edit icon.
     */
    private static final String ORD = "323";
    /**
     * True only when the screen was opened with the MineIntegralOrder extra. It makes row taps
     * pick an address and is passed on to the add and edit screens.
     */
    private boolean isOrder = false;

    @OnClick({R.id.back_title, R.id.di_add_new_address})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.di_add_new_address:
                // Add mode; the order marker is passed on only when isOrder is set.
                Intent intent = new Intent(this, MineIntegralAddNewAddress.class);
                intent.putExtra("NewOrOld", NEW);
                if (isOrder) {
                    intent.putExtra("MineIntegralOrder", "MineIntegralOrder");
                }
                startActivityWithAnimation(intent);
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_integral_di);
        intent = getIntent();
        // The null check comes before equals, so a missing extra leaves isOrder false instead of
        // throwing.
        if (intent != null && intent.getStringExtra("MineIntegralOrder") != null
                && intent.getStringExtra("MineIntegralOrder").equals("MineIntegralOrder")) {
            isOrder = true;
        }
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);

        textView.setText(getString(R.string.address));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapter and list must exist before getDingDanList runs, because its callback clears
        // and refills addressDatas and then notifies commonAdapter.
        setCommonAdapter();
        getDingDanList();
    }

    //    地址列表
    private void setCommonAdapter() {
        temp = -1;
        addressDatas = new ArrayList<AddressData>();
        commonAdapter = new CommonAdapter(this, R.layout.item_mine_integral_di_list, addressDatas) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                // The row's data is taken from addressDatas by the holder's position, not from the
                // o argument.
                final AddressData addressData = addressDatas.get(holder.getPosition());
                holder.setText(R.id.di_tv_shr, "收货人：" + addressData.name);
                holder.setText(R.id.di_tv_pn, "" + addressData.mobile);
                holder.setText(R.id.di_tv_address, "收货地址：" + addressData.provice + addressData.city + addressData.areacode + addressData.address);
                RadioButton checkBox = holder.getView(R.id.di_xuan_check_box);
                // The radio button only shows the recommended flag; making it unclickable stops
                // taps from toggling it.
                checkBox.setClickable(false);
                // Only the string "1" checks the button, and any other value unchecks it.
                if (addressData.recommend.equals("1")) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                holder.setClick(R.id.di_image_bj, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Edit mode: ORD together with this row's id identifies the address to the
                        // next screen.
                        Intent intent = new Intent(MineIntegralDiActivity.this, MineIntegralAddNewAddress.class);
                        intent.putExtra("NewOrOld", ORD);
                        intent.putExtra("id", addressData.id);
                        if (isOrder) {
                            intent.putExtra("MineIntegralOrder", "MineIntegralOrder");
                        }
                        startActivityWithAnimation(intent);
                    }
                });
            }

        };

        di_zhi_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside order mode a row tap does nothing. In order mode the tapped address is
                // wrapped in an IntegralAddress event, posted, and the screen closes.
                if (isOrder) {
                    EventBus.getDefault().post(new IntegralAddress(addressDatas.get(position)));
                    finishWithAnimation();
                }
            }
        });
        di_zhi_list_view.setAdapter(commonAdapter);
    }

    private void getDingDanList() {
        // A successful result replaces the whole list. On error the empty hint is shown, and any
        // rows already loaded stay as they were.
        httpService.getAdressList(new HttpCallback<HttpResult<List<AddressData>>>() {
            @Override
            public void onError(HttpException e) {
                jz_null.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(HttpResult<List<AddressData>> listHttpResult) {
                // Clearing and then adding keeps the same list instance the adapter holds.
                addressDatas.clear();
                addressDatas.addAll(listHttpResult.getData());

                // The empty hint follows the list: it is shown for zero addresses and hidden
                // otherwise.
                if (addressDatas.isEmpty()) {
                    jz_null.setVisibility(View.VISIBLE);
                } else {
                    jz_null.setVisibility(View.GONE);
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Sends the updated address for the given id. On failure the list is redrawn from
     * addressDatas, and on success a toast confirming the selection is shown.
     */
    private void sendAddressUpdate(SendAddress data, String id) {
        httpService.sendAddressUpdate(data, id, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                ToastUtil.showStringToast("选择成功");
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the activity restarts after being stopped, for example on return from
        // the add or edit screen.
        getDingDanList();
    }


}
