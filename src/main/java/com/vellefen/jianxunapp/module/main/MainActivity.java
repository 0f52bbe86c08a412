package com.vellefen.jianxunapp.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.main.fragment.HomePageFragment;
import com.vellefen.jianxunapp.module.main.fragment.LawLibraryFragment;
import com.vellefen.jianxunapp.module.main.fragment.MyFragment;
import com.vellefen.jianxunapp.module.main.fragment.NewsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：项目、法规、消息、我的四个标签，消息标签上显示未读数
 */
@BindEventBus
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_tabs)
    RadioGroup rgTabs;
    @BindView(R.id.rb_project)
    RadioButton rbProject;
    @BindView(R.id.rb_lawlib)
    RadioButton rbLawlib;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.main_red)
    TextView main_red;

    private HomePageFragment homePageFragment = new HomePageFragment();
    private LawLibraryFragment lawLibraryFragment = new LawLibraryFragment();
    private NewsFragment newsFragment = new NewsFragment();
    private MyFragment myFragment = new MyFragment();
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideTitleBar();
        showTab(rbProject, homePageFragment);
        //登录腾讯IM
        TimManager timManager = new TimManager(this);
        timManager.loginTim(PrefUtils.getString("userid", ""), PrefUtils.getString("usersign", ""), new TimManager.LoginCallBack() {
            @Override
            public void Success() {
                //IM资料用登录的名字和头像
                timManager.setInfo(JxhlApplication.getLoginBean());
            }

            @Override
            public void Error(int code, String desc) {
            }
        });
        setUnread();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_pro:
                showTab(rbProject, homePageFragment);
                break;
            case R.id.main_lib:
                showTab(rbLawlib, lawLibraryFragment);
                break;
            case R.id.main_msg:
                showTab(rbMessage, newsFragment);
                break;
            case R.id.main_my:
                showTab(rbPersonal, myFragment);
                break;
        }
    }

    //选中标签并显示对应的Fragment，Fragment只添加一次，切换时显示和隐藏
    private void showTab(RadioButton radioButton, Fragment fragment) {
        rbProject.setChecked(radioButton == rbProject);
        rbLawlib.setChecked(radioButton == rbLawlib);
        rbMessage.setChecked(radioButton == rbMessage);
        rbPersonal.setChecked(radioButton == rbPersonal);
        if (fragment == currentFragment) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_fl, fragment);
        }
        ft.commitNowAllowingStateLoss();
        currentFragment = fragment;
    }

    //未读数：推送和会话未读（SYSMSG）加上待办未读
    private void setUnread() {
        int num = PrefUtils.getInt("SYSMSG", 0) + newsFragment.getSysNewsUnRead();
        main_red.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        main_red.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(StringEvent event) {
        switch (event.getmMsg()) {
            //收到推送：刷新消息标签
            case "SYSMSG":
                if (newsFragment.isAdded()) {
                    newsFragment.upDate();
                }
                setUnread();
                break;
            case "GETMSG":
                setUnread();
                break;
            //IM在其他设备登录
            case "LOGOUT":
                LoginOutActivity.showOut(this, false);
                break;
        }
    }
}
