/*
 * Runs FeedbackActivity under Robolectric against a stub server. Each test logs a user in, types
 * text and taps commit through send, then checks two things: what the screen shows (the thanks
 * dialog, the cleared field or a toast) and what the server's Feedback module holds under that
 * user's id. A fresh stub server is taken before every test, so stored feedback never carries over
 * between tests.
 */
package com.vellefen.jianxunapp.module.my;

import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.my.activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Feedback;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Read by the assertions through module(Feedback.class), where feedback is looked up by user
     * id.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = server();
    }

    /**
     * Returns at once after the tap without waiting for the request, so each caller waits for its
     * own outcome: the dialog, a toast or nothing.
     */
    private FeedbackActivity send(String text) {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_fb)).setText(text);
        activity.findViewById(R.id.tv_fb_commit).performClick();
        return activity;
    }

    /**
     * Success is recognised by an EdtOrTxtDialog among the attached support fragments. When no
     * fragment is attached, the loop does not run and the method returns false.
     */
    private static boolean thanksShown(FeedbackActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EdtOrTxtDialog) return true;
        }
        return false;
    }

    @Test
    public void feedbackIsStoredForTheUserAndThanked() {
        JSONObject user = loggedIn(server, "13800000001", "张工");
        FeedbackActivity activity = send("塔吊日志需要导出");

        waitFor(() -> thanksShown(activity));
        // After a successful send the input is expected to be emptied, so an empty string here is
        // part of the pass condition.
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_fb)).getText().toString());
        // Exactly one entry must be stored for this user; a duplicate submit would make the size
        // 2.
        assertEquals(1, server.module(Feedback.class).of(user.getString("userId")).size());
        assertEquals("塔吊日志需要导出", server.module(Feedback.class).of(user.getString("userId")).get(0));
    }

    @Test
    public void withoutLoginTheCallFailsAndNothingIsStored() {
        JSONObject user = loggedIn(server, "13800000002", "李工");
        // The token on the returned user is overwritten, so the request is expected to be refused
        // with the session-expired toast.
        user.put("accessToken", "expired");
        FeedbackActivity activity = send("无效的登录");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(server.module(Feedback.class).of(user.getString("userId")).isEmpty());
        // A refused call must store nothing and must not show the thanks dialog.
        assertTrue(!thanksShown(activity));
    }

    @Test
    public void emptyTextSendsNothing() {
        JSONObject user = loggedIn(server, "13800000003", "王工");
        // An empty text still taps commit. The check is only that the server's list for this user
        // stays empty.
        send("");
        waitFor(() -> true);
        assertTrue(server.module(Feedback.class).of(user.getString("userId")).isEmpty());
    }
}
