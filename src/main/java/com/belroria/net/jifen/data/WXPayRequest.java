/*
 * Four payment fields, each filled from the Map key named in its comment.
 */
package com.belroria.net.jifen.data;

public class WXPayRequest {
    public String noncestr;//Map中拿：wx_pay_nonce_str
    public String timeStamp;//Map中拿：wx_pay_timestamp
    public String partnerid;//Map中拿：wx_mch_id
    public String prepayid;//Map中拿：wx_pay_id
}
