/*
 * Drives recording a problem end to end: the list's add button, AddCheckActivity with optional
 * photos from the album, the assignee screen, then the commit. Results are checked in the list
 * rows and in the stub server's SiteChecks, Notices and Orgs modules. Each test builds its own
 * organisation around the checker logged in by setUp, and record() is the shared path from an open
 * list to a finishing add screen. Other tests cover the help button, the refusal without an
 * assignee, recording when the current project is a placeholder with id "-1", and one organisation
 * letting another see its records.
 */
package com.vellefen.jianxunapp.sitechecks;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.assign;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.click;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.closeAll;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.module;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.fragment;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.laidOut;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.member;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.next;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.openAdd;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.photo;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.pick;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.row;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.rows;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoListActivity;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.AddCheckActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.OrgPermissionActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.ReformActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Notices;
import stubserver.Orgs;
import stubserver.SiteChecks;
import stubserver.StubServer;

/** Job 1: record a problem with photos from the site-check list and assign it. */
@RunWith(RobolectricTestRunner.class)
public class RecordProblemTest {

    /**
     * Shared by setUp and the tests, which add organisations, members and problems to it and read
     * back what the app sent.
     */
    private StubServer server;
    private JSONObject checker;

    @Before
    public void setUp() {
        server = server();
        checker = loggedIn(server, "13800000011", "张检查");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Fills a new problem through openAdd, attaches PHOTOS if any, assigns HANDLER by display name
     * and commits; it returns once the add screen is finishing, so the caller can wait on the list
     * reload.
     */
    private void record(ProjectMainActivity main, String title, String handler, File... photos) {
        AddCheckActivity add = openAdd(main, title);
        if (photos.length > 0) {
            // The photo grid is laid out first so that its first cell exists; clicking that cell
            // opens the album, whose result pick() then hands to this screen.
            click(laidOut(add, R.id.ac_rv).getChildAt(0).findViewById(R.id.item_ac));
            pick(photos);
        }
        assign(add.findViewById(R.id.ac_winfo), handler);
        // Confirms the assignment reached the add screen before commit, since a commit without an
        // assignee is refused, as withoutAnAssigneeNothingIsSent shows.
        assertEquals(handler, ((TextView) add.findViewById(R.id.ac_winfoname)).getText().toString());
        click(add.findViewById(R.id.ac_commit));
        waitFor(add::isFinishing);
    }

    @Test
    public void twoProblemsRecordedShowInTheListAndReachTheirHandler() {
        JSONObject org = inProject(server, checker, "滨江花园", "滨江施工一队");
        JSONObject handler = member(server, org, "13800000012", "李整改");
        ProjectMainActivity main = module().get();
        // Before anything is recorded the list holds only the footer.
        waitFor(() -> rows(main).equals(Arrays.asList("共0条，没有更多了")));

        record(main, "脚手架未挂安全网", "李整改", photo("net"));
        record(main, "钢筋堆放杂乱", "李整改");
        waitFor(() -> rows(main).size() == 3);

        // The list shows the newer problem first, while questions() keeps recording order, so
        // index 0 is the problem with the photo and index 1 the one recorded second.
        assertEquals(Arrays.asList("钢筋堆放杂乱", "脚手架未挂安全网", "共2条，没有更多了"), rows(main));
        SiteChecks checks = server.module(SiteChecks.class);
        JSONObject withPhoto = checks.questions().get(0);
        assertEquals(1, withPhoto.getJSONArray("pictures").size());
        // The second problem's holder is the member, and the member has two notices, one for each
        // of the two problems assigned.
        assertEquals(handler.getString("userId"), checks.holder(checks.questions().get(1)));
        assertEquals(2, server.module(Notices.class).of(handler.getString("userId")).size());
        // the capacity bar shows what the photo takes on the server
        long bytes = withPhoto.getJSONArray("pictures").getJSONObject(0).getLongValue("size");
        // The noisy image is some 300 KB before compression; more than 10 000 stored bytes rules
        // out an empty upload, so the capacity figure below is not zero.
        assertTrue(bytes > 10_000);
        // The bar divides the stored size by 1048576 and prints two decimals against 500.00M; for
        // example 150 000 bytes gives 0.143…, shown as "0.14M/500.00M".
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_scene_vol)).getText().toString()
                .equals(String.format(Locale.ROOT, "%.2fM/500.00M", bytes / 1048576.0)));

        // the problem opened from its row shows the photo the server keeps
        click(row(main, "脚手架未挂安全网"));
        // The row click starts ReformActivity, which next() builds from the queued intent.
        ReformActivity opened = next(ReformActivity.class);
        // the layout shows the photo list before the problem has loaded: its title shows once it has
        waitFor(() -> "脚手架未挂安全网".equals(((TextView) opened.findViewById(R.id.rfhead_quesname)).getText().toString()));
        assertEquals(View.VISIBLE, opened.findViewById(R.id.rfhead_quesrv).getVisibility());
        // Lays out the photo list so its first cell exists, then taps it to open the viewer.
        click(laidOut(opened, R.id.rfhead_quesrv).getChildAt(0).findViewById(R.id.item_ac));
        // The viewer intent is read straight from the queue instead of through next(), so the
        // viewer is checked but not built; its paths extra must be exactly the one path the server
        // stores for the photo.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(withPhoto.getJSONArray("pictures").getJSONObject(0).getString("path")),
                viewer.getStringArrayListExtra("paths"));
    }

    @Test
    public void theHelpButtonOpensTheExplanationPage() {
        inProject(server, checker, "滨江花园", "滨江施工一队");
        ProjectMainActivity main = module().get();
        // The toolbar help action starts CommonWebActivity with the explanation URL from Config.
        click(main.findViewById(R.id.action_scene));
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Config.CHECKABOUT, help.getStringExtra("url"));
    }

    @Test
    public void withoutAnAssigneeNothingIsSent() {
        inProject(server, checker, "滨江花园", "滨江施工一队");
        ProjectMainActivity main = module().get();
        // One row is the footer alone, so the list has loaded empty before the add screen opens.
        waitFor(() -> rows(main).size() == 1);
        AddCheckActivity add = openAdd(main, "临边无防护");
        // No assign() call precedes this, so the commit carries no assignee.
        click(add.findViewById(R.id.ac_commit));

        assertEquals("请选择指派人员", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The refusal comes before any question is added on the server.
        assertTrue(server.module(SiteChecks.class).questions().isEmpty());
    }

    @Test
    public void withoutAProjectTheUsersUnboundOrganisationIsChecked() {
        // An organisation with no project link, owned by the checker, with one member to assign
        // to.
        JSONObject org = server.module(Orgs.class).add("自营班组", "自营", checker);
        member(server, org, "13800000013", "王班长");
        ProjectBean none = new ProjectBean();
        none.setProName("未关联项目的组织");
        // Id "-1" marks the current project as none; the module then shows the user's own
        // organisation, as the wait below checks.
        none.setProjectId("-1");
        ProjectHelper.getInstance().setCurrentProject(none);
        ProjectMainActivity main = module().get();
        waitFor(() -> "自营班组".equals(((TextView) main.findViewById(R.id.tv_organize_org)).getText().toString()));

        record(main, "配电箱未上锁", "王班长");
        waitFor(() -> rows(main).size() == 2);

        JSONObject question = server.module(SiteChecks.class).questions().get(0);
        // The question reaches the server with an empty project id and the organisation's own id,
        // not the "-1" placeholder.
        assertEquals("", question.getString("projectId"));
        assertEquals(org.getString("projectOrgId"), question.getString("orgId"));
    }

    @Test
    public void anOrganisationLetsAnotherSeeItsRecords() {
        JSONObject org = inProject(server, checker, "滨江花园", "滨江施工一队");
        String projectId = org.getString("projectId");
        // A second user heads a supervising organisation that link() attaches to the same project.
        JSONObject other = loggedIn(server, "13800000014", "赵监理");
        JSONObject supervisors = server.module(Orgs.class).add("滨江监理部", "监理", other);
        server.module(Orgs.class).link(supervisors, projectId, "1");
        // The problem is added directly on the server under the checker's organisation, with no
        // holder.
        server.module(SiteChecks.class).add(checker, projectId, org.getString("projectOrgId"), "基坑积水", "QUE001", "CT001", null);
        // Stores the checker's login again, since the module acts as whoever switchTo last saved
        // to the device.
        switchTo(server, checker);

        ProjectMainActivity main = module().get();
        waitFor(() -> rows(main).size() == 2);
        // intoSet() on the list fragment opens the permission screen, which lists the one other
        // organisation in the project.
        fragment(main).intoSet();
        OrgPermissionActivity permission = next(OrgPermissionActivity.class);
        ListView orgs = permission.findViewById(R.id.op_lv);
        waitFor(() -> orgs.getAdapter().getCount() == 1);
        // Builds row 0's view from the adapter and ticks its checkbox, granting the supervising
        // organisation sight of these records.
        click(orgs.getAdapter().getView(0, null, orgs).findViewById(R.id.permission_cb));
        click(permission.findViewById(R.id.op_commit));
        waitFor(permission::isFinishing);

        // a member of the organisation let in now sees its records; they may not change who sees them
        switchTo(server, other);
        ProjectMainActivity theirs = module().get();
        waitFor(() -> rows(theirs).equals(Arrays.asList("基坑积水", "共1条，没有更多了")));
        // The other user sees the records under the granting organisation's name.
        assertEquals("滨江施工一队", ((TextView) theirs.findViewById(R.id.tv_organize_org)).getText().toString());
        fragment(theirs).intoSet();
        OrgPermissionActivity notTheirs = next(OrgPermissionActivity.class);
        waitFor(() -> ((ListView) notTheirs.findViewById(R.id.op_lv)).getAdapter().getCount() == 1);
        // Committing unchanged still goes to the server, which refuses this user; the toast is
        // polled for with waitFor rather than read once.
        click(notTheirs.findViewById(R.id.op_commit));
        waitFor(() -> "无权设置该组织的检查记录权限".equals(ShadowToast.getTextOfLatestToast()));
    }
}
