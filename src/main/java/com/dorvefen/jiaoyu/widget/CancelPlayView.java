/*
 * Draws a quarter-disc drop zone in the view's square, with a label and an icon stacked inside it,
 * and decides whether a dragged floating button was let go over it. The drag owner calls
 * handleDrag on each move and on release. Moves slide the zone in and a release slides it out. The
 * vibrated and shown fields carry state between those calls. A release inside the zone, after an
 * earlier call inside has vibrated, closes three detail activities, stops playback and hides the
 * button.
 */
package com.dorvefen.jiaoyu.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.LearnInfoActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.ValuesUtil;

/**
 * 取消播放的拖放区域View
 */
public class CancelPlayView extends View {
    /**
     * Radius of the quarter disc in pixels, 80dp unless cpv_arcSize overrides it; it sets the
     * drawing, the wrap_content size and the text and icon offsets.
     */
    private int arcSize = ConvertUtils.dp2px(80f);
    private int arcColor;
    private int textColor;
    private int textSize;

    private Paint fillPaint;
    private Paint textPaint;

    private RectF arcRect;
    private Bitmap cancelIcon;
    private float textWidth;
    private String cancelText = "取消播放";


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

    private void initAttributes(Context context, AttributeSet attributeSet) {
        arcColor = ValuesUtil.getColor(getContext(), R.color.color4a4a4a);
        // As an ARGB int, -1 is opaque white, the label colour unless an attribute replaces it.
        textColor = -1;
        textSize = (int) ValuesUtil.getDimension(getContext(), R.dimen.sp_14);

        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CancelPlayView);
        arcSize = ta.getDimensionPixelOffset(R.styleable.CancelPlayView_cpv_arcSize, arcSize);
        arcColor = ta.getColor(R.styleable.CancelPlayView_cpv_arcColor, arcColor);
        textColor = ta.getDimensionPixelOffset(R.styleable.CancelPlayView_cpv_textColor, textColor);
        textSize = ta.getDimensionPixelOffset(R.styleable.CancelPlayView_cpv_textSize, textSize);
        ta.recycle();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(arcColor);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textWidth = textPaint.measureText(cancelText);

        cancelIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cancel_play);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = measureSize(widthMeasureSpec);
        int mHeight = measureSize(heightMeasureSpec);
        // Taking the smaller side keeps the view square so the quarter disc fits; with
        // wrap_content and a 240 px arcSize each axis gives 240 unless the parent allows less.
        int resultSize = Math.min(mWidth, mHeight);
        setMeasuredDimension(resultSize, resultSize);
        // This is a square of side 2*arcSize centred on the origin, and only its upper-left
        // quarter lands inside the view after onDraw's translate; building it here means it exists
        // before the first draw.
        arcRect = new RectF(-arcSize, -arcSize, arcSize, arcSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 将原点移到右下角，绘制左上方四分之一的圆形
        canvas.translate(arcSize, arcSize);

        // 保存画布
        canvas.save();
        // Starting at 180 degrees and sweeping 90 clockwise covers the left-to-top quarter, and
        // useCenter true fills it as a wedge to the moved origin at the bottom-right corner.
        canvas.drawArc(arcRect, 180, 90, true, fillPaint);
        //恢复画布
        canvas.restore();

        // 文字绘制位置
        int acrTemp = (int) (arcSize / 2 + textWidth / 2 - 10);
        // The label is centred 10 px right of x = -arcSize/2, with its baseline 50 px above the
        // bottom edge; for example arcSize 240 and textWidth 168 give acrTemp 194, so the text
        // spans -194 to -26.
        canvas.drawText(cancelText, -acrTemp, -50, textPaint);

        //图标绘制在文字上方
        int iconAcr = arcSize / 2 + cancelIcon.getWidth() / 2 - 10;
        // The icon's bottom edge ends at -(textSize + 70), roughly 20 px above the top of the
        // text, because the baseline sits 50 px up and the glyphs rise about textSize above it.
        int top = textSize + 50 + cancelIcon.getHeight() + 20;
        canvas.drawBitmap(cancelIcon, -iconAcr, -top, textPaint);
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        //view可以无限大
        if (specMode == MeasureSpec.UNSPECIFIED) {
            // With no limit the view asks for exactly arcSize, while AT_MOST can shrink it below
            // arcSize even though the drawing still uses the full radius.
            result = arcSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //最多只能getSize()
            result = Math.min(arcSize, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            //精确的大小getSize()或match_parent
            result = specSize;
        }
        return result;
    }


    /**
     * @param rawX    悬浮窗口的位置
     * @param rawY
     * @param isTouch true 拖动结束，false 拖动中
     * @return 悬浮按钮是否被移除
     */
    public boolean handleDrag(int rawX, int rawY, boolean isTouch, DragFloatActionButton mMyFloatButton) {
        boolean isRemove=false;
        // These are layout positions relative to the parent, compared directly with the raw
        // coordinates passed in.
        int mRawX = getLeft();
        int mRawY = getTop();

        //1. 处理布局的显示和隐藏
        if (isTouch) {
            // A release slides the zone away and any move slides it in; showView ignores repeated
            // calls while the zone is already shown.
            hideView();
        } else {
            showView();
        }

        //未初始化，退出
        if (mRawX == 0 || mRawY == 0) {
            // A zero left or top is taken as not laid out, so nothing is removed and the vibration
            // flag keeps its value.
            return isRemove;
        }
        // 2. 判断是否进入了取消区域，准备删除
        if (rawX - mRawX > 0 && rawY - mRawY > 0) {
            // Vibration happens once per entry, and line 179 resets the flag on leaving. The flag is
            // set even without a vibrator, so the later branch that removes the button can still be
            // reached.
            if (!vibrated) {
                // 一次震动
                if (vibrator == null) {
                    vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                }

                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(50);
                }
                vibrated = true;
            } else {
                // 已经震动过，且进入可移除边界，此时拖动结束，删除按钮
                if (isTouch) {
                    // 停止播放，悬浮按钮不显示
                    AppManager.getAppManager().finishActivity(FindBookDetailActivity.class);
                    AppManager.getAppManager().finishActivity(FindLearnDetailActivity.class);
                    AppManager.getAppManager().finishActivity(LearnInfoActivity.class);
                    AppUtil.stopPlay();
                    // Removal needs an earlier call inside the zone that already vibrated, so a
                    // release with no prior move inside only vibrates and returns false.
                    isRemove = true;
                    mMyFloatButton.setVisibility(View.GONE);
                }
            }
        } else {
            vibrated = false;
        }

        return isRemove;
    }

    //在进入删除区域时，会震动手机
    boolean vibrated;
    // 过度效果控制
    private boolean shown;
    private Vibrator vibrator;

    /**
     * 隐藏动画
     */
    public void hideView() {
        // Unlike showView this always animates, and clearing shown lets the next move bring the
        // zone back.
        shown = false;

        // translationX/Y 表示相对于初始位置的位置变化，属性动画平移
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        // Offsetting by the view's own width and height slides it toward the bottom-right corner
        // while it fades out over 200 ms.
        PropertyValuesHolder pvhB = PropertyValuesHolder.ofFloat("translationX", 0, CancelPlayView.this.getWidth());
        PropertyValuesHolder pvhC = PropertyValuesHolder.ofFloat("translationY", 0, CancelPlayView.this.getHeight());
        // 当前View的渐变运动
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhA, pvhB, pvhC);
        animator.setDuration(200);
        animator.start();
    }

    public void showView() {
        // 渐变运动
        if (shown == true) {
            // Move events arrive continuously, so this guard keeps each drag from restarting the
            // entry animation.
            return;
        }
        shown = true;

        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder pvhB = PropertyValuesHolder.ofFloat("translationX", CancelPlayView.this.getWidth(), 0);
        PropertyValuesHolder pvhC = PropertyValuesHolder.ofFloat("translationY", CancelPlayView.this.getHeight(), 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhA, pvhB, pvhC);
        animator.setDuration(100);
        animator.start();
    }
}
