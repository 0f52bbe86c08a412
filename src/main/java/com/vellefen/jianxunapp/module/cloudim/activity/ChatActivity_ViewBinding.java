/*
 * Binds ChatActivity's four view fields by id for ButterKnife.bind(this) and sets them back to
 * null on unbind. Each lookup fails with the field name in its message if the view is missing or
 * has another type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellefen.jianxunapp.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", ListView.class);
    target.edtChatInput = Utils.findRequiredViewAsType(source, R.id.edt_chat_input, "field 'edtChatInput'", EditText.class);
    target.tvChatSend = Utils.findRequiredViewAsType(source, R.id.tv_chat_send, "field 'tvChatSend'", TextView.class);
    target.tvChatFile = Utils.findRequiredViewAsType(source, R.id.tv_chat_file, "field 'tvChatFile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call trips the check above.
    this.target = null;

    target.lvChat = null;
    target.edtChatInput = null;
    target.tvChatSend = null;
    target.tvChatFile = null;
  }
}
