package com.vellefen.jianxunapp.sitechecks;

import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.login.bean.LoginBean;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.AddCheckActivity;
import com.vellefen.jianxunapp.module.project.activity.scene.WinFoNumActivitiy;
import com.vellefen.jianxunapp.module.project.bean.scene.WinfoBean;
import com.vellefen.jianxunapp.module.project.fragment.ScenecheckFragment;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Orgs;
import stubserver.StubServer;
import stubserver.Users;

/** Steps the site-check tests share. */
final class SiteCheckSupport {

    /**
     * Only holds static steps; it is never instantiated.
     */
    private SiteCheckSupport() {
    }

    /** A user with an account who is a member of a department of the organisation. */
    static JSONObject member(StubServer server, JSONObject org, String phone, String name) {
        JSONObject user = server.module(Users.class).add(phone, "abc123", name);
        Orgs orgs = server.module(Orgs.class);
        List<JSONObject> depts = orgs.departmentsOf(org.getString("projectOrgId"));
        // Every member of the organisation goes into its first department, which is created only
        // when the organisation has none yet.
        JSONObject dept = depts.isEmpty() ? orgs.addDepartment(org.getString("projectOrgId"), "工程部") : depts.get(0);
        orgs.addMember(org.getString("projectOrgId"), dept.getString("departmentId"), name, phone, 4, 0);
        return user;
    }

    /** Logs USER in on this device (the app's stored login). */
    static void switchTo(StubServer server, JSONObject user) {
        // Logs in again with the fixed password, so this works only for users created with
        // "abc123", as member() does. The stored login then carries the token that is current on
        // the server.
        JSONObject fresh = server.module(Users.class).login(user.getString("phone"), "abc123");
        new UserInfoDB().save(JSON.toJavaObject(Users.view(fresh), LoginBean.class));
    }

    static ScenecheckFragment fragment(ProjectMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScenecheckFragment) return (ScenecheckFragment) f;
        }
        throw new AssertionError("no site-check list");
    }

    /** The list with id ID of the screen, laid out so that its rows exist. */
    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // The rows of a RecyclerView exist only once it has been measured and laid out. Only rows
        // that fit in 1080x4000 px become children, so rows() sees nothing beyond that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The rows the site-check list shows: each problem's title, and the footer's text. */
    static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView rv = laidOut(activity, R.id.rv_scene);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView foot = rv.getChildAt(i).findViewById(R.id.tv_foot_scene);
            // Every row view must contain tv_foot_scene, or this throws a NullPointerException. A
            // visible footer marks the footer row; any other row contributes its title.
            rows.add((foot.getVisibility() == View.VISIBLE ? foot : (TextView) rv.getChildAt(i).findViewById(R.id.tv_item_scene_title)).getText().toString());
        }
        return rows;
    }

    /** The row of the list showing TITLE. */
    static View row(Activity activity, String title) {
        int i = rows(activity).indexOf(title);
        if (i < 0) throw new AssertionError("no row " + title);
        // Child i is row i, because rows() walks the children in order and has just laid the list
        // out.
        return ((RecyclerView) activity.findViewById(R.id.rv_scene)).getChildAt(i);
    }

    /** The activity of this type started last, built and shown. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents for other activities are consumed and dropped while searching, so a later next()
        // cannot find them.
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("not started: " + type.getSimpleName());
        // setup() takes the screen through create, start and resume, and makes it visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * This list is static, so it spans tests; closeAll() empties it after each one.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Destroys the screens a test opened, so that they leave the event bus (which outlives a
     * test) before the next test posts to it.
     */
    static void closeAll() {
        // Screens are closed newest first, the reverse of the order they were opened in.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen that already finished and was destroyed throws here; that is ignored.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
        opened.clear();
    }

    /** The site-check module of the current project, as the module grid opens it; its controller. */
    static ActivityController<ProjectMainActivity> module() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectMainActivity.class);
        // The module name extra selects which module the screen shows.
        intent.putExtra("moduleName", "现场检查");
        ActivityController<ProjectMainActivity> module = Robolectric.buildActivity(ProjectMainActivity.class, intent).setup();
        opened.add(module);
        return module;
    }

    /** The add screen opened from the list's add button, with a title, description and time. */
    static AddCheckActivity openAdd(Activity main, String title) {
        click(main.findViewById(R.id.iv_scene_add));
        AddCheckActivity add = next(AddCheckActivity.class);
        ((EditText) add.findViewById(R.id.ac_name)).setText(title);
        ((EditText) add.findViewById(R.id.ac_decs)).setText(title + "，需整改");
        ((EditText) add.findViewById(R.id.ac_time)).setText("2024-06-30");
        return add;
    }

    /** Picks NAME on the assignee screen that FROM's button opens, and confirms. */
    static void assign(View button, String name) {
        click(button);
        WinFoNumActivitiy who = next(WinFoNumActivitiy.class);
        ExpandableListView members = who.findViewById(R.id.wf_lv);
        waitFor(() -> members.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter adapter = members.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((WinfoBean.MemberListBeanX.MemberListBean) adapter.getChild(g, c)).getName().equals(name)) {
                    // The group is clicked first so that it expands, because a child's flat
                    // position only exists once its group is expanded.
                    members.performItemClick(null, members.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), 0);
                    members.performItemClick(null, members.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    click(who.findViewById(R.id.ll_titlebar_right));
                    return;
                }
            }
        }
        // Reached only when no child of any group has this exact name.
        throw new AssertionError("not listed: " + name);
    }

    /** Waits for a list dialog and taps its item WHICH. */
    static void chooseInDialog(int which) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item's position and its id are both passed as WHICH.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the main looper idled (ButterKnife's debouncer). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the album's result to the screen that opened it, as Album does when the user picks. */
    static void pick(File... photos) {
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (File photo : photos) {
            AlbumFile file = new AlbumFile();
            file.setPath(photo.getAbsolutePath());
            file.setMediaType(AlbumFile.TYPE_IMAGE);
            files.add(file);
        }
        // The result goes through the album's static callback, so it reaches only the screen that
        // opened the album last.
        AlbumActivity.sResult.onAction(files);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo on disk (noise, so that it is some 300 KB and gets compressed). */
    static File photo(String name) {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // The seed comes from the name, so the same name always yields the same image.
        Random noise = new Random(name.hashCode());
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, noise.nextInt(0xffffff));
        }
        // An existing file of the same name in the cache directory is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
