/*
 * Chooses the Message subclass for an SDK message by looking only at its first element.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * 按消息的第一个元素生成对应的消息对象
 */
public class MessageFactory {

    private MessageFactory() {
    }

    public static Message getMessage(TIMMessage message) {
        // A message with no elements gets elem null. Null fails both instanceof checks, so the
        // message becomes a CustomMessage.
        TIMElem elem = message.getElementCount() > 0 ? message.getElement(0) : null;
        if (elem instanceof TIMTextElem) {
            return new TextMessage(message);
        }
        if (elem instanceof TIMFileElem) {
            return new FileMessage(message);
        }
        return new CustomMessage(message);
    }
}
