/*
 * Shows the result of creating a project organisation and lets the user share an invitation to it.
 * onCreate fills the project name, the creator label and the organisation list from a
 * CreateSuccessDatas passed as the "infos" extra, and keeps it in info. The title-bar share action
 * reads that same field, so sharing does nothing when the extras or that value were null.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.ShareUtil;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.adapter.CreateSuccessAdapater;
import com.vellefen.jianxunapp.module.project.bean.CreateSuccessDatas;

public class CreateProOrgSuccessActivity extends BaseActivity {



    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.tv_project_name)
    EditText tvProjectName;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    private CreateSuccessAdapater adapater;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    private CreateSuccessDatas info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_create);
        this.setTitleTxt("创建成功");
        this.setTitleRight("", R.drawable.ic_share);
        // The activity_one_key_create layout is reused for this screen, and its tv_create view is
        // hidden here.
        tvCreate.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // info stays null when the extra is missing, which leaves the views unfilled and the
            // adapter unset.
            info = (CreateSuccessDatas) bundle.getSerializable("infos");
            if (info != null) {
                tvProjectName.setText(info.getProName());
                tvContacts.setText(String.format("项目创建人：%s", info.getCreatorName()));
                adapater = new CreateSuccessAdapater(R.layout.item_create_success, info.getProjectOrgList());
                recyclerView.setAdapter(adapater);
            }
        }



    }
    @Override
    protected void setTitleRightClick() {
        super.setTitleRightClick();
        if (info != null){
            // The link is the configured base followed by the project id and a share parameter;
            // with projectId 12 and share "x" it ends in "12&share=x". The same string is passed
            // as both the share URL and the site URL.
            String shareUrl = Config.CREATE_PRO_ORG_SUCCESS_URL + info.getProjectId() + "&share="+info.getShare();
            String shareDesc = "欢迎加入云筑通\n工程管理，一手掌握" ;
            ShareUtil.showShare(this,"项目组织架构邀请",shareUrl,shareDesc,Config.LAWLOGO,shareUrl,"云筑通分享");
        }
    }
}
