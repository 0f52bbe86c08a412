/*
 * Sets the parameters of a log. On start it loads the current values and the list of organisations
 * (request 117) and shows each organisation as a checkbox. On commit it checks the inputs and
 * submits them with the checked organisations (request 118). The typeCode extra decides whether
 * the construction unit field is shown and required. beanList is shared by three parts: the loaded
 * response fills it, the adapter's checkboxes write each isAuthor flag back into it, and
 * authorOrgs reads those flags when the request is built.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.JianxunAdpater;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.scene.AuthorOrgBean;
import com.vellefen.jianxunapp.module.project.bean.vision.SetParamBean;

import java.util.ArrayList;
import java.util.List;

public class SetParamActivity extends BaseActivity {
    private static final String ORGID = "ORGID";
    private static final String PROID = "PROID";
    private static final String TEMPID = "TEMPID";
    private static final String LOGID = "LOGID";
    private static final String TYPECODE="typeCode";

    /**
     * All five values travel as string extras read back in initview; typeCode must be non-null
     * there, since equals is called on it.
     */
    public static void intoSetParam(Context context, String orgid, String proid, String tempid, String logid,String typeCode) {
        Intent intent = new Intent(context, SetParamActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(PROID, proid);
        intent.putExtra(TEMPID, tempid);
        intent.putExtra(LOGID, logid);
        intent.putExtra(TYPECODE,typeCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.setparam_name)
    EditText setparamName;
    @BindView(R.id.setparam_time)
    EditText setparamTime;
    @BindView(R.id.setparam_lv)
    NoScrollListView setparamLv;
    @BindView(R.id.setparam_commit)
    Button setparamCommit;
    @BindView(R.id.setparam_construction_unit)
    EditText setparamConstructionUnit;
    @BindView(R.id.lly_construction_unit)
    LinearLayout llyConstructionUnit;
    private String proid;
    private String orgid;
    private String tempid;
    private String logid;
    private String typeCode;
    /**
     * Backs the checkbox list; an entry's isAuthor is "2" when checked and becomes "1" once
     * unchecked.
     */
    private List<AuthorOrgBean> beanList = new ArrayList<>();
    private PerAdapter perAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setparam);
        ButterKnife.bind(this);
        setTitleTxt("设置参数");
        initview();
    }

    private void initview() {
        proid = getIntent().getStringExtra(PROID);
        orgid = getIntent().getStringExtra(ORGID);
        tempid = getIntent().getStringExtra(TEMPID);
        logid = getIntent().getStringExtra(LOGID);
        typeCode=getIntent().getStringExtra(TYPECODE);

        // Only typeCode 0003 shows the construction unit row, and the commit handler uses the same
        // test to require a value for it.
        if(typeCode.equals("0003")){
            llyConstructionUnit.setVisibility(View.VISIBLE);
        }else{
            llyConstructionUnit.setVisibility(View.GONE);
        }

        perAdapter = new PerAdapter(beanList);
        setparamLv.setAdapter(perAdapter);

        setparamCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = setparamName.getText().toString().trim();
                String time = setparamTime.getText().toString().trim();
                String constructionUnit=setparamConstructionUnit.getText().toString().trim();
                // Checks run in order: construction unit, then name, then time. The first check
                // that fails shows a toast and nothing is sent.
                if(typeCode.equals("0003")&&TextUtils.isEmpty(constructionUnit)){
                    ToastUtils.showShortToast("请输入施工单位");
                    return;
                }
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(time)) {
                        // The time must be a whole number from 1 to 23: for example "8" passes,
                        // while "0" and "24" fail the range test.
                        int timeValue = Integer.valueOf(time);
                        if (timeValue > 0 && timeValue < 24) {
                            Loader.show(SetParamActivity.this);
                            // authorOrgs() is evaluated at the moment of the tap, so it reflects
                            // the checkboxes as they stand then. Success for request 118 closes
                            // the screen.
                            onPost(118, "http://api.example/jianzhumobile/mobile/", VisionApi.class, "setPermission", getAccessToken(), proid, orgid, tempid, logid, name, time, authorOrgs(),constructionUnit, "YOUR_APP_ID");
                        } else {
                            ToastUtils.showShortToast("请填写正确的时间范围");
                        }
                    } else {
                        ToastUtils.showShortToast("请填写审阅时间");
                    }
                } else {
                    ToastUtils.showShortToast("请填写工程名称");
                }
            }
        });

        // Loads the current parameters; the result arrives in postSuccess under code 117.
        onPost(117, "http://api.example/jianzhumobile/mobile/", VisionApi.class, "getBeReferOrgs", getAccessToken(), proid, orgid, tempid, logid,"YOUR_APP_ID");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        Loader.dismiss();
        switch (requestCode) {
            case 117:
                // Unchecked cast: the response is read as a list whose first element holds the
                // current settings.
                ExListBean<SetParamBean> bean = (ExListBean<SetParamBean>) result;
                List<SetParamBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    // The fields and organisations are filled only when the first element and its
                    // organisation list are both non-null; otherwise the form stays empty.
                    if(data.get(0)!=null){
                        if(data.get(0).getBeReferOrgs()!=null){
                            SetParamBean paramBean=data.get(0);
                            setparamName.setText(paramBean.getProjectName());
                            setparamConstructionUnit.setText(paramBean.getBuildName());
                            setparamTime.setText(paramBean.getSetTime());
                            // Entries are appended without clearing the list, and
                            // notifyDataSetChanged then redraws the checkboxes from it.
                            beanList.addAll(paramBean.getBeReferOrgs());
                            perAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 118:
                ToastUtils.showShortToast("设置成功");
                finish();
                break;
        }
    }


    @Override
    protected void postFail(Integer requestCode, Integer code, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }

    /**
     * getView reads and updates the outer beanList directly by position, so checkbox taps change
     * the same entries that authorOrgs reads.
     */
    private class PerAdapter extends JianxunAdpater<AuthorOrgBean> {

        PerAdapter(List<AuthorOrgBean> mlist) {
            super(mlist);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // Rows are recycled: a new row inflates item_permission and stores its Holder as the
            // tag, and a reused row takes the Holder back from the tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_permission, null);
                holder.permission_cb = (CheckBox) convertView.findViewById(R.id.permission_cb);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.permission_cb.setText(beanList.get(position).getOrgName());
            // The checked state is reset from isAuthor on every bind, so a recycled row never
            // keeps the previous row's state.
            holder.permission_cb.setChecked(beanList.get(position).getIsAuthor().equals("2"));
            // A fresh listener is set on each bind so its captured position matches the row now
            // shown; a tap flips both the checkbox and the entry's isAuthor between "2" and "1".
            holder.permission_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (beanList.get(position).getIsAuthor().equals("2")) {
                        holder.permission_cb.setChecked(false);
                        beanList.get(position).setIsAuthor("1");
                    } else {
                        holder.permission_cb.setChecked(true);
                        beanList.get(position).setIsAuthor("2");
                    }
                }
            });
            return convertView;
        }

        class Holder {
            CheckBox permission_cb;
        }
    }

    // Joins the project org ids of all authorised ("2") entries with "-"
    private String authorOrgs() {
        // Example: entries with ids 5, 6 and 7 and isAuthor "2", "1" and "2" give "5-7". An empty
        // list, or one with no checked entry, gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (beanList.size() > 0) {
            boolean isFirst = true;
            for (AuthorOrgBean bean : beanList) {
                if (bean.getIsAuthor().equals("2")) {
                    // isFirst keeps the separator off the front, so "-" appears only between ids.
                    if (isFirst) {
                        builder.append(bean.getProjectOrgId());
                        isFirst = false;
                    } else {
                        builder.append("-");
                        builder.append(bean.getProjectOrgId());
                    }
                }
            }
        }
        return builder.toString();
    }
}
