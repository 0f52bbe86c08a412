/*
 * Drives the meeting notice screens under Robolectric against a StubServer, and checks both what
 * the screens show and what the stub records in its Meetings, Notices and Orgs modules. setUp
 * builds one project organisation run by qian, with sun and zhou as members of one department.
 * Each test either creates a meeting through AddNoticeActivity or seeds one with Meetings.add,
 * then opens the module with meetings() and follows each started activity with the Screens
 * helpers. The private helpers act as a user would: choose ticks people in a picker, fill types
 * the form, and action, clickMember and confirm work the member dialogs. back resumes a controller
 * so that its screen shows again after another one closes.
 */
package com.vellefen.jianxunapp.lawsandmeetings;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.click;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.find;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.next;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.pick;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.root;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.shows;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AddNoticeActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AssignMemberActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AttachActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.MeetFilterActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.NoticeMemberActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.OutMemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.Meetings;
import stubserver.Notices;
import stubserver.Orgs;
import stubserver.StubServer;
import stubserver.Users;

@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    /**
     * Both values are computed once, when the class loads. LATER is the first of June of the year
     * after the current one, and it ends in a space, so LATER + "09:00" is a full "yyyy-MM-dd
     * HH:mm" time that stays in the future whenever the tests run.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private static final String LATER = (YEAR + 1) + "-06-01 ";

    /**
     * Every field is set again in setUp, so each test starts from its own stub data.
     */
    private StubServer server;
    private Orgs orgs;
    private JSONObject sun, zhou, qian;
    private JSONObject org, dept;

    /** Qian manages the project and its organisation; Sun and Zhou work in its 工程部. */
    @Before
    public void setUp() {
        server = server();
        orgs = server.module(Orgs.class);
        sun = loggedIn(server, "13700000002", "孙工");
        zhou = loggedIn(server, "13700000003", "周工");
        // qian is logged in after sun and zhou. Tests that need another user act call switchTo.
        qian = loggedIn(server, "13700000001", "钱经理");
        org = inProject(server, qian, "滨江新城项目", "滨江施工单位");
        // Sun and zhou are added to this department, so the picker tree reaches them by the path
        // organisation, 工程部, name.
        dept = orgs.addDepartment(org.getString("projectOrgId"), "工程部");
        orgs.addMember(org.getString("projectOrgId"), dept.getString("departmentId"), "孙工", "13700000002", 4, 0);
        orgs.addMember(org.getString("projectOrgId"), dept.getString("departmentId"), "周工", "13700000003", 4, 0);
    }

    private void switchTo(JSONObject user) {
        // Logs in again with the password the fixtures use. The view of that login is then stored
        // as the LoginBean in UserInfoDB, which is the user that screens opened afterwards act as.
        JSONObject again = server.module(Users.class).login(user.getString("phone"), "abc123");
        new UserInfoDB().save(JSON.toJavaObject(Users.view(again), LoginBean.class));
    }

    private JSONObject member(JSONObject user) {
        // Returns user's membership record in the project organisation. This is the form in which
        // Meetings.add takes its participants.
        return orgs.memberOf(org.getString("projectOrgId"), user.getString("userId"));
    }

    /** The meeting module as the module grid opens it. */
    private static ActivityController<ProjectMainActivity> meetings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectMainActivity.class);
        // The module is chosen by its display name in the intent. setup() takes the activity
        // through create, start and resume.
        intent.putExtra("moduleName", "会议通知");
        return Robolectric.buildActivity(ProjectMainActivity.class, intent).setup();
    }

    private static RecyclerView current(ActivityController<ProjectMainActivity> module) {
        // Looks up fcn_rv from the activity, which finds the list on the current-meetings page.
        return module.get().findViewById(R.id.fcn_rv);
    }

    private static int count(RecyclerView list) {
        // Returns 0 while the list or its adapter is missing. This lets waitFor conditions be
        // checked before the page is ready without a NullPointerException.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Back on a screen after another one closed: it resumes. */
    private static void back(ActivityController<?> controller) {
        // Pausing and then resuming, rather than rebuilding the activity, keeps its views. Tests
        // can therefore hold on to a list and see it refill. idle runs the work that the resume
        // posted.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks people in NoticeMemberActivity (hosts or members) as a user ticks them in its tree. */
    private void choose(ActivityController<AddNoticeActivity> add, int button, String... path) {
        // the screen opens the picker once the meeting is prepared
        waitFor(() -> {
            // The click is repeated inside the condition because clicks made before the meeting is
            // prepared start nothing. peekNextStartedActivity leaves the intent in place, so
            // next() can consume it.
            click(add.get().findViewById(button));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        NoticeMemberActivity picker = next(add.get(), NoticeMemberActivity.class);
        RecyclerView tree = picker.findViewById(R.id.nm_rv);
        // The tree is only clicked once its root organisation row shows.
        waitShows(tree, "滨江施工单位");
        // Each name is clicked in order, top down. For example "滨江施工单位", "工程部", "孙工", "周工" opens
        // the organisation, then the department, then ticks two people. A click can add rows, so
        // the list is laid out again before each click.
        for (String name : path) {
            Screens.layout(tree);
            click(tree, name);
        }
        // The title-bar button confirms the picked people. Once the picker finishes, back resumes
        // the meeting screen, which then shows the choice.
        click(picker.findViewById(R.id.ll_titlebar_right));
        waitFor(picker::isFinishing);
        back(add);
    }

    private static void fill(AddNoticeActivity add, String title, String begin, String end) {
        ((EditText) add.findViewById(R.id.aem_name)).setText(title);
        ((EditText) add.findViewById(R.id.aem_address)).setText("项目部二楼会议室");
        ((EditText) add.findViewById(R.id.aem_content)).setText("一、安全交底；二、进度协调");
        // With a null begin, the time pickers are never opened. aMeetingPublishedWithNoStartTime
        // relies on this to reach its first error.
        if (begin != null) {
            click(add.findViewById(R.id.aem_startime));
            // Only the first two characters are read as the hour, so "09" becomes 9. The wheels
            // are set to next year, June, the 1st, that hour and minute 0, which matches the date
            // in LATER.
            pick(YEAR + 1, 6, 1, Integer.parseInt(begin.substring(0, 2)), 0);
            click(add.findViewById(R.id.aem_endtime));
            pick(YEAR + 1, 6, 1, Integer.parseInt(end.substring(0, 2)), 0);
        }
    }

    /** Picks LABEL in the list dialog shown last (the member actions). */
    private static void action(String label) {
        // The latest dialog is cast to an AlertDialog. Its items are CharSequences, so they are
        // compared with contentEquals. A missing label fails the test and lists the items that
        // were shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (label.contentEquals(items[i])) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label + " is not among " + Arrays.toString(items));
    }

    /** Clicks the member NAME in the list of a meeting screen. */
    private static void clickMember(View list, String name) {
        // The list is laid out inside the condition, so rows bound after an adapter change exist
        // when the name is searched.
        waitFor(() -> {
            Screens.layout((RecyclerView) list);
            return shows(list, name);
        });
        click(list, name);
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Presses the positive button of the latest dialog, then idles the main looper so the work
        // posted by that press runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMeetingPublishedWithTwoMembersIsCurrentWithBoth() {
        // The meeting is created through the user interface, starting with an empty module.
        ActivityController<ProjectMainActivity> module = meetings();
        click(module.get().findViewById(R.id.fcn_add));
        ActivityController<AddNoticeActivity> add = Screens.open(module.get(), AddNoticeActivity.class);
        AddNoticeActivity screen = add.get();

        fill(screen, "主体结构验收会", "09", "11");
        // Checks that the wheels set by fill produce the expected start time string.
        assertEquals(LATER + "09:00", ((EditText) screen.findViewById(R.id.aem_startime)).getText().toString());
        choose(add, R.id.aem_host, "滨江施工单位", "钱经理");
        waitShows(screen.findViewById(R.id.aem_hostname), "钱经理");
        choose(add, R.id.aem_in, "滨江施工单位", "工程部", "孙工", "周工");
        waitFor(() -> shows(screen.findViewById(R.id.aem_rv), "孙工") && shows(screen.findViewById(R.id.aem_rv), "周工"));

        click(screen.findViewById(R.id.ll_titlebar_right));
        waitFor(screen::isFinishing);
        assertEquals("添加会议成功", ShadowToast.getTextOfLatestToast());

        // The only meeting on the server is the one just published.
        JSONObject meeting = server.module(Meetings.class).all().get(0);
        assertEquals(LATER + "11:00", meeting.getString("meetingEndTime"));
        // The list is compared in order: qian, chosen as host, comes first, followed by the two
        // members in the order they were ticked.
        assertEquals(Arrays.asList(qian.getString("userId"), sun.getString("userId"), zhou.getString("userId")),
                server.module(Meetings.class).userIdsOf(meeting));
        // Each member gets exactly one notice, and its businessId points at this meeting. qian's
        // notices are not checked.
        for (JSONObject user : new JSONObject[]{sun, zhou}) {
            List<JSONObject> notices = server.module(Notices.class).of(user.getString("userId"));
            assertEquals(1, notices.size());
            assertEquals(meeting.getString("meetingId"), notices.get(0).getString("businessId"));
        }

        // Resuming makes the module reload its current list.
        back(module);
        waitShows(current(module), "主体结构验收会");
        // A text of exactly "/3" is expected on the row, which matches the three user ids checked
        // above.
        assertTrue(shows(current(module), "/3"));
        assertTrue(shows(current(module), "取消会议"));
    }

    @Test
    public void theCreatorEditsTheMeetingsPeopleAndRepublishesIt() {
        // The meeting is seeded directly as created by qian. qian is also the acting user, so
        // opening the row brings up AddNoticeActivity for editing.
        JSONObject meeting = server.module(Meetings.class).add(qian, "塔吊安全专题会", "项目部", LATER + "09:00", LATER + "10:00",
                Arrays.asList(member(qian), member(sun), member(zhou)));
        ActivityController<ProjectMainActivity> module = meetings();
        waitShows(current(module), "塔吊安全专题会");
        Screens.clickRow(current(module), "塔吊安全专题会");
        ActivityController<AddNoticeActivity> edit = Screens.open(module.get(), AddNoticeActivity.class);
        AddNoticeActivity screen = edit.get();
        View people = screen.findViewById(R.id.aem_rv);

        // Removing someone needs both the menu item and a confirmation. The list is laid out again
        // until zhou's row is gone.
        clickMember(people, "周工");
        action("移除");
        confirm();
        waitFor(() -> {
            Screens.layout((RecyclerView) people);
            return !shows(people, "周工");
        });
        clickMember(people, "孙工");
        action("对话");
        // 对话 starts a chat whose "identify" extra is sun's userId.
        assertEquals(sun.getString("userId"), Screens.started(screen, ChatActivity.class).getStringExtra("identify"));
        // The remark is put on sun's member record before 分工 is opened, so the popup that appears
        // is expected to show it.
        member(sun).put("remark", "负责塔吊安装验收");
        clickMember(people, "孙工");
        action("分工");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "负责塔吊安装验收"));
        clickMember(people, "孙工");
        // Choosing 设为主持人 makes sun the host, shown in aem_hostname.
        action("设为主持人");
        waitShows(screen.findViewById(R.id.aem_hostname), "孙工");

        ((EditText) screen.findViewById(R.id.aem_name)).setText("塔吊安全专题会（改期）");
        click(screen.findViewById(R.id.ll_titlebar_right));
        waitFor(screen::isFinishing);
        assertEquals("更新会议成功", ShadowToast.getTextOfLatestToast());
        // meeting is the object that Meetings.add returned. The update is expected to change it in
        // place.
        assertEquals("塔吊安全专题会（改期）", meeting.getString("meetingTitle"));
        // After zhou's removal only qian and sun remain, and holders has two entries.
        assertEquals(Arrays.asList(qian.getString("userId"), sun.getString("userId")), server.module(Meetings.class).userIdsOf(meeting));
        assertEquals(2, meeting.getJSONArray("holders").size());
    }

    @Test
    public void aMemberOpensTheMeetingAndItsNoticeIsRead() {
        JSONObject meeting = server.module(Meetings.class).add(qian, "塔吊安全专题会", "项目部", LATER + "09:00", LATER + "10:00",
                Arrays.asList(member(qian), member(sun)));
        String plan = server.publish("plan.pdf", "塔吊专项方案".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The attachment's path is the value that publish returned. The later FILEPATH check
        // compares against this value.
        server.module(Meetings.class).attach(meeting.getString("meetingId"), "塔吊专项方案.pdf", plan, 0);
        // Acting as sun, a member and not the creator, makes the row open the meeting read-only.
        switchTo(sun);
        ActivityController<ProjectMainActivity> module = meetings();
        waitShows(current(module), "塔吊安全专题会");
        // Before the meeting is opened the list shows "0". After it has been opened and the module
        // resumes, it shows "1".
        assertTrue(shows(current(module), "0"));

        Screens.clickRow(current(module), "塔吊安全专题会");
        AddNoticeActivity detail = next(module.get(), AddNoticeActivity.class);
        waitShows(root(detail), "发起人：钱经理");
        assertTrue(shows(detail.findViewById(R.id.aem_rv), "孙工"));
        // Opening the detail is enough to set readState to 1 on sun's only notice.
        assertEquals(1, server.module(Notices.class).of(sun.getString("userId")).get(0).getIntValue("readState"));
        Screens.clickRow(detail.findViewById(R.id.aem_attach), "塔吊专项方案.pdf");
        // Clicking the attachment row starts AttachActivity with the published path as its
        // FILEPATH extra.
        assertEquals(plan, Screens.started(detail, AttachActivity.class).getStringExtra("FILEPATH"));

        back(module);
        waitShows(current(module), "1");
        assertEquals(meeting.getString("meetingId"), server.module(Notices.class).of(sun.getString("userId")).get(0).getString("businessId"));
    }

    @Test
    public void aCancelledMeetingOffersRenewalAndAPastOneIsHistory() {
        JSONObject meeting = server.module(Meetings.class).add(qian, "塔吊安全专题会", "项目部", LATER + "09:00", LATER + "10:00",
                Arrays.asList(member(qian), member(sun)));
        // This meeting spans the first half hour of the current year. It is therefore past for the
        // rest of the year and belongs on the history page (fhn_rv).
        server.module(Meetings.class).add(qian, "开工动员会", "项目部", YEAR + "-01-01 00:00", YEAR + "-01-01 00:30",
                Arrays.asList(member(qian), member(sun)));
        ActivityController<ProjectMainActivity> module = meetings();
        RecyclerView history = module.get().findViewById(R.id.fhn_rv);
        // The test waits for both pages before checking that the past meeting is not on the
        // current one.
        waitFor(() -> shows(current(module), "取消会议") && shows(history, "开工动员会"));
        assertFalse(shows(current(module), "开工动员会"));

        click(current(module), "取消会议");
        confirm();
        // A confirmed cancel sets meetingState to 1 on the stub. The row then offers 重启会议 in place
        // of 取消会议.
        waitFor(() -> meeting.getIntValue("meetingState") == 1);
        waitShows(current(module), "重启会议");

        switchTo(sun);
        // A second module is opened as sun. It shows the cancelled meeting as 已取消 and offers no
        // renewal.
        ActivityController<ProjectMainActivity> sunsModule = meetings();
        waitShows(current(sunsModule), "已取消");

        // The user is switched back to qian, then the first module, which is still open, is used
        // to restart the meeting. That sets meetingState back to 0.
        switchTo(qian);
        click(current(module), "重启会议");
        confirm();
        waitFor(() -> meeting.getIntValue("meetingState") == 0);
    }

    @Test
    public void aFilterNarrowsTheCurrentAndPastListsAndTheCountsShowIt() {
        server.module(Meetings.class).add(qian, "塔吊安全专题会", "项目部", LATER + "09:00", LATER + "10:00",
                Arrays.asList(member(qian), member(sun)));
        // This meeting is created by sun and includes qian, so qian sees two current meetings but
        // created only one of them.
        server.module(Meetings.class).add(sun, "班组交底会", "工地", LATER + "14:00", LATER + "15:00",
                Arrays.asList(member(sun), member(qian)));
        server.module(Meetings.class).add(qian, "开工动员会", "项目部", YEAR + "-01-01 00:00", YEAR + "-01-01 00:30",
                Arrays.asList(member(qian), member(sun)));
        ActivityController<ProjectMainActivity> module = meetings();
        TextView all = module.get().findViewById(R.id.tv_pro_all);
        TextView num = module.get().findViewById(R.id.tv_pro_num);
        // "全部2" counts every current meeting before any filter is applied.
        waitFor(() -> count(current(module)) == 2 && "全部2".equals(all.getText().toString()));

        click(module.get().findViewById(R.id.ll_pro_filter));
        MeetFilterActivity filter = next(module.get(), MeetFilterActivity.class);
        // With mf_ismy ticked, only 塔吊安全专题会 is left, which is the one qian created. The filtered
        // count label carries a leading space: " 筛选1".
        click(filter.findViewById(R.id.mf_ismy));
        click(filter.findViewById(R.id.ll_titlebar_right));
        back(module);
        waitFor(() -> count(current(module)) == 1 && " 筛选1".equals(num.getText().toString()));
        assertTrue(shows(current(module), "塔吊安全专题会"));

        ((ViewPager) module.get().findViewById(R.id.fn_vp)).setCurrentItem(1);
        waitFor(() -> "全部1".equals(all.getText().toString()) && " 筛选1".equals(num.getText().toString()));
        click(module.get().findViewById(R.id.ll_pro_filter));
        filter = next(module.get(), MeetFilterActivity.class);
        // mf_nomy leaves no past meeting, so the count becomes " 筛选0" and the history list is
        // empty.
        click(filter.findViewById(R.id.mf_nomy));
        click(filter.findViewById(R.id.ll_titlebar_right));
        back(module);
        waitFor(() -> " 筛选0".equals(num.getText().toString()));
        assertEquals(0, count(module.get().findViewById(R.id.fhn_rv)));
    }

    @Test
    public void aMeetingWithNoStartTimeOrNoPeopleIsNotSent() {
        // Each publish attempt here must fail. The order of the toasts shows the order of the
        // checks: start time first, then host, then participants.
        ActivityController<ProjectMainActivity> module = meetings();
        click(module.get().findViewById(R.id.fcn_add));
        ActivityController<AddNoticeActivity> screen = Screens.open(module.get(), AddNoticeActivity.class);
        AddNoticeActivity add = screen.get();

        fill(add, "主体结构验收会", null, null);
        click(add.findViewById(R.id.ll_titlebar_right));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        fill(add, "主体结构验收会", "09", "11");
        click(add.findViewById(R.id.ll_titlebar_right));
        // Times alone are not enough; the next message asks for the host.
        assertEquals("请设置参会人员为主持人", ShadowToast.getTextOfLatestToast());
        choose(screen, R.id.aem_host, "滨江施工单位", "钱经理");
        waitShows(add.findViewById(R.id.aem_hostname), "钱经理");
        click(add.findViewById(R.id.ll_titlebar_right));
        assertEquals("请选择参会人员", ShadowToast.getTextOfLatestToast());
        // settle lets any request that is still in flight arrive before the test checks that
        // nothing was sent and that the screen stayed open.
        Screens.settle();
        assertFalse(add.isFinishing());
        assertTrue(server.module(Meetings.class).all().isEmpty());
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri, selection and sort order are ignored. Each row holds name then number, so
            // the caller's projection must have exactly two columns or addRow throws. The numbers
            // use dashes and spaces; the sms check expects the spaces to be gone from the digits.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"吴工", "137-0000-0009"});
            cursor.addRow(new Object[]{"郑先生", "136 0000 0008"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every write does nothing and reports nothing changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void outsidePeopleAreInvitedFromThePhonesContacts() {
        // Only 吴工 has an account on the stub; 郑先生 has none.
        server.module(Users.class).add("13700000009", "abc123", "吴工");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Both permissions are granted before the screens open, so no permission request
        // interrupts the contact list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        ActivityController<ProjectMainActivity> module = meetings();
        click(module.get().findViewById(R.id.fcn_add));
        ActivityController<AddNoticeActivity> add = Screens.open(module.get(), AddNoticeActivity.class);
        AddNoticeActivity screen = add.get();
        // once the meeting is prepared, the screen shows its people again when it shows again
        RecyclerView hosts = screen.findViewById(R.id.aem_hostname);
        waitFor(() -> {
            back(add);
            return hosts.getAdapter() != null;
        });
        fill(screen, "主体结构验收会", "09", "11");

        click(screen.findViewById(R.id.aem_out));
        OutMemberActivity out = next(screen, OutMemberActivity.class);
        RecyclerView list = out.findViewById(R.id.rv_contact);
        waitShows(list, "吴工");
        // The add button sits two levels above the name text, inside the same row.
        click(((View) find(list, "吴工").getParent().getParent()).findViewById(R.id.tv_contact_add));
        // Once added, a contact leaves the list.
        waitFor(() -> !shows(list, "吴工"));
        click(((View) find(list, "郑先生").getParent().getParent()).findViewById(R.id.tv_contact_add));
        waitFor(() -> !shows(list, "郑先生"));
        // Adding 郑先生, who has no account, is expected to start an SMS to his digits with the
        // meeting title in the body.
        Intent sms = shadowOf(out).getNextStartedActivity();
        assertEquals("smsto:13600000008", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("主体结构验收会"));

        back(add);
        // After the add screen resumes, both invited people show in its outside-people list.
        waitFor(() -> shows(screen.findViewById(R.id.aem_outrv), "吴工") && shows(screen.findViewById(R.id.aem_outrv), "郑先生"));
    }

    @Test
    public void anInvitedOrganisationsLeaderAssignsMorePeople() {
        // wu is logged in after qian, and leads the second organisation.
        JSONObject wu = loggedIn(server, "13700000004", "吴经理");
        JSONObject other = orgs.add("城建监理", "城建监理", wu);
        // Linking puts the second organisation into the same project, so its people can be invited
        // and its tree shown.
        orgs.link(other, org.getString("projectId"), "1");
        JSONObject otherDept = orgs.addDepartment(other.getString("projectOrgId"), "监理部");
        JSONObject zheng = server.module(Users.class).add("13700000005", "abc123", "郑工");
        orgs.addMember(other.getString("projectOrgId"), otherDept.getString("departmentId"), "郑工", "13700000005", 4, 0);
        JSONObject meeting = server.module(Meetings.class).add(qian, "塔吊安全专题会", "项目部", LATER + "09:00", LATER + "10:00",
                Arrays.asList(member(qian), orgs.memberOf(other.getString("projectOrgId"), wu.getString("userId"))));

        ActivityController<ProjectMainActivity> module = meetings();
        waitShows(current(module), "塔吊安全专题会");
        Screens.clickRow(current(module), "塔吊安全专题会");
        ActivityController<AddNoticeActivity> view = Screens.open(module.get(), AddNoticeActivity.class);
        AddNoticeActivity detail = view.get();
        RecyclerView groups = detail.findViewById(R.id.aem_rv);
        waitFor(() -> {
            Screens.layout(groups);
            // 指派 is waited for in the laid-out list of groups.
            return shows(groups, "指派");
        });
        click(groups, "指派");
        AssignMemberActivity assign = next(detail, AssignMemberActivity.class);
        RecyclerView tree = assign.findViewById(R.id.nm_rv);
        waitShows(tree, "城建监理");
        // The tree is clicked top down, from wu's organisation to 郑工.
        for (String name : new String[]{"城建监理", "监理部", "郑工"}) {
            Screens.layout(tree);
            click(tree, name);
        }
        click(assign.findViewById(R.id.ll_titlebar_right));
        waitFor(assign::isFinishing);

        // The assigned person is appended after the existing two, and gets a notice for the
        // meeting.
        assertEquals(Arrays.asList(qian.getString("userId"), wu.getString("userId"), zheng.getString("userId")),
                server.module(Meetings.class).userIdsOf(meeting));
        assertEquals(meeting.getString("meetingId"), server.module(Notices.class).of(zheng.getString("userId")).get(0).getString("businessId"));

        // Resuming the detail shows 郑工 in its list, so he can be removed again.
        back(view);
        clickMember(groups, "郑工");
        action("移除");
        confirm();
        // Removal on the server is waited for, and the count returns to the two original people.
        waitFor(() -> server.module(Meetings.class).userIdsOf(meeting).size() == 2);
        assertFalse(server.module(Meetings.class).userIdsOf(meeting).contains(zheng.getString("userId")));
    }
}
