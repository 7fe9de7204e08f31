/*
 * Draws one filled rectangle and nothing else. The bounds are final, so the bar cannot change size
 * after construction. onMeasure sizes the view to reach the rectangle's right and bottom edges,
 * and onDraw paints it with the anti-aliased fill paint.
 */
package com.belroria.bluetooth.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Progress bar laid over the transfer label: fills the rectangle (left, top) - (right, bottom),
 * in this view's own coordinates, with a translucent colour. Callers drop the old view and add
 * a new one whenever the progress changes.
 */
public class ProcessView extends View {

    private static final int BAR_COLOR = 0x5533B5E5;

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProcessView(Context context, int left, int top, int right, int bottom) {
        super(context);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BAR_COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for right by bottom pixels, clamped at 0. For example, right 120 under an AT_MOST
        // 300 width spec measures 120 wide.
        setMeasuredDimension(resolveSize(Math.max(right, 0), widthMeasureSpec),
                resolveSize(Math.max(bottom, 0), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or inverted rectangle, e.g. right equal to left at no progress, draws nothing.
        if (right > left && bottom > top) {
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
