/*
 * One callback that carries a boolean isHome flag when learn messages change.
 */
package com.dorvefen.jiaoyu.call;

public interface OnLearnMessageListener {
    void onLearnMessageChanged(boolean isHome);

}
