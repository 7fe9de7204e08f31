/*
 * Stand-in for android-simple-tooltip (io.github.douglasjunior.androidSimpleTooltip), written for
 * this project from its call sites. It is not the library's code.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A PopupWindow with one TextView, placed next to the anchor view on the side given by gravity
 * (Gravity.TOP, BOTTOM, START/LEFT or END/RIGHT; anything else centres it over the anchor). A tap
 * outside or on it closes it.
 */
public class SimpleTooltip {

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public SimpleTooltip build() {
            if (context == null) {
                throw new IllegalArgumentException("Context not specified.");
            }
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }

    private final View anchorView;
    private final int gravity;
    private final PopupWindow popupWindow;
    private final TextView textView;

    /**
     * Only a text bubble is built here, with no arrow and no dimming overlay, while the library's
     * tooltip shows both by default.
     */
    private SimpleTooltip(Builder builder) {
        this.anchorView = builder.anchorView;
        this.gravity = builder.gravity;
        Context context = builder.context;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xE0333333);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.animated) {
            // Here animated(true) only applies the platform dialog window animation; the library
            // instead runs a repeating movement animation on the shown tooltip.
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }
    }

    public void show() {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = textView.getMeasuredWidth();
        int h = textView.getMeasuredHeight();
        int aw = anchorView.getWidth();
        int ah = anchorView.getHeight();
        int xoff;
        int yoff;
        switch (Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection())) {
            case Gravity.TOP:
                xoff = (aw - w) / 2;
                yoff = -ah - h;
                break;
            case Gravity.LEFT:
                xoff = -w;
                yoff = -(ah + h) / 2;
                break;
            case Gravity.RIGHT:
                xoff = aw;
                yoff = -(ah + h) / 2;
                break;
            case Gravity.BOTTOM:
                xoff = (aw - w) / 2;
                yoff = 0;
                break;
            default:
                xoff = (aw - w) / 2;
                yoff = -(ah + h) / 2;
                break;
        }
        popupWindow.showAsDropDown(anchorView, xoff, yoff);
    }

    /**
     * This is private here, while the library's SimpleTooltip exposes dismiss() publicly.
     */
    private void dismiss() {
        popupWindow.dismiss();
    }
}
