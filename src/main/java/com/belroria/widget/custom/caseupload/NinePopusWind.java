/*
 * Full-width popup that shows a grid of file entries, a memo field and cancel and send buttons,
 * and routes every user action to one OnclickGridViewItems listener. The constructor inflates the
 * layout and wires the buttons, then builds the grid adapter, which receives the same listener.
 * Callers fill the grid with setNineGridViewAdapterData and show the title data with
 * setPopusWindView. They read the edited memo back with setTitleMessage.
 */
package com.belroria.widget.custom.caseupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.common.adapter.caseupload.NineGridViewAdapter;
import com.belroria.common.widget.FileAddress;

import java.util.List;

public class NinePopusWind extends PopupWindow{
    private View view;
    private Context mContext;
    private NineGridViewAdapter nineGridViewAdapter;
    private GridView nineGridView;
    private EditText push_et;
    private TextView cancel_tv,send_tv,case_upload_image_time_tv;
    private OnclickGridViewItems onclickGridViewItems;
    /**
     * The listener must not be null, because both buttons and the grid adapter call it. Cancel
     * reports type 0 and send reports type 1. Neither click dismisses the popup here, so the
     * listener decides what happens next.
     */
    public NinePopusWind(Context context, final OnclickGridViewItems onclickGridViewItems) {
        this.mContext=context;
        this.onclickGridViewItems = onclickGridViewItems;
        view = LayoutInflater.from(mContext).inflate(R.layout.popuswind_case_upload, null);
        case_upload_image_time_tv = (TextView)view.findViewById(R.id.case_upload_image_time_tv);
        cancel_tv = (TextView)view.findViewById(R.id.cancel_tv);
        send_tv = (TextView)view.findViewById(R.id.send_tv);
        push_et = (EditText)view.findViewById(R.id.push_et);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickGridViewItems.onCallBackSend(0);
            }
        });
        send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickGridViewItems.onCallBackSend(1);
            }
        });
        setOutsideTouchable(false);
        this.setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the memo EditText can take keyboard input inside the popup.
        setFocusable(true);
        // Runs last because setView reads both the inflated view and the listener field.
        setView();
    }

    private void setView(){
        nineGridViewAdapter=new NineGridViewAdapter(mContext);
        nineGridView=(GridView)view.findViewById(R.id.p_gridview);
        nineGridView.setAdapter(nineGridViewAdapter);
        nineGridViewAdapter.setCallBack(onclickGridViewItems);
    }

    /**
     * Appends one extra entry with state "np" to the caller's own list when it holds fewer than 9
     * items: 4 items become 5, while 9 stay 9. The list must be non-null and modifiable, and every
     * call made while the size is under 9 adds another entry.
     */
    public void setNineGridViewAdapterData(List<FileAddress> fileAddressList){
        if(fileAddressList.size()<9){
            FileAddress fileAddress=new FileAddress();
            fileAddress.state="np";
            fileAddressList.add(fileAddress);
        }
        this.nineGridViewAdapter.setFileAddressList(fileAddressList);
        this.nineGridViewAdapter.notifyDataSetChanged();
    }

    public NineGridViewAdapter getNineGridViewAdapter(){
        return this.nineGridViewAdapter;
    }

    public void setPopusWindView( UploadPicturesTitle titleMessage){
        case_upload_image_time_tv.setText( titleMessage.time);
        push_et .setText( titleMessage.memo);
    }

    /**
     * Copies the current memo text into titleMessage, the reverse of setPopusWindView. The time
     * field is left unchanged.
     */
    public void setTitleMessage( UploadPicturesTitle titleMessage){
        titleMessage.memo=""+push_et.getText().toString();
    }
}
