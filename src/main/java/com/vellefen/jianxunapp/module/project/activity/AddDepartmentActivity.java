/*
 * Lets the user add departments to an organisation, either one at a time or up to five at once, or
 * rename an existing department. The mode and the current values arrive in intent extras, which
 * initTitle reads to decide which input fields to show. The right title button validates the input
 * and sends one of three requests, each tagged with its own request code. postSuccess uses that
 * code to pick the message, then posts an UpdateDepartmentEvent so listening screens can refresh,
 * and closes the activity. On failure the error is shown and the screen stays open.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.UpdateDepartmentEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加部门
 */
public class AddDepartmentActivity extends BaseActivity {
    @BindView(R.id.edit_dept1)
    EditText editDept1;
    @BindView(R.id.edit_dept2)
    EditText editDept2;
    @BindView(R.id.edit_dept3)
    EditText editDept3;
    @BindView(R.id.edit_dept4)
    EditText editDept4;
    @BindView(R.id.edit_dept5)
    EditText editDept5;
    /**
     * True when the "isAddOne" extra asks for a single-field form, which is used both to add one
     * department and to rename one.
     */
    private boolean isAddOne;
    /**
     * Set only in single mode when a department name was passed in, which turns the submit action
     * into a rename.
     */
    private boolean isModify;

    /**
     * Taken from the extras. departmentName also serves as the original name, so modifyDepartment
     * can skip an unchanged rename.
     */
    private String orgId,departmentId,departmentName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_department);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitleTxt("添加部门");
        setTitleRight("完成", 0);
        setTitleLeft("取消", 0);
        Bundle bundle = getIntent().getExtras();
        // With no extras, both flags stay false, so the screen acts as the multi-add form and the
        // fields keep their layout-defined visibility.
        if (bundle != null) {
            orgId = bundle.getString("orgId");
            departmentName = bundle.getString("department_name");
            departmentId = bundle.getString("department_id");
            isAddOne = bundle.getBoolean("isAddOne", false);
            if (isAddOne) { //添加单个
                if(!TextUtils.isEmpty(departmentName)){//修改
                    isModify = true;
                    editDept1.setText(departmentName);
                    setTitleTxt("修改部门名称");
                } else {
                    editDept1.setText("");
                }
                editDept2.setVisibility(View.GONE);
                editDept3.setVisibility(View.GONE);
                editDept4.setVisibility(View.GONE);
                editDept5.setVisibility(View.GONE);
            }else{
                editDept2.setVisibility(View.VISIBLE);
                editDept3.setVisibility(View.VISIBLE);
                editDept4.setVisibility(View.VISIBLE);
                editDept5.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setTitleRightClick() {
        super.setTitleRightClick();
        String name1 = editDept1.getText().toString().trim();
        String name2 = editDept2.getText().toString().trim();
        String name3 = editDept3.getText().toString().trim();
        String name4 = editDept4.getText().toString().trim();
        String name5 = editDept5.getText().toString().trim();


        if (isAddOne) {//单条
            if (!TextUtils.isEmpty(name1)) {
                if(isModify){
                    modifyDepartment(name1);
                } else {
                    createDepartment(name1);
                }
            } else {
                ToastUtils.showShortToast("请输入部门名称");
            }
        } else {//多个
            // Each non-empty field adds its name followed by a comma, except the fifth, which adds
            // no comma. For example, if fields one and three hold "A" and "C", the result is
            // "A,C,". If only field five holds "E", the result is "E".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(name1)) {
                stringBuilder.append(name1).append(",");
            }
            if (!TextUtils.isEmpty(name2)) {
                stringBuilder.append(name2).append(",");
            }
            if (!TextUtils.isEmpty(name3)) {
                stringBuilder.append(name3).append(",");
            }
            if (!TextUtils.isEmpty(name4)) {
                stringBuilder.append(name4).append(",");
            }
            if (!TextUtils.isEmpty(name5)) {
                stringBuilder.append(name5);
            }
            String depts = stringBuilder.toString();

            // The multi-add request is sent even when all five fields are empty, in which case the
            // names string is empty.
            createDepartments(depts);
        }
    }

    /**
     * 添加一个部门
     */
    private void createDepartment(String deptName) {
        Loader.show(mContext);
        // Request code 26 is what postSuccess matches to report that the department was added. The
        // code, base address, API class and method name come first, followed by that method's
        // arguments.
        onPost(26, "http://www.app-server.example/mobile/", OrganizeApi.class, "addDepartment",
                getAccessToken(),deptName,orgId, "CLIENT_TOKEN_PLACEHOLDER");
    }

    /**
     * 添加多个部门
     */
    private void createDepartments(String deptNames) {
        Loader.show(mContext);
        // Here orgId comes before the comma-joined names, while the single add above sends the
        // name before orgId.
        onPost(27, "http://www.app-server.example/mobile/", OrganizeApi.class, "addManyDepartments",
                getAccessToken(),orgId,deptNames, "CLIENT_TOKEN_PLACEHOLDER");
    }

    /**
     * 修改部门
     */
    private void modifyDepartment(String departmentName) {
        // An unchanged name returns silently: no request, no toast, and the screen stays open.
        if(departmentName.equals(this.departmentName)){
            return;
        }
        Loader.show(mContext);
        onPost(29, "http://www.app-server.example/mobile/", OrganizeApi.class, "notifyDepartment",
                getAccessToken(),departmentId,orgId,departmentName, "CLIENT_TOKEN_PLACEHOLDER");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        Loader.dismiss();
        switch (requestCode) {
            // Codes 26 and 27 fall through to the same branch, so single and multiple additions
            // share one message and one refresh event.
            case 26://添加部门
            case 27:
                ToastUtils.showShortToast("添加部门成功");
                EventBus.getDefault().post(new UpdateDepartmentEvent(true));
                finish();
                break;
            case 29:
                ToastUtils.showShortToast("修改部门名称成功");
                EventBus.getDefault().post(new UpdateDepartmentEvent(true));
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }
}
