/*
 * Stand-in for youth Banner 1.4 (com.youth.banner.listener.OnBannerListener), which no registry
 * serves in its 1.4 form.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
