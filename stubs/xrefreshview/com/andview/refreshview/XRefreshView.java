/*
 * Stand-in for XRefreshView (com.andview.refreshview), written for this project from its call
 * sites. It is not the library's code.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import android.widget.LinearLayout;

/**
 * Vertical container for the content view declared inside it in XML. The one gesture played is the
 * pull-up: a drag upwards released while the content cannot scroll further down calls
 * onLoadMore(false) and shows the custom footer, when pull-load is enabled, no load is running and
 * the load is not marked complete; stopLoadMore or setLoadComplete(true) ends it. There is no
 * pull-down refresh gesture. A custom header view is put first and a custom footer view last; both
 * are GONE unless a load runs. The other settings are only stored.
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
    private boolean loading;
    private float downY = -1;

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

    /** Marks whether every page has been loaded; a complete load ends the running one. */
    public void setLoadComplete(boolean hasComplete) {
        this.loadComplete = hasComplete;
        if (hasComplete) {
            stopLoadMore(true);
        }
    }

    /**
     * Only hides the header; no refresh can be running in this stub, since the pull-down gesture
     * is never played and onRefresh is never called.
     */
    public void stopRefresh() {
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    /**
     * The hideFooter argument is ignored and the footer always goes GONE, while the library hides
     * the footer only when the argument is true.
     */
    public void stopLoadMore(boolean hideFooter) {
        loading = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && !contentCanScrollDown()) {
                    loadMore();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contentCanScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }

    private void loadMore() {
        if (!pullLoadEnable || loading || loadComplete || listener == null) {
            return;
        }
        loading = true;
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
        listener.onLoadMore(false);
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
