/*
 * Shows the day's log items for one supervision log, lets the user fill them in, and submits them
 * as a JSON list. initView reads the intent extras, sets up the adapter and buttons, and sends the
 * load request. Every request goes through onPost with a request code, and postSuccess handles the
 * reply by that code: 116 loads, 112 saves, 6036 fetches phrases. beanList is the one list shared
 * by the adapter, the load reply and the phrase dialog, and commonLngIndex carries the tapped row
 * from the phrase request to its reply. When status is not 1 the page is view-only: the notice is
 * shown and submit only shows a toast.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.net.retrofit.Post;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.common.widget.dialog.ListDialog;
import com.vellefen.jianxunapp.module.project.adapter.AddVisionAdapter;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.AttrBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;
import com.vellefen.jianxunapp.module.project.bean.vision.AddVisionBean;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionAtrrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写监理日志（非轨道交通模版）：加载当天记事项，逐项填写后提交
 */
public class AddVisionActivity extends BaseActivity {

    /**
     * Intent extra keys. intoAddVision writes them and initView reads them back, so both sides
     * must use these same constants.
     */
    private static final String ORGID = "orgId";
    private static final String ORGLOGTEMPID = "orgTempId";
    private static final String TEMPID = "tempId";
    private static final String STATUS = "status";
    private static final String RESULTMSG = "resultMsg";

    @BindView(R.id.rv_addvision)
    RecyclerView rvAddvision;
    @BindView(R.id.tv_addvision_commit)
    TextView tvAddvisionCommit;

    private String orgId, orgLogTempId, tempid;
    /**
     * 1 means the log may be edited and submitted. Any other value, including -1 when the extra is
     * missing, makes the page view-only.
     */
    private int status;
    private AddVisionAdapter mAdapter;
    private List<VisionAtrrBean> beanList = new ArrayList<>();
    /**
     * Row of the phrase button last tapped. It is set before the 6036 request and read when that
     * reply arrives and again when a phrase is chosen.
     */
    private int commonLngIndex;

    /**
     * status 1可填写提交，其他只能查看并提示resultMsg；role暂不区分
     */
    public static void intoAddVision(Context context, String orgid, String orgTempId, String tempId, int status, int role, String resultMsg) {
        Intent intent = new Intent(context, AddVisionActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(ORGLOGTEMPID, orgTempId);
        intent.putExtra(TEMPID, tempId);
        intent.putExtra(STATUS, status);
        intent.putExtra(RESULTMSG, resultMsg);
        // NEW_TASK lets the activity start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addvision);
        setTitleTxt("填写监理日志");
        initView();
    }

    private void initView() {
        orgId = getIntent().getStringExtra(ORGID);
        orgLogTempId = getIntent().getStringExtra(ORGLOGTEMPID);
        tempid = getIntent().getStringExtra(TEMPID);
        status = getIntent().getIntExtra(STATUS, -1);
        // The adapter is built on beanList, which postSuccess refills before calling
        // notifyDataSetChanged.
        mAdapter = new AddVisionAdapter(beanList, status, R.layout.item_addvision);
        mAdapter.setOnClickOperationInterface(new AddVisionAdapter.OnClickOperationInterface() {
            @Override
            public void onClickCommonLng(String attrId, int position) {
                // The position is saved here because the reply arrives later in postSuccess and
                // carries only the request code.
                commonLngIndex = position;
                onPost(6036, Post.DEFAULT, VisionApi.class, "getAttrSyntaxList",
                        getAccessToken(), Config.TOKEN, orgId, orgLogTempId, attrId);
            }
        });
        rvAddvision.setLayoutManager(new LinearLayoutManager(this));
        rvAddvision.setAdapter(mAdapter);
        tvAddvisionCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap re-checks status because in view-only mode the button stays clickable
                // and only its background is greyed.
                if (status == 1) {
                    Loader.show(AddVisionActivity.this);
                    onPost(112, Post.DEFAULT, VisionApi.class, "saveSupervision",
                            getAccessToken(), orgId, tempid, orgLogTempId, getContent(), Config.TOKEN);
                } else {
                    ToastUtils.showShortToast("非有效时间内不能提交，只能查看");
                }
            }
        });
        // View-only mode: show the server's resultMsg once as a notice and grey out the submit
        // button.
        if (status != 1) {
            EdtOrTxtDialog.initByAccept(this, "温馨提示", getIntent().getStringExtra(RESULTMSG), true)
                    .setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                        @Override
                        public void onEditContent(String content, String other) {
                        }
                    });
            tvAddvisionCommit.setBackgroundColor(getResources().getColor(R.color.gray_f0f0f0));
        }
        // The load runs after the listeners are set, so its reply fills an adapter that is already
        // attached.
        Loader.show(this);
        onPost(116, Post.DEFAULT, VisionApi.class, "inputPage", getAccessToken(), orgId, tempid, orgLogTempId, Config.TOKEN);
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        // Dismissed for every code, including 6036, which never shows the loader.
        Loader.dismiss();
        switch (requestCode) {
            case 116:
                // Only the first AddVisionBean's attrList is used. A null or empty reply leaves
                // beanList as it was, which is empty on first load.
                List<AddVisionBean> list = ((ExListBean<AddVisionBean>) result).getData();
                if (list != null && list.size() > 0 && list.get(0).getAttrList() != null) {
                    beanList.clear();
                    beanList.addAll(list.get(0).getAttrList());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 112:
                ToastUtils.showShortToast("提交成功");
                finish();
                break;
            case 6036:
                List<AttrSyntaxListInfo> infoList = ((ExListBean<AttrSyntaxListInfo>) result).getData();
                ListDialog dialog = new ListDialog();
                // The dialog also gets the attrId of the tapped row, read from beanList at
                // commonLngIndex.
                dialog.setData(infoList, orgId, orgLogTempId, beanList.get(commonLngIndex).getAttrId(), true);
                dialog.setOnSelectListener(new ListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(AttrSyntaxListInfo info) {
                        VisionAtrrBean bean = beanList.get(commonLngIndex);
                        // A chosen phrase fills an empty item or is appended after a full stop.
                        // For example, content "A" plus phrase "B" gives "A。B".
                        if (TextUtils.isEmpty(bean.getContent())) {
                            bean.setContent(info.getSyntaxContent());
                        } else {
                            bean.setContent(bean.getContent() + "。" + info.getSyntaxContent());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show(getFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer code, String msg) {
        Loader.dismiss();
        // A failure on any request code dismisses the loader and shows msg, or a generic network
        // message when msg is empty.
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    /**
     * 记事项转为提交的json：attrId、content、historyId
     */
    private String getContent() {
        // Builds a new AttrBean for each row of the adapter's data, in row order, so the current
        // content of each VisionAtrrBean, including appended phrases, is what gets sent.
        List<AttrBean> list = new ArrayList<>();
        for (VisionAtrrBean data : mAdapter.getDatas()) {
            AttrBean bean = new AttrBean();
            bean.setAttrId(data.getAttrId());
            bean.setContent(data.getContent());
            bean.setHistoryId(data.getHistoryId());
            list.add(bean);
        }
        return GsonUtils.toJson(list);
    }
}
