/*
 * Opens a local file in a TbsReaderView placed inside a FrameLayout, titled with the file's name.
 * The path arrives as an intent extra; its extension picks the reader type. The file is opened
 * only when preOpen accepts that type. onDestroy stops the reader.
 */
package com.vellefen.jianxunapp.module.cloudim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.TbsReaderView;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;

import java.io.File;

/**
 * 预览聊天里收到的文件（已保存在本地），用 TBS 的文档阅读控件打开
 */
public class PreFileActivity extends BaseActivity {

    private static final String FILEPATH = "FILEPATH";

    @BindView(R.id.pf_fl)
    FrameLayout pfFl;
    private TbsReaderView readerView;

    public static void intoPreFile(Context context, String filepath) {
        Intent intent = new Intent(context, PreFileActivity.class);
        intent.putExtra(FILEPATH, filepath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK lets callers start this from a non-activity context.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preflie);
        ButterKnife.bind(this);
        String filepath = getIntent().getStringExtra(FILEPATH);
        setTitleTxt(new File(filepath).getName());
        readerView = new TbsReaderView(this, (integer, o, o1) -> {
        });
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filepath);
        // A scratch directory under external storage, passed to the reader as tempPath.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        // The text after the last dot: "plan.docx" gives "docx"; a path with no dot gives
        // lastIndexOf -1, so the whole path is used.
        String type = filepath.substring(filepath.lastIndexOf('.') + 1);
        // An unsupported type skips openFile and leaves the reader empty.
        if (readerView.preOpen(type, false)) {
            readerView.openFile(bundle);
        }
        // The reader view is added whether or not the file opened.
        pfFl.addView(readerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readerView != null) {
            readerView.onStop();
        }
    }
}
