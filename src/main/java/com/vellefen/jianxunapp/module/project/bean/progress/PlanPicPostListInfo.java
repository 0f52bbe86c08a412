/*
 * Describes one picture posted under a plan as a thumbnail entry for the preview library. getUrl
 * hands the preview filePath, getBounds hands it the Rect set by the caller, and getVideoUrl hands
 * it null. The fields and parcel order are the same as OrgPicRecordListInfo.PicPostListBean.
 * writeToParcel and the Parcel constructor must keep the same types in the same order, and CREATOR
 * rebuilds instances from that stream.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class PlanPicPostListInfo implements IThumbViewInfo {

    private String picPostId;
    private String planId;
    private String planName;
    private String picDesc;
    private String path;
    /**
     * getUrl returns this field; the path field is not read by any preview method.
     */
    private String filePath;
    private int fileSize;
    private String watermarkPath;
    private String watermarkFilePath;
    private int watermarkFileSize;
    private String isCanDeleted;
    private String creator;
    private String createTime;
    private String recordDate;
    /**
     * Only carried through the parcel; getUrl does not read it.
     */
    private String url;
    /**
     * Set through setBounds and returned by getBounds. It is null until set, and a null survives
     * the parcel round trip because it goes through writeParcelable and readParcelable.
     */
    private Rect mBounds;
    /**
     * Like videoUrl, this field has no accessor and exists here only as part of the parcel stream.
     */
    private String user;
    private String videoUrl;

    public String getPicPostId() {
        return picPostId;
    }

    public void setPicPostId(String picPostId) {
        this.picPostId = picPostId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getWatermarkPath() {
        return watermarkPath;
    }

    public void setWatermarkPath(String watermarkPath) {
        this.watermarkPath = watermarkPath;
    }

    public String getWatermarkFilePath() {
        return watermarkFilePath;
    }

    public void setWatermarkFilePath(String watermarkFilePath) {
        this.watermarkFilePath = watermarkFilePath;
    }

    public int getWatermarkFileSize() {
        return watermarkFileSize;
    }

    public void setWatermarkFileSize(int watermarkFileSize) {
        this.watermarkFileSize = watermarkFileSize;
    }

    public String getIsCanDeleted() {
        return isCanDeleted;
    }

    public void setIsCanDeleted(String isCanDeleted) {
        this.isCanDeleted = isCanDeleted;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    @Override
    public String getUrl() {
        // Returns filePath, so an entry built without a filePath gives the preview a null address.
        return filePath;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        // Fixed null, regardless of the stored videoUrl.
        return null;
    }

    @Override
    public int describeContents() {
        // Nothing in the stream is a file descriptor, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here fixes a slot in the parcel. Adding, removing or reordering a field means
        // changing the constructor below in step, or every later field is read from the wrong
        // slot.
        dest.writeString(this.picPostId);
        dest.writeString(this.planId);
        dest.writeString(this.planName);
        dest.writeString(this.picDesc);
        dest.writeString(this.path);
        dest.writeString(this.filePath);
        dest.writeInt(this.fileSize);
        dest.writeString(this.watermarkPath);
        dest.writeString(this.watermarkFilePath);
        dest.writeInt(this.watermarkFileSize);
        dest.writeString(this.isCanDeleted);
        dest.writeString(this.creator);
        dest.writeString(this.createTime);
        dest.writeString(this.recordDate);
        dest.writeString(this.url);
        // The Rect is written as a nested Parcelable using the same flags the caller passed in.
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.user);
        dest.writeString(this.videoUrl);
    }

    /**
     * Plain constructor for building an entry by hand and filling it through setters.
     */
    public PlanPicPostListInfo() {
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it, with readInt at the two size
     * fields and readParcelable for the bounds.
     */
    protected PlanPicPostListInfo(Parcel in) {
        this.picPostId = in.readString();
        this.planId = in.readString();
        this.planName = in.readString();
        this.picDesc = in.readString();
        this.path = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readInt();
        this.watermarkPath = in.readString();
        this.watermarkFilePath = in.readString();
        this.watermarkFileSize = in.readInt();
        this.isCanDeleted = in.readString();
        this.creator = in.readString();
        this.createTime = in.readString();
        this.recordDate = in.readString();
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.user = in.readString();
        this.videoUrl = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR, because the framework finds it by that
     * name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<PlanPicPostListInfo> CREATOR = new Parcelable.Creator<PlanPicPostListInfo>() {
        @Override
        public PlanPicPostListInfo createFromParcel(Parcel source) {
            return new PlanPicPostListInfo(source);
        }

        @Override
        public PlanPicPostListInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new PlanPicPostListInfo[size];
        }
    };
}
