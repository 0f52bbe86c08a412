/*
 * Hosts the login and registration fragments in one container and switches between them with a
 * radio group. Both fragments are created with the activity but added only the first time they are
 * shown. After that, switching only hides one and shows the other, so each keeps its views and
 * input. The login fragment is shown first.
 */
package com.vellefen.jianxunapp.module.login.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.base.BaseFragment;

/*
 *功能描述：登录注册的界面
 *
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.rb_login)
    RadioButton rbLogin;
    @BindView(R.id.rb_regist)
    RadioButton rbRegist;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Created eagerly so that isAdded and isHidden can be asked before either fragment has been
     * shown.
     */
    private BaseFragment loginFragment = new LoginFragment();
    private BaseFragment registFragment = new RegistFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideTitleBar();//隐藏标题栏
        initView();
    }

    private void initView() {
        showLoginFragment();

        // Any checked id other than rb_login shows the registration fragment.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_login == checkedId) {
                LoginActivity.this.showLoginFragment();
            } else {
                LoginActivity.this.showRegistFragment();
            }
        });
    }

//1.通过隐藏和显示管理Fragment
    private void showLoginFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //FragmentTransaction.add 先是通过getSupportFragmentManager()调用beginTransaction()方法获取FragmentTransaction的实例
        //判断登录的Fragment是否被添加
        if (loginFragment.isAdded()) {
            //如果已经添加，判断是否当前隐藏
            if (loginFragment.isHidden()) {
                //如果隐藏，去显示
                ft.show(loginFragment);
            }
        } else {
            // Each fragment is added once; the container then holds both, and visibility alone
            // decides which one is seen.
            ft.add(R.id.fl_container, loginFragment);
        }
        //判断注册Fragment是否被添加
        if (registFragment.isAdded() && !registFragment.isHidden()) {
            //如果已经添加，并且没有被隐藏，去隐藏
            ft.hide(registFragment);
        }
        //提交事务
        ft.commitNowAllowingStateLoss();

    }

    private void showRegistFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //判断注册Fragment是否被添加
        if (registFragment.isAdded()) {
            //如果已经添加
            //判断注册Fragment是否被隐藏
            if (registFragment.isHidden()) {
                //如果隐藏，去显示
                ft.show(registFragment);

            }
        } else {
            ft.add(R.id.fl_container, registFragment);
        }
        //判断登录Fragment是否被添加，并且没有被隐藏
        if (loginFragment.isAdded() && !loginFragment.isHidden()) {
            ft.hide(loginFragment);

        }
        // commitNow runs the transaction synchronously, so isAdded and isHidden are already
        // current at the next switch. The state-loss variant does not throw if the activity state
        // has already been saved.
        ft.commitNowAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
