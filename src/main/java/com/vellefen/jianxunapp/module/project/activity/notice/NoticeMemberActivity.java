/*
 * Shows an organization tree for one project, on a screen titled for picking a meeting host or
 * attendees, and submits it. initview reads type and requests the user's projects with code 1173.
 * postSuccess fills the spinner from that reply, requests the selected project's tree with 1174,
 * and turns the tree reply into TreeNodes for a new adapter. Picking another spinner entry
 * requests 1174 again. The title-bar confirm sends the first member bean with 1192 and closes the
 * screen on success. type goes with each 1174 and 1192 request.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.nicespiner.NiceSpinner;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewAdapter;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewBinder;
import com.vellefen.jianxunapp.module.project.adapter.notice.DirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.adapter.notice.FileNodeBinder;
import com.vellefen.jianxunapp.module.project.api.NoticeApi;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeMemberBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneProBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 会议参会人员
 */
public class NoticeMemberActivity extends BaseActivity {


    @BindView(R.id.nm_spinner)
    NiceSpinner nmSpinner;
    @BindView(R.id.nm_rv)
    RecyclerView nmRv;


    /**
     * Intent extra key that carries type from intoMember to initview.
     */
    private static final String 操作类型 = "ctype";
    /**
     * Projects in spinner order, which is the reverse of the server reply. mProjectPosition
     * indexes this list and starts at 0, the first entry after reversal.
     */
    private List<SceneProBean> projectList = new ArrayList<>();
    private int mProjectPosition = 0;

    /**
     * nodes holds the root TreeNodes for the adapter and is rebuilt on each 1174 reply. beanList
     * holds that reply's data; only element 0 is shown and submitted.
     */
    private List<TreeNode> nodes = new ArrayList<>();
    private List<NoticeMemberBean> beanList = new ArrayList<>();
    private int type;

    /**
     * type is passed as an int extra; a missing extra reads as 0, which selects the host title.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the screen.
     */
    public static void intoMember(Context activity, int type) {
        Intent intent = new Intent(activity, NoticeMemberActivity.class);
        intent.putExtra(操作类型, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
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
        type = getIntent().getIntExtra(操作类型, 0);
        setTitleTxt(type == 0 ? "选择主持人" : "选择参会人员");
        // Each selection shows the loader and requests that project's tree. The reply replaces the
        // current tree in postSuccess.
        nmSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProjectPosition = position;
                Loader.show(NoticeMemberActivity.this);
                onPost(1174, "http://api.app.example/jianzhumobile/mobile/", NoticeApi.class, "getProjectInfo", getAccessToken(), projectList.get(mProjectPosition).getProjectId(), String.valueOf(type), "YOUR_APP_ID");
            }
        });
        Loader.show(this);
        onPost(1173, "http://api.app.example/jianzhumobile/mobile/", NoticeApi.class, "getMyInPro", getAccessToken(), "YOUR_APP_ID");
    }

    /**
     * Builds a fresh adapter over nodes on every non-empty tree reply, with one binder for file
     * nodes and one for directory nodes.
     */
    private void initAdapter() {
        nmRv.setLayoutManager(new LinearLayoutManager(this));
        TreeViewAdapter adapter = new TreeViewAdapter(
                nodes, Arrays.asList(new TreeViewBinder[]{
                new FileNodeBinder(),
                new DirectoryNodeBinder()}));
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                if (!node.isLeaf()) {
                    // Rotate the arrow of a directory node.
                    onToggle(!node.isExpand(), holder);
                }
                return false;
            }

            // Rotates the arrow relative to its current angle: +90 on expand, -90 on collapse, so
            // it returns to its start after each pair. The cast assumes a directory holder, and
            // onClick calls this method only for non-leaf nodes.
            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                DirectoryNodeBinder.ViewHolder dirViewHolder = (DirectoryNodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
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
    protected void postSuccess(Integer requestCode, Object result) {
        // The request code ties each reply to its call: 1173 is the project list, 1174 the member
        // tree, 1192 the save.
        switch (requestCode) {
            case 1173:
                List<SceneProBean> list = ((ExListBean<SceneProBean>) result).getData();
                projectList.clear();
                if (list != null) {
                    projectList.addAll(list);
                }
                // The list is reversed before indexing, so the spinner's first entry is the
                // server's last project.
                Collections.reverse(projectList);
                // With projects, the first tree request goes out now and the loader stays up until
                // its reply. With none, a single named placeholder project is listed and the
                // loader is dismissed.
                if (projectList != null && projectList.size() > 0) {
                    onPost(1174, "http://api.app.example/jianzhumobile/mobile/", NoticeApi.class, "getProjectInfo", getAccessToken(), projectList.get(mProjectPosition).getProjectId(), String.valueOf(type), "YOUR_APP_ID");
                } else {
                    SceneProBean sceneProBean = new SceneProBean();
                    sceneProBean.setProName("未关联项目的组织");
                    projectList.add(sceneProBean);
                    Loader.dismiss();
                }
                // Spinner entries are built after the list settles, so the placeholder is listed
                // too.
                List<String> sp = new LinkedList<>();
                for (SceneProBean bean : projectList) {
                    sp.add(bean.getProName());
                }
                nmSpinner.attachDataSource(sp);
                break;
            case 1174:
                // Old data is cleared before the reply is read. On an empty or null reply, no
                // adapter is rebuilt, but the loader is still dismissed.
                nodes.clear();
                beanList.clear();
                List<NoticeMemberBean> oList = ((ExListBean<NoticeMemberBean>) result).getData();
                if (oList != null && !oList.isEmpty()) {
                    beanList.addAll(oList);
                    // Each organization becomes a root whose children are its leaders, as leaves,
                    // and its departments; each department holds its members as leaves. Example:
                    // one organization with 2 leaders and 1 department of 3 members gives 1 root
                    // with 3 children, and the department has 3 children of its own.
                    for (NoticeMemberBean.OrgListBean listBean : beanList.get(0).getOrgList()) {
                        TreeNode root = new TreeNode<>(listBean);
                        nodes.add(root);
                        for (NoticeMemberBean.OrgListBean.OrgLeaderListBean orgLeaderListBean : listBean.getOrgLeaderList()) {
                            TreeNode node = new TreeNode<>(orgLeaderListBean);
                            root.addChild(node);
                        }
                        for (NoticeMemberBean.OrgListBean.DepartmentListBean departmentListBean : listBean.getDepartmentList()) {
                            TreeNode node = new TreeNode<>(departmentListBean);
                            root.addChild(node);
                            for (NoticeMemberBean.OrgListBean.DepartmentListBean.MemberListBean memberListBean : departmentListBean.getMemberList()) {
                                TreeNode mnode = new TreeNode<>(memberListBean);
                                node.addChild(mnode);
                            }
                        }
                    }
                    initAdapter();
                }
                Loader.dismiss();
                break;
            case 1192:
                Loader.dismiss();
                ToastUtils.showShortToast("提交成功");
                finish();
                break;
        }
    }

    /**
     * Every failed request, whatever its code, dismisses the loader and shows the message, or
     * "网络异常" when the message is empty.
     */
    @Override
    protected void postFail(Integer requestCode, Integer code, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }

    /**
     * Does nothing until a tree reply has filled beanList. Otherwise it sends the first bean as
     * JSON together with type and waits for the 1192 reply.
     */
    @Override
    protected void setTitleRightClick() {
        if (!beanList.isEmpty()) {
            Loader.show(this);
            onPost(1192, "http://api.app.example/jianzhumobile/mobile/", NoticeApi.class, "saveOrgMember", getAccessToken(), new Gson().toJson(beanList.get(0)), String.valueOf(type), "YOUR_APP_ID");
        }
    }
}
