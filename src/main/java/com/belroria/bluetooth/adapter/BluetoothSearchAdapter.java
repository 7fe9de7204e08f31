/*
 * Backs the expandable Bluetooth search list: groups are the paired and unpaired BluetoothGroups,
 * and children are their BluetoothInfo rows. reloadData rebuilds the group list. getChildView
 * chooses each row's look and click action from the row's flags and the executor's connection
 * state. Confirmed actions call BluetoothExecutor connect, disconnect or bound on a new thread, so
 * the Bluetooth work stays off the UI thread. One alertDialog field is shared by all rows, so a
 * tap while a dialog is showing opens nothing.
 */
package com.belroria.bluetooth.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bluetooth.util.bluetooth.BluetoothExecutor;
import com.belroria.bmc_patient_android.R;
import com.lornemex.common.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothSearchAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Holds only non-empty groups, paired first and unpaired second, so positions depend on which
	 * groups have entries.
	 */
	List<BluetoothGroup> groups = new ArrayList<>();
	AlertDialog alertDialog;
	Activity activity;
	public  BluetoothSearchAdapter(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Doesn't notify the view itself. If the paired group is empty, the unpaired group moves to
	 * position 0.
	 */
	public void reloadData(BluetoothGroup pairGroup, BluetoothGroup notPairGroup) {
		groups.clear();
		if (pairGroup.list.size() > 0 ) {
			groups.add(pairGroup);
		}
		if (notPairGroup.list.size() > 0 ) {
			groups.add(notPairGroup);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		BluetoothGroup bluetoothGroup = groups.get(groupPosition);
		return bluetoothGroup.list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, consistent with hasStableIds returning false.
		return childPosition;
	}

	// 返回每一个二级分组的下级列表项数量
	@Override
	public int getChildrenCount(int groupPosition) {
		BluetoothGroup bluetoothGroup = groups.get(groupPosition);
		return bluetoothGroup.list.size();
	}

	/**
	 * Row views are recycled, so every optional widget is hidden and the old click listener
	 * cleared before the branch for this row sets what it needs. Placeholder rows for searching or
	 * for nothing found get no click action.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		BluetoothGroup bluetoothGroup = groups.get(groupPosition) ;
		final BluetoothInfo  bluetoothInfo = bluetoothGroup.list.get(childPosition);

		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.activity_search_list_item, null);
		}
		
		TextView activity_search_desc = (TextView) convertView.findViewById(R.id.activity_search_desc);
		ProgressBar li_load_myprogressbar = (ProgressBar) convertView.findViewById(R.id.li_load_myprogressbar);
		
		TextView activity_search_name = (TextView) convertView.findViewById(R.id.activity_search_name);
		TextView activity_search_info = (TextView) convertView.findViewById(R.id.activity_search_info);
		RelativeLayout activity_search_info_layout = (RelativeLayout) convertView.findViewById(R.id.activity_search_info_layout);
		TextView activity_search_next=  (TextView) convertView.findViewById(R.id.activity_search_next);
		TextView activity_search_paire_info = (TextView) convertView.findViewById(R.id.activity_search_paire_info);
		
		activity_search_desc.setVisibility(View.INVISIBLE);
		li_load_myprogressbar.setVisibility(View.INVISIBLE);
		
		activity_search_name.setVisibility(View.INVISIBLE);
		activity_search_next.setVisibility(View.INVISIBLE);
		activity_search_info_layout.setVisibility(View.INVISIBLE);

		// Without this reset, a recycled placeholder row would keep the previous device's dialog
		// listener.
		convertView.setOnClickListener(null);
		
		// isSearch takes precedence over isNoInfo; only rows with neither flag show a device name.
		if (bluetoothInfo.isSearch) {
			activity_search_desc.setVisibility(View.VISIBLE);
			li_load_myprogressbar.setVisibility(View.VISIBLE);
			
			activity_search_desc.setText("正在搜索...");
		} else if (bluetoothInfo.isNoInfo) {
			
			activity_search_desc.setVisibility(View.VISIBLE);
			li_load_myprogressbar.setVisibility(View.INVISIBLE);
			
			activity_search_desc.setText("没有在附近找到蓝牙设备");
		} else {
			
			activity_search_info.setVisibility(View.VISIBLE);
			activity_search_name.setVisibility(View.VISIBLE);
			activity_search_name.setText(bluetoothInfo.name);
			
			// Paired devices use the isConnect flag stored in BluetoothInfo. Unpaired devices ask
			// BluetoothExecutor.isConnect directly.
			if (bluetoothInfo.isPair  ) {
				activity_search_info_layout.setVisibility(View.VISIBLE);
				activity_search_next.setVisibility(View.INVISIBLE);
				
				if ( bluetoothInfo.isConnect ) {
					activity_search_paire_info.setBackgroundResource(R.drawable.bluetooth_conn);
					activity_search_info.setText("已连接");
					
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						
							// Opens a dialog only when none is showing; alertDialog is shared by
							// all rows.
							if ( !(alertDialog != null && alertDialog.isShowing()) ) {
								alertDialog = new AlertDialog.Builder(activity).setTitle("断开蓝牙").setMessage("确定要断开蓝牙设备：" + bluetoothInfo.name)
										.setPositiveButton("确认", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// Disconnect runs on a new thread so the dialog
												// callback returns at once.
												new Thread(new Runnable() {
													@Override
													public void run() {
														BluetoothExecutor.shareExecutor().disconnect(bluetoothInfo.address);
													}
												}).start();
											}
										})
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											
											}
										}).create();
								alertDialog.show();
							}
						}
					});
				} else {
					activity_search_paire_info.setBackgroundResource(R.drawable.bluetooth_noconn);
					activity_search_info.setText("未连接");
					
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						
							if ( !(alertDialog != null && alertDialog.isShowing()) ) {
								alertDialog = new AlertDialog.Builder(activity).setTitle("连接蓝牙").setMessage("确定要连接蓝牙设备：" + bluetoothInfo.name)
										.setPositiveButton("确认", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// Nothing happens when the address fails
												// StringUtils.isValid.
												if (StringUtils.isValid(bluetoothInfo.address)) {
													new Thread(new Runnable() {
														@Override
														public void run() {
															BluetoothExecutor.shareExecutor().connect(bluetoothInfo.address);
														}
													}).start();
												}
											}
										})
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											
											}
										}).create();
								alertDialog.show();
							}
						}
					});
				}
			} else {
				activity_search_info_layout.setVisibility(View.INVISIBLE);
				activity_search_next.setVisibility(View.VISIBLE);
				// The executor is queried each time the row is drawn, so the state follows the
				// executor, not the stored flag.
				boolean conn = BluetoothExecutor.shareExecutor().isConnect(bluetoothInfo.address);
				if ( !conn ) {
					// Unpaired devices whose name contains "Medical" call connect directly, and
					// the others call bound. The match is case-sensitive, and a null name takes
					// the bound branch.
					if (bluetoothInfo  != null && bluetoothInfo.name != null  && bluetoothInfo.name.indexOf("Medical")!= -1) {
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							if ( !(alertDialog != null && alertDialog.isShowing()) ) {
								alertDialog = new AlertDialog.Builder(activity).setTitle("连接蓝牙并配对").setMessage("确定要连接蓝牙设备：" + bluetoothInfo.name)
										.setPositiveButton("确认", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												if (StringUtils.isValid(bluetoothInfo.address)) {
													new Thread(new Runnable() {
														@Override
														public void run() {
															BluetoothExecutor.shareExecutor().connect(bluetoothInfo.address);
														}
													}).start();
												}
											}
										})
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												
											}
										}).create();
								alertDialog.show();
							}
						}
					}); 
					} else {
						convertView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								if ( !(alertDialog != null && alertDialog.isShowing()) ) {
									alertDialog = new AlertDialog.Builder(activity).setTitle("配对并连接蓝牙").setMessage("确定要配对并连接蓝牙设备：" + bluetoothInfo.name)
											.setPositiveButton("确认", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													if (StringUtils.isValid(bluetoothInfo.address)) {
														new Thread(new Runnable() {
															@Override
															public void run() {
																BluetoothExecutor.shareExecutor().bound(bluetoothInfo.address);
															}
														}).start();
													}
												}
											})
											.setNegativeButton("取消", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													
												}
											}).create();
									alertDialog.show();
								}
							}
						});
					}
				} else {
					// An unpaired device that the executor reports as connected is shown like a
					// connected paired device and offers disconnect.
					activity_search_info_layout.setVisibility(View.VISIBLE);
					activity_search_next.setVisibility(View.INVISIBLE);
					activity_search_info.setText("已连接");
					activity_search_paire_info.setBackgroundResource(R.drawable.bluetooth_conn);
					
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						
							if ( !(alertDialog != null && alertDialog.isShowing()) ) {
								alertDialog = new AlertDialog.Builder(activity).setTitle("断开蓝牙").setMessage("确定要断开蓝牙设备：" + bluetoothInfo.name)
										.setPositiveButton("确认", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												if (StringUtils.isValid(bluetoothInfo.address)) {
													new Thread(new Runnable() {
														@Override
														public void run() {
															BluetoothExecutor.shareExecutor().disconnect(bluetoothInfo.address);
														}
													}).start();
												}
											}
										})
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											
											}
										}).create();
								alertDialog.show();
							}
						}
					});
				}
			}
		}
		
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Position as id, as in getChildId.
		return groupPosition;
	}

	// 返回二级列表中组的数量
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	// 返回每一个二级分组的View对象
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		// The header spinner follows the group's isSearch flag, and the group name becomes the
		// header text.
		BluetoothGroup bluetoothGroup = groups.get(groupPosition) ;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.activity_search_list_header_item, null);
		}

		TextView activity_home_info_device = (TextView) convertView.findViewById(R.id.activity_home_info_device);
		ProgressBar li_load_myprogressbar = (ProgressBar) convertView.findViewById(R.id.li_load_myprogressbar);
		
		if(groupPosition == 1){
			li_load_myprogressbar.setVisibility(View.INVISIBLE);
		}
		
		if (bluetoothGroup.isSearch) {
			li_load_myprogressbar.setVisibility(View.VISIBLE);
		} else {
			li_load_myprogressbar.setVisibility(View.INVISIBLE);
		}
		
		activity_home_info_device.setText(bluetoothGroup.name);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every row reports as selectable, including the placeholder rows.
		return true;
	}
}
