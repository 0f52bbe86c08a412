/*
 * Shows two collapsible lists: the user's chat groups, fetched through the Tencent IM SDK group
 * manager, and contacts, fetched by server request 107. initView first starts the group fetch and
 * wires its header, then builds the contact adapter over datas and sends request 107. Server
 * replies arrive in postSuccess. Code 107 refills datas. Code 109 is sent when a contact row
 * reports action type 4; it shows a toast and sends 107 again so the list is reloaded. Tapping
 * either header flips its own flag, swaps the arrow icon and hides or shows its list.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.adapter.GroupAdapter;
import com.vellefen.jianxunapp.module.project.adapter.SearchMemberAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.SearchMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组联系人
 */
public class GroupContactFragment extends BaseFragment {
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    /**
     * Built once over datas, so new results go into that same list instance (clear then addAll)
     * and the adapter is then notified.
     */
    private SearchMemberAdapter adapter;
    private List<SearchMemberInfo> datas = new ArrayList<>();
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.recycler_view_group)
    VerticalRecycleView recyclerViewGroup;
    /**
     * True while the contact list is visible; it starts true, so the first tap on the header hides
     * the list.
     */
    private boolean isShow = true;
    /**
     * Same role as isShow, but for the group header and group list.
     */
    private boolean isShowGroup = true;
    private List<TIMGroupBaseInfo> groups = new ArrayList<>();
    private GroupAdapter groupAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initView(View view) {
        initGroup();
        // The adapter keeps a reference to datas, so refilling datas in postSuccess is what
        // changes the rows shown.
        adapter = new SearchMemberAdapter(R.layout.item_search_member, datas, false);
        adapter.setGroup(true);
        recyclerView.setAdapter(adapter);
        // Only action type 4 is handled; any other type reported by the adapter does nothing here.
        adapter.setOnActionListener((type, item) -> {
            if (type == 4) {
                // The reply arrives in postSuccess under code 109, which shows the toast and
                // reloads the contacts.
                onPost(109, "https://api.example/jianzhumobile/mobile/", OrganizeApi.class, "adjustRel", getAccessToken(), "", item.getFriendId(), "4", "", "REQUEST_KEY_PLACEHOLDER");
            }
        });
        // Collapsed shows arrow_right and GONE; expanded shows arrow and VISIBLE. isShow must flip
        // together with both of them.
        tvMemberNum.setOnClickListener(view12 -> {
            if (isShow) {
                isShow = false;
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_right);
                tvMemberNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                recyclerView.setVisibility(View.GONE);
            } else {
                isShow = true;
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                tvMemberNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // The initial contact load; its reply is handled under code 107 in postSuccess.
        onPost(107, "https://api.example/jianzhumobile/mobile/", OrganizeApi.class, "myFriendList", getAccessToken(), "1", "1000", "REQUEST_KEY_PLACEHOLDER");
    }

    private void initGroup() {
        // Asynchronous. Each success builds a new GroupAdapter over the returned list and updates
        // the header, so 3 groups give "我的群组（3）". On error nothing changes, so the header keeps
        // the layout's text.
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                tvGroupNum.setText(String.format("我的群组（%s）", timGroupBaseInfos.size()));
                groupAdapter = new GroupAdapter(R.layout.item_group, timGroupBaseInfos);
                recyclerViewGroup.setAdapter(groupAdapter);
            }
        });
        // Same collapse toggle as the contact header, driven by isShowGroup.
        tvGroupNum.setOnClickListener(view1 -> {
            if (isShowGroup) {
                isShowGroup = false;
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_right);
                tvGroupNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                recyclerViewGroup.setVisibility(View.GONE);
            } else {
                isShowGroup = true;
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                tvGroupNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                recyclerViewGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        super.postSuccess(requestCode, result);
        Loader.dismiss();
        // The result is read as an ExListBean of contacts. With 5 entries the header becomes
        // "联系人（5）" and datas is replaced in place.
        if (requestCode == 107) {
            List<SearchMemberInfo> list = ((ExListBean) result).getData();
            tvMemberNum.setText(String.format("联系人（%s）", list.size()));
            datas.clear();
            datas.addAll(list);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 109) {
            ToastUtils.showShortToast("删除成功");
            onPost(107, "https://api.example/jianzhumobile/mobile/", OrganizeApi.class, "myFriendList", getAccessToken(), "1", "1000", "REQUEST_KEY_PLACEHOLDER");
        }
    }

    /**
     * Handles failures for every request code alike: it closes the loader and shows the server
     * message, or "网络异常" when the message is empty.
     */
    @Override
    protected void postFail(Integer requestCode, Integer statusCode, String msg) {
        Loader.dismiss();
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }
}
