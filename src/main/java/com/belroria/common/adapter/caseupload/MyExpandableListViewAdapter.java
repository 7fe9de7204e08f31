/*
 * Shows case images grouped by record. Each group header shows a record's description, its image
 * count, its expand state and a delete button, and its single child row holds a grid of that
 * record's images. setData turns a list of BreathCaseImgSrc into two parallel lists: groupList
 * holds the titles and itemList holds the grid cells, and index i of both comes from the same
 * record. Header delete taps, grid item taps and grid delete taps all go back to the owning
 * CaseUploadActivity, which identifies the record by its date.
 */
package com.belroria.common.adapter.caseupload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.mine.CaseUploadActivity;
import com.belroria.common.widget.FileAddress;
import com.torvalio.util.CheckUtil;
import com.belroria.net.bmc.data.BreathCaseImgSrc;
import com.belroria.widget.custom.caseupload.UploadPicturesTitle;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter{

    /**
     * The hosting activity, used to inflate views and to receive every click callback.
     */
    private CaseUploadActivity mContext;
    private List<UploadPicturesTitle> groupList;
    /**
     * Grid cells for each group, kept parallel to groupList: itemList.get(i) belongs to
     * groupList.get(i).
     */
    private List<List<FileAddress>> itemList;
    private GridView gridView;

    public MyExpandableListViewAdapter(CaseUploadActivity context) {
        this.mContext = context;
        groupList = new ArrayList<>();
        itemList = new ArrayList<List<FileAddress>>();
    }

    /**
     * 获取分组的个数
     * @return
     */
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * 获取指定分组中的子选项的个数
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the grid row, once CheckUtil reports groupList
        // non-empty. Otherwise this returns 0.
        int CN=0;
        if (!CheckUtil.isEmpty(groupList)) {
            CN=1;
        }
        return CN;
    }

    /**
     * 获取指定的分组数据
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    /**
     * 获取指定分组的子选项数据
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group's only child position is 0, so this returns the group's first grid cell, not the
        // whole grid.
        return itemList.get(groupPosition).get(childPosition);
    }

    /**
     * 获取指定分组的ID，这个ID必须是唯一的
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as IDs. They change whenever setData rebuilds the lists, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    /**
     * 获取指定分组中的指定子选项的ID
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 分组和子选项是否持有稳定的id,就是说底层数据的改变会不会影响到它们
     * @return
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    private class ViewHodlerGroup {
        public TextView text_section;
        public TextView text_shuoming;
        public TextView xiangqing_tv;
        public Button case_delete_btn;
        public ToggleButton toggle_button_section;
        public View xiahuaxian;
    }
    private class ViewHodler {
        public GridView gridView;
    }

    /**
     * 获取显示指定组的视图对象
     *
     * @param groupPosition 组位置
     * @param isExpanded    该组是展开状态还是伸缩状态
     * @param convertView   重用已有的视图对象
     * @param parent        返回的视图对象始终依附于的视图组
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag when a recycled view is passed in. It
        // inflates and looks up views only for a new one.
        ViewHodlerGroup viewHodler = null;
        if (convertView == null) {
            viewHodler = new ViewHodlerGroup();
            //获得View对象
            convertView = View.inflate(mContext, R.layout.expandablelist_group, null);
            viewHodler.text_section=convertView.findViewById(R.id.text_section);
            viewHodler.text_shuoming=convertView.findViewById(R.id.text_shuoming);
            viewHodler.xiangqing_tv=convertView.findViewById(R.id.xiangqing_tv);
            viewHodler.case_delete_btn=convertView.findViewById(R.id.case_delete_btn);
            viewHodler.toggle_button_section=convertView.findViewById(R.id.toggle_button_section);
            viewHodler.xiahuaxian=convertView.findViewById(R.id.xiahuaxian);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodlerGroup) convertView.getTag();
        }
        final UploadPicturesTitle picturesTitle = groupList.get(groupPosition);
        viewHodler.text_shuoming.setText(picturesTitle.sm);
        viewHodler.text_section.setText(picturesTitle.zhang);
        // The listener is replaced on every bind, so a recycled header deletes the record it now
        // shows, keyed by that record's date in time.
        viewHodler.case_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.onCallBackDeleteItem(picturesTitle.time);
            }
        });

        // Both branches set the toggle and the underline, so a recycled header never keeps a
        // previous group's expand state.
        if (isExpanded) {
            viewHodler.toggle_button_section.setChecked(true);
            viewHodler.xiahuaxian.setVisibility(View.VISIBLE);
        }else{
            viewHodler.toggle_button_section.setChecked(false);
            viewHodler.xiahuaxian.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 获取一个视图对象，显示指定组中的指定子选项的数据
     *
     * @param groupPosition 组位置
     * @param childPosition 子选项位置
     * @param isLastChild   子选项是否处于组中的最后一个
     * @param convertView   重用已有的视图(View)对象
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = View.inflate(mContext, R.layout.expandable_item, null);
            viewHodler.gridView = (GridView)convertView.findViewById(R.id.my_grid_view);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // A new grid adapter is built on each bind over this group's cell list. TIME is set to the
        // group date so that grid delete taps name the right record.
        MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(mContext, itemList.get(groupPosition));
        gridViewAdapter.TIME=groupList.get(groupPosition).time;
        viewHodler.gridView.setAdapter(gridViewAdapter);
        viewHodler.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // groupPosition is final so the listener can capture it. The tap hands the activity
               // the tapped cell, its index, the group's whole cell list and the group's title.
               mContext.onclickGridViewItems(itemList.get(groupPosition).get(position),position,itemList.get(groupPosition),groupList.get(groupPosition));
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;//子选项不可选中
    }

    /**
     * Rebuilds both lists from scratch. Each image path gets url as a prefix and is marked "wp". A
     * group with fewer than nine images gets one extra "np" cell with an empty path as the add
     * slot. For example, 3 paths give 4 cells and the title "3张", while 9 or more give no add
     * slot.
     */
    public void setData(List<BreathCaseImgSrc> caseImgSrcs,String url){
        groupList.clear();
        itemList.clear();
        for (BreathCaseImgSrc imgSrc:caseImgSrcs){
               List<String> list= imgSrc.imgSrc;
               List<FileAddress> itemGridList = new ArrayList<FileAddress>();
               // Each record's imgSrc list must be non-null, because its size is read directly.
               for (int j=0;j<list.size();j++){
                   FileAddress fileAddress = new FileAddress();
                   LocalMedia localMedia = new LocalMedia();
                   localMedia.setPath(url+list.get(j));
                   fileAddress.localMedia = localMedia;
                   fileAddress.state = "wp";
                   itemGridList.add(fileAddress);
               }

            if(itemGridList.size()<9){
                FileAddress fileAddress = new FileAddress();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("");
                fileAddress.localMedia = localMedia;
                fileAddress.state = "np";
                itemGridList.add(fileAddress);
            }
            itemList.add(itemGridList);
            UploadPicturesTitle uploadPicturesTitle = new UploadPicturesTitle();
            uploadPicturesTitle.time=imgSrc.date;
            // sm puts the date and the memo on two lines. zhang counts only the real images, never
            // the add slot.
            uploadPicturesTitle.sm=imgSrc.date+"\n"+imgSrc.memo;
            uploadPicturesTitle.memo=imgSrc.memo;
            uploadPicturesTitle.zhang=list.size()+"张";
            groupList.add(uploadPicturesTitle);
        }
        // Redraws the list only after both parallel lists are fully rebuilt, so they never
        // disagree on screen.
        notifyDataSetChanged();
    }
}
