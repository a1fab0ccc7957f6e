/*
 * Binds DownTabFragment's pager, two header labels and two underline views, and forwards clicks
 * from the two header rows to the fragment's onClick. It keeps references to those two rows so
 * unbind can detach their listeners as well as null the fields. A second call to unbind throws
 * IllegalStateException.
 */
package com.dorvefen.reader.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.dorvefen.reader.widget.ChildViewPager;

public class DownTabFragment_ViewBinding implements Unbinder {
    private DownTabFragment fragment;
    private View completeClickView;
    private View progressingClickView;

    @UiThread
    public DownTabFragment_ViewBinding(final DownTabFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        fragment.mViewPager = Utils.a(source, R.id.mViewPager, "field 'mViewPager'", ChildViewPager.class);
        fragment.tv_complete = Utils.a(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        // Fields typed as plain View are bound without a class argument.
        fragment.view_complete = Utils.a(source, R.id.view_complete, "field 'view_complete'");
        fragment.tv_progressing = Utils.a(source, R.id.tv_progressing, "field 'tv_progressing'", TextView.class);
        fragment.view_progressing = Utils.a(source, R.id.view_progressing, "field 'view_progressing'");
        // The local view variable is reused for both rows, so each row is also saved in its own
        // field for unbind.
        view = Utils.a(source, R.id.rl_down_complete, "method 'onClick'");
        completeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // The clicked view is passed through unchanged, so onClick's switch on its id
                // picks the page.
                fragment.onClick(p);
            }
        });
        view = Utils.a(source, R.id.rl_down_progressing, "method 'onClick'");
        progressingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                fragment.onClick(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownTabFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.mViewPager = null;
        target.tv_complete = null;
        target.view_complete = null;
        target.tv_progressing = null;
        target.view_progressing = null;

        // Clearing the listeners drops the anonymous listeners that hold the fragment, so the rows
        // no longer reference it after unbind.
        completeClickView.setOnClickListener(null);
        completeClickView = null;
        progressingClickView.setOnClickListener(null);
        progressingClickView = null;
    }
}
