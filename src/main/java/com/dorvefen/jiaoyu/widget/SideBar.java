/*
 * Draws the entries of letters in equal-height rows down the view and maps the y coordinate of a
 * touch to the row under it. onTouchEvent stores that row in chosen and redraws so onDraw colours
 * it differently. It calls the listener only when the row changes. Lifting or cancelling resets
 * chosen to -1 and reports the release. Both drawing and touch read letters.size() each time, so
 * row height always follows the current list.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Index bar of letters (A to Z to begin with) drawn top to bottom. Touching or dragging over it
 * reports the letter under the finger; lifting the finger reports the release.
 */
public class SideBar extends View {

    public List<String> letters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is highlighted; otherwise the value runs from 0 to letters.size() - 1.
     */
    private int chosen = -1;
    private OnLetterChangeListener onLetterChangeListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // CENTER alignment centres each letter on the x that onDraw passes, half the view width;
        // 11 sp follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * Puts the letter at the position in the list, e.g. addLetter("#", letters.size()) appends it.
     */
    public void addLetter(String letter, int position) {
        // ArrayList.add throws IndexOutOfBoundsException when position is below 0 or above
        // letters.size().
        letters.add(position, letter);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float itemHeight = (float) getHeight() / letters.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres each glyph vertically in its row: ascent is negative and descent positive, so
        // with itemHeight 20, ascent -10 and descent 3 the baseline sits at 10 + 3.5 = 13.5.
        float baseline = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? 0xFFF39800 : Color.GRAY);
            canvas.drawText(letters.get(i), getWidth() / 2f, itemHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (letters.isEmpty()) {
                    // Returning true even with no letters keeps the gesture, so later MOVE and UP
                    // events still arrive.
                    return true;
                }
                // For a bar 520 px tall with 26 letters, y = 130 gives 130 / 520 * 26 = 6.5,
                // truncated to 6, which is G; dragging above or below the view gives values the
                // next line clamps to the first or last row.
                int index = (int) (event.getY() / getHeight() * letters.size());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != chosen) {
                    chosen = index;
                    invalidate();
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(letters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                invalidate();
                if (onLetterChangeListener != null) {
                    onLetterChangeListener.onLetterReleased();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }
}
