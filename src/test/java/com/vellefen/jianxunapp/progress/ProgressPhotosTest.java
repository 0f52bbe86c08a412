/*
 * Tests the progress-photo module (影像进度). Plans are created, the module is opened, and pictures
 * are posted through PublishProgressActivity, with each picture's plan chosen from a sheet. Each
 * result is then checked against two sources: the MoviePlanFragment timeline, and the stub's
 * progress store under orgId. publish and filter both block until the timeline text contains an
 * expected string. That way, each later step acts on settled state rather than on a list still
 * loading.
 */
package com.vellefen.jianxunapp.progress;

import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.ImageLookActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.PublishProgressActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.ScreenProgressActivity;
import com.vellefen.jianxunapp.module.project.fragment.progress.MoviePlanFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressPlanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: progress photos (module 影像进度), their timeline and its filter. */
@RunWith(RobolectricTestRunner.class)
public class ProgressPhotosTest extends ProgressTestBase {

    /**
     * Opens the publish screen from the add button and picks COUNT pictures. Each picture then
     * still needs a plan before it can be sent.
     */
    private static PublishProgressActivity pick(ProjectMainActivity main, int count) throws Exception {
        click(main.findViewById(R.id.fcn_add));
        PublishProgressActivity publish = follow(main, PublishProgressActivity.class);
        pickPictures(publish, count);
        return publish;
    }

    /** Posts one picture for each plan named, its plan chosen from the sheet, and waits for the timeline. */
    private static View publish(ProjectMainActivity main, String desc, String... plans) throws Exception {
        // One picture per plan named, so three names give three rows, numbered 0 to 2.
        PublishProgressActivity publish = pick(main, plans.length);
        RecyclerView list = publish.findViewById(R.id.recycler_view);
        for (int i = 0; i < plans.length; i++) {
            // the row of picture i (a row whose plan was just set may still have its old view beside the new one)
            int picture = i;
            // Waits because the row for the next picture may not be bound yet after the previous
            // sheet closed.
            waitFor(() -> list.findViewHolderForAdapterPosition(picture) != null);
            click(list.findViewHolderForAdapterPosition(picture).itemView.findViewById(R.id.tv_name));
            // The sheet is found by the plan name it lists. The row with that name is ticked, and
            // tv_finish closes the sheet.
            View sheet = dialogWith(plans[i]);
            click(row(sheet, plans[i]).findViewById(R.id.iv_selected));
            click(sheet.findViewById(R.id.tv_finish));
        }
        ((EditText) publish.findViewById(R.id.edit_progress_desc)).setText(desc);
        click(publish.findViewById(R.id.tv_submit));
        // The publish screen has no result to read back. Success is judged by the description
        // appearing in the main screen's timeline.
        View timeline = view(main, MoviePlanFragment.class);
        waitFor(() -> texts(timeline).contains(desc));
        return timeline;
    }

    /** Opens the filter, ticks NAME on the tab TAB, confirms, and waits for the timeline to show SHOWN. */
    private static void filter(ProjectMainActivity main, View timeline, int tab, String name, String shown) {
        click(timeline.findViewById(R.id.fly_screen));
        ScreenProgressActivity filter = follow(main, ScreenProgressActivity.class);
        click(filter.findViewById(tab));
        View root = filter.getWindow().getDecorView();
        waitFor(() -> withText(root, name) != null);
        View tick = row(root, name);
        // The plan tab ticks a row with iv_selected. The other tab selects with dir_iv_arrow
        // instead, so the wrong id would find no view to click.
        click(tick.findViewById(tab == R.id.radio_one ? R.id.iv_selected : R.id.dir_iv_arrow));
        click(filter.findViewById(R.id.tv_submit));
        waitFor(() -> texts(timeline).contains(shown));
    }

    @Test
    public void photosPostedShowInTheTimelineAndAreFoundByPlanByHolderAndFromTheTree() throws Exception {
        plan("基础工程", boss);
        plan("主体结构", member("13900000002", "李工", false));
        ProjectMainActivity main = module("影像进度");
        View timeline = publish(main, "基坑开挖完成", "基础工程", "主体结构", "主体结构");
        // Three pictures were posted under one description, so the entry reports 3 next to it.
        assertTrue(texts(timeline).contains("查看更多(3)|基坑开挖完成|"));
        // The third stored picture carries the plan picked for picture 2 (主体结构).
        assertEquals("主体结构", progress.photosOf(orgId).get(2).getString("planName"));

        // Two of the three pictures belong to 主体结构, so filtering by that plan leaves the count at
        // 2.
        filter(main, timeline, R.id.radio_one, "主体结构", "查看更多(2)");
        assertTrue(texts(timeline).contains("按工程名称"));
        // Filtering by holder 张工 keeps only 基础工程's single picture, giving 查看更多(1).
        filter(main, timeline, R.id.radio_two, "张工", "查看更多(1)");
        assertTrue(texts(timeline).contains("按主办人"));

        // The link on the plan's tree row narrows the timeline to that plan, again 2 pictures.
        // Opening them shows the first of two as 1/2.
        click(row(view(main, ProgressPlanFragment.class), "主体结构").findViewById(R.id.iv_link));
        waitFor(() -> texts(timeline).contains("查看更多(2)"));
        click(withText(timeline, "查看更多(2)"));
        assertTrue(texts(follow(main, ImageLookActivity.class)).contains("1/2"));
    }

    @Test
    public void nothingIsSentWithoutPicturesOrWithAPictureWithoutItsPlan() throws Exception {
        plan("基础工程", boss);
        ProjectMainActivity main = module("影像进度");
        // Submitting with no pictures must be refused with the upload prompt.
        click(main.findViewById(R.id.fcn_add));
        click(follow(main, PublishProgressActivity.class).findViewById(R.id.tv_submit));
        assertEquals("请上传影像", ShadowToast.getTextOfLatestToast());

        // One picture with no plan chosen is refused too. The screen stays open and nothing
        // reaches the store.
        PublishProgressActivity publish = pick(main, 1);
        click(publish.findViewById(R.id.tv_submit));
        assertEquals("存在未编辑完善的进度图片", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertTrue(progress.photosOf(orgId).isEmpty());
    }
}
