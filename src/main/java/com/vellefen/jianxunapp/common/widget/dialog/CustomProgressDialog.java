/*
 * Builds a centred, themed dialog from a fixed layout and keeps the latest instance in a static
 * field. The static setMessage edits that instance and returns it so calls can be chained.
 * setMessage dereferences the field, so createDialog must run first. Each later createDialog call
 * replaces the instance that setMessage targets.
 */
package com.vellefen.jianxunapp.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;

public class CustomProgressDialog extends Dialog {
    private static CustomProgressDialog customProgressDialog;
    private Context context = null;

    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        // Overwrites the shared static instance; any earlier dialog stays open but setMessage no
        // longer reaches it.
        customProgressDialog = new CustomProgressDialog(context, R.style.AlertDialog_Transpanrent);
        customProgressDialog.setContentView(R.layout.dialog_common);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (customProgressDialog == null) {
            return;
        }
    }

    public static CustomProgressDialog setMessage(String message) {
        // A null or empty message clears and hides the label rather than leaving a blank line.
        TextView tv = (TextView) customProgressDialog.findViewById(R.id.tv_dialog_loader);
        if (tv != null) {
            if (!TextUtils.isEmpty(message)) {
                tv.setText(message);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setText("");
                tv.setVisibility(View.GONE);
            }
        }
        return customProgressDialog;
    }

}
