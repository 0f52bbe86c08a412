/*
 * Carries an image URL, its screen bounds and a picPostId as an IThumbViewInfo for the preview
 * library, and can be written to and rebuilt from a Parcel.
 */
package com.vellefen.jianxunapp.module.project.bean;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

@SuppressLint("ParcelCreator")
public class ProgressViewInfo implements IThumbViewInfo{
    private String url;
    private Rect mBounds;
    private String user;
    private String videoUrl;
    private String picPostId;

    public String getPicPostId() {
        return picPostId;
    }

    public void setPicPostId(String picPostId) {
        this.picPostId = picPostId;
    }

    public ProgressViewInfo(){}
    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        return null;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes url, bounds, user and videoUrl in this order; the Parcel constructor must read
        // them back in the same order, or values land in the wrong fields.
        dest.writeString(this.url);
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.user);
        dest.writeString(this.videoUrl);
    }

    protected ProgressViewInfo(Parcel in) {
        this.url = in.readString();
        // Passes Rect's class loader so the nested Parcelable can be rebuilt.
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.user = in.readString();
        this.videoUrl = in.readString();
    }

    /**
     * Parcel uses this to rebuild objects through the protected constructor and to size arrays of
     * them.
     */
    public static final Parcelable.Creator<ProgressViewInfo> CREATOR = new Parcelable.Creator<ProgressViewInfo>() {
        @Override
        public ProgressViewInfo createFromParcel(Parcel p) {
            return new ProgressViewInfo(p);
        }

        @Override
        public ProgressViewInfo[] newArray(int size) {
            return new ProgressViewInfo[size];
        }
    };
}
