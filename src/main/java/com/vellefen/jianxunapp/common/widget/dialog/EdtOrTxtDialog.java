/*
 * A DialogFragment with a title, an optional message, up to two text fields and accept/cancel
 * buttons. Each static factory packs its strings and the only-accept flag into the arguments
 * bundle and shows the dialog at once. onCreateView inflates and finds the views, then
 * onViewCreated reads the bundle back and shows only the parts that received values. On accept,
 * both field texts go to the OnSureListener; either button hides the keyboard for both fields and
 * dismisses.
 */
package com.vellefen.jianxunapp.common.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.JxhlApplication;

/**
 * 自定义编辑Dialog
 */
public class EdtOrTxtDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by the factories and onViewCreated; a value must be read under the same
     * key it was stored with.
     */
    private static final String DIALOGTITLE = "dialogtitle";
    private static final String FIRSTHINT = "firsthint";
    private static final String SECONDHINT = "secondhint";
    private static final String DIALOGCONTENT = "dialogcontent";
    private static final String ONLYACCEPT = "onlyAccept";
    private static final String FIRST = "first";
    private static final String SECOND = "second";
    private TextView btn_dialog_cancel;
    private OnSureListener listener;
    private TextView tv_dialog_title;
    private TextView tv_dialog_content;
    private EditText et_dialog;
    private EditText et_dialog_two;
    private View divider_dialog_button;


    /**
     * Two-field mode with hints and preset texts for both fields. No only-accept flag is stored,
     * so onViewCreated's default of false keeps the cancel button.
     */
    public static EdtOrTxtDialog initByTwoEdt(AppCompatActivity context, String title, String firsthint, String secondhint, String first, String second) {
        EdtOrTxtDialog dialog = new EdtOrTxtDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOGTITLE, title);
        bundle.putString(FIRSTHINT, firsthint);
        bundle.putString(SECONDHINT, secondhint);
        bundle.putString(FIRST, first);
        bundle.putString(SECOND, second);
        dialog.setArguments(bundle);
        // Shown before the caller can attach a listener; this works because the listener is read
        // only when accept is pressed.
        dialog.show(context.getSupportFragmentManager(), "");
        return dialog;
    }

    /**
     * One field with a hint and preset text; the second field gets no values.
     */
    public static EdtOrTxtDialog initByOneEdthasTxt(AppCompatActivity context, String title, String firsthint, String first) {
        EdtOrTxtDialog dialog = new EdtOrTxtDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOGTITLE, title);
        bundle.putString(FIRSTHINT, firsthint);
        bundle.putString(FIRST, first);
        bundle.putBoolean(ONLYACCEPT, false);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "");
        return dialog;
    }


    /**
     * One empty field with only a hint.
     */
    public static EdtOrTxtDialog initByOneEdt(AppCompatActivity context, String title, String firsthint) {
        EdtOrTxtDialog dialog = new EdtOrTxtDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOGTITLE, title);
        bundle.putString(FIRSTHINT, firsthint);
        bundle.putBoolean(ONLYACCEPT, false);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "");
        return dialog;
    }

    /**
     * Message-only dialog that keeps both buttons.
     */
    public static EdtOrTxtDialog initByContet(AppCompatActivity context, String title, String content) {
        EdtOrTxtDialog dialog = new EdtOrTxtDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOGTITLE, title);
        bundle.putString(DIALOGCONTENT, content);
        bundle.putBoolean(ONLYACCEPT, false);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "");
        return dialog;
    }

    /**
     * Same as the activity overload, for callers that hold a FragmentManager instead of an
     * activity.
     */
    public static EdtOrTxtDialog initByContet(FragmentManager manager, String title, String content) {
        EdtOrTxtDialog dialog = new EdtOrTxtDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOGTITLE, title);
        bundle.putString(DIALOGCONTENT, content);
        bundle.putBoolean(ONLYACCEPT, false);
        dialog.setArguments(bundle);
        dialog.show(manager, "");
        return dialog;
    }

    /**
     * When onlyaccept is true, the cancel button and its divider are hidden, leaving a single
     * button.
     */
    public static EdtOrTxtDialog initByAccept(AppCompatActivity context, String title, String content, boolean onlyaccept) {
        EdtOrTxtDialog dialog = new EdtOrTxtDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOGTITLE, title);
        bundle.putString(DIALOGCONTENT, content);
        bundle.putBoolean(ONLYACCEPT, onlyaccept);
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "");
        return dialog;
    }

    public static EdtOrTxtDialog initByAccept(FragmentManager manager, String title, String content, boolean onlyaccept) {
        EdtOrTxtDialog dialog = new EdtOrTxtDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOGTITLE, title);
        bundle.putString(DIALOGCONTENT, content);
        bundle.putBoolean(ONLYACCEPT, onlyaccept);
        dialog.setArguments(bundle);
        dialog.show(manager, "");
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the default window title so only the layout's own title view shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_edtortxt, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_dialog_title = ((TextView) view.findViewById(R.id.tv_dialog_title));
        tv_dialog_content = ((TextView) view.findViewById(R.id.tv_dialog_content));
        et_dialog = ((EditText) view.findViewById(R.id.et_dialog));
        et_dialog_two = ((EditText) view.findViewById(R.id.et_dialog_two));
        btn_dialog_cancel = ((TextView) view.findViewById(R.id.btn_dialog_cancel));
        divider_dialog_button = view.findViewById(R.id.divider_dialog_button);
        TextView btn_dialog_accept = ((TextView) view.findViewById(R.id.btn_dialog_accept));
        btn_dialog_cancel.setOnClickListener(this);
        btn_dialog_accept.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, every view keeps its layout defaults.
        if (getArguments() != null) {
            String title = getArguments().getString(DIALOGTITLE);
            String content = getArguments().getString(DIALOGCONTENT);
            String firsthint = getArguments().getString(FIRSTHINT);
            String secondhint = getArguments().getString(SECONDHINT);
            String first = getArguments().getString(FIRST);
            String second = getArguments().getString(SECOND);
            boolean onlyaccept = getArguments().getBoolean(ONLYACCEPT, false);
            // A null or empty title becomes an empty string instead of keeping any layout text.
            tv_dialog_title.setText(TextUtils.isEmpty(title) ? "" : title);
            if (TextUtils.isEmpty(content)) {
                tv_dialog_content.setVisibility(View.GONE);
            } else {
                tv_dialog_content.setText(content);
            }
            if (onlyaccept) {
                divider_dialog_button.setVisibility(View.GONE);
                btn_dialog_cancel.setVisibility(View.GONE);
            }
            // A field is made visible when it has a hint or preset text. Nothing here hides a
            // field, so otherwise its layout visibility applies.
            if (!StringUtils.isEmpty(firsthint)) {
                et_dialog.setVisibility(View.VISIBLE);
                et_dialog.setHint(firsthint);
            }
            if (!StringUtils.isEmpty(secondhint)) {
                et_dialog_two.setVisibility(View.VISIBLE);
                et_dialog_two.setHint(secondhint);
            }
            if (!StringUtils.isEmpty(first)) {
                et_dialog.setVisibility(View.VISIBLE);
                et_dialog.setText(first);
            }
            if (!StringUtils.isEmpty(second)) {
                et_dialog_two.setVisibility(View.VISIBLE);
                et_dialog_two.setText(second);
            }
        }
    }

    /**
     * 只用于编辑内容
     */
    public interface OnSureListener {
        /**
         * content is the first field's text and contentTwo the second's; both are read even when a
         * field is not shown.
         */
        void onEditContent(String content, String contentTwo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_accept:
                // Without a listener, accept only closes the dialog. The listener is a plain
                // field, not part of the arguments, so a re-created instance has none.
                if (listener != null) {
                    String content = et_dialog.getText().toString();
                    String contentTwo = et_dialog_two.getText().toString();
                    listener.onEditContent(content, contentTwo);
                }
                // The keyboard is hidden for both fields, using the application context, before
                // dismissing.
                StringUtils.hideSoftInput(JxhlApplication.getContext(), et_dialog);
                StringUtils.hideSoftInput(JxhlApplication.getContext(), et_dialog_two);
                dismiss();
                break;
            case R.id.btn_dialog_cancel:
                StringUtils.hideSoftInput(JxhlApplication.getContext(), et_dialog);
                StringUtils.hideSoftInput(JxhlApplication.getContext(), et_dialog_two);
                dismiss();
                break;
        }
    }

    public void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }
}
