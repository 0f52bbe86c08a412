/*
 * Shared setup and screen steps for the progress tests. setUp() starts a fresh stub server, logs
 * the creator in and places them in a project's organisation. It then clears the app's cached
 * organisation choice, so that every module opened afterwards picks its organisation again. The
 * static helpers find screens, dialogs, fragments and rows by the text they show, and every step
 * that acts on the UI idles the main looper through waitFor before it returns, so the next step
 * sees its effect. Tests build data on the server with plan() and member(), then open screens with
 * module() and follow().
 */
package com.vellefen.jianxunapp.progress;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.openModule;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.progress.PublishProgressActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Orgs;
import stubserver.Progress;
import stubserver.StubServer;
import stubserver.Users;

/** What the progress tests share: a creator (张工) in a project's organisation, and steps on its screens. */
abstract class ProgressTestBase {

    /**
     * The stub server and its progress part, the logged-in creator's user record, and the id of
     * the creator's organisation in the project; setUp() sets all four afresh before each test.
     */
    StubServer server;
    Progress progress;
    JSONObject boss;
    String orgId;

    @Before
    public void setUp() {
        server = server();
        progress = server.module(Progress.class);
        boss = loggedIn(server, "13900000001", "张工");
        orgId = inProject(server, boss, "一号楼", "总包部").getString("projectOrgId");
        // The home tab's list: the project and the entry for organisations in none.
        ProjectHelper.getInstance().setProjectList(new ArrayList<>(Arrays.asList(
                ProjectHelper.getInstance().getCurrentProject(), new ProjectBean())));
        // Clearing the admin info and the current organisation id makes module() wait until the
        // opened screen has chosen its organisation again, instead of passing on a value left over
        // from an earlier test.
        ProjectHelper.getInstance().setOrgAdminInfo(null);
        ProjectHelper.getInstance().setCurrentProjectOrgId(null);
    }

    /** A top plan held by HOLDER: 200 at 500 yuan, 30 days from 2030-01-01. */
    JSONObject plan(String name, JSONObject holder) {
        // The plan's total is 200 × 500 = 100000 yuan.
        return progress.add(orgId, null, name, holder, "200", "500", 30, "2030-01-01");
    }

    /** A member of the department 施工部 with an account, logged in when LOGIN. */
    JSONObject member(String phone, String name, boolean login) {
        Orgs orgs = server.module(Orgs.class);
        List<JSONObject> depts = orgs.departmentsOf(orgId);
        // The organisation's first department is reused, so every member added lands in one
        // department; a department is created only when there is none yet.
        String deptId = (depts.isEmpty() ? orgs.addDepartment(orgId, "施工部") : depts.get(0)).getString("departmentId");
        // With LOGIN the member becomes the app's current user. Otherwise only an account with
        // password "abc123" is made, and the creator stays logged in.
        JSONObject user = login ? loggedIn(server, phone, name) : server.module(Users.class).add(phone, "abc123", name);
        orgs.addMember(orgId, deptId, name, phone, 4, 0);
        return user;
    }

    void login(JSONObject user) {
        // Logs USER in again on the server with the password member() gives every account, then
        // stores the answer in UserInfoDB as the app's current login.
        JSONObject fresh = server.module(Users.class).login(user.getString("phone"), "abc123");
        new UserInfoDB().save(JSON.toJavaObject(Users.view(fresh), LoginBean.class));
    }

    /** The progress module as the module grid opens it, once it has chosen its organisation. */
    static ProjectMainActivity module(String name) {
        ProjectMainActivity main = openModule(name);
        // setUp() cleared this id, so a non-null value means the opened screen has chosen its
        // organisation.
        waitFor(() -> ProjectHelper.getInstance().getCurrentProjectOrgId() != null);
        return main;
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Taking the next started intent consumes it, so a second follow() needs a second start.
        // The call fails if nothing was started or if the intent names another class; otherwise
        // that activity is built with the intent and set up.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** A click, then the looper idled (ButterKnife lets one click through per loop). */
    static void click(View view) {
        view.performClick();
        // A condition that is already true makes waitFor only idle the looper, which lets the
        // click's queued work run.
        waitFor(() -> true);
    }

    /** Confirms the date picker on today. */
    static void pickToday() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** The views of the dialog on screen, once it shows TEXT. */
    static View dialogWith(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog must be both showing and holding TEXT; a dialog that is closed, or
            // another dialog, keeps the wait going.
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The search is breadth first: the child manager of each fragment is appended to the list
        // being walked, so fragments nested inside tabs are found too. The first match wins, and
        // finding none fails the test.
        List<FragmentManager> managers = new ArrayList<>(Arrays.asList(activity.getSupportFragmentManager()));
        for (int i = 0; i < managers.size(); i++) {
            for (Fragment f : managers.get(i).getFragments()) {
                if (type.isInstance(f)) return (T) f;
                managers.add(f.getChildFragmentManager());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View view(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown, in order, each followed by "|". */
    static String texts(View view) {
        // A view that is invisible or gone is skipped together with all its children. For example,
        // a visible row with the texts A and B reads "A|B|".
        if (view.getVisibility() != View.VISIBLE) return "";
        String out = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only a full, exact text match counts; children are searched depth first in child order,
        // and the first match is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** The list row (a RecyclerView's child) under ROOT that shows TEXT. */
    static View row(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no row " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the add tile and 从相册选择, then hands the screen COUNT pictures as the album would. */
    static void pickPictures(PublishProgressActivity publish, int count) throws Exception {
        click(publish.findViewById(R.id.recycler_view).findViewById(R.id.lly_add));
        click(dialogWith("从相册选择").findViewById(R.id.tv_album));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // System.nanoTime gives each picture its own file name, and each file is a 40×30 JPEG.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // The album's answer is passed straight to the screen's onActivityResult by reflection,
        // with request code 0, RESULT_OK, and the paths under the extra key the screen reads.
        Method result = PublishProgressActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(publish, 0, Activity.RESULT_OK, new Intent().putStringArrayListExtra("keyOfEasyPhotosResultPaths", paths));
        waitFor(() -> true);
    }
}
