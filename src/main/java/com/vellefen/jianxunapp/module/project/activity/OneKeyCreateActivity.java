/*
 * Lets the user build a project with a list of organizations and submit it in one request.
 * onCreate seeds five placeholder rows into datasList, and the adapter shows that same list; the
 * adapter's listener reports edit, choose-creator and delete actions by type and row. Choosing a
 * creator stores the row in index and opens a picker with request 10001, and onActivityResult
 * writes the picked name and phone back into that row. createPro sends the rows as JSON under
 * request 6039 only when every row has a creator name; on success the screen opens the result
 * page, posts a refresh event and closes itself.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.CommonDialog;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.adapter.OneKeyCreateAdapater;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.CreateSuccessDatas;
import com.vellefen.jianxunapp.module.project.bean.OneKeyCreateDatas;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 一键创建
 */
public class OneKeyCreateActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.tv_project_name)
    EditText tvProjectName;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    private OneKeyCreateAdapater adapater;
    private List<OneKeyCreateDatas.OrganizeInfo> datasList = new ArrayList<>();
    /**
     * Row that is waiting for a creator from the picker; it is set before startActivityForResult
     * and read back in onActivityResult.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_create);
        Bundle bundle = getIntent().getExtras();
        setTitleTxt("一键创建");
        setTitleRight("", R.drawable.ic_add);
        // The list is replaced before the adapter is built, so the adapter and this activity share
        // this instance; later changes mutate it in place and then call notifyDataSetChanged.
        datasList = new ArrayList<>();
        OneKeyCreateDatas datas = new OneKeyCreateDatas();
        datas.setProName("xxx项目");
        // Stored user name, or an empty string if none is saved; it is shown as the project
        // creator.
        String name = PrefUtils.getString("user_name", "");
        tvContacts.setText(String.format("项目创建人：%s", name));
        datas.setProCreator(name);
        // Five placeholder rows with empty creator names, so createPro refuses to submit until a
        // creator is picked for each row.
        for (int i = 0; i < 5; i++) {
            OneKeyCreateDatas.OrganizeInfo organizeInfo = new OneKeyCreateDatas.OrganizeInfo();
            organizeInfo.setOrgName("xxx组织");
            organizeInfo.setCreatorName("");
            datasList.add(organizeInfo);
        }
        datas.setProjectOrgJson(datasList);

        adapater = new OneKeyCreateAdapater(R.layout.item_onekey_create, datasList);
        adapater.setOnEditOperationListener(new OneKeyCreateAdapater.OnEditOperationListener() {
            // type：0 编辑组织名称，1 选择创建人，2 删除组织
            @Override
            public void onOperation(int type, int index) {
                if (type == 0) {
                    showEditDialog(datasList.get(index).getOrgName(), index);
                } else if (type == 1) {
                    // The picker result arrives later in onActivityResult, so the row is kept in
                    // the field rather than in this local.
                    OneKeyCreateActivity.this.index = index;
                    Intent intent = new Intent(mContext, ChooseOrgCreatorActivity.class);
                    startActivityForResult(intent, 10001);
                } else if (type == 2) {
                    // Rows after the removed one shift down by one, and the whole list is redrawn.
                    datasList.remove(index);
                    adapater.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(adapater);
    }

    @Override
    protected void setTitleRightClick() {
        super.setTitleRightClick();
        // Rows are added only while there are fewer than 31, so the list tops out at 31; at 31 the
        // tap does nothing and shows no toast. New rows have no creator name, so they must be
        // filled before submission.
        if (datasList != null && datasList.size() < 31) {
            OneKeyCreateDatas.OrganizeInfo organizeInfo = new OneKeyCreateDatas.OrganizeInfo();
            organizeInfo.setOrgName("xxx组织");
            datasList.add(organizeInfo);
            adapater.notifyDataSetChanged();
            ToastUtils.showShortToast("增加成功");
        }
    }

    /**
     * i is the row to rename; only dialog mode 1 saves the trimmed text, and any other mode leaves
     * the name as it was.
     */
    private void showEditDialog(String content, int i) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_org_name, null);
        final EditText editContent = (EditText) contentView.findViewById(R.id.edit_content);
        editContent.setText(content);
        final CommonDialog commonDialog = new CommonDialog(mContext, contentView, new CommonDialog.OnButtonCLickListener() {
            @Override
            public void onActionButtonClick(int mode) {
                if (mode == 1) {
                    datasList.get(i).setOrgName(editContent.getText().toString().trim());
                    adapater.notifyDataSetChanged();
                }
            }
        });
        commonDialog.show();
    }

    @OnClick(R.id.tv_create)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                createPro();
                break;
        }
    }

    /**
     * 一键创建
     */
    private void createPro() {
        // A blank or whitespace-only project name stops here, before any row is checked.
        if (TextUtils.isEmpty(tvProjectName.getText().toString().trim())) {
            ToastUtils.showShortToast("请补充完善创建人后再点击创建按钮");
            return;
        }
        // With no rows at all, nothing is sent and no message is shown.
        if (datasList != null && datasList.size() > 0) {
            // Counts rows without a creator; for example, five rows with two creators picked give
            // 3, which blocks the request and shows a toast.
            int size = 0;
            for (int i = 0; i < datasList.size(); i++) {
                if (TextUtils.isEmpty(datasList.get(i).getCreatorName())) {
                    size = size + 1;
                }
            }
            if (size != 0) {
                ToastUtils.showShortToast("请补充完善创建人后再点击创建按钮");
            } else {
                Loader.show(mContext);
                // Sends the access token, the app code, the trimmed project name and the JSON of
                // every row, including creator names and phones set from the picker.
                onPost(6039, "http://www.api.example/jianzhumobile/mobile/", OrganizeApi.class, "addProjectOrgs", getAccessToken(), "YOUR_APP_CODE", tvProjectName.getText().toString().trim(), new Gson().toJson(datasList));
            }
        }
    }

    @Override
    protected void postSuccess(Integer what, Object result) {
        super.postSuccess(what, result);
        if (what == 6039) {
            ExDataBean<CreateSuccessDatas> bean = (ExDataBean<CreateSuccessDatas>) result;
            CreateSuccessDatas datas = bean.getData();
            Bundle bundle = new Bundle();
            bundle.putSerializable("infos", datas);
            goActivity(CreateProOrgSuccessActivity.class, bundle);
            // Other screens listening for "updata_my_project" can reload their project lists;
            // finish then removes this screen from the back stack.
            EventBus.getDefault().post(new StringEvent("updata_my_project"));
            Loader.dismiss();
            finish();
        }
    }

    @Override
    protected void postFail(Integer what, Integer statu, String msg) {
        // Used for every failed request; an empty message falls back to a generic network error
        // text.
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves the row unchanged; the name and phone come from the "name" and
        // "phone" extras.
        if (requestCode == 10001 && data != null) {
            datasList.get(index).setCreatorName(data.getStringExtra("name"));
            datasList.get(index).setCreatorPhone(data.getStringExtra("phone"));
            adapater.notifyDataSetChanged();
        }
    }
}
