/*
 * Tests the plan tree module (进度计划) and a plan's detail screen. Each test creates plans and
 * members on the stub server, then opens the detail from the plan's tree row through detail. It
 * then acts on that screen: it reports a finished quantity, sets or clears actual dates, posts
 * notes to tabs or adds photos. Every change is awaited on screen and then checked in the stub's
 * progress store by plan id. Permissions are tested by switching the logged-in user with login
 * before opening the detail again.
 */
package com.vellefen.jianxunapp.progress;

import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.ProgressDetailActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.PublishProgressActivity;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailFourFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailOneFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailThreeFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailTwoFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressPlanFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 1: the plan tree (module 进度计划) and a plan's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProgressPlanTest extends ProgressTestBase {

    /** The plan's detail, opened from its row in the tree, once its tabs are built. */
    private static ProgressDetailActivity detail(String planName) {
        // Opens the module afresh on every call. After login switches the user, the tree is
        // therefore loaded for the new user.
        ProjectMainActivity main = module("进度计划");
        View tree = view(main, ProgressPlanFragment.class);
        waitFor(() -> withText(tree, planName) != null);
        click(row(tree, planName).findViewById(R.id.lly_plan_name));
        ProgressDetailActivity detail = follow(main, ProgressDetailActivity.class);
        // The quantity field belongs to a tab fragment built after the activity starts. Without
        // this wait, report could find no field.
        waitFor(() -> detail.findViewById(R.id.edit_this_finish) != null);
        return detail;
    }

    /**
     * Used with the activity's decor view or a fragment's view, so lookups reach views inside
     * fragments.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void report(ProgressDetailActivity detail, String quantity) {
        ((EditText) detail.findViewById(R.id.edit_this_finish)).setText(quantity);
        click(detail.findViewById(R.id.tv_submit));
    }

    @Test
    public void aCompletionReportShowsInThePlansStateAndCanBeCorrected() {
        JSONObject plan = plan("基础工程", boss);
        ProgressDetailActivity detail = detail("基础工程");
        View top = detail.getWindow().getDecorView();
        View one = view(detail, ProgressDetailOneFragment.class);

        // The figures imply a planned quantity of 200: 50 reported gives 50/200 = 25% and leaves
        // 200 − 50 = 150.
        report(detail, "50");
        // the rate, the reports and the sum come in three answers
        waitFor(() -> "25%".equals(text(top, R.id.tv_finish_rate)) && texts(one).contains("张工|")
                && "50".equals(text(one, R.id.tv_add_finish)));
        assertEquals("150", text(top, R.id.tv_remain_quantity));
        // The stub keeps the quantity as reported, so the first commit holds "50".
        assertEquals("50", progress.commitsOf(plan.getString("planId")).get(0).getString("thisFinishedQuantity"));

        // Tapping the reporter's row opens an edit dialog. It is taken as the latest dialog shown.
        click(row(one, "张工"));
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("60");
        click(edit.findViewById(R.id.tv_common_ok));
        // Correcting 50 to 60 recomputes the rate as 60/200 = 30%, and the sum follows to 60.
        waitFor(() -> "30%".equals(text(top, R.id.tv_finish_rate)) && "60".equals(text(one, R.id.tv_add_finish)));
    }

    @Test
    public void onlyTheHolderOrAnAdminMayReportOrSetDates() {
        JSONObject holder = member("13900000002", "李工", false);
        member("13900000003", "王工", true);
        JSONObject plan = plan("基础工程", holder);
        // Opened as the user logged in before login(holder), who does not hold the plan. Both
        // submitting and setting the actual start are disabled for them.
        ProgressDetailActivity looking = detail("基础工程");
        assertFalse(looking.findViewById(R.id.tv_submit).isEnabled());
        assertFalse(looking.findViewById(R.id.fly_actual_start_date).isEnabled());

        login(holder);
        ProgressDetailActivity holding = detail("基础工程");
        // Once the holder is logged in, a report of 20 must be stored as one commit carrying the
        // holder's userId.
        report(holding, "20");
        waitFor(() -> progress.commitsOf(plan.getString("planId")).size() == 1);
        assertEquals(holder.getString("userId"), progress.commitsOf(plan.getString("planId")).get(0).getString("userId"));
    }

    @Test
    public void actualDatesFinishThePlanAndClearingReopensIt() {
        JSONObject plan = plan("基础工程", boss);
        ProgressDetailActivity detail = detail("基础工程");
        View top = detail.getWindow().getDecorView();
        String today = LocalDate.now().toString();

        // Setting the finish date before any start date is refused with a toast. The order is
        // therefore start first, then finish.
        click(detail.findViewById(R.id.fly_actual_finish_date));
        assertEquals("请设置实际开始时间", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.fly_actual_start_date));
        pickToday();
        waitFor(() -> today.equals(text(top, R.id.tv_actual_start_date)));
        click(detail.findViewById(R.id.fly_actual_finish_date));
        pickToday();
        waitFor(() -> today.equals(text(top, R.id.tv_actual_finish_date)));
        // The finish date set on screen is expected to be saved to the plan as its actualEndDate.
        assertEquals(today, progress.plan(plan.getString("planId")).getString("actualEndDate"));
        // A plan with an actual finish date takes no more reports, so submit is disabled.
        assertFalse(detail.findViewById(R.id.tv_submit).isEnabled());

        // Clearing reopens the plan: submit comes back, and the stored end date becomes an empty
        // string.
        click(detail.findViewById(R.id.iv_clear));
        waitFor(() -> detail.findViewById(R.id.tv_submit).isEnabled());
        assertEquals("", progress.plan(plan.getString("planId")).getString("actualEndDate"));
    }

    @Test
    public void delayCausesAndEffectsAreListedUnderTheirTabs() {
        plan("基础工程", boss);
        ProgressDetailActivity detail = detail("基础工程");
        View three = view(detail, ProgressDetailThreeFragment.class);
        View four = view(detail, ProgressDetailFourFragment.class);
        String[] notes = {"钢筋未到场", "工期顺延三天"};
        // Pages 2 and 3 take notes[0] and notes[1] (tab − 2). Each note is sent from its own page.
        for (int tab = 2; tab <= 3; tab++) {
            ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(tab);
            ((EditText) detail.findViewById(R.id.edit_content)).setText(notes[tab - 2]);
            click(detail.findViewById(R.id.iv_send));
        }
        waitFor(() -> texts(three).contains("钢筋未到场") && texts(four).contains("工期顺延三天"));
        // Each note must appear only under its own tab, never under the other one.
        assertFalse(texts(three).contains("工期顺延三天") || texts(four).contains("钢筋未到场"));
    }

    @Test
    public void photosAddedFromThePlanAreInItsArchive() throws Exception {
        JSONObject plan = plan("基础工程", boss);
        ProgressDetailActivity detail = detail("基础工程");
        RecyclerView archive = view(detail, ProgressDetailTwoFragment.class).findViewById(R.id.recycler_view);

        // The add cell sits inside the archive list itself. Two adapter items therefore mean the
        // cell plus the one new photo.
        click(archive.findViewById(R.id.lly_add));
        PublishProgressActivity publish = follow(detail, PublishProgressActivity.class);
        pickPictures(publish, 1);
        // Opened from a plan, the publish screen already names that plan. The picture can then be
        // submitted without choosing one from the sheet.
        assertTrue(texts(publish).contains("基础工程"));
        click(publish.findViewById(R.id.tv_submit));
        waitFor(() -> archive.getAdapter().getItemCount() == 2);
        assertEquals(plan.getString("planId"), progress.photosOf(orgId).get(0).getString("planId"));
    }

    @Test
    public void theTreeShowsAllOrOnlyThePlansTheUserHoldsOrCoOrganises() {
        plan("基础工程", boss);
        JSONObject theirs = plan("主体结构", member("13900000002", "李工", false));
        // Adds the logged-in user as a co-organiser of the plan held by 李工. This lets the
        // co-organised filter show that plan.
        theirs.getJSONArray("secondaryList").add(StubServer.row("userId", boss.getString("userId"), "name", "张工"));
        View tree = view(module("进度计划"), ProgressPlanFragment.class);
        waitFor(() -> texts(tree).contains("基础工程|") && texts(tree).contains("主体结构|"));

        // This filter keeps only the plans the user holds, so 主体结构, held by 李工, disappears.
        click(tree.findViewById(R.id.radio_sp));
        waitFor(() -> !texts(tree).contains("主体结构|"));
        assertTrue(texts(tree).contains("基础工程|"));
        // This filter keeps only co-organised plans. 基础工程 goes, and 主体结构's row shows no sub-items
        // and its holder 李工.
        click(tree.findViewById(R.id.radio_co));
        waitFor(() -> !texts(tree).contains("基础工程|"));
        assertTrue(texts(tree).contains("主体结构|0条子项|李工|"));
    }
}
