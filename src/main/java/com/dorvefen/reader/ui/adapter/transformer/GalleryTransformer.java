/*
 * Fades and shrinks ViewPager pages as they move away from the center: within one page of it,
 * alpha falls linearly from 1 to 0.5 and scale is 1 - |position| but never below 0.9, while pages
 * farther away stay at alpha 0.5 and scale 0.9.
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
public class GalleryTransformer implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void transformPage(View page, float position) {
        if (PatchProxy.proxy(new Object[]{page, new Float(position)}, this, patchRedirect, false, 1692, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (position < -1) {
            page.setAlpha(0.5f);
            page.setScaleX(0.9f);
            page.setScaleY(0.9f);
        } else if (position > 1) {
            page.setAlpha(0.5f);
            page.setScaleX(0.9f);
            page.setScaleY(0.9f);
        } else {
            if (position <= 0) {
                page.setAlpha(0.5f + 0.5f * (position + 1));
            } else {
                page.setAlpha(0.5f - 0.5f * (position - 1));
            }

            // Example: position 0.05 gives scale 0.95 and alpha 0.975; from |position| 0.1 on, the
            // scale stays at 0.9.
            float scale = Math.max(0.9f, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
