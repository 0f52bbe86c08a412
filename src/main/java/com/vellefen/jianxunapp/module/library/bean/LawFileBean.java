/*
 * Holds a regulation attachment's name, path and numeric attachment type.
 */
package com.vellefen.jianxunapp.module.library.bean;

/**
 * 法规附件；attachType 0 文档，1 图片，2、3 视频
 */
public class LawFileBean {

    private String fileName;
    private String filePath;
    /**
     * Only the codes named in the class comment carry a meaning; this class checks no range.
     */
    private int attachType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }
}
