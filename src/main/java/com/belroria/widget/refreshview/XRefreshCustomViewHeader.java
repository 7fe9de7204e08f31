/*
 * Builds a fixed header in code: a centered LinearLayout with 12dp padding on every side holding
 * one wrap-content TextView with constant text. There is no (Context, AttributeSet) constructor,
 * so the view can only be created from code, not inflated from XML.
 */
package com.belroria.widget.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header view for XRefreshView.setCustomHeaderView: one centered line of text shown while a
 * pull-down refresh runs.
 */
public class XRefreshCustomViewHeader extends LinearLayout {

    public XRefreshCustomViewHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels and truncated; for example, density 2.75 gives 33px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setText("正在刷新...");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
