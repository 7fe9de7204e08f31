/*
 * Feeds an expandable list of Bluetooth devices. reloadData chooses which groups appear, and
 * getGroupView draws each header with an optional spinner. getChildView draws each device row and
 * wires a click that opens a confirmation dialog. Confirming starts a new thread that asks the
 * shared BluetoothBleExecutor to connect, disconnect or bond by address. One alertDialog field is
 * shared by all rows, so at most one dialog from this adapter is showing at a time. reloadData
 * does not notify the list itself, so the caller must refresh the view after calling it.
 */
package com.belroria.widget.custom.ble.bluetooth.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;
import com.belroria.widget.custom.ble.bluetooth.util.BreathLogData;
import com.belroria.widget.custom.ble.bluetooth.util.bluetooth.BluetoothBleExecutor;
import com.lornemex.common.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothSearchAdapter extends BaseExpandableListAdapter {

    /**
     * The visible groups in display order. Group positions from the list index straight into this,
     * and reloadData rebuilds it from scratch on each call.
     */
    List<BluetoothGroup> groups = new ArrayList<BluetoothGroup>();
    /**
     * Used both to inflate row and header layouts and as the context for every confirmation
     * dialog.
     */
    Activity activity;
    /**
     * Shared by every row's click handler. A tap builds a new dialog only when none exists yet or
     * the previous one is no longer showing, so quick taps on several rows cannot stack dialogs.
     */
    AlertDialog alertDialog;

    public BluetoothSearchAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Both groups must be non-null. The paired group is shown only when it has entries, while the
     * second group is always shown. When the second group is empty, a placeholder with isNoInfo
     * set is put into it so the list shows a no-device row. Example: paired has 2 entries and the
     * other has 0, giving groups = [paired, other holding 1 placeholder]. The placeholder goes
     * into the caller's own group object, so it stays there afterwards, and a later call sees size
     * 1 and shows that group as it is.
     */
    public void reloadData(BluetoothGroup pairGroup, BluetoothGroup noInfoGroup) {
        groups.clear();
        if (pairGroup.list.size() > 0) {
            groups.add(pairGroup);
        }
        if (noInfoGroup.list.size() > 0) {
            groups.add(noInfoGroup);
        } else {
            BluetoothInfo noBluetoothInfo = new BluetoothInfo();
            noBluetoothInfo.isNoInfo = true;
            if (noInfoGroup.list.size() == 0) {
                noInfoGroup.list.add(noBluetoothInfo);
            } else if (noInfoGroup.list.size() >= 1) {
                noInfoGroup.list.clear();
                noInfoGroup.list.add(noBluetoothInfo);
            }

            groups.add(noInfoGroup);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        BluetoothGroup group = groups.get(groupPosition);
        // childPosition must lie within the group's list, or get throws.
        return group.list.get(childPosition);
    }

    /**
     * Ids are only the position inside the group, and hasStableIds returns false, so the list does
     * not track rows by id across reloads.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        BluetoothGroup group = groups.get(groupPosition);
        return group.list.size();
    }

    /**
     * The row view may be recycled from any other row, so every widget is reset before one of
     * these displays is chosen: searching, the no-device placeholder, paired (connected or not),
     * or unpaired (connected according to the executor, or not).
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final BluetoothGroup group = groups.get(groupPosition);
        final BluetoothInfo info;

        // info stays null only when the group has no entries. Such a row is returned blank.
        if (group.list.size() > 0) {
            info = group.list.get(childPosition);
        } else {
            info = null;
        }

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.activity_search_list_item, null);
        }

        TextView activity_search_desc = (TextView) convertView.findViewById(R.id.activity_search_desc);
        ProgressBar li_load_myprogressbar = (ProgressBar) convertView.findViewById(R.id.li_load_myprogressbar);
        TextView activity_search_name = (TextView) convertView.findViewById(R.id.activity_search_name);
        TextView activity_search_info = (TextView) convertView.findViewById(R.id.activity_search_info);
        RelativeLayout activity_search_info_layout = (RelativeLayout) convertView.findViewById(R.id.activity_search_info_layout);
        TextView activity_search_next = (TextView) convertView.findViewById(R.id.activity_search_next);
        TextView activity_search_paire_info = (TextView) convertView.findViewById(R.id.activity_search_paire_info);

        // Hiding the widgets and dropping the old listener first keeps a recycled view from
        // showing the text or the click action of its previous row.
        activity_search_desc.setVisibility(View.INVISIBLE);
        li_load_myprogressbar.setVisibility(View.INVISIBLE);
        activity_search_name.setVisibility(View.INVISIBLE);
        activity_search_next.setVisibility(View.INVISIBLE);
        activity_search_info_layout.setVisibility(View.INVISIBLE);
        convertView.setOnClickListener(null);
        if (info == null) {
            return convertView;
        }
        // The searching flag wins over every other flag. Such a row shows only the spinner and a
        // "searching" text, with no click action.
        if (info.isSearch) {
            activity_search_desc.setVisibility(View.VISIBLE);
            li_load_myprogressbar.setVisibility(View.VISIBLE);
            activity_search_desc.setText("正在搜索...");
        } else if (info.isNoInfo) {
            activity_search_desc.setVisibility(View.VISIBLE);
            li_load_myprogressbar.setVisibility(View.INVISIBLE);
            activity_search_desc.setText("没有在附近找到蓝牙设备");
        } else if (info != null) {
            activity_search_info.setVisibility(View.VISIBLE);
            activity_search_name.setVisibility(View.VISIBLE);
            activity_search_name.setText(info.name);

            BreathLogData.writeLog("getChildView->");
            BreathLogData.writeLog("getChildView->" + info.isPair );
            // Paired rows take their connection state from the stored isConnect flag. Unpaired
            // rows instead ask the executor directly by address.
            if (info.isPair) {//配对显示
                BreathLogData.writeLog("getChildView->" + info.address + " " + info.name);
                activity_search_info_layout.setVisibility(View.VISIBLE);
                activity_search_next.setVisibility(View.INVISIBLE);
                BreathLogData.writeLog("getChildView->" + info.isConnect );
                // Connected and paired: the row shows the connected icon and label, and a tap
                // offers to disconnect.
                if (info.isConnect) {
                    activity_search_paire_info.setBackgroundResource(R.drawable.bluetooth_conn);
                    activity_search_info.setText("已连接");
                    final BluetoothInfo finalInfo = info;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (alertDialog == null || !alertDialog.isShowing()) {
                                alertDialog = new AlertDialog.Builder(activity)
                                        .setTitle("断开蓝牙")
                                        .setMessage("确定要断开蓝牙设备："+finalInfo.name)
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The executor call runs on a fresh background
                                                // thread, so the dialog's button handler returns at
                                                // once on the UI thread.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        BluetoothBleExecutor.shareExecutor().disconnect(finalInfo.address);
                                                    }
                                                }).start();
                                            }

                                        }).setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).create();
                                alertDialog.show();
                            }

                        }
                    });
                } else {
                    // Paired but not connected: the row shows the not-connected icon and label,
                    // and a tap offers to connect.
                    activity_search_paire_info.setBackgroundResource(R.drawable.bluetooth_noconn);
                    activity_search_info.setText("未连接");
                    final BluetoothInfo finalInfo = info;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (alertDialog == null || !alertDialog.isShowing()) {
                                alertDialog = new AlertDialog.Builder(activity)
                                        .setTitle("连接蓝牙")
                                        .setMessage("确定要连接蓝牙设备："+finalInfo.name)
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The connect is skipped, with no message to the
                                                // user, whenever StringUtils.isValid returns false
                                                // for the address.
                                                if(StringUtils.isValid(finalInfo.address)){
                                                    new Thread( new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            BluetoothBleExecutor.shareExecutor().connect(finalInfo.address);
                                                        }
                                                    }).start();
                                                }
                                            }

                                        }).setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).create();
                                alertDialog.show();
                            }
                        }
                    });
                }

            } else {//未配对显示
                // Unpaired rows hide the status layout and show the next indicator, unless the
                // executor reports the address connected, in which case the else branch below
                // shows the status layout again.
                activity_search_info_layout.setVisibility(View.INVISIBLE);
                activity_search_next.setVisibility(View.VISIBLE);
                BreathLogData.writeLog("getChildView->" + info.address + " " + info.name);
                // A direct query to the executor by address. It runs on the UI thread each time
                // this row is bound.
                boolean conn = BluetoothBleExecutor.shareExecutor().isConnect(info.address);
                BreathLogData.writeLog("getChildView_conn->" + conn);
                if(!conn){
                    // A device with a name gets a connect dialog whose confirm calls connect. A
                    // device with no name falls to the else branch, which calls bound instead.
                    if(info!=null && info.name!=null){
                        final BluetoothInfo finalInfo = info;
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (alertDialog == null || !alertDialog.isShowing()) {
                                    alertDialog = new AlertDialog.Builder(activity)
                                            .setTitle("连接蓝牙并配对")
                                            .setMessage("确定要连接蓝牙设备："+finalInfo.name)
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if(StringUtils.isValid(finalInfo.address)){
                                                        new Thread( new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                BreathLogData.writeLog("开始连接");
                                                                BluetoothBleExecutor.shareExecutor().connect(finalInfo.address);
                                                            }
                                                        }).start();
                                                    }
                                                }

                                            }).setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    }).create();
                                    alertDialog.show();
                                }
                            }
                        });
                    }else{
                        // Unnamed, unpaired devices get a pair-and-connect dialog whose confirm
                        // calls bound. finalInfo.name is null here, so Java string concatenation
                        // puts the text "null" after the prompt.
                        final BluetoothInfo finalInfo = info;
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (alertDialog == null || !alertDialog.isShowing()) {
                                    alertDialog = new AlertDialog.Builder(activity)
                                            .setTitle("配对并连接蓝牙")
                                            .setMessage("确定要配对并连接蓝牙设备："+finalInfo.name)
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if(StringUtils.isValid(finalInfo.address)){
                                                        new Thread( new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                BreathLogData.writeLog("开始配对");
                                                                BluetoothBleExecutor.shareExecutor().bound(finalInfo.address);
                                                            }
                                                        }).start();
                                                    }
                                                }

                                            }).setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    }).create();
                                    alertDialog.show();
                                }
                            }
                        });
                    }
                }else{
                    // Not paired by the stored flag but connected according to the executor: the
                    // row is drawn as connected, and a tap offers to disconnect.
                    activity_search_info_layout.setVisibility(View.VISIBLE);
                    activity_search_next.setVisibility(View.INVISIBLE);
                    activity_search_info.setText("已连接");
                    activity_search_paire_info.setBackgroundResource(R.drawable.bluetooth_conn);
                    final BluetoothInfo finalInfo = info;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (alertDialog == null || !alertDialog.isShowing()) {
                                alertDialog = new AlertDialog.Builder(activity)
                                        .setTitle("断开蓝牙")
                                        .setMessage("确定要断开蓝牙设备："+finalInfo.name)
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Unlike the disconnect for paired rows above, this
                                                // one runs only when StringUtils.isValid accepts the
                                                // address.
                                                if(StringUtils.isValid(finalInfo.address)){
                                                    new Thread( new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            BluetoothBleExecutor.shareExecutor().disconnect(finalInfo.address);
                                                        }
                                                    }).start();
                                                }
                                            }

                                        }).setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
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
        // A group's id is simply its position, which matches a list rebuilt from scratch by
        // reloadData.
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * The header shows the group's name, and its spinner follows the group's isSearch flag.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final BluetoothGroup group = groups.get(groupPosition);
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.activity_search_list_header_item, null);
        }
        TextView activity_home_info_device = (TextView) convertView.findViewById(R.id.activity_home_info_device);
        ProgressBar li_load_myprogressbar = (ProgressBar) convertView.findViewById(R.id.li_load_myprogressbar);
        if(groupPosition==1){
            li_load_myprogressbar.setVisibility(View.INVISIBLE);
        }
        // The spinner is set from isSearch on every bind, so a recycled header never keeps another
        // group's spinner state.
        if (group.isSearch) {
            li_load_myprogressbar.setVisibility(View.VISIBLE);
        } else {
            li_load_myprogressbar.setVisibility(View.INVISIBLE);
        }
        activity_home_info_device.setText(group.name);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child reports itself selectable. The actual actions come only from the click listeners
     * set in getChildView, and searching, placeholder and blank rows have none.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
