/*
 * Lists the organisations not yet bound, and lets the user search a project by name and then apply
 * to link it or withdraw an application. The list loads with request code 34 when the view is
 * created. A name search uses code 35, and apply or withdraw both use code 36, whose success
 * triggers a fresh code 34 load. Every reply lands in postSuccess, which switches on the request
 * code, so each code passed to onPost must have a matching case there. The searched project lives
 * in projectBean, which is cleared when the search box empties or a search finds nothing, and
 * applyIn will not proceed without it.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.project.adapter.NoCorrelationAdapter2;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;

import java.util.ArrayList;
import java.util.List;

public class NoCorrelationFragment extends BaseFragment {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_release_pro)
    TextView tvReleasePro;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    /**
     * Built on beanList itself, so changing that list and calling notifyDataSetChanged is enough
     * to refresh the rows.
     */
    private NoCorrelationAdapter2 mAdapter;
    /**
     * Shared with mAdapter; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<ProjectOrganizeBean> beanList = new ArrayList<>();
    /**
     * First hit of the last successful search, or null; applyIn reads its project id and name.
     */
    private ProjectBean projectBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_no_release;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new NoCorrelationAdapter2(this, R.layout.item_nocorrelation, beanList);
        recyclerView.setAdapter(mAdapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is sent even when empty; the reply in case 35 decides what to
                // show.
                String proName = editSearch.getText().toString().trim();
                onPost(35, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "getProjectInfo",
                        getAccessToken(), proName, "APP_ID_PLACEHOLDER");
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty. Hiding both views and dropping
                // projectBean stops an earlier search hit from being applied to after the box is
                // cleared.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    tvSearchResult.setVisibility(View.GONE);
                    tvReleasePro.setVisibility(View.GONE);
                    projectBean = null;
                }
            }
        });
        // This loader is dismissed by case 34 in postSuccess or by postFail.
        Loader.show(getActivity());
        onPost(34, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "getNotBindOrgList",
                getAccessToken(), "1", "APP_ID_PLACEHOLDER");
    }

    @Override
    protected void postSuccess(Integer code, Object o) {
        switch (code) {
            case 34:
                // The cast relies on request 34 always answering with an ExListBean of
                // ProjectOrganizeBean.
                List<ProjectOrganizeBean> beans = ((ExListBean<ProjectOrganizeBean>) o).getData();
                beanList.clear();
                beanList.addAll(beans);
                mAdapter.notifyDataSetChanged();
                Loader.dismiss();
                break;
            case 35:
                List<ProjectBean> projectBeans = ((ExListBean<ProjectBean>) o).getData();
                // Only the first match is kept: a search returning three projects shows and
                // applies to projectBeans.get(0). A null or empty result shows a fixed no-data
                // message, hides the release view and clears projectBean.
                if (projectBeans != null && projectBeans.size() > 0) {
                    tvSearchResult.setVisibility(View.VISIBLE);
                    tvReleasePro.setVisibility(View.VISIBLE);
                    projectBean = projectBeans.get(0);
                    tvSearchResult.setText(projectBean.getProName());
                } else {
                    tvSearchResult.setVisibility(View.VISIBLE);
                    tvReleasePro.setVisibility(View.GONE);
                    tvSearchResult.setText("没有您查询的数据");
                    projectBean = null;
                }
                Loader.dismiss();
                break;

            // An apply or withdraw succeeded, so the list is reloaded with the same arguments as
            // in initView to show the new row states; case 34 then dismisses the loader.
            case 36:
                onPost(34, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "getNotBindOrgList",
                        getAccessToken(), "1", "APP_ID_PLACEHOLDER");
                break;
            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer code, Integer errorCode, String message) {
        // Any failing code ends the same way: the loader closes and the server message is shown,
        // or a generic network text when the message is empty.
        Loader.dismiss();
        LogUtils.Ao(message);
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }

    /**
     * The dialog opens only when a search hit with a non-empty project id exists. Request 36 is
     * sent only after the user confirms, with projectOrgId, that project id and "0".
     */
    public void applyIn(String projectOrgId) {
        if (projectBean != null && !TextUtils.isEmpty(projectBean.getProjectId())) {
            EdtOrTxtDialog.initByContet(getChildFragmentManager(), "申请提示",
                    "确定申请关联项目【" + projectBean.getProName() + "】吗?").
                    setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                        @Override
                        public void onEditContent(String contents, String keys) {
                            onPost(36, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "doApplyOrg",
                                    getAccessToken(), projectOrgId, projectBean.getProjectId(), "0", "APP_ID_PLACEHOLDER");
                        }
                    });
        } else {
            ToastUtils.showShortToast("请先输入搜索出你要关联的项目名称");
        }

    }

    /**
     * Unlike applyIn, this needs no search hit. After confirmation it sends the same doApplyOrg
     * call with the given ids and "8" in place of "0", and case 36 then reloads the list.
     */
    public void relieve(String projectOrgId, String projectId) {
        EdtOrTxtDialog.initByContet(getChildFragmentManager(), "提示！",
                "需要取消申请关联吗？").
                setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                    @Override
                    public void onEditContent(String contents, String keys) {
                        onPost(36, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "doApplyOrg",
                                getAccessToken(), projectOrgId, projectId, "8", "APP_ID_PLACEHOLDER");
                    }
                });

    }
}
