/*
 * Shared base for the project and organisation tests. Before each test, setUp takes a server from
 * AppTestSupport, keeps its Projects, Orgs and Notices modules in fields and logs the app in as
 * one user. The static helpers carry out user steps on real views: click idles the main looper
 * after each performClick so posted work runs before the next check. shows, row and inRow find
 * visible text by a depth-first search and wait for it to appear. next and started build the
 * screen another screen asked for from the Intent it recorded, so extras pass through. Platform
 * dialogs are reached through ShadowDialog, EdtOrTxtDialog through the screen's FragmentManager,
 * and private popups and fragments through field.
 */
package com.vellefen.jianxunapp.projects;

import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Notices;
import stubserver.Orgs;
import stubserver.Projects;
import stubserver.StubServer;
import stubserver.Users;

/** What the project and organisation tests share: the stand-in, a logged-in user, and the steps a user takes. */
abstract class ProjectsTestBase {

    /**
     * Set in setUp before every test; tests read the server modules from these fields instead of
     * looking them up again.
     */
    StubServer server;
    Projects projects;
    Orgs orgs;
    Notices notices;
    JSONObject user;

    @Before
    public void setUp() {
        // the default avatars are drawn into external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = server();
        projects = server.module(Projects.class);
        orgs = server.module(Orgs.class);
        notices = server.module(Notices.class);
        // The returned JSON is the account the app is logged in as; uid reads its userId.
        user = loggedIn(server, "13800000001", "张工");
    }

    String uid() {
        return user.getString("userId");
    }

    /** Another user with an account; the app stays logged in as the test's user. */
    JSONObject other(String phone, String name) {
        // Uses the same password that OrganisationTest's reply logs in with.
        return server.module(Users.class).add(phone, "abc123", name);
    }

    /** The phone's address book answers ContactsUtil's query with two contacts. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor takes the columns the caller asked for. addRow throws
            // IllegalArgumentException unless the projection has exactly two columns, read here as
            // name then number. The two numbers use different separators, dashes and spaces.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"刘监理", "139-0000-0011"});
            cursor.addRow(new Object[]{"周经理", "139 0000 0012"});
            return cursor;
        }

        /**
         * The provider answers only queries: onCreate reports a successful start, and the writing
         * methods change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void phoneBook() {
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries to
        // PhoneBook. Both permissions are granted so the app's permission checks pass.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
    }

    static void click(View view) {
        // A null view fails with a clear message instead of a NullPointerException. Idling
        // afterwards runs whatever the click posted to the main looper.
        if (view == null) throw new AssertionError("nothing to click");
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text is set directly with no key events, though setText still notifies any TextWatcher
     * on the field.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Searches the activity's whole decor view, so the id must be in the activity's own window.
     */
    static void type(Activity activity, int id, String text) {
        type(root(activity), id, text);
    }

    static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown TextView under ROOT whose text is TEXT, or null. */
    static TextView text(View root, String text) {
        // isShown is true only when the view and all its ancestors are visible and attached. The
        // search is depth-first and returns the first match in child order.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until TEXT shows under ROOT. */
    static TextView shows(View root, String text) {
        // Looks the view up again after the wait and returns the first visible match.
        waitFor(() -> text(root, text) != null);
        return text(root, text);
    }

    /** The clickable list row that shows TEXT. */
    static View row(View root, String text) {
        // Climbs from the text to its nearest clickable ancestor, the view a user's tap would
        // reach.
        View view = shows(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    /** The view ID in the list row that shows TEXT. */
    static View inRow(View root, String text, int id) {
        // Climbs until an ancestor contains the id; findViewById checks the view itself too, so a
        // match on the text's own view stops at once.
        View view = shows(root, text);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View sheet() {
        // Idling first lets a dialog that a click has just requested get created and shown before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the title bar's right button, which must show. */
    static void titleRight(Activity activity) {
        View right = activity.findViewById(R.id.ll_titlebar_right);
        // Fails instead of clicking when the button is hidden, since performClick would still fire
        // its listener.
        if (!right.isShown()) throw new AssertionError("the title bar's right button is hidden");
        click(right);
    }

    /** Presses the button ID of the dialog that shows it, once it shows. */
    static void press(int id) {
        // Waits until the latest dialog is showing and holds the button, because a dialog from an
        // earlier step may still be the latest.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Fills and accepts the EdtOrTxtDialog that the screen shows. */
    static void accept(FragmentManager manager, String... fields) {
        // Idling commits a pending DialogFragment transaction so the dialog is in getFragments.
        // Only the first added EdtOrTxtDialog is filled and accepted: the first value goes to
        // et_dialog and the second to et_dialog_two.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof EdtOrTxtDialog && fragment.isAdded()) {
                if (fields.length > 0) type(fragment.getView(), R.id.et_dialog, fields[0]);
                if (fields.length > 1) type(fragment.getView(), R.id.et_dialog_two, fields[1]);
                click(fragment.getView().findViewById(R.id.btn_dialog_accept));
                return;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** The screen that FROM started last, of type CLS. */
    static Intent opened(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the Intent from the recorded queue, so each started
        // screen can be checked once. When nothing was started, the class name is compared against
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        // Builds the new screen from the recorded Intent so its extras arrive, and runs it through
        // resume; the screen that started it is not paused.
        return Robolectric.buildActivity(cls, opened(from, cls)).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return started(from, cls).get();
    }

    /** The user comes back to the screen. */
    static void back(ActivityController<?> screen) {
        // Pausing and resuming makes the screen run its resume-time reload, which the tests rely
        // on to see changes made elsewhere.
        screen.pause().resume();
    }

    /** A private field of a screen (a popup it built, a fragment it holds). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses. A
        // missing field becomes an AssertionError, and the unchecked cast fails only where the
        // caller uses the value.
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
