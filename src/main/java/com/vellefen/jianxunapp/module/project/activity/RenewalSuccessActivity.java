/*
 * Shows a countdown after a renewal payment, then opens the order history for the paid order's
 * organisation. Whether the countdown ends or the user taps it, the same two steps run: start
 * RenewalRecordActivity with the order's org id, then finish this page. On creation it also posts
 * an UPDATAORG StringEvent on EventBus for any subscriber.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.widget.adcountview.AdCountView;
import com.vellefen.jianxunapp.module.project.bean.RenewalPayBean;

import org.greenrobot.eventbus.EventBus;

/**续费成功页面
 */
public class RenewalSuccessActivity extends BaseActivity implements AdCountView.OnStatusChangeListener, View.OnClickListener {
    /**
     * Extra key, distinct from the pay page's key; intoRenewalSuccess and initview must use the
     * same one.
     */
    private static final String RENEWALBEANS = "RENEWALBEANS";
    /**
     * 倒计时控件
     */
    @BindView(R.id.cv_rs)
    AdCountView cvRs;

    private RenewalPayBean payBean;

    public static void intoRenewalSuccess(Context mContext, RenewalPayBean renewalPayBean) {
        Intent intent = new Intent(mContext, RenewalSuccessActivity.class);
        intent.putExtra(RENEWALBEANS, renewalPayBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewalsuccess);
        ButterKnife.bind(this);
        hideTitleBar();
        initview();
    }

    private void initview() {
        payBean = (RenewalPayBean) getIntent().getSerializableExtra(RENEWALBEANS);
        cvRs.setTime(5000);
        cvRs.setBackgroundColor(getResources().getColor(R.color.maincolor));
        cvRs.setOnClickListener(this);
        cvRs.setOnStatusChangeListener(this);
        cvRs.setOutRingColor(getResources().getColor(R.color.mainbluecolor));
        cvRs.setTextColor(getResources().getColor(R.color.mainbluecolor));
        cvRs.setText("进入订单");
        cvRs.setTextSize(13);
        cvRs.setInverseAnim(true);
        // Both listeners are attached before start, so a tap or the end of the countdown reaches
        // this activity.
        cvRs.start();
        EventBus.getDefault().post(new StringEvent("UPDATAORG"));
    }

    @Override
    public void onClick(View v) {
        // payBean comes from the intent, so this page must be opened with the extra, as
        // intoRenewalSuccess does.
        RenewalRecordActivity.intoRenewalRecord(this, payBean.getOrgid());
        finish();
    }

    /**
     * Nothing needs doing when the countdown begins; the method is required by the listener
     * interface.
     */
    @Override
    public void onCountViewStart() {

    }

    /**
     * Same exit as a tap, so the user lands on the order list either way.
     */
    @Override
    public void onCountViewStop() {
        RenewalRecordActivity.intoRenewalRecord(this, payBean.getOrgid());
        finish();
    }
}
