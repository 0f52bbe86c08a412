/*
 * Robolectric tests drive the supervision log module against a stub server. They cover writing a
 * log from a template and finding it in the calendar history, adding a template in the settings
 * and keeping its review hour and reading permission, and writing rail-transit pages that another
 * member can only read. Before each test, setUp logs one supervisor into an organisation of a
 * project. The LogSteps helpers then open the module, pick a template or a calendar day and fill
 * in fields. Results are checked in the stub's SupervisionLog and Orgs modules.
 */
package com.vellefen.jianxunapp.logs;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.openModule;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.logs.LogSteps.back;
import static com.vellefen.jianxunapp.logs.LogSteps.calendar;
import static com.vellefen.jianxunapp.logs.LogSteps.dialogShown;
import static com.vellefen.jianxunapp.logs.LogSteps.dropDown;
import static com.vellefen.jianxunapp.logs.LogSteps.marked;
import static com.vellefen.jianxunapp.logs.LogSteps.open;
import static com.vellefen.jianxunapp.logs.LogSteps.openLog;
import static com.vellefen.jianxunapp.logs.LogSteps.pick;
import static com.vellefen.jianxunapp.logs.LogSteps.started;
import static com.vellefen.jianxunapp.logs.LogSteps.text;
import static com.vellefen.jianxunapp.logs.LogSteps.today;
import static com.vellefen.jianxunapp.logs.LogSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.supervision.TempPreViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ConstructionLog;
import stubserver.Orgs;
import stubserver.StubServer;
import stubserver.SupervisionLog;

/** Supervision log (监理日志): from the module screen of the current project. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionLogTest {

    private StubServer server;
    /**
     * The stub server's supervision-log store, used both to add templates and to read saved logs
     * back.
     */
    private SupervisionLog logs;
    private JSONObject user;
    /**
     * The organisation record inProject returns; orgId reads its projectOrgId, which is the key
     * for templates.
     */
    private JSONObject org;

    @Before
    public void setUp() {
        server = server();
        logs = server.module(SupervisionLog.class);
        user = loggedIn(server, "13800000021", "赵监理");
        org = inProject(server, user, "二号线", "监理一部");
    }

    @Test
    public void logWithTwoFieldsIsWrittenAndFoundInTheHistory() {
        JSONObject template = logs.add(orgId(), "sv-tpl-0001", "二号线监理日志");
        ProjectMainActivity main = openLog("监理日志", "二号线监理日志");
        Activity write = open(main, today(main));
        RecyclerView fields = write.findViewById(R.id.rv_addvision);
        // Three items in the adapter, but only bound child rows can be typed into, so at least the
        // first two must exist as views.
        waitFor(() -> fields.getAdapter().getItemCount() == 3 && fields.getChildCount() >= 2);
        type(fields.getChildAt(0), R.id.item_addv_edt, "盾构推进12环");
        type(fields.getChildAt(1), R.id.item_addv_edt, "旁站管片拼装");
        write.findViewById(R.id.tv_addvision_commit).performClick();
        waitFor(write::isFinishing);

        // Saved logs are looked up by template id and date; the two field contents come back in
        // their on-screen order.
        JSONObject saved = logs.logOf(template.getString("id"), ConstructionLog.today());
        assertEquals("盾构推进12环", saved.getJSONArray("attrs").getJSONObject(0).getString("content"));
        assertEquals("旁站管片拼装", saved.getJSONArray("attrs").getJSONObject(1).getString("content"));

        // Reopening the module makes the calendar load its marked days again.
        main = openLog("监理日志", "二号线监理日志");
        // An effectively final copy of main for the lambda, since main itself was reassigned.
        ProjectMainActivity shown = main;
        waitFor(() -> marked(shown).contains(today(shown)));

        // A day later it is in the history: the preview of that day opens.
        String yesterday = ConstructionLog.plusDays(ConstructionLog.today(), -1);
        // Moving the stored log's date back one day in the stub makes it a past entry, so that day
        // opens the read-only preview.
        saved.put("date", yesterday);
        Activity preview = open(main, calendar(yesterday));
        assertTrue(preview instanceof TempPreViewActivity);
        String url = shadowOf((WebView) preview.findViewById(R.id.wv_jd)).getLastLoadedUrl();
        // The URL's date has no zero padding, so each part is parsed as an integer; a month of
        // "03" is expected as "3".
        String[] ymd = yesterday.split("-");
        assertTrue(url, url.startsWith("https://") && url.contains("orgTempId=" + template.getString("id"))
                && url.contains("createDate=" + Integer.parseInt(ymd[0]) + "-" + Integer.parseInt(ymd[1]) + "-" + Integer.parseInt(ymd[2])));
    }

    @Test
    public void templateAddedInTheSettingsIsOfferedAndItsPermissionsKept() {
        Orgs orgs = server.module(Orgs.class);
        // A second organisation, owned by another user, is linked to the same project so that it
        // can be given permission later.
        JSONObject other = orgs.add("施工二队", "", loggedIn(server, "13800000022", "钱工"));
        orgs.link(other, org.getString("projectId"), "1");
        // Logging in the second organisation's owner switched the current user, so the supervisor
        // logs in again.
        loggedIn(server, "13800000021", "赵监理");
        ProjectMainActivity main = openModule("监理日志");
        waitFor(() -> "监理一部".equals(text(main, R.id.tv_organize_org)));

        main.findViewById(R.id.ll_pro_filter).performClick();
        Activity settings = started(main);
        settings.findViewById(R.id.vss_add).performClick();
        Activity create = started(settings);
        dropDown(create.findViewById(R.id.ct_edt_module));
        pick("监理日志");
        type(create, R.id.ct_edt_name, "二号线监理日志");
        create.findViewById(R.id.ct_btn_create).performClick();
        waitFor(create::isFinishing);
        // Returning to the settings makes its template list show the one just created.
        back(settings);
        RecyclerView added = settings.findViewById(R.id.vss_rv);
        waitFor(() -> added.getChildCount() == 1);
        // Checks that the new template is offered when the module is opened.
        openLog("监理日志", "二号线监理日志");

        // Its parameters: the review hour must lie within the day; the permission given is kept.
        added.getChildAt(0).findViewById(R.id.item_vss_set).performClick();
        Activity params = started(settings);
        ListView refer = params.findViewById(R.id.setparam_lv);
        waitFor(() -> refer.getChildCount() == 1);
        assertEquals("二号线", text(params, R.id.setparam_name));
        type(params, R.id.setparam_time, "24");
        params.findViewById(R.id.setparam_commit).performClick();
        // An hour of 24 is refused with a toast, while 17 is accepted below, so the review hour
        // must lie within a single day.
        assertEquals("请填写正确的时间范围", ShadowToast.getTextOfLatestToast());
        type(params, R.id.setparam_time, "17");
        // The single row here is the other organisation; ticking its box grants it permission to
        // read the log.
        refer.getChildAt(0).findViewById(R.id.permission_cb).performClick();
        params.findViewById(R.id.setparam_commit).performClick();
        waitFor(params::isFinishing);
        JSONObject saved = logs.templatesOf(orgId()).get(0);
        assertEquals("17", saved.getString("setTime"));
        // The permission is stored as that organisation's projectOrgId in referOrgs.
        assertEquals(other.getString("projectOrgId"), ((java.util.List<?>) saved.get("referOrgs")).get(0));

        // The organisation let in now reads this log.
        loggedIn(server, "13800000022", "钱工");
        // The second organisation gets a template of its own, so the module has something to load
        // for its user.
        server.module(SupervisionLog.class).add(other.getString("projectOrgId"), "sv-tpl-0001", "施工二队自查");
        ProjectMainActivity theirs = openModule("监理日志");
        waitFor(() -> !text(theirs, R.id.tv_buildlog_module).isEmpty());
        theirs.findViewById(R.id.tv_organize_org).performClick();
        RecyclerView choices = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Once the permission is kept, the organisation chooser offers two entries.
        waitFor(() -> choices.getChildCount() == 2);
    }

    @Test
    public void railTransitPagesAreWrittenAndAnotherMemberOnlyReadsThem() {
        JSONObject template = logs.add(orgId(), "sv-tpl-0003", "轨道交通日志");
        ProjectMainActivity main = openLog("监理日志", "轨道交通日志");
        Activity write = open(main, today(main));
        RecyclerView pages = write.findViewById(R.id.rv_create);
        // This template writes in pages; the first page's head holds four items, of which the
        // first and third are filled in.
        waitFor(() -> pages.getChildCount() == 1);
        RecyclerView items = pages.getChildAt(0).findViewById(R.id.rv_rail_head_items);
        waitFor(() -> items.getChildCount() == 4);
        type(items.getChildAt(0), R.id.edt_item_create_one, "左线隧道");
        type(items.getChildAt(2), R.id.edt_item_create_one, "18");
        write.findViewById(R.id.btn_create_commit).performClick();
        waitFor(write::isFinishing);
        // Rail logs store pages, each with an itemList, not the flat attrs of the plain template.
        JSONArray saved = logs.logOf(template.getString("id"), ConstructionLog.today()).getJSONArray("pages");
        assertEquals("左线隧道", saved.getJSONObject(0).getJSONArray("itemList").getJSONObject(0).getString("itemValue"));

        Orgs orgs = server.module(Orgs.class);
        // A third member is added in a new department of the same organisation, to open the same
        // day's log.
        orgs.addMember(orgId(), orgs.addDepartment(orgId(), "监理组").getString("departmentId"), "孙工", "13800000023", 4, 0);
        loggedIn(server, "13800000023", "孙工");
        ProjectMainActivity other = openLog("监理日志", "轨道交通日志");
        AppCompatActivity read = (AppCompatActivity) open(other, today(other));
        RecyclerView readPages = read.findViewById(R.id.rv_create);
        waitFor(() -> readPages.getChildCount() == 1);
        RecyclerView readItems = readPages.getChildAt(0).findViewById(R.id.rv_rail_head_items);
        waitFor(() -> readItems.getChildCount() == 4);
        // For this member a dialog shows when the log opens.
        assertTrue(dialogShown(read));
        assertEquals("左线隧道", text(readItems.getChildAt(0), R.id.edt_item_create_one));
        type(readItems.getChildAt(0), R.id.edt_item_create_one, "右线");
        read.findViewById(R.id.btn_create_commit).performClick();
        // Gives any request sent by the commit a chance to run before the stored value is read
        // back.
        waitFor(() -> true);
        // The value typed by the reading member is not saved; the stored item keeps the writer's
        // text.
        assertEquals("左线隧道", logs.logOf(template.getString("id"), ConstructionLog.today())
                .getJSONArray("pages").getJSONObject(0).getJSONArray("itemList").getJSONObject(0).getString("itemValue"));
    }

    private String orgId() {
        return org.getString("projectOrgId");
    }
}
