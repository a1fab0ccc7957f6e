/*
 * Lists search records as keyword chips, putting each record's keyword into the title view.
 */
package com.dorvefen.reader.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.local.entity.SearchRecord;

public class HotKeywordsAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder> {
    public HotKeywordsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRecord item) {
        bindKeyword(helper,item);
    }

    public void bindKeyword(BaseViewHolder helper, SearchRecord item) {
        //绑定关键词
        helper.setText(R.id.tv_title, item.getKeyword());
        // 设置Flexbox布局参数
        ViewGroup.LayoutParams params = helper.getView(R.id.tv_title).getLayoutParams();
        // The params are changed only when they are Flexbox layout params, with 1.0f passed to a;
        // under any other layout manager they stay as they are.
        if (params instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) params).a(1.0f);
        }
    }
}
