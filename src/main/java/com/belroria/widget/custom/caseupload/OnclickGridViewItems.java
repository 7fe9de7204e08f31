/*
 * Single listener for the case-upload popup. NinePopusWind calls onCallBackSend with 0 for cancel
 * and 1 for send, and hands this listener to its grid adapter.
 */
package com.belroria.widget.custom.caseupload;

import com.belroria.common.widget.FileAddress;

import java.util.List;

public interface OnclickGridViewItems{
    void onclickGridViewItems(FileAddress fileAddress, int position , List<FileAddress> fileAddressList, UploadPicturesTitle titleMessage);
    void onCallBackDeleteItem(String cid);
    void onCallBackDeleteSomeOne( String did, String cid);
    void onCallBackSend(int type);
    void callBackNine(int position,int total);
}
