package com.dorvefen.jiaoyu.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorvefen.jiaoyu.R;

public class InvationTipsDialog extends BottomSheetDialog {

    private TextView tv_invation_close, tv_invation_title;

    public InvationTipsDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invation, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        // Only the container row closes the sheet; setContent fills the views named close and title.
        tv_invation_close = view.findViewById(R.id.tv_invation_tips);
        tv_invation_title = view.findViewById(R.id.tv_invation_title);
        RelativeLayout rl_invation_tips = view.findViewById(R.id.rl_invation_tips);
        rl_invation_tips.setOnClickListener(v -> dismiss());
    }

    /**
     * The tips are read as HTML, so markup in them is rendered.
     */
    public void setContent(String title, String tips) {
        tv_invation_title.setText(title);
        tv_invation_close.setText(Html.fromHtml(tips));
    }
}
