/*
 * Holds MethodChoseEntity items in a quick adapter whose constructor passes layout id 0 and whose
 * convert binds nothing to the row.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.data.entity.main.MethodChoseEntity;

public class MethodChoseAdapter extends BaseQuickAdapter<MethodChoseEntity, BaseViewHolder> {

    protected MethodChoseAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MethodChoseEntity item) {

    }
}
