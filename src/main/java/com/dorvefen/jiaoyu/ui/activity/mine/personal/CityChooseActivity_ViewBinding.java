/*
 * Binds CityChooseActivity's list, side index bar and letter overlay by id. No click listeners are
 * attached; unbind nulls the three fields and throws on a second call.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.SideBar;

public class CityChooseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null target marks the bindings as already released.
     */
    private CityChooseActivity target;

    @UiThread
    public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time if a view is missing or of the wrong type,
        // naming the field in its message.
        target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
        target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", SideBar.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvPick = null;
        target.side = null;
        target.tvLetter = null;
    }
}
