/*
 * Shows swipe pages built from pageTexts, each a centered text view made in code, and a start
 * button that opens MainActivity and closes this screen so back does not return to it.
 */
package com.dorvefen.jiaoyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvefen.jiaoyu.R;

/**
 * 引导页：首次启动时由启动页打开，左右滑动几页介绍，点击开始进入主页。
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * 每页一个版块：发现、学习、我的
     */
    private final String[] pageTexts = {"发现", "学习", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        TextView tvStart = findViewById(R.id.tv_start);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows pageTexts, so adding an entry adds a page with nothing
                // else to change.
                return pageTexts.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key: instantiateItem returns the view it added, so identity
                // is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // ViewPager keeps only nearby pages, so a page can be built again when the user
                // swipes back to it.
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                page.setText(pageTexts[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Must remove the exact view instantiateItem added, or dropped pages would pile up
                // in the container.
                container.removeView((View) object);
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
