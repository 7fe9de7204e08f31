/*
 * Fills one record's image grid from a list of FileAddress cells and draws each cell through
 * Glide. Cells marked "wp" are loaded images that show a delete badge while the activity's
 * isDelete flag is on. The "np" cell is the add slot and never shows a badge. Delete taps go to
 * the activity with TIME and the image path.
 */
package com.belroria.common.adapter.caseupload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.mine.CaseUploadActivity;
import com.belroria.common.widget.FileAddress;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    private CaseUploadActivity mContext;

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    private List<FileAddress> itemGridList ;
    /**
     * Date of the owning record. The caller sets it after construction, and it is sent with every
     * delete tap.
     */
    public String TIME;

    //进行初始化赋值，构造函数的参数有Context上下文和listData，接下来的所有的参数都放在list中
    public MyGridViewAdapter(CaseUploadActivity mContext, List<FileAddress> itemGridList) {
        this.mContext = mContext;
        this.itemGridList = itemGridList;
    }

    //获取listView中item的个数
    @Override
    public int getCount() {
        return itemGridList.size();
    }

    //获取每一个Item的内容
    @Override
    public Object getItem(int position) {
        return itemGridList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Uses the holder in the view tag when a recycled view is passed in.
        ViewHodler viewHodler = null;
        if (convertView == null) {
            viewHodler = new ViewHodler();

            convertView = View.inflate(mContext, R.layout.gridview_item, null);

            viewHodler.ImageView = convertView.findViewById(R.id.tv_gridview);
            viewHodler.gridView_Del_Image = convertView.findViewById(R.id.gridView_Del_Image);

            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        if (viewHodler != null) {
            // A switch on a String needs state to be non-null. Only "wp" and "np" are handled
            // here.
            switch (itemGridList.get(position).state) {
                case "wp":// 已获取到网络图片
                    Glide.with(mContext).load(itemGridList.get(position).localMedia.getPath())
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .dontTransform()
                            .dontAnimate()
                            .centerCrop()
                            .into(viewHodler.ImageView);
                    if (mContext.isDelete) {
                        viewHodler.gridView_Del_Image.setVisibility(View.VISIBLE);
                    }else{
                        viewHodler.gridView_Del_Image.setVisibility(View.GONE);
                    }
                    break;
                case "np":// 本地添加图片
                    viewHodler.gridView_Del_Image.setVisibility(View.GONE);
                    Glide.with(mContext).load(itemGridList.get(position).localMedia.getPath())
                            .placeholder(R.drawable.add)
                            .error(R.drawable.add)
                            .dontTransform()
                            .dontAnimate()
                            .centerCrop()
                            .into(viewHodler.ImageView);
                    break;
            }
            // The delete listener is attached only while isDelete is set. A tap sends TIME and the
            // cell's path to onCallBackDeleteSomeOne.
            if (mContext.isDelete) {
                viewHodler.gridView_Del_Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            mContext.onCallBackDeleteSomeOne(TIME,itemGridList.get(position).localMedia.getPath());
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHodler {
        public ImageView ImageView;
        public ImageView gridView_Del_Image;
    }
}
