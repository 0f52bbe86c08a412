/*
 * Shows the signed-in user's avatar and display name on the personal tab and links to the profile,
 * collection, feedback, help and settings screens. Each resume requests user info under id 70
 * using the phone from the stored login. On success the first returned user is cached in userBean
 * and saved to UserDB, and the header is drawn from it. On failure the header is drawn from the
 * login data instead.
 */
package com.vellefen.jianxunapp.module.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.widget.CircleView;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoViewActivity;
import com.vellefen.jianxunapp.module.cloudim.api.ImApi;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.my.activity.CollectionActivity;
import com.vellefen.jianxunapp.module.my.activity.FeedbackActivity;
import com.vellefen.jianxunapp.module.my.activity.HelpActivity;
import com.vellefen.jianxunapp.module.my.activity.PersonalActivity;
import com.vellefen.jianxunapp.module.my.activity.SettingActivity;

import java.util.List;

/**
 * userBean stays null until the first successful fetch, and both the avatar tap and the profile
 * link read it.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_my_avatar)
    CircleView ivMyAvatar;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;

    private UserBean userBean;
    @Override
    protected int getContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View rootView) {
        // Opens the photo viewer only for a real uploaded avatar; a missing URL or one ending in
        // "default.png" is ignored.
        ivMyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean != null && !TextUtils.isEmpty(userBean.getLogoUrl())
                        && !userBean.getLogoUrl().endsWith("default.png")) {
                    PhotoViewActivity.intoPhotoView(getActivity(), userBean.getLogoUrl());
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Refetches on every resume, so edits made on the profile screen show up when the user
        // returns.
        super.onResume();
        //拿个人信息
        LoginBean loginBean = JxhlApplication.getLoginBean();
        // With no stored login, no request is sent and the header keeps whatever it showed before.
        if(loginBean !=null){
            onPost(70, "https://api.app.example/mobile/", ImApi.class, "getUserInfo", getAccessToken(),loginBean.getPhone(),"","APP_ID_PLACEHOLDER");
        }
    }

    @Override
    protected void postSuccess(Integer requestId, Object result) {
        if(requestId == 70) {
            ExListBean dataBean = (ExListBean) result;
            List<UserBean> datas = dataBean.getData();
             // This takes the first entry only. An empty or null data list leaves the old UI as
             // it is.
             if (datas == null || datas.isEmpty()) {
                 return;
             }
             userBean = datas.get(0);
            if (userBean != null) {
                // userBean is kept even when userId is empty, but in that case nothing is saved
                // and the header is not redrawn.
                if (!StringUtils.isEmpty(userBean.getUserId())) {
                    UserDB userDB = new UserDB();
                    userDB.save(userBean);
                    // Falls back to the account name when the display name is empty. For example,
                    // name "" and userName "li" shows "li".
                    String showName = TextUtils.isEmpty(userBean.getName()) ? userBean.getUserName() : userBean.getName();
                    initUI(userBean.getLogoUrl(), showName, userBean.getUserId());
                }
            }
        }
    }

    @Override
    protected void postFail(Integer requestId, Integer responeCode, String result) {
        // Fills the header from the stored login on any failure, so the tab still shows a name and
        // avatar offline.
        LoginBean loginBean = JxhlApplication.getLoginBean();
        if(loginBean != null){
            initUI(loginBean.getLogoUrl(),loginBean.getName(),getUid());
        }
    }

    /**
     * Missing or "default.png" avatars are replaced by one generated from the name and user id, so
     * each user gets their own placeholder.
     */
    private void initUI(String logoUrl, String showName, String userId) {
        if(StringUtils.isEmpty(logoUrl) || logoUrl.endsWith("default.png")){
            Glide.with(this).load(GenerateUtils.getDefaultAvatar(showName,userId)).into(ivMyAvatar);
        }else {
            Glide.with(this).load(logoUrl).into(ivMyAvatar);
        }
        tvMyName.setText(showName);
    }

    @OnClick({R.id.ll_my_detil, R.id.ll_my_love, R.id.ll_my_feedback, R.id.ll_my_help, R.id.ll_my_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_detil:
                // Passes userBean as it is, which is null if no fetch has succeeded yet.
                PersonalActivity.intoPersonal(getContext(),userBean);
                break;
            case R.id.ll_my_love:
                CollectionActivity.intoCollect(getContext());
                break;
            case R.id.ll_my_feedback:
                FeedbackActivity.intoFeedback(getContext());
                break;
            case R.id.ll_my_help:
                HelpActivity.intoHelp(getContext());
                break;
            case R.id.ll_my_setting:
                SettingActivity.intoSetting(getContext());
                break;
        }
    }
}
