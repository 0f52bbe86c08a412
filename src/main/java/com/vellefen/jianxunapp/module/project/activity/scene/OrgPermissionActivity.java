/*
 * Shows the organisations under a project, each with a checkbox for granting permission, and
 * submits the checked set. Callers start it through intoPermission, which passes the org and
 * project ids as extras. onCreate binds the views, then initview reads the extras, attaches the
 * adapter to the shared beanList and posts request 104 to load the list. Tapping a row flips that
 * bean's isAuthor flag between "2" and "1" in beanList. The commit button joins the ids of the "2"
 * beans with dashes and posts request 105. postSuccess and postFail handle the replies by request
 * code, and a successful 105 closes the screen.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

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
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.scene.AuthorOrgBean;

import java.util.ArrayList;
import java.util.List;

public class OrgPermissionActivity extends BaseActivity {
    /**
     * Extra keys that intoPermission writes and initview reads back; the two sides must use the
     * same constants.
     */
    private static final String PROID = "PROID";
    private static final String ORGID = "ORGID";
    @BindView(R.id.op_lv)
    NoScrollListView opLv;
    @BindView(R.id.op_commit)
    Button opCommit;
    private PerAdapter perAdapter;
    /**
     * This one list is shared by the adapter, postSuccess and authorOrgs, so edits made in place
     * show on screen after a notify.
     */
    private List<AuthorOrgBean> beanList = new ArrayList<>();
    private String proid;
    private String orgid;

    public static void intoPermission(Context context, String orgid, String proid) {
        Intent intent = new Intent(context, OrgPermissionActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(PROID, proid);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgpermission);
        // The views are bound before initview, because initview uses opLv and opCommit at once.
        ButterKnife.bind(this);
        setTitleTxt("设置");
        initview();

    }

    private void initview() {
        proid = getIntent().getStringExtra(PROID);
        orgid = getIntent().getStringExtra(ORGID);
        // The adapter wraps the still-empty list before the fetch, and postSuccess fills it in
        // place.
        perAdapter = new PerAdapter(beanList);
        opLv.setAdapter(perAdapter);
        opCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loader.show(OrgPermissionActivity.this);
                // authorOrgs() runs at click time, so the post carries the checkbox state as it is
                // when the user commits.
                onPost(105, "https://api.service.example/jianzhumobile/mobile/", SceneApi.class, "checkupOrgPermission", getAccessToken(), proid, orgid, authorOrgs(), "ANDROID_JIANXUN_APP201966");
            }
        });
        // The reply to request 104 arrives in postSuccess, where its rows are added to beanList.
        onPost(104, "https://api.service.example/jianzhumobile/mobile/", SceneApi.class, "getBeAuthorOrgs", getAccessToken(), proid, orgid, "ANDROID_JIANXUN_APP201966");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object body) {
        Loader.dismiss();
        // Codes 104 and 105 match the onPost calls in initview; any other code only dismisses the
        // loader.
        switch (requestCode) {
            case 105:
                finish();
                break;
            case 104:
                // Rows are appended, not replaced, and a null or empty data list leaves the screen
                // unchanged.
                List<AuthorOrgBean> data = ((ExListBean<AuthorOrgBean>) body).getData();
                if (data != null && data.size() > 0) {
                    beanList.addAll(data);
                    perAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        // If the server sends no message, a fixed fallback text is shown instead.
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);

    }

    /**
     * Example: beans with projectOrgId 7, 9 and 12 and isAuthor "2", "1", "2" give "7-12". The
     * first flag keeps a dash off the front. An empty list, or one with no "2" entries, gives "".
     */
    private String authorOrgs() {
        StringBuilder sb = new StringBuilder();
        if (beanList.size() > 0) {
            boolean first = true;
            for (AuthorOrgBean bean : beanList) {
                // Only the exact string "2" counts as granted, the same test the adapter uses to
                // draw the checkbox.
                if (bean.getIsAuthor().equals("2")) {
                    if (first) {
                        sb.append(bean.getProjectOrgId());
                        first = false;
                    } else {
                        sb.append("-");
                        sb.append(bean.getProjectOrgId());
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Draws one checkbox per bean and keeps each bean's isAuthor flag in step with user taps.
     */
    private class PerAdapter extends JianxunAdpater<AuthorOrgBean> {

        PerAdapter(List<AuthorOrgBean> list) {
            super(list);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holders holder;
            View view = convertView;
            // A new row is inflated only when no recycled view is given; its holder is kept in the
            // view tag so later binds can skip findViewById.
            if (view == null) {
                holder = new Holders();
                // The row is inflated with a null parent, which the SuppressLint annotation above
                // allows.
                view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_permission, null);
                holder.permission_cb = view.findViewById(R.id.permission_cb);
                view.setTag(holder);
            } else {
                holder = (Holders) convertView.getTag();
            }
            holder.permission_cb.setText(beanList.get(position).getOrgName());
            // The checked state is set from the bean on every bind, because a recycled view still
            // shows the previous row's state.
            holder.permission_cb.setChecked(beanList.get(position).getIsAuthor().equals("2"));
            // The listener is replaced on each bind so it acts on the current position. A tap
            // inverts the bean's flag ("2" becomes "1" and the reverse) and sets the checkbox to
            // match.
            holder.permission_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beanList.get(position).getIsAuthor().equals("2")) {
                        holder.permission_cb.setChecked(false);
                        beanList.get(position).setIsAuthor("1");
                    } else {
                        holder.permission_cb.setChecked(true);
                        beanList.get(position).setIsAuthor("2");
                    }
                }
            });

            return view;
        }

        /**
         * Caches the row's checkbox so it is found only once per inflated view.
         */
        class Holders {
            CheckBox permission_cb;
        }
    }
}
