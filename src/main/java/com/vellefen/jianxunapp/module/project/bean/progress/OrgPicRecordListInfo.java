/*
 * Models one photo progress record for an organisation: record metadata plus a list of picture
 * posts. Each post can be handed to the preview library as a thumbnail entry. PicPostListBean
 * gives the preview filePath as its URL and a screen Rect that the caller sets through setBounds.
 * It writes every field, including fields with no accessors, into a Parcel in a fixed order, and
 * its Parcel constructor reads them back in that order. The outer record has no parcel code, so
 * only the nested entries can be parcelled.
 */
package com.vellefen.jianxunapp.module.project.bean.progress;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public class OrgPicRecordListInfo {

    private String picRecordId;
    private String orgId;
    private String progressDesc;
    private String recordDate;
    /**
     * Kept separately from picPostList; nothing here keeps it equal to the list's size.
     */
    private int picCount;
    /**
     * May be null until set, and the getter returns the stored list object itself.
     */
    private List<PicPostListBean> picPostList;

    public String getPicRecordId() {
        return picRecordId;
    }

    public void setPicRecordId(String picRecordId) {
        this.picRecordId = picRecordId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public List<PicPostListBean> getPicPostList() {
        return picPostList;
    }

    public void setPicPostList(List<PicPostListBean> picPostList) {
        this.picPostList = picPostList;
    }

    /**
     * Its fields and parcel order match PlanPicPostListInfo exactly.
     */
    public static class PicPostListBean implements IThumbViewInfo {

        private String picPostId;
        private String planId;
        private String planName;
        private String picDesc;
        private String path;
        /**
         * This field is the source of getUrl; path is a separate field that the preview methods do
         * not read.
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
         * Written to and read from the parcel, but getUrl returns filePath instead of this field.
         */
        private String url;
        /**
         * Null until the caller sets it with setBounds. It goes through writeParcelable, so a null
         * Rect comes back as null after unparcelling.
         */
        private Rect mBounds;
        /**
         * Has no getter or setter; it is only carried through the parcel.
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
            // The preview address comes from filePath, so an entry whose filePath was never set
            // gives the preview a null URL.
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
            // Always returns null, whatever the videoUrl field holds.
            return null;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the contents mask is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel format. The Parcel constructor must read the same
            // types in the same order; one skipped or swapped field shifts every later read onto
            // the wrong data.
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
            // Passes the outer flags through, so the nested Rect is written under the same flags
            // as this entry.
            dest.writeParcelable(this.mBounds, flags);
            dest.writeString(this.user);
            dest.writeString(this.videoUrl);
        }

        /**
         * Plain constructor: strings start null and the two size ints start at 0.
         */
        public PicPostListBean() {
        }

        /**
         * Mirrors writeToParcel read for read. It uses readInt for the two size fields and
         * readParcelable with Rect's class loader to rebuild the bounds.
         */
        protected PicPostListBean(Parcel in) {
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
         * Android looks up this public static field by the name CREATOR when unparcelling, so its
         * name and modifiers must stay as they are.
         */
        public static final Parcelable.Creator<PicPostListBean> CREATOR = new Parcelable.Creator<PicPostListBean>() {
            @Override
            public PicPostListBean createFromParcel(Parcel source) {
                return new PicPostListBean(source);
            }

            @Override
            public PicPostListBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null; createFromParcel
                // supplies the elements.
                return new PicPostListBean[size];
            }
        };
    }
}
