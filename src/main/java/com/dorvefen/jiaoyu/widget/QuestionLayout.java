/*
 * Builds its whole view tree in code. A header row holds a round portrait beside a name-over-time
 * column, the text sits below it, and a wrapping Flexbox of pictures is at the bottom.
 * bindQuestion fills the header and the text and starts the portrait load. setImages rebuilds the
 * picture row from scratch, so both may be called again when the block is reused for other data.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvefen.jiaoyu.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * One block of a question's conversation (the question, a reply, a follow-up): the writer's
 * portrait, name and time, the text, and the pictures below it.
 */
public class QuestionLayout extends LinearLayout {

    private final ImageView portraitView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;
    private final FlexboxLayout imagesLayout;

    public QuestionLayout(Context context) {
        this(context, null);
    }

    public QuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // dp values turn into pixels at the current display density, so 16 dp is 32 px at density
        // 2.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        portraitView = new ImageView(context);
        portraitView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(portraitView, new LayoutParams(dp(36), dp(36)));
        LinearLayout nameTime = new LinearLayout(context);
        nameTime.setOrientation(VERTICAL);
        nameTime.setPadding(dp(10), 0, 0, 0);
        nameView = text(context, 14, R.color.color333333);
        timeView = text(context, 12, R.color.color_999999);
        nameTime.addView(nameView);
        nameTime.addView(timeView);
        // Width 0 with weight 1 lets the name column take all the space left after the 36 dp
        // portrait.
        header.addView(nameTime, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        contentView = text(context, 15, R.color.color333333);
        contentView.setPadding(0, dp(10), 0, 0);
        addView(contentView);

        imagesLayout = new FlexboxLayout(context);
        imagesLayout.setFlexWrap(FlexWrap.WRAP);
        imagesLayout.setPadding(0, dp(6), 0, 0);
        addView(imagesLayout);
    }

    /**
     * Sizes are in sp, so they follow the user's font scale. colorRes must be a color resource id.
     */
    private TextView text(Context context, int sp, int colorRes) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return view;
    }

    private int dp(float value) {
        // applyDimension returns a float, and the cast drops the fraction. So 16 dp at density 1.5
        // is 24 px, and 10 dp at 1.75 is 17 px, not 17.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * name: the line above the time (e.g. "Tom 问:"); portrait: image URL.
     */
    public void bindQuestion(String name, String portrait, String time, String content) {
        nameView.setText(name);
        timeView.setText(time);
        contentView.setText(content);
        // circleCropTransform makes the portrait round. The placeholder shows while it loads and
        // also when portrait is null.
        Glide.with(getContext()).load(portrait)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.gray_head_icon))
                .into(portraitView);
    }

    /**
     * One picture per URL, in order; none hides the picture area.
     */
    public void setImages(List<String> images) {
        // Old pictures are removed first, so repeated calls never stack pictures from earlier
        // data.
        imagesLayout.removeAllViews();
        if (images == null || images.isEmpty()) {
            imagesLayout.setVisibility(View.GONE);
            return;
        }
        imagesLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String url : images) {
            // Inflated with the Flexbox as parent but not attached, so the item layout's own size
            // params apply when addView adds it.
            View item = inflater.inflate(R.layout.item_qa_img, imagesLayout, false);
            Glide.with(getContext()).load(url).into((ImageView) item.findViewById(R.id.ivImg));
            imagesLayout.addView(item);
        }
    }
}
