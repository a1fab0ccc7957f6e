/*
 * Stand-in for ConvenientBanner's holder.Holder (com.bigkoo.convenientbanner, not served here): one banner
 * page; initView finds the page's views once, updateUI shows an item on them.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    protected final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
