/*
 * Shows one law page in a WebView and adds a favourite toggle, sharing, in-page text search and a
 * link to the law's attachment list. Two static launchers put the law id, name and optional
 * project/section ids into the Intent, and initView reads them back. initView also sends the
 * favourite check. The response comes back through postSuccess under the same command number,
 * which fills mainBean and reveals the heart icon. onClick then uses mainBean to choose between
 * adding and deleting the favourite. The search bar drives WebView find calls, and a FindListener
 * writes the match counter.
 */
package com.vellefen.jianxunapp.module.library.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.ShareUtil;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.AutoFitTextView;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.library.api.LawApi;
import com.vellefen.jianxunapp.module.my.api.MyApi;
import com.vellefen.jianxunapp.module.project.bean.FavouriteBean;

import java.util.List;

public class LawDetilActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_lawdetil_left)
    ImageView ivLawdetilLeft;
    @BindView(R.id.tv_lawdetil_title)
    AutoFitTextView tvLawdetilTitle;
    @BindView(R.id.iv_lawdetil_love)
    ImageView ivLawdetilLove;
    @BindView(R.id.iv_lawdetil_share)
    ImageView ivLawdetilShare;
    @BindView(R.id.wb_lawdetil)
    WebView wbLawdetil;
    @BindView(R.id.iv_lawdetil_search)
    ImageView ivLawdetilSearch;
    @BindView(R.id.et_lawdetil_search)
    EditText etLawdetilSearch;
    @BindView(R.id.tv_ldsearch_position)
    TextView tvLdsearchPosition;
    @BindView(R.id.btn_ldsearch_pre)
    TextView btnLdsearchPre;
    @BindView(R.id.btn_ldsearch_next)
    TextView btnLdsearchNext;
    @BindView(R.id.wb_lawfile)
    TextView wb_lawfile;
    @BindView(R.id.btn_ldsearch_close)
    ImageView btnLdsearchClose;
    @BindView(R.id.ll_lawdetil_search)
    LinearLayout llLawdetilSearch;

    /**
     * Intent extra keys shared by the launchers and initView. LAWURL is only read here, so when it
     * is absent the page URL is built from mLawDetailUrlPrefix and the law id.
     */
    private static final String LAWID = "LAWID";
    private static final String LAWNAME = "LAWNAME";
    private static final String LAWURL = "LAWURL";
    private static final String PROID = "PROID";
    private static final String ORGID = "ORGID";

    /**
     * The law id is appended directly. Page loading also adds "&hiddenTag=android", but the share
     * link does not.
     */
    private String mLawDetailUrlPrefix = "http://www.law-portal.example/jianzhumobile/mobile/law/info.html?lawId=";

    /**
     * @param context 上下文
     * @param lawId   法规id
     * @param lawName 法规名称
     */
    public static void intoLawDetil(Context context, String lawId, String lawName) {
        Intent intent = new Intent(context, LawDetilActivity.class);
        intent.putExtra(LAWID, lawId);
        intent.putExtra(LAWNAME, lawName);
        // NEW_TASK lets a non-Activity context, such as an application context, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @param context 上下文
     * @param lawId   法规id
     * @param lawName 法规名称
     * @param proId   项目id
     * @param orgId   标段id
     */
    public static void intoLawDetil(Context context, String lawId, String lawName, String proId, String orgId) {
        Intent intent = new Intent(context, LawDetilActivity.class);
        intent.putExtra(LAWID, lawId);
        intent.putExtra(LAWNAME, lawName);
        intent.putExtra(PROID, proId);
        // proid and orgid matter only to the attachment button, which prefers orgid over proid.
        intent.putExtra(ORGID, orgId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String lawurl;
    private String lawid;
    private String lawname;
    /**
     * Stays null until the favourite check returns a non-empty list. While it is null, taps on the
     * heart are ignored. After an add or delete succeeds, its flag is flipped locally rather than
     * fetched again.
     */
    private FavouriteBean mainBean;
    private String orgid;
    private String proid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawdetil);
        ButterKnife.bind(this);
        hideTitleBar();
        // initView must run after ButterKnife.bind, because it touches the bound views at once.
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        lawurl = getIntent().getStringExtra(LAWURL);
        lawid = getIntent().getStringExtra(LAWID);
        lawname = getIntent().getStringExtra(LAWNAME);
        proid = getIntent().getStringExtra(PROID);
        orgid = getIntent().getStringExtra(ORGID);
        ivLawdetilLeft.setOnClickListener(this);
        ivLawdetilLove.setOnClickListener(this);
        ivLawdetilShare.setOnClickListener(this);
        ivLawdetilSearch.setOnClickListener(this);
        btnLdsearchPre.setOnClickListener(this);
        btnLdsearchNext.setOnClickListener(this);
        btnLdsearchClose.setOnClickListener(this);
        wb_lawfile.setOnClickListener(this);


        wbLawdetil.getSettings().setJavaScriptEnabled(true);

        // Command 89 tags this request so postSuccess can route its reply. No loader is shown for
        // it. The heart is hidden on the next line and only shown once a bean arrives, so a failed
        // or empty check leaves it hidden.
        onPost(89, "http://www.law-portal.example/jianzhumobile/mobile/", LawApi.class, "checkFavourite", getAccessToken(), lawid, "YOUR_APP_ID");
        ivLawdetilLove.setVisibility(View.GONE);

        // A non-empty LAWURL is loaded as given. Otherwise, with lawid "12", the page becomes the
        // prefix + "12&hiddenTag=android".
        if (!StringUtils.isEmpty(lawurl)) {
            wbLawdetil.loadUrl(lawurl);
        } else {
            wbLawdetil.loadUrl(mLawDetailUrlPrefix + lawid + "&hiddenTag=android");
        }

        tvLawdetilTitle.setText("详情");

        etLawdetilSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts a search over the whole page. A new FindListener is set each
                // time and replaces the previous one.
                wbLawdetil.findAllAsync(s.toString());
                wbLawdetil.setFindListener(new WebView.FindListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                        tvLdsearchPosition.setVisibility(View.VISIBLE);
                        // The ordinal is zero-based. For example, the first of 3 matches gives
                        // activeMatchOrdinal 0 and shows "(1/3)".
                        tvLdsearchPosition.setText("(" + (activeMatchOrdinal + 1) + "/" + numberOfMatches + ")");
                    }
                });
            }
        });

    }

    @Override
    protected void postSuccess(Integer command, Object result) {
        // Dismissed for every command, including 89 where no loader was shown.
        Loader.dismiss();
        switch (command) {
            case 89:
                List<FavouriteBean> data = ((ExListBean<FavouriteBean>) result).getData();
                if (data != null && data.size() > 0) {
                    mainBean = data.get(0);
                    if (mainBean != null) {
                        ivLawdetilLove.setVisibility(View.VISIBLE);
                        // "N" shows the outline icon. Any other value counts as favourited and
                        // shows the filled one.
                        if (mainBean.getIsFavourite().equals("N")) {
                            ivLawdetilLove.setImageResource(R.drawable.icon_shoucang);
                        } else {
                            ivLawdetilLove.setImageResource(R.drawable.icon_shoucang_hover);
                        }
                    }
                }

                break;
            // Reply to the add request sent from onClick. The local flag becomes "Y", so the next
            // tap sends a delete.
            case 54:
                mainBean.setIsFavourite("Y");
                ivLawdetilLove.setVisibility(View.VISIBLE);
                ivLawdetilLove.setImageResource(R.drawable.icon_shoucang_hover);
                ToastUtils.showShortToast("已收藏");
                break;
            // Reply to the delete request. The flag returns to "N", so the next tap adds again.
            case 90:
                mainBean.setIsFavourite("N");
                ivLawdetilLove.setVisibility(View.VISIBLE);
                ivLawdetilLove.setImageResource(R.drawable.icon_shoucang);
                ToastUtils.showShortToast("已取消收藏");
                break;
            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer command, Integer errorCode, String description) {
        // Any command can land here. The server description is shown, or a fixed network-error
        // text when it is empty. mainBean and the icon are left as they were.
        Loader.dismiss();
        LogUtils.Ao(description);
        ToastUtils.showShortToast(StringUtils.isEmpty(description) ? "网络异常" : description);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lawdetil_left:
                finish();
                break;
            case R.id.iv_lawdetil_love:
                // Taps before the favourite check succeeds do nothing. The loader shown here is
                // closed in postSuccess or postFail.
                if (mainBean != null) {
                    Loader.show(this);
                    if (mainBean.getIsFavourite().equals("N")) {
                        // An add sends the law name and id. A delete, below, instead sends the
                        // favourite's own object id taken from mainBean.
                        onPost(54, "http://www.law-portal.example/jianzhumobile/mobile/", LawApi.class, "addFavourite", getAccessToken(), lawname, lawid, "YOUR_APP_ID");
                    } else {
                        onPost(90, "http://www.law-portal.example/jianzhumobile/mobile/", MyApi.class, "delFavourite", mainBean.getObjId(), "Y", getAccessToken(), "YOUR_APP_ID");
                    }
                }
                break;
            case R.id.iv_lawdetil_share:
                // Without LAWURL and with lawid "12", the shared link is the prefix + "12",
                // without the hiddenTag parameter used when loading.
                String lawLunkUrl = !StringUtils.isEmpty(lawurl) ? lawurl : mLawDetailUrlPrefix + lawid;
                ShareUtil.showShare(LawDetilActivity.this, lawname, lawLunkUrl, lawname, Config.LAWLOGO, lawLunkUrl, "示例分享");
                break;
            case R.id.iv_lawdetil_search:
                llLawdetilSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_ldsearch_pre:
                // false steps back and true steps forward through the matches found by
                // findAllAsync. The FindListener then updates the counter.
                wbLawdetil.findNext(false);
                break;
            case R.id.btn_ldsearch_next:
                wbLawdetil.findNext(true);
                break;
            case R.id.btn_ldsearch_close:
                // Clearing the text fires afterTextChanged, so a search for "" runs before the
                // counter is hidden and the bar closed.
                etLawdetilSearch.setText("");
                tvLdsearchPosition.setVisibility(View.GONE);
                StringUtils.hideSoftInput(LawDetilActivity.this, etLawdetilSearch);
                llLawdetilSearch.setVisibility(View.GONE);
                break;
            case R.id.wb_lawfile:
                // orgid wins when both are set. With neither, an empty string is passed as the
                // owner id, and only lawid narrows the list.
                if (!TextUtils.isEmpty(orgid)) {
                    LawFileActivity.intoLawFile(this, orgid, lawid);
                } else if (!TextUtils.isEmpty(proid)) {
                    LawFileActivity.intoLawFile(this, proid, lawid);
                } else {
                    LawFileActivity.intoLawFile(this, "", lawid);
                }
                break;
            default:
                break;
        }
    }


}
