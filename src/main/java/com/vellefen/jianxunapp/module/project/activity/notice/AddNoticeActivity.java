/*
 * Creates, edits or views a meeting notice, depending on the isNew flag and the notice's edit
 * flag. initview reads the intent extras and starts the first server request. Each request goes
 * through onPost with a numeric code, and postSuccess switches on that code to fill the form, the
 * member lists and the attachment list, or to send the next request. New and editable notices
 * start with the prepare request; editable ones then load the meeting info and the temporary
 * members, while read-only notices load everything at once with checkDetail and turn the title
 * button into a share action. The isSecond flag makes onResume refetch once a first response has
 * arrived, so returning from the member pickers or removing a member refreshes the lists.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.ShareUtil;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoViewActivity;
import com.vellefen.jianxunapp.module.project.adapter.notice.AttachAdapter;
import com.vellefen.jianxunapp.module.project.adapter.notice.NoticeMemAdapter;
import com.vellefen.jianxunapp.module.project.adapter.notice.NoticeMemItemAdapter;
import com.vellefen.jianxunapp.module.project.api.NoticeApi;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.bean.FengongBean;
import com.vellefen.jianxunapp.module.project.bean.notice.AddNoticeBean;
import com.vellefen.jianxunapp.module.project.bean.notice.AttachBean;
import com.vellefen.jianxunapp.module.project.bean.notice.HolderBean;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeListBean;
import com.vellefen.jianxunapp.module.project.bean.notice.TempMemberBean;
import com.vellefen.jianxunapp.module.project.pop.AddWorkPop;
import com.tencent.imsdk.TIMConversationType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 创建/编辑会议通知
 */

public class AddNoticeActivity extends BaseActivity {
    @BindView(R.id.aem_msgrl)
    RelativeLayout aem_msgrl;
    @BindView(R.id.aem_msgname)
    TextView aem_msgname;
    @BindView(R.id.aem_msgtime)
    TextView aem_msgtime;
    @BindView(R.id.aem_name)
    EditText aemName;
    @BindView(R.id.aem_address)
    EditText aemAddress;
    @BindView(R.id.aem_startime)
    EditText aemStartime;
    @BindView(R.id.aem_endtime)
    EditText aemEndtime;
    @BindView(R.id.aem_host)
    TextView aemHost;
    @BindView(R.id.aem_in)
    TextView aemIn;
    @BindView(R.id.aem_out)
    TextView aemOut;
    @BindView(R.id.aem_hostname)
    RecyclerView aem_hostname;
    @BindView(R.id.aem_attachtv)
    TextView aemAttachtv;
    @BindView(R.id.aem_attach)
    RecyclerView aemAttach;
    @BindView(R.id.aem_attachll)
    LinearLayout aemAttachll;
    @BindView(R.id.aem_content)
    EditText aemContent;
    @BindView(R.id.aem_rv)
    RecyclerView aemRv;
    @BindView(R.id.aem_outrv)
    RecyclerView aemOutrv;
    /**
     * The start picker is built once; the end picker is rebuilt each time a start time is chosen,
     * so its lower bound follows the chosen start.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private AddWorkPop workPop;
    /**
     * Notice passed in the intent; it may be absent for a new notice, and the code reads it only
     * on paths where isNew is false.
     */
    private NoticeListBean bean;
    private boolean isNew;
    /**
     * Operation type from the intent (0 when missing), handed unchanged to the member adapter.
     */
    private int oType;
    /**
     * Intent extra keys shared by intoEdt and initview; the two must stay in step.
     */
    private static final String NOTICEBEAN = "NOTICEBEAN";
    private static final String NOTICETYPE = "NOTICETYPE";
    private static final String OPERATYPE = "OPERATYPE";
    private List<AttachBean> attachBeanList = new ArrayList<>();
    private AttachAdapter attachAdapter;
    /**
     * Organization members shown in aemRv, cleared and refilled on each member or detail response.
     */
    private List<AddNoticeBean.MemberInfoBean.OrgMembersBean> orgMembers = new ArrayList<>();
    /**
     * Outside contacts shown in aemOutrv; tapping one offers only removal.
     */
    private List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> outMembers = new ArrayList<>();
    private NoticeMemAdapter memAdapter;
    private NoticeMemItemAdapter outAdapter;
    /**
     * Becomes true only after the prepare request succeeds; until then the host and internal
     * member buttons do nothing.
     */
    private boolean isCando = false;
    /**
     * False until the first prepare, detail or member response arrives, so the first onResume
     * after onCreate sends nothing and later resumes refetch.
     */
    private boolean isSecond = false;
    /**
     * First entry of the latest temporary-member response; a new notice is validated against it on
     * submit.
     */
    private TempMemberBean memberBean;
    /**
     * Meeting id set by initUI and used to build the share link.
     */
    private String mid;
    /**
     * True only for read-only notices, where the title button shares instead of submitting.
     */
    private boolean isShare;

    /**
     * Starts this screen with the notice, the new/edit flag and the operation type as extras;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void intoEdt(Context context, NoticeListBean bean, boolean isNew, int oType) {
        Intent intent = new Intent(context, AddNoticeActivity.class);
        intent.putExtra(NOTICEBEAN, bean);
        intent.putExtra(NOTICETYPE, isNew);
        intent.putExtra(OPERATYPE, oType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmeet);
        ButterKnife.bind(this);
        initview();
    }

    /**
     * Reads the extras, wires the three member lists, the time pickers and the attachment list,
     * then starts loading: prepare for a new notice, getContent otherwise.
     */
    private void initview() {
        bean = (NoticeListBean) getIntent().getSerializableExtra(NOTICEBEAN);
        isNew = getIntent().getBooleanExtra(NOTICETYPE, true);
        oType = getIntent().getIntExtra(OPERATYPE, 0);
        // The edit flag is computed with !isNew first, so bean is not read when a new notice has
        // none.
        memAdapter = new NoticeMemAdapter(this, orgMembers, R.layout.item_noticemem, isNew, !isNew && bean.getIsEdit().equals("Y"), isNew ? null : bean.getMeetingId(), oType);
        // Vertical scrolling is turned off so this list does not scroll by itself.
        aemRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        aemRv.setAdapter(memAdapter);
        // Hosts show three per row and outside contacts five per row.
        aem_hostname.setLayoutManager(new GridLayoutManager(this, 3));
        aemOutrv.setLayoutManager(new GridLayoutManager(this, 5));
        outAdapter = new NoticeMemItemAdapter(outMembers, R.layout.item_noticemem_item);
        aemOutrv.setAdapter(outAdapter);
        // The picker range runs from January 1 of the current year to December 31 four years
        // later; for year Y that is Y-01-01 through (Y+4)-12-31.
        Calendar minDate = Calendar.getInstance();
        minDate.set(minDate.get(Calendar.YEAR), Calendar.JANUARY, 1);
        Calendar maxDate = Calendar.getInstance();
        // The year is read from minDate, which holds the current year, so both bounds use the same
        // base year.
        maxDate.set(minDate.get(Calendar.YEAR) + 4, Calendar.DECEMBER, 31);
        startTimePicker = new TimePickerBuilder(this, (date, v) -> {
            // Start text is written as yyyy-MM-dd HH:mm, the same form the end picker writes and
            // the form sent on submit.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            aemStartime.setText(sf.format(date));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date);

            int year2 = calendar2.get(Calendar.YEAR);
            int month2 = calendar2.get(Calendar.MONTH);
            int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
            int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
            int minute2 = calendar2.get(Calendar.MINUTE);

            // A fresh calendar set to the chosen minute becomes the end picker's lower bound, so
            // an end before the chosen start cannot be picked; the upper bound stays maxDate.
            Calendar calendar3 = Calendar.getInstance();
            calendar3.set(year2, month2, day2, hour2, minute2);

            initEndTimePicker(calendar3, maxDate);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(Calendar.getInstance())
                .setRangDate(minDate, maxDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        // Until a start is picked, the end picker shares the start picker's full range.
        initEndTimePicker(minDate, maxDate);
        // Tapping an outside contact opens the action dialog with menu set 4 (remove only),
        // removal kind "1" and the old-member path; every branch passes the same arguments.
        outAdapter.addOnItemClickListener(position -> {
            // Guards against a stale position after a refresh has cleared the list.
            if (position >= 0 && position < outMembers.size()) {
                if (isNew) {
                    removeMember(outMembers.get(position).getMemberId(), outMembers.get(position).getUserId(), "", true, "1", 4, null);
                } else {
                    if (bean.getIsEdit().equals("Y")) {
                        removeMember(outMembers.get(position).getMemberId(), outMembers.get(position).getUserId(), "", true, "1", 4, null);
                    } else {
                        removeMember(outMembers.get(position).getMemberId(), outMembers.get(position).getUserId(), "", true, "1", 4, null);
                    }
                }
            }
        });
        // Popup that shows a member's work-division remark once a 5210 response arrives.
        workPop = new AddWorkPop(this, (text, remark) -> {

        });
        attachAdapter = new AttachAdapter(R.layout.item_attach, attachBeanList);
        aemAttach.setLayoutManager(new LinearLayoutManager(this));
        aemAttach.setAdapter(attachAdapter);
        // The attachment type picks the viewer: 0 opens AttachActivity, 1 PhotoViewActivity, 2 and
        // 3 AttachPlayAvtivity, and other values do nothing; each viewer gets the file path.
        attachAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            switch (attachBeanList.get(i).getAttachType()) {
                case 0:
                    AttachActivity.intoAttach(getBaseContext(), attachBeanList.get(i).getFilePath());
                    break;
                case 1:
                    PhotoViewActivity.intoPhotoView(getBaseContext(), attachBeanList.get(i).getFilePath());
                    break;
                case 2:
                case 3:
                    AttachPlayAvtivity.intoAttachPlay(getBaseContext(), attachBeanList.get(i).getFilePath());
                    break;
                default:
                    break;
            }
        });
        // A new notice shows all three member buttons and asks the server to prepare; isNew is
        // true here, so the meeting id argument is always empty.
        if (isNew) {
            setTitleTxt("会议通知");
            setTitleRight("提交", 0);
            aemHost.setVisibility(View.VISIBLE);
            aemIn.setVisibility(View.VISIBLE);
            aemOut.setVisibility(View.VISIBLE);
            onPost(1191, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "prepare", getAccessToken(), isNew ? "" : bean.getMeetingId(), "YOUR_APP_CLIENT_ID");
        } else {
            getContent();
        }
    }

    /**
     * Builds the end picker with the given bounds; the picked value only fills the end field and
     * changes no other state.
     */
    private void initEndTimePicker(Calendar minDate, Calendar maxDate) {
        endTimePicker = new TimePickerBuilder(this, (date, v) ->
        {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            aemEndtime.setText(sf.format(date));
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(Calendar.getInstance())
                .setRangDate(minDate, maxDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

    }

    /**
     * Chooses the flow for an existing notice by its edit flag. Editable notices go through
     * prepare, whose success chains to getMeetingInfo, while read-only ones fetch the full detail
     * with the read state and switch to share mode. The loader shown here stays up until a
     * response handler or postFail dismisses it.
     */
    private void getContent() {
        Loader.show(this);
        if (bean.getIsEdit().equals("Y")) {
            setTitleTxt("会议通知");
            setTitleRight("提交", 0);
            onPost(1191, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "prepare", getAccessToken(), isNew ? "" : bean.getMeetingId(), "YOUR_APP_CLIENT_ID");
        } else {
            isShare = true;
            setTitleTxt("会议通知");
            setTitleRight("分享", 0);
            onPost(1230, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "checkDetail", getAccessToken(), bean.getMeetingId(), bean.getReadState(), "YOUR_APP_CLIENT_ID");
        }

    }

    /**
     * Refetches only after the first response has set isSecond: new and editable notices reload
     * the temporary members (1193), and read-only ones reload the full detail (1230).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSecond) {
            if (!isNew) {
                if (bean.getIsEdit().equals("Y")) {
                    onPost(1193, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "getTempMembers", getAccessToken(), "YOUR_APP_CLIENT_ID");
                } else {
                    onPost(1230, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "checkDetail", getAccessToken(), bean.getMeetingId(), bean.getReadState(), "YOUR_APP_CLIENT_ID");

                }
            } else {
                onPost(1193, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "getTempMembers", getAccessToken(), "YOUR_APP_CLIENT_ID");
            }
        }
    }


    /**
     * Dispatches each response by the code given to onPost; each cast assumes the response shape
     * that code returns.
     */
    @Override
    protected void postSuccess(Integer what, Object object) {
        switch (what) {
            // Member removal (1253) and setting a host (5220) both refresh by rerunning the
            // onResume fetch, which sends a request only once isSecond is set.
            case 1253:
            case 5220:
                onResume();
                break;
            case 1193://成员信息
                // The lists are cleared before refilling so repeated refreshes do not duplicate
                // members; if the response list is empty, memberBean keeps its previous value.
                isSecond = true;
                orgMembers.clear();
                outMembers.clear();
                List<TempMemberBean> members = ((ExListBean<TempMemberBean>) object).getData();
                if (members != null && !members.isEmpty()) {
                    memberBean = members.get(0);
                }
                // The holder adapter is rebuilt from the new holders on each refresh.
                initHolderadapter(memberBean.getHolders());
                if (memberBean.getOrgMembers() != null && !memberBean.getOrgMembers().isEmpty()) {
                    orgMembers.addAll(memberBean.getOrgMembers());
                }
                if (memberBean.getOtherMembers() != null && !memberBean.getOtherMembers().isEmpty()) {
                    outMembers.addAll(memberBean.getOtherMembers());
                }
                memAdapter.notifyDataSetChanged();
                outAdapter.notifyDataSetChanged();
                Loader.dismiss();
                break;
            case 1230: //查看直接获取全部信息
                // The read-only detail carries meeting info, members and attachments in one
                // response, so no follow-up request is sent.
                isSecond = true;
                Loader.dismiss();
                List<AddNoticeBean> noticeBeans = ((ExListBean<AddNoticeBean>) object).getData();
                if (noticeBeans != null && !noticeBeans.isEmpty()) {
                    AddNoticeBean noticeBean = noticeBeans.get(0);
                    //信息
                    initUI(noticeBean.getMeetingInfo());
                    //成员
                    orgMembers.clear();
                    outMembers.clear();
                    attachBeanList.clear();
                    if (noticeBean.getMemberInfo().getOrgMembers() != null && !noticeBean.getMemberInfo().getOrgMembers().isEmpty()) {
                        orgMembers.addAll(noticeBean.getMemberInfo().getOrgMembers());
                    }
                    if (noticeBean.getMemberInfo().getOtherMembers() != null && !noticeBean.getMemberInfo().getOtherMembers().isEmpty()) {
                        outMembers.addAll(noticeBean.getMemberInfo().getOtherMembers());
                    }
                    //附件
                    aemAttachll.setVisibility(View.VISIBLE);
                    if (noticeBean.getMeetingInfo().getAttachList() != null && !noticeBean.getMeetingInfo().getAttachList().isEmpty()) {
                        aemAttachtv.setText("素材");
                        attachBeanList.addAll(noticeBean.getMeetingInfo().getAttachList());
                        attachAdapter.notifyDataSetChanged();
                    } else {
                        aemAttachtv.setText("素材(无)");
                    }
                    memAdapter.notifyDataSetChanged();
                    outAdapter.notifyDataSetChanged();
                }
                break;
            // Publishing or republishing succeeded, so the screen closes.
            case 1201: //新增/编辑成功
                Loader.dismiss();
                ToastUtils.showShortToast(isNew ? "添加会议成功" : "更新会议成功");
                finish();
                break;
            // Second step of the editable flow: fill the form from the meeting info, then load the
            // temporary members (1193).
            case 1252: //查询信息
                List<AddNoticeBean.MeetingInfoBean> infoBeans = ((ExListBean<AddNoticeBean.MeetingInfoBean>) object).getData();
                if (infoBeans != null && !infoBeans.isEmpty()) {
                    AddNoticeBean.MeetingInfoBean info = infoBeans.get(0);
                    initUI(info);
                    onPost(1193, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "getTempMembers", getAccessToken(), "YOUR_APP_CLIENT_ID");
                }
                break;
            // Prepare succeeded, so the member buttons become usable and onResume may refetch. A
            // new notice stops here; an existing editable one continues with getMeetingInfo.
            case 1191:
                isCando = true;
                isSecond = true;
                if (!isNew) {
                    onPost(1252, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "getMeetingInfo", getAccessToken(), bean.getMeetingId(), "YOUR_APP_CLIENT_ID");
                }
                break;
            // Shows the remark returned for the member chosen under the work-division action.
            case 5210:
                FengongBean fengongBean = ((ExDataBean<FengongBean>) object).getData();
                workPop.show("", fengongBean.getRemark(), false);
                break;
        }
    }


    /**
     * Fills the header and form from the meeting info, keeps its id for sharing, and locks or
     * unlocks fields by the notice's edit flag; it reads bean, so only existing-notice paths call
     * it.
     */
    @SuppressLint("SetTextI18n")
    private void initUI(AddNoticeBean.MeetingInfoBean meetingInfo) {
        mid = meetingInfo.getMeetingId();
        aem_msgrl.setVisibility(View.VISIBLE);
        aem_msgname.setText("发起人：" + meetingInfo.getCreatorName());
        aem_msgtime.setText("  发起时间：" + meetingInfo.getCreateTime());
        aemName.setText(meetingInfo.getMeetingTitle());
        aemAddress.setText(meetingInfo.getMeetingPlace());
        aemContent.setText(meetingInfo.getMeetingContent());
        aemStartime.setText(meetingInfo.getMeetingBeginTime());
        aemEndtime.setText(meetingInfo.getMeetingEndTime());
        // Read-only: text fields stop taking focus, time fields are disabled so their pickers
        // can't open, and all three member buttons are hidden. Editable: only the host button is
        // hidden.
        if (!bean.getIsEdit().equals("Y")) {
            aemName.setFocusable(false);
            aemAddress.setFocusable(false);
            aemContent.setFocusable(false);
            aemStartime.setEnabled(false);
            aemEndtime.setEnabled(false);
            aemHost.setVisibility(View.GONE);
            aemIn.setVisibility(View.GONE);
            aemOut.setVisibility(View.GONE);
        } else {
            aemHost.setVisibility(View.GONE);
            aemIn.setVisibility(View.VISIBLE);
            aemOut.setVisibility(View.VISIBLE);
        }
        // Holders shown in the grid come from the meeting info here and are replaced when the
        // member response arrives.
        initHolderadapter(meetingInfo.getHolders());

    }

    /**
     * Any failed request hides the loader and shows the server message, or a network-error text
     * when that message is empty.
     */
    @Override
    protected void postFail(Integer what, Integer errCode, String errMsg) {
        Loader.dismiss();
        LogUtils.Ao(errMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
    }

    /**
     * Time fields hide the keyboard before showing a picker; the host and internal buttons open
     * the member picker (0 for hosts, 1 for internal members) only after prepare has succeeded.
     */
    @OnClick({R.id.aem_startime, R.id.aem_endtime, R.id.aem_host, R.id.aem_in, R.id.aem_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aem_startime:
                StringUtils.hideSoftInput(this, getWindow().getDecorView());
                startTimePicker.show();
                break;
            case R.id.aem_endtime:
                StringUtils.hideSoftInput(this, getWindow().getDecorView());
                endTimePicker.show();
                break;
            case R.id.aem_host:
                if (isCando) {
                    NoticeMemberActivity.intoMember(this, 0);
                }
                break;
            case R.id.aem_in:
                if (isCando) {
                    NoticeMemberActivity.intoMember(this, 1);
                }
                break;
            // Outside contacts need a name, a start time and a host first, because the message
            // passed to OutMemberActivity is built from them.
            case R.id.aem_out:
                //到外部联系人
                String meetingName = aemName.getText().toString().trim();
                if (TextUtils.isEmpty(meetingName)) {
                    ToastUtils.showShortToast("会议名称不能为空");
                    return;
                }
                String meetingTime = aemStartime.getText().toString().trim();
                if (TextUtils.isEmpty(meetingTime)) {
                    ToastUtils.showShortToast("请选择开始时间");
                    return;
                }
                // Host names, not ids, go into the message as a JSON list; meetingHosts stays
                // empty when no holder adapter exists yet.
                String meetingHosts = "";
                if (hoderadapter != null) {
                    List<String> hosts = new ArrayList<>();
                    for (AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean hostBean : hoderadapter.getData()) {
                        hosts.add(hostBean.getName());
                    }
                    meetingHosts = GsonUtils.toJson(hosts);
                }
                if (TextUtils.isEmpty(meetingHosts)) {
                    ToastUtils.showShortToast("请选择主持人");
                    return;
                }
                OutMemberActivity.intoOutMember(this, getMsg(meetingName, meetingTime, meetingHosts));
                break;
        }
    }

    /**
     * Title-bar button: in share mode it shares a link built from the meeting id; otherwise it
     * validates the form and publishes.
     */
    @Override
    protected void setTitleRightClick() {
        // Sharing is skipped silently until initUI has set mid.
        if (isShare) {
            if (!TextUtils.isEmpty(mid)) {
                String title = "会议通知：" + aemName.getText().toString().trim();
                String content = aemContent.getText().toString().trim();
                String url = "http://www.notice-server.example/jianzhumobile/mobile/meeting/info.html?meetingId=" + mid;
                ShareUtil.showShare(this, title, url, content, Config.NOTICELOGO, url, "筑联分享");
            }
        } else {
            // Checks run in field order and stop at the first empty field with a toast.
            AddNoticeBean.MeetingInfoBean meetingInfoBean = new AddNoticeBean.MeetingInfoBean();
            String meetingName = aemName.getText().toString().trim();
            if (TextUtils.isEmpty(meetingName)) {
                ToastUtils.showShortToast("会议名称不能为空");
                return;
            }
            String meetingTime = aemStartime.getText().toString().trim();
            if (TextUtils.isEmpty(meetingTime)) {
                ToastUtils.showShortToast("请选择开始时间");
                return;
            }
            String meetingEndtime = aemEndtime.getText().toString().trim();
            if (TextUtils.isEmpty(meetingEndtime)) {
                ToastUtils.showShortToast("请选择结束时间");
                return;
            }
            String address = aemAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showShortToast("会议地址不能为空");
                return;
            }
            String meetingContent = aemContent.getText().toString().trim();
            if (TextUtils.isEmpty(meetingContent)) {
                ToastUtils.showShortToast("会议议程不能为空");
                return;
            }
            // Here the host list holds member ids; it is used only for the edit-mode check below.
            String meetingHosts = "";
            if (hoderadapter != null) {
                List<String> hosts = new ArrayList<>();
                for (AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean hostBean : hoderadapter.getData()) {
                    hosts.add(hostBean.getMemberId());
                }
                meetingHosts = GsonUtils.toJson(hosts);
            }
            // Editing checks the hosts grid and the organization members, while a new notice
            // checks memberBean from the member response, so a new notice can't be submitted until
            // members have been loaded.
            if (!isNew) {
                if (TextUtils.isEmpty(meetingHosts)) {
                    ToastUtils.showShortToast("请设置参会人员为主持人");
                    return;
                }
                if (orgMembers.isEmpty()) {
                    ToastUtils.showShortToast("请选择参会人员");
                    return;
                }
            } else {
                if (memberBean == null || memberBean.getHolders() == null || memberBean.getHolders().isEmpty()) {
                    ToastUtils.showShortToast("请设置参会人员为主持人");
                    return;
                }
                if ((memberBean.getOrgMembers() == null || memberBean.getOrgMembers().isEmpty()) && (memberBean.getOtherMembers() == null || memberBean.getOtherMembers().isEmpty())) {
                    ToastUtils.showShortToast("请选择参会人员");
                    return;
                }
            }
            // The payload holds only the meeting fields; members and hosts are not part of it.
            meetingInfoBean.setMeetingBeginTime(meetingTime);
            meetingInfoBean.setMeetingEndTime(meetingEndtime);
            meetingInfoBean.setMeetingContent(meetingContent);
            meetingInfoBean.setMeetingPlace(address);
            meetingInfoBean.setMeetingTitle(meetingName);
            // Only republishing carries the meeting id.
            if (!isNew) {
                meetingInfoBean.setMeetingId(bean.getMeetingId());
            }
            Loader.show(this);
            // The method name follows isNew, publish for a new notice and republish otherwise;
            // success comes back as 1201.
            onPost(1201, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, isNew ? "publish" : "republish", getAccessToken(), GsonUtils.toJson(meetingInfoBean), "YOUR_APP_CLIENT_ID");
        }
    }

    /**
     * Shows an action menu for one member. haveM selects the menu: 0 gives chat and work division,
     * 1 adds set-as-host, 2 adds remove, 3 adds both, and 4 or any other value offers only remove.
     * The remaining arguments pass through to the chosen action; for example, haveM 2 gives chat,
     * division and remove.
     */
    public void removeMember(String meid, String userid, String type, boolean isold, String type1, int haveM, AddNoticeBean.MemberInfoBean.OrgMembersBean orgMem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择一个操作");
        final String[] items;
        switch (haveM) {
            case 0: //对话和分工
                items = new String[]{"对话", "分工"};
                break;
            case 1: //分工且可以设为主持人
                items = new String[]{"对话", "分工", "设为主持人"};
                break;
            case 2: //有移除
                items = new String[]{"对话", "分工", "移除"};
                break;
            case 3: //设为主持人和移除
                items = new String[]{"对话", "分工", "设为主持人", "移除"};
                break;
            case 4: //外部联系人只能移除
                items = new String[]{"移除"};
                break;
            default:
                items = new String[]{"移除"};
                break;

        }
        // Choices are matched by label text, so each label above must equal a case label below.
        builder.setItems(items, (dialog, which) -> {
            switch (items[which]) {
                case "对话":
                    // Chat needs a user id; without one, a toast reports bad user data.
                    if (!TextUtils.isEmpty(userid)) {
                        ChatActivity.navToChat(getBaseContext(), userid, TIMConversationType.C2C);
                    } else {
                        ToastUtils.showShortToast("用户信息有误");
                    }

                    break;
                case "分工":
                    // Work division fetches the remark by member id; the popup opens when 5210
                    // returns.
                    if (!TextUtils.isEmpty(meid)) {
                        onPost(5210, "http://www.notice-server.example/jianzhumobile/mobile/", OrganizeApi.class, "getFunctionalRemark", getAccessToken(), meid, "YOUR_APP_CLIENT_ID");
                    }
                    break;
                case "设为主持人":
                    // Setting a host needs the organization member for its org and project ids;
                    // with null, nothing is sent.
                    if (orgMem != null) {
                        HolderBean holderBean = new HolderBean();
                        holderBean.setOrgId(orgMem.getOrgId());
                        holderBean.setOrgMemberId(meid);
                        holderBean.setProjectId(orgMem.getProjectId());
                        Loader.show(this);
                        onPost(5220, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "setHolder", getAccessToken(), new Gson().toJson(holderBean), "YOUR_APP_CLIENT_ID");
                    }
                    break;
                case "移除":
                    makeSure(meid, userid, type, isold, type1);
                    break;
            }
            // The menu closes after any choice.
            dialog.dismiss();
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Asks for confirmation before removing. isold picks the request: removeMember with the
     * removal kind and member id, or deleteMember against this meeting with the member and user
     * ids. Both return as 1253, which refreshes the lists.
     */
    private void makeSure(String meid, String userid, String type, boolean isold, String type1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("移除提示").setMessage("是否移除此参会人员？")
                .setPositiveButton("确定", (dialog, which) -> {
                    Loader.show(this);
                    if (isold) {
                        onPost(1253, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "removeMember", getAccessToken(), type, meid, type1, "YOUR_APP_CLIENT_ID");
                    } else {
                        onPost(1253, "http://www.notice-server.example/jianzhumobile/mobile/", NoticeApi.class, "deleteMember", getAccessToken(), bean.getMeetingId(), meid, userid, "YOUR_APP_CLIENT_ID");
                    }
                    dialog.dismiss();
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Replaces the holder grid adapter with one over the given list. Tapping a holder offers chat,
     * division and remove with removal kind "2", and only when the notice is new or editable.
     */
    private void initHolderadapter(List<AddNoticeBean.MemberInfoBean.OrgMembersBean.MemberListBean> users) {
        hoderadapter = new NoticeMemItemAdapter(users, R.layout.item_noticemem_item);
        aem_hostname.setAdapter(hoderadapter);
        hoderadapter.addOnItemClickListener(position -> {
            if (isNew) {
                removeMember(users.get(position).getMemberId(), users.get(position).getUserId(), "", true, "2", 2, null);
            } else {
                if (bean.getIsEdit().equals("Y")) {
                    removeMember(users.get(position).getMemberId(), users.get(position).getUserId(), "", true, "2", 2, null);
                }
            }
        });
    }

    /**
     * Null until the first initHolderadapter call; submit and the outside-contact button both read
     * it.
     */
    private NoticeMemItemAdapter hoderadapter;

    /**
     * Builds the notice text handed to the outside-contact screen; for example, name 周会 with hosts
     * ["A"] yields a sentence naming 周会, the start time and ["A"].
     */
    private String getMsg(String meetingName, String meetingTime, String meetingHosts) {
        return "您有一条名称为“" + meetingName + "”的会议通知；时间：" + meetingTime + "；主持人：" + meetingHosts + "。通知详情请到应用宝或苹果市场下载“筑联通”查阅。";
    }
}
