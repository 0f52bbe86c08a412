package com.vellefen.jianxunapp.chat;

import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import stubserver.Users;

/** Steps the chat and contacts tests share. Every account's password is "abc123". */
final class Steps {

    private Steps() {
    }

    static void register(StubServer server, String phone, String name) {
        server.module(Users.class).add(phone, "abc123", name);
    }

    /** Logs in on the login screen as a user would and opens the main screen it starts. */
    static ActivityController<MainActivity> logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.btn_login_login).performClick();
        // The login answer arrives asynchronously, and the main screen starts only after it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The controller is returned so tests can pause and resume the main screen.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** The app's stored login becomes this user's (the server's log-in, stored as log-in stores it). */
    static String switchTo(StubServer server, String phone) {
        // This skips the login screen; every account shares the password "abc123".
        LoginBean bean = JSON.toJavaObject(Users.view(server.module(Users.class).login(phone, "abc123")), LoginBean.class);
        new UserInfoDB().save(bean);
        return bean.getUserId();
    }

    /** The activity that FROM started last, created and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A different screen fails here, before it is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then the main looper runs (ButterKnife's debouncer re-arms on it). */
    static void click(View view) {
        view.performClick();
        // Without this idle, the next tap in the same test could be swallowed by the debouncer.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
