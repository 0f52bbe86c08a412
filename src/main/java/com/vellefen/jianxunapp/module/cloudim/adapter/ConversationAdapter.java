package com.vellefen.jianxunapp.module.cloudim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.net.retrofit.RetrofitWrapper;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.api.ImApi;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;
import com.vellefen.jianxunapp.module.cloudim.model.Conversation;
import com.vellefen.jianxunapp.module.cloudim.model.FriendshipConversation;
import com.vellefen.jianxunapp.module.cloudim.utils.TimeUtil;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adapter for the conversation list. Friendship, one-to-one (C2C) and other conversation types
 * each get a different name and avatar source.
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    private TimManager timManager;
    private int resourceId;
    private UserDB db = new UserDB();

    public ConversationAdapter(@NonNull Context context, int resource, @NonNull List<Conversation> objects) {
        super(context, resource, objects);
        timManager = new TimManager(context);
        resourceId = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = convertView.findViewById(R.id.tv_name_item_conversationlist);
            viewHolder.avatar = convertView.findViewById(R.id.iv_item_conversationlist);
            viewHolder.lastMessage = convertView.findViewById(R.id.tv_last_message);
            viewHolder.time = convertView.findViewById(R.id.tv_message_time);
            viewHolder.unread = convertView.findViewById(R.id.tv_unread_num);
            convertView.setTag(viewHolder);
        }
        // A null item is only logged, and the reused row keeps the previous conversation's
        // contents.
        final Conversation data = getItem(position);
        if (data != null) {
            if (data instanceof FriendshipConversation) {
                viewHolder.tvName.setText(data.getName());
                viewHolder.avatar.setImageResource(data.getAvatar());
            } else if (data.getType() == TIMConversationType.C2C) {
                LogUtils.Ao("聊天头像 =" + data.getAvatar());
                // For C2C rows, a locally stored user is tried first. If there is none, the name
                // comes from the IM profile and the user is fetched from the server.
                final UserBean userBean = db.getUserBeanById(data.getIdentify());
                if (userBean != null) {
                    String name = "";
                    if (!TextUtils.isEmpty(userBean.getName())) {
                        name = userBean.getName();
                    } else {
                        name = userBean.getUserName();
                    }
                    viewHolder.tvName.setText(name);
                    // A logo URL ending in default.png counts as no logo, so a generated default
                    // avatar is shown instead.
                    if (!StringUtils.isEmpty(userBean.getLogoUrl()) && !userBean.getLogoUrl().endsWith("default.png")) {
                        Glide.with(JxhlApplication.getContext()).load(userBean.getLogoUrl()).into(viewHolder.avatar);
                    } else {
                        Glide.with(JxhlApplication.getContext()).load(GenerateUtils.getDefaultAvatar(userBean)).into(viewHolder.avatar);
                    }
                    // This refresh runs on every bind. It updates and saves the stored user but
                    // does not touch the row, so the new name or face shows only on a later bind.
                    timManager.getTimUserInfo(userBean.getUserId(), new TimManager.InfoCallBack() {
                        @Override
                        public void iCallBack(TIMUserProfile info) {
                            userBean.setLogoUrl(info.getFaceUrl());
                            userBean.setName(info.getNickName());
                            db.save(userBean);
                        }
                    });

                } else {
                    // The callback writes into viewHolder when it returns, possibly after the row
                    // has been reused for another conversation.
                    timManager.getTimUserInfo(data.getIdentify(), new TimManager.InfoCallBack() {
                        @Override
                        public void iCallBack(TIMUserProfile info) {
                            viewHolder.tvName.setText(info.getNickName());
                            Glide.with(JxhlApplication.getContext()).load(GenerateUtils.getDefaultAvatar(data.getName(), data.getIdentify())).into(viewHolder.avatar);
                        }
                    });
                    // This fetches the user from the server and saves it locally, so later binds
                    // take the stored-user branch.
                    setHead(data.getIdentify());
                }


            } else {
                viewHolder.tvName.setText(data.getName());
                viewHolder.avatar.setImageResource(R.drawable.groupic);
            }
            viewHolder.lastMessage.setText(data.getLastMessageSummary());
            viewHolder.time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));
            long unread = data.getUnreadNum();
            // A count of zero or less hides the badge with INVISIBLE rather than GONE, so the row
            // layout keeps its space.
            if (unread <= 0) {
                viewHolder.unread.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.unread.setVisibility(View.VISIBLE);
                String text = String.valueOf(unread);
                // Counts of 100 or more switch to the point2 background and the R.string.time_more
                // text instead of the number. For example, 99 shows "99", while 100 shows the
                // time_more string.
                if (unread < 100) {
                    viewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point1));
                } else {
                    viewHolder.unread.setBackground(getContext().getResources().getDrawable(R.drawable.point2));
                    text = getContext().getResources().getString(R.string.time_more);
                }
                viewHolder.unread.setText(text);
            }
        } else {
            LogUtils.Ao("为空   " + position);
        }

        return convertView;
    }

    /**
     * Asks the server for the user matching identify and saves the first result to UserDB. The row
     * is not updated here, and a network failure shows a toast.
     */
    private void setHead(String identify) {
        RetrofitWrapper.getInstance().create(ImApi.class).getUserInfo(JxhlApplication.getAccessToken(), "", identify, "YOUR_APP_ID").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ExListBean<UserBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast("网络异常");
                    }

                    @Override
                    public void onNext(ExListBean<UserBean> userBeanExListBean) {
                        if (userBeanExListBean != null) {
                            List<UserBean> userBeans = userBeanExListBean.getData();
                            // Only the first user in the result is kept. An empty or null list
                            // saves nothing.
                            if (userBeans != null && userBeans.size() > 0) {
                                UserBean userBean = userBeans.get(0);
                                if (userBean != null) {
                                    new UserDB().save(userBean);
                                }
                            }

                        }
                    }
                });
    }


    public class ViewHolder {
        CircleImageView avatar;
        TextView tvName;
        TextView lastMessage;
        TextView time;
        TextView unread;
    }


}
