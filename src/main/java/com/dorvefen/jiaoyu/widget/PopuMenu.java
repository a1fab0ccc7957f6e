package com.dorvefen.jiaoyu.widget;

public class PopuMenu {
    /**
     * Callback carrying the index of the chosen item.
     */
    public interface OnMenuItemClickListener {
        public void onMenuItemClick(int index);
    }

    /**
     * Declares no methods.
     */
    public interface  OnDismissListener {

    }
}
