/*
 * A wrap-content popup menu for one message item, with up to six actions chosen by a flag array.
 * The constructor inflates and measures the menu, hides actions whose flag is 0 and shows each
 * divider only between visible actions. Tapping an action passes its index and the stored item
 * position to the listener, then closes the popup.
 */
package com.vellefen.jianxunapp.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;

public class MessagePopupWindow extends PopupWindow implements View.OnClickListener {


    /**
     * Measured content size, filled in by the constructor, so callers can position the popup
     * before showing it.
     */
    public int width;
    public int height;

    /**
     * Dividers whose visibility is derived from the actions around them in the order del, resend,
     * save, back, copy, send-other.
     */
    private View viewResend, viewDel, viewSave, viewBack, viewCopy;
    private TextView tvDel, tvResend, tvSave, tvBack, tvCopy, tvSendOther;

    private OnMenuClickListener onMenuClickListener;

    private void assignViews(View view) {
        tvDel = (TextView) view.findViewById(R.id.tv_del);
        viewDel = (View) view.findViewById(R.id.view_del);
        tvResend = (TextView) view.findViewById(R.id.tv_resend);
        viewResend = (View) view.findViewById(R.id.view_resend);
        tvSave = (TextView) view.findViewById(R.id.tv_save);
        viewSave = (View) view.findViewById(R.id.view_save);
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        viewBack = (View) view.findViewById(R.id.view_back);
        tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        viewCopy = (View) view.findViewById(R.id.view_copy);
        tvSendOther = (TextView) view.findViewById(R.id.tv_send_other);
    }
    /**
     * Item position passed back unchanged with every menu click.
     */
    private int position;


    /**
     * menuFlags needs at least six entries: 0 delete, 1 resend, 2 save, 3 back, 4 copy, 5
     * send-other; 0 hides an action and any other value shows it.
     */
    public MessagePopupWindow(Context context, int[] menuFlags,int itemPosition) {
        super(context);
        position = itemPosition;
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View menuView = LayoutInflater.from(context).inflate(R.layout.message_popup, null, false);
        setContentView(menuView);

        assignViews(menuView);

        // Passing 0 for both specs means UNSPECIFIED, so the measured size is the content's
        // natural size.
        menuView.measure(0, 0);
        width=menuView.getMeasuredWidth();
        height = menuView.getMeasuredHeight();

        tvDel.setVisibility(menuFlags[0]==0?View.GONE:View.VISIBLE);
        tvResend.setVisibility(menuFlags[1]==0?View.GONE:View.VISIBLE);
        tvSave.setVisibility(menuFlags[2]==0?View.GONE:View.VISIBLE);
        tvBack.setVisibility(menuFlags[3]==0?View.GONE:View.VISIBLE);
        tvCopy.setVisibility(menuFlags[4]==0?View.GONE:View.VISIBLE);
        tvSendOther.setVisibility(menuFlags[5]==0?View.GONE:View.VISIBLE);

        tvDel.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        tvSendOther.setOnClickListener(this);

        // A divider shows only when some earlier action and the action right after it are both
        // visible. Example: flags {1,0,0,1,0,0} show delete and back, and only viewSave appears,
        // between them.
        viewDel.setVisibility(tvDel.getVisibility() == View.VISIBLE  && tvResend.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        viewResend.setVisibility((tvDel.getVisibility() == View.VISIBLE || tvResend.getVisibility() == View.VISIBLE) && tvSave.getVisibility() == View.VISIBLE  ? View.VISIBLE : View.GONE);
        viewSave.setVisibility((tvDel.getVisibility() == View.VISIBLE || tvResend.getVisibility() == View.VISIBLE || tvSave.getVisibility() == View.VISIBLE) && tvBack.getVisibility() == View.VISIBLE  ? View.VISIBLE : View.GONE);
        viewBack.setVisibility((tvDel.getVisibility() == View.VISIBLE || tvResend.getVisibility() == View.VISIBLE || tvSave.getVisibility() == View.VISIBLE || tvBack.getVisibility() == View.VISIBLE) && tvCopy.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        viewCopy.setVisibility((tvDel.getVisibility() == View.VISIBLE || tvResend.getVisibility() == View.VISIBLE || tvSave.getVisibility() == View.VISIBLE || tvBack.getVisibility() == View.VISIBLE || tvCopy.getVisibility() == View.VISIBLE) && tvSendOther.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Indices match the menuFlags positions, so the listener gets the numbering the caller
        // used to build the menu.
        switch (view.getId()) {
            case R.id.tv_del:
                click(0);
                break;
            case R.id.tv_resend:
                click(1);
                break;
            case R.id.tv_save:
                click(2);
                break;
            case R.id.tv_back:
                click(3);
                break;
            case R.id.tv_copy:
                click(4);
                break;
            case R.id.tv_send_other:
                click(5);
                break;

        }
        // Closes the popup after every tap on an action.
        dismiss();
    }

    private void click(int i) {
        // With no listener set, a tap only closes the popup.
        if (onMenuClickListener!=null){
            onMenuClickListener.onMenuClick(i,position);
        }
    }

    public void setonMenuClickListener(OnMenuClickListener onMenuClickListener){
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener{
        void onMenuClick(int index,int position);
    }


}
