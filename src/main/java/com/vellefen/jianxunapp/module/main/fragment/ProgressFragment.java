package com.vellefen.jianxunapp.module.main.fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.ScreenPlanResultEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.NoScrollViewPager;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.tablayout.SlidingTabLayout;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.progress.PublishProgressActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.progress.ProgressPagerAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgSettingsInfo;
import com.vellefen.jianxunapp.module.project.fragment.progress.MoviePlanFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressPlanFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@BindEventBus
public class ProgressFragment extends BaseFragment {

    @BindView(R.id.cs_organize_org)
    TextView csOrganizeOrg;
    @BindView(R.id.fn_vp)
    NoScrollViewPager fnVp;
    @BindView(R.id.fn_st)
    SlidingTabLayout fnSt;
    @BindView(R.id.fcn_add)
    ImageView fcnAdd;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private ProgressPagerAdapter adapter;
    private int mOrganizePosition = 0;
    private String currentOrgId;
    private BottomDialogListAdapter orgAdapter;
    private BottomSheetDialog bottomOrgSheetDialog;// 构建底部弹出Dialog
    private List<ProjectOrganizeBean> organizeList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ProjectBean currentProject;

    public static ProgressFragment newInstance(int index){
        ProgressFragment progressFragment = new ProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        progressFragment.setArguments(bundle);
        return progressFragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_progress;
    }

    @Override
    protected void initView(View view) {
        currentProject = ProjectHelper.getInstance().getCurrentProject();
        if (currentProject.getProjectId().equals("-1")) {
            onPost(8, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getNotBindOrgList", getAccessToken(), "YOUR_APP_ID");
        } else {
            onPost(6, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getGrantOrgList", getAccessToken(), currentProject.getProjectId(), "YOUR_APP_ID");
        }
        fragments.clear();
        fragments.add(new MoviePlanFragment());
        fragments.add(new ProgressPlanFragment());
        adapter = new ProgressPagerAdapter(getChildFragmentManager(),fragments);
        fnVp.setOffscreenPageLimit(2);
        fnVp.setAdapter(adapter);
        fnSt.setViewPager(fnVp);
        fnVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1){
                    fcnAdd.setVisibility(View.GONE);
                    tvTotalCount.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }else {
                    fcnAdd.setVisibility(View.VISIBLE);
                    tvTotalCount.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Bundle bundle = getArguments();
        if (bundle != null){
            int index = bundle.getInt("index");
            fnVp.setCurrentItem(index);
        }
    }

    @Override
    public void onEventBus(Object eventObject) {
        super.onEventBus(eventObject);
        if (eventObject instanceof ScreenPlanResultEvent){
            fnVp.setCurrentItem(0);
        }
    }

    @OnClick({R.id.cs_organize_org, R.id.fcn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cs_organize_org:
                showBottomOrgSheetDialog();
                break;
            case R.id.fcn_add:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelectName", true);
                bundle.putBoolean("isSelectDate", true);
                goActivity(PublishProgressActivity.class, bundle);
                break;
        }
    }

    private void showBottomOrgSheetDialog() {

        if (bottomOrgSheetDialog == null) {
            bottomOrgSheetDialog = new BottomSheetDialog(mContext);
            View contentView = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView new_rvQuickReply = (VerticalRecycleView) contentView.findViewById(R.id.recycler_view);
            TextView mCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomOrgSheetDialog.dismiss();
                }
            });
            orgAdapter = new BottomDialogListAdapter(R.layout.item_bottem_dialog, organizeList);
            orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    bottomOrgSheetDialog.dismiss();
                    csOrganizeOrg.setText(organizeList.get(position).getOrgName());
                    mOrganizePosition = position;
                    currentOrgId = organizeList.get(position).getProjectOrgId();
                    ProjectHelper.getInstance().setCurrentProjectOrgId(currentOrgId);
                    getOrgSettingInfo();
                    EventBus.getDefault().post(new KeyEvents("change_org", "", ""));
                }
            });
            new_rvQuickReply.setAdapter(orgAdapter);
            bottomOrgSheetDialog.setContentView(contentView);
        }
        orgAdapter.notifyDataSetChanged();
        bottomOrgSheetDialog.show();
    }

    @Override
    protected void postSuccess(Integer requestCode, Object response) {
        super.postSuccess(requestCode, response);
        switch (requestCode) {
            case 8:
            case 6:
                refreshOrgList(response);
                break;
            case 6010:
                OrgSettingsInfo orgSettingsInfo = ((ExDataBean<OrgSettingsInfo>) response).getData();
                tvTotalCount.setText(orgSettingsInfo.getTotalOutputValue() + "万元/" + orgSettingsInfo.getTotalPlanValue() + "万元");
                if (!TextUtils.isEmpty(orgSettingsInfo.getTotalPlanValue()) && !TextUtils.isEmpty(orgSettingsInfo.getTotalOutputValue())){
                    int progress = (int)((float)(Integer.parseInt(orgSettingsInfo.getTotalOutputValue())/((float)(Integer.parseInt(orgSettingsInfo.getTotalPlanValue()))))*100);
                    progressBar.setProgress(progress);
                    progressBar.setMax(100);
                }
                break;
        }
    }

    private void getOrgSettingInfo() {
        onPost(6010, "http://www.app-server.example/jianzhumobile/mobile/", ProgressApi.class, "getOrgSettings", getAccessToken(), "YOUR_APP_ID", ProjectHelper.getInstance().getCurrentProjectOrgId());
    }

    private void refreshOrgList(Object response) {
        Loader.dismiss();
        List<ProjectOrganizeBean> list = ((ExListBean<ProjectOrganizeBean>) response).getData();
        organizeList.clear();
        if (list != null && list.size() > 0) {
            organizeList.addAll(list);
            Collections.reverse(organizeList);
            mOrganizePosition = 0;
            currentOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
            csOrganizeOrg.setText(organizeList.get(mOrganizePosition).getOrgName());
            ProjectHelper.getInstance().setCurrentProjectOrgId(currentOrgId);
            getOrgSettingInfo();
        } else {
            csOrganizeOrg.setText("该项目下还没有组织关联");
        }
        EventBus.getDefault().post(new KeyEvents("change_org", "", ""));
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMessage) {
        Loader.dismiss();
        LogUtils.Ao(errorMessage);
    }
}
