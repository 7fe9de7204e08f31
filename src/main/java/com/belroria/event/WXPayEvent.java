package com.belroria.event;

/**
 * EventBus event for the end of a WeChat Pay request; MineIntegralDingActivity subscribes to it.
 * It carries no data: subscribers refresh what they show.
 */
public class WXPayEvent {
}
