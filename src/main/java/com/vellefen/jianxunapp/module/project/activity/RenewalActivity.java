/*
 * Renews the construction-log service for one project organization: the user types a day count,
 * the screen shows the price, and submitting posts an order whose reply opens the payment screen.
 * The organization and the daily price in hundredths of a yuan, given the division by 100 before
 * display, arrive as intent extras from intoRenewal. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy, so a "PAYSTATUS" event carrying "PAYSUCCESS" can close it
 * once payment succeeds.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.bean.RenewalPayBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenewalActivity extends BaseActivity {
    private static final String ORGBEAN = "ORGBEAN";
    private static final String DAYPRICE = "DAYPRICE";
    private static final String BASE_URL = "http://www.api-host.example/jianzhumobile/mobile/";
    private static final String HTTP_ID = "YOUR_APP_ID";

    public static void intoRenewal(Context context, ProjectOrganizeBean organizeBean, long dayp) {
        Intent renewal = new Intent(context, RenewalActivity.class);
        renewal.putExtra(ORGBEAN, organizeBean);
        renewal.putExtra(DAYPRICE, dayp);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        renewal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(renewal);
    }

    @BindView(R.id.tv_rebewal_name)
    TextView tvRebewalName;
    @BindView(R.id.edt_rebewal_day)
    EditText edtRebewalDay;
    @BindView(R.id.tv_rebewal_time)
    TextView tvRebewalTime;
    @BindView(R.id.edt_rebewal_money)
    TextView edtRebewalMoney;
    @BindView(R.id.btn_rebewal_commit)
    Button btnRebewalCommit;
    /**
     * Recomputed on every edit of the day field; 0 while the field is empty.
     */
    private int payDay;
    private double payPrice;
    private ProjectOrganizeBean organizeBean;
    /**
     * Daily price in hundredths; 0 when the extra is missing.
     */
    private long dayp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitleTxt("施工日志续费");
        initview();
    }


    private void initview() {
        // Starts disabled; the text watcher enables it only while the day field holds text.
        btnRebewalCommit.setEnabled(false);
        organizeBean = (ProjectOrganizeBean) getIntent().getSerializableExtra(ORGBEAN);
        dayp = getIntent().getLongExtra(DAYPRICE, 0);
        if (organizeBean != null) {
            tvRebewalName.setText(organizeBean.getOrgName());
            String time = "提示：当前有效期至 <font color='#467ac6'><big>" + organizeBean.getExpireTime() + "</big></font>";
            tvRebewalTime.setText(Html.fromHtml(time));
        }
        edtRebewalDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with dayp 500 and input "30", payPrice = 30 × 500 / 100 = 150.0; an
                // empty field counts as 0, and the amount line is hidden.
                payDay = Integer.valueOf(s.toString().length() > 0 ? s.toString() : "0");
                payPrice = (double) payDay * (double) dayp / 100d;
                String temp = "续费金额为: <font color='#000000'><big>" + StringUtils.moneyFormat(payPrice) + "</big></font> 元";
                edtRebewalMoney.setText(Html.fromHtml(temp));
                edtRebewalMoney.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                btnRebewalCommit.setEnabled(s.toString().length() > 0);
            }
        });
    }

    @Override
    protected void postSuccess(Integer tag, Object data) {
        switch (tag) {
            case 81:
                Loader.dismiss();
                ExListBean ll = (ExListBean) data;
                // Only the first entry of the reply is used; it is tagged with the project
                // organization id before being handed to the payment screen.
                RenewalPayBean bean = (RenewalPayBean) ll.getData().get(0);
                if (bean != null) {
                    bean.setOrgid(organizeBean.getProjectOrgId());
                    RenewalPayActivity.intoRenewalPay(this, bean);
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer tag, Integer errorCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @OnClick({R.id.tv_rebewal_history, R.id.tv_rebewal_instru, R.id.btn_rebewal_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rebewal_history:
                RenewalRecordActivity.intoRenewalRecord(this, organizeBean.getProjectOrgId());
                break;
            case R.id.tv_rebewal_instru:
                // dayp / 100d converts to yuan, so a dayp of 500 shows 5 per day before
                // formatting.
                ToastUtils.showShortToast("该功能收费规则为每天" + StringUtils.moneyFormat(dayp / 100d) + "元");
                break;
            case R.id.btn_rebewal_commit:
                // The commit button is enabled for any non-empty input, so the 30-day minimum is
                // checked here: 29 shows a toast, 30 submits. The amount is sent unscaled, so 30
                // days at dayp 500 sends "15000".
                if (payDay >= 30) {
                    Loader.show(this);
                    onPost(81, BASE_URL, JournalApi.class, "submitOrder",
                            getAccessToken(), organizeBean.getProjectOrgId(), organizeBean.getOrgName(),
                            "" + payDay, "" + ((long) payDay * dayp), HTTP_ID
                    );
                } else
                    ToastUtils.showShortToast("续费天数为≥30天的整数");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxCallBackEvent(KeyEvents events) {
        // Events with any other key, or another message under this key, are ignored; the handler
        // runs on the main thread.
        if (events.getmKeys().equals("PAYSTATUS")) {
            String msg = events.getmMsg();
            switch (msg) {
                case "PAYSUCCESS":
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
