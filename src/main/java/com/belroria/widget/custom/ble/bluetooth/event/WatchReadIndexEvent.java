package com.belroria.widget.custom.ble.bluetooth.event;

//读取索引
public class WatchReadIndexEvent {
}
