/*
 * Binds search record keywords as labels. When the list uses FlexboxLayoutManager, each label gets
 * flex grow 1 so items in a line share its leftover width.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.local.entity.SearchRecord;

/**
 * 搜索热点适配器
 */

public class HotKeywordsAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder> {

    public HotKeywordsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecord item) {
        helper.setText(R.id.tv_title, item.getKeyword());
        ViewGroup.LayoutParams lp = helper.getView(R.id.tv_title).getLayoutParams();
        // Other layout managers use plain params, and those are left untouched.
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) lp).setFlexGrow(1.0f);
        }
    }
}
