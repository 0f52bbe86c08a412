/*
 * Plain holder for one entry of a picture grid. Both values are set by callers and returned
 * unchanged, and last is false unless set.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

/**
 * 选图列表的一项：图片本地路径；last 为 true 的一项是末尾的“添加图片”格
 */
public class PicKeyBean {

    private String imgPath;
    private boolean last;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
