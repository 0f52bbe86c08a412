/*
 * Shows an attachment inside a TbsReaderView placed in the screen's frame layout. If the Intent's
 * path names an existing local file, it opens at once. Otherwise the string is used as a download
 * URL: the file is saved under Config.AppRootPath, and openFile runs on the saved file. The reader
 * is stopped in onDestroy if one was created.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AttachActivity extends BaseActivity {

	private static final String FILEPATH = "FILEPATH";
	@BindView(R.id.pf_fl)
	FrameLayout pfFl;
	private TbsReaderView readerView;

	public static void intoAttach(Context context, String filepath) {
		Intent intent = new Intent(context, AttachActivity.class);
		intent.putExtra(FILEPATH, filepath);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preflie);
		ButterKnife.bind(this);
		setTitleTxt("附件详情");
		initView();
	}

	private void initView() {
		String filepath = getIntent().getStringExtra(FILEPATH);
		// The same extra is used as either a local path or a URL. Anything that does not exist on
		// disk is downloaded.
		if (new File(filepath).exists()) {
			openFile(filepath);
		} else {
			doDown(filepath);
		}
	}

	private void openFile(String filepath) {
		readerView = new TbsReaderView(this, (integer, o, o1) -> {

		});
		Bundle localBundle = new Bundle();
		localBundle.putString("filePath", filepath);
		// The reader gets a scratch folder named temp on external storage in addition to the file
		// path.
		localBundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
		// preOpen is asked with the bare extension. When it refuses, the empty reader view is
		// still added to the layout.
		if (readerView.preOpen(getFileType(filepath), false)) {
			readerView.openFile(localBundle);
		}
		pfFl.addView(readerView);
	}

	/**
	 * Returns the text after the last dot, for example "docs/plan.pdf" gives "pdf" and "a.tar.gz"
	 * gives "gz". It returns "" for null, empty or dot-free input.
	 */
	private String getFileType(String paramString) {
		String str = "";
		if (TextUtils.isEmpty(paramString)) {
			return str;
		}
		int i = paramString.lastIndexOf('.');
		if (i <= -1) {
			return str;
		}
		str = paramString.substring(i + 1);
		return str;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// readerView is set only once openFile has run, so a failed or unfinished download skips
		// onStop.
		if (null != readerView) {
			readerView.onStop();
		}

	}


	private void doDown(String path) {
		Loader.show(this);
		// The save folder is created if missing, because the download is written into it.
		File direct = new File(Config.AppRootPath);
		if (!direct.exists()) {
			direct.mkdirs();
		}
		RequestParams mRequestParams = new RequestParams(path);
		// The download is saved in AppRootPath with auto-rename turned on, so the stored file name
		// is not chosen here. openFile uses result.getPath().
		mRequestParams.setAutoRename(true);
		mRequestParams.setSaveFilePath(direct.getPath());
		x.http().get(mRequestParams, new Callback.ProgressCallback<File>() {
			@Override
			public void onSuccess(File result) {
				// The loader is dismissed on both success outcomes and on error. Cancellation only
				// prints the stack trace.
				if (result.exists()) {
					openFile(result.getPath());
				} else {
					ToastUtils.showShortToast("文件不存在");
				}
				Loader.dismiss();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ex.printStackTrace();
				ToastUtils.showShortToast("网络出错");
				Loader.dismiss();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				cex.printStackTrace();
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {

			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}
		});

	}


}
