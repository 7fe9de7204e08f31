/*
 * Inflates the shared base_recycler_fragment layout, binds its views, gives the list a vertical
 * LinearLayoutManager and forwards the swipe gesture to the subclass's onRefresh.
 */
package com.belroria.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;

import butterknife.ButterKnife;

/**
 * Base of a fragment that shows a vertical list, with a text view for its empty state.
 * Pulling the list down calls onRefresh().
 */
public abstract class BaseRecyclerSwipeFragment extends Fragment {
    View base_fgm_line;
    RecyclerView baseRecyclerView;
    SwipeRefreshLayout refreshWidget;
    TextView emptyViewText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_recycler_fragment, container, false);
        // Everything below uses the bound views, so binding must come first or they are still
        // null.
        ButterKnife.bind(this, view);
        baseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Qualified with the outer class because a bare onRefresh() here would call this
                // listener's own method and recurse forever.
                BaseRecyclerSwipeFragment.this.onRefresh();
            }
        });
        return view;
    }

    protected abstract void onRefresh();
}
