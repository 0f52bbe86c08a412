/*
 * Wraps a list of nested picture entries, each carrying one string. The list stays null until
 * setPictureList is called, so readers must check it before iterating.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

import java.util.List;

/**
 * 上传的图片列表，转成 json 作为 pictureJson 提交；pictureUrl 为图片的 Base64 内容
 */
public class PictureBean {

    private List<PicBean> pictureList;

    public List<PicBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PicBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * One entry of pictureList; its only value is the picture content string.
     */
    public static class PicBean {

        private String pictureUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }
}
