/*
 * Stand-in for Banner 1.x (com.youth.banner): told which page was tapped, counting from 1.
 * Only what this app calls.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
