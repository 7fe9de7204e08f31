/*
 * List adapter that shows UploadInfo rows. getView gets a row holder from ViewHolder.get and fills
 * it through the three-argument conver, which shows each row's position counted from 1.
 */
package com.belroria.common.activity.bluetooth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bluetooth.entity.UploadInfo;
import com.belroria.bmc_patient_android.R;

import java.util.List;

public class BluetoothUploadAdapter extends CommonAdapter<UploadInfo> {

    public BluetoothUploadAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
    }

    public BluetoothUploadAdapter(Context mContext, int mItemLayoutId, List<UploadInfo> dates) {
        super(mContext, mItemLayoutId, dates);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView and position are passed to ViewHolder.get, and the holder's convert view is
        // the row returned to the list.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        // The three-argument overload is used because numbering the rows needs the position. The
        // inherited two-argument conver is left empty and is not called by this getView.
        conver(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }


    @Override
    public void conver(ViewHolder holder, UploadInfo uploadInfo) {

    }

    public void conver(ViewHolder holder, UploadInfo uploadInfo,int position) {
        TextView activity_upload_num = (TextView) holder.getView(R.id.activity_upload_num);
        // Shows a one-based index, so position 0 displays "1". Adding an empty string turns the
        // int into text.
        activity_upload_num.setText((position+1)+"");
        TextView activity_upload_day = (TextView) holder.getView(R.id.activity_upload_day);
        TextView activity_search_desc = (TextView) holder.getView(R.id.activity_search_desc);

    }
}
