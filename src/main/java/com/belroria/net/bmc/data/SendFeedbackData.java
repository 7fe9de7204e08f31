/*
 * Wraps a single content string that carries the feedback text.
 */
package com.belroria.net.bmc.data;

public class SendFeedbackData {
    public String content;//意见内容
}
