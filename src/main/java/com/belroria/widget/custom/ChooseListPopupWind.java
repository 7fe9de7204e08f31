/*
 * Shows a centred list popup anchored to a view the caller passes in, then reports the tapped
 * string through ChooseListOnclockItems. The caller's statu is returned with each pick, so one
 * listener can serve several lists. Each call replaces the stored popup and adapter.
 */
package com.belroria.widget.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

public class ChooseListPopupWind {
	private LayoutInflater inflater;
	private CommonAdapter commonAdapter;
	private ListView popuwindow_listview;
	private Context context;
	private PopupWindow popupWindow;
	private ChooseListOnclockItems chooseListOnclockItems;

	public ChooseListPopupWind(Context context, ChooseListOnclockItems chooseListOnclockItems) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.chooseListOnclockItems = chooseListOnclockItems;
	}

	/**
	 * popuwindow_listview
	 * */
	public void setPopupWindow(final ArrayList<String> arrayList, View view, final int statu) {
		View view2 = inflater.inflate(R.layout.popuwindow_listview, null);
		popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background on the focusable popup lets it react to outside touches and the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		popuwindow_listview = (ListView) view2.findViewById(R.id.popuwindow_listview);
		commonAdapter = new CommonAdapter(context, R.layout.items_otheer, arrayList) {
			@Override
			public void conver(ViewHolder viewHolder, Object item) {
				viewHolder.setText(R.id.tv_kexuanxiang, arrayList.get(viewHolder.getPosition()));
			}
		};
		popuwindow_listview.setAdapter(commonAdapter);
		popuwindow_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reports the choice before dismissing; the popup closes after the listener
				// returns.
				chooseListOnclockItems.getString(arrayList.get(position), statu);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}
}
