/*
 * Shows the renewal order passed in the intent, lets the user pick one of two payment channels,
 * and pays it. Tapping pay sends a sign request tagged 82. postSuccess takes the first returned
 * SignBean: for WeChat it parses the sign string as JSON into a PayReq, and for Alipay it passes
 * the string unchanged to an AuthTask on a worker thread. The Alipay outcome comes back through
 * mHandler on the main thread and is posted as a PAYSTATUS KeyEvents on EventBus, which is the
 * channel wxCallBackEvent listens on. isWeChatPay is the shared choice, read both when the request
 * is built and when the reply arrives.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.bean.PayResult;
import com.vellefen.jianxunapp.module.project.bean.RenewalPayBean;
import com.vellefen.jianxunapp.module.project.bean.SignBean;
import com.vellefen.jianxunapp.module.project.bean.WeChatPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**续费支付页面
 */
public class RenewalPayActivity extends BaseActivity {

    /**
     * Message.what value that mHandler matches to recognise an Alipay result; any other value
     * falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Intent extra key under which intoRenewalPay stores the order and initview reads it back;
     * both sides must use the same key.
     */
    private static final String RENEWALBEAN = "RENEWALBEAN";
    @BindView(R.id.tv_repay_num)
    TextView tvRepayNum;
    @BindView(R.id.tv_repay_org)
    TextView tvRepayOrg;
    @BindView(R.id.tv_repay_validateTime)
    TextView tvRepayValidateTime;
    @BindView(R.id.tv_repay_expireTime)
    TextView tvRepayExpireTime;
    @BindView(R.id.tv_repay_day)
    TextView tvRepayDay;
    @BindView(R.id.tv_repay_money)
    TextView tvRepayMoney;
    @BindView(R.id.cb_repay_ali)
    CheckBox cbRepayAli;
    @BindView(R.id.cb_repay_wechat)
    CheckBox cbRepayWechat;
    //是否微信支付
    private boolean isWeChatPay = false;

    //订单信息
    private RenewalPayBean renewalPayBean;

    /**
     * Starts this screen with the order as a Serializable extra; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start it.
     */
    public static void intoRenewalPay(Context mContext, RenewalPayBean renewalPayBean) {
        Intent intent = new Intent(mContext, RenewalPayActivity.class);
        intent.putExtra(RENEWALBEAN, renewalPayBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewalpay);
        ButterKnife.bind(this);
        setTitleTxt("选择支付方式");
        // Registration has to happen before any pay flow starts, or PAYSTATUS events posted from
        // mHandler would not reach wxCallBackEvent.
        EventBus.getDefault().register(this);
        initview();
    }

    /**
     * Reads the order from the intent and fills the labels. renewalPayBean is used without a
     * check, so the activity must be started with the extra, as intoRenewalPay does. The
     * checkboxes start from isWeChatPay, so Alipay is selected by default. Days and price get unit
     * suffixes, e.g. payDays 30 shows as 30天.
     */
    @SuppressLint("SetTextI18n")
    private void initview() {
        renewalPayBean = (RenewalPayBean) getIntent().getSerializableExtra(RENEWALBEAN);
        cbRepayAli.setChecked(!isWeChatPay);
        cbRepayWechat.setChecked(isWeChatPay);
        tvRepayNum.setText(renewalPayBean.getOrderNo());
        tvRepayOrg.setText(renewalPayBean.getOrgName());
        tvRepayValidateTime.setText(renewalPayBean.getValidateTime());
        tvRepayExpireTime.setText(renewalPayBean.getExpireTime());
        tvRepayDay.setText(renewalPayBean.getPayDays() + "天");
        tvRepayMoney.setText(renewalPayBean.getPayPrices() + "元");
    }


    /**
     * Reacts only to the reply to the tag-82 sign request. How the sign string is read depends on
     * isWeChatPay: for WeChat it is JSON mapped onto WeChatPayBean, for Alipay it is passed on as
     * is. Only the first SignBean is used. A null list leaves nothing to do once the loader is
     * hidden.
     */
    @Override
    protected void postSuccess(Integer tag, Object body) {
        if (tag == 82) {
            Loader.dismiss();
            List<SignBean> singBean = ((ExListBean<SignBean>) body).getData();
            if (singBean != null) {
                SignBean sign = singBean.get(0);
                if (isWeChatPay) {
                    startWeChatPay(
                            GsonUtils.fromJson(sign.getSign(), WeChatPayBean.class));
                } else {
                    startAliPay(sign.getSign());
                }
            }
        }
    }

    /**
     * Failure path for any request: hides the loader shown in onViewClicked, logs the message, and
     * toasts it, or a generic network-error text when it is empty.
     */
    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
    }

    /**
     * The two rows switch the channel and keep the two checkboxes mutually exclusive; the pay
     * button sends the sign request, with channel code 2 for WeChat and 1 for Alipay.
     */
    @OnClick({R.id.ll_repay_ali, R.id.ll_repay_wechat, R.id._repay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_repay_ali:
                isWeChatPay = false;
                cbRepayAli.setChecked(true);
                cbRepayWechat.setChecked(false);
                break;
            case R.id.ll_repay_wechat:
                isWeChatPay = true;
                cbRepayAli.setChecked(false);
                cbRepayWechat.setChecked(true);
                break;
            case R.id._repay:
                // The loader stays up until postSuccess or postFail dismisses it.
                Loader.show(this);
                onPost(
                        82,
                        "http://app.example/jianzhumobile/mobile/",
                        JournalApi.class,
                        "getSign",
                        getAccessToken(),
                        renewalPayBean.getOrderNo(),
                        isWeChatPay ? "2" : "1",
                        "YOUR_APP_KEY");
                break;
        }
    }

    /**
     * The SDK call blocks until the user finishes, so it runs on a new thread. The result map is
     * handed back through mHandler because the event posting that follows runs on the main thread.
     */
    private void startAliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask alipay = new AuthTask(RenewalPayActivity.this);
                // 调用授权接口，获取结果
                Map<String, String> result = alipay.authV2(payInfo, true);
                // Tagged with SDK_PAY_FLAG so handleMessage knows to cast obj back to the result
                // map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void startWeChatPay(WeChatPayBean weChatPayBean) {
        // Builds the pay request from the server-signed fields. packageValue is a fixed literal
        // and every other field is copied from the server reply. No result comes back to this
        // method; wxCallBackEvent reacts only to PAYSTATUS events posted on EventBus.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Config.WXAPPID);
        PayReq request = new PayReq();
        //配置请求
        request.appId = weChatPayBean.getAppid();
        request.partnerId = weChatPayBean.getPartnerid();
        request.prepayId = weChatPayBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatPayBean.getNoncestr();
        request.timeStamp = weChatPayBean.getTimestamp();
        request.sign = weChatPayBean.getSign();
        //发起请求
        api.sendReq(request);
    }

    //在主线程接收支付宝结果，并以事件发出支付状态
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new KeyEvents("PAYSTATUS", "PAYSUCCESS", "PAYSUCCESS"));
                    } else {
                        // 判断resultStatus 为非“9000”则按支付取消处理
                        EventBus.getDefault().post(new KeyEvents("PAYSTATUS", "PAYCANCEL", "PAYCANCEL"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the main thread for every KeyEvents posted on EventBus and acts only on the
     * PAYSTATUS key, where the message picks a toast or the success page. On success it hands the
     * same order to RenewalSuccessActivity and finishes, so going back does not return to this
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxCallBackEvent(KeyEvents events) {
        if (events.getmKeys().equals("PAYSTATUS")) {
            switch (events.getmMsg()) {
                case "PAYCANCEL":
                    ToastUtils.showShortToast("支付取消");
                    break;
                case "PAYFAIL":
                    ToastUtils.showShortToast("支付失败");
                    break;
                case "PAYSUCCESS":
                    //进入支付成功页面
                    RenewalSuccessActivity.intoRenewalSuccess(getBaseContext(),renewalPayBean);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unregistering stops EventBus from holding this activity or delivering events to it after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
