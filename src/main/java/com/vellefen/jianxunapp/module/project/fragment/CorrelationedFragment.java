/*
 * Lists the organization bindings returned by getMyOrgBindList and lets the user ask to quit one
 * of them. initView binds an adapter to mainBeanList, shows the loader and posts request 33.
 * postSuccess uses the same request code to choose its branch: 33 refills the list and toggles the
 * empty-result text, and 55 toasts and then posts 33 again to refresh. relieve posts 55 only after
 * the user confirms in a dialog. Any failure dismisses the loader and shows a toast.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.view.View;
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
import com.vellefen.jianxunapp.module.project.adapter.CorrelationedAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeMainBean;

import java.util.ArrayList;
import java.util.List;

public class CorrelationedFragment extends BaseFragment {


    /**
     * The adapter receives this list instance, so the list is changed in place with clear and
     * addAll rather than replaced by a new list.
     */
    private List<ProjectOrganizeMainBean> mainBeanList = new ArrayList<>();
    private CorrelationedAdapter mAdapter;

    @BindView(R.id.recycler_view)
    VerticalRecycleView rvContact;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;


    @Override
    protected int getContentView() {
        return R.layout.activity_release;
    }


    @Override
    protected void initView(View view) {
        mAdapter = new CorrelationedAdapter(this, mainBeanList, R.layout.item_correlationed);
        rvContact.setAdapter(mAdapter);
        Loader.show(getActivity());
        // The first argument, 33, comes back as what in postSuccess and postFail, which routes the
        // response to the matching branch.
        onPost(33, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "getMyOrgBindList", getAccessToken(),"1","APP_CODE_PLACEHOLDER");

    }


    @Override
    protected void postSuccess(Integer what, Object object) {
        switch (what) {

            // getMyOrgBindList
            case 33:
                // This unchecked cast depends on request 33 always answering with an ExListBean of
                // ProjectOrganizeMainBean.
                ExListBean<ProjectOrganizeMainBean> listBean = (ExListBean<ProjectOrganizeMainBean>) object;
                List<ProjectOrganizeMainBean> compainBeans = listBean.getData();
                // The list is cleared before the null or empty check, so an empty reply shows the
                // no-result text instead of stale rows.
                mainBeanList.clear();
                if (compainBeans != null && compainBeans.size() > 0) {
                    mainBeanList.addAll(compainBeans);
                    tvSearchResult.setVisibility(View.GONE);
                } else {
                    tvSearchResult.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                // This dismisses the loader shown either in initView or in relieve. After a quit
                // request, the loader stays up until this refresh completes.
                Loader.dismiss();
                break;
            // doApplyOrg
            case 55:
                ToastUtils.showShortToast("申请退出成功，请等候项目负责人审批");
                // The quit branch never dismisses the loader itself and relies on this re-posted
                // request 33 to do it.
                onPost(33, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "getMyOrgBindList", getAccessToken(),"1","APP_CODE_PLACEHOLDER");
                break;
        }
    }

    @Override
    protected void postFail(Integer what, Integer statu, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // An empty or null message falls back to a generic network error text.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    /**
     * Nothing is sent until the dialog's sure listener fires. The dialog's two content arguments
     * are ignored, and orgId and proId are passed to doApplyOrg in that order.
     */
    public void relieve( String orgId,String proId) {

        EdtOrTxtDialog.initByContet(getChildFragmentManager(), "退出提示", "确定退出此项目吗").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String content, String content2) {
                Loader.show(getActivity());
                onPost(55, "http://api.example/jianzhumobile/mobile/", OrganizeApi.class, "doApplyOrg", getAccessToken(),orgId,proId,"3","APP_CODE_PLACEHOLDER");
            }
        });
    }
}
