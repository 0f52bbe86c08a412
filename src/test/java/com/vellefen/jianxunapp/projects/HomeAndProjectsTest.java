/*
 * Tests the app's home tab and its project menu on Robolectric, against the stub server that
 * ProjectsTestBase sets up. Each test builds MainActivity through home() and waits until it shows
 * the expected current project. It then reaches the next screen through the project sheet, the
 * module grid or the menu popup. Screens started for a result are built from the intent they were
 * started with, and their answer is handed back by returned(), innermost first. Each test checks
 * the stub server's projects, organisations or notices as well as the screen.
 */
package com.vellefen.jianxunapp.projects;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab, creating projects (one by one or with their organisations), managing them. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndProjectsTest extends ProjectsTestBase {

    /** The home tab, once it shows PROJECT as the current project. */
    private static MainActivity home(String project) {
        // Setup runs the activity through create, start and resume; the wait then covers the
        // loading of the project list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> project.equals(textOf(root(main), R.id.tv_project_name)));
        return main;
    }

    /** The home tab's menu, opened. */
    private static View menu(MainActivity main) {
        // The home fragment is read by reflection before the click; the popup's content view is
        // read from that fragment once the click has opened the menu.
        Object home = field(main, "homePageFragment");
        click(main.findViewById(R.id.iv_organize_menu));
        return ((PopupWindow) field(home, "proWindow")).getContentView();
    }

    @Test
    public void theHomeTabSwitchesBetweenMyProjectsAndOpensModulesAndTheBanner() {
        // There are two projects for the current user. Home shows the first, and choosing the
        // second from the sheet changes both the shown name and ProjectHelper's current project
        // id.
        projects.add("一号楼", "一号", uid());
        String second = projects.add("二号楼", "二号", uid()).getString("projectId");
        MainActivity main = home("一号楼");
        assertEquals("一号楼", ProjectHelper.getInstance().getCurrentProjectName());
        click(main.findViewById(R.id.lly_project));
        click(row(sheet(), "二号楼"));
        assertEquals("二号楼", textOf(root(main), R.id.tv_project_name));
        assertEquals(second, ProjectHelper.getInstance().getCurrentProjectId());

        View grid = main.findViewById(R.id.recycle_view);
        click(row(grid, "组织架构"));
        // A module tile opens ProjectMainActivity with the tile's name in the moduleName extra.
        assertEquals("组织架构", opened(main, ProjectMainActivity.class).getStringExtra("moduleName"));
        click(row(grid, "管理组织"));
        opened(main, ControlOrgActivity.class);

        // the banner row is added above the modules once the banners answer (above the rows shown,
        // if the modules came first): the grid shows it scrolled to its top
        waitFor(() -> {
            ((RecyclerView) grid).scrollToPosition(0);
            return grid.findViewById(R.id.banner_view) != null;
        });
        // The banner view's pages are read by reflection. Tapping the first page opens the web
        // screen with the first banner's linkUrl from the server data.
        List<ImageView> banners = field(grid.findViewById(R.id.banner_view), "pages");
        click(banners.get(0));
        assertEquals(server.dataList("projects", "banners").getJSONObject(0).getString("linkUrl"),
                opened(main, CommonWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void aProjectCreatedFromTheMenuIsSentOnlyWithANameAndTheHomeListReloads() {
        // A user with no project yet sees the placeholder name. The create screen refuses an empty
        // name with a toast and stays open.
        MainActivity main = home("未关联项目的组织");
        click(menu(main).findViewById(R.id.tv_propop_creat));
        CreatProActivity create = next(main, CreatProActivity.class);
        click(create.findViewById(R.id.btn_create));
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        type(create, R.id.edt_creatpro_name, "滨江花园");
        type(create, R.id.edt_creatpro_short, "滨江");
        click(create.findViewById(R.id.btn_create));
        waitFor(create::isFinishing);
        // After creation the home list reloads and shows the new project as current, and the short
        // name is stored on the server as it was typed.
        waitFor(() -> "滨江花园".equals(textOf(root(main), R.id.tv_project_name)));
        assertEquals("滨江", projects.projectsOf(uid()).get(0).getString("shortName"));
    }

    /** The screen that CALLER started for a result gets what DONE gave back. */
    private static void returned(Activity caller, Intent request, Activity done) {
        // DONE must already be finishing. Its result code and intent are delivered as the answer
        // to REQUEST, and idling the main looper lets the caller's onActivityResult work finish
        // before the test goes on.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneKeyCreateMakesTheProjectWithOrganisationsWhoseCreatorsComeFromContacts() {
        phoneBook();
        MainActivity main = home("未关联项目的组织");
        click(menu(main).findViewById(R.id.tv_create));
        OneKeyCreateActivity oneKey = next(main, OneKeyCreateActivity.class);
        click(oneKey.findViewById(R.id.tv_create));
        // Pressing create while the project name is empty puts nothing on the server.
        assertTrue(projects.projectsOf(uid()).isEmpty());

        type(oneKey, R.id.tv_project_name, "地铁五号线");
        View list = oneKey.findViewById(R.id.recycler_view);
        // Three rows labelled "xxx组织" are deleted, and the next tap renames a remaining one
        // through the sheet's text field.
        for (int i = 0; i < 3; i++) click(inRow(list, "xxx组织", R.id.iv_del));
        click(inRow(list, "xxx组织", R.id.tv_project_name));
        type(sheet(), R.id.edit_content, "中铁三局");
        press(R.id.tv_common_ok);
        click(inRow(list, "中铁三局", R.id.tv_contacts));
        // The creator picker is started for a result, so it is built from that request's intent;
        // its title button in turn starts the contact list for a result.
        Intent chooseRequest = shadowOf(oneKey).getNextStartedActivityForResult().intent;
        ChooseOrgCreatorActivity choose = Robolectric.buildActivity(ChooseOrgCreatorActivity.class, chooseRequest).setup().get();
        titleRight(choose);
        Intent contactRequest = shadowOf(choose).getNextStartedActivityForResult().intent;
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, contactRequest).setup().get();
        click(inRow(contacts.findViewById(R.id.rv_contact), "刘监理", R.id.tv_contact_add));
        // Answers go back innermost first: the contacts answer the picker, and then the picker
        // answers the one-key screen, which then shows the chosen creator and phone.
        returned(choose, contactRequest, contacts);
        returned(oneKey, chooseRequest, choose);
        shows(list, "组织创建人：刘监理   13900000011");

        click(oneKey.findViewById(R.id.tv_create));
        // A row still labelled "xxx组织" has no creator yet, so creation is refused with a toast.
        assertEquals("请补充完善创建人后再点击创建按钮", ShadowToast.getTextOfLatestToast());
        click(inRow(list, "xxx组织", R.id.tv_contacts));
        chooseRequest = shadowOf(oneKey).getNextStartedActivityForResult().intent;
        choose = Robolectric.buildActivity(ChooseOrgCreatorActivity.class, chooseRequest).setup().get();
        // This time the creator is typed in by name and phone instead of being picked from the
        // contacts.
        type(choose, R.id.edt_head_prestore_name, "陈工");
        type(choose, R.id.edt_head_prestore_phone, "13900000013");
        click(choose.findViewById(R.id.edt_head_prestore_add));
        returned(oneKey, chooseRequest, choose);

        click(oneKey.findViewById(R.id.tv_create));
        // With a creator on every row, creation closes the screen and starts the success screen.
        waitFor(oneKey::isFinishing);
        CreateProOrgSuccessActivity success = next(oneKey, CreateProOrgSuccessActivity.class);
        assertEquals("地铁五号线", textOf(root(success), R.id.tv_project_name));
        shows(success.findViewById(R.id.recycler_view), "中铁三局");
        titleRight(success);
        // The created organisations are checked in row order: the first has the creator picked
        // from the contacts, the second the creator typed in.
        List<JSONObject> created = orgs.orgsOfProject(projects.projectsOf(uid()).get(0).getString("projectId"));
        assertEquals("13900000011", created.get(0).getString("creatorPhone"));
        assertEquals("陈工", created.get(1).getString("creatorName"));
        waitFor(() -> "地铁五号线".equals(textOf(root(main), R.id.tv_project_name)));
    }

    /**
     * Opens the project management screen from the home menu, with 一号楼 as the current project.
     */
    private static ControlProActivity manage() {
        MainActivity main = home("一号楼");
        click(menu(main).findViewById(R.id.tv_propop_manage));
        return next(main, ControlProActivity.class);
    }

    @Test
    public void manageProjectsRenamesReleasesAnOrganisationAndDeletes() {
        // The user joins an organisation in the project, so the management list shows that
        // organisation under the project.
        JSONObject org = inProject(server, user, "一号楼", "甲方项目部");
        String projectId = org.getString("projectId");
        ControlProActivity manage = manage();
        View list = manage.findViewById(R.id.rv_contact);

        click(inRow(list, "一号楼", R.id.iv_corred_edt));
        // Renaming changes only the shown name; the project's short name on the server stays 一号楼.
        accept(manage.getSupportFragmentManager(), "一号楼二期", "");
        shows(list, "一号楼二期");
        assertEquals("一号楼", projects.project(projectId).getString("shortName"));

        click(inRow(list, "甲方项目部", R.id.btn_item_corred));
        // Releasing the organisation asks for confirmation, removes its row and leaves its status
        // empty.
        accept(manage.getSupportFragmentManager());
        waitFor(() -> text(list, "甲方项目部") == null);
        assertEquals("", org.getString("status"));

        click(inRow(list, "一号楼二期", R.id.iv_corred_del));
        // Deleting the project empties the list, so the empty view shows, and the server no longer
        // holds the project.
        accept(manage.getSupportFragmentManager());
        waitFor(() -> manage.findViewById(R.id.tv_contact_none).isShown());
        assertNull(projects.project(projectId));
    }

    @Test
    public void theOperationLogAnswersJoinRequestsAndShowsAFailedAnswerAgain() {
        inProject(server, user, "一号楼", "甲方项目部");
        JSONObject project = projects.project(ProjectHelper.getInstance().getCurrentProjectId());
        JSONObject other = other("13800000002", "李工");
        JSONObject[] asking = {orgs.add("乙方", "乙方", other), orgs.add("丙方", "丙方", other)};
        // Two organisations of another user ask to join the current project; the operation log
        // opens from the management screen's title button.
        for (JSONObject org : asking) projects.request(org, project, "0");
        ControlProActivity manage = manage();
        titleRight(manage);
        View list = next(manage, DopeActivity.class).findViewById(R.id.rv_contact);

        // Agreeing sets the first organisation's status to "1" and the user's first notice to "1"
        // as well.
        click(inRow(list, "李工创建的【乙方】组织", R.id.tv_dope_agree));
        waitFor(() -> "1".equals(asking[0].getString("status")));
        assertEquals("1", notices.of(uid()).get(0).getString("status"));

        // the second organisation withdraws its request while the log is open
        projects.applications().removeIf(apply -> apply.getString("projectOrgId").equals(asking[1].getString("projectOrgId")));
        // With the second request already removed on the server, refusing it fails: the screen
        // shows the already-handled toast and drops the row.
        click(inRow(list, "李工创建的【丙方】组织", R.id.tv_dope_refuse));
        waitFor(() -> text(list, "李工创建的【丙方】组织") == null);
        assertEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
    }
}
