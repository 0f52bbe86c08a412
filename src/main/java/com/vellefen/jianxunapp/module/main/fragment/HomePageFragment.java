/*
 * Builds the home tab from three server requests: the user's projects, their function modules and
 * the banner images. onPost tags each request with an id (6033, 6034 or 6035), and postSuccess
 * branches on that id to fill projectList, datas or the banner header. The selected project lives
 * in ProjectHelper and is changed in two places: the project list load and the bottom sheet
 * picker. A placeholder project with id "-1" stands for "no project", and the chat and manage
 * actions refuse it. The "updata_my_project" event reloads only the project list.
 */
package com.vellefen.jianxunapp.module.main.fragment;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubbleLinearLayout;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubblePopupWindow;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubbleStyle;
import com.vellefen.jianxunapp.common.widget.bubblepop.Utils;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.ControlProActivity;
import com.vellefen.jianxunapp.module.project.activity.CreatProActivity;
import com.vellefen.jianxunapp.module.project.activity.OneKeyCreateActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomProDialogListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.ModuleListAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.HomeBannerInfo;
import com.vellefen.jianxunapp.module.project.bean.ModuleListInfo;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.tencent.imsdk.TIMConversationType;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares projectList between the bottom sheet adapter, the title text and ProjectHelper, so the
 * list is cleared and refilled in place rather than replaced.
 */
@BindEventBus
public class HomePageFragment extends BaseFragment {
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.lly_project)
    LinearLayout llyProject;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_organize_menu)
    ImageView ivOrganizeMenu;
    @BindView(R.id.recycle_view)
    VerticalRecycleView recycleView;

    /**
     * Backs the module list in recycleView, and also carries the banner header once banners
     * arrive.
     */
    private ModuleListAdapter adapter;
    /**
     * Created on the first bottom sheet open, over the same projectList instance, so later reloads
     * show up after notifyDataSetChanged.
     */
    private BottomProDialogListAdapter proAdapter;
    private List<ModuleListInfo> datas = new ArrayList<>();
    /**
     * After a successful 6033 load this always ends with the "-1" placeholder, so it is never
     * empty and get(0) is safe.
     */
    private List<ProjectBean> projectList = new ArrayList<>();
    private BottomSheetDialog bottomProSheetDialog;
    private BubblePopupWindow proWindow;
    private View headerView;
    /**
     * Cover URLs in banner order; the banner displays them through the Glide loader set in
     * initView.
     */
    private List<String> images = new ArrayList<>();
    private Banner bannerView;
    /**
     * Kept so a banner click can look up the link of the tapped item.
     */
    private List<HomeBannerInfo> bannerInfos;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView(View rootView) {
        adapter = new ModuleListAdapter(datas);
        recycleView.setAdapter(adapter);
        //Banner
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_view, null);
        bannerView = headerView.findViewById(R.id.banner_view);
        bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        bannerView.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                CommonWebActivity.intoCommonWeb(getContext(), bannerInfos.get(position - 1).getLinkUrl());
            }
        });
        // initProPop must run before the first click on iv_organize_menu, because onViewClicked
        // calls proWindow without a null check.
        onLoadData();
        initProPop();
    }

    /**
     * Fires all three requests together; the loader shown here is dismissed only by the project
     * list result or by any failure.
     */
    private void onLoadData() {
        Loader.show(mContext);
        //组织列表
        onPost(6033, "https://api.app.example/mobile/", OrganizeApi.class, "getMyProjectList", getAccessToken(), "0", "APP_ID_PLACEHOLDER");
        //功能模块列表
        onPost(6034, "https://api.app.example/mobile/", OrganizeApi.class, "getUserModuleList", getAccessToken(), "APP_ID_PLACEHOLDER");
        //拿banner图
        onPost(6035, "https://api.app.example/mobile/", OrganizeApi.class, "getBannerList", getAccessToken(), "APP_ID_PLACEHOLDER");
    }

    @Override
    protected void postSuccess(Integer requestId, Object result) {
        super.postSuccess(requestId, result);
        // Rebuilds the project list. For example, if the server returns two projects, the list
        // holds three entries and the last is the "-1" placeholder. If data is null, the
        // placeholder alone becomes entry 0 and is shown as current.
        if (requestId == 6033) {
            projectList.clear();
            List data = ((ExListBean) result).getData();
            if (data != null) {
                projectList.addAll(data);
            }
            //组织可能不属于任何项目，所以要给个没项目的选择，且必须有
            ProjectBean bean = new ProjectBean();
            bean.setProName("未关联项目的组织");
            bean.setProjectId("-1");
            projectList.add(bean);
            // Every reload resets both the title and the current project to the first entry,
            // replacing any earlier bottom sheet choice.
            tvProjectName.setText(projectList.get(0).getProName());//默认显示第一个
            //把全局的组织列表切换当前项目
            ProjectHelper.getInstance().setProjectList(projectList);
            ProjectHelper.getInstance().setCurrentProject(projectList.get(0));
            Loader.dismiss();
        } else if (requestId == 6034) {
            datas.clear();
            List data = ((ExListBean) result).getData();
            // As in 6033, a null data list leaves the module list empty.
            if (data != null) {
                datas.addAll(data);
            }
            // Refreshes the module rows, which sit below the banner header once that header is
            // attached.
            adapter.notifyDataSetChanged();
        } else if (requestId == 6035) {
            bannerInfos = ((ExListBean) result).getData();
            // An empty or null banner list leaves the header off, so the module list starts at the
            // top.
            if(bannerInfos != null && bannerInfos.size() >0) {
                for (int i = 0; i < bannerInfos.size(); i++) {
                    images.add(bannerInfos.get(i).getCoverUrl());
                }
                bannerView.setImages(images);
                // Banners advance every 5000 ms, which is five seconds.
                bannerView.setDelayTime(5000);
                bannerView.start();
                adapter.addHeaderView(headerView);
            }
        }
    }

    @Override
    protected void postFail(Integer requestId, Integer responeCode, String result) {
        super.postFail(requestId, responeCode, result);
        // Runs for a failure of any of the three requests, so the loader closes even if the
        // project list never arrived. An empty error body falls back to a generic network message.
        Loader.dismiss();
        ToastUtils.showShortToast(StringUtils.isEmpty(result) ? "网络异常" : result);
    }

    @OnClick({R.id.lly_project, R.id.iv_chat, R.id.iv_organize_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_project:
                showBottomProSheetDialog();
                break;
            case R.id.iv_chat:
                //点击之前确认一下选中项目，不是不属于任何组织
                if (ProjectHelper.getInstance().getCurrentProjectId().equals("-1")) {
                    return;
                } else {
                    ChatActivity.navToChat(getContext(), ProjectHelper.getInstance().getCurrentProjectId(), TIMConversationType.Group);
                }
                break;
            case R.id.iv_organize_menu:
                // Shows the create, manage and one-key create menu anchored under the menu icon.
                proWindow.showArrowTo(ivOrganizeMenu, BubbleStyle.ArrowDirection.Up);
                break;
        }
    }

    /**
     * Builds the bubble menu once. Each entry closes the menu before it acts, and touching inside
     * or outside also closes it.
     */
    private void initProPop() {
        //加载自定义布局
        View popLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_propop, null);
        BubbleLinearLayout group_bubble = (BubbleLinearLayout) popLayout.findViewById(R.id.bl_propop);
        //new popwindow
        proWindow = new BubblePopupWindow(popLayout, group_bubble);
        proWindow.setPadding(Utils.dp2px(15));
        //单击外面 关闭恢复原样
        proWindow.setCancelOnTouch(true);
        proWindow.setCancelOnTouchOutside(true);


        //组织
        popLayout.findViewById(R.id.tv_propop_creat).setOnClickListener(v -> {
            if (proWindow != null && proWindow.isShowing()) {
                proWindow.dismiss();
            }
            CreatProActivity.intoCreatPro(mContext);
        });

        popLayout.findViewById(R.id.tv_propop_manage).setOnClickListener(v -> {
            if (proWindow != null && proWindow.isShowing()) {
                proWindow.dismiss();
            }
            // Managing needs a real project, so the placeholder gets a prompt instead.
            if (!ProjectHelper.getInstance().getCurrentProjectId().equals("-1")) {
                ControlProActivity.intoControlPro(getContext());
            } else {
                ToastUtils.showShortToast("请先创建项目");
            }
        });
        popLayout.findViewById(R.id.tv_create).setOnClickListener(v -> {
            if (proWindow != null && proWindow.isShowing()) {
                proWindow.dismiss();
            }
            goActivity(OneKeyCreateActivity.class);
        });
    }

    /**
     * The dialog and its adapter are built on first use and reused. Picking a row updates both the
     * title and ProjectHelper, using the row position as the index into projectList.
     */
    private void showBottomProSheetDialog() {
        if (bottomProSheetDialog == null) {
            bottomProSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(v -> {
                bottomProSheetDialog.dismiss();
            });
            proAdapter = new BottomProDialogListAdapter<ProjectBean>(R.layout.item_bottem_dialog, projectList);
            proAdapter.setOnItemClickListener((adapter, view1, position) -> {
                bottomProSheetDialog.dismiss();
                tvProjectName.setText(projectList.get(position).getProName());
                ProjectHelper.getInstance().setCurrentProject(projectList.get(position));
            });
            recyclerView.setAdapter(proAdapter);
            bottomProSheetDialog.setContentView(view);
        }
        // Refreshes on every open, because projectList may have been reloaded since the dialog was
        // built.
        proAdapter.notifyDataSetChanged();
        bottomProSheetDialog.show();
    }

    @Override
    public void onEventBus(Object event) {
        super.onEventBus(event);
        // Other screens post this string after they change the user's projects; only the list is
        // refetched, not the modules or banners.
        if (event instanceof StringEvent) {
            if (((StringEvent) event).getmMsg().equals("updata_my_project")) {
                //刷新组织列表
                onPost(6033, "https://api.app.example/mobile/", OrganizeApi.class, "getMyProjectList", getAccessToken(), "0", "APP_ID_PLACEHOLDER");
            }
        }
    }
}
