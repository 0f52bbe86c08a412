/*
 * Walks the main screen through its four bottom tabs and back to the first. After each tap, shown
 * checks that only the matching radio button is checked and that exactly one fragment in the main
 * frame is visible and on screen. It then returns that fragment's class for the test to compare
 * with the expected one.
 */
package com.vellefen.jianxunapp.start;

import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.start.StartSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.main.fragment.HomePageFragment;
import com.vellefen.jianxunapp.module.main.fragment.LawLibraryFragment;
import com.vellefen.jianxunapp.module.main.fragment.MyFragment;
import com.vellefen.jianxunapp.module.main.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The main screen: each of the four tabs shows its fragment and checks its button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The one fragment shown in the main screen's frame, after checking that its tab button alone is checked. */
    private static Class<?> shown(MainActivity main, int checkedButton) {
        // Each button must be checked exactly when it is the expected one, so two checked buttons,
        // or none, fail here.
        for (int button : new int[]{R.id.rb_project, R.id.rb_lawlib, R.id.rb_message, R.id.rb_personal}) {
            assertEquals(button == checkedButton, ((RadioButton) main.findViewById(button)).isChecked());
        }
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Fragments kept in the frame but hidden for other tabs are skipped. At most one
            // visible fragment may remain, and its view must actually be shown.
            if (fragment.getId() == R.id.main_fl && !fragment.isHidden()) {
                assertTrue("two tabs shown", shown == null);
                shown = fragment.getClass();
                assertTrue(fragment.getView().isShown());
            }
        }
        // This is null when no fragment in the frame is visible, which makes the caller's
        // assertEquals fail.
        return shown;
    }

    @Test
    public void eachTabShowsItsFragment() {
        StubServer server = server();
        loggedIn(server, "13900000005", "张工");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomePageFragment.class, shown(main, R.id.rb_project));

        // The taps go to the main_* tab containers while the checks read the rb_* radio buttons,
        // so the link between the two is covered as well.
        tap(main, R.id.main_lib);
        assertEquals(LawLibraryFragment.class, shown(main, R.id.rb_lawlib));
        tap(main, R.id.main_msg);
        assertEquals(NewsFragment.class, shown(main, R.id.rb_message));
        tap(main, R.id.main_my);
        assertEquals(MyFragment.class, shown(main, R.id.rb_personal));
        tap(main, R.id.main_pro);
        // Going back to the first tab checks that the home fragment is shown again rather than
        // left hidden.
        assertEquals(HomePageFragment.class, shown(main, R.id.rb_project));
    }
}
