/*
 * Shows a points-shop product's detail page in a WebView and lets the user start a purchase from a
 * bottom popup. initHeader takes the selected product from IntegralSingleton and asks the server
 * for its current stock. onCreate builds the query string JOINT (app code, goods id, login token)
 * and loads URL + JOINT, and links on the same host keep that query. The buy button, or a "GM"
 * launch extra, opens TakePhotoPopWin only while remNums is a non-empty value other than "0";
 * confirming stores the order body in IntegralSingleton and opens MineIntegralOrder. onRestart
 * re-reads stock, and onDestroy tears the WebView down before unregistering from EventBus.
 */
package com.belroria.common.activity.mine.jifen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornemex.common.util.string.StringUtils;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.entity.UserModel;
import com.belroria.event.IntegralGoodsWxRes;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.net.jifen.data.DingDanRequestBody;
import com.belroria.net.jifen.data.GoodsWxRes;
import com.belroria.net.jifen.data.GoodsWxResOther;
import com.belroria.net.jifen.data.IntegralSingleton;
import com.belroria.widget.custom.TakePhotoPopWin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情界面
 */

public class MineIntegralParticularsActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;

    @BindView(R.id.m_integral_web)
    WebView m_integral_web;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    private UserModel userModel;
    /**
     * Guards the console and log output below; the logging in onPageStarted and onPageFinished
     * ignores it.
     */
    private boolean DEBUG = true;
    private String URL;
    private String JOINT;
    {
        URL = MyApplication.getInstance().getMetaValue("jifen_shop_url");

        JOINT = "?";
    }

    private GoodsWxRes goodsWxRes;
    private DingDanRequestBody dingDanRequestBody;
    private TakePhotoPopWin takePhotoPopWin;
    private Intent intent;
    private String id;

    @OnClick({R.id.tv_gou_mai, R.id.back_title})
    public void onclck(View view) {
        // The buy button opens the popup only when remNums is non-empty and not "0". A "0" shows
        // the out-of-stock toast, and an empty or null value does nothing. Back steps through the
        // WebView history before finishing.
        switch (view.getId()) {
            case R.id.tv_gou_mai:
                if (goodsWxRes != null) {
                    if (!StringUtils.isEmpty(goodsWxRes.remNums)) {
                        if (!goodsWxRes.remNums.equals("0")) {

                            showPopFormBottom();
                        } else {
                            ToastUtil.showStringToast("暂无库存");
                        }
                    }
                }
                break;
            case R.id.back_title:
                if (m_integral_web.canGoBack()) {
                    m_integral_web.goBack();
                } else {
                    finishWithAnimation();
                }
                break;


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_integral);
        EventBus.getDefault().register(this);
        intent = getIntent();
        // goodsWxRes is assigned in initHeader; only if it is already set here do the title and id
        // come from it.
        if (goodsWxRes != null) {
            textView.setText(goodsWxRes.name + "");
            id = goodsWxRes.id;

        }

        userModel = UserModel.findByKey(UserModel.loginUser());
        // For id "12" and a logged-in user, JOINT becomes
        // "?AppCode=BMC_PATIENT_ANDROID&goodsId=12&Authorization=" plus the token. With no id or
        // no user, JOINT stays "?" and the page loads without parameters.
        if (id != null) {
            if (userModel != null) {
                JOINT = JOINT + "AppCode=BMC_PATIENT_ANDROID" + "&" + "goodsId=" + id + "&" + "Authorization=" + userModel.token;
            }

            if (DEBUG) {
                System.out.println("goodsId--->" + id);
            }
        }

        setM_integral_web();
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText("商品详情");
        // goodsWxRes must be non-null before getCommodityParticulars runs, because that method
        // reads goodsWxRes.id.
        goodsWxRes = IntegralSingleton.getInstance().getGoodsWxRes();
        dingDanRequestBody = new DingDanRequestBody();
        getCommodityParticulars();

    }

    @Override
    protected void initWidget() {
        setWebSeting();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A launch extra "GM" equal to "GM" opens the purchase popup by itself shortly after
        // attach. It applies the same stock check as the buy button, but shows no toast when stock
        // is "0".
        if (intent != null && "GM".equals(intent.getStringExtra("GM"))) {
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {

            if (goodsWxRes != null) {
                if (!StringUtils.isEmpty(goodsWxRes.remNums)) {
                    if (!goodsWxRes.remNums.equals("0")) {

                        showPopFormBottom();
                    }
                }
            }
        }},3);

        }
    }

    /**
     * Because the subscription is sticky, an IntegralGoodsWxRes posted before register is
     * delivered at once on registration. The handler only prints.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void ononMoonStickyEvent(IntegralGoodsWxRes messageEvent) {
        System.out.println("ononMoonStickyEvent--->");
    }




    /**
     * The popup is built once. Its listener uses the goodsWxRes field as it is when clicked, while
     * the object passed to the constructor is the one current at creation. Later calls only
     * re-show it when hidden, and each showing dims the window to 0.7 until dismissal restores 1.
     */
    public void showPopFormBottom() {
        if( takePhotoPopWin==null){
            takePhotoPopWin = new TakePhotoPopWin(MineIntegralParticularsActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.image_close_dialog:
                            takePhotoPopWin.dismiss();
                            break;
                        case R.id.tv_gou_xyb://购买
                            if (!StringUtils.isEmpty(goodsWxRes.remNums)){
                                if (goodsWxRes.remNums.equals("0")){
                                    ToastUtil.showStringToast("暂无库存");
                                }else {
                                    // The order body is handed to the popup and stored in the
                                    // singleton before buyNum is checked. An empty count therefore
                                    // shows a toast but leaves the body stored and the activity
                                    // registered.
                                    takePhotoPopWin.setEndData(dingDanRequestBody);
                                    IntegralSingleton.getInstance().setDingDanRequestBody(dingDanRequestBody);
                                    //每次销毁存的界面
                                    IntegralSingleton.getInstance().addDestoryActivity(MineIntegralParticularsActivity.this,"MineIntegralParticularsActivity");
                                    if (StringUtils.isEmpty(dingDanRequestBody.buyNum)) {
                                        ToastUtil.showStringToast("请输入购买个数");
                                    } else {
                                        Intent intent = new Intent(MineIntegralParticularsActivity.this, MineIntegralOrder.class);
                                        startActivityWithAnimation(intent);
                                        takePhotoPopWin.dismiss();
                                    }
                                }
                            }
                            break;
                    }
                }
            },goodsWxRes);
            setBackgroundAlpha(0.7f);
            takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            takePhotoPopWin.showAtLocation((android.view.View) findViewById(R.id.mian_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else {
            if (!takePhotoPopWin.isShowing()){
                //设置Pop弹窗的背景逻辑
                setBackgroundAlpha(0.7f);
                takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
                takePhotoPopWin.showAtLocation((android.view.View) findViewById(R.id.mian_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }


    private void getCommodityParticulars() {

        // onError is empty, so a failed request leaves the previous remNums in place.
        httpService.getCommodityParticulars(goodsWxRes.id, new HttpCallback<HttpResult<GoodsWxResOther>>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResult<GoodsWxResOther> goodsWxResHttpResult) {
                if (goodsWxResHttpResult == null || goodsWxResHttpResult.getData() == null) {
                    return;
                }
                // Stock is written into the singleton's shared object, so other readers of
                // IntegralSingleton see the new remNums. The field is then re-pointed at that
                // object.
                IntegralSingleton.getInstance().getGoodsWxRes().remNums = goodsWxResHttpResult.getData().remNums;
                goodsWxRes = IntegralSingleton.getInstance().getGoodsWxRes();
                if (takePhotoPopWin!=null){
                    try {
                        // Integer.valueOf throws NumberFormatException for a non-numeric remNums.
                        // The popup then keeps its old stock and only a log line is written.
                        takePhotoPopWin.setRemNumbers(Integer.valueOf(goodsWxRes.remNums));
                        takePhotoPopWin.setKc_tv(goodsWxRes.remNums);
                    } catch (NumberFormatException e) {
                        Log.e("WEB", "remNums");
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the order screen or elsewhere re-fetches stock, so the popup and the buy
        // checks see current numbers.
        getCommodityParticulars();
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // alpha 1 clears the dim flag and any other value sets it, so 0.7 dims the activity window
        // while the popup shows.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }


    private void setM_integral_web() {
        m_integral_web.loadUrl(URL + JOINT);
        // 网页接口回调
        m_integral_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only links on the same host as URL get JOINT. "…/p?x=1" becomes
                // "…/p?x=1&AppCode=…", and "…/p" becomes "…/p?AppCode=…". Other hosts load
                // unchanged, so the token stays on the shop host.
                if (isShopHost(url)) {
                    view.loadUrl(url.contains("?") ? url + "&" + JOINT.substring(1) : url + JOINT);
                } else {
                    view.loadUrl(url);
                }
                if (DEBUG) {
                }


                // Returning true means the WebView does not load the original URL itself; the
                // loadUrl call above does the navigation.
                return true;
            }
        });
    }

    private boolean isShopHost(String url) {
        if (url == null) {
            return false;
        }
        // The host comparison ignores case. A null url, or a URL or link without a parsable host,
        // counts as not the shop host.
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(URL).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    private void setWebSeting() {


        WebSettings webSettings = m_integral_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
        // goes to the network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheEnabled(true);//开启 Application Caches功能
        webSettings.setDomStorageEnabled(true);
        m_integral_web.setWebChromeClient(new WebChromeClient() {
            //网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 通过 title 可以获取网页标题
                if (DEBUG) {
                    System.out.println("标题在这里");
                    Log.e("WEB", title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown and updated for any progress below 100 and hidden at exactly
                // 100.
                if (newProgress < 100) {
                    if (DEBUG) {
                        String progress = newProgress + "%";
                        Log.e("WEB", progress);
                    }
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                } else if (newProgress == 100) {
                    if (DEBUG) {
                        String progress = newProgress + "%";
                        Log.e("WEB", progress);
                    }


                    progressBar1.setVisibility(View.GONE);

                }
            }
        });
        m_integral_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
                Log.e("WEB", "开始加载了");
                // 查询参数里带有登录凭证，不写入日志
                Log.e("WEB", url.split("\\?")[0]);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("WEB", "结束");
                Log.e("WEB", url.split("\\?")[0]);
            }
        });
    }

    //设置返回上一页加载浏览记录
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed while web history remains; only at the first page does the activity's
        // normal back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && m_integral_web.canGoBack()) {
            m_integral_web.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override

    protected void onDestroy() {



        if (m_integral_web != null) {

            // Loading empty content first blanks the page. The view is then detached from its
            // parent before destroy, and the field is nulled.
            m_integral_web.loadDataWithBaseURL(URL + JOINT, "", "text/html", "utf-8", null);
            m_integral_web.clearHistory();
            ((ViewGroup) m_integral_web.getParent()).removeView(m_integral_web);
            m_integral_web.destroy();
            m_integral_web = null;
        }
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }


}
