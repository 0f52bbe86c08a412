package com.vellefen.jianxunapp.module.main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.module.cloudim.activity.SearchPersonActivity;
import com.vellefen.jianxunapp.module.cloudim.adapter.ConversationAdapter;
import com.vellefen.jianxunapp.module.cloudim.model.Conversation;
import com.vellefen.jianxunapp.module.cloudim.model.CustomMessage;
import com.vellefen.jianxunapp.module.cloudim.model.FriendshipConversation;
import com.vellefen.jianxunapp.module.cloudim.model.GroupManageConversation;
import com.vellefen.jianxunapp.module.cloudim.model.MessageFactory;
import com.vellefen.jianxunapp.module.cloudim.model.NomalConversation;
import com.vellefen.jianxunapp.module.cloudim.presenter.ConversationPresenter;
import com.vellefen.jianxunapp.module.cloudim.presenter.FriendshipManagerPresenter;
import com.vellefen.jianxunapp.module.cloudim.presenter.GroupManagerPresenter;
import com.vellefen.jianxunapp.module.cloudim.utils.PushUtil;
import com.vellefen.jianxunapp.module.cloudim.viewfeatures.ConversationView;
import com.vellefen.jianxunapp.module.cloudim.viewfeatures.FriendshipMessageView;
import com.vellefen.jianxunapp.module.cloudim.viewfeatures.GroupManageMessageView;
import com.vellefen.jianxunapp.module.main.sys.SysAllMsgActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话列表界面
 */
public class ConversationListFragment extends BaseFragment implements ConversationView,
        FriendshipMessageView, GroupManageMessageView {
    @BindView(R.id.iv_conversationlist)
    SwipeMenuListView ivConversationlist;
    @BindView(R.id.tv_conversationlist_title)
    TextView tvConversationlistTitle;
    @BindView(R.id.iv_conversationlist_search)
    ImageView ivConversationlistSearch;
    @BindView(R.id.iv_conversationlist_sys)
    ImageView iv_conversationlist_sys;

    private ConversationAdapter adapter;
    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;

    private ConversationPresenter presenter;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private GroupManagerPresenter groupManagerPresenter;

    /**
     * Holds normal, friendship and group-management entries together, and is the list the adapter
     * shows, so changes need notifyDataSetChanged.
     */
    private List<Conversation> conversationList = new LinkedList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversationlist;
    }

    @Override
    protected void initView(View rootView) {

        ivConversationlistSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPersonActivity.intoSearchPerson(getContext());
            }
        });

        iv_conversationlist_sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system message counter is reset and GETMSG posted so listeners refresh their
                // badge.
                SysAllMsgActivity.intoSysAllMsg(getContext());
                //查看后清除缓存
                PrefUtils.setInt("SYSMSG", 0);
                EventBus.getDefault().post(new StringEvent("GETMSG"));
            }
        });

        //item 侧滑
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setBackground(R.color.btn_red_hover);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                menu.addMenuItem(deleteItem);
            }
        };
        ivConversationlist.setMenuCreator(creator);
        ivConversationlist.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Cast assumes the swiped row is a NomalConversation; friendship or
                        // group-management rows would fail this cast.
                        NomalConversation conversation = (NomalConversation) conversationList.get(position);
                        if (conversation != null) {
                            // The row is removed locally only when the presenter reports the
                            // delete succeeded.
                            if (presenter.delConversation(conversation.getType(), conversation.getIdentify())) {
                                conversationList.remove(conversation);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });


        adapter = new ConversationAdapter(getActivity(), R.layout.item_conversationlist, conversationList);
        ivConversationlist.setAdapter(adapter);
        ivConversationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                conversationList.get(position).navToDetail(getActivity());
                // Opening the group-management entry triggers a reload of its last message.
                if (conversationList.get(position) instanceof GroupManageConversation)
                    groupManagerPresenter.getGroupManageLastMessage();
            }
        });
        // Presenters are made after the adapter exists, since their callbacks call
        // adapter.notifyDataSetChanged.
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        groupManagerPresenter = new GroupManagerPresenter(this);
        presenter = new ConversationPresenter(this);
        presenter.getConversation();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sorts and recounts unread messages every time the page returns.
        refresh();
        PushUtil.getInstance().reset();
    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        // Only C2C and Group conversations are kept; friendship and group-management entries come
        // back through the two calls below.
        this.conversationList.clear();
        List<String> names = new ArrayList<>();
        for (TIMConversation conversation : conversationList) {
            switch (conversation.getType()) {
                case C2C:
                case Group:
                    this.conversationList.add(new NomalConversation(conversation));
                    names.add(conversation.getPeer());
                    break;
                default:
                    break;
            }
        }
        //更新好友请求
        friendshipManagerPresenter.getFriendshipLastMessage();
        groupManagerPresenter.getGroupManageLastMessage();
    }

    @Override
    public void updateMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // System conversation messages only update the group-management entry.
        if (message.getConversation().getType() == TIMConversationType.System) {
            groupManagerPresenter.getGroupManageLastMessage();
            return;
        }
        // Custom messages leave the list unchanged.
        if (MessageFactory.getMessage(message) instanceof CustomMessage) return;
        NomalConversation conversation = new NomalConversation(message.getConversation());
        //如果会话已存在，先移除原会话和原消息
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation conversation2 = iterator.next();
            // The existing entry is reused so its state is kept, then re-added so sorting places
            // it by the new message.
            if (conversation.equals(conversation2)) {
                conversation = (NomalConversation) conversation2;
                iterator.remove();
                break;
            }
        }

        conversation.setLastMessage(MessageFactory.getMessage(message));
        conversationList.add(conversation);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> groups) {
    }

    @Override
    public void removeConversation(String identify) {
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(identify)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        for (Conversation conversation : conversationList) {
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(info.getGroupInfo().getGroupId())) {
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void refresh() {
        Collections.sort(conversationList);
        adapter.notifyDataSetChanged();
        refresshUnRead();
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unReadNum) {
        // Only one friendship entry is ever added; later calls only update its last message and
        // unread count.
        if (friendshipConversation == null) {
            friendshipConversation = new FriendshipConversation(message);
            conversationList.add(friendshipConversation);
        } else {
            friendshipConversation.setLastMessage(message);
        }
        friendshipConversation.setUnreadCount(unReadNum);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> message) {
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unReadNum) {
        // Same single-entry rule for the group-management row.
        if (groupManageConversation == null) {
            groupManageConversation = new GroupManageConversation(message);
            conversationList.add(groupManageConversation);
        } else groupManageConversation.setLastMessage(message);
        groupManageConversation.setUnreadCount(unReadNum);
        Collections.sort(conversationList);
        refresh();
    }

    /**
     * Sum of unread counts over all entries is stored under SYSMSG and announced with GETMSG; an
     * empty list stores 0.
     */
    @Override
    public void refresshUnRead() {
        int unReadCount = 0;
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation msg = iterator.next();
            unReadCount += msg.getUnreadNum();
        }
        PrefUtils.setInt("SYSMSG", unReadCount);
        EventBus.getDefault().post(new StringEvent("GETMSG"));
    }


}
