package com.vellefen.jianxunapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Orgs;
import stubserver.Projects;
import stubserver.StubServer;
import stubserver.Users;

/**
 * Shared steps of the app's tests: the server stand-in, a logged-in user, waiting for answers.
 */
public final class AppTestSupport {

    /**
     * Only static helpers; never instantiated.
     */
    private AppTestSupport() {
    }

    /**
     * The server stand-in, emptied, with the app pointed at it; no request of an earlier test still
     * out, no login stored, no loader left up, a new event bus.
     */
    public static StubServer server() {
        StubServer server = StubServer.start();
        // This must come before the reset, so earlier screens get their answers from the state
        // their requests were sent against.
        earlierRequestsAnswered();
        current = server;
        server.reset();
        new UserInfoDB().clear();
        // A dialog left by an earlier test's screen would otherwise count as this test's loader.
        Loader.progressDialog = null;
        freshEventBus();
        // Config keeps the storage paths it read at its first use: all tests share one folder
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return server;
    }

    /**
     * There is one folder per JVM, matching Config's storage paths, which are fixed at first use.
     */
    private static final Path STORAGE = newFolder();

    private static Path newFolder() {
        try {
            return Files.createTempDirectory("jxhl-storage");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's requests that are out: each one is an action on RxJava's io scheduler from when the
     * screen sends it until its answer is posted to the main looper.
     */
    private static final Set<Action0> REQUESTS_OUT = ConcurrentHashMap.newKeySet();

    static {
        // The wrapper is added before it is returned, so it stays in the set from scheduling until
        // its call ends, even when the call throws.
        RxJavaHooks.setOnScheduleAction(action -> {
            // This is an anonymous class and not a lambda: `this` must be the wrapper that was
            // added to the set.
            Action0 request = new Action0() {
                @Override
                public void call() {
                    try {
                        action.call();
                    } finally {
                        REQUESTS_OUT.remove(this);
                    }
                }
            };
            REQUESTS_OUT.add(request);
            return request;
        });
    }

    /**
     * The screens of earlier tests stay alive: the requests they still have out (and those their
     * answers send) are answered to them now, not in this test, where the emptied stand-in's answer
     * would be a logout, a toast, a loader dismissed.
     */
    public static void earlierRequestsAnswered() {
        // The final idle in waitFor can post answers that send new requests, so the set is checked
        // again after each wait.
        do {
            waitFor(REQUESTS_OUT::isEmpty);
        } while (!REQUESTS_OUT.isEmpty());
    }

    /**
     * The screens of earlier tests in this JVM stay registered on the default bus and would answer
     * this test's events first: each test starts with a new bus, and with clicks on.
     */
    private static void freshEventBus() {
        try {
            // Clearing the static instance makes the next EventBus.getDefault() build a new bus.
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // ButterKnife turns clicks back on with a runnable that an earlier test may have left
            // in its looper
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A user who has logged in: the server knows the token and the app has stored the login. */
    public static JSONObject loggedIn(StubServer server, String phone, String name) {
        Users users = server.module(Users.class);
        users.add(phone, "abc123", name);
        JSONObject user = users.login(phone, "abc123");
        new UserInfoDB().save(JSON.toJavaObject(Users.view(user), LoginBean.class));
        return user;
    }

    /**
     * A project of the user's with one organisation of theirs in it, chosen as the current project
     * as the home tab does; answers the organisation.
     */
    public static JSONObject inProject(StubServer server, JSONObject user, String proName, String orgName) {
        JSONObject project = server.module(Projects.class).add(proName, proName, user.getString("userId"));
        JSONObject org = server.module(Orgs.class).add(orgName, orgName, user);
        server.module(Orgs.class).link(org, project.getString("projectId"), "1");
        ProjectHelper.getInstance().setCurrentProject(JSON.toJavaObject(Projects.view(project), ProjectBean.class));
        return org;
    }

    /** The current project's module screen, opened as the home tab's module grid opens it. */
    public static ProjectMainActivity openModule(String moduleName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectMainActivity.class);
        intent.putExtra("moduleName", moduleName);
        return Robolectric.buildActivity(ProjectMainActivity.class, intent).setup().get();
    }

    /** The stand-in of the running test. */
    private static StubServer current;

    /**
     * Runs the main looper until the condition holds, for at most ten seconds. The condition is
     * read while the stand-in answers no request, so that its state is never seen half changed.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time. Each round runs the main looper and then sleeps 20 ms
        // so background threads can post.
        long end = System.currentTimeMillis() + 10_000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This runs whatever the last answer posted after the condition came to hold.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean holds(BooleanSupplier condition) {
        if (current == null) return condition.getAsBoolean();
        synchronized (current) {
            return condition.getAsBoolean();
        }
    }
}
