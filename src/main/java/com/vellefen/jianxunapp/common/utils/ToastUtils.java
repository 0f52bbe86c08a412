/*
 * Shows a short toast through the application context; call it from the main thread, which has the
 * Looper a toast needs.
 */
package com.vellefen.jianxunapp.common.utils;

import android.widget.Toast;

import com.vellefen.jianxunapp.module.JxhlApplication;

/**
 * Toast工具
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(JxhlApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
