/*
 * Exercises the forgotten-password flow from the login tab. askForCode taps the link, builds
 * ForgetPwdActivity from the intent the launcher started and checks its title, then types the
 * phone and asks for a code; reset types the code and a new password and submits them. Codes are
 * read from the server under the USER_FIND_PWD purpose. The tests check that a good reset lets the
 * new password log in and makes the old one fail, that a wrong code changes nothing, and that an
 * unregistered phone gets no code.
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

import android.content.Intent;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.login.activity.ForgetPwdActivity;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.StubServer;
import stubserver.Users;

/** Reset password: "forgot password" on the login tab opens ForgetPwdActivity, type 0. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private static final String PHONE = "13900000003";

    private StubServer server;

    @Before
    public void setUp() {
        server = server();
    }

    /** The reset screen as "forgot password" opens it, with the phone typed and a code asked for. */
    private ForgetPwdActivity askForCode(String phone) {
        LoginActivity login = launch();
        tap(login, R.id.tv_forget_password);
        Intent intent = next(login);
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        // The title confirms the screen was opened for a forgotten password, not for another use
        // of the same activity.
        assertEquals("忘记密码", ((TextView) reset.findViewById(R.id.tv_titlebar_title)).getText().toString());
        type(reset, R.id.et_forgetpassword_phone, phone);
        tap(reset, R.id.btn_forgetpassoword_smscode);
        return reset;
    }

    private void reset(ForgetPwdActivity reset, String code, String password) {
        type(reset, R.id.et_forgetpassoword_smscode, code);
        type(reset, R.id.et_forgetpassoword_password, password);
        tap(reset, R.id.btn_forgetpassoword);
    }

    @Test
    public void aCodeAndANewPasswordLetTheUserLogInWithIt() {
        server.module(Users.class).add(PHONE, "abc123", "张工");
        ForgetPwdActivity screen = askForCode(PHONE);
        // A disabled code button shows the server accepted the request and the countdown began, so
        // a code is stored before it is read.
        waitFor(() -> !screen.findViewById(R.id.btn_forgetpassoword_smscode).isEnabled());

        reset(screen, server.module(Accounts.class).smsCode(PHONE, "USER_FIND_PWD"), "xyz789");
        assertEquals("密码重置成功", toast());
        // The screen closes some time after the success toast, so the test polls for it.
        waitFor(screen::isFinishing);

        // The new password is tried through a freshly launched LoginActivity, on the same path a
        // user would take.
        assertEquals(MainActivity.class.getName(), next(logIn(PHONE, "xyz789")).getComponent().getClassName());
        // login returns null for a refused phone and password, so this shows the old password no
        // longer works.
        assertNull(server.module(Users.class).login(PHONE, "abc123"));
    }

    @Test
    public void aWrongCodeLeavesThePassword() {
        server.module(Users.class).add(PHONE, "abc123", "张工");
        ForgetPwdActivity screen = askForCode(PHONE);
        waitFor(() -> server.module(Accounts.class).smsCode(PHONE, "USER_FIND_PWD") != null);

        String sent = server.module(Accounts.class).smsCode(PHONE, "USER_FIND_PWD");
        // 111111 is used only when the real code is 000000, so the typed code never matches the
        // issued one.
        reset(screen, "000000".equals(sent) ? "111111" : "000000", "xyz789");
        assertEquals("验证码错误", toast());
        assertFalse(screen.isFinishing());
        // The new password being refused shows the account still has its old one.
        assertNull(server.module(Users.class).login(PHONE, "xyz789"));
    }

    @Test
    public void anUnknownPhoneGetsNoCode() {
        ForgetPwdActivity screen = askForCode(PHONE);

        // No code is stored for an unregistered phone, and the screen stays open for another try.
        assertEquals("该手机号未注册", toast());
        assertNull(server.module(Accounts.class).smsCode(PHONE, "USER_FIND_PWD"));
        assertFalse(screen.isFinishing());
    }
}
