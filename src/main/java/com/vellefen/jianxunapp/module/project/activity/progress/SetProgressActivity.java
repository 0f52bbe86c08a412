/*
 * Shows the progress settings screen: a project-name heading and four tabs (计划设置, 权限设置, 管理员设置,
 * 其他设置), each backed by one fragment. onCreate builds the fragments and a pager adapter but leaves
 * the ViewPager empty. It then posts the isOrgAdmin request under tag 6020 with the current
 * project's organisation id. postSuccess stores the first returned admin record in ProjectHelper
 * and only then attaches the adapter, so the tabs appear after the reply. On failure the loader is
 * dismissed, the message is shown and the pager stays empty.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.IsOrgAdminInfo;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetManagerFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetOtherFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetPlanFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetPowerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度模块 设置
 */
public class SetProgressActivity extends BaseActivity {

    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles, matched to the fragments list by index. getPageTitle reads titles[position], so
     * both must keep the same order and length.
     */
    private String[] titles = {"计划设置", "权限设置", "管理员设置", "其他设置"};
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_progress);
        ButterKnife.bind(this);

        setTitleTxt("设置");
        tvProjectName.setText("项目名称：" + ProjectHelper.getInstance().getCurrentProjectName());

        // The fragments are created once here, in the same order as titles, and the adapter hands
        // these same instances out by position.
        fragments.add(new SetPlanFragment());
        fragments.add(new SetPowerFragment());
        fragments.add(new SetManagerFragment());
        fragments.add(new SetOtherFragment());

        // Kept in a field rather than set at once, so postSuccess can attach it after the admin
        // info is stored.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // With four pages, a limit of 4 keeps every page alive once the adapter is attached.
        viewPager.setOffscreenPageLimit(4);
        // Linked before the adapter exists; the TabLayout fills in its tabs when postSuccess later
        // sets the adapter on the pager.
        tabLayout.setupWithViewPager(viewPager);

        Loader.show(mContext);
        // Tag 6020 is the value postSuccess matches to recognise this reply. The loader shown just
        // above is dismissed in postSuccess or postFail.
        onPost(6020, "http://api.example/mobile/", ProgressApi.class,
                "isOrgAdmin", getAccessToken(), "APP_KEY_PLACEHOLDER", ProjectHelper.getInstance().getCurrentProjectOrgId());
    }

    @Override
    protected void postSuccess(Integer tag, Object data) {
        Loader.dismiss();
        if (tag == 6020) {
            ExListBean<IsOrgAdminInfo> info = (ExListBean<IsOrgAdminInfo>) data;
            List<IsOrgAdminInfo> infos = info.getData();
            ProjectHelper.getInstance().setOrgAdminInfo(infos.get(0));
            // The tabs read the admin info as they are built, so they are built once it is stored.
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    protected void postFail(Integer tag, Integer errCode, String errMsg) {
        Loader.dismiss();
        LogUtils.Ao(errMsg);
        // An empty error message falls back to the generic 网络异常 text.
        ToastUtils.showShortToast(StringUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
    }

}
