/*
 * Holds a help-centre detail: a title, the body content and a list of attachments. Each
 * AttachListBean carries a name, a URL and a boolean select flag. The list is null until
 * setAttachList is called, and the getter returns the stored list itself.
 */
package com.vellefen.jianxunapp.module.my.bean;

/**
 * 帮助中心详情
 */
public class DetilInfoBean {

    private String title;
    private String content;
    private java.util.List<AttachListBean> attachList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public java.util.List<AttachListBean> getAttachList() {
        return attachList;
    }

    public void setAttachList(java.util.List<AttachListBean> attachList) {
        this.attachList = attachList;
    }

    public static class AttachListBean {

        private String name;
        private String url;
        /**
         * Defaults to false. Here it changes only through setSelect.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
