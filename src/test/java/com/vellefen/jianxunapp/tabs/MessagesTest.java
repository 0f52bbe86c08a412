/*
 * Covers the message tab and push handling against a stub server whose Notices module holds each
 * user's notices. The helpers build whatever screen an activity started, click and let pending
 * work run, lay out a RecyclerView once it holds a given number of rows, and open the message
 * tab's to-do page. Tests either add notices directly or create them through real API calls made
 * with a second account's token. They then follow the notices through the system-message lists,
 * the agree buttons on join and company-relation requests, the construction and supervision log
 * notices, and the push receiver for received and opened notifications.
 */
package com.vellefen.jianxunapp.tabs;

import static com.vellefen.jianxunapp.AppTestSupport.earlierRequestsAnswered;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.bean.BaseBean;
import com.vellefen.jianxunapp.common.net.retrofit.RetrofitWrapper;
import com.vellefen.jianxunapp.common.utils.MyReceiver;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.main.sys.OrgMsgListActivity;
import com.vellefen.jianxunapp.module.main.sys.SysAllMsgActivity;
import com.vellefen.jianxunapp.module.main.sys.SysHistoryListActivity;
import com.vellefen.jianxunapp.module.main.sys.SysListActivity;
import com.vellefen.jianxunapp.module.project.activity.JournalDetilActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AddNoticeActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.ReformActivity;
import com.vellefen.jianxunapp.module.project.activity.supervision.TempPreViewActivity;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.api.OrganizeApi;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.notice.NoticeListBean;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionDetilBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ConstructionLog;
import stubserver.Notices;
import stubserver.Orgs;
import stubserver.Projects;
import stubserver.StubServer;
import stubserver.SupervisionLog;
import stubserver.Users;

/** System messages from the bell, organisation messages, push. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private StubServer server;
    private Notices notices;

    @Before
    public void setUp() {
        server = server();
        // Every test uses this Notices module, both to add notices for a user and to read back
        // what the server stored.
        notices = server.module(Notices.class);
    }

    // ------------------------------------------------------------------ helpers

    /** Builds the activity that FROM started last. */
    static Activity opened(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity consumes the recorded intent. Passing it to buildActivity means
        // the new screen receives the same extras the app put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // An always-true waitFor follows each click so the waiting step runs once before the test
        // goes on.
        waitFor(() -> true);
    }

    /** The list's rows, laid out, once it shows COUNT of them. */
    static List<View> rows(Activity activity, int listId, int count) {
        RecyclerView list = activity.findViewById(listId);
        // The test waits on the adapter's count rather than on child views, because rows only
        // exist as views after the list is measured and laid out below.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        // The list is measured and laid out at a fixed 1080 by 1920 so RecyclerView creates child
        // views; only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_msg));
        return main;
    }

    /** Opens 消息 → 待办 and taps the row ROW, which starts EXPECTED. */
    private Activity toDo(int row, Class<? extends Activity> expected) {
        MainActivity main = messagesTab();
        // Child 1 of the news_st strip is the to-do page, and the row id then picks one list
        // inside it.
        click(((ViewGroup) main.findViewById(R.id.news_st)).getChildAt(1));
        click(main.findViewById(row));
        return opened(main, expected);
    }

    private void push(String action, String extra) {
        Intent intent = new Intent(action);
        // Only an opened notification here carries an extra. The receiver is called directly with
        // the application context instead of through a broadcast.
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    // ------------------------------------------------------------------ system messages

    @Test
    public void theBellShowsEachKindsLatestAndItsListOpensTheMeeting() {
        JSONObject user = loggedIn(server, "13900000001", "赵工");
        // what publishing a meeting makes for its members
        notices.add(user.getString("userId"), 1, "会议通知", "周一上午九点例会", "meeting-1");
        MainActivity main = messagesTab();
        // SYSMSG is set after the tab opens so the bell tap can be seen resetting it to 0.
        PrefUtils.setInt("SYSMSG", 3);

        click(main.findViewById(R.id.iv_conversationlist_sys));
        assertEquals(0, PrefUtils.getInt("SYSMSG", -1));
        Activity all = opened(main, SysAllMsgActivity.class);
        // The overview of message kinds loads asynchronously, so the test waits until the
        // meeting's text appears.
        waitFor(() -> text(all.getWindow().getDecorView(), R.id.isysm_content).equals("周一上午九点例会"));
        // The meeting row counts one unread notice. The isysm_check_red badge of another kind
        // stays hidden because only meeting notices exist.
        assertEquals("1", text(all.getWindow().getDecorView(), R.id.isysm_red));
        assertEquals(View.GONE, all.findViewById(R.id.isysm_check_red).getVisibility());

        click(all.findViewById(R.id.isysm_ll));
        Activity list = opened(all, SysListActivity.class);
        View row = rows(list, R.id.com_rv, 1).get(0);
        assertEquals("周一上午九点例会", text(row, R.id.isl_content));
        // Meeting notices need no agree or refuse answer, so their button row is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.isl_dopell).getVisibility());
        click(row);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AddNoticeActivity.class.getName(), detail.getComponent().getClassName());
        // The meeting id travels inside the serialized NoticeListBean extra, not as a plain
        // string.
        assertEquals("meeting-1", ((NoticeListBean) detail.getSerializableExtra("NOTICEBEAN")).getMeetingId());

        // once the meeting has been read (its detail screen tells the server) it leaves the list for the history
        notices.read(user.getString("userId"), 1, "meeting-1");
        notices.add(user.getString("userId"), 1, "会议通知", "周三安全技术交底", "meeting-2");
        // A new SysListActivity built from the first list's intent loads again from the server, so
        // its one row is the unread meeting-2.
        Activity again = Robolectric.buildActivity(SysListActivity.class, list.getIntent()).setup().get();
        assertEquals("周三安全技术交底", text(rows(again, R.id.com_rv, 1).get(0), R.id.isl_content));
        click(again.getWindow().getDecorView().findViewById(R.id.ll_titlebar_right));
        Activity history = opened(again, SysHistoryListActivity.class);
        // The history screen, opened from the title bar's right button, holds the meeting that was
        // read.
        assertEquals("周一上午九点例会", text(rows(history, R.id.com_rv, 1).get(0), R.id.isl_content));
    }

    @Test
    public void aJoinRequestShowsInTheManagersListAndAgreeingJoinsTheProject() {
        Users users = server.module(Users.class);
        users.add("13900000002", "abc123", "钱经理");
        JSONObject asker = users.login("13900000002", "abc123");
        JSONObject manager = loggedIn(server, "13900000003", "孙经理");
        // The manager owns the project and the asker owns the organisation, so the join request
        // goes from the asker to the manager now logged in.
        JSONObject project = server.module(Projects.class).add("滨江花园", "滨江", manager.getString("userId"));
        JSONObject org = server.module(Orgs.class).add("华建劳务", "华建", asker);
        String projectId = project.getString("projectId"), orgId = org.getString("projectOrgId");

        // the asker's app asks to join the project
        BaseBean asked = RetrofitWrapper.getInstance().create(OrganizeApi.class)
                .doApplyOrg(asker.getString("accessToken"), orgId, projectId, "0", "k").toBlocking().first();
        // An errorCode of 1 is what every successful call in these tests returns, and this request
        // creates the notice in the manager's list.
        assertEquals(1, asked.getErrorCode());

        Activity list = toDo(R.id.isysm_pro, SysListActivity.class);
        View row = rows(list, R.id.com_rv, 1).get(0);
        assertEquals("钱经理创建的【华建劳务】组织申请加入【滨江花园】项目", text(row, R.id.isl_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.isl_dopell).getVisibility());
        // Agreeing sends the answer to the server. After the success toast the test reads the
        // organisation's status and the project's members from the server.
        click(row.findViewById(R.id.isl_agree));

        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.module(Orgs.class).org(orgId).getString("status"));
        assertTrue(server.module(Projects.class).isIn(projectId, asker.getString("userId")));
    }

    // 王工 writes 华建劳务's logs; 李工 (logged in) of 监理一部 may read them
    private JSONObject writer, reader;
    /**
     * Both are filled by twoOrganisations before each log test. The reader's organisation is the
     * one the template grants access to.
     */
    private String writerOrg, readerOrg;

    /**
     * Creates the writer as an ordinary server user and logs the app in as the reader, so notices
     * made by the writer's saves appear in the app.
     */
    private void twoOrganisations() {
        Users users = server.module(Users.class);
        users.add("13900000009", "abc123", "王工");
        writer = users.login("13900000009", "abc123");
        writerOrg = server.module(Orgs.class).add("华建劳务", "华建", writer).getString("projectOrgId");
        reader = loggedIn(server, "13900000004", "李工");
        readerOrg = server.module(Orgs.class).add("监理一部", "监理", reader).getString("projectOrgId");
    }

    /** Opens 消息 → 待办 → the log list ROW, checks its one notice and taps it; answers what it starts. */
    private Intent openLogNotice(int row, String content, Class<? extends Activity> expected) {
        Activity list = toDo(row, SysListActivity.class);
        View notice = rows(list, R.id.com_rv, 1).get(0);
        assertEquals(content, text(notice, R.id.isl_content));
        click(notice);
        // The notice may start its screen only after a request returns, so the start is polled for
        // rather than read at once.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void savingTheDaysConstructionLogTellsTheReadersAndTheNoticeOpensIt() {
        twoOrganisations();
        JSONObject template = server.module(ConstructionLog.class).bind(writerOrg, "tpl-build-003", "一号楼施工日志");
        // Granting the reader's organisation makes the server notify that organisation when this
        // template's log is saved.
        template.put("grants", Collections.singletonList(readerOrg));
        String templateId = template.getString("id");
        // the first save writes the day's log, the second edits it
        for (int i = 0; i < 2; i++) {
            // Both saves succeed, yet openLogNotice finds exactly one notice for the reader, so
            // editing the day's log adds no second notice.
            assertEquals(1, RetrofitWrapper.getInstance().create(BuildLogApi.class).buildLog(writer.getString("accessToken"),
                    writerOrg, templateId, "", "", "", "[]", "k").toBlocking().first().getErrorCode());
        }
        // The writer gets no notice about their own log.
        assertTrue(notices.of(writer.getString("userId")).isEmpty());

        Intent log = openLogNotice(R.id.isysm_build, "【华建劳务】提交了施工日志", JournalDetilActivity.class);
        assertEquals(writerOrg, log.getStringExtra("orgid"));
        // The notice opens the day's log, with today's date, the writer's organisation and the
        // template id passed as extras.
        assertEquals(ConstructionLog.today(), log.getStringExtra("currentDate"));
        assertEquals(templateId, log.getStringExtra("TEMPID"));
        // Opening the notice sets its readState on the server to 1.
        assertEquals(1, notices.of(reader.getString("userId")).get(0).getIntValue("readState"));
    }

    @Test
    public void savingTheDaysSupervisionLogTellsTheReadersAndTheNoticeOpensItsPreview() {
        twoOrganisations();
        JSONObject template = server.module(SupervisionLog.class).add(writerOrg, "sv-tpl-0001", "二号线监理日志");
        // referOrgs plays the same part for a supervision template that grants does for a
        // construction one.
        template.put("referOrgs", Collections.singletonList(readerOrg));
        assertEquals(1, RetrofitWrapper.getInstance().create(VisionApi.class).saveSupervision(writer.getString("accessToken"),
                writerOrg, template.getString("tempId"), template.getString("id"), "[]", "k").toBlocking().first().getErrorCode());

        Intent preview = openLogNotice(R.id.isysm_supervise, "【华建劳务】提交了监理日志", TempPreViewActivity.class);
        VisionDetilBean bean = (VisionDetilBean) preview.getSerializableExtra("BEAN");
        assertEquals(writerOrg, bean.getOrgId());
        // The same today() helper gives the expected date for the supervision log.
        assertEquals(ConstructionLog.today(), bean.getCreateDate());
        assertEquals(template.getString("id"), bean.getLogId());
    }

    // ------------------------------------------------------------------ organisation messages

    @Test
    public void aCompanyRelationRequestIsAnsweredFromTheOrganisationMessages() {
        Users users = server.module(Users.class);
        users.add("13900000008", "abc123", "郑经理");
        JSONObject asker = users.login("13900000008", "abc123");
        String orgId = server.module(Orgs.class).add("华建劳务", "华建", asker).getString("projectOrgId");
        // 王建国 administers 中建第一工程有限公司 (orgs.json)
        loggedIn(server, "13900000001", "王建国");
        // The company id must match the company that the logged-in administrator runs in the
        // server's data, so the request lands in that user's organisation messages.
        String company = "c0000000000000000000000000000001";
        BaseBean asked = RetrofitWrapper.getInstance().create(OrganizeApi.class)
                .applyRelateCompany(asker.getString("accessToken"), orgId, company, "k").toBlocking().first();
        assertEquals(1, asked.getErrorCode());

        Activity list = toDo(R.id.isysm_org, OrgMsgListActivity.class);
        // Organisation messages use the recycle_view list rather than com_rv.
        View row = rows(list, R.id.recycle_view, 1).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.isl_dopell).getVisibility());
        click(row.findViewById(R.id.isl_agree));

        // Waiting for zero rows shows the answered request has left the pending list.
        rows(list, R.id.recycle_view, 0);
        assertEquals("1", server.module(Orgs.class).relationOf(orgId, company).getString("status"));
        click(list.getWindow().getDecorView().findViewById(R.id.ll_titlebar_right));
        // The history is the same activity class opened again. There the answered request is
        // listed without its agree and refuse buttons.
        Activity history = opened(list, OrgMsgListActivity.class);
        assertEquals(View.GONE, rows(history, R.id.recycle_view, 1).get(0).findViewById(R.id.isl_dopell).getVisibility());
    }

    // ------------------------------------------------------------------ push

    @Test
    public void aPushRaisesTheBadgeAndTheToDoCount() {
        JSONObject user = loggedIn(server, "13900000006", "周工");
        MainActivity main = messagesTab();
        TextView badge = main.findViewById(R.id.main_red);
        // The badge starts hidden because the new user has no notices yet.
        assertEquals(View.GONE, badge.getVisibility());
        // an answer the tab asked for before the notice would come after the push's and clear the badge
        earlierRequestsAnswered();

        // the server made a notice and the push service tells the device
        notices.add(user.getString("userId"), 4, "现场检查", "3号楼外架整改", "question-1");
        // The push carries no data, so the text and counts that appear afterwards must come from
        // the app fetching the notices again.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", null);

        waitFor(() -> text(main.getWindow().getDecorView(), R.id.isysm_check_content).equals("3号楼外架整改"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // One notice gives a count of 1 on both the main badge and the to-do tab's red mark.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.news_undo_red));
    }

    @Test
    public void openingAPushGoesToTheScreenOfItsKind() {
        loggedIn(server, "13900000007", "吴工");
        // The extra is JSON whose params field is itself a JSON string, hence the double escaping.
        // businessType 4 with businessId question-9 must lead to the reform screen.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"params\":\"{\\\"businessType\\\":4,\\\"businessId\\\":\\\"question-9\\\",\\\"readState\\\":0}\"}");

        // the screen of its kind, over the main screen
        Intent reform = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReformActivity.class.getName(), reform.getComponent().getClassName());
        assertEquals("question-9", reform.getStringExtra("QUESID"));
        // The receiver records two starts on the application, the notice's own screen and the main
        // screen, read here in that order.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
