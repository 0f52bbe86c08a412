/*
 * Shows the projects the user manages and lets them delete a project, rename it, or release an
 * organization from it, each step after an EdtOrTxtDialog confirmation. Each time the screen
 * resumes, it shows the loader and posts request 37, and postSuccess refills mainBeanList from the
 * reply and toggles the empty-state text. Requests 38, 39 and 77 share one success path: they
 * broadcast "updata_my_project" on EventBus and re-post request 37. That reload redraws the list
 * and dismisses the loader, which stays up from the moment the user confirms. postFail handles
 * every request code the same way.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.project.adapter.ControlProAdapter;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeMainBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ControlProActivity  extends BaseActivity{
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;

    /**
     * The adapter is built over mainBeanList itself, so the list has to be changed in place (clear
     * and addAll) rather than replaced, or the adapter would keep drawing the old list.
     */
    private ControlProAdapter mAdapter;
    private List<ProjectOrganizeMainBean> mainBeanList = new ArrayList<>();

    /**
     * Static launcher; FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this
     * screen.
     */
    public static void intoControlPro(Context mContext) {
        Intent intent = new Intent(mContext, ControlProActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setTitleTxt("管理项目");
        // Tapping this right-hand title text runs setTitleRightClick, which opens DopeActivity.
        setTitleRight("操作记录", 0);

        // Must come after ButterKnife.bind, because rvContact is still null before the binding
        // runs.
        initview();
    }

    private void initview() {
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new ControlProAdapter(this,mainBeanList,R.layout.item_correlationed);
        rvContact.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refetches the list every time the user comes
        // back to this screen, for example after closing DopeActivity.
        Loader.show(this);
        onPost(37, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getManageProjectList", getAccessToken(), "APP_KEY_PLACEHOLDER");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object body) {
        // 37: project list, 38: delete, 39: update, 77: release organization
        switch (requestCode) {
            case 37:
                // Assumes the body for code 37 is an ExListBean whose data holds
                // ProjectOrganizeMainBean items; null or empty data leaves the list cleared.
                List list = ((ExListBean) body).getData();
                mainBeanList.clear();
                if (list != null && list.size() > 0) {
                    mainBeanList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                // Shows the empty-state text only when no project came back, e.g. 0 items makes it
                // VISIBLE and 3 items hides it.
                tvContactNone.setVisibility(mainBeanList.size()>0?View.GONE:View.VISIBLE);
                Loader.dismiss();
                break;
            // The loader is not dismissed here on purpose: it stays up through the reload below
            // and is dismissed when request 37 succeeds or fails.
            case 38:
            case 39:
            case 77:
                // The same event string is posted by CreatProActivity, so any listener refreshes
                // after both creation and changes made here.
                EventBus.getDefault().post(new StringEvent("updata_my_project"));
                onPost(37, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getManageProjectList", getAccessToken(), "APP_KEY_PLACEHOLDER");
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        // Runs for any failed code, including a failed reload after a successful change, so the
        // loader never stays stuck; an empty message falls back to a generic network-error toast.
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);

    }


    @Override
    protected void setTitleRightClick() {
        DopeActivity.intoDope(this);
    }

    /**
     * The loader is shown only after the user confirms, so cancelling the dialog leaves no
     * spinner; request 38 sends the project id with the fixed flag "Y".
     */
    public void deletePro(String projectId) {
        EdtOrTxtDialog.initByContet(this,"删除提示","确定删除此项目吗")
                .setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                    @Override
                    public void onEditContent(String content,String txt) {
                        Loader.show(ControlProActivity.this);
                        onPost(38, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "delOrRecoverProject", getAccessToken(),projectId, "Y","APP_KEY_PLACEHOLDER");
                    }
                });

    }

    /**
     * The parameters are final because the anonymous listener captures them. A blank new name
     * sends nothing and shows a toast. A blank short name falls back to oldOrgShortName, so
     * ("New", "") sends ("New", oldOrgShortName).
     */
    public void upDatePro(final String projectId, final String oldName, final String oldOrgShortName) {
        EdtOrTxtDialog.initByTwoEdt(this,"修改项目","请输入新的项目名称","请输入新的项目简称",oldName,oldOrgShortName)
                .setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                    @Override
                    public void onEditContent(String newName, String newShortName) {
                        if (!TextUtils.isEmpty(newName)) {
                            if(TextUtils.isEmpty(newShortName)){
                                newShortName=oldOrgShortName;
                            }
                            Loader.show(ControlProActivity.this);
                            onPost(39, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "updateProject", getAccessToken(), projectId, newName, newShortName, "APP_KEY_PLACEHOLDER");
                        } else {
                            ToastUtils.showShortToast("请输入新的名称");
                        }
                    }
                });
    }

    /**
     * After confirmation, request 77 sends the organization id, the project id and the fixed code
     * "6".
     */
    public void relieve(String orgId, String proId) {
        EdtOrTxtDialog.initByContet(this,"解除提示","确定解除此组织吗")
                .setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                    @Override
                    public void onEditContent(String content, String txt) {
                        Loader.show(ControlProActivity.this);
                        onPost(77, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "doApplyOrg", getAccessToken(),orgId, proId, "6", "APP_KEY_PLACEHOLDER");
                    }
                });
    }
}
