package com.belroria.widget.custom.ble.bluetooth.event;

//断开链接
public class DisconnectEvent {
}
