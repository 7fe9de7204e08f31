package com.belroria.widget.custom.ble.bluetooth.event;

//重置索引index
public class WatchIndexSeqEvent {
}
