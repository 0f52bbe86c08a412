/*
 * Shows the phrase list passed in by the caller and lets the user add, edit or delete phrases
 * through the server, with at most four entries. Adding and editing both open SetOftenActivity for
 * a result, and onActivityResult sends the entered text as a save request (6037). The adapter's
 * delete button sends request 6038 after the user confirms. Success of either request triggers a
 * list reload (6036), and its result replaces the shared data list, refreshes the adapter and
 * re-checks the add button. isSupervisor picks which API class each request goes to.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.CommonDialog;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;

import java.util.ArrayList;
import java.util.List;

public class EidtOftenActivity extends BaseActivity {
    /**
     * Request codes for the SetOftenActivity result; they tell onActivityResult whether the save
     * is a new phrase or an edit.
     */
    private static final int REQUEST_ADD = 100;
    private static final int REQUEST_CHANGE = 200;
    @BindView(R.id.list)
    VerticalRecycleView list;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * initView replaces this with the caller's list before the adapter is built, so the adapter
     * and postSuccess work on the same list object.
     */
    private List<AttrSyntaxListInfo> data = new ArrayList<>();
    private String orgId;
    private String orgTempRefId;
    private String attrId;
    private Adapter adapter;
    private boolean isSupervisor;
    /**
     * Set when an edit icon is clicked and read when that edit's result arrives in
     * onActivityResult.
     */
    private String syntaxId;
    private String syntaxContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidt_often);
        setTitleTxt("常用语设置");
        initView();
    }

    private void initView() {
        data = getIntent().getParcelableArrayListExtra("datas");
        orgId = getIntent().getStringExtra("orgId");
        orgTempRefId = getIntent().getStringExtra("orgTempRefId");
        attrId = getIntent().getStringExtra("attrId");
        isSupervisor = getIntent().getBooleanExtra("isSupervisor", false);

        // The adapter holds this same list, so the clear and addAll in postSuccess are what it
        // shows after notifyDataSetChanged.
        adapter = new Adapter(data, R.layout.item_eidt_often);
        list.setAdapter(adapter);

        checkList();
    }

    /**
     * Enables adding only while fewer than four phrases exist. With 3 items the button is blue and
     * reads "新增（3/4）"; with 4 it is grey, disabled and reads "新增（4/4）".
     */
    private void checkList() {
        if (data.size() < 4) {
            tvAdd.setEnabled(true);
            tvAdd.setBackgroundColor(Color.parseColor("#446AAF"));
        } else {
            tvAdd.setEnabled(false);
            tvAdd.setBackgroundColor(getResources().getColor(R.color.gray_777777));

        }
        tvAdd.setText(String.format("新增（%d/4）", data.size()));
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        Intent intent = new Intent(this, SetOftenActivity.class);
        intent.putExtra("title", "新增常用语");
        // The literal 100 equals REQUEST_ADD, so the result is treated as a new phrase with an
        // empty syntax id.
        startActivityForResult(intent, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without an intent and empty text are ignored, and no loader
        // is shown for them.
        if (Activity.RESULT_OK == resultCode && null != data) {
            syntaxContent = data.getStringExtra("often");
            if (!TextUtils.isEmpty(syntaxContent)) {
                Loader.show(mContext);
                // One server method covers both cases: an empty id for an addition, or the stored
                // syntaxId for an edit.
                onPost(6037, "http://api.host.example/jianzhumobile/mobile/", isSupervisor ? VisionApi.class : BuildLogApi.class, "saveAttrSyntax", getAccessToken(), "YOUR_APP_ID", (REQUEST_ADD == requestCode ? "" : syntaxId), orgId, orgTempRefId, attrId, syntaxContent);
            }
        }
    }

    @Override
    protected void postFail(Integer requestType, Integer code, String msg) {
        super.postFail(requestType, code, msg);
        Loader.dismiss();
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void postSuccess(Integer requestType, Object result) {
        super.postSuccess(requestType, result);
        switch (requestType) {
            // A reload result replaces the list in place. A null data field leaves it empty, and
            // checkList then re-enables adding.
            case 6036:
                Loader.dismiss();
                List<AttrSyntaxListInfo> activityLists = ((ExListBean<AttrSyntaxListInfo>) result).getData();
                data.clear();
                if (activityLists != null) {
                    data.addAll(activityLists);
                }
                adapter.notifyDataSetChanged();
                checkList();
                break;
            // Save and delete are handled the same way: the list is fetched again from the server
            // rather than patched locally.
            case 6037:
            case 6038:
                onPost(6036, "http://api.host.example/jianzhumobile/mobile/", isSupervisor ? VisionApi.class : BuildLogApi.class, "getAttrSyntaxList", getAccessToken(), "YOUR_APP_ID", orgId, orgTempRefId, attrId);
                break;
        }
    }

    class Adapter extends CommonAdapter<AttrSyntaxListInfo> {

        public Adapter(List<AttrSyntaxListInfo> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        protected void setupViewHolder(RecyclerViewHolder holder, int position, AttrSyntaxListInfo item) {
            View viewLine = holder.getView(R.id.view);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            TextView tvHint = (TextView) holder.getView(R.id.tv_hint);
            ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit);
            ImageView ivDel = (ImageView) holder.getView(R.id.iv_del);
            // These rows show the hint and hide the edit and delete icons, so only the other rows
            // can be changed here.
            if (item.getSyntaxType() == 1) {//1系统过来的
                viewLine.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.INVISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
            }
            tvContent.setText(item.getSyntaxContent());
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //修改
                    syntaxId = item.getSyntaxId();
                    // The item id goes into the activity field because the edited text comes back
                    // later in onActivityResult, not in this listener.
                    Intent intent = new Intent(EidtOftenActivity.this, SetOftenActivity.class);
                    intent.putExtra("title", "编辑常用语");
                    // Passes the row's current text so the edit screen starts from it.
                    intent.putExtra("often", tvContent.getText());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, REQUEST_CHANGE);
                }
            });

            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    new CommonDialog(mContext, "是否删除本条常用语", new CommonDialog.OnButtonCLickListener() {
                        @Override
                        public void onActionButtonClick(int action) {
                            // Only action 1 deletes; any other button just closes the dialog.
                            if (action == 1) {
                                Loader.show(mContext);
                                // Deletes by the row's own id and does not touch syntaxId.
                                onPost(6038, "http://api.host.example/jianzhumobile/mobile/", isSupervisor ? VisionApi.class : BuildLogApi.class, "delAttrSyntax", getAccessToken(), "YOUR_APP_ID", item.getSyntaxId());
                            }
                        }
                    }).show();
                }
            });
        }
    }
}
