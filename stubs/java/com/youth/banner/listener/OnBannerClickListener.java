// Stand-in for the unserved library com.youth:banner: tap on a banner page, position counted from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
