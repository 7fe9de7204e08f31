package com.belroria.widget.custom.ble.bluetooth.code;

// 实体类定义
public class EntityCode {
	// 未上传
	public final static int WATCH_STATUS_DEFALT = 0;
	// 正在上传中
	public final static int WATCH_STATUS_UPLOAD = 1;
	// 上传成功
	public final static int WATCH_STATUS_SUCCESS = 2;
	// 上传失败
	public final static int WATCH_STATUS_ERROR = 3;
}
