/*
 * Stand-in for XRefreshView (com.andview.refreshview), written for this project from its call
 * sites. It is not the library's code.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import android.widget.LinearLayout;

/**
 * Vertical container for the content view declared inside it in XML. The settings are only stored:
 * there is no pull gesture here, so the listener is never called by this class. A custom header
 * view is put first and a custom footer view last; both stay GONE (they would only be pulled into
 * view).
 */
public class XRefreshView extends LinearLayout {

    /** Callbacks for pull-down refresh and pull-up load-more; both do nothing by default. */
    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private int pinnedTime;
    private boolean moveForHorizontal;
    private boolean autoLoadMore;
    private boolean releaseToLoadMore;
    private boolean recyclerViewPullUp = true;
    private boolean pullUpWhenLoadCompleted;
    private boolean loadComplete;
    private View headerView;
    private View footerView;
    private SimpleXRefreshListener listener;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setPinnedTime(int time) {
        this.pinnedTime = time;
    }

    public void setMoveForHorizontal(boolean isForHorizontalMove) {
        this.moveForHorizontal = isForHorizontalMove;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        this.releaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        this.recyclerViewPullUp = enable;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        this.pullUpWhenLoadCompleted = enable;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener l) {
        this.listener = l;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        detach(header);
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        detach(footer);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Marks whether every page has been loaded. */
    public void setLoadComplete(boolean hasComplete) {
        this.loadComplete = hasComplete;
    }

    public void stopRefresh() {
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void stopLoadMore(boolean hideFooter) {
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
