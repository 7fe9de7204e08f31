/*
 * Lists recorded watch sessions, showing the time, serial number and duration of each, plus an
 * upload-state icon chosen from the record's status. Data arrives through setDatas. A tap on the
 * upload area of a row whose status is 0 (not uploaded) or 3 (failed) hands that record to the
 * callback. Any other status shows a success icon and has no tap action.
 */
package com.belroria.widget.custom.ble.bluetooth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.bluetooth.entity.WatchInfo;
import com.torvalio.util.DateUtil;

import java.util.List;

public class WatchLogAdapter extends BaseAdapter{

    List<WatchInfo> data;
    Context context;
    private boolean shownext;
    /**
     * Receives records whose upload area is tapped. The adapter does not change the record's
     * status itself.
     */
    WatchLogAdapterCallback callback;

    public WatchLogAdapter(Context context,WatchLogAdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }
    /**
     * Keeps the given list reference rather than a copy and does not notify the list view, so the
     * caller must refresh the view. A null list gives zero rows through getCount.
     */
    public void setDatas(List<WatchInfo> data){
        this.data = data;
    }
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_watchlog_item, null);
        }

        RelativeLayout record_list_reupload = (RelativeLayout)convertView.findViewById(R.id.record_list_reupload);
        TextView record_list_time = (TextView)convertView.findViewById(R.id.record_list_time);
        TextView record_list_reuploadimg = (TextView)convertView.findViewById(R.id.record_list_reuploadimg);
        TextView record_list_sno = (TextView)convertView.findViewById(R.id.record_list_sno);
        TextView record_list_sec = (TextView)convertView.findViewById(R.id.record_list_sec);


        final  WatchInfo scanData = (WatchInfo)getItem(position);
        // The record's time goes through DateUtil.getSimpleDate and then getString for display.
        // The duration is truncated to an int before secToTime formats it.
        record_list_time.setText(DateUtil.getString(DateUtil.getSimpleDate(scanData.getTime())));
        record_list_sno.setText(scanData.getSno());
        record_list_sec.setText(DateUtil.secToTime((int) (scanData.getLenTime())));
        // Failed and never-uploaded records differ only in their icon. Both send the same record
        // to callback.uploadItem on tap.
        if(scanData.getStatus()==3){      //上传失败
            record_list_reuploadimg.setBackgroundResource(R.drawable.upload_fail);
            record_list_reupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.uploadItem(scanData);
                }
            });
        }else if(scanData.getStatus()==0){ //未上传
            record_list_reuploadimg.setBackgroundResource(R.drawable.upload_upload_ico);
            record_list_reupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.uploadItem(scanData);
                }
            });
        }else{ //上传完成
            record_list_reuploadimg.setBackgroundResource(R.drawable.upload_success);
            // The listener is cleared because the row view may be recycled from a record that
            // still had an upload action attached.
            record_list_reupload.setOnClickListener(null);
        }
        return convertView;
    }


    /**
     * Implemented by the screen that owns the list, so it can start or retry the upload of one
     * record.
     */
    public interface  WatchLogAdapterCallback{
        void uploadItem(WatchInfo info);
    }

}
