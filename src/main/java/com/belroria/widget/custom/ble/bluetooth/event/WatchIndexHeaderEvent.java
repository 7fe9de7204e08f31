package com.belroria.widget.custom.ble.bluetooth.event;

// 重置索引
public class WatchIndexHeaderEvent {
}
