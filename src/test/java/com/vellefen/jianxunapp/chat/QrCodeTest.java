/*
 * Tests the QR code flow with native graphics, so bitmaps hold real pixels and a code can be
 * decoded. In the first test, 李工 shows his code in the photo viewer. The picture it loads is
 * copied to the cache folder, then fed to 张工's scanner. `pick` hands the picture to the scanner as
 * the album's result, by calling its `onActivityResult` directly. Results are checked by toast, by
 * the screen started and by the notice that lands on the server.
 */
package com.vellefen.jianxunapp.chat;

import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.chat.Steps.click;
import static com.vellefen.jianxunapp.chat.Steps.follow;
import static com.vellefen.jianxunapp.chat.Steps.logIn;
import static com.vellefen.jianxunapp.chat.Steps.register;
import static com.vellefen.jianxunapp.chat.Steps.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.CaptureActivity;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoViewActivity;
import com.vellefen.jianxunapp.module.cloudim.activity.UserDetilActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.project.activity.AddressBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.Notices;
import stubserver.StubServer;
import stubserver.Users;

/** My QR code and scanning a picture of one (job 4); decoding needs real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    /**
     * Emptied and holding two registered users for each test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = server();
        register(server, "13900000021", "张工");
        register(server, "13900000022", "李工");
    }

    /** Messages tab → address book → "+" → scan, as the user opens the scanner. */
    private static CaptureActivity scanner(MainActivity main) {
        // The same path to the address book as a user takes; the scan entry sits in the "+" popup.
        click(main.findViewById(R.id.main_msg));
        click(main.findViewById(R.id.iv_constracts));
        AddressBookActivity book = follow(main, AddressBookActivity.class);
        click(book.findViewById(R.id.ll_titlebar_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_scan));
        return follow(book, CaptureActivity.class);
    }

    /** What the album hands back when the user picks the picture at PATH. */
    private static void pick(CaptureActivity capture, File picture) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // Empties the application's queue of started activities, so the later wait on
        // `peekNextStartedActivity` sees only what the pick starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before the pick
        }
        // The result carries the picked paths under the key the album's result uses.
        Intent data = new Intent().putStringArrayListExtra("keyOfEasyPhotosResultPaths", paths);
        // `onActivityResult` is not public, so it is reached by reflection and called with the
        // scanner's own request code and `RESULT_OK`.
        Method result = CaptureActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(capture, CaptureActivity.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, data);
    }

    @Test
    public void aPictureOfAUsersCodeOpensTheirProfileToAddThem() throws Exception {
        // 李工 shows his code; the picture is saved as the phone would save it
        switchTo(server, "13900000022");
        // Built directly while the stored login is 李工's; no main screen is needed to show his
        // code.
        CaptureActivity his = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        click(his.findViewById(R.id.tv_code));
        // Showing the code is awaited rather than assumed, because the viewer starts after the
        // click has returned.
        waitFor(() -> shadowOf(his).peekNextStartedActivity() != null);
        Intent shown = shadowOf(his).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), shown.getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        // The picture is read from the URL the viewer was given and copied unchanged into the
        // cache folder.
        try (InputStream in = new URL(shown.getStringExtra("url")).openStream()) {
            Files.copy(in, picture.toPath());
        }

        // 张工 now logs in through the login screen and opens the scanner as a user would.
        CaptureActivity capture = scanner(logIn("13900000021").get());
        pick(capture, picture);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("识别二维码成功", ShadowToast.getTextOfLatestToast());
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserDetilActivity detail = Robolectric.buildActivity(UserDetilActivity.class, profile).setup().get();
        TextView name = detail.findViewById(R.id.tv_detil_name);
        waitFor(() -> "李工".equals(name.getText().toString()));
        // The phone is shown masked: for "13900000022" the first three and last four digits
        // remain, "139****0022".
        assertEquals("139****0022", ((TextView) detail.findViewById(R.id.tv_detil_phone)).getText().toString());
        TextView add = detail.findViewById(R.id.tv_other_operation);
        assertEquals("添加联系人", add.getText().toString());

        click(add);
        String hisId = server.module(Users.class).byPhone("13900000022").getString("userId");
        // The request is awaited on the server, where it lands as a notice to 李工.
        waitFor(() -> !server.module(Notices.class).of(hisId).isEmpty());
        // A new request's notice has status "0".
        assertEquals("0", server.module(Notices.class).of(hisId).get(0).getString("status"));
    }

    @Test
    public void aPictureWithNoCodeCannotBeRead() throws Exception {
        File blank = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (OutputStream out = new FileOutputStream(blank)) {
            // A new 200 by 200 bitmap is saved as a PNG without drawing on it, so it holds no
            // code.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        switchTo(server, "13900000021");
        // The scanner is built directly: only the stored login matters for a picture that fails.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        pick(capture, blank);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法识别二维码", ShadowToast.getTextOfLatestToast());
        // A failed read starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
