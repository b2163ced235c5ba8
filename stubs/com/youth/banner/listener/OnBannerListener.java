/*
 * Stand-in for com.youth.banner 1.4's click listener, which no registry serves: Banner calls it
 * with the position of the page that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
