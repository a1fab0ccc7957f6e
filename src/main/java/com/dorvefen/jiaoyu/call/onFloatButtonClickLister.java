/*
 * Floating-button tap callback; onClick forwards to onFloatButtonClick, so only that method needs
 * implementing.
 */
package com.dorvefen.jiaoyu.call;

public interface onFloatButtonClickLister {
    void onFloatButtonClick();

    /**
     * Called by the floating button on a tap; it is the same click as onFloatButtonClick.
     */
    default void onClick() {
        onFloatButtonClick();
    }
}
