/*
 * Looks up members by keyword, or by phone number when the screen is opened with extras, and lets
 * the user act on each result. A search runs only on the keyboard's search action: search() shows
 * a loader and posts request 105, and postSuccess replaces the list the adapter shares. Rows
 * report actions through the adapter listener. Action 1 shares an invite link, while actions 2 to
 * 4 post requests 107 to 109; when these succeed, search() runs again with the current text to
 * refresh the rows. Both response handlers dismiss the loader.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.ShareUtil;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.adapter.SearchMemberAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.SearchMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_empty)
    TextView tvSearchResult;
    @BindView(R.id.recycle_view)
    VerticalRecycleView recycleView;

    private SearchMemberAdapter adapter;
    private List<SearchMemberInfo> datas = new ArrayList<>();
    /**
     * Makes search() call findUser instead of findFriend, and is also handed to the adapter.
     */
    private boolean isPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);
        ButterKnife.bind(this);
        hideTitleBar();

        Bundle bundle = getIntent().getExtras();
        // Any extras bundle switches the field to phone input and hint; isPhone takes the boolean
        // from it and defaults to false when the key is absent.
        if (bundle != null) {
            isPhone = bundle.getBoolean("isPhone");
            editSearch.setInputType(InputType.TYPE_CLASS_PHONE);
            editSearch.setHint("输入手机号码搜索");
        }

        adapter = new SearchMemberAdapter(R.layout.item_search_member, datas, isPhone);
        adapter.setOnActionListener(new SearchMemberAdapter.OnActionListener() {
            @Override
            public void onAction(int action, SearchMemberInfo info) {
                if (action == 1) {//邀请
                    // An invite needs the stored user id; without one nothing is shared.
                    String userId = PrefUtils.getString("userid", null);
                    if (!TextUtils.isEmpty(userId)) {
                        // 打乱用户id的分段顺序后拼到邀请链接
                        String encryptUserId = userId.substring(22) + userId.substring(14, 21) + userId.substring(1,
                                13);
                        // The link suffix is characters 22 onward, then 14 to 20, then 1 to 12,
                        // which drops characters 0, 13 and 21. An id shorter than 22 characters
                        // makes substring throw.
                        String url = Config.INVITE_URL + encryptUserId;
                        ShareUtil.showShare(mContext, "邀请注册", url, "邀请注册", Config.LOGO, url, "示例分享");
                    }
                } else if (action == 2) {
                    // Actions 2, 3 and 4 send the same adjustRel call for the row's friend id and
                    // differ only in the third value and the request code, which postSuccess uses
                    // to confirm and refresh.
                    onPost(107, "https://api.sample.example/mobile/", OrganizeApi.class, "adjustRel", getAccessToken(), "", info
                            .getFriendId(), "5", "", "APP_KEY_PLACEHOLDER");
                } else if (action == 3) {
                    onPost(108, "https://api.sample.example/mobile/", OrganizeApi.class, "adjustRel", getAccessToken(), "", info
                            .getFriendId(), "1", "", "APP_KEY_PLACEHOLDER");
                } else if (action == 4) {
                    onPost(109, "https://api.sample.example/mobile/", OrganizeApi.class, "adjustRel", getAccessToken(), "", info
                            .getFriendId(), "4", "", "APP_KEY_PLACEHOLDER");
                }
            }
        });
        recycleView.setAdapter(adapter);

        //取消 退出该界面
        tvSearch.setOnClickListener(v -> {
            finish();
        });
        //清空搜索栏
        ivClear.setOnClickListener(v -> {
            // Empty text also fires the watcher, which hides the clear icon.
            editSearch.setText("");
        });
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only toggles the clear icon; no search runs until the search key is
                // pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(editSearch);
                    search();
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // An empty field still posts a search, with an empty string.
        String search = editSearch.getText().toString().trim();
        // The loader stays up until postSuccess or postFail dismisses it.
        Loader.show(mContext);
        if (isPhone) {
            onPost(105, "https://api.sample.example/mobile/", OrganizeApi.class, "findUser",
                    getAccessToken(), search, "APP_KEY_PLACEHOLDER");
        } else {
            onPost(105, "https://api.sample.example/mobile/", OrganizeApi.class, "findFriend",
                    getAccessToken(), search, "APP_KEY_PLACEHOLDER");
        }


    }

    @Override
    protected void postSuccess(Integer requestCode, Object data) {
        super.postSuccess(requestCode, data);
        Loader.dismiss();
        switch (requestCode) {
            case 105:
                ExListBean list = (ExListBean) data;
                List<SearchMemberInfo> postDatas = list.getData();
                if (postDatas != null && postDatas.size() > 0) {
                    tvSearchResult.setVisibility(View.GONE);
                } else {
                    tvSearchResult.setVisibility(View.VISIBLE);
                }
                // datas is cleared before the null check, so a null result leaves an empty list
                // with the empty label showing.
                datas.clear();
                if (postDatas != null) {
                    datas.addAll(postDatas);
                }
                adapter.notifyDataSetChanged();
                break;
            // Each action response confirms with a toast and reruns search(), so the rows reflect
            // the change.
            case 107: {
                ToastUtils.showShortToast("发送成功");
                search();
                break;
            }
            case 108: {
                ToastUtils.showShortToast("发送成功");
                search();
                break;
            }
            case 109: {
                ToastUtils.showShortToast("发送成功");
                search();
                break;
            }
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String msg) {
        // Failures keep the current rows and only dismiss the loader and report the message.
        Loader.dismiss();
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }
}
