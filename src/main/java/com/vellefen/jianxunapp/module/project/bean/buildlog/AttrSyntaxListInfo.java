/*
 * Holds one record keyed by syntaxId and linked by id to an attribute, a template and an
 * organization, with text content, an int type and audit fields. It moves between Android
 * components as a Parcelable. writeToParcel writes the twelve fields in a fixed order and the
 * Parcel constructor reads them back in that same order, while CREATOR is the hook Android uses to
 * call that constructor and to allocate arrays. A Parcel stores values without names, so the two
 * sequences must stay aligned field for field. Adding, removing or reordering a field in one
 * without the other shifts every later read.
 */
package com.vellefen.jianxunapp.module.project.bean.buildlog;

import android.os.Parcel;
import android.os.Parcelable;

public class AttrSyntaxListInfo implements Parcelable {
    //syntaxId	SYNTAX_ID	string	VARCHAR2	是	规则ID
    //orgId	ORG_ID	string	VARCHAR2	否	组织ID
    //orgTempRefId	ORG_TEMP_REF_ID	string	VARCHAR2	否	组织与模版关联ID
    //tempId	TEMP_ID	string	VARCHAR2	是	模版ID
    //attrId	ATTR_ID	string	VARCHAR2	是	属性ID
    //syntaxContent	SYNTAX_CONTENT	string	VARCHAR2	否	算法内容
    //syntaxType	SYNTAX_TYPE	number	INTEGER	否	算法类型
    //creator	CREATOR	string	VARCHAR2	否	创建人
    //createTime	CREATE_TIME	string	VARCHAR2	否	创建时间
    //updateBy	UPDATE_BY	string	VARCHAR2	否	更新人
    //updateTime	UPDATE_TIME	string	VARCHAR2	否	更新时间
    //isDeleted	IS_DELETED	string	VARCHAR2	否	是否有效
    private String syntaxId;
    private String orgId;
    private String orgTempRefId;
    private String tempId;
    private String attrId;
    private String syntaxContent;
    /**
     * The only non-String field, so it alone is written with writeInt and read with readInt. It is
     * 0 when the bean is built with the no-argument constructor.
     */
    private int syntaxType;
    private String creator;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String isDeleted;

    /**
     * Leaves every String field null and syntaxType at 0, for callers that fill the bean through
     * setters.
     */
    public AttrSyntaxListInfo() {
    }


    /**
     * Sets all twelve fields at once. Parameters follow the field declaration order, and since
     * eleven of them are Strings, a caller that swaps two arguments gets no compile error.
     */
    public AttrSyntaxListInfo(String syntaxId, String orgId, String orgTempRefId, String tempId, String attrId, String syntaxContent, int syntaxType, String creator, String createTime, String updateBy, String updateTime, String isDeleted) {
        this.syntaxId = syntaxId;
        this.orgId = orgId;
        this.orgTempRefId = orgTempRefId;
        this.tempId = tempId;
        this.attrId = attrId;
        this.syntaxContent = syntaxContent;
        this.syntaxType = syntaxType;
        this.creator = creator;
        this.createTime = createTime;
        this.updateBy = updateBy;
        this.updateTime = updateTime;
        this.isDeleted = isDeleted;
    }

    /**
     * Protected, so outside this package only subclasses can call it directly; CREATOR uses it to
     * rebuild an instance. Each read consumes the next value written by writeToParcel, so the
     * sequence must match that method exactly: six strings, then the int as the seventh value,
     * then five more strings.
     */
    protected AttrSyntaxListInfo(Parcel in) {
        syntaxId = in.readString();
        orgId = in.readString();
        orgTempRefId = in.readString();
        tempId = in.readString();
        attrId = in.readString();
        syntaxContent = in.readString();
        // Must be read as an int at this position because writeToParcel writes syntaxType with
        // writeInt as its seventh value. Reading a String here would misalign every field after
        // it.
        syntaxType = in.readInt();
        creator = in.readString();
        createTime = in.readString();
        updateBy = in.readString();
        updateTime = in.readString();
        isDeleted = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling. Without
     * it, a Parcelable of this type cannot be read back.
     */
    public static final Creator<AttrSyntaxListInfo> CREATOR = new Creator<AttrSyntaxListInfo>() {
        @Override
        public AttrSyntaxListInfo createFromParcel(Parcel in) {
            return new AttrSyntaxListInfo(in);
        }

        @Override
        public AttrSyntaxListInfo[] newArray(int size) {
            return new AttrSyntaxListInfo[size];
        }
    };

    public String getSyntaxId() {
        return syntaxId;
    }

    public void setSyntaxId(String syntaxId) {
        this.syntaxId = syntaxId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgTempRefId() {
        return orgTempRefId;
    }

    public void setOrgTempRefId(String orgTempRefId) {
        this.orgTempRefId = orgTempRefId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getSyntaxContent() {
        return syntaxContent;
    }

    public void setSyntaxContent(String syntaxContent) {
        this.syntaxContent = syntaxContent;
    }

    public int getSyntaxType() {
        return syntaxType;
    }

    public void setSyntaxType(int syntaxType) {
        this.syntaxType = syntaxType;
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

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(syntaxId);
        dest.writeString(orgId);
        dest.writeString(orgTempRefId);
        dest.writeString(tempId);
        dest.writeString(attrId);
        dest.writeString(syntaxContent);
        dest.writeInt(syntaxType);
        dest.writeString(creator);
        dest.writeString(createTime);
        dest.writeString(updateBy);
        dest.writeString(updateTime);
        dest.writeString(isDeleted);
    }
}
