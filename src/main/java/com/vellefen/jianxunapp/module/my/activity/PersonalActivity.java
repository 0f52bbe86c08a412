/*
 * Shows the signed-in user's profile and lets the user edit each field. The edited values live in
 * this activity's string fields, and the whole set is sent to the server after every change. The
 * profile arrives as JSON in the launching Intent. When that parses to null, it is fetched instead
 * under request code 70. Name and area edits use text dialogs, the five option rows fetch a list
 * (code 20) and then show a choice dialog, and the avatar is uploaded from the album (code 22).
 * postSuccess routes each reply by its request code, redraws the screen from the fields and pushes
 * the current name and avatar to the IM profile.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.manager.TimManager;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PictureUtil;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.api.ImApi;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.my.api.MyApi;
import com.vellefen.jianxunapp.module.my.bean.DegreeBean;
import com.vellefen.jianxunapp.module.my.bean.PersonalHeadBean;
import com.yanzhenjie.album.Album;

import java.util.List;

/**
 * 个人资料：查看和修改头像、姓名、地区、学历、学位、职称、执业资格、专家资格
 */
public class PersonalActivity extends BaseActivity {

    @BindView(R.id.iv_personal_logo)
    ImageView ivPersonalLogo;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @BindView(R.id.tv_personal_area)
    TextView tvPersonalArea;
    @BindView(R.id.tv_personal_xueli)
    TextView tvPersonalXueli;
    @BindView(R.id.tv_personal_xuewei)
    TextView tvPersonalXuewei;
    @BindView(R.id.tv_personal_zhicheng)
    TextView tvPersonalZhicheng;
    @BindView(R.id.tv_personal_zhiye)
    TextView tvPersonalZhiye;
    @BindView(R.id.tv_personal_zhuanjia)
    TextView tvPersonalZhuanjia;

    /**
     * Intent extra key under which intoPersonal stores the profile serialised by fastjson, and
     * which onCreate reads back.
     */
    private static final String USERBEAN = "USERBEAN";

    /**
     * Current profile values, used both for display by showInfo and as the arguments of save. The
     * dialog callbacks write an edit here before the save request is posted.
     */
    private String userId, logoUrl, name, phone, province, city, school, degree, zhiCheng, competent, expertName;
    //当前选择的选项类别（Config.XUELI等）
    private String optionKey;

    /**
     * @param userBean 我的页面拿到的个人信息，为null时在本页获取
     */
    public static void intoPersonal(Context context, UserBean userBean) {
        Intent intent = new Intent(context, PersonalActivity.class);
        // The bean travels as a plain JSON String extra rather than a Parcelable, and onCreate
        // parses it back with the same UserBean class.
        intent.putExtra(USERBEAN, JSON.toJSONString(userBean));
        // NEW_TASK is needed because the caller may pass a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        setTitleTxt("个人资料");
        // A parsed bean is shown at once. A null bean falls through to the request below, whose
        // reply reaches postSuccess under code 70.
        UserBean userBean = JSON.parseObject(getIntent().getStringExtra(USERBEAN), UserBean.class);
        if (userBean != null) {
            setUser(userBean);
        } else {
            // No loader is shown for this request. postSuccess still calls Loader.dismiss for code
            // 70, and only the first user in the returned list is used.
            onPost(70, "https://api.app.example/mobile/", ImApi.class, "getUserInfo", getAccessToken(), JxhlApplication.getLoginBean().getPhone(), "", "APP_ID_PLACEHOLDER");
        }
    }

    private void setUser(UserBean userBean) {
        userId = userBean.getUserId();
        logoUrl = userBean.getLogoUrl();
        name = userBean.getName();
        phone = userBean.getPhone();
        province = userBean.getProvince();
        city = userBean.getCity();
        school = userBean.getSchool();
        degree = userBean.getDegree();
        zhiCheng = userBean.getZhiCheng();
        competent = userBean.getCompetent();
        expertName = userBean.getExpertName();
        showInfo();
    }

    private void showInfo() {
        // An empty URL, or one ending in "default.png" (for example "img/default.png"), is
        // replaced by an avatar that GenerateUtils builds from name and userId.
        if (StringUtils.isEmpty(logoUrl) || logoUrl.endsWith("default.png")) {
            Glide.with(this).load(GenerateUtils.getDefaultAvatar(name, userId)).into(ivPersonalLogo);
        } else {
            Glide.with(this).load(logoUrl).into(ivPersonalLogo);
        }
        tvPersonalName.setText(name);
        tvPersonalPhone.setText(phone);
        // Each null part becomes an empty string, so the word "null" never appears. For example,
        // province "Hebei" with city null shows "Hebei " with a trailing space.
        tvPersonalArea.setText((province == null ? "" : province) + " " + (city == null ? "" : city));
        tvPersonalXueli.setText(school);
        tvPersonalXuewei.setText(degree);
        tvPersonalZhicheng.setText(zhiCheng);
        tvPersonalZhiye.setText(competent);
        tvPersonalZhuanjia.setText(expertName);
    }

    @OnClick({R.id.ll_personal_logo, R.id.ll_personal_name, R.id.ll_personal_area, R.id.ll_personal_xueli,
            R.id.ll_personal_xuewei, R.id.ll_personal_zhicheng, R.id.ll_personal_zhiye, R.id.ll_personal_zhuanjia})
    public void onViewClicked(View view) {
        // Every row is routed here by its view id. The logo, name and area rows are handled
        // inline, and the five option rows go through getOptions.
        switch (view.getId()) {
            case R.id.ll_personal_logo:
                //选择头像并上传
                Album.image(this)
                        .singleChoice()
                        .camera(true)
                        .columnCount(3)
                        .onResult(result -> {
                            // The loader stays up until postSuccess or postFail dismisses it.
                            Loader.show(PersonalActivity.this);
                            onPost(22, "http://api.example/jianzhumobile/mobile/", MyApi.class, "uploadUserLogo",
                                    PictureUtil.bitmapToBase64(result.get(0).getPath()), getAccessToken(), "YOUR_APP_KEY");
                        })
                        .start();
                break;
            case R.id.ll_personal_name:
                // The dialog is prefilled with the current name. The trimmed input replaces name
                // before save posts every field.
                EdtOrTxtDialog.initByOneEdthasTxt(this, "姓名", "请输入姓名", name).setOnSureListener((content, contentTwo) -> {
                    name = content.trim();
                    save();
                });
                break;
            case R.id.ll_personal_area:
                // Both inputs are trimmed and stored before saving, so an empty city is sent as an
                // empty string.
                EdtOrTxtDialog.initByTwoEdt(this, "所在地区", "省", "市", province, city).setOnSureListener((content, contentTwo) -> {
                    province = content.trim();
                    city = contentTwo.trim();
                    save();
                });
                break;
            case R.id.ll_personal_xueli:
                // Each option row passes its Config key and the remote method that returns that
                // row's choices.
                getOptions(Config.XUELI, "xueliCateList");
                break;
            case R.id.ll_personal_xuewei:
                getOptions(Config.XUEWEI, "xueweiCateList");
                break;
            case R.id.ll_personal_zhicheng:
                getOptions(Config.ZHICHENG, "zhiChengCateList");
                break;
            case R.id.ll_personal_zhiye:
                getOptions(Config.ZHIYE, "zyzgCateList");
                break;
            case R.id.ll_personal_zhuanjia:
                getOptions(Config.ZHUANJIA, "zjzgCateList");
                break;
        }
    }

    //获取一类选项
    private void getOptions(String key, String method) {
        // The key is stored before the request so that showOptions, which runs on the later code
        // 20 reply, knows which field the choice belongs to. A second row tapped before the reply
        // arrives replaces the key.
        optionKey = key;
        Loader.show(this);
        onPost(20, "http://api.example/jianzhumobile/mobile/", MyApi.class, method, "YOUR_APP_KEY");
    }

    //选择后保存到对应字段
    private void showOptions(List<DegreeBean> options) {
        // The option names are copied into an array for the dialog. An empty list gives an empty
        // dialog with nothing to pick.
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            // The tapped row index indexes names. For example, tapping the third row gives which =
            // 2, and names[2] is stored in the field chosen by optionKey.
            switch (optionKey) {
                case Config.XUELI:
                    school = names[which];
                    break;
                case Config.XUEWEI:
                    degree = names[which];
                    break;
                case Config.ZHICHENG:
                    zhiCheng = names[which];
                    break;
                case Config.ZHIYE:
                    competent = names[which];
                    break;
                case Config.ZHUANJIA:
                    expertName = names[which];
                    break;
            }
            // The save happens right after the choice and sends all fields, not only the one that
            // changed.
            save();
        }).show();
    }

    private void save() {
        Loader.show(this);
        // The remote arguments are passed in this fixed order after the method name: the eight
        // profile fields, then the access token and the app key.
        onPost(21, "http://api.example/jianzhumobile/mobile/", MyApi.class, "updateUserInfo", name, province, city, school,
                degree, zhiCheng, competent, expertName, getAccessToken(), "YOUR_APP_KEY");
    }

    //IM资料随新的名字和头像更新
    private void setTimInfo() {
        // The bean is fresh, so only name and logoUrl are set on it. Both are copied from the
        // current fields.
        UserBean userBean = new UserBean();
        userBean.setName(name);
        userBean.setLogoUrl(logoUrl);
        new TimManager(this).setInfo(userBean);
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        // Dismiss runs for every request code, including 70 and 20, whose flows may not have shown
        // the loader at this point.
        Loader.dismiss();
        switch (requestCode) {
            case 70:
                // The result is cast unchecked to a list wrapper. An empty or null list leaves the
                // screen unfilled.
                List<UserBean> users = ((ExListBean<UserBean>) result).getData();
                if (users != null && !users.isEmpty()) {
                    setUser(users.get(0));
                }
                break;
            case 20:
                showOptions(((ExListBean<DegreeBean>) result).getData());
                break;
            case 21:
                ToastUtils.showShortToast("保存成功");
                // The reply body is not read. The screen is redrawn from the local fields, which
                // already hold the saved values.
                showInfo();
                setTimInfo();
                break;
            case 22:
                List<PersonalHeadBean> heads = ((ExListBean<PersonalHeadBean>) result).getData();
                if (heads != null && !heads.isEmpty()) {
                    // The new avatar URL comes only from the first returned entry. An empty reply
                    // leaves the old logo in place.
                    logoUrl = heads.get(0).getLogoUrl();
                    showInfo();
                    setTimInfo();
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer status, String msg) {
        // One failure path serves every request code. It dismisses the loader and shows the server
        // message, or "网络异常" (network error) when the message is empty.
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }
}
