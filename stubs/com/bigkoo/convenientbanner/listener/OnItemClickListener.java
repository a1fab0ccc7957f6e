/*
 * Stand-in for ConvenientBanner's listener.OnItemClickListener (not served here): told the index, in the
 * list given to setPages, of the banner page that was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
