/*
 * Shows one day's construction log in a WebView for the organization and template passed in the
 * intent. Each load has two steps: getLogid posts request 240 for the log id of currentDate, and
 * postSuccess or postFail then calls LoadJournal to build the page URL from that id. The
 * previous-day and next-day buttons shift currentDate by one day and repeat both steps, and the
 * toggle flips finalData and reloads. setNextButtonStatus disables the next-day button once
 * currentDate is yesterday, and isEnableClick records which state the button is in.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.utils.DateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainBuildAttrBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/***
 * 日志详情
 */
public class JournalDetilActivity extends BaseActivity {

    @BindView(R.id.btn_jd_dowm)
    Button btnJdDowm;
    @BindView(R.id.tv_jd_data)
    TextView tvJdData;
    private static final String ORGID = "orgid";
    private static final String TEMPID = "TEMPID";
    private static final String CURRENTDATE = "currentDate";
    private static final String ISONEOFORG = "ISONEOFORG";

    private String mCurrentOrgId;
    private String currentDate;
    private String orgTemplateId;
    private boolean finalData = true;//true 最终版数据  false 原始数据
    /**
     * Despite its name, true means the next-day button is currently disabled. setNextButtonStatus
     * changes the button only when this state has to change.
     */
    private boolean isEnableClick = false;
    /**
     * Holds the time of the last accepted previous-day or next-day click. Both buttons share it
     * for the 500 ms throttle.
     */
    private long lastClickTime = 0;

    @BindView(R.id.wv_jd)
    WebView wvJd;


    /**
     * Passing is=false hides the original/final toggle. FLAG_ACTIVITY_NEW_TASK lets this start
     * from a Context that is not an Activity.
     */
    public static void intoJournalDetil(Context context, String orgid, String currentDate, String orgTemplateId, boolean is) {
        Intent intent = new Intent(context, JournalDetilActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(TEMPID, orgTemplateId);
        intent.putExtra(CURRENTDATE, currentDate);
        intent.putExtra(ISONEOFORG, is);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journaldetil);
        ButterKnife.bind(this);
        hideTitleBar();
        initview();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initview() {
        mCurrentOrgId = getIntent().getStringExtra(ORGID);
        currentDate = getIntent().getStringExtra(CURRENTDATE);
        orgTemplateId = getIntent().getStringExtra(TEMPID);
        // INVISIBLE, unlike GONE, keeps the toggle's space in the layout.
        boolean is = getIntent().getBooleanExtra(ISONEOFORG, false);
        if (!is){
            tvJdData.setVisibility(View.INVISIBLE);
        }
        WebSettings settings = wvJd.getSettings();
        settings.setJavaScriptEnabled(true);
        // The log id request runs first, and the page loads only when its reply reaches
        // postSuccess or postFail.
        getLogid();
        setNextButtonStatus();
    }

    private void getLogid() {
        // postSuccess matches action code 240 to recognise this reply. The arguments are the
        // token, template id, organization id and date string.
        onPost(240, "http://www.app-server.example/jianzhumobile/mobile/", BuildLogApi.class, "getAppointDateLogId", getAccessToken(), orgTemplateId, mCurrentOrgId, currentDate, "YOUR_APP_SIGN");
    }

    @Override
    protected void postSuccess(Integer action, Object result) {
        Loader.dismiss();
        switch (action) {
            case 240://根据条件获取日志id
                // The reply is unwrapped from ExDataBean. If it carries no data, nothing loads and
                // the WebView keeps its previous page.
                MainBuildAttrBean message = (MainBuildAttrBean) ((ExDataBean) result).getData();
                if (message != null) {
                    // A null or empty log id becomes an empty string, so the URL still contains
                    // logId= with no value.
                    String logId = TextUtils.isEmpty(message.getLogId()) ? "" : message.getLogId();
                    LoadJournal(logId, finalData);
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer action, Integer code, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
        // On any failure the page still loads with an empty log id, so the view shows a blank
        // journal for that date.
        LoadJournal("", finalData);//网络异常加载空白日志
    }

    /**
     * The parameter hides the field of the same name, and callers pass the field. initData is 1
     * for the original data and 0 for the final version. The label is set to the other mode, the
     * one a tap on it would switch to.
     */
    public void LoadJournal(String logId, boolean finalData) {
        String url = null;
        if (!finalData) {//原始数据
            url = "http://www.app-server.example/jianzhumobile/mobile/buildLog/info.do?orgId=" + mCurrentOrgId + "&initData=1&orgTemplateId=" + orgTemplateId + "&logId=" + logId + "&memberId=" + getUid() + "&createDate=" + currentDate;
            tvJdData.setText("终版数据");
        } else {//最终版数据
            url = "http://www.app-server.example/jianzhumobile/mobile/buildLog/info.do?orgId=" + mCurrentOrgId + "&initData=0&orgTemplateId=" + orgTemplateId + "&logId=" + logId + "&memberId=" + getUid() + "&createDate=" + currentDate;
            tvJdData.setText("原始数据");
        }
        Log.e("Aoooo",url);
        wvJd.loadUrl(url);
    }

    @OnClick({R.id.iv_jd_back, R.id.btn_jd_up, R.id.btn_jd_dowm, R.id.tv_jd_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jd_back:
                finish();
                break;
            case R.id.btn_jd_up://前一天
                // Clicks within 500 ms of the last accepted previous-day or next-day click are
                // ignored. For example, clicks at 1000 ms and then 1300 ms leave a gap of 300, so
                // the second one returns early.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime < 500) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                // The date shifts first. The log is then fetched for the new date, and the
                // next-day button state is worked out again from it.
                currentDate = GetNDayDate(-1, currentDate);
                getLogid();
                setNextButtonStatus();
                break;
            case R.id.btn_jd_dowm://后一天
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime < 500) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                currentDate = GetNDayDate(1, currentDate);
                getLogid();
                setNextButtonStatus();
                break;
            case R.id.tv_jd_data://切换原始数据/终版数据
                // The toggle is not throttled. It fetches the log id again for the same date, and
                // LoadJournal reads the flipped field.
                finalData = !finalData;
                getLogid();
                break;
        }
    }

    //flag=-1 前一天  flag=1 后一天
    private String GetNDayDate(int flag, String currentDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
        // for anything else, so currentDate must keep that form.
        Date currentdate = java.sql.Date.valueOf(currentDate);
        long currentTime = currentdate.getTime();
        // The time shifts by flag days of 86400 seconds each. For flag -1, a millisecond time t
        // becomes (t/1000 - 86400)*1000, which also drops any part below one second.
        currentTime = currentTime / 1000 + flag * 60 * 60 * 24;
        currentTime = currentTime * 1000;
        currentdate.setTime(currentTime);
        return dateFormat.format(currentdate);
    }

    //获取当前时间 没用到
    private String GetNDayAgo() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentdate = new Date();
        long currentTime = currentdate.getTime();
        currentTime = currentTime / 1000;
        currentTime = currentTime * 1000;
        currentdate.setTime(currentTime);
        return dateFormat.format(currentdate);
    }

    //设置下一天按钮是否可点
    public void setNextButtonStatus() {
        DateUtils.string2Long(currentDate);
        // When currentDate is yesterday, the next-day button is disabled and turns gray. Any other
        // date re-enables it with the normal background.
        if (IsYesterday(currentDate)) {
            if (!isEnableClick) {
                btnJdDowm.setClickable(false);
                btnJdDowm.setBackgroundResource(R.drawable.login_bt_shape_gray);
                isEnableClick = true;
            }
        } else {
            if (isEnableClick) {
                btnJdDowm.setClickable(true);
                btnJdDowm.setBackgroundResource(R.drawable.login_bt_shape);
                isEnableClick = false;
            }
        }
    }

    //判断是否为昨天
    public boolean IsYesterday(String date) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar dateTime = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = getDateFormat().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateTime.setTime(date1);
        boolean yearT = dateTime.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        if (yearT) {
            // Only dates in the current calendar year can match. The day-of-year difference must
            // be exactly -1; for example, day 99 against today's day 100 gives -1 and returns
            // true.
            int day = dateTime.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            return day != -1 ? false : true;
        } else {
            return false;
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, which
     * getDateFormat creates on first use.
     */
    private ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    public SimpleDateFormat getDateFormat() {
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }
}
