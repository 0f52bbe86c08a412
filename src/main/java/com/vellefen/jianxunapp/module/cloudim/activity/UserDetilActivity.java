/*
 * Shows one contact's profile. The contact comes from the local UserDB when it is cached;
 * otherwise a tag-49 request fetches it, and the reply is saved to the database and displayed. The
 * isFriend extra, 0 by default, picks the action button: 1 offers to add the contact, which posts
 * a tag-108 request whose success triggers a fresh tag-49 fetch, and 2 opens a C2C chat. initDetil
 * fills the views, masks the phone number, cuts province and city at '|', and lets a tap on the
 * phone open the dialer; tapping the avatar opens the full photo unless it is the default image.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.api.ImApi;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.tencent.imsdk.TIMConversationType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserDetilActivity extends BaseActivity implements View.OnClickListener {
    private static final String USERID = "userid";
    private UserDB userDB;
    private String userid;
    private UserBean bean;
    /**
     * 0 hides the action button, 1 shows it as an add-contact button and 2 shows it as a
     * send-message button; initview reads it from the intent.
     */
    private int isFriend;
    @BindView(R.id.iv_detil_head)
    CircleImageView ivDetilHead;
    @BindView(R.id.tv_detil_name)
    TextView tvDetilName;
    @BindView(R.id.tv_detil_phone)
    TextView tvDetilPhone;
    @BindView(R.id.tv_detil_address)
    TextView tvDetilAddress;
    @BindView(R.id.tv_detil_xueli)
    TextView tvDetilXueli;
    @BindView(R.id.tv_detil_xuewei)
    TextView tvDetilXuewei;
    @BindView(R.id.tv_detil_zhicheng)
    TextView tvDetilZhicheng;
    @BindView(R.id.tv_detil_zhiye)
    TextView tvDetilZhiye;
    @BindView(R.id.tv_detil_zhuanjia)
    TextView tvDetilZhuanjia;
    @BindView(R.id.tv_other_operation)
    TextView tvOtherOperation;

    /**
     * Puts no isFriend extra, so it reads as 0 and the action button stays hidden.
     */
    public static void intoUserDetil(Context context, String userid) {
        Intent intent = new Intent(context, UserDetilActivity.class);
        intent.putExtra(USERID, userid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void intoUserDetil(Context context, String userid, int isFriend) {
        Intent intent = new Intent(context, UserDetilActivity.class);
        intent.putExtra(USERID, userid);
        intent.putExtra("isFriend", isFriend);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetil);
        ButterKnife.bind(this);
        setTitleTxt("联系人资料");
        initview();
    }

    private void initview() {
        userDB = new UserDB();
        userid = getIntent().getStringExtra(USERID);
        isFriend = getIntent().getIntExtra("isFriend", 0);
        // A cached row skips the network; otherwise the loader stays up until the tag-49 reply or
        // a failure arrives.
        bean = userDB.getUserBeanById(userid);
        if (bean != null) {
            initDetil(bean);
        } else {
            //如果数据库没有这个人，从网络上查找他的详细
            Loader.show(this);
            onPost(49, "https://www.app-backend.example/jianzhumobile/mobile/", ImApi.class, "getUserInfo", getAccessToken(), "", userid, "YOUR_PLATFORM_ID");
        }
        if (isFriend == 1) {
            tvOtherOperation.setVisibility(View.VISIBLE);
            tvOtherOperation.setText("添加联系人");

        } else if (isFriend == 2) {
            tvOtherOperation.setText("发送消息");
            tvOtherOperation.setVisibility(View.VISIBLE);
        } else {
            tvOtherOperation.setVisibility(View.GONE);
        }
        // isFriend is read when the click happens; any value other than 1 opens the chat, and the
        // button is visible only for 1 or 2.
        tvOtherOperation.setOnClickListener(v -> {
            if (isFriend == 1) {
                // 如果不是好友,那么请求添加到通讯录
                onPost(108, "https://www.app-backend.example/jianzhumobile/mobile/", OrganizeApi.class, "adjustRel", getAccessToken(), "", userid, "1", "", "YOUR_PLATFORM_ID");
            } else {
                // 打开会话界面
                ChatActivity.navToChat(mContext, userid, TIMConversationType.C2C);
            }
        });
        ivDetilHead.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    private void initDetil(UserBean bean) {
        // A logo URL ending in default.png is treated as having no own avatar, so the image from
        // GenerateUtils.getDefaultAvatar(bean) is loaded instead.
        if (!bean.getLogoUrl().endsWith("default.png")) {
            Glide.with(JxhlApplication.getContext()).load(bean.getLogoUrl()).into(ivDetilHead);
        } else {
            Glide.with(JxhlApplication.getContext()).load(GenerateUtils.getDefaultAvatar(bean)).into(ivDetilHead);
        }
        tvDetilName.setText(bean.getName());
        // Keeps the first three characters and everything from index 7 on, with four asterisks in
        // between: 13812345678 becomes 138****5678. The phone must have at least 7 characters or
        // substring throws.
        String detiltext = bean.getPhone().substring(0, 3) + "****" + bean.getPhone().substring(7, bean.getPhone().length());
        tvDetilPhone.setText(detiltext);
        // Keeps only the text before the first '|', so a value of A|B becomes A; the bean itself
        // is changed, not just the shown text.
        if (bean.getProvince().contains("|"))
            bean.setProvince(bean.getProvince().substring(0, bean.getProvince().indexOf("|")));
        if (bean.getCity().contains("|"))
            bean.setCity(bean.getCity().substring(0, bean.getCity().indexOf("|")));
        tvDetilAddress.setText(bean.getProvince() + bean.getCity());
        tvDetilXueli.setText(bean.getSchool());
        tvDetilXuewei.setText(bean.getDegree());
        tvDetilZhicheng.setText(bean.getZhiCheng());
        tvDetilZhiye.setText(bean.getCompetent());
        tvDetilZhuanjia.setText(bean.getExpertName());
        tvDetilPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts an 11-digit number that starts with 1 and has 3, 4, 5, 7 or 8 as its
                // second digit, found anywhere in the phone string.
                Pattern pattern = Pattern.compile("[1][34578][0-9]{9}"); //正则表达式
                Matcher matcher = pattern.matcher(bean.getPhone()); // 操作的字符串
                while (matcher.find()) {  //循环找出符合的电话号码
                    //启动拨号界面
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + bean.getPhone()));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Each match opens the dialer with the full bean.getPhone(), not the matched
                    // part; a plain 11-digit number gives one match, and no match does nothing.
                    startActivity(phoneIntent);
                }
            }
        });
    }

    @Override
    protected void postSuccess(Integer tag, Object obj) {
        switch (tag) {
            case 108:
                // After the add succeeds, the profile is fetched again, and its tag-49 reply
                // refreshes both the view and the cache.
                onPost(49, "https://www.app-backend.example/jianzhumobile/mobile/", ImApi.class, "getUserInfo", getAccessToken(), "", userid, "YOUR_PLATFORM_ID");
                break;
            case 49:
                Loader.dismiss();
                ExListBean<UserBean> beanExListBean = (ExListBean<UserBean>) obj;
                // An empty result leaves the current view unchanged; getData must not be null
                // here.
                if (beanExListBean.getData().isEmpty()) {
                    break;
                }
                bean = beanExListBean.getData().get(0);
                // bean is already replaced at this point, but only a result with a non-empty user
                // id is saved and shown.
                if (bean != null && !StringUtils.isEmpty(bean.getUserId())) {
                    userDB.save(bean);
                    initDetil(bean);
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer code, Integer tag, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        // Used for both tags; an empty message falls back to a generic network-error text.
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // bean stays null until the local lookup or a tag-49 reply fills it, which is why the
            // check below guards against null.
            case R.id.iv_detil_head:
                //检查有没有头像,如果有就查看大图
                if (bean != null && !StringUtils.isEmpty(bean.getLogoUrl()) && !bean.getLogoUrl().endsWith("default.png")) {
                    PhotoViewActivity.intoPhotoView(this, bean.getLogoUrl());
                }
                break;
            default:
        }
    }
}
