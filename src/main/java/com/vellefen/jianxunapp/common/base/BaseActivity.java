/*
 * Wraps each subclass screen in a shared shell layout that has a title bar. onCreate installs the
 * shell and finds the title-bar views and the content frame, and only then can the overridden
 * setContentView place the subclass layout inside that frame, so subclasses must call it after
 * super.onCreate. Title-bar clicks go to overridable hooks, and the login getters read the stored
 * login bean on each call. onPost hands requests to Post.post together with this activity.
 * Registration with AppManager and, for classes carrying BindEventBus, with the default EventBus
 * happens in onCreate and is undone in onDestroy.
 */
package com.vellefen.jianxunapp.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.manager.AppManager;
import com.vellefen.jianxunapp.common.net.retrofit.Post;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.statusbar.StatusBarUtil;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and null before that.
     */
    protected Context mContext;

    private View viewLine;
    /**
     * Created in initBaseView, so getAccessToken and getUid can only be used after onCreate has
     * run.
     */
    private UserInfoDB userInfoDB;

    /**
     * Frame inside the shell layout that receives each subclass layout; it is null until
     * initBaseView runs.
     */
    private FrameLayout flBasecontent;

    private View titleBarLayout;
    private ImageView ivTitlebarLeft;//标题栏左侧图片
    private TextView tvTitlebarLeft;//标题栏左侧文字
    private TextView tvTitlebarTitle;//标题栏中间文字
    private LinearLayout llTitlebarLeft;//标题栏左侧按钮
    private LinearLayout llTitlebarRight;//标题栏右侧按钮
    private TextView tvTitlebarRight;//标题栏右侧文字
    private ImageView ivTitlebarRight;//标题栏右侧图片


    private ImageView ivTitlebarRight2;//标题栏右侧图片
    /**
     * Root of the inflated subclass layout, kept so findRootViewById searches only the subclass
     * content and not the whole shell.
     */
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because the override below reads flBasecontent,
        // which is still null at this point.
        super.setContentView(R.layout.activity_base);

        mContext = this;
        setStatusBar();
        // Adds this activity to AppManager before any views are built; onDestroy later passes the
        // same activity to AppManager.finishActivity.
        AppManager.getAppManager().addActivity(this);
        // Must follow the shell layout above, since every lookup here reads views defined in
        // activity_base.
        initBaseView();
        // Checked on the runtime class, so the subclass's annotation decides. The base onEventBus
        // gives EventBus the subscriber method that register requires, and subclasses override it
        // to act on KeyEvents on the main thread.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {//判断当前activity是否添加了BindEventBus注解
            EventBus.getDefault().register(this);//注册时间总线订阅者
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so size attributes on the layout's root are not applied; the
        // params set below decide the size instead.
        contentView = View.inflate(this, layoutResID, null);

        // Takes the frame's own LayoutParams object, sets its width and height to MATCH_PARENT and
        // passes that same object to addView, so the content fills the frame.
        ViewGroup.LayoutParams layoutParams = flBasecontent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        flBasecontent.addView(contentView, layoutParams);
        // Binds the subclass's annotated fields against the content view only, so ids that exist
        // only in the shell are not found here.
        ButterKnife.bind(this, contentView);
    }

    /**
     * Returns null until setContentView has run.
     */
    public View findRootViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }


    private void initBaseView() {
        titleBarLayout = findViewById(R.id.include_titlebar);
        ivTitlebarLeft = (ImageView) findViewById(R.id.iv_titlebar_left);
        tvTitlebarLeft = (TextView) findViewById(R.id.tv_titlebar_left);
        tvTitlebarTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        flBasecontent = (FrameLayout) findViewById(R.id.fl_basecontent);
        llTitlebarLeft = (LinearLayout) findViewById(R.id.ll_titlebar_left);
        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        ivTitlebarRight = (ImageView) findViewById(R.id.iv_titlebar_right);
        ivTitlebarRight2 = (ImageView) findViewById(R.id.iv_titlebar_rights);
        llTitlebarRight = (LinearLayout) findViewById(R.id.ll_titlebar_right);
        viewLine = findViewById(R.id.view_line);
        // By default the left button closes the screen; subclasses change only its text or icon
        // through setTitleLeft.
        llTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userInfoDB = new UserInfoDB();

        // Both right-side controls forward to empty hooks, so taps do nothing unless a subclass
        // overrides setTitleRightClick or setRightTwoClick.
        llTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTitleRightClick();
            }
        });
        ivTitlebarRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRightTwoClick();
            }
        });

        // showTitleLine is read once here during onCreate, so an override must decide from state
        // available at that point; later changes to its result have no effect.
        if (showTitleLine())
            viewLine.setVisibility(View.VISIBLE);
        else
            viewLine.setVisibility(View.GONE);
    }


    /**
     * Reads the stored login bean on every call instead of caching it, so a new login is seen at
     * once; it returns an empty string when no bean is stored. getUid follows the same pattern.
     */
    public String getAccessToken() {
        LoginBean loginBean = userInfoDB.getLoginBean();
        if (loginBean != null) {
            return loginBean.getAccessToken();
        }
        return "";
    }


    public String getUid() {
        LoginBean loginBean = userInfoDB.getLoginBean();
        if (loginBean != null) {
            return loginBean.getUserId();
        }
        return "";
    }

    /**
     * 设置标题栏文字
     * 提供部分界面根据不同来源  显示标题对应文字
     *
     * @param str
     */
    protected void setTitleTxt(String str) {
        tvTitlebarTitle.setText(str);
    }

    /**
     * 设置右侧按钮
     *
     * @param resImg 图片资源
     */
    protected void setRightImgTwo(int resImg) {
        ivTitlebarRight2.setVisibility(View.VISIBLE);
        ivTitlebarRight2.setImageResource(resImg);
    }

    /**
     * 设置右边标题栏（图片左，文字右）
     *
     * @param text    图标显示的文字
     * @param resImgs 图标的资源ID
     */
    protected void setTitleRight(String text, int resImgs) {
        // Leaves the bar untouched when neither text nor icon is given. Otherwise it shows the
        // container and each part only if supplied: for example, ("保存", 0) shows the text and
        // hides the icon.
        if (StringUtils.isEmpty(text) && resImgs == 0) return;
        llTitlebarRight.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(text)) {
            tvTitlebarRight.setText(text);
            tvTitlebarRight.setVisibility(View.VISIBLE);
        } else {
            tvTitlebarRight.setVisibility(View.GONE);
        }
        if (resImgs != 0) {
            ivTitlebarRight.setImageResource(resImgs);
            ivTitlebarRight.setVisibility(View.VISIBLE);
        } else {
            ivTitlebarRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边标题栏（图片左，文字右）
     *
     * @param text    图标显示的文字
     * @param resImgs 图标的资源ID
     */
    protected void setTitleLeft(String text, int resImgs) {
        // Follows the same rules as setTitleRight, and sets the left container back to visible
        // whenever at least one part is given.
        if (StringUtils.isEmpty(text) && resImgs == 0) return;
        llTitlebarLeft.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(text)) {
            tvTitlebarLeft.setText(text);
            tvTitlebarLeft.setVisibility(View.VISIBLE);
        } else {
            tvTitlebarLeft.setVisibility(View.GONE);
        }
        if (resImgs != 0) {
            ivTitlebarLeft.setImageResource(resImgs);
            ivTitlebarLeft.setVisibility(View.VISIBLE);
        } else {
            ivTitlebarLeft.setVisibility(View.GONE);
        }
    }

    public ImageView getIvTitlebarRight() {
        return ivTitlebarRight;
    }

    public ImageView getIvTitlebarRightTwo() {
        return ivTitlebarRight2;
    }


    public LinearLayout getLlTitlebarLeft() {
        return llTitlebarLeft;
    }

    /**
     * @return
     * @Description 是否显示标题栏下面的 line
     */
    protected boolean showTitleLine() {
        return true;
    }


    /**
     * 右边按钮点击监听
     * 需要监听点击事件的子类重写该方法
     */
    protected void setTitleRightClick() {
    }

    /**
     * 右边按钮点击监听
     * 需要监听点击事件的子类重写该方法
     */
    protected void setRightTwoClick() {
    }

    /**
     * Android状态栏字体颜色切换
     */
    protected void setStatusBar() {
        // Called from onCreate before the shell views are looked up; subclasses override it to
        // change the status bar style.
        StatusBarUtil.androidStatusBarLightMode(this);
    }

    /**
     * 隐藏TitleBar
     */
    protected void hideTitleBar() {
        // Hides the included title bar; the content frame below it is left as it is.
        titleBarLayout.setVisibility(View.GONE);
    }

    /****************************************** 网络请求相关 **********************************************/

    /**
     * 网络请求
     *
     * @param requestCode    请求标识
     * @param methodName     请求方法名称
     * @param argsValues     参数值数组
     */
    protected void onPost(int requestCode, String baseUrl, Class clazz, String methodName,
                          Object... argsValues) {
        // Passes this activity to Post.post along with the request code, base URL, interface
        // class, method name and arguments. The postSuccess and postFail overloads are empty, so
        // subclasses override the ones they need, as CaptureActivity does with the two-argument
        // versions.
        Post.post(requestCode, baseUrl, clazz, methodName, this, argsValues);
    }

    /**
     * 网络请求(传入一个tag)
     *
     * @param tag            标记
     * @param requestCode    请求标识
     * @param methodName     请求方法名称
     * @param argsValues     参数值数组
     */
    protected <T> void onPost(int requestCode, Object tag, String baseUrl, Class<?> clazz,
                              String methodName, Object... argsValues) {
        // Same as the overload above, but it also passes tag to Post.post.
        Post.post(requestCode, tag, baseUrl, clazz, methodName, this, argsValues);
    }

    /**
     * 返回结果
     *
     * @param requestCode 请求码
     * @param t           泛型
     */
    protected void postSuccess(Integer requestCode, Object t, Object param) {
    }

    protected void postSuccess(Integer requestCode, Object t) {
    }

    /**
     * 请求失败
     *
     * @param requestCode 请求码
     * @param errorCode   错误码
     * @param errorMsg    错误信息
     */
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg,
                            Object param) {
    }

    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
    }

    public void onPost() {
    }


    /****************************************** 工具方法 **********************************************/

    /**
     * 获取屏幕宽度（px）
     */
    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度（px）
     */
    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 跳转页面
     *
     * @param clazz 所跳转的目的Activity类
     */
    protected void goActivity(Class<?> clazz) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, clazz);
        startActivity(mIntent);
    }

    protected void goActivity(Class<?> clazz, Bundle bundle) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, clazz);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        // Uses the given view's window token, so v must be attached to a window. Flag 0 asks for
        // the keyboard to be hidden with no conditions.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * <p>描述：有通过注解EventBus其中一个方法存在 就必须把另一个也给重写</p>
     * 1.onEventBus<br>
     * 2.通过注解的方式处理按需注册EventBus<br>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(KeyEvents object) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the check in onCreate so that only annotated classes unregister. The two
        // conditions must stay identical, or unregister would run for a class that never
        // registered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {//判断当前activity是否添加了BindEventBus注解
            EventBus.getDefault().unregister(this);//取消注册时间总线订阅者
        }
        // Runs after super.onDestroy and after unregistering from EventBus.
        AppManager.getAppManager().finishActivity(this);
    }

}
