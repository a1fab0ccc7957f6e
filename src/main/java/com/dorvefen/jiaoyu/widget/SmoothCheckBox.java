/*
 * Draws a ring and, scaled by fraction, a filled circle with the same centre, adding the tick only
 * once fraction is exactly 1. setChecked sets checked at once. It then either jumps fraction to 0
 * or 1 or runs a ValueAnimator from the current fraction towards that value, redrawing on every
 * frame. Only one animator runs at a time, because each setChecked call cancels the previous one
 * first.
 */
package com.dorvefen.jiaoyu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * setChecked(true, true) lets the filled circle grow in instead of appearing at once.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int CHECKED_COLOR = 0xFFF39800;
    private static final int UNCHECKED_COLOR = 0xFFCCCCCC;
    private static final long ANIM_DURATION = 300;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    private boolean checked;
    /** 0 = unchecked look, 1 = fully checked look. */
    private float fraction;
    /**
     * Holds the animator of the last animated setChecked call, so the next call can cancel it.
     */
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(UNCHECKED_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(CHECKED_COLOR);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Checkable callers and toggle get the jump without animation.
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Cancelling first stops an older animation from writing fraction after the new state has
        // been set.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.checked = checked;
        float target = checked ? 1f : 0f;
        // Starting at the current fraction lets a reversal continue from where it is: at 0.4,
        // unchecking animates 0.4 to 0 rather than 1 to 0. No animator is made when fraction
        // already equals the target.
        if (animate && fraction != target) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the full stroke width keeps the ring's stroke, which straddles the circle,
        // inside the view; a 24 x 24 view at density 2 gives radius 12 - 2 = 10.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (fraction > 0) {
            canvas.drawCircle(cx, cy, radius * fraction, fillPaint);
            if (fraction == 1f) {
                tickPath.reset();
                // The tick's points scale with radius, so the tick keeps its shape at any size.
                tickPath.moveTo(cx - radius * 0.45f, cy);
                tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
                tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
                canvas.drawPath(tickPath, tickPaint);
            }
        }
    }
}
