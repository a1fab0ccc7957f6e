/*
 * Stand-in for ConvenientBanner's holder.CBViewHolderCreator (not served here): gives the banner the page
 * layout and makes a Holder for each inflated page.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
