/*
 * Builds a fixed footer in code: a centered LinearLayout with 12dp padding on every side holding
 * one wrap-content TextView. There is no (Context, AttributeSet) constructor, so the view can only
 * be created from code, not inflated from XML.
 */
package com.belroria.widget.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer view for XRefreshView.setCustomFooterView: one centered line of text shown while the next
 * page loads.
 */
public class XRefreshCustomViewFooter extends LinearLayout {

    public XRefreshCustomViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels and truncated; for example, density 3.0 gives 36px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
