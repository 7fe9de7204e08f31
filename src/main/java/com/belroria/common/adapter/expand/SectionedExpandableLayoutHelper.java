/*
 * Owns the grid's data. addSection records a section with its items, and notifyDataSetChanged
 * flattens them into mDataArrayList. That list is the one the adapter was given at construction,
 * so the adapter sees every rebuild through it. The adapter gets this object as its
 * SectionStateChangeListener, and each state change sets the section's flag and rebuilds. Added or
 * cleared sections show only after notifyDataSetChanged runs.
 */
package com.belroria.common.adapter.expand;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belroria.utils.BingLi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the sections of the case grid (in the order they were added) with their items, and lays
 * them out in a SectionedExpandableGridAdapter: a section's items show while it is expanded.
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {
    private final LinkedHashMap<String, Section> mSectionMap = new LinkedHashMap<>();
    private final LinkedHashMap<Section, ArrayList<Item>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * Headers and items mixed in display order. The adapter shares this list, so it is only
     * refilled in place and never replaced.
     */
    private final ArrayList<Object> mDataArrayList = new ArrayList<>();
    private final SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView,
                                           ItemClickListener itemClickListener, int gridSpanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridSpanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList,
                gridLayoutManager, itemClickListener, this);
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
    }

    public SectionedExpandableGridAdapter getmSectionedExpandableGridAdapter() {
        return mSectionedExpandableGridAdapter;
    }

    public Map<String, Section> getMSMap() {
        return mSectionMap;
    }

    public ArrayList<Item> getItems(Section section) {
        return mSectionDataMap.get(section);
    }

    public void addSection(String section, BingLi shuoming, ArrayList<Item> items) {
        Section newSection = new Section(section, shuoming);
        mSectionMap.put(section, newSection);
        mSectionDataMap.put(newSection, items);
    }

    /**
     * Clears the sections but not the shown rows; the grid keeps its old rows until
     * notifyDataSetChanged rebuilds them.
     */
    public void setmSectionDataMapDelete() {
        mSectionMap.clear();
        mSectionDataMap.clear();
    }

    public void notifyDataSetChanged() {
        mDataArrayList.clear();
        // Iteration follows insertion order. For example, section A expanded with 2 items and
        // section B collapsed give the rows A, a1, a2, B.
        for (Map.Entry<Section, ArrayList<Item>> entry : mSectionDataMap.entrySet()) {
            mDataArrayList.add(entry.getKey());
            if (entry.getKey().isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        section.isExpanded = isOpen;
        notifyDataSetChanged();
    }
}
