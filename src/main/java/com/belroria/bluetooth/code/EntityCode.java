/*
 * Integer upload states for a watch record, compared by the adapter and the DAO.
 */
package com.belroria.bluetooth.code;

public class EntityCode {

    public static final int WATCH_STATUS_DEFALT = 0;// 默认0;

    public static final int WATCH_STATUS_UPLOAD = 1;// 正在上传1;

    public static final int WATCH_STATUS_SUCCESS = 2;//上传成功2;

    public static final int WATCH_STATUS_ERROR = 3;// 上传失败3;


}
