/*
 * Lists organisations for the current project and toggles a grant for each one with a tap.
 * initView creates the adapter over datas and then posts request 6008 for the grant list;
 * postSuccess refills datas from the response. A tap flips the item's isSelected between "Y" and
 * "N", then posts 6009 to save it, and a 6009 success fetches the list again. Role "3" users get a
 * toast instead of a toggle.
 */
package com.vellefen.jianxunapp.module.project.fragment.progress;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.adapter.progress.SetPowerAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgGrantListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限设置
 */
public class SetPowerFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;

    /**
     * Created once in initView over datas, so later refills only need notifyDataSetChanged.
     */
    private SetPowerAdapter adapter;
    private List<OrgGrantListInfo> datas = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.fragment_set_power;
    }

    @Override
    protected void initView(View view) {

        // The adapter must exist before loadData, because postSuccess calls notifyDataSetChanged
        // on it.
        initAdapter();

        loadData();
    }

    private void loadData() {

        // The loader is dismissed on a 6008 success or in postFail.
        Loader.show(mContext);
        onPost(6008, "http://www.server.example/jianzhumobile/mobile/", ProgressApi.class, "getOrgGrantList"
                , getAccessToken(), "YOUR_APP_TOKEN", ProjectHelper.getInstance().getCurrentProjectId(), ProjectHelper.getInstance().getCurrentProjectOrgId());
    }

    private void initAdapter() {
        adapter = new SetPowerAdapter(this, datas);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!ProjectHelper.getInstance().getOrgAdminInfo().getAdminRole().equals("3")) {
                    String isSelected = "";
                    // "Y" becomes "N", and any other value, for example "N", becomes "Y".
                    if (datas.get(position).getIsSelected().equals("Y")) {
                        isSelected = "N";
                    } else {

                        isSelected = "Y";
                    }
                    // Changed locally before the save request; the reload after a 6009 success
                    // then replaces it with the server's list.
                    datas.get(position).setIsSelected(isSelected);

                    saveOrgGrant(datas.get(position).getOrgId(), isSelected);
                } else {
                    ToastUtils.showShortToast("仅组织负责人和管理员可操作");
                }
            }
        });
    }

    @Override
    protected void postSuccess(Integer ret_class, Object result) {
        super.postSuccess(ret_class, result);

        switch (ret_class) {
            case 6008:

                // Cleared before addAll so a reload replaces the list rather than appending to it.
                datas.clear();
                ExListBean<OrgGrantListInfo> response = (ExListBean<OrgGrantListInfo>) result;

                List<OrgGrantListInfo> data = response.getData();
                datas.addAll(data);

                adapter.notifyDataSetChanged();
                Loader.dismiss();


                break;
            case 6009:
                // 刷新
                loadData();
                break;
        }
    }

    /**
     * 保存授权
     *
     * @param orgId      被授权组织id
     * @param isSelected 是否被选中
     */
    public void saveOrgGrant(String orgId, String isSelected) {
        // Sends the current project and organisation ids plus the target orgId and its new "Y"/"N"
        // value under request code 6009.
        onPost(6009, "http://www.server.example/jianzhumobile/mobile/", ProgressApi.class, "saveOrgGrant"
                , getAccessToken(), "YOUR_APP_TOKEN", ProjectHelper.getInstance().getCurrentProjectId()
                , ProjectHelper.getInstance().getCurrentProjectOrgId(), orgId, isSelected);
    }


    @Override
    protected void postFail(Integer ret_class, Integer errcode, String errmsg) {
        ToastUtils.showShortToast(errmsg);
        Loader.dismiss();

    }
}
