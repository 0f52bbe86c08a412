/*
 * Shows a month calendar of build-log history for one organisation and one log template, and sends
 * taps on a day to a create, city-log or detail screen. Loading is a chain of tagged requests
 * handled in postSuccess: 221 or 222 fetches organisations, 223 fetches the chosen organisation's
 * templates, 226 fetches edit status and role, and 227 fetches the shown month's history, whose
 * start dates become calendar marks. The organisation index, template index, shown year and month,
 * edit status and role are shared by that chain, the two bottom-sheet pickers and the calendar
 * callbacks. Each picker restarts the chain at its own step, while swipe refresh and the
 * "UPDATALOGPRO" event rerun it from the start.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.DateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.calendarview.Calendar;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.CreateDiaryActivity;
import com.vellefen.jianxunapp.module.project.activity.JournalDetilActivity;
import com.vellefen.jianxunapp.module.project.activity.buildlog.CityLogActivity;
import com.vellefen.jianxunapp.module.project.activity.buildlog.JournalSetActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogLogModuleListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogLogOrgListAdapter;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.DiaryHistoryBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.LogBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;
import com.vellefen.jianxunapp.module.project.bean.vision.CanEditBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as listener for its own calendar and clicks, so calendar paging reloads the month's history
 * and a tapped day decides which screen opens.
 */
@BindEventBus
public class BuildLogFragment extends BaseFragment implements
        CalendarView.OnMonthChangeListener,
        CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener,
        View.OnClickListener {

    /**
     * Base address handed to every onPost call in this class.
     */
    private static final String BASE_URL = "https://www.buildlog.example/jianzhumobile/mobile/";
    /**
     * Passed as the last argument of every request.
     */
    private static final String CLIENT_TYPE = "ANDROID_CLIENT_ID_PLACEHOLDER";

    @BindView(R.id.bl_calendarView_jf)
    CalendarView blCalendarViewJf;
    @BindView(R.id.bl_month_day)
    TextView blMonthDay;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_organize_org)
    TextView tvOrganizeName;
    @BindView(R.id.tv_buildlog_module)
    TextView tvBuildLogModule;
    @BindView(R.id.bl_tv_lunar)
    TextView blTvLunar;
    @BindView(R.id.bl_tv_year)
    TextView blTvYear;
    @BindView(R.id.bl_sr)
    SwipeRefreshLayout blSr;
    /**
     * Year the year picker opens on; starts at the calendar's current year and follows each
     * selected date.
     */
    private int mYear;
    /**
     * Year and month currently paged to, kept so a 226 reply asks request 227 for the month on
     * screen rather than the current one.
     */
    private int mShowYear;
    private int mShowMonth;

    /**
     * Both adapters are built over organizeList and logBeanList themselves, which is why those
     * lists are cleared and refilled in place and never replaced.
     */
    private BottomDialogLogModuleListAdapter orgLogModuleAdapter;
    private BottomDialogLogOrgListAdapter orgAdapter;
    private BottomSheetDialog bottomOrgSheetDialog;
    private BottomSheetDialog bottomOrgLogSheetDialog;

    private List<SceneOrgBean> organizeList = new ArrayList<>();
    private List<LogBean> logBeanList = new ArrayList<>();

    /**
     * Project organisation id of organizeList at mOrganizePosition, sent with requests 223, 226
     * and 227.
     */
    private String currentOrgId;
    /**
     * Id of the selected template, or "" when the organisation has none.
     */
    private String currentOrgLogModuleId;
    private String currentProjectId;
    /**
     * Status from request 226: 4 means parameters are not set, 3 blocks today's log (per the
     * comment in onDateSelected), and 1 is passed on as the editable flag.
     */
    private int isCanEdit;
    private int mOrganizePosition = 0;
    private int mTempPosition = 0;
    /**
     * Stays -1 until a 226 reply supplies a role.
     */
    private int role = -1;
    /**
     * Holds the rows of the last 227 reply.
     */
    private List<DiaryHistoryBean> historyBeanList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_buildlog;
    }


    @Override
    protected void initView(View view) {
        tvOrganizeName.setOnClickListener(this);
        tvBuildLogModule.setOnClickListener(this);
        blMonthDay.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        initCalendar();
        // A pull reruns the whole chain, which resets both selections to the first organisation
        // and first template.
        blSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BuildLogFragment.this.initData();
            }
        });
        // Shown once here; dismissed wherever the chain ends, or in postFail.
        Loader.show(mContext);
        initData();
    }

    /**
     * The project id is read again on every call; "-1" means no project, so the unbound
     * organisations (222) are asked for without a project id, otherwise the project's
     * organisations (221).
     */
    private void initData() {
        currentProjectId = ProjectHelper.getInstance().getCurrentProjectId();
        if (currentProjectId.equals("-1")) {
            onPost(222, BASE_URL, SceneApi.class, "getNotBindOrgs", getAccessToken(), CLIENT_TYPE);
        } else {
            onPost(221, BASE_URL, BuildLogApi.class, "getBuildOrgList", getAccessToken(), currentProjectId, CLIENT_TYPE);
        }
    }

    @Override
    protected void postSuccess(Integer tag, Object object) {
        // Dispatches on the tag given to onPost; an unknown tag is ignored.
        switch (tag) {
            case 221:
            case 222:
                List<SceneOrgBean> sceneOrgList = ((ExListBean<SceneOrgBean>) object).getData();
                // Refilled in place so the organisation picker's adapter sees the new rows.
                organizeList.clear();
                if (sceneOrgList != null && sceneOrgList.size() > 0) {
                    organizeList.addAll(sceneOrgList);
                    // A new organisation list always selects its first entry.
                    mOrganizePosition = 0;
                    currentOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    tvOrganizeName.setText(organizeList.get(mOrganizePosition).getOrgName());
                    // The "-1" project id is sent as "" here and in every later call that takes a
                    // project id.
                    onPost(223, BASE_URL, BuildLogApi.class, "getAddTempListss", getAccessToken(), currentOrgId, (currentProjectId.equals("-1") ? "" : currentProjectId), CLIENT_TYPE);
                } else {
                    // The chain stops here with no organisation; currentOrgId keeps whatever value
                    // it had.
                    tvOrganizeName.setText("该项目下还没有组织关联");
                    Loader.dismiss();
                }
                // Only the pull indicator stops here; the Loader stays up while the chain
                // continues.
                blSr.setRefreshing(false);
                break;
            case 223:
                List<LogBean> logList = ((ExListBean<LogBean>) object).getData();
                logBeanList.clear();
                if (logList != null && logList.size() > 0) {
                    logBeanList.addAll(logList);
                    // A new template list always selects its first entry.
                    mTempPosition = 0;
                    currentOrgLogModuleId = logBeanList.get(mTempPosition).getId();
                    tvBuildLogModule.setText(logBeanList.get(mTempPosition).getExtendName());
                    onPost(226, BASE_URL, BuildLogApi.class, "isCanEdit", getAccessToken(), currentOrgId, currentOrgLogModuleId, CLIENT_TYPE);
                } else {
                    // With no template the status is still requested, using an empty template id,
                    // so role and status are known.
                    currentOrgLogModuleId = "";
                    tvBuildLogModule.setText("未有日志模版");
                    onPost(226, BASE_URL, BuildLogApi.class, "isCanEdit", getAccessToken(), currentOrgId, currentOrgLogModuleId, CLIENT_TYPE);
                }
                break;
            case 226:
                List<CanEditBean> canEditList = ((ExListBean<CanEditBean>) object).getData();
                if (canEditList != null && canEditList.size() > 0) {
                    // Only the first row of the reply is used.
                    CanEditBean canEditBean = canEditList.get(0);
                    isCanEdit = canEditBean.getStatus();
                    role = canEditBean.getRole();
                    // Publishes the role and organisation id as a "ISCHARGEMEN" KeyEvent for other
                    // subscribers.
                    EventBus.getDefault().post(new KeyEvents("ISCHARGEMEN", String.valueOf(role), currentOrgId));
                    // History is fetched only when status is not 4 and a template exists at
                    // mTempPosition; with an empty template list 0 < 0 fails and the second branch
                    // just ends the chain.
                    if (isCanEdit != 4 && mTempPosition < logBeanList.size()) {
                        String logId = logBeanList.get(mTempPosition).getId();
                        int month = mShowMonth;
                        // Zero-pads the month: year Y and month 3 give "Y-03", month 11 gives
                        // "Y-11".
                        String monthS = mShowYear + "-" + (month < 10 ? ("0" + month) : month);
                        onPost(227, BASE_URL, BuildLogApi.class, "buildAttrHistorys", getAccessToken(), currentOrgId, logId, monthS, CLIENT_TYPE);
                    } else if (isCanEdit != 4) {
                        blSr.setRefreshing(false);
                        Loader.dismiss();
                    } else {
                        blSr.setRefreshing(false);
                        Loader.dismiss();
                        // Role 1 gets a message that also covers an organisation with no log;
                        // other roles are told to contact the person in charge.
                        ToastUtils.showShortToast(role != 1 ? "该日志还没设置参数，请联系负责人" : "该组织未有日志或该日志还没设置参数");
                    }
                } else {
                    // An empty reply leaves isCanEdit and role at their previous values.
                    blSr.setRefreshing(false);
                    Loader.dismiss();
                }
                break;
            case 227:
                List<DiaryHistoryBean> list = ((ExListBean<DiaryHistoryBean>) object).getData();
                // A null list is treated as empty so the old calendar marks are cleared.
                if (list == null) {
                    list = new ArrayList<>();
                }
                historyBeanList.clear();
                historyBeanList.addAll(list);
                initCalendarData(list);
                blSr.setRefreshing(false);
                Loader.dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    protected void postFail(Integer tag, Integer errorNo, String strMsg) {
        // Any failed request ends the chain: both indicators stop and the server message is shown,
        // or the fallback text when it is empty.
        blSr.setRefreshing(false);
        Loader.dismiss();
        LogUtils.Ao(strMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(strMsg) ? "网络异常" : strMsg);
    }

    @SuppressLint("SetTextI18n")
    private void initCalendar() {
        blCalendarViewJf.setOnMonthChangeListener(this);
        blCalendarViewJf.setOnDateSelectedListener(this);
        blCalendarViewJf.setOnYearChangeListener(this);
        blMonthDay.setOnClickListener(this);
        // Seeds the picker year and the shown year and month from the calendar's current date, so
        // the first 227 request is for the current month.
        mYear = blCalendarViewJf.getCurYear();
        mShowYear = mYear;
        mShowMonth = blCalendarViewJf.getCurMonth();
        blTvYear.setText(blCalendarViewJf.getCurYear() + "年");
        blMonthDay.setText(blCalendarViewJf.getCurMonth() + "月" +
                blCalendarViewJf.getCurDay() + "日");
        blTvLunar.setText(getWeek(blCalendarViewJf.getCurWeek()));
    }

    /**
     * Turns each history row into a marked day; a startDate that does not parse as "yyyy-MM-dd"
     * gives null and is skipped.
     */
    private void initCalendarData(List<DiaryHistoryBean> list) {
        Iterator<DiaryHistoryBean> iterator = list.iterator();
        List<Calendar> schemeDate = new ArrayList<>();
        while (iterator.hasNext()) {
            String day = iterator.next().getStartDate();
            Date date = DateUtils.getString_FormatDate(day, "yyyy-MM-dd");
            if (date != null) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTime(date);
                // java.util.Calendar months count from 0, hence the +1: a start date in March
                // reads MONTH 2 and is marked as month 3.
                schemeDate.add(getSchemeCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)));
            }
        }
        // Replaces the calendar's marks with this month's set.
        blCalendarViewJf.setSchemeDate(schemeDate);
    }

    /**
     * 展示日历
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return Calendar
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Each marked day gets this colour, an empty scheme text and one blank Scheme entry.
        calendar.setSchemeColor(-1);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_organize_org://选择组织
                showBottomOrgSheetDialog();
                break;
            case R.id.iv_left:
                // The arrows do nothing while the year picker is open.
                if (!blCalendarViewJf.isYearSelectLayoutVisible()) {
                    blCalendarViewJf.scrollToPre(true);
                }
                break;
            case R.id.iv_right:
                if (!blCalendarViewJf.isYearSelectLayoutVisible()) {
                    blCalendarViewJf.scrollToNext(true);
                }
                break;
            case R.id.bl_month_day:
                // Toggles the year picker; closing it shows the calendar's current month and day,
                // not the last selected one.
                if (blCalendarViewJf.isYearSelectLayoutVisible()) {
                    blCalendarViewJf.closeYearSelectLayout();
                    blTvLunar.setVisibility(View.VISIBLE);
                    blTvYear.setVisibility(View.VISIBLE);
                    blMonthDay.setText(blCalendarViewJf.getCurMonth() + "月" +
                            blCalendarViewJf.getCurDay() + "日");
                } else {
                    // Opens on mYear, the year of the last selected date.
                    blCalendarViewJf.showYearSelectLayout(mYear);
                    blTvLunar.setVisibility(View.GONE);
                    blTvYear.setVisibility(View.GONE);
                    blMonthDay.setText(String.valueOf(mYear) + "年");
                }
                break;
            case R.id.tv_buildlog_module://选择日志模块
                showBottomLogModuleSheetDialog();
                break;
            default:
                break;
        }
    }

    private void showBottomOrgSheetDialog() {
        // The sheet is built once and reused; each later open only refreshes the adapter over the
        // current organizeList.
        if (bottomOrgSheetDialog == null) {
            bottomOrgSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomOrgSheetDialog.dismiss();
                }
            });
            orgAdapter = new BottomDialogLogOrgListAdapter(R.layout.item_bottem_dialog, organizeList);
            orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing an organisation restarts the chain at 223, which also resets the
                    // template to the first entry.
                    bottomOrgSheetDialog.dismiss();
                    tvOrganizeName.setText(organizeList.get(position).getOrgName());
                    mOrganizePosition = position;
                    currentOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    onPost(223, BASE_URL, BuildLogApi.class, "getAddTempListss", getAccessToken(), currentOrgId, (currentProjectId.equals("-1") ? "" : currentProjectId), CLIENT_TYPE);
                }
            });
            recyclerView.setAdapter(orgAdapter);
            bottomOrgSheetDialog.setContentView(view);
        }
        orgAdapter.notifyDataSetChanged();
        bottomOrgSheetDialog.show();
    }

    private void showBottomLogModuleSheetDialog() {
        // Built once and reused, like the organisation sheet, over logBeanList.
        if (bottomOrgLogSheetDialog == null) {
            bottomOrgLogSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomOrgLogSheetDialog.dismiss();
                }
            });
            orgLogModuleAdapter = new BottomDialogLogModuleListAdapter(R.layout.item_bottem_dialog, logBeanList);
            orgLogModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a template restarts the chain at 226, keeping the organisation.
                    bottomOrgLogSheetDialog.dismiss();
                    mTempPosition = position;
                    currentOrgLogModuleId = logBeanList.get(mTempPosition).getId();
                    tvBuildLogModule.setText(logBeanList.get(position).getExtendName());
                    onPost(226, BASE_URL, BuildLogApi.class, "isCanEdit", getAccessToken(), currentOrgId, currentOrgLogModuleId, CLIENT_TYPE);
                }
            });
            recyclerView.setAdapter(orgLogModuleAdapter);
            bottomOrgLogSheetDialog.setContentView(view);
        }
        orgLogModuleAdapter.notifyDataSetChanged();
        bottomOrgLogSheetDialog.show();
    }

    @Override
    public void onYearChange(int year) {
        // Shows the bare year number while years are scrolled.
        blMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Stored before the guard so a later 226 reply requests this same month.
        mShowYear = year;
        mShowMonth = month;
        // History is requested only when both indices point at existing rows; otherwise the month
        // changes with its old marks.
        if (mTempPosition < logBeanList.size() && mOrganizePosition < organizeList.size()) {
            String monthS = year + "-" + (month < 10 ? ("0" + month) : month);
            String logId = logBeanList.get(mTempPosition).getId();
            String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
            onPost(227, BASE_URL, BuildLogApi.class, "buildAttrHistorys", getAccessToken(), orgId, logId, monthS, CLIENT_TYPE);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Labels are updated on every selection, but navigation happens only when isClick is true.
        mYear = calendar.getYear();
        blTvLunar.setVisibility(View.VISIBLE);
        blTvYear.setVisibility(View.VISIBLE);
        blMonthDay.setText(calendar.getMonth() + "月" +
                calendar.getDay() + "日");
        blTvYear.setText(calendar.getYear() + "年");
        blTvLunar.setText(getWeek(calendar.getWeek()));
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        String monthS = year + "-" + (month < 10 ? ("0" + month) : month);
        // Builds "yyyy-MM-dd" with padding: day 5 of month 3 gives "Y-03-05".
        String dayS = monthS + "-" + (day < 10 ? ("0" + day) : day);
        if (isClick) {
            // With no organisations a tap does nothing; with organisations but no template it
            // shows the "no log added" toast.
            if (organizeList.size() > 0 && mOrganizePosition < organizeList.size()) {
                if (mTempPosition >= 0 && mTempPosition < logBeanList.size()) {
                    // Today: status 3 and 4 each show a toast; any other status opens an editor
                    // chosen by the template's type code, with editing allowed only for status 1.
                    if (calendar.isCurrentDay()) {//当前日期是否是当天
                        String diaryId = logBeanList.get(mTempPosition).getId();
                        String templateId = logBeanList.get(mTempPosition).getTemplateId();
                        if (isCanEdit == 3) {//不具备查看和编辑日志权限
                            ToastUtils.showShortToast("您不具有查阅和编辑当天日志的权限");
                        } else if (isCanEdit == 4) {
                            ToastUtils.showShortToast("尚未设置参数");
                        } else {
                            String typeCode = logBeanList.get(mTempPosition).getTypeCode();
                            // Type code "003" opens the construction diary editor; any other code
                            // opens the city log screen.
                            if (typeCode.equals("003")) {//是施工日志
                                CreateDiaryActivity.intoCreatDiary(mContext, (currentProjectId.equals("-1") ? "" : currentProjectId), currentOrgId, dayS, diaryId, templateId, isCanEdit == 1, role);
                            } else {//是城管日志
                                CityLogActivity.intoCityLog(mContext, (currentProjectId.equals("-1") ? "" : currentProjectId), currentOrgId, dayS, diaryId, templateId, isCanEdit == 1, role);
                            }
                        }
                    } else {
                        // Other days: both the selected day and the calendar's current day go
                        // through string2Long in the same format and are compared.
                        long today = DateUtils.string2Long(dayS);
                        int curYear = blCalendarViewJf.getCurYear();
                        int curMonth = blCalendarViewJf.getCurMonth();
                        int curDay = blCalendarViewJf.getCurDay();
                        String currentS = curYear + "-" + (curMonth < 10 ? ("0" + curMonth) : curMonth) + "-" + (curDay < 10 ? ("0" + curDay) : curDay);
                        long current = DateUtils.string2Long(currentS);
                        if (mOrganizePosition < organizeList.size()) {
                            // Only days strictly before today open the read-only detail; future
                            // days do nothing.
                            if (today < current) {
                                String diaryId = logBeanList.get(mTempPosition).getId();
                                String verganizeId = organizeList.get(mOrganizePosition).getProjectOrgId();
                                // The detail screen's flag is true for any status except 3.
                                JournalDetilActivity.intoJournalDetil(getContext(), verganizeId, dayS, diaryId, isCanEdit!=3);
                            }
                        }
                    }
                } else {
                    ToastUtils.showShortToast("尚未添加日志，请联系负责人添加");
                }
            }
        }
    }

    /**
     * A template bound, renamed or set up in the settings screens ("UPDATALOGPRO") reloads the
     * organisations and their templates.
     */
    @Override
    public void onEventBus(Object event) {
        // Any other event, including a StringEvent with another message, is ignored.
        if (event instanceof StringEvent && "UPDATALOGPRO".equals(((StringEvent) event).getmMsg())) {
            initData();
        }
    }

    /**
     * 进入设置页面
     */
    public void intoSet() {
        // Does nothing until some organisation has been selected.
        if (!TextUtils.isEmpty(currentOrgId)) {
            JournalSetActivity.intoJournalSet(getContext(), currentOrgId, (currentProjectId.equals("-1") ? "" : currentProjectId));
        }
    }


    /**
     * Maps 0 to 5 to Sunday through Friday; 6 and any other value give Saturday.
     */
    private String getWeek(int week) {
        String s;
        switch (week) {
            case 0:
                s = "星期日";
                break;
            case 1:
                s = "星期一";
                break;
            case 2:
                s = "星期二";
                break;
            case 3:
                s = "星期三";
                break;
            case 4:
                s = "星期四";
                break;
            case 5:
                s = "星期五";
                break;
            default:
                s = "星期六";
                break;
        }
        return s;

    }
}
