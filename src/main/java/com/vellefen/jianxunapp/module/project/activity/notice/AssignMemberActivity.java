/*
 * Lets the user pick assignees for a meeting from an organisation tree. intoAssignMember passes an
 * org-members bean and a meeting id. initview posts request 1250 with the member ids already
 * chosen. postSuccess turns the reply into org, leader, department and member tree nodes shown in
 * a RecyclerView. The right title button posts request 1251 with the first org bean and closes on
 * success. nodes and beanList are shared between the response handler and the submit handler, so
 * submitting only works after a 1250 reply with data.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.nicespiner.NiceSpinner;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewAdapter;
import com.vellefen.jianxunapp.module.project.adapter.notice.DirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.adapter.notice.FileNodeBinder;
import com.vellefen.jianxunapp.module.project.api.NoticeApi;
import com.vellefen.jianxunapp.module.project.bean.notice.AddNoticeBean;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeMemberBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssignMemberActivity extends BaseActivity {

  private final static String ASSIGN_MEMBER_EXTRA = "ASSIGNMEMBER";
  private final static String MEET_ID_EXTRA = "meetid";
  //树形控件绑定数据
  private List<TreeNode> nodes = new ArrayList<>();
  /**
   * Org beans from the last 1250 reply. Only element 0 is ever submitted.
   */
  private List<NoticeMemberBean.OrgListBean> beanList = new ArrayList<>();
  @BindView(R.id.nm_spinner)
  NiceSpinner nmSpinner;
  @BindView(R.id.nm_rv)
  RecyclerView nmRv;
  /**
   * Launch bean that supplies project, org id, role and the existing member list. Its org name is
   * also copied onto every returned org.
   */
  private AddNoticeBean.MemberInfoBean.OrgMembersBean membersBean;

  private String meetingid;

  /**
   * FLAG_ACTIVITY_NEW_TASK is added so a non-activity context, such as an application context, can
   * also start this screen.
   */
  public static void intoAssignMember(Context context, AddNoticeBean.MemberInfoBean.OrgMembersBean orgMembers,String id) {
    Intent intent = new Intent(context, AssignMemberActivity.class);
    intent.putExtra(ASSIGN_MEMBER_EXTRA, orgMembers);
    intent.putExtra(MEET_ID_EXTRA,id);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_noticemember);
    ButterKnife.bind(this);
    setTitleRight("确定", 0);
    initview();
  }

  private void initview() {
    setTitleTxt("选择指派人员");
    nmSpinner.setVisibility(View.GONE);
    membersBean = (AddNoticeBean.MemberInfoBean.OrgMembersBean) getIntent().getSerializableExtra(ASSIGN_MEMBER_EXTRA);
    meetingid = getIntent().getStringExtra(MEET_ID_EXTRA);
    // Without the launch bean no request is made. The tree stays empty and the confirm button does
    // nothing, because beanList stays empty.
    if (null != membersBean) {
      List<String> idslist = new ArrayList<>();
      // Collects the current user ids as a JSON array, for example ids "a" and "b" become
      // ["a","b"], which is sent as one parameter.
      for (AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean list : membersBean.getMemberList()) {
        idslist.add(list.getUserId());
      }
      LogUtils.Ao("idjson  " + GsonUtils.toJson(idslist));
      Loader.show(this);
      // Action code 1250 must match the case in postSuccess that builds the tree. Loader.show
      // above is dismissed there or in postFail.
      onPost(1250, "http://www.construction-app.example/jianzhumobile/mobile/", NoticeApi.class, "assignMember"
              , getAccessToken()
              , membersBean.getProjectId()
              , membersBean.getOrgId()
              , membersBean.getOrgRole()
              , GsonUtils.toJson(idslist)
              , "ANDROID_APP_VERSION_PLACEHOLDER"
      );
    }
  }

  private void initAdapter() {
    TreeViewAdapter adapter;
    nmRv.setLayoutManager(new LinearLayoutManager(this));
    adapter = new TreeViewAdapter(nodes, Arrays.asList(new FileNodeBinder(), new DirectoryNodeBinder()));
    adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
      @Override
      public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
        // Leaf clicks do nothing here. Branch clicks call onToggle directly, passing the negation
        // of node.isExpand().
        if (!node.isLeaf()) {
          //Update and toggle the node.
          onToggle(!node.isExpand(), holder);
        }
        return false;
      }

      @Override
      public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
        // The cast assumes every non-leaf row is shown by DirectoryNodeBinder. A non-leaf row from
        // another binder would throw ClassCastException.
        DirectoryNodeBinder.ViewHolder dirViewHolder = (DirectoryNodeBinder.ViewHolder) holder;
        ImageView ivArrow = dirViewHolder.getIvArrow();
        // The rotation is relative, so expand then collapse gives +90 then -90 and puts the arrow
        // back to its starting angle.
        int rotateDegree = isExpand ? 90 : -90;
        ivArrow.animate().rotationBy(rotateDegree)
                .start();
      }

      @Override
      public void onLongClick(TreeNode node, RecyclerView.ViewHolder holder) {

      }
    });
    nmRv.setAdapter(adapter);
  }


  @Override
  protected void postSuccess(Integer action, Object o) {
    switch (action) {
      case 1250:
        // Both lists are cleared first, so a repeated reply replaces the tree instead of
        // duplicating it.
        nodes.clear();
        beanList.clear();
        List<NoticeMemberBean.OrgListBean> beans = ((ExListBean<NoticeMemberBean.OrgListBean>) o).getData();
        if (null != beans && !beans.isEmpty()) {
          beanList.addAll(beans);
          for (NoticeMemberBean.OrgListBean bean : beanList) {
            bean.setOrgName(membersBean.getOrgName());
            TreeNode<NoticeMemberBean.OrgListBean> treeNode = new TreeNode<>(bean);
            nodes.add(treeNode);
            // Leaders are added before departments, so in each org node they come first among the
            // children.
            if (null != bean.getOrgLeaderList() && !bean.getOrgLeaderList().isEmpty()) {
              for (NoticeMemberBean.OrgListBean.OrgLeaderListBean leader : bean.getOrgLeaderList()) {
                TreeNode<NoticeMemberBean.OrgListBean.OrgLeaderListBean> leaderBeanTreeNode = new TreeNode<>(leader);
                treeNode.addChild(leaderBeanTreeNode);
              }
            }
            if (null != bean.getDepartmentList() && !bean.getDepartmentList().isEmpty()) {
              for (NoticeMemberBean.OrgListBean.DepartmentListBean departmentListBean : bean.getDepartmentList()) {
                TreeNode<NoticeMemberBean.OrgListBean.DepartmentListBean> departmentListBeanTreeNode = new TreeNode<>(departmentListBean);
                treeNode.addChild(departmentListBeanTreeNode);
                // Each department node gets its members as leaf children. The tree is three levels
                // deep under departments: org, department, member.
                for (NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean memberListBean : departmentListBean.getMemberList()) {
                  TreeNode<NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean> bean1 = new TreeNode<>(memberListBean);
                  departmentListBeanTreeNode.addChild(bean1);
                }
              }
            }
          }
          // The adapter is created only when the reply has data. An empty reply leaves the
          // RecyclerView without an adapter.
          initAdapter();
        }
        Loader.dismiss();
        break;
      // Submit succeeded, so the loader is hidden and the screen closes with no result data.
      case 1251:
        Loader.dismiss();
        ToastUtils.showShortToast("提交成功");
        finish();
        break;

      default:
        break;
    }
  }

  @Override
  protected void postFail(Integer action, Integer code, String message) {
    // Handles failures of both 1250 and 1251 the same way. When the message is empty, a generic
    // network-error toast is shown.
    Loader.dismiss();
    LogUtils.Ao(message);
    ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
  }

  @Override
  protected void setTitleRightClick() {
    // Only the first org is serialized, with Gson, including the org name overwritten in
    // postSuccess. The meeting id comes from the launch Intent and may be null.
    if (!beanList.isEmpty()) {

      Loader.show(this);
      onPost(1251, "http://www.construction-app.example/jianzhumobile/mobile/", NoticeApi.class, "saveAssignMember"
              , getAccessToken()
              , meetingid
              , new Gson().toJson(beanList.get(0))
              , "ANDROID_APP_VERSION_PLACEHOLDER"
      );
    }
  }
}
