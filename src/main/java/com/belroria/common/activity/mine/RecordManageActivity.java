/*
 * Shows a list with one fixed row, made of an icon and a label, and opens ArchivesLungActivity
 * when any row is tapped. initWidget builds the row and the adapter, and setWidgetState asks the
 * server for archives, whose reply is only printed. The back button in the header closes the
 * screen.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//档案管理

public class RecordManageActivity extends BaseActivity {

	@BindView(R.id.image_title)
	ImageView imageViewtitle;
	@BindView(R.id.tv_title)
	TextView textViewtitle;
	@BindView(R.id.back_title)
	RelativeLayout imageViewback;
	@BindView(R.id.record_manage_listview)
	ListView listView;
	/**
	 * Utils here is com.belroria.utils.Utils, used as a row holding bmctext and idcontrol. It is
	 * not the binding helper with the same name.
	 */
	private ArrayList<Utils> arrayList;
	private CommonAdapter commonAdapter;
	@OnClick({R.id.back_title})
	public void onclck(View view){
		// Only back_title is bound to this handler, so any other id falls through with no action.
		switch (view.getId()){
			case R.id.back_title:
				finishWithAnimation();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_manage);
	}

	@Override
	protected void initHeader() {
		imageViewback.setVisibility(View.VISIBLE);
		imageViewtitle.setVisibility(View.GONE);
		textViewtitle.setText("档案管理");
		textViewtitle.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initWidget() {
		arrayList = new ArrayList<>();
		// The single row is added before the adapter is created and handed arrayList.
		inititems("肺健康仪",R.drawable.home_feijiankangyi_icon_xhdpi);
		commonAdapter = new CommonAdapter(RecordManageActivity.this,R.layout.activity_record_manage_lung,arrayList) {
			@Override
			public void conver(ViewHolder holder, Object o) {
				// conver reads the row by holder.getPosition() from arrayList rather than from the
				// o argument; the label goes to items_home_tv and the decoded drawable goes to
				// items_home_imageview.
				holder.setText(R.id.items_home_tv,arrayList.get(holder.getPosition()).bmctext);
				// The bitmap is decoded again from the resource id in idcontrol each time a row is
				// bound.
				Bitmap bmap = BitmapFactory.decodeResource(getResources(),arrayList.get(holder.getPosition()).idcontrol);
				holder.setImgBitmap(R.id.items_home_imageview,bmap);
			}
		};
		listView.setAdapter(commonAdapter);
		//listview的监听事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			//posation是位置标识
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Position is ignored: every row opens ArchivesLungActivity.
					Intent intent = new Intent(RecordManageActivity.this,ArchivesLungActivity.class);
                    startActivityWithAnimation(intent);
			}
		});
	}

	@Override
	protected void setWidgetState() {
		getServer();//租后台申请数据
	}

	private void inititems(String name, int lung) {
		Utils item = new Utils();
		item.bmctext = name;
		item.idcontrol = lung;
		arrayList.add(item);
	}

	private void getServer(){
		//建立通道
		httpService.getArchives(new HttpCallback<HttpResult<List<Device>>>() {
			@Override
			public void onError(HttpException e) {
				System.out.println("getArchives  onError--->" + e.getMsg());
			}

			@Override
			public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                // The returned device list is not used; only the reply's message is printed.
                System.out.println("getArchives--->"+listHttpResult.getMsg());
			}
		});
	}

}
