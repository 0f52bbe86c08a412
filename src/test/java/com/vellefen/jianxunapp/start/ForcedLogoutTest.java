/*
 * Drives the app through a forced log-out in two ways and follows it back to the login screen.
 * setUp creates a logged-in account on a fresh stub server and stores its user id and signature in
 * preferences, which MainActivity uses at start to log in to the IM SDK. In one test the server
 * refuses the stored token, so a call answers 1002. In the other, the app's own IM status listener
 * is fired with the offline callback. In both, logOut catches the LoginOutActivity start, runs it
 * and returns the intent it finally issues, and the test checks that the stored login is gone and
 * which toast was shown.
 */
package com.vellefen.jianxunapp.start;

import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.start.StartSteps.next;
import static com.vellefen.jianxunapp.start.StartSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.LoginOutActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Forced log-out: a lost login (errorCode 1002) or a log-in elsewhere (IM) returns to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    private StubServer server;
    private JSONObject user;

    @Before
    public void setUp() {
        server = server();
        user = loggedIn(server, "13900000004", "张工");
        PrefUtils.setString("userid", user.getString("userId"));
        PrefUtils.setString("usersign", user.getString("userSig"));
    }

    /** Waits for the app to start LoginOutActivity, runs it, and answers where it leads. */
    private Intent logOut() {
        Application app = RuntimeEnvironment.getApplication();
        // The log-out screen is looked for among the activities the application started, and
        // waitFor keeps polling until one appears.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginOutActivity.class.getName(), out.getComponent().getClassName());
        LoginOutActivity screen = Robolectric.buildActivity(LoginOutActivity.class, out).setup().get();
        // isFinishing being true shows the screen closes itself during setup; its only visible job
        // here is to send the user on.
        assertTrue(screen.isFinishing());
        // other calls answered 1002 start the same screen again; where this one leads comes among them
        Intent login;
        // Each pass takes the next intent the screen started. LoginOutActivity intents are
        // skipped, so the loop ends on the first intent for any other screen.
        do {
            login = next(screen);
        } while (LoginOutActivity.class.getName().equals(login.getComponent().getClassName()));
        return login;
    }

    @Test
    public void aCallAnsweredWith1002ReturnsToLoginAndForgetsTheLogin() {
        // Changing the token on the server's user record makes the server answer this account's
        // calls with 1002, and MainActivity's start-up calls then set off the log-out.
        user.put("accessToken", "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The IM login has to be in place before the log-out, so the last assertion can show that
        // the log-out undid it.
        assertEquals(user.getString("userId"), TIMManager.getInstance().getLoginUser());

        Intent login = logOut();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(new UserInfoDB().getLoginBean());
        assertEquals("登录已失效，请重新登录", toast());
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aLogInElsewhereReturnsToLogin() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(new UserInfoDB().getLoginBean());

        // The callback runs on the listener the app registered, which is the same object the SDK
        // calls when the account logs in on another device.
        statusListener().onForceOffline();
        Intent login = logOut();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(new UserInfoDB().getLoginBean());
        assertEquals("您的账号已在其他设备登录，请重新登录", toast());
    }

    /** The IM listener the app set up at start, which the SDK calls when the account logs in elsewhere. */
    private static TIMUserStatusListener statusListener() throws Exception {
        // Both fields are private, so reflection reads the user config held by the TIMManager
        // singleton and then its status listener. If either field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field config = TIMManager.class.getDeclaredField("userConfig");
        config.setAccessible(true);
        Field listener = TIMUserConfig.class.getDeclaredField("userStatusListener");
        listener.setAccessible(true);
        return (TIMUserStatusListener) listener.get(config.get(TIMManager.getInstance()));
    }
}
