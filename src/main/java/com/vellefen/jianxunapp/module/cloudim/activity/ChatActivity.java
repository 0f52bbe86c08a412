/*
 * Shows one IM conversation, single or group, in a ListView, and sends text or a picked file into
 * it. messageList is shared by the adapter, the paging loader, send and update: history pages are
 * put at the front, while sent and incoming messages go at the end. The newest page loads in
 * onCreate, and older pages load when the list stops at its top while hasMore is set. The activity
 * observes MessageEvent from onCreate until onDestroy and publishes each message it sends there,
 * so other observers see it too.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.utils.FileUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.module.cloudim.adapter.ChatAdapter;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;
import com.vellefen.jianxunapp.module.cloudim.event.MessageEvent;
import com.vellefen.jianxunapp.module.cloudim.model.FileMessage;
import com.vellefen.jianxunapp.module.cloudim.model.Message;
import com.vellefen.jianxunapp.module.cloudim.model.MessageFactory;
import com.vellefen.jianxunapp.module.cloudim.model.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面（单聊、群聊）：显示会话的消息，发送文字和文件；滑到顶部时再取更早的消息
 */
public class ChatActivity extends BaseActivity implements Observer {

    /**
     * Intent extra keys shared by navToChat and onCreate.
     */
    private static final String IDENTIFY = "identify";
    private static final String TYPE = "type";
    /**
     * Request code that onActivityResult matches for the file picker.
     */
    private static final int REQUEST_FILE = 100;
    /**
     * Messages per request; a shorter page means the history is exhausted.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.lv_chat)
    ListView lvChat;
    @BindView(R.id.edt_chat_input)
    EditText edtChatInput;
    @BindView(R.id.tv_chat_send)
    TextView tvChatSend;
    @BindView(R.id.tv_chat_file)
    TextView tvChatFile;

    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    private List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    /** 还有更早的消息可取 */
    private boolean hasMore = true;

    /**
     * @param identify 对方用户 id 或群 id
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IDENTIFY, identify);
        // The conversation type enum travels as a Serializable extra and is read back with
        // getSerializableExtra.
        intent.putExtra(TYPE, type);
        // NEW_TASK lets callers start this from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        identify = getIntent().getStringExtra(IDENTIFY);
        type = (TIMConversationType) getIntent().getSerializableExtra(TYPE);
        initTitle();
        conversation = TIMManager.getInstance().getConversation(type, identify);
        adapter = new ChatAdapter(this, R.layout.item_message, messageList);
        lvChat.setAdapter(adapter);
        lvChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling has stopped with the first row visible, more history
                // exists, and at least one message is present, because the oldest message anchors
                // the next page.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && hasMore && !messageList.isEmpty()) {
                    loadMessages(messageList.get(0).getMessage());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        tvChatSend.setOnClickListener(v -> {
            String text = edtChatInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                edtChatInput.setText("");
                send(new TextMessage(text));
            }
        });
        tvChatFile.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_FILE);
        });
        // The shared singleton would keep this activity as an observer, so it is removed again in
        // onDestroy.
        MessageEvent.getInstance().addObserver(this);
        // A null anchor asks for the newest page.
        loadMessages(null);
    }

    /** 标题：对方的名字或群名 */
    private void initTitle() {
        // The raw id stays as the title until a name is found.
        setTitleTxt(identify);
        TimManager timManager = new TimManager(this);
        if (type == TIMConversationType.Group) {
            timManager.getGroupInfo(identify, info -> setTitleTxt(info.getGroupName()));
            return;
        }
        // The local cache is tried first, preferring name and then userName; only an uncached user
        // is looked up through IM, and its nickname is used only when it is not empty.
        UserBean user = new UserDB().getUserBeanById(identify);
        if (user != null) {
            setTitleTxt(!StringUtils.isEmpty(user.getName()) ? user.getName() : user.getUserName());
        } else {
            timManager.getTimUserInfo(identify, info -> {
                if (!StringUtils.isEmpty(info.getNickName())) setTitleTxt(info.getNickName());
            });
        }
    }

    /**
     * 取 before 之前的一页消息（before 为 null 时取最新的一页）放到列表前面，并把会话标为已读
     */
    private void loadMessages(final TIMMessage before) {
        TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.getMessage(PAGE_SIZE, before, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShortToast("读取消息失败：" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // A full page suggests there may be more: 20 returned keeps hasMore true, while 7
                // clears it and stops further requests.
                hasMore = messages.size() == PAGE_SIZE;
                // 取回的消息新的在前，逐条插到列表最前面后即为时间顺序
                for (TIMMessage msg : messages) {
                    messageList.add(0, MessageFactory.getMessage(msg));
                }
                adapter.notifyDataSetChanged();
                // The first load scrolls to the newest, last row; later pages keep the old top row
                // in view, which now sits at index messages.size(), e.g. index 20 after 20 rows
                // are put in front.
                lvChat.setSelection(before == null ? messageList.size() - 1 : messages.size());
            }
        });
        // Marks the conversation read on every load, paging included; both callbacks ignore the
        // result.
        ext.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void send(Message message) {
        // The message appears at once, before the server answers; neither callback removes it, so
        // it stays in the list when sending fails.
        messageList.add(message);
        adapter.notifyDataSetChanged();
        lvChat.setSelection(messageList.size() - 1);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShortToast("发送失败：" + desc);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                adapter.notifyDataSetChanged();
                // 会话列表据此更新最后一条消息
                MessageEvent.getInstance().onNewMessage(msg);
            }
        });
    }

    /**
     * 本会话的新消息（别人发来的）加到列表末尾并标为已读；自己发的在发送时已经加入
     */
    @Override
    public void update(Observable observable, Object data) {
        // Non-message notifications, such as onNewMessage(null), only redraw the list.
        if (!(data instanceof TIMMessage)) {
            adapter.notifyDataSetChanged();
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        TIMConversation from = msg.getConversation();
        // Skips messages from other conversations; both the type and the peer id must match.
        if (from == null || from.getType() != type || !identify.equals(from.getPeer())) {
            return;
        }
        // Compares by identity: a message this activity sent is already in the list and comes back
        // through onNewMessage as the same object, so it is not added twice.
        for (Message message : messageList) {
            if (message.getMessage() == msg) {
                return;
            }
        }
        messageList.add(MessageFactory.getMessage(msg));
        adapter.notifyDataSetChanged();
        lvChat.setSelection(messageList.size() - 1);
        // Marks the conversation read up to this message; the result is ignored.
        new TIMConversationExt(conversation).setReadMessage(msg, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null) {
            // Turns the picked content URI into a path; a null path or one that is not a regular
            // file is rejected before anything is sent.
            String path = FileUtils.getFilePath(this, data.getData());
            if (path == null || !new File(path).isFile()) {
                ToastUtils.showShortToast("无法读取该文件");
                return;
            }
            send(new FileMessage(path));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
    }
}
