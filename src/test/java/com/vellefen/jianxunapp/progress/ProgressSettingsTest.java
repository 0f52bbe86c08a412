/*
 * Drives the progress module's settings screen end to end on Robolectric, against the stub server
 * data that ProgressTestBase sets up. Each test opens the module, follows its settings button to
 * the four-tab settings activity and acts on one tab through the helpers below. It then checks
 * both what the screens show and what the stub server stored. The steps must run in screen order:
 * an activity is only reachable through follow() after the click that started it, and each helper
 * waits on the looper until its screen has loaded before it touches it.
 */
package com.vellefen.jianxunapp.progress;

import static com.vellefen.jianxunapp.AppTestSupport.earlierRequestsAnswered;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.AddPlanActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.ChooseMemberActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.SetProgressActivity;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressPlanFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetManagerFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetOtherFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetPlanFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetPowerFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orgs;

/** Job 3: the progress settings (the module's settings button): plans, grants, admins, others, export. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSettingsTest extends ProgressTestBase {

    /** The settings, opened with the module's settings button, once their four tabs are built. */
    private static SetProgressActivity settings(ProjectMainActivity main) {
        click(main.findViewById(R.id.ll_pro_filter));
        SetProgressActivity set = follow(main, SetProgressActivity.class);
        // The save label appears only once the tabs are built, so this wait keeps every test from
        // acting on a half-built settings screen.
        waitFor(() -> texts(set).contains("保存"));
        return set;
    }

    /** Ticks NAME in the member picker and confirms. */
    private static void choose(ChooseMemberActivity picker, String name) {
        ExpandableListView list = picker.findViewById(R.id.elv_member);
        // The adapter fills only after the member list has loaded, so without this wait the loops
        // below would see no groups and tick nothing.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Every child row whose shown texts contain NAME is ticked, so a NAME that is part of
        // another member's name ticks both rows. Each child view is built fresh, with no recycled
        // view, only to read its texts; the click then goes to that child's flat position in the
        // list.
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                if (texts(groups.getChildView(g, c, false, null, list)).contains(name)) {
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
        }
        // The title bar's right button confirms the ticked members and hands them back to the
        // screen that opened the picker.
        click(picker.findViewById(R.id.ll_titlebar_right));
    }

    /** Fills the plan form, 张工 chosen as its holder, and submits it. */
    private static void fillPlan(AddPlanActivity add, String name) {
        // The number field fills once the form has loaded, so this wait keeps the steps below from
        // starting on an empty form.
        waitFor(() -> ((TextView) add.findViewById(R.id.tv_number)).length() > 0);
        click(add.findViewById(R.id.tv_sponsor));
        choose(follow(add, ChooseMemberActivity.class), "张工");
        // The holder's name shows only after the picker's answer is handled; this wait confirms
        // that before the other fields are typed.
        waitFor(() -> ((TextView) add.findViewById(R.id.tv_sponsor)).length() > 0);
        // The two arrays pair up by index: name, unit, quantity 200, unit price 1000, and a
        // duration of 60 typed into the date field.
        int[] fields = {R.id.edit_name, R.id.edit_unit, R.id.edit_quantities, R.id.edit_price, R.id.edit_date};
        String[] values = {name, "m³", "200", "1000", "60"};
        for (int i = 0; i < fields.length; i++) ((EditText) add.findViewById(fields[i])).setText(values[i]);
        click(add.findViewById(R.id.tv_plan_start_date));
        pickToday();
        click(add.findViewById(R.id.tv_submit));
        // The form closes once the plan is submitted, and waiting for that keeps the caller from
        // reading the tree before the save.
        waitFor(add::isFinishing);
    }

    /** Long-presses the plan's row in the settings' plan tree and picks ACTION from the sheet. */
    private static void planAction(View plans, String plan, String action) {
        // The row is found by its text, so the wait covers a tree that is still loading. The sheet
        // is then found by the ACTION it offers, and that entry's row is clicked.
        waitFor(() -> withText(plans, plan) != null);
        row(plans, plan).performLongClick();
        click(row(dialogWith(action), action));
    }

    @Test
    public void twoPlansAddedInTheSettingsShowInTheTree() {
        // The first plan is a top plan added with the parent button; the second is added as its
        // child from the first plan's sheet.
        SetProgressActivity set = settings(module("进度计划"));
        View plans = view(set, SetPlanFragment.class);
        click(plans.findViewById(R.id.tv_add_parent));
        fillPlan(follow(set, AddPlanActivity.class), "主体结构");
        planAction(plans, "主体结构", "添加子项");
        fillPlan(follow(set, AddPlanActivity.class), "二层楼板");
        waitFor(() -> withText(plans, "二层楼板") != null);
        // The child is second in the server's list and is numbered 1.1, under top plan 1.
        assertEquals("1.1", progress.plansOf(orgId).get(1).getString("planCode"));

        View tree = view(module("进度计划"), ProgressPlanFragment.class);
        // texts() ends each shown text with "|", so the top row reads as its name, its count of
        // children (one) and its holder.
        waitFor(() -> texts(tree).contains("主体结构|1条子项|张工|"));
        // the screen asks for the list more than once, and each answer draws the tree closed
        earlierRequestsAnswered();
        // Clicking the row opens it, so the child row, which has no children of its own, shows
        // beneath it.
        click(row(tree, "主体结构"));
        waitFor(() -> texts(tree).contains("二层楼板|0条子项|张工|"));
    }

    @Test
    public void aPlanIsChangedThenDeletedWithItsChildrenFromItsSheet() {
        // A top plan of 60 days from 2030-02-01 with one child, plus a separate top plan that must
        // survive the delete below.
        JSONObject top = progress.add(orgId, null, "主体结构", boss, "100", "800", 60, "2030-02-01");
        progress.add(orgId, top, "二层楼板", boss, "50", "800", 20, "2030-02-01");
        plan("基础工程", boss);
        SetProgressActivity set = settings(module("进度计划"));
        View plans = view(set, SetPlanFragment.class);

        // The sheet's view-or-change entry opens the plan form filled with the plan's stored name
        // and holder.
        planAction(plans, "主体结构", "查看或修改计划");
        AddPlanActivity edit = follow(set, AddPlanActivity.class);
        EditText name = edit.findViewById(R.id.edit_name);
        waitFor(() -> "主体结构".equals(name.getText().toString()));
        assertEquals("张工", ((TextView) edit.findViewById(R.id.tv_sponsor)).getText().toString());
        name.setText("地上结构");
        ((EditText) edit.findViewById(R.id.edit_date)).setText("90");
        // The name is changed and the duration set to 90 before submitting.
        click(edit.findViewById(R.id.tv_submit));
        waitFor(() -> withText(plans, "地上结构") != null);
        // The end date counts the start day as the first of the 90 days: 2030-02-01 plus 89 days
        // is 2030-05-01, because 2030 is not a leap year.
        assertEquals("2030-05-01", progress.plan(top.getString("planId")).getString("planEndDate"));

        planAction(plans, "地上结构", "删除计划");
        // Deleting asks for confirmation first; the plan goes together with its child, and the
        // separate top plan is left as the server's only plan.
        click(dialogWith("确定删除？").findViewById(R.id.tv_common_ok));
        waitFor(() -> withText(plans, "地上结构") == null);
        assertNull(withText(plans, "二层楼板"));
        assertEquals("基础工程", progress.plansOf(orgId).get(0).getString("planName"));
        assertEquals(1, progress.plansOf(orgId).size());
    }

    @Test
    public void anAdminIsAddedAndRemoved() {
        // This member is not logged in, so the creator stays the current user and is allowed to
        // add admins.
        JSONObject li = member("13900000002", "李工", false);
        SetProgressActivity set = settings(module("进度计划"));
        View admins = view(set, SetManagerFragment.class);

        click(admins.findViewById(R.id.tv_add));
        choose(follow(set, ChooseMemberActivity.class), "李工");
        waitFor(() -> texts(admins).contains("李工"));
        // The picked member's user id becomes the organisation's first admin id.
        assertEquals(li.getString("userId"), progress.adminIdsOf(orgId).get(0));

        // Each admin row has its own delete icon, which is found inside the row that shows the
        // member's name.
        click(row(admins, "李工").findViewById(R.id.iv_del));
        waitFor(() -> !texts(admins).contains("李工"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(progress.adminIdsOf(orgId).isEmpty());
    }

    @Test
    public void anOrdinaryMemberMayOnlyLook() {
        // Logging this member in makes them the current user: an ordinary member of the
        // organisation with no admin grant.
        member("13900000003", "王工", true);
        SetProgressActivity set = settings(module("进度计划"));

        click(view(set, SetPlanFragment.class).findViewById(R.id.tv_add_parent));
        assertEquals("仅组织负责人和管理员可操作", ShadowToast.getTextOfLatestToast());
        // The refused add starts no plan form, and the other tab's contract price field is locked
        // as well.
        assertNull(shadowOf(set).getNextStartedActivity());
        assertFalse(view(set, SetOtherFragment.class).findViewById(R.id.edit_price).isEnabled());

        // Clearing the toast keeps the wait below from passing on the earlier refusal.
        ShadowToast.reset();
        click(view(set, SetManagerFragment.class).findViewById(R.id.tv_add));
        // The admin picker still opens; the refusal comes only when the choice is confirmed, and
        // no admin is stored.
        choose(follow(set, ChooseMemberActivity.class), "王工");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("仅组织负责人和管理员可操作", ShadowToast.getTextOfLatestToast());
        assertTrue(progress.adminIdsOf(orgId).isEmpty());
    }

    @Test
    public void otherSettingsAreSavedAndTheModuleTotalsThePlans() {
        plan("基础工程", boss);
        ProjectMainActivity main = module("进度计划");
        // The one plan is 200 at 500 yuan, 100000 yuan in all, which the module shows as 10万元
        // against 0 done.
        waitFor(() -> texts(main).contains("0万元/10万元"));
        View other = view(settings(main), SetOtherFragment.class);

        click(other.findViewById(R.id.tv_choose_warn));
        // The warning level is picked as 10% from the dialog that the warning field opens.
        click(row(dialogWith("10%"), "10%"));
        ((EditText) other.findViewById(R.id.edit_price)).setText("300");
        click(other.findViewById(R.id.tv_submit));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the warning as "10", without the percent sign, and the contract value
        // as it was typed.
        assertEquals("10", progress.settingsOf(orgId).getString("warnValue"));
        assertEquals("300", progress.settingsOf(orgId).getString("contractValue"));
    }

    @Test
    public void aGrantIsSavedForTheOtherOrganisation() {
        Orgs orgs = server.module(Orgs.class);
        String projectId = orgs.org(orgId).getString("projectId");
        JSONObject other = orgs.add("监理部", "监理部", boss);
        // A second organisation is made and linked to the same project, so the grants tab has
        // another organisation to list.
        orgs.link(other, projectId, "1");
        // The module shows the organisation added last: 监理部, which grants 总包部.
        View grants = view(settings(module("进度计划")), SetPowerFragment.class);
        waitFor(() -> withText(grants, "总包部") != null);

        click(withText(grants, "总包部"));
        // The grant is checked on the server, from the other organisation to the creator's
        // organisation within the project, and the wait ends only once it is recorded.
        waitFor(() -> progress.grants(projectId, other.getString("projectOrgId"), orgId));
    }

    @Test
    public void theExportIsAFileOfThePlans() throws Exception {
        plan("基础工程", boss);
        // The export button on the plan tab starts the download of the plan sheet.
        click(view(settings(module("进度计划")), SetPlanFragment.class).findViewById(R.id.tv_export_excel));
        // saved under the name the server gives once the download is whole (a part is kept as ".tmp")
        File file = new File(Environment.getExternalStorageDirectory(), "Jxfile/plan-" + orgId + ".xls");
        waitFor(file::exists);
        // The file, read as UTF-8, must hold the plan's name.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("基础工程"));
    }
}
