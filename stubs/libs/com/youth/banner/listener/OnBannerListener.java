// Stand-in for Banner 1.4 (com.youth.banner), which no registry here serves: only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page at position (0-based index into the images given to setImages). */
    void OnBannerClick(int position);
}
