/*
 * Checks the site-check list's filter screen against a stub server seeded with two problems, one
 * with a holder assigned and one without. setUp logs a checker into a project, adds both problems
 * and opens the list module into main. Each test opens FilterActivity from that list through
 * openFilter, edits its fields, commits, then reads the list again. rows() lays the list out and
 * returns each problem title followed by the footer text, so every expected row count includes the
 * footer.
 */
package com.vellefen.jianxunapp.sitechecks;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.click;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.closeAll;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.module;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.member;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.next;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.FilterActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.SiteChecks;
import stubserver.StubServer;

/** Job 2: the module's filter button opens the filter; what it posts back reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * The list module opened in setUp; the filter posts its result back to this activity, so every
     * assertion on a filter's outcome reads this screen.
     */
    private ProjectMainActivity main;

    @Before
    public void setUp() {
        StubServer server = server();
        JSONObject checker = loggedIn(server, "13800000021", "张检查");
        JSONObject org = inProject(server, checker, "滨江花园", "滨江施工一队");
        JSONObject handler = member(server, org, "13800000022", "李整改");
        SiteChecks checks = server.module(SiteChecks.class);
        checks.add(checker, org.getString("projectId"), org.getString("projectOrgId"), "脚手架未挂安全网", "QUE001", "CT001", handler.getString("userId"));
        checks.add(checker, org.getString("projectId"), org.getString("projectOrgId"), "混凝土蜂窝麻面", "QUE002", "CT002", null);
        main = module().get();
        // Three rows means both seeded problems plus the footer have loaded, and every test starts
        // from that state.
        waitFor(() -> rows(main).size() == 3);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private FilterActivity openFilter() {
        // next() skips queued intents until one for FilterActivity, then builds and sets it up, so
        // the click has to come first or next() fails with "not started".
        click(main.findViewById(R.id.ll_pro_filter));
        return next(FilterActivity.class);
    }

    @Test
    public void aFilterLeavesOneAndIsKeptForTheNextOpening() {
        FilterActivity filter = openFilter();
        click(filter.findViewById(R.id.fil_quality_mass));
        click(filter.findViewById(R.id.fil_commit));
        // Only the second seeded problem remains, followed by the footer.
        waitFor(() -> rows(main).equals(Arrays.asList("混凝土蜂窝麻面", "共1条，没有更多了")));
        // the module's title shows the problems and what the filter leaves
        waitFor(() -> " 筛选1".equals(((TextView) main.findViewById(R.id.tv_pro_num)).getText().toString()));
        // The all-count stays at the two seeded problems while the filtered count drops to one;
        // the leading space is part of the text the view shows.
        assertEquals("全部2", ((TextView) main.findViewById(R.id.tv_pro_all)).getText().toString());

        FilterActivity again = openFilter();
        // Reopening shows the choices of the last commit: the tag ticked before is still checked
        // and the all option is not.
        assertTrue(((CheckBox) again.findViewById(R.id.fil_quality_mass)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.fil_quality_all)).isChecked());
        // switching the tag back and naming who rectifies it finds the other one
        click(again.findViewById(R.id.fil_quality_all));
        ((EditText) again.findViewById(R.id.fil_name)).setText("李整改");
        // With the tag back on all and the holder's name typed, ticking this option leaves only
        // the first seeded problem, the one whose holder is that member.
        click(again.findViewById(R.id.fil_people_reform));
        click(again.findViewById(R.id.fil_commit));
        waitFor(() -> rows(main).equals(Arrays.asList("脚手架未挂安全网", "共1条，没有更多了")));
    }

    @Test
    public void aDateRangeMustBeWrittenAsEightDigits() {
        FilterActivity filter = openFilter();
        ((EditText) filter.findViewById(R.id.fil_time_start)).setText("202401");
        ((EditText) filter.findViewById(R.id.fil_time_end)).setText("20991231");
        // A six-digit start fails the eight-digit check, so the commit shows the toast and the
        // screen does not finish, letting the user correct it.
        click(filter.findViewById(R.id.fil_commit));
        assertEquals("请填写正确的时间格式，例如-20180101", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        // a range that ended before today leaves nothing
        ((EditText) filter.findViewById(R.id.fil_time_start)).setText("20180101");
        ((EditText) filter.findViewById(R.id.fil_time_end)).setText("20181231");
        // The same screen is committed again after the refused attempt.
        click(filter.findViewById(R.id.fil_commit));
        // Both problems were created in setUp, outside this range, so only the footer row is left.
        waitFor(() -> rows(main).equals(Arrays.asList("共0条，没有更多了")));
    }
}
