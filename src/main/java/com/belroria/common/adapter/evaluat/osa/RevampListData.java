package com.belroria.common.adapter.evaluat.osa;

/**
 * 对改变的数据进行接口回调
 */
public interface RevampListData {

    //RadioButton的选择情况的接口
    void onSetStatusRb(String bean, int point);

    //EditText的填写情况的接口
    void onSetStatusEt(String bean, int point);

    // 多个EditText的情况接口
    void onSetStatusEt(String bean, int point, int pointOne);
}
