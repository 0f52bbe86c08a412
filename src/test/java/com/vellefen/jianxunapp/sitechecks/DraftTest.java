/*
 * Covers the site-check drafts. A problem committed while the network is reported gone is stored
 * on the device instead of sent; later it is opened from the drafts, given a project and an
 * organisation, and committed to the server. setUp logs in a checker, puts them in a project with
 * an organisation and a second member to assign the problem to, opens the module and waits for its
 * first load. The screen helpers come from SiteCheckSupport, and tearDown closes what they opened.
 */
package com.vellefen.jianxunapp.sitechecks;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.assign;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.chooseInDialog;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.click;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.closeAll;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.laidOut;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.member;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.module;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.next;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.openAdd;
import static com.vellefen.jianxunapp.sitechecks.SiteCheckSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.AddCheckActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.OutlineActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.OutlineCheckActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.SiteChecks;
import stubserver.StubServer;

/** Job 3: a problem kept as a draft while offline, sent later from the drafts. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {

    private StubServer server;
    private JSONObject checker;
    private ActivityController<ProjectMainActivity> module;

    @Before
    public void setUp() {
        server = server();
        checker = loggedIn(server, "13800000031", "张检查");
        JSONObject org = inProject(server, checker, "滨江花园", "滨江施工一队");
        member(server, org, "13800000032", "李整改");
        module = module();
        // The module has loaded once its list holds one row.
        waitFor(() -> rows(module.get()).size() == 1);
    }

    /** Fills a problem, loses the network and keeps it in the drafts; back on the list. */
    private void keepOffline(String title) {
        AddCheckActivity add = openAdd(module.get(), title);
        assign(add.findViewById(R.id.ac_winfo), "李整改");
        // The current network info is kept so it can be restored. Setting it to null makes
        // getActiveNetworkInfo report no network, and the connectivity broadcast tells the open
        // screen about the change.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        add.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> true);
        click(add.findViewById(R.id.ac_commit));
        // Accepts every EdtOrTxtDialog the commit raised before checking that the draft was saved
        // and the screen closed.
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof EdtOrTxtDialog) click(f.getView().findViewById(R.id.btn_dialog_accept));
        }
        assertEquals("已保存至草稿箱", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The network is restored before returning to the module, so the later send goes online;
        // the pause and resume refresh the module.
        shadowOf(network).setActiveNetworkInfo(online);
        module.pause().resume();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private OutlineCheckActivity openDraft(int position) {
        TextView drafts = module.get().findViewById(R.id.tv_scene_up);
        // The drafts button must be visible while drafts exist.
        assertEquals(View.VISIBLE, drafts.getVisibility());
        click(drafts);
        OutlineActivity outline = next(OutlineActivity.class);
        // laidOut makes sure the RecyclerView has laid out its children; getChildAt counts
        // children in layout order.
        click(laidOut(outline, R.id.ol_rv).getChildAt(position).findViewById(R.id.item_ol_ll));
        return next(OutlineCheckActivity.class);
    }

    @Test
    public void aDraftSentLeavesTheDraftsAndShowsInTheList() {
        keepOffline("塔吊基础开裂");
        // Nothing reached the server while offline.
        assertTrue(server.module(SiteChecks.class).questions().isEmpty());

        OutlineCheckActivity draft = openDraft(0);
        // One click on the project field leads to two dialog choices: the first fills the project,
        // and the second fills the organisation without another click.
        click(draft.findViewById(R.id.tv_ac_pro));
        chooseInDialog(0);
        assertEquals("滨江花园", ((TextView) draft.findViewById(R.id.tv_ac_pro)).getText().toString());
        chooseInDialog(0);
        assertEquals("滨江施工一队", ((TextView) draft.findViewById(R.id.tv_ac_org)).getText().toString());
        click(draft.findViewById(R.id.ac_commit));
        waitFor(draft::isFinishing);

        // After sending, the drafts stored in PrefUtils under "OUTLINEDATA" plus the user id are
        // an empty JSON array.
        assertEquals("[]", PrefUtils.getString("OUTLINEDATA" + checker.getString("userId"), ""));
        waitFor(() -> rows(module.get()).equals(Arrays.asList("塔吊基础开裂", "共1条，没有更多了")));
        // After a resume the drafts button is gone, since no drafts remain.
        module.pause().resume();
        assertEquals(View.GONE, module.get().findViewById(R.id.tv_scene_up).getVisibility());
    }
}
