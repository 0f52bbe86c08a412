/*
 * Parcelable holder for a question outline: five String fields plus a list of AlbumFile items from
 * the album library. A Parcel is read strictly in sequence, so writeToParcel and the private
 * Parcel constructor must handle quesname, attrs, type, desc, time and then the list in exactly
 * the same order. CREATOR sends unparceling through that constructor. Any field added later must
 * be written and read at the same position in both methods.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class OutlineBean implements Parcelable {
    private String quesname;//标题
    private String attrs;
    private String type;
    private String desc;//描述
    private String time;//时间
    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * The public constructor leaves every field null; only the private constructor fills fields,
     * from a Parcel.
     */
    public OutlineBean() {
    }


    public String getQuesname() {
        return quesname;
    }

    public void setQuesname(String quesname) {
        this.quesname = quesname;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public ArrayList<AlbumFile> getmAlbumFiles() {
        return mAlbumFiles;
    }

    public void setmAlbumFiles(ArrayList<AlbumFile> mAlbumFiles) {
        this.mAlbumFiles = mAlbumFiles;
    }

    /**
     * Android locates this public static field by the exact name CREATOR when rebuilding the
     * object, so it must keep that name.
     */
    public static final Creator<OutlineBean> CREATOR = new Creator<OutlineBean>() {
        @Override
        public OutlineBean createFromParcel(Parcel source) {
            return new OutlineBean(source);
        }

        @Override
        public OutlineBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the framework fills the
            // slots.
            return new OutlineBean[size];
        }
    };

    private OutlineBean(Parcel source) {
        quesname = source.readString();
        attrs = source.readString();
        type = source.readString();
        desc = source.readString();
        time = source.readString();
        // createTypedArrayList uses AlbumFile.CREATOR for each element and returns a new list, or
        // null when a null list was written.
        mAlbumFiles = source.createTypedArrayList(AlbumFile.CREATOR);
    }


    @Override
    public int describeContents() {
        // Zero means the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quesname);
        dest.writeString(attrs);
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeString(time);
        // writeTypedList writes the size, or a null marker for a null list, then each AlbumFile
        // through its own writeToParcel.
        dest.writeTypedList(mAlbumFiles);
    }
}
