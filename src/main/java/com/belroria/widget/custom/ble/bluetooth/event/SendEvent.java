/*
 * Carries no data, so only its type conveys meaning to receivers.
 */
package com.belroria.widget.custom.ble.bluetooth.event;

public class SendEvent {
}
