/*
 * Chat message made of a single text element. It is drawn as a 15sp TextView in the sender's
 * bubble, and its summary is the text or the revoke notice.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.adapter.ChatAdapter;

/**
 * 文字消息
 */
public class TextMessage extends Message {

    TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds a new outgoing message with one text element, so getText can read element 0.
     */
    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    private String getText() {
        // Casts element 0 to text. MessageFactory only builds this class when that element is a
        // TIMTextElem.
        return ((TIMTextElem) message.getElement(0)).getText();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Clearing first stops a reused row from keeping the previous message's views. checkRevoke
        // then replaces the bubble with a notice if the message was revoked.
        clearView(viewHolder);
        if (checkRevoke(viewHolder))
            return;
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // White text on own messages, black on others.
        tv.setTextColor(context.getResources().getColor(message.isSelf() ? R.color.white : R.color.black));
        tv.setText(getText());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A revoked message's summary is the revoke notice, not the text it used to carry.
        String revokeSummary = getRevokeSummary();
        return revokeSummary != null ? revokeSummary : getText();
    }
}
