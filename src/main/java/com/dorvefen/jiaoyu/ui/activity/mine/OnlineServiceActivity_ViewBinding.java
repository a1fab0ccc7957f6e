/*
 * Connects OnlineServiceActivity to its layout. The list, refresh and loading views are assigned
 * by type. comment_edit and tv_send are each looked up once, cast into their fields and given
 * debounced click listeners that forward to the activity's onClick. unbind detaches those two
 * listeners and nulls every field this binding set.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 在线客服
 */
public class OnlineServiceActivity_ViewBinding implements Unbinder {
    private OnlineServiceActivity target;
    private View commentEditView;
    private View sendView;

    @UiThread
    public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296839, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131296840, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, 2131296835, "field 'mLoadingLayout'", LoadingLayout.class);
        // This view is both a field and a click target, so one required lookup feeds both the cast
        // and the listener.
        view = Utils.findRequiredView(source, R.id.comment_edit, "field 'comment_edit' and method 'onClick'");
        target.comment_edit = Utils.castView(view, R.id.comment_edit, "field 'comment_edit'", TextView.class);
        commentEditView = view;
        // Debouncing keeps a double tap from opening two comment dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineServiceActivity target = this.target;
        // A second unbind throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Listeners are removed first, so no click reaches the activity after its fields are
            // nulled.
            commentEditView.setOnClickListener((View.OnClickListener) null);
            this.commentEditView = null;
            sendView.setOnClickListener((View.OnClickListener) null);
            this.sendView = null;

            target.mRecyclerView = null;
            target.mRefreshLayout = null;
            target.mLoadingLayout = null;

            target.comment_edit=null;
            target.tv_send=null;
        }
    }
}
