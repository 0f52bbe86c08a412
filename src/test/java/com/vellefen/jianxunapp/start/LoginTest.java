/*
 * Checks the launcher's login tab against a stub server that holds one account. The success test
 * follows the login to MainActivity and checks what is kept: the token in UserInfoDB, the user id
 * and signature in preferences, a registration id on the server's user record, and the IM login
 * once the main screen starts. Other tests check that a wrong password leaves the screen open with
 * the server's message, that an empty field stops the request before anything is sent, and how the
 * password field's eye and clear icons behave.
 */
package com.vellefen.jianxunapp.start;

import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.start.StartSteps.launch;
import static com.vellefen.jianxunapp.start.StartSteps.logIn;
import static com.vellefen.jianxunapp.start.StartSteps.next;
import static com.vellefen.jianxunapp.start.StartSteps.tap;
import static com.vellefen.jianxunapp.start.StartSteps.toast;
import static com.vellefen.jianxunapp.start.StartSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.main.fragment.HomePageFragment;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Users;

/** Log in, from the launcher's login tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;
    private JSONObject user;

    @Before
    public void setUp() {
        server = server();
        // The phone and password are the ones the tests type. The returned record's accessToken,
        // userId and userSig are what the success test compares with what the app stored.
        user = server.module(Users.class).add("13900000001", "abc123", "张工");
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensTheMainScreen() {
        LoginActivity login = logIn("13900000001", "abc123");

        Intent intent = next(login);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(login.isFinishing());
        LoginBean stored = new UserInfoDB().getLoginBean();
        assertEquals(user.getString("accessToken"), stored.getAccessToken());
        assertEquals(user.getString("userId"), PrefUtils.getString("userid", ""));
        assertEquals(user.getString("userSig"), PrefUtils.getString("usersign", ""));
        // The registration id reaches the server's user record some time after the login returns,
        // so the test polls for it instead of asserting at once.
        waitFor(() -> user.containsKey("registrationId"));

        // The main screen is built from the very intent the login started, and its first fragment
        // must be the home page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomePageFragment);
        assertEquals(user.getString("userId"), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = logIn("13900000001", "abc999");

        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(new UserInfoDB().getLoginBean());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws InterruptedException {
        AtomicInteger sent = new AtomicInteger();
        // Every login.do call increments the counter and fails, so any count above zero shows the
        // app sent a request.
        server.open("login.do", call -> StubServer.fail("sent " + sent.incrementAndGet()));

        LoginActivity login = logIn("", "abc123");
        assertEquals("请输入手机号", toast());
        login = logIn("13900000001", "");
        assertEquals("请输入密码", toast());

        // The sleep gives any request sent in the background time to reach the stub server, and
        // the always-true waitFor runs the usual waiting step once more before the count is read.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(0, sent.get());
        // Only the second LoginActivity is checked here, because each logIn call launches a new
        // instance.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theEyeHidesAndShowsThePasswordAndTheCrossClearsIt() {
        LoginActivity login = launch();
        EditText password = login.findViewById(R.id.et_password);
        // Typing into the password field makes the eye icon visible; after the cross clears the
        // field, both icons go back to GONE.
        type(login, R.id.et_password, "abc123");
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_change).getVisibility());

        // The first tap masks the password and the second unmasks it, so the eye toggles between
        // the two transformation methods.
        tap(login, R.id.iv_change);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.iv_change);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        tap(login, R.id.iv_del);
        assertEquals("", password.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.iv_del).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.iv_change).getVisibility());
    }
}
