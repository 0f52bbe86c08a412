/*
 * Lets the user type feedback and submit it with request code 76. The send button is clickable
 * only while there is text, and the click handler checks again before sending. On success the box
 * is cleared and a thank-you dialog appears, and confirming it closes the screen. On failure the
 * server message, or a network-error text, is shown as a toast.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.my.api.MyApi;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.edt_fb)
    EditText edtFb;
    @BindView(R.id.tv_fb_commit)
    TextView tvFbCommit;

    public static void intoFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitleTxt("意见反馈");
        initView();
    }

    private void initView() {
        // Starts unclickable because the box is empty; the watcher below turns it on and off as
        // the text changes.
        tvFbCommit.setClickable(false);
        edtFb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any length above zero enables the button, so text of only spaces counts as
                // content.
                tvFbCommit.setClickable(editable.toString().length()>0);
            }
        });
        tvFbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content=edtFb.getText().toString();
                // setOnClickListener makes the view clickable again, so empty input is checked here
                if (content.length() == 0) {
                    return;
                }
                Loader.show(FeedbackActivity.this);
                // Sends the text unchanged, followed by the access token and app key.
                onPost(76, "http://api.example/jianzhumobile/mobile/", MyApi.class, "addFeedback", content,getAccessToken(), "YOUR_APP_KEY");
            }
        });
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        // The loader is dismissed for every successful reply before the request code is checked.
        Loader.dismiss();
        if (requestCode == 76) {
            // Clearing the box fires afterTextChanged, which makes the button unclickable again.
            edtFb.setText("");
            EdtOrTxtDialog.initByAccept(FeedbackActivity.this, "致谢！",
                    "感谢您的宝贵意见和建议，虽然我们不一定能及时回应，但您对建设事业所作出的每一份贡献，将有目共睹！", true).setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                @Override
                public void onEditContent(String s,String msg) {
                    // The screen closes only when the user confirms the dialog.
                    finish();
                }
            });
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer status, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }
}
