package com.belroria.bluetooth.entity;

/**
 * Row item of BluetoothUploadAdapter. The adapter only shows the row's position, so the item
 * carries no data of its own.
 */
public class UploadInfo {
}
