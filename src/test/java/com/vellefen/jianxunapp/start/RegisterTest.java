/*
 * Exercises the register tab against the stub server. askForCode opens the launcher, switches to
 * the register tab, types the phone and asks for an SMS code; register then types the code and
 * password and taps register. The server's Accounts module returns the code it issued for a phone
 * and purpose, so a test can type the right code or one that surely differs. The cases cover a
 * full registration followed by a fresh login, a wrong code, an already registered phone, a
 * password that breaks the letters-and-digits rule, and the terms link.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.StubServer;
import stubserver.Users;

/** Register, from the launcher's register tab. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "13900000002";

    private StubServer server;

    @Before
    public void setUp() {
        server = server();
    }

    /** The launcher with its register tab chosen, the phone typed and a code asked for. */
    private LoginActivity askForCode(String phone) {
        LoginActivity login = launch();
        tap(login, R.id.rb_regist);
        type(login, R.id.et_regist_phone, phone);
        tap(login, R.id.btn_regist_code);
        return login;
    }

    private void register(LoginActivity login, String code, String password) {
        type(login, R.id.et_regist_code, code);
        type(login, R.id.et_regist_password, password);
        tap(login, R.id.btn_regist);
    }

    @Test
    public void getACodeRegisterThenLogInWithTheNewAccount() {
        LoginActivity login = askForCode(PHONE);
        // Once the request is accepted the button is disabled and reads 59s, the first value its
        // countdown shows.
        waitFor(() -> !login.findViewById(R.id.btn_regist_code).isEnabled());
        assertEquals("59s", ((Button) login.findViewById(R.id.btn_regist_code)).getText().toString());

        // USER_REG is the purpose under which the server keeps the registration code, so reading
        // it back gives the code the app's user would receive.
        register(login, server.module(Accounts.class).smsCode(PHONE, "USER_REG"), "abc123");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The screen finishes some time after starting the main screen, so isFinishing is polled
        // rather than asserted at once.
        waitFor(login::isFinishing);
        assertEquals(PHONE, new UserInfoDB().getLoginBean().getPhone());

        // Clearing the stored login makes the next launch start without one, so logging in again
        // proves the server kept the new account and its password.
        new UserInfoDB().clear();
        LoginActivity again = logIn(PHONE, "abc123");
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedAndAddsNoAccount() {
        LoginActivity login = askForCode(PHONE);
        // The issued code must exist before the test can pick a code that differs from it.
        waitFor(() -> server.module(Accounts.class).smsCode(PHONE, "USER_REG") != null);

        // 111111 is used only when the real code is 000000, so the typed code always differs from
        // the issued one.
        register(login, "000000".equals(server.module(Accounts.class).smsCode(PHONE, "USER_REG")) ? "111111" : "000000", "abc123");
        assertEquals("验证码错误", toast());
        assertNull(server.module(Users.class).byPhone(PHONE));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        // Adding the phone first makes it a registered number before any code is asked for.
        server.module(Users.class).add(PHONE, "abc123", "张工");
        LoginActivity login = askForCode(PHONE);

        assertEquals("该手机号已注册", toast());
        assertNull(server.module(Accounts.class).smsCode(PHONE, "USER_REG"));
        // The button stays enabled because no countdown starts when the server refuses to send a
        // code.
        assertTrue(login.findViewById(R.id.btn_regist_code).isEnabled());
    }

    @Test
    public void aWeakPasswordIsNotSent() {
        LoginActivity login = askForCode(PHONE);
        waitFor(() -> server.module(Accounts.class).smsCode(PHONE, "USER_REG") != null);

        // abcdef has no digit, so the app rejects it before sending. The code is still on the
        // server afterwards and no user exists for the phone.
        register(login, server.module(Accounts.class).smsCode(PHONE, "USER_REG"), "abcdef");
        assertEquals("密码需由字母与数字组合，且长度在6-16", toast());
        assertNotNull(server.module(Accounts.class).smsCode(PHONE, "USER_REG"));
        assertNull(server.module(Users.class).byPhone(PHONE));
    }

    @Test
    public void theTermsLinkOpensTheAgreement() {
        LoginActivity login = launch();
        tap(login, R.id.rb_regist);
        tap(login, R.id.tv_regist_agree);

        Intent intent = next(login);
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        // The agreement page opens in the shared web screen, with its address passed in the url
        // extra.
        assertEquals(Config.REGISTERAGREE, intent.getStringExtra("url"));
    }
}
