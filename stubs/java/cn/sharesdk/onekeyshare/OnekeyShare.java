/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare). Sharing needs the ShareSDK
 * service and the platforms' apps, which are not here: the settings are taken and show() shares
 * nothing and shows nothing. Only what this app calls.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    public void setPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setFilePath(String filePath) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    /** Would open the share screen; nothing is shared here. */
    public void show(Context context) {
    }
}
