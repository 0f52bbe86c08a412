/*
 * Robolectric tests that drive the address book through the app's own screens against the stub
 * server: `setUp` registers two members. `findByPhone` walks from the messages tab to the member
 * search. `answerRequest` answers from the other side. `friendsCount` reopens the book once the
 * friends list has answered. One JVM plays both users: `switchTo` swaps only the stored login, and
 * screens opened earlier stay alive. Outcomes are checked on both the screens and the server's
 * `Notices` and `Contacts` modules.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.main.sys.SysListActivity;
import com.vellefen.jianxunapp.module.project.activity.AddressBookActivity;
import com.vellefen.jianxunapp.module.project.activity.SearchMemberActivity;
import com.vellefen.jianxunapp.module.project.fragment.GroupContactFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Contacts;
import stubserver.Notices;
import stubserver.StubServer;
import stubserver.Users;

/** The address book (job 3): find a member by phone, ask them, their answer, the friends list. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Fresh and emptied for each test; the tests also read its modules directly to check what the
     * screens sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Registration must come after `server()`, because that call resets the server and clears
        // the stored login.
        server = server();
        register(server, "13900000011", "张工");
        register(server, "13900000012", "李工");
    }

    /**
     * Reads a row's label by id; the tests re-fetch rows from the list each time, because a redraw
     * can replace the row views.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Messages tab → address book → "+" → search by phone, as the user finds a member. */
    private static RecyclerView findByPhone(MainActivity main, String phone) {
        click(main.findViewById(R.id.main_msg));
        click(main.findViewById(R.id.iv_constracts));
        AddressBookActivity book = follow(main, AddressBookActivity.class);
        click(book.findViewById(R.id.ll_titlebar_right));
        // The "+" opens a popup window, not an activity, so the search entry is found in the
        // application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search));
        // `follow` asserts that the book started the member search and builds that screen from the
        // same intent.
        SearchMemberActivity search = follow(book, SearchMemberActivity.class);
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText(phone);
        // The search runs on the editor's search action, as the keyboard's search key sends it;
        // there is no search button to tap.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycle_view);
        // A phone matches one registered member, so exactly one row is expected; `waitFor` fails
        // after ten seconds if the answer never lays out.
        waitFor(() -> found.getChildCount() == 1);
        return found;
    }

    /** The user's personal messages, opened as the system-message screen opens them, and one answered. */
    private static void answerRequest(boolean agree) {
        // The "BTYPE" extra is passed as the system-message screen passes it when the user opens
        // personal messages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SysListActivity.class).putExtra("BTYPE", "7");
        RecyclerView list = Robolectric.buildActivity(SysListActivity.class, intent).setup().get().findViewById(R.id.com_rv);
        waitFor(() -> list.getChildCount() == 1);
        // The count is taken before the tap, so the wait below sees only a toast shown after it,
        // not an older "提交成功".
        int toasts = ShadowToast.shownToastCount();
        click(list.getChildAt(0).findViewById(agree ? R.id.isl_agree : R.id.isl_refuse));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** A new address book's friends header, once the friends list has answered. */
    private static TextView friendsCount() {
        // Built but not yet set up, so the callback below is registered before the contacts
        // fragment creates its view.
        ActivityController<AddressBookActivity> book = Robolectric.buildActivity(AddressBookActivity.class);
        // the layout reads "联系人（0）" already: blanked before the answer can come, it shows when it has
        book.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof GroupContactFragment) ((TextView) v.findViewById(R.id.tv_member_num)).setText("");
            }
        }, false);
        // `setup` creates, starts and resumes the book, which sends the friends request.
        TextView count = book.setup().get().findViewById(R.id.tv_member_num);
        // A blank header fails `startsWith`, so the wait ends only once the answer has written it,
        // for example "联系人（1）" with one friend.
        waitFor(() -> count.getText().toString().startsWith("联系人（"));
        return count;
    }

    @Test
    public void aMemberFoundByPhoneShowsInTheAddressBookOnceTheyAgree() {
        // `logIn` goes through the login screen, so the app holds 张工's login for the search and
        // the request.
        RecyclerView found = findByPhone(logIn("13900000011").get(), "13900000012");
        assertEquals("李工", text(found.getChildAt(0), R.id.tv_member_name));
        assertEquals("添加联系人", text(found.getChildAt(0), R.id.tv_apply));
        click(found.getChildAt(0).findViewById(R.id.tv_apply));
        // The button flips from "添加联系人" to "取消申请" only once the server has taken the request.
        waitFor(() -> "取消申请".equals(text(found.getChildAt(0), R.id.tv_apply)));

        // Returns 李工's user id, used below to read the notice he received.
        String friendId = switchTo(server, "13900000012");
        answerRequest(true);
        // Agreeing sets his notice's status to "1" on the server.
        assertEquals("1", server.module(Notices.class).of(friendId).get(0).getString("status"));

        // A new address book is needed: the old one was opened before 李工 agreed.
        switchTo(server, "13900000011");
        TextView count = friendsCount();
        assertEquals("联系人（1）", count.getText().toString());
        // The friends list sits in the same parent view as its header.
        RecyclerView friends = ((View) count.getParent()).findViewById(R.id.recycler_view);
        waitFor(() -> friends.getChildCount() == 1);
        assertEquals("李工", text(friends.getChildAt(0), R.id.tv_member_name));
    }

    @Test
    public void aWithdrawnOrRefusedRequestAddsNoFriendAndAnUnknownPhoneIsInvited() {
        RecyclerView found = findByPhone(logIn("13900000011").get(), "13900000012");
        View row = found.getChildAt(0);
        // The first tap asks and the second withdraws; each tap waits for the button to flip
        // before the next.
        click(row.findViewById(R.id.tv_apply));
        waitFor(() -> "取消申请".equals(text(found.getChildAt(0), R.id.tv_apply)));
        click(found.getChildAt(0).findViewById(R.id.tv_apply));
        waitFor(() -> "添加联系人".equals(text(found.getChildAt(0), R.id.tv_apply)));
        String friendId = server.module(Users.class).byPhone("13900000012").getString("userId");
        // After the withdrawal, the first notice of 李工's reads "2".
        assertEquals("2", server.module(Notices.class).of(friendId).get(0).getString("status"));

        // He is asked again, so there is a pending request for him to refuse.
        click(found.getChildAt(0).findViewById(R.id.tv_apply));
        waitFor(() -> "取消申请".equals(text(found.getChildAt(0), R.id.tv_apply)));
        switchTo(server, "13900000012");
        answerRequest(false);
        String me = switchTo(server, "13900000011");
        assertEquals("联系人（0）", friendsCount().getText().toString());
        // The refusal leaves the pair's contact status at "0".
        assertEquals("0", server.module(Contacts.class).status(me, friendId));

        // `findByPhone` keeps only the list, so the search field is reached through the list's
        // root view.
        EditText edit = ((View) found.getParent()).getRootView().findViewById(R.id.edit_search);
        edit.setText("13900000099");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A phone with no account gets an invitation button instead of a request.
        waitFor(() -> "邀请注册".equals(text(found.getChildAt(0), R.id.tv_apply)));
    }
}
