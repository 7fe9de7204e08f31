package com.belroria.widget.custom.wxpay;

/**
 * 常量
 */
public class Constants {

    //商户AppID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // API密钥
    public static final String API_KEY = "YOUR_WECHAT_API_KEY";

}
