/*
 * Adapter for MethodChoseEntity items whose convert delegates to bindMethodChose; the protected
 * constructor passes layout id 0, so it is created only from this package or subclasses.
 */
package com.dorvefen.reader.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.data.entity.main.MethodChoseEntity;

public class MethodChoseAdapter extends BaseQuickAdapter<MethodChoseEntity, BaseViewHolder> {
    protected MethodChoseAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, MethodChoseEntity item) {
        bindMethodChose(helper,item);
    }

    public void bindMethodChose(BaseViewHolder helper, MethodChoseEntity item) {
    }
}
