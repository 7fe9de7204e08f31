package com.belroria.widget.custom.ble.bluetooth.event;

// 读取数据标识
public class WatchReadTagEvent {
}
