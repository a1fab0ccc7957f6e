/*
 * Stacks ViewPager pages like cards: the page at or left of the current position slides left by
 * half its width per page and tilts by up to 45 degrees, while pages to the right stay in place
 * behind it, shrinking and dropping by stackOffset pixels per page.
 */
package com.dorvefen.reader.ui.adapter.transformer;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Desc:
 * 自定义ViewPager动画
 */
public class CardTransformer implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect patchRedirect;

    //The offset of the view below the top view
    private int stackOffset = 60;

    @Override
    public void transformPage(View page, float position) {
        if (PatchProxy.proxy(new Object[]{page, new Float(position)}, this, patchRedirect, false, 1691, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (position <= 0f) {
            page.setRotation(45 * position);
            page.setTranslationX(page.getWidth() / 2 * position);
        } else {
            page.setTranslationX(-position * page.getWidth());
            // Example: width 1080 at position 1 gives scale (1080 - 60) / 1080 ≈ 0.944 and a drop
            // of 60 px.
            float scale = (float) (page.getWidth() - stackOffset * position) / page.getWidth();
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationY(stackOffset * position);
        }
    }
}
