/*
 * Screen for filling in or reviewing a daily city construction log. Server calls are chained
 * through integer request codes. onResume sends 229 to check whether editing is allowed. When 229
 * succeeds it sets isValid and field focusability, then sends 230 for project details. Success of
 * 230 fills the header fields and sends 231, which loads the attribute list into the shared
 * beanList and stores bLogid. The commit button sends 232 with the two counts and a JSON form of
 * the list. Request 6036 fetches stock phrases for one item and appends the one the user picks.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.common.widget.dialog.ListDialog;
import com.vellefen.jianxunapp.module.project.adapter.CityLogAdapter;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.bean.AttrBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;
import com.vellefen.jianxunapp.module.project.bean.buildlog.CityPolicyBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainAttrOutBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainBuildAttrBean;
import com.vellefen.jianxunapp.module.project.bean.vision.CanEditBean;

import java.util.ArrayList;
import java.util.List;

public class CityLogActivity extends BaseActivity {

    @BindView(R.id.cl_name)
    EditText clName;
    @BindView(R.id.cl_danwei)
    EditText clDanwei;
    @BindView(R.id.cl_shigong)
    EditText clShigong;
    @BindView(R.id.cl_chargeman)
    EditText clChargeman;
    @BindView(R.id.cl_guanli)
    EditText clGuanli;
    @BindView(R.id.cl_zuoye)
    EditText clZuoye;
    @BindView(R.id.cl_rv)
    RecyclerView clRv;
    @BindView(R.id.cl_commit)
    TextView clCommit;
    private CityLogAdapter mAdapter;
    private List<MainBuildAttrBean> beanList = new ArrayList<>();
    private static final String PROID = "PROID";
    private static final String ORGID = "orgid";
    private static final String DATES = "dates";
    private static final String TEMPID = "TEMPID";
    private static final String LOGID = "LOGID";
    private String orgId;
    private String proid;
    /**
     * Log id taken from the intent and sent with every request, unlike bLogid, which comes from
     * the 231 response.
     */
    private String Logid;
    private String tempid;
    /**
     * Stays null until a 231 response arrives, and the commit request sends whatever it holds at
     * that moment.
     */
    private String bLogid;
    private static final String ISVALID = "isValid";
    private static final String ISCHARGE = "ISCHARGE";
    private boolean isValid;
    private int isChargeMan;
    /**
     * Adapter position of the item whose phrase request (6036) is pending; a second tap before the
     * response replaces it, and the dialog then applies to the later item.
     */
    private int commonLngIndex;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void intoCityLog(Context context, String proid,
                                   String orgid, String dates,
                                   String logid, String templid,
                                   boolean isvalid, int ischargeman) {
        Intent intent = new Intent(context, CityLogActivity.class);
        intent.putExtra(PROID, proid);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(DATES, dates);
        intent.putExtra(LOGID, logid);
        intent.putExtra(TEMPID, templid);
        intent.putExtra(ISVALID, isvalid);
        intent.putExtra(ISCHARGE, ischargeman);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylog);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        proid = getIntent().getStringExtra(PROID);
        orgId = getIntent().getStringExtra(ORGID);
        Logid = getIntent().getStringExtra(LOGID);
        tempid = getIntent().getStringExtra(TEMPID);
        isValid = getIntent().getBooleanExtra(ISVALID, false);
        isChargeMan = getIntent().getIntExtra(ISCHARGE, -1);
        // Only the value 1 gets the settings action and the review title; any other value,
        // including the -1 default, gets the fill-in title.
        if (isChargeMan == 1) {
            setTitleRight("", R.drawable.ic_personal_setting);
        }
        setTitleTxt(isChargeMan == 1 ? "审查日志" : "填写日志");
        // The adapter is given beanList itself, so later clear/addAll calls on that list followed
        // by notifyDataSetChanged are enough to refresh it.
        mAdapter = new CityLogAdapter(this, beanList, R.layout.item_citylog, isValid);
        // Turns off the RecyclerView's own vertical scrolling, so its rows do not scroll inside
        // it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        clRv.setLayoutManager(linearLayoutManager);
        clRv.setAdapter(mAdapter);
        clCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValid starts from the intent but is replaced by each 229 response, so the
                // server's answer decides whether commit is allowed.
                if (isValid) {
                    String clguanli = clGuanli.getText().toString().trim();
                    String clzuoye = clZuoye.getText().toString().trim();
                    String result = getContent();
                    // Both trimmed counts must be non-empty; an empty attribute list still passes
                    // and is sent as an empty JSON array.
                    if (clguanli.length() > 0 && clzuoye.length() > 0) {
                        onPost(232, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class, "buildLog",
                                getAccessToken(), orgId, Logid, clguanli, clzuoye, bLogid, result
                                , "YOUR_APP_ID");
                        Loader.show(CityLogActivity.this);
                    } else {
                        ToastUtils.showShortToast("作业人员和管理人员不能为空");
                    }
                } else {
                    ToastUtils.showShortToast("非有效时间内不能提交，只能查看");
                }
            }
        });

        mAdapter.setOnClickOperationInterface(new CityLogAdapter.OnClickOperationInterface() {
            @Override
            public void onClickCommonLng(String attrid, int position) {
                // The position is saved because the 6036 response handler, not this callback,
                // needs to know which item to update.
                commonLngIndex = position;
                onPost(6036, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class, "getAttrSyntaxList",
                        getAccessToken(), "YOUR_APP_ID", orgId, Logid, attrid);
            }
        });
    }

    /**
     * Runs on every resume, including a return from the template settings screen, so the whole 229
     * → 230 → 231 chain and the list reload again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //确认是否可编辑
        onPost(229, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class, "isCanEdit",
                getAccessToken(), orgId, Logid, "YOUR_APP_ID");

    }

    @Override
    protected void setTitleRightClick() {
        //填写模板设置
        JournalSetActivity.intoJournalSet(this, orgId, proid);
    }

    @Override
    protected void postSuccess(Integer inner, Object object) {
        // Dismissed for every response, including chained ones for which no loader was shown.
        Loader.dismiss();
        switch (inner) {
            case 230:
                List<CityPolicyBean> pollist = ((ExListBean<CityPolicyBean>) object).getData();
                if (pollist != null && pollist.size() > 0) {
                    initUI(pollist.get(0));
                }
                //获取重点信息列表
                onPost(231, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class, "mainBuildAttrList",
                        getAccessToken(), orgId, Logid, tempid, "YOUR_APP_ID");
                break;
            case 231:
                // The data object is used without a null check; an empty or null attribute list
                // leaves the earlier items in place.
                MainAttrOutBean mainlist = ((ExDataBean<MainAttrOutBean>) object).getData();
                if (mainlist.getBuildAttrList() != null && mainlist.getBuildAttrList().size() > 0) {
                    beanList.clear();
                    beanList.addAll(mainlist.getBuildAttrList());
                    mAdapter.notifyDataSetChanged();
                }
                // Taken even when the attribute list is empty, so commit can still send a log id.
                bLogid = mainlist.getLogId();
                break;
            case 232:
                ToastUtils.showShortToast("提交成功");
                finish();
                break;
            case 229:
                List<CanEditBean> falglist = ((ExListBean<CanEditBean>) object).getData();
                // With an empty or null flag list, isValid and focusability keep their previous
                // values, but request 230 is still sent below.
                if (falglist != null && falglist.size() > 0) {
                    CanEditBean editBean = falglist.get(0);
                    // Status 1 means editable; any other status makes the list and the two count
                    // fields read-only.
                    isValid = (editBean.getStatus() == 1 ? true : false);
                    mAdapter.setValid(isValid);
                    if (editBean.getStatus() != 1) {
                        // The dialog text depends on the role, and its confirm listener does
                        // nothing.
                        EdtOrTxtDialog tipDialog = EdtOrTxtDialog.initByAccept(CityLogActivity.this,
                                "温馨提示", isChargeMan == 1 ? "该时间点非审查日志时间，不可编辑，只能查阅" : "该时间点为审查日志时间，不可编辑，只能查阅", true);
                        tipDialog.setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                            @Override
                            public void onEditContent(String strinfo, String type) {

                            }
                        });
                        // Only the manager and worker count fields are locked; the other header
                        // fields are not changed here.
                        clZuoye.setFocusable(false);
                        clGuanli.setFocusable(false);
                    } else {
                        clZuoye.setFocusable(true);
                        clGuanli.setFocusable(true);
                    }
                }
                //城市日志 信息
                onPost(230, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class, "geCityPolicy",
                        getAccessToken(), Logid, "YOUR_APP_ID");

                break;
            case 6036:
                List<AttrSyntaxListInfo> list = ((ExListBean<AttrSyntaxListInfo>) object).getData();
                ListDialog dialog = new ListDialog();
                // Reads the item at the saved position, so beanList must still hold that index
                // when the response arrives.
                dialog.setData(list, orgId, Logid, beanList.get(commonLngIndex).getAttrId(), false);

                dialog.setOnSelectListener(new ListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(AttrSyntaxListInfo bean) {
                        // Example: existing content "A" plus phrase "B" gives "A。B"; empty content
                        // simply becomes "B".
                        if (TextUtils.isEmpty(beanList.get(commonLngIndex).getContent())) {
                            beanList.get(commonLngIndex).setContent(bean.getSyntaxContent());
                        } else {
                            beanList.get(commonLngIndex).setContent(beanList.get(commonLngIndex).getContent() + "。" + bean.getSyntaxContent());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show(getFragmentManager(), "");
                break;
        }
    }


    //填充项目信息
    private void initUI(CityPolicyBean t) {
        // A null bean is skipped, and null or empty values show as "".
        if (t != null) {
            clName.setText(TextUtils.isEmpty(t.getName()) ? "" : t.getName());
            clDanwei.setText(TextUtils.isEmpty(t.getUnitName()) ? "" : t.getUnitName());
            clShigong.setText(TextUtils.isEmpty(t.getBuildName()) ? "" : t.getBuildName());
            clChargeman.setText(TextUtils.isEmpty(t.getPrincipalName()) ? "" : t.getPrincipalName());
            clGuanli.setText(TextUtils.isEmpty(t.getManagerCount()) ? "" : t.getManagerCount());
            clZuoye.setText(TextUtils.isEmpty(t.getWorkCount()) ? "" : t.getWorkCount());
        }
    }

    @Override
    protected void postFail(Integer inner, Integer code, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // Falls back to a generic network-error message when the server gives no message.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    /**
     * Turns each adapter item into an AttrBean holding only attrId, content and historyId, then
     * serialises the list to JSON; two items give a JSON array of two objects. Returns null only
     * when the adapter has not been created yet.
     */
    private String getContent() {
        if (mAdapter != null) {
            List<MainBuildAttrBean> del = mAdapter.getData();
            List<AttrBean> list = new ArrayList<>();
            for (MainBuildAttrBean bean : del) {
                AttrBean attrBean = new AttrBean();
                attrBean.setAttrId(bean.getAttrId());
                attrBean.setContent(bean.getContent());
                attrBean.setHistoryId(bean.getHistoryId());
                list.add(attrBean);
            }
            LogUtils.Ao("主要记事json   " + GsonUtils.toJson(list));
            return GsonUtils.toJson(list);
        } else {
            return null;
        }
    }
}
