/*
 * Pairs one QuestionBean with a list of ReformBean replies. Both start null, and the list is
 * returned by reference, so editing it changes this bean.
 */
package com.vellefen.jianxunapp.module.project.bean.scene;

import java.util.List;

public class ReFormMainBean {

    private QuestionBean question;
    private List<ReformBean> replyVoList;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public List<ReformBean> getReplyVoList() {
        return replyVoList;
    }

    public void setReplyVoList(List<ReformBean> replyVoList) {
        this.replyVoList = replyVoList;
    }
}
