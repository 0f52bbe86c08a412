/*
 * Drives the app's organisation screens under Robolectric and checks both what they show and what
 * the server's Orgs and Notices modules recorded. Each test first seeds data through those
 * modules: the user's organisation in a project via inProject, plus other organisations,
 * departments and members. It then opens a screen through the module grid, the hub helper or an
 * explicit Intent, and steps through it with the base class's click, type, shows and accept
 * helpers. Popups and tab fragments live in private fields, so they are read by reflection with
 * field. Answers from another account are sent straight over HTTP, because the app stays logged in
 * as the test's user.
 */
package com.vellefen.jianxunapp.projects;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.openModule;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.*;
import com.vellefen.jianxunapp.module.project.activity.org.DivisionActivity;
import com.vellefen.jianxunapp.module.project.activity.org.OrgGrantActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The organisation structure, creating organisations, the hub that manages one, pre-stored
 * members, company relations, linking to projects, grants and the division of work.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationTest extends ProjectsTestBase {

    /**
     * Reads the module's organizeFragment field by reflection and returns its view, which holds
     * the structure list and the menu button.
     */
    private static View structure(ProjectMainActivity module) {
        return ((Fragment) field(module, "organizeFragment")).getView();
    }

    /** The structure's menu, opened once the organisation "甲方项目部" shows. */
    private static View menu(ProjectMainActivity module) {
        // The fragment is fetched before the click because orgWindow is a field of the fragment
        // that the menu click fills. Waiting for the organisation name first makes the click land
        // after the structure has loaded.
        Object fragment = field(module, "organizeFragment");
        shows(structure(module), "甲方项目部");
        click(structure(module).findViewById(R.id.iv_organize_menuorg));
        return ((PopupWindow) field(fragment, "orgWindow")).getContentView();
    }

    /** The hub, as the module grid's "管理组织" opens it, once it shows the organisation. */
    private static ActivityController<ControlOrgActivity> hub(String org) {
        // setup() runs the activity through resume, but the hub loads its organisation afterwards.
        // The helper therefore waits for the name before handing the controller back.
        ActivityController<ControlOrgActivity> hub = Robolectric.buildActivity(ControlOrgActivity.class).setup();
        shows(root(hub.get()), org);
        return hub;
    }

    @Test
    public void theStructureShowsTheProjectsOrganisationsWithDepartmentsAndDivisions() {
        // A second organisation is linked to the same project so the switcher at lly_organize has
        // something to choose. The department and the member with a remark give the list a child
        // row and the division popup its text.
        JSONObject org = inProject(server, user, "一号楼", "甲方项目部");
        orgs.link(orgs.add("监理部", "监理", user), org.getString("projectId"), "1");
        String dept = orgs.addDepartment(org.getString("projectOrgId"), "工程部").getString("departmentId");
        orgs.addMember(org.getString("projectOrgId"), dept, "刘工", "13900000021", 4, 0).put("remark", "负责现场施工");
        ProjectMainActivity module = openModule("组织架构");
        View root = structure(module);
        shows(root, "工程部");

        ExpandableListView list = root.findViewById(R.id.iv_organize_lv);
        // Climbs from the member's TextView to the direct child of the ExpandableListView, since
        // getPositionForView and the long-click listener work with list item views, not nested
        // ones.
        View member = shows(root, "刘工");
        while (member.getParent() != list) member = (View) member.getParent();
        list.getOnItemLongClickListener().onItemLongClick(list, member, list.getPositionForView(member), 0);
        // The division popup is kept in the fragment's workPop field and shows after the long
        // click is handled, hence the wait.
        PopupWindow division = field(field(module, "organizeFragment"), "workPop");
        waitFor(division::isShowing);
        assertEquals("负责现场施工", textOf(division.getContentView(), R.id.addwork_edt));
        division.dismiss();
        // opened consumes the Intent that the chat button started, so it can be checked only once.
        click(root.findViewById(R.id.cs_organize_orgchat));
        opened(module, ChatActivity.class);

        // The switcher opens a sheet of the project's organisations. Picking the linked one
        // reloads the list, and the old department disappearing marks that the switch finished.
        click(root.findViewById(R.id.lly_organize));
        click(row(sheet(), "监理部"));
        waitFor(() -> text(root, "工程部") == null);
        shows(root, "监理部");
    }

    @Test
    public void anOrganisationIsSentOnlyWithItsNamesAndThenShowsInTheStructure() {
        // A current project with id "-1" makes the structure show its empty view ll_organize_none,
        // which holds the create button.
        ProjectBean none = new ProjectBean();
        none.setProjectId("-1");
        ProjectHelper.getInstance().setCurrentProject(none);
        ProjectMainActivity module = openModule("组织架构");
        View root = structure(module);
        waitFor(() -> root.findViewById(R.id.ll_organize_none).isShown());
        click(root.findViewById(R.id.btn_organize_createorganize));
        CreatOrgActivity create = next(module, CreatOrgActivity.class);
        // The name is checked before the short name. The assertion on orgs.all() shows that
        // neither rejected submit reached the server.
        click(create.findViewById(R.id.btn_create));
        assertEquals("请输入组织名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.edt_creatorg_name, "乙方项目部");
        click(create.findViewById(R.id.btn_create));
        assertEquals("请输入组织简称", ShadowToast.getTextOfLatestToast());
        assertTrue(orgs.all().isEmpty());

        type(create, R.id.edt_creatorg_short, "乙方");
        click(create.findViewById(R.id.btn_create));
        // Once the create screen finishes, the structure lists the new organisation with the
        // logged-in user as its member.
        waitFor(create::isFinishing);
        shows(root, "乙方项目部");
        shows(root, "张工");
    }

    /**
     * Opens a choice field on the assign screen and taps the chosen row in the latest dialog.
     */
    private static void pick(AddMemberActivity assign, int id, String choice) {
        click(assign.findViewById(id));
        click(row(sheet(), choice));
    }

    @Test
    public void theHubAddsAndRenamesDepartmentsAssignsAContactAndSetsTheirDivision() {
        // The registered phone book is what the contacts screen lists.
        phoneBook();
        String orgId = inProject(server, user, "一号楼", "甲方项目部").getString("projectOrgId");
        ActivityController<ControlOrgActivity> hub = hub("甲方项目部");
        ControlOrgActivity activity = hub.get();
        View list = activity.findViewById(R.id.elv_control_org);
        // Only edit_dept1 and edit_dept3 are filled; the title bar's right button submits them
        // together. A null Loader.progressDialog afterwards shows the loading dialog was cleared.
        click(activity.findViewById(R.id.tv_control_adddept));
        AddDepartmentActivity add = next(activity, AddDepartmentActivity.class);
        type(add, R.id.edit_dept1, "工程部");
        type(add, R.id.edit_dept3, "安全部");
        titleRight(add);
        waitFor(add::isFinishing);
        assertNull(Loader.progressDialog);
        // The hub shows the new departments only after it is paused and resumed.
        back(hub);
        shows(list, "安全部");
        // The edit icon in a department's header row reopens AddDepartmentActivity for renaming
        // that department.
        click(inRow(list, "工程部", R.id.iv_controlhead_edt));
        AddDepartmentActivity rename = next(activity, AddDepartmentActivity.class);
        type(rename, R.id.edit_dept1, "工程技术部");
        titleRight(rename);
        waitFor(rename::isFinishing);
        back(hub);
        shows(list, "工程技术部");

        click(activity.findViewById(R.id.tv_control_addmember));
        ActivityController<AddMemberActivity> assignScreen = started(activity, AddMemberActivity.class);
        AddMemberActivity assign = assignScreen.get();
        // On the assign screen the title bar's right button opens the contacts. Adding a contact
        // removes it from that list, and the contact then shows as a stored row back on the assign
        // screen.
        titleRight(assign);
        ContactActivity contacts = next(assign, ContactActivity.class);
        click(inRow(contacts.findViewById(R.id.rv_contact), "刘监理", R.id.tv_contact_add));
        waitFor(() -> text(contacts.findViewById(R.id.rv_contact), "刘监理") == null);
        back(assignScreen);
        View stored = row(assign.findViewById(R.id.recycler_view), "刘监理");
        pick(assign, R.id.tv_department, "工程技术部");
        pick(assign, R.id.tv_choose_zhiwei, "普通员工");
        // The stored row is tapped after choosing department and role so it is selected when
        // btn_prestore assigns it.
        click(stored);
        click(assign.findViewById(R.id.btn_prestore));
        waitFor(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is the user that inProject put in the organisation, so index 1 is the assigned
        // contact. Its phone is the provider's dashed number with the dashes removed, and headRole
        // 4 is what the chosen role stored.
        JSONObject member = orgs.membersOf(orgId).get(1);
        assertEquals("13900000011", member.getString("memberPhone"));
        assertEquals(4, member.getIntValue("headRole"));

        back(hub);
        // The member row's edit button opens SetDivisionActivity. Its text lands in the remark of
        // the same member object that was read above.
        click(inRow(list, "刘监理", R.id.btn_controlitem_edt));
        SetDivisionActivity division = next(activity, SetDivisionActivity.class);
        type(division, R.id.edit_member_work_desc, "负责安全巡查");
        titleRight(division);
        waitFor(division::isFinishing);
        assertEquals("负责安全巡查", member.getString("remark"));
    }

    @Test
    public void theHubRenamesTheOrganisationAndDeletesAMemberADepartmentAndTheOrganisation() {
        JSONObject org = inProject(server, user, "一号楼", "甲方项目部");
        String orgId = org.getString("projectOrgId");
        orgs.addMember(orgId, orgs.addDepartment(orgId, "工程部").getString("departmentId"), "刘工", "13900000021", 4, 0);
        ActivityController<ControlOrgActivity> hub = hub("甲方项目部");
        ControlOrgActivity activity = hub.get();
        View list = activity.findViewById(R.id.elv_control_org);
        // The rename is confirmed by a toast, and the hub shows the new name only after pause and
        // resume.
        click(activity.findViewById(R.id.tv_control_modify));
        ModifyOrgActivity modify = next(activity, ModifyOrgActivity.class);
        type(modify, R.id.tv_org_name, "甲方一期项目部");
        click(modify.findViewById(R.id.btn_prestore));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        back(hub);
        shows(root(activity), "甲方一期项目部");

        // Each delete asks for confirmation through an EdtOrTxtDialog, which accept finds in the
        // hub's fragment manager. The member is removed first, then the department. After that,
        // only the creator from inProject remains in the organisation.
        click(inRow(list, "刘工", R.id.btn_controlitem_del));
        accept(activity.getSupportFragmentManager());
        waitFor(() -> text(list, "刘工") == null);
        click(inRow(list, "工程部", R.id.iv_controlhead_del));
        accept(activity.getSupportFragmentManager());
        waitFor(() -> text(list, "工程部") == null);
        assertEquals(1, orgs.membersOf(orgId).size());
        // Deleting the organisation leaves the hub on its tv_control_none view, and the server no
        // longer returns the organisation.
        click(activity.findViewById(R.id.tv_control_delete));
        accept(activity.getSupportFragmentManager());
        waitFor(() -> activity.findViewById(R.id.tv_control_none).isShown());
        assertNull(orgs.org(orgId));
    }

    @Test
    public void preStoredMembersAreListedUntilDeletedAndTheInviteCodeIsShared() {
        inProject(server, user, "一号楼", "甲方项目部");
        ControlOrgActivity hub = hub("甲方项目部").get();
        click(hub.findViewById(R.id.tv_control_prestore));
        PrestoreActivity prestore = next(hub, PrestoreActivity.class);
        View list = prestore.findViewById(R.id.rv_prestore);
        // Name, phone and the add button sit in the header row of rv_prestore. The added entry
        // shows the status "未分配" straight away.
        type(list, R.id.edt_head_prestore_name, "周工");
        type(list, R.id.edt_head_prestore_phone, "13900000031");
        click(list.findViewById(R.id.edt_head_prestore_add));
        assertEquals("未分配", textOf(inRow(list, "周工", R.id.sl_itemprestore), R.id.tv_itemprestore_status));

        // The share popup is created after the screen loads, so the test waits for qrcodePop to be
        // set before clicking the title bar's share icon. Tapping a share target closes the popup.
        waitFor(() -> field(prestore, "qrcodePop") != null);
        click(prestore.findViewById(R.id.iv_titlebar_rights));
        PopupWindow share = field(prestore, "qrcodePop");
        assertEquals("甲方项目部", textOf(share.getContentView(), R.id.pps_tv));
        click(share.getContentView().findViewById(R.id.pps_wechat));
        assertFalse(share.isShowing());

        click(inRow(list, "周工", R.id.btn_itemprestore_del));
        accept(prestore.getSupportFragmentManager());
        waitFor(() -> text(list, "周工") == null);
    }

    /**
     * Runs a search on the company search screen and returns the same activity so the caller can
     * chain the result lookup.
     */
    private static ReleaseOrgActivity searched(ReleaseOrgActivity release, String word) {
        type(release, R.id.edit_search, word);
        click(release.findViewById(R.id.tv_search));
        return release;
    }

    /** Another device (the company's admin) answers in its organisation messages. */
    private JSONObject reply(String phone, String bnId, String isAgree) throws IOException {
        // Logs in as the other account through the Users module to get its token, then posts the
        // form fields straight to the reply endpoint. setDoOutput(true) makes HttpURLConnection
        // send a POST, and the "\\A" delimiter reads the whole response as one token.
        String token = server.module(stubserver.Users.class).login(phone, "abc123").getString("accessToken");
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "org/replyCompanyRelate.do").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("accessToken=" + token + "&bnId=" + bnId + "&isAgree=" + isAgree).getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void aCompanyRelationWaitsForTheCompanysAdminUntilCancelledOrAnswered() throws IOException {
        // The second account is the company's admin, so the relation notices land in its notice
        // list in order.
        String admin = other("13900000002", "李华").getString("userId");
        String orgId = inProject(server, user, "一号楼", "甲方项目部").getString("projectOrgId");
        ControlOrgActivity hub = hub("甲方项目部").get();
        click(hub.findViewById(R.id.tv_control_release));
        ActivityController<ReleaseOrgActivity> screen = started(hub, ReleaseOrgActivity.class);
        View found = searched(screen.get(), "设计").findViewById(R.id.recycle_view_search);
        // Applying and then cancelling each go through the common confirm dialog, and the row's
        // button text flips between "申请关联" and "取消申请". After the cancel, the admin's first notice
        // holds status "8" and businessType 3.
        click(inRow(found, "华东建筑设计研究院", R.id.tv_other_operation));
        press(R.id.tv_common_ok);
        click(shows(found, "取消申请"));
        press(R.id.tv_common_ok);
        shows(found, "申请关联");
        assertEquals("取消关联成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8", notices.of(admin).get(0).getString("status"));
        assertEquals(3, notices.of(admin).get(0).getIntValue("businessType"));

        // The second application creates the admin's notice at index 1. Answering it with "Y"
        // returns errorCode 1, and the company then shows in the related list, recycle_view.
        click(text(found, "申请关联"));
        press(R.id.tv_common_ok);
        shows(found, "取消申请");
        assertEquals(1, reply("13900000002", notices.of(admin).get(1).getString("id"), "Y").getIntValue("errorCode"));
        back(screen);
        // Relieving the relation adds a third notice with status "3", and the stored relation
        // between the organisation and the company ends with status "6".
        click(inRow(screen.get().findViewById(R.id.recycle_view), "华东建筑设计研究院", R.id.tv_relieve));
        press(R.id.tv_common_ok);
        assertEquals("3", notices.of(admin).get(2).getString("status"));
        assertEquals("6", orgs.relationOf(orgId, "c0000000000000000000000000000002").getString("status"));
    }

    @Test
    public void failedRenamesAndRelationRequestsAreShown() {
        JSONObject org = inProject(server, user, "一号楼", "甲方项目部");
        // The rename screen is built from an explicit Intent carrying the ids and names it would
        // get from the hub. Setting isDeleted on the organisation record makes the server refuse
        // the rename with "无权修改该组织". The flag is then restored for the rest of the test.
        Intent names = new Intent(RuntimeEnvironment.getApplication(), ModifyOrgActivity.class)
                .putExtra("organizeIds", org.getString("projectOrgId")).putExtra("orgName", "甲方项目部").putExtra("orgNameShort", "甲方");
        ModifyOrgActivity modify = Robolectric.buildActivity(ModifyOrgActivity.class, names).setup().get();
        org.put("isDeleted", "1");
        click(modify.findViewById(R.id.btn_prestore));
        waitFor(() -> "无权修改该组织".equals(ShadowToast.getTextOfLatestToast()));
        org.put("isDeleted", "0");

        // The company search screen gets the organisation through its orgId extra.
        ReleaseOrgActivity release = Robolectric.buildActivity(ReleaseOrgActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReleaseOrgActivity.class).putExtra("orgId", org.getString("projectOrgId"))).setup().get();
        View found = searched(release, "监理").findViewById(R.id.recycle_view_search);
        click(inRow(found, "城建监理咨询有限公司", R.id.tv_other_operation));
        press(R.id.tv_common_ok);
        // the company refuses while the screen still offers to cancel
        orgs.answerRelation(orgs.pendingRelations().get(0), false);
        click(shows(found, "取消申请"));
        press(R.id.tv_common_ok);
        // The cancel is sent after the company has already refused, so the server finds no pending
        // request and the screen shows its message as a toast.
        waitFor(() -> "没有待处理的关联申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void linkingOrganisationsToProjectsAsksTheManagerUntilCancelled() {
        // The other user owns a second project. One organisation of the user has no project, and
        // the other sits in the first project through inProject.
        JSONObject other = other("13800000002", "李工");
        JSONObject project = projects.add("二号楼", "二号", other.getString("userId"));
        JSONObject free = orgs.add("乙方项目部", "乙方", user);
        JSONObject mine = inProject(server, user, "一号楼", "甲方项目部");
        ProjectMainActivity module = openModule("组织架构");
        click(menu(module).findViewById(R.id.tv_orgpop_connet));
        CorrelationActivity corr = next(module, CorrelationActivity.class);
        // CorrelationActivity keeps its tab fragments in the fragments field: tab 0 lists the
        // user's linked organisations, and tab 1 searches projects.
        Fragment[] tabs = field(corr, "fragments");
        // Acting on the linked organisation and confirming sets its status to "3", and the user's
        // own first notice gets status "3" as well.
        click(inRow(tabs[0].getView(), "甲方项目部", R.id.btn_item_corred));
        accept(tabs[0].getChildFragmentManager());
        waitFor(() -> "3".equals(mine.getString("status")));
        assertEquals("3", notices.of(uid()).get(0).getString("status"));

        ((TabLayout) corr.findViewById(R.id.tab_corr)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View search = tabs[1].getView();
        type(search, R.id.edit_search, "二号");
        click(search.findViewById(R.id.tv_search));
        shows(search, "二号楼");
        // Applying for the project-less organisation records the project on it at once and sends
        // the project's owner a notice with status "0". The row then shows "申请中".
        click(inRow(search, "乙方项目部", R.id.tv_nocorr_apply));
        accept(tabs[1].getChildFragmentManager());
        // Clicking "申请中" opens the cancel dialog, which is accepted after the checks below. The
        // cancel clears the organisation's status to "" and sets the owner's notice to "8".
        click(shows(search, "申请中"));
        assertEquals(project.getString("projectId"), free.getString("projectId"));
        JSONObject notice = notices.of(other.getString("userId")).get(0);
        assertEquals("0", notice.getString("status"));
        accept(tabs[1].getChildFragmentManager());
        shows(search, "申请关联");
        assertEquals("", free.getString("status"));
        assertEquals("8", notice.getString("status"));
    }

    @Test
    public void theMenuGrantsAccessToAnotherOrganisationAndShowsTheDivisionOfWork() {
        // The supervisor organisation belongs to the other user and is linked to the same project.
        // The remark on the user's member is what the division screen lists.
        JSONObject other = other("13800000002", "李工");
        JSONObject mine = inProject(server, user, "一号楼", "甲方项目部");
        String projectId = mine.getString("projectId");
        JSONObject supervisor = orgs.add("监理部", "监理", other);
        orgs.link(supervisor, projectId, "1");
        orgs.membersOf(mine.getString("projectOrgId")).get(0).put("remark", "全面负责");
        ProjectMainActivity module = openModule("组织架构");
        click(menu(module).findViewById(R.id.tv_orgpop_grant));
        OrgGrantActivity grant = next(module, OrgGrantActivity.class);
        // The grant screen lists the project and its other organisations. After the commit, the
        // grants hold exactly the supervisor's organisation, and the other user can see the user's
        // organisation in the project.
        shows(root(grant), "一号楼");
        click(shows(grant.findViewById(R.id.og_lv), "监理部"));
        click(grant.findViewById(R.id.og_commit));
        waitFor(grant::isFinishing);
        assertEquals(Collections.singletonList(supervisor.getString("projectOrgId")), orgs.grantsOf(projectId, mine.getString("projectOrgId")));
        assertTrue(orgs.visibleIn(projectId, other.getString("userId")).contains(mine));

        click(menu(module).findViewById(R.id.tv_propop_find));
        // The division screen lists members by their remark. Tapping a row opens workPop with the
        // remark filled in and its commit button hidden, so the text is shown without an edit
        // action.
        DivisionActivity division = next(module, DivisionActivity.class);
        click(row(division.findViewById(R.id.division_rv), "全面负责"));
        PopupWindow work = field(division, "workPop");
        assertEquals("全面负责", textOf(work.getContentView(), R.id.addwork_edt));
        assertFalse(work.getContentView().findViewById(R.id.addwork_commit).isShown());
    }
}
