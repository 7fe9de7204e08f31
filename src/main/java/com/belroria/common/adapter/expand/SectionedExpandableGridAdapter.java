/*
 * Shows a flat list that mixes Section and Item objects in a RecyclerView on a grid. Each Section
 * fills a whole row as a header, and each Item takes one cell. The view type is the layout
 * resource itself, so the type chosen in getItemViewType is inflated directly in
 * onCreateViewHolder. Taps are only reported, to ItemClickListener and SectionStateChangeListener.
 * The list is kept by reference, so the caller changes it and then notifies the adapter.
 */
package com.belroria.common.adapter.expand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.belroria.bmc_patient_android.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {

    /**
     * Layout ids double as view-type constants. Both must stay distinct so onBindViewHolder's
     * switch can tell the two holders apart.
     */
    private final static int VIEW_TYPE_SECTION = R.layout.mine_case_one;//父布局，标题
    private final static int VIEW_TYPE_ITEM = R.layout.mine_case_two;//子布局
    private final Context mContext;
    private ArrayList<Object> mDataArrayList;
    private final SectionStateChangeListener mSectionStateChangeListener;
    private final ItemClickListener mItemClickListener;
    /**
     * When true, image items show their delete icon. It only affects holders bound afterwards, so
     * the caller must notify the adapter to refresh rows already on screen.
     */
    public boolean isDelete=false;

    public SectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList, final GridLayoutManager gridLayoutManager, ItemClickListener itemClickListener, SectionStateChangeListener sectionStateChangeListener) {
        mContext = context;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        mDataArrayList = dataArrayList;
        // 标题占满一整行，子项各占一格
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (isSection(position)) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Any entry that is not a Section counts as an Item, and onBindViewHolder casts it to Item.
     */
    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        Button deleteBtn;
        TextView xiangqing_tv;
        TextView sectionTextView;
        ImageView itemTextView;
        ImageView itemView;
        ToggleButton sectionToggleButton;
        int viewType;
        View view;
        TextView text_shuoming;

        /**
         * Only the fields for this holder's view type are looked up. The other type's fields stay
         * null and must not be used.
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            this.view=view;
            if (viewType == VIEW_TYPE_ITEM) {
                itemTextView = (ImageView) view.findViewById(R.id.text_item);
                itemView = (ImageView) view.findViewById(R.id.text_item_two);
            } else {
                sectionTextView = (TextView) view.findViewById(R.id.text_section);//章数
                text_shuoming = (TextView) view.findViewById(R.id.text_shuoming);//说明
                xiangqing_tv= (TextView) view.findViewById(R.id.xiangqing_tv);//详情
                sectionToggleButton = (ToggleButton) view.findViewById(R.id.toggle_button_section);
                deleteBtn = (Button) view.findViewById(R.id.case_delete_btn);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ViewHolder(itemView, viewType);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (holder.viewType){
            case VIEW_TYPE_SECTION:
                final Section section = (Section) mDataArrayList.get(position);
                // section.shuoming must be non-null. Its zhangShu is the header title and its
                // shuoMing the description.
                holder.sectionTextView.setText(section.shuoming.zhangShu);//设置单元号名字
                holder.text_shuoming.setText(section.shuoming.shuoMing);//设置说明

                // Listeners are created again on every bind, so they refer to the section now
                // shown and not one from an earlier use of this recycled holder.
                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClicked(section);
                    }
                });

                // Removing the old listener before setChecked stops the restored toggle state from
                // calling onSectionStateChanged during binding, as if the user had toggled it.
                holder.sectionToggleButton.setOnCheckedChangeListener(null);
                holder.sectionToggleButton.setChecked(section.isExpanded);
                holder.sectionToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSectionStateChangeListener.onSectionStateChanged(section, isChecked);
                    }
                });
                holder.xiangqing_tv.setOnClickListener(new View.OnClickListener() {//详情
                    @Override
                    public void onClick(View v) {//详情
                        // A new tooltip is built on each tap, showing the full description above
                        // the description text.
                        SimpleTooltip shh=new SimpleTooltip.Builder(mContext)
                                .anchorView(holder.text_shuoming)
                                .text(section.shuoming.shuoMing)
                                .gravity(Gravity.TOP)
                                .animated(false)
                                .build();
                        shh.show();
                    }
                });
                break;
            case VIEW_TYPE_ITEM:
                // The delete icon is hidden on every bind so a recycled holder doesn't keep it.
                // Only a "tu" item with isDelete true shows it again.
                holder.itemView.setVisibility(View.GONE);
                final Item item = (Item) mDataArrayList.get(position);
                // The id picks the cell: "tu" loads name as an image, and "nu" shows the add icon.
                // Any other id leaves the image and listeners from this holder's last bind.
                switch (item.getId()){//子布局
                    case "tu":
                        Glide.with(mContext)
                                .load(item.getName())
                                .placeholder(R.drawable.loading)
                                .error(R.drawable.loading)
                                .centerCrop()
                                .crossFade()
                                .into(holder.itemTextView);
                        holder.itemTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mItemClickListener.itemClickedOther(item);//查看
                            }
                        });
                        // Returning true consumes the long press, so no plain click follows it.
                        holder.itemTextView.setOnLongClickListener(new View.OnLongClickListener() {//展示删除的按钮
                            @Override
                            public boolean onLongClick(View v) {
                                mItemClickListener.itemClickedLongOnClick(item);
                                return true;
                            }
                        });

                        if(isDelete){
                            holder.itemView.setVisibility(View.VISIBLE);
                        }

                        holder.itemView.setOnClickListener(new View.OnClickListener() {//进行删除
                            @Override
                            public void onClick(View v) {
                                mItemClickListener.itemClickedOne(item);
                            }
                        });
                        break;
                    case "nu":
                        // The add drawable is decoded again on every bind of a "nu" cell.
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.add);
                        // Clearing Glide stops a pending load from an earlier "tu" bind on this
                        // recycled view from replacing the add icon later.
                        Glide.clear(holder.itemTextView);
                        holder.itemTextView.setImageBitmap(bitmap);
                        // Removes the long-press listener a previous "tu" bind may have left on
                        // this view.
                        holder.itemTextView.setOnLongClickListener(null);
                        holder.itemTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mItemClickListener.itemClicked(item);
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts headers and items together, matching the flat positions that isSection indexes.
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }
}
