/*
 * Robolectric tests drive the main screen's personal tab against a fresh StubServer made in setUp.
 * Each test logs a user in with loggedIn, opens the tab through personalTab and then a sub-screen.
 * It then clicks views and fills EditTexts, and checks toasts, started intents and the rows the
 * server module stored. dialog, find and accept handle the app's EdtOrTxtDialog, which is a
 * support fragment, while plain AlertDialogs are reached through ShadowDialog. The tests cover
 * profile edits, the version check, the password change, the about page, logout and the help
 * centre.
 */
package com.vellefen.jianxunapp.tabs;

import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.tabs.MessagesTest.click;
import static com.vellefen.jianxunapp.tabs.MessagesTest.opened;
import static com.vellefen.jianxunapp.tabs.MessagesTest.rows;
import static com.vellefen.jianxunapp.tabs.MessagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.login.activity.ForgetPwdActivity;
import com.vellefen.jianxunapp.module.login.activity.LoginActivity;
import com.vellefen.jianxunapp.module.login.db.UserInfoDB;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.my.activity.HelpActivity;
import com.vellefen.jianxunapp.module.my.activity.MediaPlayActivity;
import com.vellefen.jianxunapp.module.my.activity.PersonalActivity;
import com.vellefen.jianxunapp.module.my.activity.SettingActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.jzvd.JzvdStd;
import stubserver.Accounts;
import stubserver.StubServer;
import stubserver.Users;

/** The personal tab's profile, settings and help centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    /**
     * Replaced before every test. Its Users and Accounts modules are read to check what the app
     * sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = server();
    }

    private static MainActivity personalTab() {
        // setup() runs the whole create-start-resume lifecycle, so the tab's views exist before
        // main_my is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_my));
        return main;
    }

    /** The dialog of the app's own kind that the screen shows. */
    private static EdtOrTxtDialog dialog(AppCompatActivity activity) {
        // waitFor only takes a yes/no check, so the dialog is looked up once more after the check
        // passes.
        waitFor(() -> find(activity) != null);
        return find(activity);
    }

    private static EdtOrTxtDialog find(AppCompatActivity activity) {
        // Every fragment is scanned. A dialog fragment that is listed but not added is skipped, so
        // a test can ask for null and mean that no dialog is showing.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EdtOrTxtDialog && f.isAdded()) return (EdtOrTxtDialog) f;
        }
        return null;
    }

    private static void accept(EdtOrTxtDialog dialog) {
        // getView() is non-null only for a dialog that is already shown, so this is only given
        // results of dialog().
        click(dialog.getView().findViewById(R.id.btn_dialog_accept));
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void theProfileEditedFromTheTabIsStoredForTheUser() throws IOException {
        // The returned user JSON carries the userId later used to read the stored row back from
        // Users.
        JSONObject user = loggedIn(server, "13700000001", "郑工");
        MainActivity main = personalTab();
        click(main.findViewById(R.id.ll_my_detil));
        PersonalActivity personal = (PersonalActivity) opened(main, PersonalActivity.class);
        // opened before the tab had the profile, the screen asks for it: an answer after the edit would undo it
        waitFor(() -> "郑工".equals(text(personal.getWindow().getDecorView(), R.id.tv_personal_name)));

        click(personal.findViewById(R.id.ll_personal_name));
        EdtOrTxtDialog name = dialog(personal);
        ((EditText) name.getView().findViewById(R.id.et_dialog)).setText(" 郑建华 ");
        accept(name);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The name was typed as " 郑建华 " with spaces and is shown as "郑建华", so the app trims it
        // before saving and displaying it.
        assertEquals("郑建华", text(personal.getWindow().getDecorView(), R.id.tv_personal_name));

        click(personal.findViewById(R.id.ll_personal_xueli));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // The education picker offers five levels, and index 2 is "本科", the item that
        // clickOnItem(2) then picks.
        assertEquals(5, options.getListView().getAdapter().getCount());
        assertEquals("本科", options.getListView().getAdapter().getItem(2));
        shadowOf(options).clickOnItem(2);
        waitFor(() -> "本科".equals(text(personal.getWindow().getDecorView(), R.id.tv_personal_xueli)));

        // the avatar: the album hands back the picture chosen
        click(personal.findViewById(R.id.ll_personal_logo));
        // The album screen is only started here and is not run. Its outcome is fed in below
        // through AlbumActivity.sResult, the static callback the album library invokes with the
        // chosen files.
        assertEquals(AlbumActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        // A real 8x8 PNG is written to the cache dir so the app has an actual file to read and
        // upload.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(picture.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(chosen);
        AlbumActivity.sResult.onAction(result);

        // The stored row is checked only once logoUrl is non-empty, because the upload ends after
        // the name and education saves.
        JSONObject row = server.module(Users.class).byId(user.getString("userId"));
        waitFor(() -> !row.getString("logoUrl").isEmpty());
        assertEquals("郑建华", row.getString("name"));
        assertEquals("本科", row.getString("school"));
        // The uploaded avatar must be served from the stub server's files/ path.
        assertTrue(row.getString("logoUrl").startsWith(server.baseUrl() + "files/"));
    }

    // ------------------------------------------------------------------ settings

    private SettingActivity settings() {
        MainActivity main = personalTab();
        click(main.findViewById(R.id.ll_my_setting));
        return (SettingActivity) opened(main, SettingActivity.class);
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateAndTheNewestIsNot() {
        loggedIn(server, "13700000002", "冯工");
        SettingActivity older = settings();
        // The installed versionName is 1.0, while the server offers 1.1, so a new-version dialog
        // is expected.
        assertEquals("当前版本 1.0", text(older.getWindow().getDecorView(), R.id.tv_setting_version));
        click(older.findViewById(R.id.ll_setting_version));
        EdtOrTxtDialog offer = dialog(older);
        assertEquals("发现新版本 1.1", text(offer.getView(), R.id.tv_dialog_title));
        // The dialog has its edit field hidden, so it only shows text.
        assertEquals(View.GONE, offer.getView().findViewById(R.id.et_dialog).getVisibility());
        accept(offer);
        // the package is fetched from the server and handed to the installer
        waitFor(() -> shadowOf(older).peekNextStartedActivity() != null);
        Intent install = shadowOf(older).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Raising Robolectric's package info to 1.1 makes a fresh settings screen match the
        // server, so only a toast appears and find gives null.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
        SettingActivity newest = settings();
        click(newest.findViewById(R.id.ll_setting_version));
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(find(newest));
    }

    @Test
    public void settingsChangeThePasswordShowAboutAndLogOut() {
        loggedIn(server, "13700000003", "陈工");
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.ll_setting_pwd));
        // The forgotten-password screen is reused for a logged-in change, with the title "修改密码".
        Activity password = opened(settings, ForgetPwdActivity.class);
        assertEquals("修改密码", text(password.getWindow().getDecorView(), R.id.tv_titlebar_title));
        ((EditText) password.findViewById(R.id.et_forgetpassword_phone)).setText("13700000003");
        click(password.findViewById(R.id.btn_forgetpassoword_smscode));
        Accounts accounts = server.module(Accounts.class);
        // The SMS code is kept by the server per phone and purpose. It is read only after it
        // appears, since the request is sent in the background.
        waitFor(() -> accounts.smsCode("13700000003", "USER_FIND_PWD") != null);
        ((EditText) password.findViewById(R.id.et_forgetpassoword_smscode)).setText(accounts.smsCode("13700000003", "USER_FIND_PWD"));
        // a password of digits only is refused before anything is sent
        ((EditText) password.findViewById(R.id.et_forgetpassoword_password)).setText("123456");
        click(password.findViewById(R.id.btn_forgetpassoword));
        // This is checked right after the click, without waiting, because the password format is
        // refused locally with no request.
        assertEquals("密码需由字母与数字组合，且长度在6-16", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_forgetpassoword_password)).setText("new123abc");
        click(password.findViewById(R.id.btn_forgetpassoword));
        waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Users.login gives non-null only for a matching password, which proves the server stored
        // the new one.
        assertTrue(server.module(Users.class).login("13700000003", "new123abc") != null);

        click(settings.findViewById(R.id.ll_setting_about));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), about.getComponent().getClassName());
        // The about page opens in the shared web screen with Config.ABOUT passed as the "url"
        // extra.
        assertEquals(Config.ABOUT, about.getStringExtra("url"));

        click(settings.findViewById(R.id.tv_setting_logout));
        // Logout asks for confirmation in the app's dialog, and accepting it is what starts the
        // login screen.
        accept(dialog(settings));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK ensures the old screens are dropped, and the stored login bean is cleared as
        // well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(new UserInfoDB().getLoginBean());
    }

    // ------------------------------------------------------------------ help centre

    @Test
    public void aHelpColumnListsItsArticlesAndOneOpens() {
        loggedIn(server, "13700000004", "褚工");
        MainActivity main = personalTab();
        click(main.findViewById(R.id.ll_my_help));
        HelpActivity help = (HelpActivity) opened(main, HelpActivity.class);
        // The product column's first row is the video column used at the end of this test.
        assertEquals("产品介绍视频", text(rows(help, R.id.help_preduct, 2).get(0), R.id.iattach_tv));
        View article = rows(help, R.id.help_faq, 3).get(0);
        assertEquals("如何创建项目？", text(article, R.id.iattach_tv));

        click(article);
        MediaPlayActivity page = (MediaPlayActivity) opened(help, MediaPlayActivity.class);
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.mp_title).equals("如何创建项目？"));
        assertTrue(text(page.getWindow().getDecorView(), R.id.mp_content).startsWith("在首页右上角菜单中选择"));
        // An article without video keeps the player hidden and shows only its title and text.
        assertEquals(View.GONE, page.findViewById(R.id.mp_video).getVisibility());

        // a video column plays its first episode
        click(rows(help, R.id.help_preduct, 2).get(0));
        MediaPlayActivity video = (MediaPlayActivity) opened(help, MediaPlayActivity.class);
        JzvdStd player = video.findViewById(R.id.mp_video);
        waitFor(() -> player.jzDataSource != null);
        // The player's source is the first episode's URL served by the stub, and the episode list
        // holds both episodes.
        assertEquals("https://video.example/help/intro-1.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(2, video.<android.support.v7.widget.RecyclerView>findViewById(R.id.mp_rv).getAdapter().getItemCount());
    }
}
