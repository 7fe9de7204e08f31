package com.belroria.common.activity.mine.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornemex.common.util.string.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.event.IntegralAddress;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.http.HttpSubscriber;
import com.belroria.net.http.HttpUtils;
import com.belroria.net.jifen.data.AddressData;
import com.belroria.net.jifen.data.DeductIntegralRequstBody;
import com.belroria.net.jifen.data.DingDanRequestBody;
import com.belroria.net.jifen.data.GoodsWxRes;
import com.belroria.net.jifen.data.IntegralSingleton;
import com.belroria.net.jifen.data.WXPayData;
import com.belroria.utils.Common;
import com.belroria.widget.custom.textview.Span;
import com.belroria.widget.custom.textview.Trestle;
import com.belroria.widget.custom.wxpay.Constants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;

/**
 * 确认订单界面
 * <p>
 * Reached from MineIntegralParticularsActivity once a quantity is chosen: the goods come from
 * IntegralSingleton.getGoodsWxRes(), the quantity and payment type (priceType "0" points, "1"
 * cash, "2" cash plus points, as set by TakePhotoPopWin.setEndData) from
 * IntegralSingleton.getDingDanRequestBody(). The default delivery address is loaded here; another
 * one is picked in MineIntegralDiActivity, which answers with an IntegralAddress event.
 * <p>
 * Submitting creates the order (crm/pub/wx/buy/order). The points part is then deducted through
 * credit/api/wx/credit/exchange, and the cash part is handed to WeChat Pay. The order list is
 * opened afterwards; a cash order stays unpaid there until WeChat reports back.
 */
public class MineIntegralOrder extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    // 已有地址
    @BindView(R.id.ydz_ly)
    LinearLayout ydz_ly;
    // 无地址（去添加/选择）
    @BindView(R.id.wdz_ly)
    LinearLayout wdz_ly;
    // 不需要地址
    @BindView(R.id.bxydz_ly)
    LinearLayout bxydz_ly;
    @BindView(R.id.di_tv_shr)
    TextView di_tv_shr;
    @BindView(R.id.di_tv_address)
    TextView di_tv_address;

    // 商品
    @BindView(R.id.ding_tv_s_image)
    ImageView ding_tv_s_image;
    @BindView(R.id.ding_tv_spxm)
    TextView ding_tv_spxm;
    @BindView(R.id.ding_tv_jg)
    TextView ding_tv_jg;
    @BindView(R.id.ding_tv_xj)
    TextView ding_tv_xj;
    @BindView(R.id.ding_tv_spgs)
    TextView ding_tv_spgs;

    // 购买方式 / 配送方式
    @BindView(R.id.gmfs_tv)
    TextView gmfs_tv;
    @BindView(R.id.psfs_tv)
    TextView psfs_tv;
    // 现金总和 / 积分总和
    @BindView(R.id.xjzh_tv)
    TextView xjzh_tv;
    @BindView(R.id.jfzh_tv)
    TextView jfzh_tv;

    private GoodsWxRes goodsWxRes;
    private DingDanRequestBody dingDanRequestBody;
    private String priceType;
    /**
     * Per-item cash (yuan) and points for the chosen payment type, and their totals.
     */
    private BigDecimal unitMoney = BigDecimal.ZERO;
    private BigDecimal unitScore = BigDecimal.ZERO;
    private BigDecimal totalMoney = BigDecimal.ZERO;
    private BigDecimal totalScore = BigDecimal.ZERO;

    /**
     * The address the order is sent to; null while none is known.
     */
    private AddressData addressData;

    @OnClick({R.id.back_title, R.id.ydz_ly, R.id.wdz_ly, R.id.tjdd_tv})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
            case R.id.ydz_ly:
            case R.id.wdz_ly:
                // The address list hands the chosen row back through IntegralAddress.
                Intent intent = new Intent(this, MineIntegralDiActivity.class);
                intent.putExtra("MineIntegralOrder", "MineIntegralOrder");
                startActivityWithAnimation(intent);
                break;
            case R.id.tjdd_tv:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_integral_order);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText("确认订单");
        goodsWxRes = IntegralSingleton.getInstance().getGoodsWxRes();
        dingDanRequestBody = IntegralSingleton.getInstance().getDingDanRequestBody();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setGoodsView();
        showAddress(null);
        getAddress();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An address added from the list without being picked becomes visible here.
        if (addressData == null) {
            getAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * From MineIntegralDiActivity (a picked row) or MineIntegralAddNewAddress (the shown address
     * was edited, or deleted: then it carries "0" and no address).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntegralAddress(IntegralAddress event) {
        if (event.getSendAddress() != null) {
            showAddress(event.getSendAddress());
        } else {
            showAddress(null);
            getAddress();
        }
    }

    // ------------------------------------------ 地址 ------------------------------------------

    /**
     * Shows the default address (address/recomment), or the no-address row when there is none.
     */
    private void getAddress() {
        httpService.getRecommentAddress(new HttpCallback<HttpResult<AddressData>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<AddressData> result) {
                showAddress(result.getData());
            }
        });
    }

    private void showAddress(AddressData data) {
        addressData = data;
        bxydz_ly.setVisibility(View.GONE);
        if (data == null) {
            // MineIntegralAddNewAddress compares its id with this one, so it must never be null.
            IntegralSingleton.getInstance().id = "";
            ydz_ly.setVisibility(View.GONE);
            wdz_ly.setVisibility(View.VISIBLE);
        } else {
            IntegralSingleton.getInstance().id = data.id;
            ydz_ly.setVisibility(View.VISIBLE);
            wdz_ly.setVisibility(View.GONE);
            di_tv_shr.setText("收货人：" + data.name + "  " + data.mobile);
            di_tv_address.setText("收货地址：" + fullAddress(data));
        }
    }

    private String fullAddress(AddressData data) {
        return data.provice + data.city + data.areacode + data.address;
    }

    // ------------------------------------------ 商品 ------------------------------------------

    private void setGoodsView() {
        Glide.with(this)
                .load(Common.JiFenImageUrl + goodsWxRes.imageUrl)
                .placeholder(R.drawable.loading)
                .error(R.drawable.iconmr)
                .into(ding_tv_s_image);
        ding_tv_spxm.setText(goodsWxRes.name);

        priceType = dingDanRequestBody.priceType;
        switch (priceType) {
            case "0":
                unitScore = new BigDecimal(goodsWxRes.score);
                gmfs_tv.setText("积分兑换");
                break;
            case "2":
                unitMoney = new BigDecimal(goodsWxRes.money1);
                unitScore = new BigDecimal(goodsWxRes.score1);
                gmfs_tv.setText("现金+积分（微信支付）");
                break;
            default:
                unitMoney = new BigDecimal(StringUtils.isEmpty(goodsWxRes.money) ? goodsWxRes.costPrice : goodsWxRes.money);
                gmfs_tv.setText("现金购买（微信支付）");
                break;
        }
        BigDecimal count = new BigDecimal(dingDanRequestBody.buyNum);
        totalMoney = unitMoney.multiply(count);
        totalScore = unitScore.multiply(count);

        psfs_tv.setText("快递配送");
        ding_tv_spgs.setText("x" + dingDanRequestBody.buyNum);
        ding_tv_jg.setText(priceText("单  价：", unitMoney, unitScore));
        ding_tv_xj.setText(priceText("小  计：", totalMoney, totalScore));
        xjzh_tv.setText(moneyText(totalMoney));
        jfzh_tv.setText(totalScore.toPlainString() + "积分");
    }

    /**
     * Label in grey, cash in blue, points in dark grey, matching the points-shop lists.
     */
    private CharSequence priceText(String label, BigDecimal money, BigDecimal score) {
        List<Span> spans = new ArrayList<>();
        spans.add(new Span.Builder(label)
                .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_8))
                .build());
        if ("0".equals(priceType)) {
            spans.add(new Span.Builder(score.toPlainString())
                    .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_3))
                    .build());
            spans.add(new Span.Builder("积分")
                    .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_8))
                    .relativeSize(.7f)
                    .build());
        } else {
            spans.add(new Span.Builder("¥" + moneyText(money))
                    .foregroundColor(ContextCompat.getColor(this, R.color.jifen_tc_139))
                    .build());
            if ("2".equals(priceType)) {
                spans.add(new Span.Builder("+" + score.toPlainString())
                        .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_3))
                        .build());
                spans.add(new Span.Builder("积分")
                        .foregroundColor(ContextCompat.getColor(this, R.color.jifen_text_8))
                        .relativeSize(.7f)
                        .build());
            }
        }
        return Trestle.getFormattedText(spans);
    }

    // ------------------------------------------ 提交 ------------------------------------------

    private void submitOrder() {
        if (addressData == null) {
            ToastUtil.showStringToast("请选择收货地址");
            return;
        }
        dingDanRequestBody.goodId = goodsWxRes.id;
        dingDanRequestBody.goodsName = goodsWxRes.name;
        dingDanRequestBody.username = addressData.name;
        dingDanRequestBody.mobile = addressData.mobile;
        dingDanRequestBody.address = fullAddress(addressData);
        dingDanRequestBody.money = moneyText(totalMoney);
        dingDanRequestBody.score = totalScore.toPlainString();
        httpService.sendOrder(dingDanRequestBody, new HttpCallback<HttpResult<String>>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast(e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<String> result) {
                // The answer's payload is the new order's id.
                String orderId = result.getData();
                if ("1".equals(priceType)) {
                    payByWeChat(orderId);
                } else {
                    sendDeductIntegral(orderId);
                }
            }
        });
    }

    /**
     * 积分兑换: deducts the order's points. A cash-plus-points order then pays its cash part.
     * BmcHttpService has no wrapper for this call, so it is subscribed here the same way.
     */
    private void sendDeductIntegral(final String orderId) {
        DeductIntegralRequstBody body = new DeductIntegralRequstBody();
        body.orderId = orderId;
        body.goodsId = goodsWxRes.id;
        body.score = totalScore.toPlainString();
        // Goods bought with points alone send 0; otherwise the cash part of the order.
        body.money = "0".equals(priceType) ? "0" : moneyText(totalMoney);
        RequestBody requestBody = HttpUtils.buildRequestBody(body);
        Observable<Response<HttpResult>> observable =
                httpService.crmJiFenOtherService.get().sendDeductIntegral(requestBody);
        HttpUtils.toSubscribe(observable, new HttpSubscriber<HttpResult>(new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                // The order exists already; the order list shows it and lets it be cancelled.
                ToastUtil.showStringToast(e.getMsg());
                openOrders();
            }

            @Override
            public void onSuccess(HttpResult result) {
                if ("2".equals(priceType)) {
                    payByWeChat(orderId);
                } else {
                    ToastUtil.showStringToast("兑换成功");
                    openOrders();
                }
            }
        }));
    }

    /**
     * 微信支付: asks the server for a prepay order and hands it to WeChat. WeChat's answer is not
     * handled here, so the order stays unpaid in the order list until WeChat reports back.
     */
    private void payByWeChat(String orderId) {
        final IWXAPI api = MyApplication.getInstance().getApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.showStringToast("未安装微信，订单待付款");
            openOrders();
            return;
        }
        WXPayData payData = new WXPayData();
        payData.goodId = goodsWxRes.id;
        payData.tradeType = "APP";
        payData.money = moneyText(totalMoney);
        payData.tradeNo = orderId;
        payData.goodsName = goodsWxRes.name;
        httpService.createWxPrepay(payData, new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
                ToastUtil.showStringToast(e.getMsg());
                openOrders();
            }

            @Override
            public void onSuccess(HttpResult result) {
                // The answer is untyped: Gson leaves its payload as a map keyed by the names noted
                // on WXPayRequest.
                Map<?, ?> map = (Map<?, ?>) result.getData();
                PayReq req = new PayReq();
                req.appId = Constants.APP_ID;
                req.partnerId = (String) map.get("wx_mch_id");
                req.prepayId = (String) map.get("wx_pay_id");
                req.nonceStr = (String) map.get("wx_pay_nonce_str");
                req.timeStamp = (String) map.get("wx_pay_timestamp");
                req.packageValue = "Sign=WXPay";
                // The prepay answer carries no sign field; no signing is done on the device.
                api.sendReq(req);
                ToastUtil.showStringToast("订单已提交");
                openOrders();
            }
        });
    }

    /**
     * Closes the goods detail and this screen and shows the order list.
     */
    private void openOrders() {
        IntegralSingleton.getInstance().destoryActivity("MineIntegralParticularsActivity");
        Intent intent = new Intent(this, MineIntegralDingActivity.class);
        startActivityWithAnimation(intent);
        finish();
    }

    // ------------------------------------------ 工具 ------------------------------------------

    /**
     * Yuan with two decimals: 12.5 gives "12.50".
     */
    private static String moneyText(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}