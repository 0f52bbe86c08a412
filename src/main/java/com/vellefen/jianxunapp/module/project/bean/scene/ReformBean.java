/*
 * Holds one reply in a question's thread: an int status, a description, the author name, the reply
 * time, an optional new deadline and a list of pictures. The nested picBean type is also used by
 * QuestionBean for its reply pictures, so changing it affects both classes.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

import java.util.List;

/**
 * 检查问题的一条回复：status 为 1 是整改回复，其他为复查回复；复查回复带新的要求时间
 */
public class ReformBean {

    /**
     * This is an int here, while QuestionBean keeps its status as a String, so the two values are
     * not interchangeable.
     */
    private int status;
    private String replyDesc;
    private String replyName;
    private String replyTime;
    /**
     * Stays null unless the data supplies it.
     */
    private String requireTime;
    private List<picBean> replyPictures;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReplyDesc() {
        return replyDesc;
    }

    public void setReplyDesc(String replyDesc) {
        this.replyDesc = replyDesc;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getRequireTime() {
        return requireTime;
    }

    public void setRequireTime(String requireTime) {
        this.requireTime = requireTime;
    }

    public List<picBean> getReplyPictures() {
        return replyPictures;
    }

    public void setReplyPictures(List<picBean> replyPictures) {
        this.replyPictures = replyPictures;
    }

    /**
     * 一张图片的地址
     */
    public static class picBean {

        /**
         * The only value a picture carries; this one path field backs both question pictures and
         * reply pictures.
         */
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
