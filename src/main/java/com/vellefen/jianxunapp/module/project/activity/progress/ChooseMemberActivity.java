/*
 * Lets the user tick members of the current project organization, grouped in expandable lists. The
 * choice goes back to the opener as an EventBus event rather than an activity result. onCreate
 * reads type and the excluded ids and requests the list under tag 6027. postSuccess fills the
 * memberInfos list that the adapter reads. The title's right button collects every ticked member
 * and posts them as JSON. Type 3 uses a different request and event key than types 1 and 2.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.adapter.progress.DepartmentMemberAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.AddPlanMemberInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgMemberListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 进度--选择人员：type 1 主办人、2 协办人（plan_member），3 组织管理员（admin_plan_member）；
 * userIds 为不参与选择的人员 id
 */
public class ChooseMemberActivity extends BaseActivity {

    @BindView(R.id.elv_member)
    ExpandableListView elvMember;

    /**
     * 1, 2 or 3 as described in the class comment; defaults to 1 when the extra is missing.
     */
    private int type;
    private DepartmentMemberAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and never replaced. The ticked state
     * lives on its member objects.
     */
    private List<OrgMemberListInfo> memberInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_member);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 1);
        // Passed to the request unchanged; this class does no filtering of its own.
        String userIds = getIntent().getStringExtra("userIds");
        setTitleTxt(type == 1 ? "选择主办人" : (type == 2 ? "选择协办人" : "选择管理员"));
        setTitleRight("确定", 0);

        adapter = new DepartmentMemberAdapter(this, memberInfos);
        // A null indicator removes the default expand arrow from the groups.
        elvMember.setGroupIndicator(null);
        elvMember.setAdapter(adapter);
        // Toggles the member's tick and redraws; returning true marks the click as handled.
        elvMember.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            OrgMemberListInfo.MemberListBean member = memberInfos.get(groupPosition).getMemberList().get(childPosition);
            member.setChecked(!member.isChecked());
            adapter.notifyDataSetChanged();
            return true;
        });

        Loader.show(mContext);
        if (type == 3) {
            onPost(6027, Config.API_BASE_URL, ProgressApi.class, "getNotOrgAdminList", getAccessToken(),
                    Config.TOKEN, ProjectHelper.getInstance().getCurrentProjectOrgId(), userIds);
        } else {
            onPost(6027, Config.API_BASE_URL, ProgressApi.class, "getOrgMemberList", getAccessToken(),
                    Config.TOKEN, ProjectHelper.getInstance().getCurrentProjectOrgId(), userIds);
        }
    }

    @Override
    protected void postSuccess(Integer code, Object t) {
        Loader.dismiss();
        // Only tag 6027 is sent from this screen.
        if (code == 6027) {
            List<OrgMemberListInfo> list = ((ExListBean<OrgMemberListInfo>) t).getData();
            memberInfos.clear();
            // A null data list leaves the screen empty instead of failing.
            if (list != null) {
                memberInfos.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // Groups are expanded after the notify so every group shows its members without a tap.
            for (int i = 0; i < memberInfos.size(); i++) {
                elvMember.expandGroup(i);
            }
        }
    }

    @Override
    protected void postFail(Integer code, Integer statusCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    protected void setTitleRightClick() {
        // Walks every group and member in list order and skips a group whose member list is null.
        // With nothing ticked, the event still carries the JSON of an empty list, "[]".
        List<AddPlanMemberInfo> chosen = new ArrayList<>();
        for (OrgMemberListInfo info : memberInfos) {
            if (info.getMemberList() == null) {
                continue;
            }
            for (OrgMemberListInfo.MemberListBean member : info.getMemberList()) {
                if (member.isChecked()) {
                    AddPlanMemberInfo memberInfo = new AddPlanMemberInfo();
                    memberInfo.setUserId(member.getMemberUid());
                    memberInfo.setName(member.getMemberName());
                    chosen.add(memberInfo);
                }
            }
        }
        // Receivers tell admin picks from plan-member picks by the event key; each JSON entry
        // carries the member's uid and name.
        EventBus.getDefault().post(new KeyEvents(type == 3 ? Config.PLAN_ADMIN_MENBER : Config.PLAN_MENBER,
                new Gson().toJson(chosen), ""));
        finish();
    }
}
