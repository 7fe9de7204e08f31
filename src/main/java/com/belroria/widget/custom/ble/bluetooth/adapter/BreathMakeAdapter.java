/*
 * Wraps a project CommonAdapter that binds oxygen-generator upload records to rows. Each row shows
 * the time, serial number, oxygen concentration, flow and temperature, with a success or failure
 * marker. A tap on a row's retry control goes back to the hosting activity, which is also the
 * upload callback, but only for records whose upload flag is false. Callers build this once and
 * give getCommonAdapter() to the list.
 */
package com.belroria.widget.custom.ble.bluetooth.adapter;

import android.view.View;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.home.oxygenerator.OxygeneratorActivity;
import com.belroria.widget.custom.ble.bluetooth.widget.OxCallBackUpload;
import com.belroria.widget.custom.ble.bluetooth.widget.OxyListviewData;

import java.util.List;

public class BreathMakeAdapter {

    private  CommonAdapter commonAdapter;
    private OxCallBackUpload oxCallBackUpload;
    /**
     * The activity also serves as the OxCallBackUpload target, so it must implement that
     * interface. datas is captured by the anonymous adapter and read by position, so the rows
     * always reflect that same list object.
     */
    public BreathMakeAdapter(final OxygeneratorActivity  context, int itemLayoutId, final List<OxyListviewData> datas){
        oxCallBackUpload = context;
       commonAdapter = new CommonAdapter(context,itemLayoutId,datas){
            @Override
            public void conver(final ViewHolder holder, Object  o) {
                holder.setText(R.id.oxygen_tv_time,datas.get(holder.getPosition()).oxyGenDeviceBack.upTime); /*时间*/
                holder.setText(R.id.oxygen_tv_one,"SN:"+datas.get(holder.getPosition()).oxyGenDeviceBack.sensorsNo);//SN
                holder.setText(R.id.oxygen_tv_concentration,"氧浓度:"+datas.get(holder.getPosition()).oxyGenDeviceBack.oxygen+"%");//氧浓度
                holder.setText(R.id.oxygen_tv_flow,"氧流量:"+datas.get(holder.getPosition()).oxyGenDeviceBack.flow+"L/MIN");//流量
                holder.setText(R.id.oxygen_tv_temperature,"温度:"+datas.get(holder.getPosition()).oxyGenDeviceBack.temperature+"℃");//温度
                // Both markers are hidden first and then exactly one is shown, so a recycled row
                // never shows both success and failure.
                holder.getView(R.id.oxygen_tv_sussue).setVisibility(View.INVISIBLE);
                holder.getView(R.id.oxygen_tv_two).setVisibility(View.INVISIBLE);
                if(datas.get(holder.getPosition()).upLoad){
                    holder.getView(R.id.oxygen_tv_sussue).setVisibility(View.VISIBLE);
                    holder.setText(R.id.oxygen_tv_miaoshu,"成功");
                }else{
                    holder.getView(R.id.oxygen_tv_two).setVisibility(View.VISIBLE);
                    holder.setText(R.id.oxygen_tv_miaoshu,"失败");
                }
                // The position is read at tap time, not bind time, so the listener acts on
                // whatever record the holder shows when it is tapped. Tapping a record that
                // already uploaded only prints a console line.
                holder.getView(R.id.onclick_again_uoload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!datas.get(holder.getPosition()).upLoad){
                            oxCallBackUpload.againUpload(datas.get(holder.getPosition()));
                        }else{
                            System.out.println("上传成功的--->");
                        }

                    }
                });
            }
        };
    }

    public  CommonAdapter  getCommonAdapter(){
         return commonAdapter;
    }

}
