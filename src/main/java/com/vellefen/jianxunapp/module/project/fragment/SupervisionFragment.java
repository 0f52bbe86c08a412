/*
 * Drives a supervision-log screen: a month calendar with marks on the days that have history
 * entries, plus two bottom-sheet pickers, one for the organization and one for the log template.
 * Loading is a chain of requests keyed by integer codes. Organizations (119 or 120) lead to a
 * charge-man check (126), which posts its result on EventBus and fetches templates (121), which
 * then fetches the month's history (125) that becomes calendar marks. The chosen organization and
 * template are kept as indexes into organizeList and tempBeanList, and mCurrentDate holds the
 * shown year-month; each history request is built from these three. Clicking a day asks whether it
 * can be edited (124) and opens an editor for today or a preview for any other day.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.DateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.calendarview.Calendar;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarLayout;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarView;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.activity.supervision.AddVisionActivity;
import com.vellefen.jianxunapp.module.project.activity.supervision.CreateRailTransitLogActivity;
import com.vellefen.jianxunapp.module.project.activity.supervision.TempPreViewActivity;
import com.vellefen.jianxunapp.module.project.activity.supervision.VisionSetActivity;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogJLogModuleListAdapter;
import com.vellefen.jianxunapp.module.project.adapter.BottomDialogLogOrgListAdapter;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.IsChargeManBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;
import com.vellefen.jianxunapp.module.project.bean.vision.CanEditBean;
import com.vellefen.jianxunapp.module.project.bean.vision.TempBean;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionDetilBean;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionHistoryBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to the calendar's month, date and year callbacks and handles its own view clicks, so all
 * user input reaches the request chain through this one class.
 */
public class SupervisionFragment extends BaseFragment implements CalendarView.OnMonthChangeListener,CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener,View.OnClickListener{

    @BindView(R.id.tv_organize_org)
    TextView tvOrganizeName;
    @BindView(R.id.tv_buildlog_module)
    TextView tvBuildLogModule;

    @BindView(R.id.sv_calendarView_jf)
    CalendarView svCalendarViewJf;
    @BindView(R.id.sv_month_day)
    TextView svMonthDay;
    @BindView(R.id.sv_ib_calendar)
    ImageView svIbCalendar;
    @BindView(R.id.sv_rl_tool)
    RelativeLayout svRlTool;
    @BindView(R.id.sv_tv_year)
    TextView svTvYear;
    @BindView(R.id.sv_tv_lunar)
    TextView svTvLunar;
    @BindView(R.id.sv_tv_current_day)
    TextView svTvCurrentDay;
    @BindView(R.id.sv_fl_current)
    FrameLayout svFlCurrent;
    @BindView(R.id.sv_calendarLayout_jf)
    CalendarLayout svCalendarLayoutJf;
    @BindView(R.id.sv_sr)
    SwipeRefreshLayout svSr;

    /**
     * Built lazily in showBottomOrgSheetDialog over the same organizeList instance that
     * postSuccess clears and refills.
     */
    private BottomDialogLogOrgListAdapter orgAdapter;
    /**
     * Built lazily in showBottomLogModuleSheetDialog over tempBeanList, the list that case 121
     * rebuilds.
     */
    private BottomDialogJLogModuleListAdapter orgLogModuleAdapter;
    private BottomSheetDialog bottomOrgSheetDialog;
    private BottomSheetDialog bottomOrgLogSheetDialog;
    /**
     * Replaced in place with clear and addAll, never reassigned, so the picker adapter built over
     * it keeps working after a refresh.
     */
    private List<SceneOrgBean> organizeList = new ArrayList<>();
    private List<TempBean> tempBeanList = new ArrayList<>();
    /**
     * Holds the raw start dates of the last history response; it is cleared when a template load
     * returns nothing.
     */
    private List<String> schemesList = new ArrayList<>();
    /**
     * Index of the selected organization; it survives refreshes and is reset to 0 only when a
     * reload returns fewer entries than it points past.
     */
    private int mOrganizePosition = 0;
    /**
     * Index of the selected template; set to 0 on every template load and changed only by the
     * template picker.
     */
    private int mTempPosition = 0;
    private int isCanEdit = 3;
    private int role = -1;
    /**
     * Year the year-select layout opens at; set to today's year first, then to each selected day's
     * year.
     */
    private int mYear;
    /**
     * Last day reported by onDateSelected; case 124 reads its year, month, day and current-day
     * flag.
     */
    private Calendar mCalendar;
    /**
     * 当前项目
     */
    private String currentProjectId;
    /**
     * 当前组织
     */
    private String currentOrgId;
    /**
     * 当前组织模块
     */
    private String currentOrgLogModuleId;
    /**
     * Year and month of the shown page, joined with "-" and not zero-padded, so month 3 of year Y
     * gives "Y-3"; sent with every history request.
     */
    private String mCurrentDate;

    @Override
    protected int getContentView() {
        return R.layout.fragment_supervision;
    }

    @Override
    protected void initView(View view) {
        tvOrganizeName.setOnClickListener(this);
        tvBuildLogModule.setOnClickListener(this);
        svMonthDay.setOnClickListener(this);
        svFlCurrent.setOnClickListener(this);
        initCalendar();
        // Pull-to-refresh restarts the whole chain from the organization list, without showing the
        // loader.
        svSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        Loader.show(getActivity());
        initData();
    }

    private void initData() {
        // Reads the current project on each load, so a project switched elsewhere is picked up on
        // the next refresh.
        currentProjectId = ProjectHelper.getInstance().getCurrentProjectId();
        // A project id of "-1" takes the unbound-organizations request (120) instead of the
        // project's organizations (119); postSuccess handles both codes the same way.
        if (currentProjectId.equals("-1")){
            onPost(120, "http://api.backend.example/mobile/", SceneApi.class, "getNotBindOrgs", getAccessToken(),"APP_SECRET_PLACEHOLDER");
        }else {
            onPost(119, "http://api.backend.example/mobile/", VisionApi.class, "getMyOrgs",  getAccessToken(),currentProjectId, "APP_SECRET_PLACEHOLDER");
        }
    }

    @Override
    protected void postSuccess(Integer code, Object result) {
        switch (code){
            case 119:
            case 120:
                ExListBean<SceneOrgBean> organizeExListBean = (ExListBean<SceneOrgBean>) result;
                List<SceneOrgBean> organizeBeanList = organizeExListBean.getData();
                organizeList.clear();
                if (organizeBeanList != null && organizeBeanList.size() > 0){
                    organizeList.addAll(organizeBeanList);
                    // A refresh can return fewer organizations than before; falling back to the
                    // first one keeps the stored index in range, for example index 3 with a new
                    // list of 2 becomes 0.
                    if (mOrganizePosition >= organizeList.size()){
                        mOrganizePosition = 0;
                    }
                    currentOrgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    tvOrganizeName.setText(organizeList.get(mOrganizePosition).getOrgName());
                    // Starts the charge-man check (126) for the chosen organization; that step
                    // goes on to load the templates.
                    onPost(126, "http://api.backend.example/mobile/", JournalApi.class, "isChargeMan", getAccessToken(), currentOrgId,"APP_SECRET_PLACEHOLDER");
                }else {
                    // With no organizations the chain stops here, so the loader is dismissed here
                    // as well.
                    tvOrganizeName.setText("该项目下还没有组织关联");
                    Loader.dismiss();
                }
                svSr.setRefreshing(false);
                break;
            case 121:
                ExListBean<TempBean> tempBeanExListBean = (ExListBean<TempBean>) result;
                List<TempBean> list = tempBeanExListBean.getData();
                tempBeanList.clear();
                // Each template load starts again from the first template, even if another one was
                // picked before.
                mTempPosition = 0;
                if (list != null && list.size() > 0){
                    tempBeanList.addAll(list);
                    tvBuildLogModule.setText(tempBeanList.get(mTempPosition).getExtendName());
                    // Fetches the history of the first template for the shown month
                    // (mCurrentDate); its result turns into calendar marks in case 125.
                    onPost(125, "http://api.backend.example/mobile/", VisionApi.class, "getSupervisionHistoryList",
                            getAccessToken(),organizeList.get(mOrganizePosition).getProjectOrgId(),mCurrentDate,tempBeanList.get(mTempPosition).getTempId(),tempBeanList.get(mTempPosition).getId(),"APP_SECRET_PLACEHOLDER");
                }else {
                    schemesList.clear();
                    List<Calendar>  list1 = new ArrayList<>();
                    // An empty scheme list clears the marks left over from the previous
                    // organization or template.
                    svCalendarViewJf.setSchemeDate(list1);
                }
                svSr.setRefreshing(false);
                // The loader is dismissed before the history reply arrives, so the marks may show
                // up after the spinner is gone.
                Loader.dismiss();
                break;
            case 124:
                ExListBean<CanEditBean> exListBean = (ExListBean<CanEditBean>) result;
                List<CanEditBean> canEditBeanList = exListBean.getData();
                if (canEditBeanList != null && canEditBeanList.size() > 0){
                    // Only the first entry matters: its status decides between editor, toast or
                    // preview, and its role goes to the editor.
                    CanEditBean canEditBean = canEditBeanList.get(0);
                    isCanEdit = canEditBean.getStatus();
                    role = canEditBean.getRole();
                    String logId = tempBeanList.get(mTempPosition).getId();
                    String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    String tempId = tempBeanList.get(mTempPosition).getTempId();
                    String typeCode = tempBeanList.get(mTempPosition).getTypeCode();
                    int year = mCalendar.getYear();
                    int month = mCalendar.getMonth();
                    int day = mCalendar.getDay();
                    // Only today can open an editor, and only when the status is 1 or 2; any other
                    // status shows the server message as a toast.
                    if (mCalendar.isCurrentDay()){
                        if (isCanEdit == 1 || isCanEdit == 2){
                            // A template whose type code equals "0003" opens the rail-transit log
                            // screen; every other type opens the general add screen with the same
                            // arguments.
                            if (typeCode.equals("0003")){
                                CreateRailTransitLogActivity.intoCreatRailDiary(getContext(),orgId,logId,tempId,isCanEdit,role,exListBean.getResultMsg());
                            }else {
                                AddVisionActivity.intoAddVision(getContext(),orgId,logId,tempId,isCanEdit,role,exListBean.getResultMsg());
                            }
                        }else {
                            ToastUtils.showShortToast(exListBean.getResultMsg());
                        }
                    }else {
                        // Any day other than today opens a preview instead; the date is built
                        // unpadded from the selected day, for example month 3 and day 7 of year Y
                        // gives "Y-3-7".
                        VisionDetilBean visionDetilBean = new VisionDetilBean();
                        visionDetilBean.setType(1);
                        visionDetilBean.setTempId(tempId);
                        visionDetilBean.setCreateDate(year+"-"+month+"-"+day);
                        visionDetilBean.setInitData("1");
                        visionDetilBean.setLogId(logId);
                        visionDetilBean.setOrgId(orgId);
                        visionDetilBean.setIsCharge(isCanEdit);
                        TempPreViewActivity.intoTempPreView(getContext(),visionDetilBean);
                    }
                }
                // Dismisses the loader that onDateSelected showed, whether or not a screen was
                // opened.
                Loader.dismiss();
                break;
            case 125:
                ExListBean<VisionHistoryBean> historyBeanExListBean = (ExListBean<VisionHistoryBean>) result;
                List<VisionHistoryBean> historyBeanList = historyBeanExListBean.getData();
                // A null history list counts as empty, so the marks are cleared rather than left
                // stale.
                if (historyBeanList == null){
                    historyBeanList = new ArrayList<>();
                }
                schemesList.clear();
                for (VisionHistoryBean visionHistoryBean : historyBeanList){
                    schemesList.add(visionHistoryBean.getStartDate());
                }
                initCalendarData(historyBeanList);
                break;
            case 126:
                ExListBean<IsChargeManBean> isChargeManBeanExListBean = (ExListBean<IsChargeManBean>) result;
                List<IsChargeManBean> isChargeManBeanList = isChargeManBeanExListBean.getData();
                // Without a charge-man answer the chain stops, and no template load follows.
                if (isChargeManBeanList == null || isChargeManBeanList.isEmpty()){
                    svSr.setRefreshing(false);
                    Loader.dismiss();
                    break;
                }
                int isChargeMan = isChargeManBeanList.get(0).getIsChargeMan();

                if (organizeList != null && organizeList.size() > 0){
                    String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    // 发送通知
                    EventBus.getDefault().post(new KeyEvents("ISVISIONCHARGEMEN",String.valueOf(isChargeMan),""));
                    // Loads the templates (121) for the organization; a "-1" project is sent as an
                    // empty string, as in intoSet.
                    onPost(121, "http://api.backend.example/mobile/", VisionApi.class, "getAddTempList",getAccessToken(),orgId,currentProjectId.equals("-1")?"":currentProjectId,"APP_SECRET_PLACEHOLDER");
                }else {
                    svSr.setRefreshing(false);
                    Loader.dismiss();
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer code, Integer subCode, String message) {
        svSr.setRefreshing(false);
        Loader.dismiss();
        LogUtils.Ao(message);
        ToastUtils.showShortToast(StringUtils.isEmpty(message)? "网络异常":message);
    }

    @SuppressLint("SetTextI18n")
    private void initCalendar() {
        svCalendarViewJf.setOnMonthChangeListener(this);
        svCalendarViewJf.setOnDateSelectedListener(this);
        svCalendarViewJf.setOnYearChangeListener(this);
        svMonthDay.setOnClickListener(this);
        svFlCurrent.setOnClickListener(this);
        mYear = svCalendarViewJf.getCurYear();
        svTvYear.setText(String.valueOf(svCalendarViewJf.getCurYear()));
        svMonthDay.setText(svCalendarViewJf.getCurMonth() + "月" + svCalendarViewJf.getCurDay() + "日");
        svTvLunar.setText("今日");
        svTvCurrentDay.setText(String.valueOf(svCalendarViewJf.getCurDay()));
        mCurrentDate = svCalendarViewJf.getCurYear() + "-" + svCalendarViewJf.getCurMonth();
    }

    /**
     * Turns history start dates in yyyy-MM-dd form into calendar marks; entries whose date comes
     * back null are skipped rather than failing the whole list.
     */
    private void initCalendarData(final List<VisionHistoryBean> historyBeanList) {
        List<Calendar> schemes = new ArrayList<>();
        for (VisionHistoryBean historyBean : historyBeanList){
            Date date = DateUtils.getString_FormatDate(historyBean.getStartDate(),"yyyy-MM-dd");
            if (date == null){
                continue;
            }
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(date);
            // java.util.Calendar months count from 0, so 1 is added to match the widget's month,
            // for example a MONTH of 2 becomes 3.
            schemes.add(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH)));
        }
        svCalendarViewJf.setSchemeDate(schemes);
    }
    /**
     * Builds a bare mark for one day, with color -1, an empty scheme text and one empty Scheme
     * entry.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(-1);
        calendar.setScheme("");
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View view){
        // Opens a picker, toggles between the day header and the year-select layout, or scrolls
        // the calendar back to today.
        switch (view.getId()) {
            case R.id.tv_organize_org:
                showBottomOrgSheetDialog();
                break;
            case R.id.tv_buildlog_module:
                showBottomLogModuleSheetDialog();
                break;
            case R.id.sv_month_day:
                // Closing the year layout brings back the lunar and year labels and shows today's
                // month and day; opening it hides them and shows the year of the last selected
                // day.
                if (svCalendarViewJf.isYearSelectLayoutVisible()) {
                    svCalendarViewJf.closeYearSelectLayout();
                    svTvLunar.setVisibility(View.VISIBLE);
                    svTvYear.setVisibility(View.VISIBLE);
                    svMonthDay.setText(svCalendarViewJf.getCurMonth() + "月" + svCalendarViewJf.getCurDay() + "日");
                } else {
                    svCalendarViewJf.showYearSelectLayout(mYear);
                    svTvLunar.setVisibility(View.GONE);
                    svTvYear.setVisibility(View.GONE);
                    svMonthDay.setText(String.valueOf(mYear));
                }
                break;
            case R.id.sv_fl_current:
                svCalendarViewJf.scrollToCurrent();
                break;
        }
    }
    /**
     * Creates the organization sheet once and reuses it; each call refreshes the adapter so the
     * sheet reflects the latest organizeList.
     */
    private void showBottomOrgSheetDialog() {
        if (bottomOrgSheetDialog == null) {
            bottomOrgSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = (VerticalRecycleView) view.findViewById(R.id.recycler_view);
            TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomOrgSheetDialog.dismiss();
                }
            });
            orgAdapter = new BottomDialogLogOrgListAdapter(R.layout.item_bottem_dialog, organizeList);
            orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing an organization reruns the chain from the charge-man check, which
                    // reloads the templates and sets the template index back to 0.
                    bottomOrgSheetDialog.dismiss();
                    tvOrganizeName.setText(organizeList.get(position).getOrgName());
                    mOrganizePosition = position;
                    currentOrgId = organizeList.get(position).getProjectOrgId();
                    onPost(126, "http://api.backend.example/mobile/", JournalApi.class, "isChargeMan",getAccessToken(), currentOrgId,"APP_SECRET_PLACEHOLDER");
                }
            });
            recyclerView.setAdapter(orgAdapter);
            bottomOrgSheetDialog.setContentView(view);
        }
        orgAdapter.notifyDataSetChanged();
        bottomOrgSheetDialog.show();

    }
    /**
     * Creates the template sheet once and reuses it, with the same layout and cancel handling as
     * the organization sheet.
     */
    private void showBottomLogModuleSheetDialog() {
        if (bottomOrgLogSheetDialog == null) {
            bottomOrgLogSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_bottom_content, null);
            VerticalRecycleView recyclerView = (VerticalRecycleView) view.findViewById(R.id.recycler_view);
            TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomOrgLogSheetDialog.dismiss();
                }
            });
            orgLogModuleAdapter = new BottomDialogJLogModuleListAdapter(R.layout.item_bottem_dialog, tempBeanList);
            orgLogModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a template reloads only the history marks for the shown month; the
                    // organization and the other templates are left as they are.
                    bottomOrgLogSheetDialog.dismiss();
                    mTempPosition = position;
                    tvBuildLogModule.setText(tempBeanList.get(position).getExtendName());
                    currentOrgLogModuleId = tempBeanList.get(mTempPosition).getId();
                    String tempId = tempBeanList.get(mTempPosition).getTempId();
                    String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                    onPost(125, "http://api.backend.example/mobile/", VisionApi.class, "getSupervisionHistoryList",getAccessToken(),orgId,mCurrentDate,tempId,currentOrgLogModuleId,"APP_SECRET_PLACEHOLDER");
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
        svMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Before the organization and template lists are loaded the indexes would be out of range,
        // so the month change is ignored and mCurrentDate stays as it was.
        if (mTempPosition >=  tempBeanList.size() || mOrganizePosition >= organizeList.size()){
            return;
        }
        mCurrentDate = year + "-" + month;
        String logId = tempBeanList.get(mTempPosition).getId();
        String tempId = tempBeanList.get(mTempPosition).getTempId();
        String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
        onPost(125, "http://api.backend.example/mobile/", VisionApi.class, "getSupervisionHistoryList",getAccessToken(),orgId,mCurrentDate,tempId,logId,"APP_SECRET_PLACEHOLDER");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mCalendar = calendar;
        mYear = calendar.getYear();
        svTvLunar.setVisibility(View.VISIBLE);
        svTvYear.setVisibility(View.VISIBLE);
        svMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        svTvYear.setText(String.valueOf(calendar.getYear()));
        svTvLunar.setText(calendar.getLunar());
        if (isClick && organizeList.size() > 0 && mOrganizePosition < organizeList.size()){
            // With no template at the stored index there is nothing to open, so the user is told
            // that no log has been added yet.
            if (mTempPosition < tempBeanList.size() && mTempPosition >= 0){
                String logId = tempBeanList.get(mTempPosition).getId();
                String orgId = organizeList.get(mOrganizePosition).getProjectOrgId();
                String tempId = tempBeanList.get(mTempPosition).getTempId();
                // The loader shown here is dismissed in postSuccess case 124 or in postFail.
                Loader.show(getActivity());
                onPost(124, "http://api.backend.example/mobile/", VisionApi.class, "whetherCanEdit",getAccessToken(),orgId,tempId,logId,"APP_SECRET_PLACEHOLDER");
            }else {
                ToastUtils.showShortToast("尚未添加日志，请联系负责人添加");
            }
        }
    }

    /**
     * Opens the settings screen for the current organization; it does nothing until an
     * organization has been chosen.
     */
    public void intoSet(){
        if (!TextUtils.isEmpty(currentOrgId)){
            VisionSetActivity.intoVisionSet(getContext(),currentOrgId,currentProjectId.equals("-1")?"":currentProjectId);
        }
    }
}
