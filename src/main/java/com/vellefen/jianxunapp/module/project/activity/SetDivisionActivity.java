/*
 * Screen for viewing and editing one member's work-division (分工) text. Extras from the launching
 * intent supply the member id, name and department, and initData requests the stored remark with
 * code 201, whose result fills the edit field. The "完成" title button saves the trimmed text with
 * code 200. Choosing save in the dialog raised by the left title button does the same. Both
 * requests are sent through the base class's onPost, and their results come back to postSuccess or
 * postFail under the same request codes, where a successful save closes the screen.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.CommonDialog;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.FengongBean;

public class SetDivisionActivity extends BaseActivity {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.edit_member_work_desc)
    TextView editMemberWorkDesc;

    /**
     * Read from the "memberId" extra and sent with both the load (201) and save (200) requests; it
     * stays null when the activity is started without extras.
     */
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_division);
        // Binding has to come before initData, which writes the name and department into the bound
        // TextViews.
        ButterKnife.bind(this);
        initTitle();
        initData();
    }

    //初始化标题
    private void initTitle() {
        setTitleTxt("设置分工");
        setTitleRight("完成", 0);
        setTitleLeft("取消", 0);
        // Leaving through the left button always asks first; choosing save reuses the normal save
        // path, so a blank description shows a toast and keeps the screen open instead of
        // finishing.
        getLlTitlebarLeft().setOnClickListener(v -> {
            new CommonDialog(mContext, "保存本次编辑？", "", "不保存", "保存",
                    false, which -> {
                // 1 = "保存"
                if (which == 1) {
                    setTitleRightClick();
                } else {
                    finish();
                }
            }).show();
        });
    }

    @Override
    protected void setTitleRightClick() {
        super.setTitleRightClick();

        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast and
        // no request is sent.
        String workDesc = editMemberWorkDesc.getText().toString().trim();
        if (TextUtils.isEmpty(workDesc)) {
            ToastUtils.showShortToast("请输入该员工的职能分工情况");
            return;
        }
        /**职能/分工信息编辑保存*/
        onPost(200, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "saveOrUpdateFunctional",
                getAccessToken(), memberId, workDesc, "YOUR_APP_ID");

    }

    //初始化数据
    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is shown or requested, and a later save sends a null member id.
        if (extras != null) {
            memberId = extras.getString("memberId");
            String memberName = extras.getString("memberName");
            String memberDept = extras.getString("memberDept");
            tvUsername.setText(memberName);
            tvDepartment.setText(memberDept);

            //查看成员职能备注信息
            onPost(201, "http://www.app-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getFunctionalRemark",
                    getAccessToken(), memberId, "YOUR_APP_ID");
        }
    }

    /**
     * 成功的回调
     */
    @Override
    protected void postSuccess(Integer requestCode, Object data) {
        // Request code 200 is the save and 201 is the initial remark load started in initData.
        switch (requestCode) {
            case 200:
                ToastUtils.showShortToast("提交成功");
                finish();
                break;
            case 201:
                // The 201 response is cast to ExDataBean wrapping a FengongBean; its remark
                // pre-fills the editor so the user edits the existing text rather than starting
                // blank.
                ExDataBean<FengongBean> fengongBean = (ExDataBean<FengongBean>) data;
                FengongBean bean = fengongBean.getData();
                editMemberWorkDesc.setText(bean.getRemark());
                break;
        }
    }

    /**
     * 失败的回调
     */
    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errMsg) {
        // Every request code fails the same way: the loader is dismissed, the message is logged,
        // and the server message is toasted, falling back to "网络异常" when it is empty.
        Loader.dismiss();
        LogUtils.Ao(errMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
    }
}
