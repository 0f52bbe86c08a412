/*
 * Keeps one shared progress dialog in a static field. show builds it on first use and shows it
 * unless it is already showing; dismiss closes it and clears the field.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;

import com.vellefen.jianxunapp.common.widget.dialog.CustomProgressDialog;

public class Loader {

    public static CustomProgressDialog progressDialog;

    public static CustomProgressDialog show(Context context, String str) {
        // The message is set only when the dialog is created, so a second show with new text keeps
        // the old text; use setMessage to change it.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setMessage(str);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        if(context != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
        return progressDialog;
    }

    public static CustomProgressDialog show(Context context) {
        return show(context, "加载中...");
    }

    public static void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void setMessage(String str){
        if(progressDialog!=null){
            progressDialog.setMessage(str);
        }
    }

}
