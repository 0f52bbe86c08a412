/*
 * Wraps an IM file message for the chat list. One constructor adopts a received message; the other
 * builds an outgoing one from a local path. showMessage fills the adapter's bubble with a title, a
 * type icon and a size line, mirrored by sender side. Tapping the bubble downloads the file into
 * Config.FilePath if it is not already there, then opens PreFileActivity. save downloads the same
 * way but only shows a toast. Both paths build the target through resolveInDir, which keeps it
 * inside that directory.
 */
package com.vellefen.jianxunapp.module.cloudim.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.badgeview.DisplayUtil;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.activity.PreFileActivity;
import com.vellefen.jianxunapp.module.cloudim.adapter.ChatAdapter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.io.IOException;

/**
 * 文件消息
 */
public class FileMessage extends Message {

    /**
     * Package-private, so only code in this package wraps an existing message.
     */
    FileMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * 构造一个文件消息
     * @param filePath 文件路径
     */
    public FileMessage(String filePath){
        message = new TIMMessage();

        //只设置文件路径和文件名
        TIMFileElem e = new TIMFileElem();
        e.setPath(filePath);
        // The name is the text after the last '/': "/sdcard/a/b.pdf" gives "b.pdf". A path with no
        // '/' gives lastIndexOf -1, so the whole string is kept.
        e.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));

        message.addElement(e);
    }

    @Override
    @SuppressLint({"ResourceType", "SetTextI18n"})
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // A revoked message stops here, after the revoke handling, without building the file
        // layout.
        clearView(viewHolder);
        if(checkRevoke(viewHolder))
            return;
        // The code expects the file element to be the first element of the message.
        final TIMFileElem e = (TIMFileElem) message.getElement(0);
        //文件气泡内容的布局
        int space = DisplayUtil.dp2px(context, 12.5f);
        int right = DisplayUtil.dp2px(context, 10f);

        final TextView txttitle = new TextView(JxhlApplication.getContext());
        txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Fixed ids 1 and 2 are what the RelativeLayout rules below refer to through getId().
        txttitle.setId(1);
        txttitle.setMaxLines(2);
        txttitle.setEllipsize(TextUtils.TruncateAt.END);
        txttitle.setText(e.getFileName());

        ImageView fileImage = new ImageView(JxhlApplication.getContext());
        fileImage.setId(2);
        RelativeLayout.LayoutParams fileparams = new RelativeLayout.LayoutParams(
                DisplayUtil.dp2px(context, 60f), DisplayUtil.dp2px(context, 60f));
        // The icon is chosen by the file-name suffix, in the order below; any unmatched name gets
        // the generic file icon.
        if (e.getFileName().endsWith(".doc") || e.getFileName().endsWith(".docx")) {
            fileImage.setBackgroundResource(R.drawable.ic_word);
        } else if (e.getFileName().endsWith(".pdf") || e.getFileName().endsWith(".pdf")) {
            fileImage.setBackgroundResource(R.drawable.ic_pdf);
        } else if (e.getFileName().endsWith(".ppt") || e.getFileName().endsWith(".pptx")) {
            fileImage.setBackgroundResource(R.drawable.ic_ppt);
        } else if (e.getFileName().endsWith(".xls") || e.getFileName().endsWith(".xlsx")) {
            fileImage.setBackgroundResource(R.drawable.ic_excel);
        } else if(e.getFileName().endsWith(".txt")) {
            fileImage.setBackgroundResource(R.drawable.ic_txt);
        } else {
            fileImage.setBackgroundResource(R.drawable.ic_commonfile);
        }

        final TextView txtsize = new TextView(JxhlApplication.getContext());
        txtsize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        fileparams.topMargin = space;
        fileparams.bottomMargin = space;

        RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 区分文件的显示位置
        if(message.isSelf()){
            getBubbleView(viewHolder).addView(txttitle);
            // Child 0 is taken to be the title, which depends on the bubble holding no earlier
            // children at this point.
            View bubLayout = getBubbleView(viewHolder).getChildAt(0);
            txttitle.setPadding(space, space, right, space);

            fileparams.addRule(RelativeLayout.RIGHT_OF, bubLayout.getId());
            fileparams.leftMargin = 0;
            fileparams.rightMargin = space;
            
            txttitle.setTextColor(JxhlApplication.getContext().getResources().getColor(R.color.white));
            txtsize.setTextColor(JxhlApplication.getContext().getResources().getColor(R.color.white));
            txtsize.setPadding(space, 0, right, space);

            // The size line sits under the title, right-aligned with it.
            paramsText.addRule(RelativeLayout.BELOW, bubLayout.getId());
            paramsText.addRule(RelativeLayout.ALIGN_RIGHT, bubLayout.getId());

            fileImage.setLayoutParams(fileparams);
            getBubbleView(viewHolder).addView(fileImage);

        }else {

            txttitle.setPadding(right, space, space, space);

            fileparams.rightMargin = 0;
            fileparams.leftMargin = space;

            fileImage.setLayoutParams(fileparams);
            getBubbleView(viewHolder).addView(fileImage);
            // On this side child 0 is the icon, so the title's RIGHT_OF rule places it beside the
            // icon.
            View bubLayout = getBubbleView(viewHolder).getChildAt(0);


            RelativeLayout.LayoutParams paramstext = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramstext.addRule(RelativeLayout.RIGHT_OF, bubLayout.getId());
            txttitle.setLayoutParams(paramstext);

            getBubbleView(viewHolder).addView(txttitle);
            // Child 1 is the title; the size line goes beneath it, left-aligned.
            View titleLayout = getBubbleView(viewHolder).getChildAt(1);

            txtsize.setTextColor(JxhlApplication.getContext().getResources().getColor(R.color.black));
            txttitle.setTextColor(JxhlApplication.getContext().getResources().getColor(R.color.black));
            txtsize.setPadding(right, 0, space, space);

            paramsText.addRule(RelativeLayout.BELOW, titleLayout.getId());
            paramsText.addRule(RelativeLayout.ALIGN_LEFT, titleLayout.getId());
        }
        txtsize.setText(StringUtils.FormetFileSize(e.getFileSize()));
        txtsize.setLayoutParams(paramsText);

        getBubbleView(viewHolder).addView(txtsize);

        // The whole bubble is the tap target for download or preview.
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveFile(e);
            }
        });

        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        if(revokeSummary != null)
            return revokeSummary;
        return JxhlApplication.getContext().getString(R.string.summary_file);
    }

    /**
     * If a file of this name already exists in the directory, it is previewed directly with no
     * download. Otherwise it is downloaded first and previewed only in the success callback.
     */
    private void saveFile(final TIMFileElem e){
        final File dir = new File(Config.FilePath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        // A null result means the name would leave the directory, so nothing is written or opened.
        final File file = resolveInDir(dir, e.getFileName());
        if (file == null) {
            return;
        }
       if(!file.exists()) {
            e.getToFile(file.getPath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // The SDK's error code and message are shown unchanged in the toast.
                    ToastUtils.showShortToast(i + " 错误 " + s);
                }
                @Override
                public void onSuccess() {

                    PreFileActivity.intoPreFile(JxhlApplication.getContext(),file.getPath());

                }
            });
        }else {

            PreFileActivity.intoPreFile(JxhlApplication.getContext(),file.getPath());
        }
    }

    /**
     * Returns name resolved under dir, or null when its canonical path escapes dir. For example,
     * "../x" resolves outside dir and gives null. The trailing separator on base keeps a sibling
     * such as "/files2/x" from matching "/files". An IOException while resolving also gives null.
     */
    private static File resolveInDir(File dir, String name) {
        try {
            File file = new File(dir, name);
            String base = dir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(base)) {
                return file;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * 保存文件到本地目录
     */
    @Override
    public void save(){
        // A wrapper with no message has nothing to save.
        if (message == null){
            return ;
        }
        final TIMFileElem e = (TIMFileElem) message.getElement(0);
        final File dir = new File(Config.FilePath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        File file = resolveInDir(dir, e.getFileName());
        if (file == null) {
            return;
        }
        // Unlike saveFile, a finished download only shows a toast and does not open a preview.
        if(!file.exists()) {
            //下载文件到本地
            e.getToFile(file.getPath(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    ToastUtils.showShortToast(i + " 错误 " + s);
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(JxhlApplication.getContext(), "文件保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // An existing file is left untouched, and the user is told it is already saved.
            Toast.makeText(JxhlApplication.getContext(), JxhlApplication.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
        }
    }
}
