/*
 * Lets the user enter or edit a single line of text and hands it back to the screen that launched
 * this one. The title, hint, starting text, empty-input message and a position are all read from
 * the launching intent. Tapping the right-hand title action with non-empty text returns the text
 * and the unchanged position through setResult(RESULT_OK). Tapping the left-hand action closes the
 * screen without setting a result.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.ToastUtils;

public class AddProActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String HINT = "hint";
    public static final String TOAST = "toast";
    public static final String CONTENT = "content";
    /**
     * Extra key for an index that is sent back untouched, so the caller can match the result to
     * the item it came from.
     */
    public static final String POSITION = "position";
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    private String title;
    private String hint;
    private String toast;
    private String content;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pro);
        ButterKnife.bind(this);
        hideTitleBar();
        title = getIntent().getStringExtra(TITLE);
        hint = getIntent().getStringExtra(HINT);
        content = getIntent().getStringExtra(CONTENT);
        toast = getIntent().getStringExtra(TOAST);
        // Stays -1 when the caller supplies no position, and then -1 is what comes back in the
        // result.
        position = getIntent().getIntExtra(POSITION, -1);
        initview();
    }

    private void initview() {
        tvTitle.setText(title);
        etName.setHint(hint);
        etName.setText(content);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input made only of spaces counts as non-empty and is
                // returned.
                if (!TextUtils.isEmpty(etName.getText())) {
                    Intent intent = new Intent();
                    intent.putExtra(CONTENT, etName.getText().toString());
                    intent.putExtra(POSITION, position);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The message is the TOAST extra from the caller, not a fixed string.
                    ToastUtils.showShortToast(toast);
                }
            }
        });
    }
}
