/*
 * Follows one problem through its life on the stub server. setUp records it for a checker with one
 * member as holder and adds a second member; each test then switches the stored login, opens the
 * list and the problem in ReformActivity, and acts as that user. The question object returned by
 * SiteChecks.add is kept and read through status(), and the tests expect it to follow the server's
 * updates: "0" while waiting for rectification, "1" after it, "2" after a passed review. listOf,
 * open and text keep the switch, list and open sequence in one place.
 */
package com.vellefen.jianxunapp.sitechecks;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.assign;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.click;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.closeAll;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.laidOut;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.member;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.module;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.next;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.row;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.rows;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.ReformActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.WinfoRecordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Notices;
import stubserver.SiteChecks;
import stubserver.StubServer;
import stubserver.Users;

/** Job 4: the handler rectifies a problem from the list, the checker reviews it; hand-overs. */
@RunWith(RobolectricTestRunner.class)
public class ReformTest {

    /**
     * Title of the one seeded problem; open() finds its row by it and waits for it in the header.
     */
    private static final String TITLE = "脚手架未挂安全网";

    private StubServer server;
    private JSONObject checker;
    private JSONObject handler;
    /**
     * The server's record of the problem; aFailedReviewNeedsANewTimeAndSendsItBack writes its
     * status directly to stage a review.
     */
    private JSONObject question;

    @Before
    public void setUp() {
        server = server();
        checker = loggedIn(server, "13800000041", "张检查");
        JSONObject org = inProject(server, checker, "滨江花园", "滨江施工一队");
        handler = member(server, org, "13800000042", "李整改");
        // A second member: the target of the hand-over, and the non-holder in
        // onlyWhoHoldsItMayRectifyIt.
        member(server, org, "13800000043", "王木工");
        question = server.module(SiteChecks.class).add(checker, org.getString("projectId"), org.getString("projectOrgId"),
                TITLE, "QUE001", "CT001", handler.getString("userId"));
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** USER's list (all, or what waits for them), with the problem in it. */
    private ProjectMainActivity listOf(JSONObject user, boolean mine) {
        switchTo(server, user);
        ProjectMainActivity main = module().get();
        // Two rows are the problem and the footer.
        waitFor(() -> rows(main).size() == 2);
        if (mine) {
            // Switches to the problems waiting for this user, then waits again for the problem and
            // footer.
            click(main.findViewById(R.id.stay_scene));
            waitFor(() -> rows(main).size() == 2);
        }
        return main;
    }

    /** The problem opened from the list row, loaded. */
    private ReformActivity open(ProjectMainActivity main) {
        click(row(main, TITLE));
        ReformActivity reform = next(ReformActivity.class);
        // The header title fills only once the problem has loaded, so the tests read the screen
        // only after that.
        waitFor(() -> TITLE.equals(text(reform, R.id.rfhead_quesname)));
        return reform;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String status() {
        return question.getString("status");
    }

    @Test
    public void theHandlerRectifiesAndTheCheckerPassesTheReview() {
        ProjectMainActivity mine = listOf(handler, true);
        ReformActivity reform = open(mine);
        // The holder opening a waiting problem gets the rectification title; the same screen shows
        // other titles for review and history below.
        assertEquals("整改", text(reform, R.id.tv_titlebar_title));
        ((EditText) reform.findViewById(R.id.rffoot_decs)).setText("已挂设密目安全网");
        click(reform.findViewById(R.id.rffoot_commit));
        waitFor(reform::isFinishing);
        // Rectifying moves the status from 0 to 1, which takes the problem off the handler's
        // waiting list.
        assertEquals("1", status());
        // nothing waits for the handler now
        waitFor(() -> rows(mine).equals(Arrays.asList("共0条，没有更多了")));

        ReformActivity review = open(listOf(checker, false));
        assertEquals("复查", text(review, R.id.tv_titlebar_title));
        // At review time the record list on this screen holds three entries.
        assertEquals(3, ((ListView) review.findViewById(R.id.lv_reform)).getCount());
        ((EditText) review.findViewById(R.id.rffoot_decs)).setText("复查合格");
        click(review.findViewById(R.id.rffoot_agree));
        waitFor(review::isFinishing);
        // Passing the review sets status 2, and the checker has one notice by this point.
        assertEquals("2", status());
        assertEquals(1, server.module(Notices.class).of(checker.getString("userId")).size());

        ReformActivity done = open(listOf(checker, false));
        assertEquals("历史记录", text(done, R.id.tv_titlebar_title));
        // In the history view the footer holding the action buttons is hidden.
        assertEquals(View.GONE, done.findViewById(R.id.rffoot_root).getVisibility());
    }

    @Test
    public void theHandlerHandsItOnAndTheRecordShowsWhoHadIt() {
        ReformActivity reform = open(listOf(handler, true));
        // The hand-over control appears for the holder; onlyWhoHoldsItMayRectifyIt sees it hidden
        // for a non-holder.
        waitFor(() -> reform.findViewById(R.id.rffoot_winfoll).getVisibility() == View.VISIBLE);
        assign(reform.findViewById(R.id.rffoot_winfo), "王木工");
        // Picking a new assignee raises a confirm dialog, and the hand-over goes through on its
        // positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(reform::isFinishing);

        JSONObject carpenter = server.module(Users.class).byPhone("13800000043");
        // After the hand-over both the holder and a notice belong to the other member.
        assertEquals(carpenter.getString("userId"), server.module(SiteChecks.class).holder(question));
        assertEquals(1, server.module(Notices.class).of(carpenter.getString("userId")).size());

        click(reform.findViewById(R.id.ll_titlebar_right));
        WinfoRecordActivity record = next(WinfoRecordActivity.class);
        // Waits until the adapter has its three entries, then lays the list out so each has a
        // child view to read.
        waitFor(() -> ((RecyclerView) record.findViewById(R.id.wfr_rv)).getAdapter().getItemCount() == 3);
        RecyclerView list = laidOut(record, R.id.wfr_rv);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each entry becomes its status text plus the first space-separated word of its title.
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.iwfr_status)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.iwfr_title)).getText().toString().split(" ")[0]);
        }
        // Expected order: the check by the checker, then rectification by the handler and by the
        // member handed to.
        assertEquals(Arrays.asList("检查 张检查", "整改 李整改", "整改 王木工"), shown);
    }

    @Test
    public void onlyWhoHoldsItMayRectifyIt() {
        JSONObject carpenter = server.module(Users.class).byPhone("13800000043");
        ReformActivity reform = open(listOf(carpenter, false));
        // The other member is not the holder, so the hand-over control stays hidden.
        waitFor(() -> reform.findViewById(R.id.rffoot_winfoll).getVisibility() == View.GONE);
        ((EditText) reform.findViewById(R.id.rffoot_decs)).setText("我来整改");
        click(reform.findViewById(R.id.rffoot_commit));
        // The server refuses the commit; the screen stays open and the status stays 0.
        waitFor(() -> "您不是该问题的整改人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reform.isFinishing());
        assertEquals("0", status());
    }

    @Test
    public void aFailedReviewNeedsANewTimeAndSendsItBack() {
        // Stages a rectified problem by writing status 1 into the server's record, so the checker
        // opens it for review.
        question.put("status", "1");
        ReformActivity review = open(listOf(checker, false));
        ((EditText) review.findViewById(R.id.rffoot_decs)).setText("安全网破损，重新整改");
        click(review.findViewById(R.id.rffoot_reset));
        // A reset without a required time is refused on the screen and the status is untouched.
        assertEquals("请填写要求时间", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status());

        ((EditText) review.findViewById(R.id.rffoot_time)).setText("2024-07-05");
        click(review.findViewById(R.id.rffoot_reset));
        waitFor(review::isFinishing);
        // With a time given, the reset returns the status to 0 and stores the new required time.
        assertEquals("0", status());
        assertEquals("2024-07-05", question.getString("requireTime"));

        // it waits for the handler again, marked as sent back
        ProjectMainActivity mine = listOf(handler, true);
        ImageView mark = row(mine, TITLE).findViewById(R.id.tv_item_scene_status);
        // The row's status image is compared by the drawable resource it was created from.
        assertEquals(R.drawable.buxing, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }
}
