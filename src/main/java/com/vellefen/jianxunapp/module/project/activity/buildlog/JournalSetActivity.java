/*
 * Lists the log templates for an organization and project, fetching them from the server each time
 * the screen resumes. intoJournalSet packs the two ids as extras. initView reads them back and
 * gives JournalSetAdapter the project id (empty if missing) and the shared beanList. Request 210
 * fetches the list. The public changeName opens a rename dialog that sends request 211, and when
 * that succeeds the activity posts an UPDATALOGPRO event over EventBus and fetches the list again.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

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
import com.vellefen.jianxunapp.module.project.adapter.JournalSetAdapter;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.bean.buildlog.LogBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JournalSetActivity extends BaseActivity {


    private JournalSetAdapter mAdapter;
    @BindView(R.id.jns_add)
    TextView jnsAdd;
    @BindView(R.id.jns_rv)
    RecyclerView jnsRv;
    private List<LogBean> beanList = new ArrayList<>();
    private String orgid;
    private String proid;
    private static final String ORGID="ORGID";
    private static final String PROID="PROID";

    public static void intoJournalSet(
            Context context, String orgid, String proid) {
        Intent in = new Intent(context,
                JournalSetActivity.class);
        in.putExtra(ORGID, orgid);
        in.putExtra(PROID, proid);
        // The new-task flag allows starting from a context that is not an activity.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journalset);
        ButterKnife.bind(this);
        setTitleTxt("模版设置");
        initView();
    }

    private void initView() {
        orgid = getIntent().getStringExtra(ORGID);
        proid = getIntent().getStringExtra(PROID);
        jnsRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new JournalSetAdapter(this, StringUtils.isEmpty(proid)?  "": proid,beanList,R.layout.item_visionset);
        jnsRv.setAdapter(mAdapter);
        jnsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateLogActivity.intoCreateLog(getBaseContext(),orgid);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

        onPost(210, "http://api.host.example/jianzhumobile/mobile/", BuildLogApi.class, "getAddTempListss", getAccessToken(),orgid, proid,"YOUR_APP_ID");
    }
    @Override
    protected void postSuccess(Integer requestType, Object result) {
        // Dismissed for every result, whether or not a loader was shown for that request.
        Loader.dismiss();
        switch (requestType) {
            case 210:
                List<LogBean> logBeanList = ((ExListBean<LogBean>) result).getData();
                // A null or empty result leaves the previous list on screen instead of clearing
                // it.
                if (logBeanList != null && logBeanList.size() > 0) {
                    beanList.clear();
                    beanList.addAll(logBeanList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 211:
                // Notifies other screens holding project logs that a template name changed, then
                // fetches the list again.
                EventBus.getDefault().post(new StringEvent("UPDATALOGPRO"));
                onPost(210, "http://api.host.example/jianzhumobile/mobile/", BuildLogApi.class, "getAddTempListss", getAccessToken(),orgid, proid,"YOUR_APP_ID");
                break;

        }
    }

    @Override
    protected void postFail(Integer requestType, Integer code, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    public void changeName(final LogBean tempBean) {
        // The dialog starts with the template's current extended name. Blank input shows a prompt
        // and sends no request.
        EdtOrTxtDialog.initByOneEdthasTxt(JournalSetActivity.this, "修改日志名称", "请输入日志名称", tempBean.getExtendName())
                .setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                    @Override
                    public void onEditContent(String content, String extra) {
                        if (!TextUtils.isEmpty(content)) {
                            Loader.show(JournalSetActivity.this);
                            onPost(211, "http://api.host.example/jianzhumobile/mobile/", BuildLogApi.class, "updateExtendName", getAccessToken(), tempBean.getId(), content, "YOUR_APP_ID");
                        } else {
                            ToastUtils.showShortToast("请输入新的日志名称");
                        }
                    }
                });
    }
}
