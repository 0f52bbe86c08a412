/*
 * Tests chat and people search from the messages tab, logging in through the login screen each
 * time. A chat is reached two ways: through the search screen, or directly with
 * `ChatActivity.navToChat`, which starts the chat from the application context. Messages are
 * checked in the chat's adapter. The conversation list is checked by its laid-out rows, refreshed
 * by pausing and resuming the main screen.
 */
package com.vellefen.jianxunapp.chat;

import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.chat.Steps.click;
import static com.vellefen.jianxunapp.chat.Steps.follow;
import static com.vellefen.jianxunapp.chat.Steps.logIn;
import static com.vellefen.jianxunapp.chat.Steps.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.module.cloudim.activity.ChatActivity;
import com.vellefen.jianxunapp.module.cloudim.activity.PreFileActivity;
import com.vellefen.jianxunapp.module.cloudim.activity.SearchPersonActivity;
import com.vellefen.jianxunapp.module.cloudim.model.Message;
import com.vellefen.jianxunapp.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;
import stubserver.Users;

/** Chat (job 1) and finding people (job 2), from the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Emptied and holding two registered users for each test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = server();
        register(server, "13900000001", "张工");
        register(server, "13900000002", "李工");
    }

    /**
     * There is no wait after the tap: the tests read the message adapter right after sending.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_chat_input)).setText(text);
        click(chat.findViewById(R.id.tv_chat_send));
    }

    /**
     * Reads the adapter's message rather than a row view, so it works before the list has laid out
     * its rows.
     */
    private static String summary(ListView messages, int i) {
        return ((Message) messages.getAdapter().getItem(i)).getSummary();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The messages tab of the main screen, its conversation list laid out. */
    private static ListView messagesTab(MainActivity main) {
        // Opening the tab lays out its conversation list, which the returned view refers to.
        click(main.findViewById(R.id.main_msg));
        return main.findViewById(R.id.iv_conversationlist);
    }

    @Test
    public void twoMessagesShowInTheChatAndTheLastInTheConversationList() {
        ActivityController<MainActivity> main = logIn("13900000001");
        ListView conversations = messagesTab(main.get());
        click(main.get().findViewById(R.id.iv_conversationlist_search));

        SearchPersonActivity search = follow(main.get(), SearchPersonActivity.class);
        RecyclerView found = search.findViewById(R.id.rv_contact);
        ((EditText) found.getChildAt(0).findViewById(R.id.edt_head_sp)).setText("13900000002");
        click(found.getChildAt(0).findViewById(R.id.btn_head_sp));
        // One match makes two children: the header and the found user.
        waitFor(() -> found.getChildCount() == 2);
        assertEquals("李工", text(found.getChildAt(1), R.id.tv_item_sp_name));
        // Tapping the found user's row starts the chat that `follow` opens next.
        click(found.getChildAt(1).findViewById(R.id.ll_item_sp));

        ChatActivity chat = follow(search, ChatActivity.class);
        send(chat, "明天八点开会");
        send(chat, "收到请回复");
        ListView messages = chat.findViewById(R.id.lv_chat);
        // Two sends give two messages, in the order they were sent.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("明天八点开会", summary(messages, 0));
        assertEquals("收到请回复", summary(messages, 1));

        // Pausing and resuming the main screen stands in for coming back from the chat; the wait
        // then lets the list refresh.
        main.pause().resume(); // back from the chat
        waitFor(() -> conversations.getChildCount() == 1
                && "李工".equals(text(conversations.getChildAt(0), R.id.tv_name_item_conversationlist)));
        // The conversation row shows the last message sent, not the first.
        assertEquals("收到请回复", text(conversations.getChildAt(0), R.id.tv_last_message));
    }

    @Test
    public void aMessageFromAnotherUserCountsUnreadUntilTheChatIsOpened() {
        // 张工's id is read from the server before anyone logs in, so 李工 can address him.
        String me = server.module(Users.class).byPhone("13900000001").getString("userId");
        logIn("13900000002");
        Application app = RuntimeEnvironment.getApplication();
        // `navToChat` starts the chat through the application, so the intent is taken from the
        // application's started activities.
        ChatActivity.navToChat(app, me, TIMConversationType.C2C);
        // 李工 sends "在吗" to 张工 before 张工 logs in.
        send(Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get(), "在吗");

        ActivityController<MainActivity> main = logIn("13900000001");
        ListView conversations = messagesTab(main.get());
        waitFor(() -> conversations.getChildCount() == 1);
        View unread = conversations.getChildAt(0).findViewById(R.id.tv_unread_num);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One unread message shows a visible badge reading "1".
        assertEquals("1", ((TextView) unread).getText().toString());
        // the sender's IM profile carries the name of their login
        assertEquals("李工", text(conversations.getChildAt(0), R.id.tv_name_item_conversationlist));

        // Tapping the conversation row starts its chat, which `follow` opens from the main screen.
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        ChatActivity chat = follow(main.get(), ChatActivity.class);
        // The chat's title bar shows the other user's name.
        assertEquals("李工", text(chat.getWindow().getDecorView(), R.id.tv_titlebar_title));
        ListView messages = chat.findViewById(R.id.lv_chat);
        assertEquals("在吗", summary(messages, 0));
        main.pause().resume(); // back from the chat
        // Once the chat has been opened, the badge turns `INVISIBLE`, not `GONE`, after the main
        // screen resumes.
        waitFor(() -> conversations.getChildAt(0).findViewById(R.id.tv_unread_num).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aFileSentInAChatOpensInThePreview() throws Exception {
        String him = server.module(Users.class).byPhone("13900000002").getString("userId");
        logIn("13900000001");
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity.navToChat(app, him, TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Four bytes are written, so the saved copy can be compared byte for byte below.
        File file = new File(app.getCacheDir(), "进度计划.pdf");
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F'});

        click(chat.findViewById(R.id.tv_chat_file));
        // The file button asks for content with a result; the test answers as a picker would, with
        // the file's URI.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ListView messages = chat.findViewById(R.id.lv_chat);
        // A file message's summary is the `summary_file` string, not the file's name.
        assertEquals(app.getString(R.string.summary_file), summary(messages, 0));
        // The bubble must be laid out before it can be tapped.
        waitFor(() -> messages.getChildCount() == 1);

        // the bubble saves the file into the app's file folder and opens the preview on it
        click(messages.getChildAt(0).findViewById(R.id.rightMessage));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreFileActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("FILEPATH"));
        // The file keeps its name in the app's file folder.
        assertEquals(new File(Config.FilePath, "进度计划.pdf"), saved);
        // The saved copy holds the same bytes as the file that was sent.
        assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        PreFileActivity reader = Robolectric.buildActivity(PreFileActivity.class, preview).setup().get();
        // The reader's view is the first child of its frame, and its first text starts with the
        // file's name.
        ViewGroup readerView = (ViewGroup) ((ViewGroup) reader.findViewById(R.id.pf_fl)).getChildAt(0);
        assertTrue(((TextView) readerView.getChildAt(0)).getText().toString().startsWith("进度计划.pdf"));
    }
}
