/*
 * Shows a centred, list-style popup over a fixed view of the host activity and hands the tapped
 * row to an abstract getText overload. The plain version forwards the string itself. The
 * height/weight version fills the list with 50–200 (cm) or 1–150 values and returns a CaoKao that
 * pairs the caller's tag with the chosen value. Each call builds a new popup and stores it in
 * popupWindow, which the item click later dismisses.
 */
package com.belroria.widget.custom;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;

import java.util.ArrayList;

/**
 * Subclasses supply both getText overloads to receive the selection.
 */
public abstract class AvailablePopupWind {

    private LayoutInflater inflater;
    private CommonAdapter commonAdapter;
    private ListView popuwindow_listview;
    private FragmentActivity fragmentActivity;
    private PopupWindow popupWindow;

    public AvailablePopupWind(FragmentActivity fragmentActivity) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
    }

    /**
     *  popuwindow_listview
     * */
    public void setPopupWindow(final ArrayList<String> arrayList) {
        // The host activity must contain budebu_shezhi_deid, because the popup is anchored to that
        // view.
        View view = inflater.inflate(R.layout.popuwindow_listview, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Sets a background on the focusable popup, which lets it react to touches outside and the
        // back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation((android.view.View) fragmentActivity.findViewById(R.id.budebu_shezhi_deid), Gravity.CENTER, 0, 0);
        popuwindow_listview = (ListView) view.findViewById(R.id.popuwindow_listview);
        commonAdapter = new CommonAdapter(fragmentActivity,R.layout.items_otheer,arrayList) {
            @Override
            public void conver(ViewHolder viewHolder, Object item) {
                // Reads the label from arrayList by row position, not from the item argument.
                viewHolder.setText(R.id.tv_kexuanxiang, arrayList.get(viewHolder.getPosition()));
            }
        };
        popuwindow_listview.setAdapter(commonAdapter);
        popuwindow_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped string on and then closes the popup last stored in the field.
                getText(arrayList.get(position));
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     *  引导填写身高体重信息
     * */
    public void setPopupWindowEtxt(final String naYiGe,final String danWei) {
        // danWei must be non-null. "cm" picks the height list; any other unit picks the weight
        // list.
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        if (danWei.equals("cm")) {
            arrayList.addAll(setHight());
        } else {
            arrayList.addAll(setWeight());
        }

        View view = inflater.inflate(R.layout.popuwindow_listview, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This variant anchors to Mine_record_linlayout, which must be present in the host
        // activity.
        popupWindow.showAtLocation((android.view.View) fragmentActivity.findViewById(R.id.Mine_record_linlayout), Gravity.CENTER, 0, 0);
        popuwindow_listview = (ListView) view.findViewById(R.id.popuwindow_listview);
        commonAdapter = new CommonAdapter(fragmentActivity,R.layout.items_otheer, arrayList) {
            @Override
            public void conver(ViewHolder viewHolder, Object item) {
                viewHolder.setText(R.id.tv_kexuanxiang, arrayList.get(viewHolder.getPosition()));
                // Each row shows the value followed by the unit text passed in.
                viewHolder.getView(R.id.tv_kexuanxiang_one).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_kexuanxiang_one, danWei);
                // Rows whose value is "175" or "75" get the grayThree background. In the cm list,
                // 50–200, both values occur; the weight list, 1–150, contains only "75".
                if (arrayList.get(viewHolder.getPosition()).equals("175")) {
                    viewHolder.getView(R.id.popuwindow_ly).setBackgroundColor(fragmentActivity.getResources().getColor(R.color.grayThree));
                }
                if (arrayList.get(viewHolder.getPosition()).equals("75")) {
                    viewHolder.getView(R.id.popuwindow_ly).setBackgroundColor(fragmentActivity.getResources().getColor(R.color.grayThree));
                }
            }
        };
        popuwindow_listview.setAdapter(commonAdapter);
        popuwindow_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result echoes naYiGe back, so one subclass can tell which field asked for
                // the value.
                CaoKao caoKao = new CaoKao();
                caoKao.nayige = naYiGe;
                caoKao.zhi = arrayList.get(position);
                getText(caoKao);
                if (popupWindow!=null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Opens the list scrolled to a middle entry: index 120 of the cm list is "170" (50 + 120),
        // and index 70 of the weight list is "71" (1 + 70).
        if (danWei.equals("cm")) {
            popuwindow_listview.setSelection(120);
        } else {
            popuwindow_listview.setSelection(70);
        }
    }

    /**
     * Selection result: nayige is the caller's tag and zhi is the chosen value as a string.
     */
    public class CaoKao {
        public String nayige;
        public String zhi;
    }

    /**
     * Returns "50" through "200" inclusive, 151 entries.
     */
    public ArrayList<String> setHight() {

        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 50; i <= 200; i++) {
            arrayList.add("" + i);
        }
        return arrayList;
    }

    /**
     * Returns "1" through "150" inclusive, 150 entries.
     */
    public ArrayList<String> setWeight() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 150; i++) {
            arrayList.add("" + i);
        }
        return arrayList;
    }

    public abstract void getText(String text);

    public abstract void getText(CaoKao text);
}
