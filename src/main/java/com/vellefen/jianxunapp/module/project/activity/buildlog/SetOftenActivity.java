/*
 * Edits a single stock phrase and hands it back to the caller. The title, the starting text and a
 * list position come in through the launching Intent. Confirming non-empty text returns the text
 * and the unchanged position with RESULT_OK, so the caller knows which entry to replace.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.ToastUtils;

public class SetOftenActivity extends BaseActivity {

	public final static String TITLE = "title";
	public final static String OFTEN = "often";
	public final static String POSITION = "position";

	@BindView(R.id.et_name)
	EditText etName;

	private int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_often);
		String title = getIntent().getStringExtra(TITLE);
		// A missing extra leaves position at -1. The value is never used here, only passed back so
		// the caller can tell an edit of an existing entry from a new one.
		position = getIntent().getIntExtra(POSITION, -1);
		String often = getIntent().getStringExtra(OFTEN);
		setTitleTxt(title);
		setTitleLeft("取消", 0);
		setTitleRight("完成", 0);
		etName.setText(often);
	}

	@Override
	protected void setTitleRightClick() {
		super.setTitleRightClick();
		// Empty input shows a toast and keeps the screen open. No result is set, so backing out
		// from here leaves the caller with its default canceled result.
		if (TextUtils.isEmpty(etName.getText())) {
			ToastUtils.showShortToast("请输入常用语");
		} else {
			Intent it = new Intent();
			it.putExtra(OFTEN, etName.getText().toString());
			it.putExtra(POSITION, position);
			setResult(RESULT_OK, it);
			finish();
		}
	}
}
