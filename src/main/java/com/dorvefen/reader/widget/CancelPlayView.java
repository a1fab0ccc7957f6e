/*
 * Draws a quarter disc with a label and an icon, and decides from drag positions whether playback
 * is cancelled. The constructor reads attributes and builds the paints, and onMeasure sets the arc
 * bounds that onDraw uses. handleDrag slides the view in or out and vibrates when a point first
 * enters the area right of and below the view's top-left corner. It cancels on a later call with
 * isOpenAuto while the point is still inside.
 */
package com.dorvefen.reader.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.dorvefen.reader.R;
import com.dorvefen.reader.ui.activity.FindBookDetailActivity;
import com.dorvefen.reader.ui.activity.FindLearnDetailActivity;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.ValuesUtil;

public class CancelPlayView extends View {

    /**
     * 半径
     */
    private int size = ConvertUtils.a(80f);
    /**
     * 填充颜色
     */
    private int fillColor = ValuesUtil.getColor(getContext(), R.color.color4a4a4a);
    /**
     * 是否已震动
     */
    boolean hasVibrated;
    /**
     * 填充画笔
     */
    private Paint fillPaint;
    /**
     * 文字画笔
     */
    private Paint textPaint;
    @ColorInt
    private int textColor = Color.WHITE;
    private int textSize = (int) ValuesUtil.getDimension(getContext(), R.dimen.sp_14);
    private String label = "取消播放";
    /**
     * 圆弧区域
     */
    private RectF arcRect;
    /**
     * 文字宽度
     */
    private float textWidth;
    /**
     * 震动
     */
    private Vibrator vibrator;
    private Bitmap icon;

    public CancelPlayView(Context context) {
        this(context, null);
    }

    public CancelPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CancelPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * ---
     * 属性配置
     * ---
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Read by index: 0 fill color, 1 radius, 2 text color, 3 text size, each keeping its
        // default when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CancelPlayView);
        size = typedArray.getDimensionPixelOffset(1, size);
        fillColor = typedArray.getColor(0, fillColor);
        textColor = typedArray.getColor(2, textColor);
        textSize = typedArray.getDimensionPixelOffset(3, textSize);

        typedArray.recycle();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textWidth = textPaint.measureText(label);
        icon =BitmapFactory.decodeResource(getResources(),R.drawable.ic_cancel_play);
    }


    /**
     * ---
     * 测量
     * ---
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller side wins, so the view is square; e.g. with size 240, EXACTLY 300 wide and
        // AT_MOST 200 high give 200 by 200.
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        int finalSize = Math.min(width, height);
        setMeasuredDimension(finalSize, finalSize);
        arcRect = new RectF(-size, -size, size, size);
    }

    /**
     * 根据约束获取大小
     *
     * @param spec
     * @return
     */
    private int measureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        int result = size;
        if (mode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to the circle's centre at (size, size), so the sweep from 180° to 270°
        // fills the quarter between the view's top-left and that point.
        canvas.translate(size, size);
        canvas.save();
        canvas.drawArc(arcRect, 180, 90, true, fillPaint);
        canvas.restore();
        // The label is centred 10 px right of -size / 2 with its baseline 50 px above the centre;
        // e.g. size 240 and textWidth 112 give startX 166, spanning x -166 to -54.
        int startX = (int) (size / 2 + textWidth / 2 - 10);
        canvas.drawText(label, -startX, -50f, textPaint);

        // The icon shares that centre, and its bottom edge lands at y = -(70 + textSize), 20 px
        // above a line textSize over the label's baseline.
        int iStartX = size / 2+icon.getWidth()/2 - 10;
        int iStartY = 50+textSize+icon.getHeight()+20;
        canvas.drawBitmap(icon, -iStartX, -iStartY, textPaint);
    }

    /**
     * 处理拖拽
     *
     * @param x
     * @param y
     * @param isOpenAuto 为 true 时隐藏本视图，并在已震动时关闭详情页
     * @param freakOut   悬浮按钮
     * @return 是否已取消播放
     */
    public boolean handleDrag(int x, int y, boolean isOpenAuto, final DragFloatActionButton freakOut) {
        boolean result = false;
        // getLeft and getTop are parent-relative, so x and y must be in the parent's coordinates.
        int startX = getLeft();
        int startY = getTop();
        if (isOpenAuto) {
            animateOut();
        } else {
            animateIn();
        }
        // At left 0 or top 0 nothing below runs, and hasVibrated keeps its value.
        if (startX != 0 && startY != 0) {
            // Inside means strictly right of and below the top-left corner; with left 800 and top
            // 1600, (850, 1700) is inside and (800, 1700) is not.
            if ((x - startX) > 0 && (y - startY) > 0) {
                // The first inside call only vibrates for 50 ms; cancelling needs a later inside
                // call with isOpenAuto, and that call returns true.
                if (!hasVibrated) {
                    if (vibrator == null) {
                        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    }
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(50);
                    }
                    // The flag is set even without a vibrator, so the cancel branch is reached.
                    hasVibrated = true;
                } else {
                    if (isOpenAuto) {
                        AppManager.getInstance().finishActivity(FindBookDetailActivity.class);
                        AppManager.getInstance().finishActivity(FindLearnDetailActivity.class);
                        freakOut.setVisibility(GONE);
                        result = true;
                    }
                }
            } else {
                // Leaving the area re-arms the vibration before any cancel.
                hasVibrated = false;
            }
        }
        return result;
    }


    private boolean isShown;

    /**
     * 隐藏动画
     */
    public void animateOut() {
        isShown = false;
        // Fades while sliding by the view's own width and height; with no isShown check, each call
        // restarts from full opacity.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("translationX", 0f, getWidth()),
                PropertyValuesHolder.ofFloat("translationY", 0f, getHeight())
        );
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * 显示动画
     */
    public void animateIn() {
        // Skips while shown, so repeated handleDrag calls don't restart the fade-in.
        if (!isShown) {
            isShown = true;
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                    PropertyValuesHolder.ofFloat("translationX", getWidth(), 0F),
                    PropertyValuesHolder.ofFloat("translationY", getHeight(), 0F)
            );
            objectAnimator.setDuration(100);
            objectAnimator.start();
        }
    }

}
