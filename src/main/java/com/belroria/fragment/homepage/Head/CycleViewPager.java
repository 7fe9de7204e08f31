/*
 * Builds its view tree in code: a pager filling a 160dp-high frame, with a row of dots laid over
 * its bottom. setData must run after onCreateView, because it writes into the pager and dot row
 * created there. setCycle should come before setData, since the cycle flag decides the dot count,
 * start page and index mapping. The auto-advance is a Runnable on the main-thread Handler that
 * reposts itself while the wheel is on, and onDestroy removes it.
 */
package com.belroria.fragment.homepage.Head;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel of the home tab. In cycle mode the list given to setData carries a copy of the
 * last picture first and of the first picture last; paging onto a copy jumps to the picture it
 * copies, so the pictures go round. With the wheel on, it moves one page every setTime ms.
 */
public class CycleViewPager extends Fragment {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<Banner> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean isCycle;
    private boolean isWheel;
    /**
     * Delay in ms between moves. A run already queued keeps its old delay, and each repost uses
     * the current value.
     */
    private int time = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once the wheel is off or there is at most one page; after that, only
            // setWheel(true) starts the chain again.
            if (isWheel && viewPager != null && imageViews.size() > 1) {
                // Wraps to page 0 after the last page. In cycle mode, arriving on the last page (a
                // copy) is redirected by onPageSelected; for example, with 5 views, page 3 goes to
                // 4 and then jumps to 1.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size(), true);
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (160 * getResources().getDisplayMetrics().density)));
        viewPager = new ViewPager(getActivity());
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        root.addView(indicatorLayout, lp);
        return root;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // Removing first leaves at most one pending run, so repeated setWheel(true) calls do not
        // stack timers.
        handler.removeCallbacks(this.wheel);
        if (wheel) {
            handler.postDelayed(this.wheel, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Valid only after onCreateView, where indicatorLayout is created.
     */
    public void setIndicatorCenter() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(lp);
    }

    public void setData(List<ImageView> views, List<Banner> list, ImageCycleViewListener listener) {
        this.listener = listener;
        infos = list;
        imageViews.clear();
        // The views are copied into the fragment's own list, while infos keeps the caller's list
        // itself.
        imageViews.addAll(views);
        // Only real pictures get dots. In cycle mode with more than two views, the two end copies
        // are left out, so 5 views give 3 dots; with two or fewer views, every view gets a dot.
        int count = isCycle && views.size() > 2 ? views.size() - 2 : views.size();
        indicatorLayout.removeAllViews();
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View indicator = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
            lp.setMargins(dot / 2, dot, dot / 2, dot);
            indicatorLayout.addView(indicator, lp);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = imageViews.get(position);
                // The same view stands at both ends of a cycling list.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page is mapped to a picture index at click time, so page 2 in cycle
                        // mode reports picture 1. An index at or past the end of infos passes null
                        // to the listener.
                        int index = realIndex(position);
                        if (CycleViewPager.this.listener != null) {
                            CycleViewPager.this.listener.onImageClick(
                                    index < infos.size() ? infos.get(index) : null, index, v);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (((View) object).getParent() == container) {
                    container.removeView((View) object);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int last = imageViews.size() - 1;
                // last > 1 means more than two views. Landing on an end copy jumps without
                // animation to the picture it copies: with 5 views, page 0 goes to 3 and page 4
                // goes to 1. The jump triggers onPageSelected again, and that call updates the
                // dots.
                if (isCycle && last > 1 && (position == 0 || position == last)) {
                    viewPager.setCurrentItem(position == 0 ? last - 1 : 1, false);
                    return;
                }
                showIndicator(realIndex(position));
            }
        });
        // If the pager already stands on the start page, no page-selected call follows, which is
        // why the first dot is lit directly.
        viewPager.setCurrentItem(isCycle && imageViews.size() > 2 ? 1 : 0, false);
        showIndicator(0);
    }

    private int realIndex(int position) {
        // In cycle mode, page 1 is picture 0, and the end copies map to -1 and to the picture
        // count; with 5 views, pages 0 and 4 give -1 and 3.
        return isCycle && imageViews.size() > 2 ? position - 1 : position;
    }

    private void showIndicator(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable, white for the selected index and gray otherwise.
            // An index outside the dots lights none.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : Color.GRAY);
            indicatorLayout.getChildAt(i).setBackground(d);
        }
    }

    @Override
    public void onDestroy() {
        // Drops any queued wheel run, so the Handler stops calling into this fragment once it is
        // destroyed.
        handler.removeCallbacks(wheel);
        super.onDestroy();
    }
}
