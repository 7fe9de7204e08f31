/*
 * Callback that receives the result of a runtime permission request.
 */
package com.belroria.common.activity;

public interface PermissionCallback {
    //权限申请返回处理回调，true,已授权
    void requestP(boolean f);
}
