package com.vellefen.jianxunapp.start;

import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the start's tests share: the launcher, typing, tapping, following the next screen. */
final class StartSteps {

    /**
     * Holds static steps only; never instantiated.
     */
    private StartSteps() {
    }

    /** LoginActivity as the launcher intent opens it. */
    static LoginActivity launch() {
        // The launcher intent is resolved from the manifest, so the test fails if another activity
        // becomes the entry point.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view, then idles the main looper so ButterKnife's debouncer lets the next tap through. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the launcher's login tab and answers the screen. */
    static LoginActivity logIn(String phone, String password) {
        LoginActivity login = launch();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login_login);
        return login;
    }

    /** Waits for the activity to start another screen and answers its intent. */
    static Intent next(Activity activity) {
        // Peek leaves the intent queued and get removes it, so a later call sees the screen
        // started after this one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for a toast and answers its text. */
    static String toast() {
        // This answers the latest toast even if an earlier step showed it; tests expecting a
        // second toast wait for its exact text instead.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
