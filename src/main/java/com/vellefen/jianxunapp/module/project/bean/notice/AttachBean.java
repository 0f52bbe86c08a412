/*
 * Describes a meeting attachment by name, file path and an int type code.
 */
package com.vellefen.jianxunapp.module.project.bean.notice;

/**
 * 会议附件；attachType 0 文档，1 图片，2、3 视频
 */
public class AttachBean {

    private String name;
    private String filePath;
    /**
     * The code defaults to 0 until set, which reads as a document, and both 2 and 3 must be
     * handled as video.
     */
    private int attachType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
