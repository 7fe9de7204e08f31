/*
 * Draws a fixed nine-cell image grid from a list of FileAddress entries. Cells that have an entry
 * show its image or an add icon, and cells past the end of the list stay blank. Loaded images go
 * through Glide with full disk caching. Tapping the add cell reports the current list size through
 * the optional OnclickGridViewItems callback.
 */
package com.belroria.common.adapter.caseupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.widget.FileAddress;
import com.belroria.widget.custom.caseupload.OnclickGridViewItems;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewAdapter extends BaseAdapter {

    public class ViewHolder {
        public ImageView imageView;
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * 图片地址及其状态
     */
    private List<FileAddress> fileAddressList = new ArrayList<>();
    private OnclickGridViewItems callBack;


    public NineGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setCallBack(OnclickGridViewItems callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the grid redraws only
     * when the caller asks it to.
     */
    public void setFileAddressList(List<FileAddress> fileAddressList) {
        this.fileAddressList = fileAddressList;
    }

    @Override
    public int getCount() {
        // Always nine cells, whatever the list size. getItem and getItemId return no real data.
        return 9;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a fresh view on every call instead of reusing the passed view, so each cell
        // starts from the layout's defaults.
        ViewHolder viewHolder = new ViewHolder();
        view = inflater.inflate(R.layout.item_nine, parent, false);
        viewHolder.imageView = view.findViewById(R.id.image_view_nine);
        /**
         * 判断当前position是否存在图片地址，如果存在才显示图片
         */

        if (position + 1 <= fileAddressList.size()) {
            // Reached only when position is less than the list size. With 4 entries, positions 0
            // to 3 draw here and positions 4 to 8 fall to the blank branch.
            final FileAddress fileAddress = fileAddressList.get(position);
            switch (fileAddress.state) {
                case "wp":// 已获取到网络图片
                    Glide.with(context)
                            .load(fileAddress.localMedia.getPath())
                            .centerCrop()
                            .placeholder(R.drawable.loading)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.imageView);
                    break;
                // Entries marked "bp" load the same way as "wp".
                case "bp":// 已获取到本地图片
                    Glide.with(context)
                            .load(fileAddress.localMedia.getPath())
                            .centerCrop()
                            .placeholder(R.drawable.loading)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.imageView);
                    break;
                case "np":// 本地添加图片
                    viewHolder.imageView.setImageResource(R.drawable.add);
                    viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                // Sends 0 and the list size, which counts the add entry itself.
                                // Without a callback, the tap is ignored.
                                callBack.callBackNine(0, fileAddressList.size());
                            }
                        }
                    });
                    break;
            }

        } else {
            // Blank cells get no click listener.
            viewHolder.imageView.setOnClickListener(null);
        }
        return view;
    }
}
