/*
 * Shows a supervision log page in a WebView, built from a VisionDetilBean passed in the launching
 * intent. Beans of type 0 load one preview page keyed by tempId. Other beans load a detail page
 * keyed by createDate. For those, the up and down buttons move that date back or forward by one
 * day, and the data label switches between initData=2 (original) and initData=1 (final).
 * currentDate and isEnd are shared by initView, onClick and changeDate, and setNextButtonStatus
 * must run after each change to currentDate.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionDetilBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TempPreViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_jd_back)
    ImageView ivJdBack;
    @BindView(R.id.btn_jd_up)
    Button btnJdUp;
    @BindView(R.id.btn_jd_dowm)
    Button btnJdDowm;
    @BindView(R.id.tv_jd_data)
    TextView tvJdData;
    @BindView(R.id.wv_jd)
    WebView wvJd;
    @BindView(R.id.tv_jd_title)
    TextView tvJdTitle;

    /**
     * Intent extra keys; PREURL lets a caller replace preUrl, although intoTempPreView only puts
     * BEAN.
     */
    private static final String BEAN = "BEAN";
    private static final String PREURL = "PreUrl";

    private VisionDetilBean detilBean;
    private String currentDate;
    /**
     * True here means the down button has been greyed out and made unclickable;
     * setNextButtonStatus only touches the button when this flag disagrees with the yesterday
     * check.
     */
    private boolean isEnableClick = false;
    /**
     * True means the next tap on the data label loads final data (initData=1); false means it
     * loads original data (initData=2).
     */
    private boolean isEnd;
    /**
     * Shared by both step buttons, so a tap on either one within 500 ms of the last accepted tap
     * on either is dropped.
     */
    private long lastClickTime = 0;
    private String tempUrl = "https://www.supervision-host.example/jianzhumobile/mobile/supervision/supervisionInfo.do?";
    private String preUrl = "http://www.supervision-host.example/jianzhumobile/mobile/supervision/previewPage.do?";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity.
     */
    public static void intoTempPreView(Context context, VisionDetilBean bean) {
        Intent intent = new Intent(context, TempPreViewActivity.class);
        intent.putExtra(BEAN, bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journaldetil);
        ButterKnife.bind(this);
        hideTitleBar();
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        ivJdBack.setOnClickListener(this);
        btnJdUp.setOnClickListener(this);
        btnJdDowm.setOnClickListener(this);
        tvJdData.setOnClickListener(this);
        // The bean is dereferenced right below without a check, so every launch must supply it.
        detilBean = (VisionDetilBean) getIntent().getSerializableExtra(BEAN);
        String extraPreUrl = getIntent().getStringExtra(PREURL);
        if (extraPreUrl != null) {
            preUrl = extraPreUrl;
        }
        wvJd.getSettings().setJavaScriptEnabled(true);
        wvJd.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvJd.getSettings().setAllowFileAccessFromFileURLs(false);
        // INVISIBLE rather than GONE hides the data label but keeps its space in the layout.
        if (detilBean.getIsCharge()==3){
            tvJdData.setVisibility(View.INVISIBLE);
        }
        tvJdTitle.setText("监理日志");
        // The type 0 path only shows the preview page and leaves currentDate and isEnd unset.
        if (detilBean.getType() == 0) {
            String preURL = preUrl + "tempId=" + detilBean.getTempId();
            wvJd.loadUrl(preURL);
        } else {
            // Other types open on the bean's creation date with original data shown, so isEnd
            // starts true and the first label tap switches to final.
            currentDate = detilBean.getCreateDate();
            isEnd = true;
            tvJdData.setText("原始数据");
            String beanUrl = tempUrl + "accessToken=" + getAccessToken() +
                    "&token=YOUR_APP_TOKEN&orgId=" + detilBean.getOrgId() + "&initData=2" +
                    "&orgTempId=" + detilBean.getLogId() + "&tempId=" + detilBean.getTempId() + "&createDate=" + currentDate;
            wvJd.loadUrl(beanUrl);
            // the access token is masked before logging
            LogUtils.Ao("详情链接   " + beanUrl.replaceFirst("accessToken=[^&]*", "accessToken=***"));
            // Must follow the assignment of currentDate, because IsYesterday parses it.
            setNextButtonStatus();
        }
    }

    /**
     * Loads whichever version is not shown, then flips isEnd. Starting from isEnd true: tap one
     * loads initData=1, tap two loads initData=2.
     */
    private void changeDate() {

        if (isEnd) {
            tvJdData.setText("终版数据");
            String beanUrl = tempUrl + "accessToken=" + getAccessToken() +
                    "&token=YOUR_APP_TOKEN&orgId=" + detilBean.getOrgId() + "&initData=1" +
                    "&orgTempId=" + detilBean.getLogId() + "&tempId=" + detilBean.getTempId() + "&createDate=" + currentDate;
            wvJd.loadUrl(beanUrl);
        } else {
            tvJdData.setText("原始数据");
            String beanUrl = tempUrl + "accessToken=" + getAccessToken() +
                    "&token=YOUR_APP_TOKEN&orgId=" + detilBean.getOrgId() + "&initData=2" +
                    "&orgTempId=" + detilBean.getLogId() + "&tempId=" + detilBean.getTempId() + "&createDate=" + currentDate;
            wvJd.loadUrl(beanUrl);
        }

        isEnd = !isEnd;

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jd_dowm:
                long currentTime = System.currentTimeMillis();
                // Debounce: with lastClickTime 1000 and a tap at 1400, the difference is 400, so
                // the tap is ignored.
                if (currentTime - lastClickTime < 500) {

                    return;
                }
                lastClickTime = currentTime;
                // Step buttons always reload with initData=2 and leave the label text and isEnd as
                // they were.
                currentDate = GetNDayDate(1, currentDate);
                setNextButtonStatus();
                String beanUrl = tempUrl + "accessToken=" + getAccessToken() +
                        "&token=YOUR_APP_TOKEN&orgId=" + detilBean.getOrgId() + "&initData=2" +
                        "&orgTempId=" + detilBean.getLogId() + "&tempId=" + detilBean.getTempId() + "&createDate=" + currentDate;
                wvJd.loadUrl(beanUrl);
                break;
            case R.id.btn_jd_up:
                long currentTime2 = System.currentTimeMillis();
                if (currentTime2 - lastClickTime < 500) {

                    return;
                }
                lastClickTime = currentTime2;
                // Moves one day back, which can re-enable the down button if the new date is no
                // longer yesterday.
                currentDate = GetNDayDate(-1, currentDate);
                setNextButtonStatus();
                String beanUrl2 = tempUrl + "accessToken=" + getAccessToken() +
                        "&token=YOUR_APP_TOKEN&orgId=" + detilBean.getOrgId() + "&initData=2" +
                        "&orgTempId=" + detilBean.getLogId() + "&tempId=" + detilBean.getTempId() + "&createDate=" + currentDate;
                wvJd.loadUrl(beanUrl2);
                break;
            case R.id.iv_jd_back:
                finish();
                break;
            case R.id.tv_jd_data:
                changeDate();
                break;
        }
    }


    /**
     * Parses the date with java.sql.Date.valueOf, which throws IllegalArgumentException unless the
     * text has the form yyyy-[m]m-[d]d. It then shifts the time by num days counted in seconds and
     * formats the result back as yyyy-MM-dd. With num 1, day 10 of a month becomes day 11.
     */
    private String GetNDayDate(int num, String paramDate) {
        String dateString = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = java.sql.Date.valueOf(paramDate);
        // The shift is num times 86400 seconds, computed in int before being added to the long.
        long nDay = (long) (date.getTime() / 1000) + num * 24 * 60 * 60;
        date.setTime(nDay * 1000);
        dateString = df.format(date);

        return dateString;
    }

    /**
     * Greys out the down button only while the shown date is yesterday, so the user cannot step
     * forward past it.
     */
    public void setNextButtonStatus() {
        if (IsYesterday(currentDate)) {
            if (isEnableClick == false) {
                btnJdDowm.setClickable(false);
                btnJdDowm.setBackgroundResource(R.drawable.login_bt_shape_gray);
                isEnableClick = true;
            }
        } else {
            if (isEnableClick == true) {
                btnJdDowm.setClickable(true);
                btnJdDowm.setBackgroundResource(R.drawable.login_bt_shape);
                isEnableClick = false;
            }
        }

    }

    /**
     * True only when dateString falls in the current calendar year and its day-of-year is exactly
     * one less than today's. If today is day 100, day 99 gives true and day 98 gives false.
     */
    public boolean IsYesterday(String dateString) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay != -1) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * One SimpleDateFormat per thread, because SimpleDateFormat keeps mutable parsing state.
     */
    private ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    public SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

}
