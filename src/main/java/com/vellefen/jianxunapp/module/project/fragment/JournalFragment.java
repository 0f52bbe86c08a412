/*
 * Shows a construction-log calendar for one project and organization, driving a chain of numbered
 * network requests through postSuccess. initView asks for the user's projects (9). That result
 * fills projectList, adds a trailing entry for organizations with no project, then loads either
 * the chosen project's organizations (10) or the unbound ones (11). Either result picks an
 * organization and asks whether the user is its charge man (12), which loads recent log history
 * (13) to mark the calendar and check expiry. Clicking today runs a separate validation chain 88,
 * 46, 47, while EventBus events and the two popups reload lists; every handler indexes projectList
 * and organizeList through mProjectPosition and mOrganizePosition, so those indexes must be kept
 * in range whenever the lists change.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.DateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.calendarview.Calendar;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarLayout;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarView;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerOrg;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerPro;
import com.vellefen.jianxunapp.module.project.activity.RenewalActivity;
import com.vellefen.jianxunapp.module.project.activity.buildlog.JournalSetActivity;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.BuildLogBean;
import com.vellefen.jianxunapp.module.project.bean.DiaryHistoryBean;
import com.vellefen.jianxunapp.module.project.bean.IsChargeManBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeMainBean;
import com.vellefen.jianxunapp.module.project.bean.ValidTimeBean;
import com.vellefen.jianxunapp.module.project.bean.ValideteBean;
import com.vellefen.jianxunapp.module.project.pop.ExpiretimePop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 施工日志
 */
public class JournalFragment extends BaseFragment implements CalendarView.OnMonthChangeListener,
        CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener,
        View.OnClickListener {
    /**
     * Base address passed to every onPost call in this class; each request also names an API
     * interface class and one of its methods, followed by the request arguments.
     */
    private static final String HOST_URL = "http://api.example/jianzhumobile/mobile/";
    /**
     * Passed as the final argument of every request made here.
     */
    private static final String APP_ID = "ANDROID_APP_ID_PLACEHOLDER";

    @BindView(R.id.tv_lunar)
    TextView tvLunar;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.fl_current)
    FrameLayout flCurrent;
    /**
     * Its scheme marks come from the log history loaded by request 13, and its listeners are this
     * fragment.
     */
    @BindView(R.id.calendarView_jf)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout_jf)
    CalendarLayout calendarLayoutJf;
    /**
     * Its refresh indicator is cleared on each branch that ends the request chain and in postFail.
     */
    @BindView(R.id.swipe_refresh_journal)
    SwipeRefreshLayout swipe_refresh_journal;
    @BindView(R.id.cs_journal_pro)
    TextView csJournalPro;//项目
    @BindView(R.id.cs_journal_org)
    TextView csJournalOrg;//组织
    /**
     * Shown only while organizeList is empty; initUi switches it after every successful response.
     */
    @BindView(R.id.tv_organize_none)
    TextView tvOrganizeNone;
    @BindView(R.id.ll_journal_org)
    LinearLayout llJournalOrg;
    @BindView(R.id.ll_journal_pro)
    LinearLayout llJournalPro;

    /**
     * Year used to open the year-select layout; set from the calendar at start and from each
     * selected date.
     */
    private int mYear;
    private SpinerPro spinerPro;
    private SpinerOrg spinerOrg;
    /**
     * Server project list in reversed order plus one trailing entry that has only a name; that
     * last index stands for organizations not bound to a project.
     */
    private List<ProjectBean> projectList = new ArrayList<>();
    /**
     * Organizations of the selected project, or the unbound organizations when isNoBind is set, in
     * reversed server order.
     */
    private List<ProjectOrganizeBean> organizeList = new ArrayList<>();
    /**
     * Start-date strings of the loaded history; onDateSelected looks up zero-padded year-month-day
     * strings in it.
     */
    private List<String> schemesList = new ArrayList<>();
    private int mProjectPosition = 0;                   //当前项目的角标,默认第一个
    private int mOrganizePosition = 0;                  //当前组织的角标默认第一个
    private String currentDate;//当前日期
    /**
     * True while the trailing placeholder project is selected; it decides whether reloads use
     * request 11 or 10 and makes intoSet pass an empty project id.
     */
    private boolean isNoBind;
    /**
     * Set by response 12; a value of 0 picks the self-renewal tip and passes true to the expiry
     * popup, any other value picks the notify-the-charge-man tip.
     */
    private int isChargeMan;//1或者0为负责人，其他不是
    /**
     * Only created when the fragment has an activity in initCalendar; its button callback opens
     * the renewal screen.
     */
    private ExpiretimePop expiretimePop;
    /**
     * Price per day in hundredths, parsed in response 10; for example "1.5" becomes 150.0 and then
     * 150. It is left unchanged when the price is empty or response 11 arrives.
     */
    private long dayPrice;

    /**
     * Registers for events, wires the clicks and calendar, then starts the request chain at 9;
     * pull-to-refresh reruns the chain from 9, or from 11 when the unbound entry is selected.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {
        // Needed for receiveEvent and upDateEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        csJournalPro.setOnClickListener(this);
        csJournalOrg.setOnClickListener(this);
        initCalendar();
        swipe_refresh_journal.setOnRefreshListener(() -> {
            if (isNoBind) {
                onPost(11, HOST_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), APP_ID);
            } else {
                onPost(9, HOST_URL, OrganizeApi.class, "getMyProjectList", getAccessToken(), "0", APP_ID);
            }
        });
        // The loader stays up until a branch of postSuccess that ends the chain, or postFail,
        // dismisses it.
        Loader.show(getActivity());
        //先查项目
        onPost(9, HOST_URL, OrganizeApi.class, "getMyProjectList", getAccessToken(), "0", APP_ID);
    }

    /*
    实例化项目spiner
     */
    private void initProSpiner() {
        //先赋值一次
        if (mProjectPosition >= 0 && mProjectPosition < projectList.size()) {
            // Sets the label from the current index before the popup exists, so the text is right
            // before the user picks anything.
            csJournalPro.setText(projectList.get(mProjectPosition).getProName());
        } else {
            csJournalPro.setText("未有关联的项目");
        }
        // A new popup is built on each call over the same list object, replacing the earlier one.
        spinerPro = new SpinerPro(getActivity(), projectList, (bean, position) -> {
            csJournalPro.setText(bean.getProName());
            // Picking the last entry, the placeholder, switches to unbound mode and loads request
            // 11. mProjectPosition keeps the previous project, and mOrganizePosition is only reset
            // by response 11 if it is out of range.
            if (position >= 0 && position == projectList.size() - 1) {
                isNoBind = true;
                onPost(11, HOST_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), APP_ID);
                return;
            }
            if (position >= 0 && position < projectList.size()) {
                isNoBind = false;
                mProjectPosition = position;
                // The new project's organization list is loaded next, and response 10 then selects
                // index 0.
                mOrganizePosition = 0;//新的项目默认第一个
                String projectId = projectList.get(position).getProjectId();
                // Response 10 loads the organizations and continues the chain to 12 and 13.
                onPost(10, HOST_URL, OrganizeApi.class, "getOrgListByProId", getAccessToken(), projectId, APP_ID);
            }

        });
    }

    /*
    组织
     */
    private void initOrgSpiner() {
        // Same label-first pattern as the project popup, with a fallback text when the index falls
        // outside the list.
        if (mOrganizePosition >= 0 && mOrganizePosition < organizeList.size()) {
            csJournalOrg.setText(organizeList.get(mOrganizePosition).getOrgName());
        } else {
            csJournalOrg.setText("未有关联的组织");
        }
        // Picking an organization stores its index and restarts the chain at 12, which reloads the
        // charge-man flag and the log history for it.
        spinerOrg = new SpinerOrg(getActivity(), organizeList, (bean, position) -> {
            csJournalOrg.setText(bean.getOrgName());
            if (position >= 0 && position <= organizeList.size()) {
                mOrganizePosition = position;
                String projectOrgId = organizeList.get(position).getProjectOrgId();
                onPost(12, HOST_URL, JournalApi.class, "isChargeMan", getAccessToken(), projectOrgId, APP_ID);
            }
        });
    }

    /*
    日历
     */
    @SuppressLint("SetTextI18n")
    private void initCalendar() {
        // The popup needs an activity, so it stays null when the fragment is detached.
        if (getActivity() != null) {
            expiretimePop = new ExpiretimePop(getActivity(), () -> {
                intoRenewal();
            });
        }
        // This fragment handles month paging, date selection and year paging itself.
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        tvMonthDay.setOnClickListener(this);
        flCurrent.setOnClickListener(this);
        // The header starts on today's year, month and day, with the lunar slot showing the
        // "today" label.
        tvYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();

        tvMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        tvLunar.setText("今日");
        tvCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
    }

    /*
    日历数据初始化
     */
    private void initCalendarData(List<DiaryHistoryBean> diaryList) {
        // Turns each history entry into one calendar mark; entries whose start date fails to parse
        // as yyyy-MM-dd are skipped.
        List<Calendar> calendars = new ArrayList<>();
        for (DiaryHistoryBean bean : diaryList) {
            Date formatDate = DateUtils.getString_FormatDate(bean.getStartDate(), "yyyy-MM-dd");
            if (formatDate != null) {
                java.util.Calendar dateCalendar = java.util.Calendar.getInstance();
                dateCalendar.setTime(formatDate);
                // java.util.Calendar months count from 0, so a MONTH value of 2 becomes month 3
                // for the calendar widget.
                calendars.add(getSchemeCalendar(dateCalendar.get(java.util.Calendar.YEAR), dateCalendar.get(java.util.Calendar.MONTH) + 1, dateCalendar.get(java.util.Calendar.DATE)));
            }
        }
        // Replaces the calendar's marks with this set.
        mCalendarView.setSchemeDate(calendars);
    }

    /**
     * Builds a widget Calendar for one date with a white scheme color, empty scheme text and one
     * blank Scheme object added.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.WHITE);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        calendar.addScheme(new Calendar.Scheme());

        return calendar;
    }

    /**
     * Dispatches on the request code; most cases start the next request in the chain, and initUi
     * runs after every case.
     */
    @Override
    protected void postSuccess(Integer what, Object object) {
        switch (what) {
            case 9: {
                //获取到所有的项目源
                List<ProjectBean> data = ((ExListBean<ProjectBean>) object).getData();
                // The list is cleared and rebuilt on each response, so the popups that hold this
                // list see the new contents.
                projectList.clear();
                if (data != null) {
                    projectList.addAll(data);
                }
                // The placeholder is appended after the reverse, so it always stays at the last
                // index.
                Collections.reverse(projectList);//反转一次
                ProjectBean projectBean = new ProjectBean();
                projectBean.setProName("未关联项目的组织");//手动添加未关联项目的组织入口
                projectList.add(projectBean);
                if (projectList != null && projectList.size() > 0) {
                    initProSpiner();//赋值
                    // A size of 1 means only the placeholder is present, so there are no real
                    // projects and the unbound organizations are loaded instead.
                    if (projectList.size() != 1) {
                        isNoBind = false;
                        // Loads organizations for the project at mProjectPosition, which
                        // upDateEvent resets to 0 before a full reload.
                        onPost(10, HOST_URL, OrganizeApi.class, "getOrgListByProId", getAccessToken(), projectList.get(mProjectPosition).getProjectId(), APP_ID);
                    } else {
                        isNoBind = true;
                        onPost(11, HOST_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), APP_ID);
                    }
                } else {
                    swipe_refresh_journal.setRefreshing(false);
                    Loader.dismiss();
                }
            }
            break;
            case 10: {
                //项目下的组织
                ProjectOrganizeMainBean projectOrganizeMainBean = ((ExListBean<ProjectOrganizeMainBean>) object).getData().get(0);
                // Uses only the first element of the response data, which carries both the price
                // and the organization list.
                String pricePerDay = projectOrganizeMainBean.getPricePerDay();
                if (!StringUtils.isEmpty(pricePerDay)) {
                    Double daPri = Double.valueOf(pricePerDay);
                    double d = daPri * 100;
                    // The cast truncates toward zero after scaling to hundredths.
                    dayPrice = (long) d;
                }
                organizeList.clear();
                if (projectOrganizeMainBean.getOrgList() != null) {
                    organizeList.addAll(projectOrganizeMainBean.getOrgList());//一个项目下的组织
                }
                // The reverse happens before the index is used, so index 0 is the last
                // organization the server sent.
                Collections.reverse(organizeList);
                if (organizeList != null && organizeList.size() > 0) {
                    // Clamps a stale index when the new list is shorter; for example index 3 with
                    // 2 organizations falls back to 0.
                    if (mOrganizePosition >= organizeList.size()) {
                        mOrganizePosition = 0;
                    }
                    initOrgSpiner();
                    String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    onPost(12, HOST_URL, JournalApi.class, "isChargeMan", getAccessToken(), projectOrgId, APP_ID);
                } else {
                    // With no organizations the chain stops here, and initUi then shows the empty
                    // label.
                    swipe_refresh_journal.setRefreshing(false);
                    Loader.dismiss();
                }
            }
            break;
            case 11: {
                //未关联项目的组织
                List<ProjectOrganizeBean> data = ((ExListBean<ProjectOrganizeBean>) object).getData();
                // Same flow as response 10 but for organizations without a project; dayPrice is
                // not updated here.
                organizeList.clear();
                if (data != null) {
                    organizeList.addAll(data);
                }
                Collections.reverse(organizeList);
                if (organizeList != null && organizeList.size() > 0) {
                    if (mOrganizePosition >= organizeList.size()) {
                        mOrganizePosition = 0;
                    }
                    initOrgSpiner();
                    String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    onPost(12, HOST_URL, JournalApi.class, "isChargeMan", getAccessToken(), projectOrgId, APP_ID);
                } else {
                    swipe_refresh_journal.setRefreshing(false);
                    Loader.dismiss();
                }
            }
            break;
            case 12: {
                List<IsChargeManBean> data = ((ExListBean<IsChargeManBean>) object).getData();
                // Takes the flag from the first element of the response.
                isChargeMan = data.get(0).getIsChargeMan();//负责人标识
                if (organizeList != null && organizeList.size() > 0) {
                    String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    // Broadcasts the flag and organization id under the key "ISCHARGEMEN";
                    // receiveEvent here only acts on "notify" and "del", so this key is for other
                    // subscribers.
                    EventBus.getDefault().post(new KeyEvents("ISCHARGEMEN", String.valueOf(isChargeMan), projectOrgId));//手动刷新一次当前项目的负责人
                    // Loads history between DateUtils.GetNDayAgo(62) and GetNDayAgo(0) for the
                    // current organization.
                    onPost(13, HOST_URL, JournalApi.class, "buildAttrHistoryPageList", projectOrgId, DateUtils.GetNDayAgo(62), DateUtils.GetNDayAgo(0), "62", "1", getAccessToken(), APP_ID);
                } else {
                    swipe_refresh_journal.setRefreshing(false);
                    Loader.dismiss();
                }
            }
            break;
            case 13: {
                //请求成功，历史日志记录
                List<DiaryHistoryBean> diaryhisList = ((ExListBean<DiaryHistoryBean>) object).getData();
                //先设置历史
                schemesList.clear();
                // schemesList is rebuilt from the same data that marks the calendar, so date
                // lookups match the marks.
                for (DiaryHistoryBean bean : diaryhisList) {
                    schemesList.add(bean.getStartDate());//日期
                }
                initCalendarData(diaryhisList);//设置

                // End of the loading chain; the expiry check runs only after history arrives, and
                // onMonthChange triggers it again through request 13.
                swipe_refresh_journal.setRefreshing(false);
                Loader.dismiss();
                initExpireTime();//过期提示
            }
            break;
            case 88:
                // Result of the validation started by clicking today in onDateSelected.
                List<ValideteBean> validateList = ((ExListBean<ValideteBean>) object).getData();
                String tip;
                if (validateList != null && validateList.size() > 0) {
                    ValideteBean bean = validateList.get(0);
                    // A non-expired template continues to request 46; otherwise the expiry popup
                    // is shown with the tip that matches isChargeMan.
                    if (bean != null && !bean.isExpire()) {
                        String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                        onPost(46, HOST_URL, JournalApi.class, "queryBuildLog", getAccessToken(), projectOrgId, APP_ID);
                    } else {
                        if (isChargeMan == 0) {
                            tip = "为了不影响贵组织对施工日志的使用，请及时续期，谢谢";
                        } else {
                            tip = "为了不影响贵组织对施工日志的使用，请及时通知组织负责人(正职)续期，谢谢";
                        }
                        String date = "使用日期至：" + organizeList.get(mOrganizePosition).getExpireTime();
                        // The third argument is true only when isChargeMan is 0.
                        expiretimePop.show(date, tip, (isChargeMan == 0 ? true : false));
                    }
                } else {
                    // An empty validation result is handled the same way as an expired one.
                    Loader.dismiss();
                    if (isChargeMan == 0) {
                        tip = "为了不影响贵组织对施工日志的使用，请及时续期，谢谢";
                    } else {
                        tip = "为了不影响贵组织对施工日志的使用，请及时通知组织负责人(正职)续期，谢谢";
                    }
                    String date = "使用日期至：" + organizeList.get(mOrganizePosition).getExpireTime();
                    expiretimePop.show(date, tip, (isChargeMan == 0 ? true : false));
                }
                break;
            case 46:
                // Uses the first element of the response for the content check in the else branch.
                BuildLogBean buildLogBean = ((ExListBean<BuildLogBean>) object).getData().get(0);
                // A charge man (0 or 1) goes on to request 47 whatever the log setup holds; other
                // users need at least one group or item entry first.
                if (isChargeMan == 0 || isChargeMan == 1) {
                    //负责人
                    String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    // Inside this branch the condition holds, so chargeTemp is "1".
                    String chargeTemp = (isChargeMan == 0 || isChargeMan == 1) ? "1" : "0";
                    onPost(47, HOST_URL, JournalApi.class, "checkLogSetTime", getAccessToken(), chargeTemp, projectOrgId, APP_ID);
                } else {
                    if (buildLogBean != null && ((buildLogBean.getGroupJson() != null && buildLogBean.getGroupJson().size() > 0) || (buildLogBean.getItemJson() != null && buildLogBean.getItemJson().size() > 0))) {
                        String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                        // Here isChargeMan is neither 0 nor 1, so chargeTemp is "0".
                        String chargeTemp = (isChargeMan == 0 || isChargeMan == 1) ? "1" : "0";
                        onPost(47, HOST_URL, JournalApi.class, "checkLogSetTime", getAccessToken(), chargeTemp, projectOrgId, APP_ID);
                    } else {
                        // Other users stop here when nothing has been set up yet, and the loader
                        // is dismissed.
                        ToastUtils.showShortToast("组织负责人尚未设置分项内容，请联系组织负责人");
                        Loader.dismiss();
                    }
                }
                break;
            case 47:
                // Request 47 ends the validation chain, so the loader is dismissed before its
                // result is read.
                Loader.dismiss();
                List<ValidTimeBean> timeBeanList = ((ExListBean<ValidTimeBean>) object).getData();
                if (timeBeanList != null && timeBeanList.size() > 0) {
                    ValidTimeBean validTimeBean = timeBeanList.get(0);
                    if (validTimeBean != null) {
                        if (mOrganizePosition >= 0 && mOrganizePosition < organizeList.size()) {
                            String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                        }
                    }
                }
                break;
        }
        // Runs after every case so the empty-organization label follows the current list.
        initUi();
    }

    /*
    初始化过期时间
     */
    private void initExpireTime() {
        //过期提示，同一天只提示一次
        if (mOrganizePosition < organizeList.size()) {
            // Preference keys are suffixed with the organization id, so each organization has its
            // own shown flag and timestamp.
            String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
            boolean isShownToday = PrefUtils.getBoolean("TODAYSHOW" + projectOrgId, false);
            long todayLongTemp = PrefUtils.getLong("TODAYLONG" + projectOrgId, 0);
            // A stored 0 means no timestamp was saved yet, so the current time is passed to
            // formatWhichDay instead.
            long todayLong = todayLongTemp == 0 ? System.currentTimeMillis() : todayLongTemp;//取出时间
            // DateUtils.formatWhichDay decides the branch; a result of 0 takes the same-day path.
            int dayTemp = DateUtils.formatWhichDay(todayLong);//记录当前的天
            // The popup is only considered for an organization whose isExpire flag is set.
            boolean expire = organizeList.get(mOrganizePosition).isExpire();
            String tip;
            if (isChargeMan == 0) {
                tip = "为了不影响贵组织对施工日志的使用，请及时续期，谢谢";
            } else {
                tip = "为了不影响贵组织对施工日志的使用，请及时通知组织负责人(正职)续期，谢谢";
            }
            String date = "使用日期至：" + organizeList.get(mOrganizePosition).getExpireTime();
            if (expire) {
                //说明是本天
                if (dayTemp == 0) {
                    //本天第一次被提示
                    if (!isShownToday) {
                        // The flag and timestamp are stored before showing, so later checks on the
                        // same day skip the popup.
                        PrefUtils.setBoolean("TODAYSHOW" + projectOrgId, true);
                        PrefUtils.setLong("TODAYLONG" + projectOrgId, System.currentTimeMillis());//记录提示的时间
                        expiretimePop.show(date, tip, (isChargeMan == 0 ? true : false));
                    }
                } else {
                    // For any other day result the popup is shown again and the timestamp is
                    // renewed.
                    PrefUtils.setBoolean("TODAYSHOW" + projectOrgId, true);
                    PrefUtils.setLong("TODAYLONG" + projectOrgId, System.currentTimeMillis());//记录提示的时间
                    expiretimePop.show(date, tip, (isChargeMan == 0 ? true : false));
                }
            }
        }
    }

    /*
    初始化Ui
     */
    private void initUi() {
        // Reads the list size at call time, so it reflects whatever the last response left in
        // organizeList.
        tvOrganizeNone.setVisibility(organizeList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void postFail(Integer what, Integer codeAp, String msgAp) {
        // Every failed request clears both loading indicators, logs the message, and toasts it or
        // the fallback network-error text.
        swipe_refresh_journal.setRefreshing(false);
        Loader.dismiss();
        LogUtils.Ao(msgAp);
        ToastUtils.showShortToast(StringUtils.isEmpty(msgAp) ? "网络异常" : msgAp);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cs_journal_org://展示组织弹窗
                // spinerOrg is only built once an organization response has filled the list, so
                // the size check also keeps it from being used while null.
                if (organizeList.size() > 0) {
                    spinerOrg.showAsDropDown(csJournalOrg);
                }
                break;
            case R.id.cs_journal_pro://展示项目窗口
                // projectList is filled in response 9, which also builds spinerPro.
                if (projectList.size() > 0) {
                    spinerPro.showAsDropDown(csJournalPro);
                }
                break;
            case R.id.fl_current:
                // Only scrolls the calendar; onDateSelected then updates the header.
                mCalendarView.scrollToCurrent();
                break;
            case R.id.tv_month_day:
                // Toggles the year-select layout. Closing it restores the header with the
                // calendar's current month and day, not the last selected date.
                if (mCalendarView.isYearSelectLayoutVisible()) {
                    mCalendarView.closeYearSelectLayout();
                    tvLunar.setVisibility(View.VISIBLE);
                    tvYear.setVisibility(View.VISIBLE);
                    tvMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
                    return;
                }
                // Opens on mYear, and the header shows that year while the lunar and year labels
                // are hidden.
                mCalendarView.showYearSelectLayout(mYear);
                tvLunar.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);
                tvMonthDay.setText(String.valueOf(mYear));
                break;
        }
    }

    @Override
    public void onYearChange(int year) {
        // Keeps the header in step with the year being paged in the year-select layout.
        tvMonthDay.setText(String.valueOf(year));
    }

    /*
    日历选中
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Restores the labels that the year-select layout hides, then shows the chosen date.
        tvLunar.setVisibility(View.VISIBLE);
        tvYear.setVisibility(View.VISIBLE);
        tvMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        tvYear.setText(String.valueOf(calendar.getYear()));
        tvLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        // Despite its name, yearTemp holds the zero-padded month; month 3 and day 7 give the
        // suffix "-03-07" after the year.
        String yearTemp = month < 10 ? ("0" + month) : (month + "");
        String dayTemp = day < 10 ? ("0" + day) : (day + "");
        String yearStr = year + "-" + yearTemp + "-" + dayTemp;
        // Only user clicks with a valid selected organization go further; scrolls and programmatic
        // selection stop here.
        if (isClick && organizeList.size() > 0 && (mOrganizePosition < organizeList.size())) {
            // Both strings are turned into times with DateUtils.string2Long, and the flow
            // continues only when the built date is not later than the calendar's own date string.
            long selCul = DateUtils.string2Long(calendar.getDate());
            long yearCul = DateUtils.string2Long(yearStr);
            if (yearCul <= selCul) {
                // Clicking today starts the validation chain 88, 46, 47 for the current
                // organization.
                if (calendar.isCurrentDay()) {
                    //查询
                    String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    currentDate = calendar.getDate();
                    onPost(88, HOST_URL, JournalApi.class, "validateOrgTemplateExpire", getAccessToken(), orgId, APP_ID);
                } else {
                    if (schemesList.contains(yearStr)) {
                        if (mOrganizePosition < organizeList.size()) {
                            String projectOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                        }
                    }

                }
            }
        }
    }

    /*
    月份改变
     */
    @Override
    public void onMonthChange(int year, int month) {
        // The month is zero-padded, and the range runs from day 01 to day 31 for every month;
        // month 2 gives "-02-01" to "-02-31".
        String yearTemp = month < 10 ? ("0" + month) : (month + "");
        String yearStart = year + "-" + yearTemp + "-01";
        String yearEnd = year + "-" + yearTemp + "-31";
        if (mOrganizePosition >= 0 && mOrganizePosition < organizeList.size()) {
            String projectId = organizeList.get(mOrganizePosition).getProjectOrgId();
            // The response re-marks the calendar and reruns the expiry check for the current
            // organization.
            onPost(13, HOST_URL, JournalApi.class, "buildAttrHistoryPageList", projectId, yearStart, yearEnd, "62", "1", getAccessToken(), APP_ID);
        }
    }

    /*
    前去续期
     */
    public void intoRenewal() {
        // Called from the expiry popup; it passes the current organization and dayPrice in
        // hundredths to the renewal screen.
        ProjectOrganizeBean projectOrganizeBean = organizeList.get(mOrganizePosition);
        RenewalActivity.intoRenewal(getContext(),projectOrganizeBean,dayPrice);//传递数据
    }

    /*
    日志设置
     */
    public void intoSet() {
        // Reads both lists at the current indexes; in unbound mode the project id is replaced by
        // an empty string.
        String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
        String proId = projectList.get(mProjectPosition).getProjectId();
        JournalSetActivity.intoJournalSet(getContext(), orgId, isNoBind ? "" : proId);
    }

    /**
     * 接收数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(KeyEvents event) {
        // Acts only while the current index is valid, and compares the event's message with the
        // current organization id.
        String keys = event.getmKeys();
        String msg = event.getmMsg();
        if (mOrganizePosition >= 0 && mOrganizePosition < organizeList.size()) {
            String nowId = organizeList.get(mOrganizePosition).getProjectOrgId();
            // "notify" with the current id renames that entry from the second message and rebuilds
            // the popup without a request; any other id reloads the list for the current mode.
            if (keys.equals("notify")) {
                String msgTwo = event.getmMsgTwo();
                if (msg.equals(nowId)) {
                    //重新初始化一次组织选项
                    organizeList.get(mOrganizePosition).setOrgName(msgTwo);
                    initOrgSpiner();
                } else {
                    if (isNoBind) {
                        onPost(11, HOST_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), APP_ID);
                    } else {
                        onPost(10, HOST_URL, OrganizeApi.class, "getOrgListByProId", getAccessToken(), projectList.get(mProjectPosition).getProjectId(), APP_ID);
                    }
                }
            } else if (keys.equals("del")) {
                //删除
                mOrganizePosition = 0;//删除后默认第一个
                // Both branches issue the same reload for the current mode, with the index already
                // reset to the first organization.
                if (msg.equals(nowId)) {
                    if (isNoBind) {
                        //是未关联项目的组织
                        onPost(11, HOST_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), APP_ID);
                    } else {
                        onPost(10, HOST_URL, OrganizeApi.class, "getOrgListByProId", getAccessToken(), projectList.get(mProjectPosition).getProjectId(), APP_ID);
                    }
                } else {
                    if (isNoBind) {
                        //是未关联项目的组织
                        onPost(11, HOST_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), APP_ID);
                    } else {
                        onPost(10, HOST_URL, OrganizeApi.class, "getOrgListByProId", getAccessToken(), projectList.get(mProjectPosition).getProjectId(), APP_ID);
                    }
                }
            }
        }
    }

    /**
     * 接收刷新组织和项目选项卡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateEvent(StringEvent event) {
        // "UPDATAPRO" resets both indexes and restarts the whole chain at 9. "UPDATAORG" reloads
        // only the organizations and keeps the indexes, which responses 10 and 11 clamp if they
        // are out of range.
        if (event.getmMsg().equals("UPDATAPRO")) {
            mProjectPosition = 0;
            mOrganizePosition = 0;
            onPost(9, HOST_URL, OrganizeApi.class, "getMyProjectList", getAccessToken(), "0", APP_ID);
        } else if (event.getmMsg().equals("UPDATAORG")) {
            //更新组织列表
            if (isNoBind) {
                onPost(11, HOST_URL, OrganizeApi.class, "getNotBindOrgList", getAccessToken(), APP_ID);
            } else {
                //项目变更更新组织
                onPost(10, HOST_URL, OrganizeApi.class, "getOrgListByProId", getAccessToken(), projectList.get(mProjectPosition).getProjectId(), APP_ID);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so a destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // Layout holding every view bound above.
        return R.layout.fragment_journal;
    }
}
