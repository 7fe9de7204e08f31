/*
 * Backs a list view of watch records. setDatas hands in the list, and getCount and getItem read
 * from it. getView fills each row, which may be recycled, with the record's time, sno and
 * duration, plus an icon chosen by status. Rows in error or default status get a click listener on
 * the reupload area that passes the record to the callback. Any other status clears that listener.
 * setDatas does not refresh the view itself.
 */
package com.belroria.bluetooth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bluetooth.code.EntityCode;
import com.belroria.bluetooth.entity.WatchInfo;
import com.belroria.bmc_patient_android.R;
import com.torvalio.util.DateUtil;

import java.util.List;

public class WatchLogAdapter extends BaseAdapter {

    Context context;
    List<WatchInfo> data;
    WatchLogAdapterCallback callback;
    private boolean shownext;

    public WatchLogAdapter(Context context, WatchLogAdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Keeps the caller's list itself, not a copy; passing null makes getCount report zero.
     */
    public void setDatas(List<WatchInfo> datas) {
        this.data = datas;
    }

    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if called before setDatas has supplied a list, or with a position outside the
        // list.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is given; a recycled row keeps its old
        // icon and listener, so every branch below must set both.
        if (null == convertView)
            convertView = View.inflate(context, R.layout.activity_watchlog_item,
                    null);
        RelativeLayout record_list_reupload = (RelativeLayout) convertView
                .findViewById(R.id.record_list_reupload);
        TextView record_list_time = (TextView) convertView
                .findViewById(R.id.record_list_time);
        TextView record_list_reuploadimg = (TextView) convertView
                .findViewById(R.id.record_list_reuploadimg);
        TextView record_list_sno = (TextView) convertView
                .findViewById(R.id.record_list_sno);
        TextView record_list_sec = (TextView) convertView
                .findViewById(R.id.record_list_sec);

        final WatchInfo scanData = (WatchInfo) getItem(position);
        record_list_time.setText(DateUtil.getString(DateUtil.getSimpleDate(scanData.getTime())));
        record_list_sno.setText(scanData.getSno());
        // The length is cast to int before formatting, dropping any fractional part or high bits.
        record_list_sec.setText(DateUtil.secToTime((int) scanData.getLenTime()));

        if (scanData.getStatus() == EntityCode.WATCH_STATUS_ERROR)//上传失败
        {
            record_list_reuploadimg.setBackgroundResource(R.drawable.upload_fail);

            // The listener captures this binding's final scanData, so a recycled row always
            // uploads the record it currently shows.
            record_list_reupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.uploadItem(scanData);
                }
            });

        } else if (scanData.getStatus() == EntityCode.WATCH_STATUS_DEFALT)//未上传
        {
            record_list_reuploadimg.setBackgroundResource(R.drawable.upload_upload_ico);

            record_list_reupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.uploadItem(scanData);
                }
            });

        } else //已上传
        {
            record_list_reuploadimg.setBackgroundResource(R.drawable.upload_success);
            // Clearing is needed because a recycled row may still hold the upload listener from an
            // earlier failed or pending record.
            record_list_reupload.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Receives the record whose reupload area was tapped; it is called only from rows in error or
     * default status.
     */
    public interface WatchLogAdapterCallback {
        public void uploadItem(WatchInfo scandata);
    }

}
