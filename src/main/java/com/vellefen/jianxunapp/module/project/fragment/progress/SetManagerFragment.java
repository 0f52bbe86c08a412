/*
 * Lists the administrators of the current project organization and lets the user add or delete
 * them. initView sets the adapter and posts request 6013. Its response refills the shared datas
 * list and rebuilds userIds, the comma-joined ids of the current admins. The add button passes
 * userIds to ChooseMemberActivity with type 3. Picked members come back as an "admin_plan_member"
 * event carrying JSON, which triggers the 6014 add request. Deletion posts 6015. Both successes
 * reload the list.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.progress.ChooseMemberActivity;
import com.vellefen.jianxunapp.module.project.adapter.progress.SetManagerAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.AddPlanMemberInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgAdminListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置组织管理员
 */
@BindEventBus
public class SetManagerFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private SetManagerAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<OrgAdminListInfo> datas = new ArrayList<>();
    /**
     * Comma-joined ids such as "12,34" with no trailing comma; an empty string when there are no
     * admins, and null until the first 6013 response.
     */
    private String userIds;//已有成员的id

    @Override
    protected int getContentView() {
        return R.layout.fragment_set_manager;
    }

    @Override
    protected void initView(View view) {
        adapter = new SetManagerAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Loader.show(mContext);
        onPost(6013, "https://www.server.example/mobile/", ProgressApi.class, "getOrgAdminList",
                getAccessToken(), "YOUR_APP_ID", ProjectHelper.getInstance().getCurrentProjectOrgId());
    }

    /**
     * 删除组织管理员
     */
    public void delPlan(String planId) {
        ProjectHelper.getInstance().getOrgAdminInfo();
        Loader.show(mContext);
        // Request 6015 with the given id; success shows a toast and reloads the list.
        onPost(6015, "https://www.server.example/mobile/", ProgressApi.class, "delOrgAdmin",
                getAccessToken(), "YOUR_APP_ID", planId);

    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        ProjectHelper.getInstance().getOrgAdminInfo();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        // Passes the current admin ids, which are null if the list has not loaded yet.
        bundle.putString("userIds", userIds);
        goActivity(ChooseMemberActivity.class, bundle);

    }

    @Override
    protected void postSuccess(Integer type, Object obj) {
        Loader.dismiss();
        switch (type) {
            case 6013:
                List<OrgAdminListInfo> orgAdminListInfos = ((ExListBean<OrgAdminListInfo>) obj).getData();
                datas.clear();
                // A null data list leaves the list empty.
                if (orgAdminListInfos != null) {
                    datas.addAll(orgAdminListInfos);
                }
                adapter.notifyDataSetChanged();

                // Rebuilt from scratch on each load: for ids 12 and 34 the loop gives "12,34," and
                // the substring drops the last comma, leaving "12,34".
                userIds = "";
                if (orgAdminListInfos != null && orgAdminListInfos.size() > 0) {
                    for (int i = 0; i < orgAdminListInfos.size(); i++) {
                        OrgAdminListInfo planMemberListInfo = orgAdminListInfos.get(i);
                        userIds += planMemberListInfo.getUserId() + ",";
                    }
                    userIds = userIds.substring(0, userIds.length() - 1);
                }
                break;

            // Reply to the add request posted from onEventBus; it only reloads.
            case 6014:
                loadData();
                break;
            case 6015:
                ToastUtils.showShortToast("删除成功");
                loadData();
                break;
        }
    }

    @Override
    protected void postFail(Integer type, Integer status, String error) {
        // A failure of any request closes the loader and toasts the server's error text.
        super.postFail(type, status, error);
        Loader.dismiss();
        ToastUtils.showShortToast(error);
    }

    @Override
    public void onEventBus(Object obj) {
        super.onEventBus(obj);
        if (obj instanceof KeyEvents) {
            KeyEvents event = ((KeyEvents) obj);
            if (event.getmKeys().equals("admin_plan_member")) {
                String mMsg = event.getmMsg();
                // The message is parsed as a JSON array of members; a null or empty result posts
                // nothing.
                List<AddPlanMemberInfo> orgUserListInfos = new Gson().fromJson(mMsg, new TypeToken<List<AddPlanMemberInfo>>() {
                }.getType());
                if (orgUserListInfos != null && orgUserListInfos.size() > 0) {
                    // This local shadows the userIds field, so the field keeps the ids of the
                    // existing admins.
                    String userIds = "";
                    for (int i = 0; i < orgUserListInfos.size(); i++) {
                        AddPlanMemberInfo orgUserListInfo = orgUserListInfos.get(i);
                        userIds += orgUserListInfo.getUserId() + ",";
                    }
                    Loader.show(mContext);
                    // Sends the new ids joined by commas with the trailing one removed; members 5
                    // and 7 give "5,7".
                    onPost(6014, "https://www.server.example/mobile/", ProgressApi.class, "addOrgAdmin",
                            getAccessToken(), "YOUR_APP_ID", ProjectHelper.getInstance().getCurrentProjectOrgId(),
                            userIds.substring(0, userIds.length() - 1));

                }
            }
        }
    }
}
