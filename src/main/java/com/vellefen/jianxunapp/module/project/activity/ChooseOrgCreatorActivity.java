/*
 * Collects an organization creator's name and phone, either typed in or picked from
 * ContactActivity. Either way it returns them to the caller as a result with extras "name" and
 * "phone", then closes. Both paths give the caller the same result shape.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.ToastUtils;

public class ChooseOrgCreatorActivity extends BaseActivity {

    @BindView(R.id.edt_head_prestore_name)
    EditText edtHeadPrestoreName;
    @BindView(R.id.edt_head_prestore_phone)
    EditText edtHeadPrestorePhone;
    @BindView(R.id.edt_head_prestore_add)
    TextView edtHeadPrestoreAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_creator);
        setTitleTxt("添加组织创建人");
        setTitleRight("", R.mipmap.book);
        edtHeadPrestoreAdd.setOnClickListener(v -> {
            String name = edtHeadPrestoreName.getText().toString().trim();
            String phone = edtHeadPrestorePhone.getText().toString().trim();
            // Both fields are trimmed and required; if either is blank, nothing is returned.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);

            // -1 is Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        });

    }

    @Override
    protected void setTitleRightClick() {
        super.setTitleRightClick();
        Intent intent = new Intent(mContext, ContactActivity.class);
        // Request code 10001 is matched in onActivityResult.
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked. The picked contact's extras are
        // relayed under the same keys as manual entry.
        if (requestCode == 10001 && data != null) {
            Intent intent = new Intent();
            intent.putExtra("name", data.getStringExtra("name"));
            intent.putExtra("phone", data.getStringExtra("phone"));

            setResult(-1, intent);
            finish();
        }
    }

}
