/*
 * Robolectric tests drive the law library screens against a stub server: the main screen's law tab
 * with its search, category and area filters, the law detail page with its favourite heart and
 * attachments, and the project and organisation libraries with their search screens. Before each
 * test, setUp makes a fresh stub server and logs one user in. Each test clicks through the
 * screens, takes each newly started activity with next, and polls with waitFor until the
 * asynchronous answers arrive. Assertions check both the views and what the stub server stored,
 * such as the favourites held by its Laws module.
 */
package com.vellefen.jianxunapp.lawsandmeetings;

import static com.vellefen.jianxunapp.AppTestSupport.earlierRequestsAnswered;
import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.openModule;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.click;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.next;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.pick;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.root;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.shows;
import static com.vellefen.jianxunapp.lawsandmeetings.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.module.library.activity.LawDetilActivity;
import com.vellefen.jianxunapp.module.library.activity.LawFileActivity;
import com.vellefen.jianxunapp.module.main.MainActivity;
import com.vellefen.jianxunapp.module.my.activity.CollectionActivity;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.SearchLibActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AttachActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AttachPlayAvtivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Laws;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LawLibraryTest {

    /**
     * Fresh per test from setUp, so favourites and other stored data never carry over between
     * tests.
     */
    private StubServer server;
    /**
     * The user record that loggedIn returns; its userId is the key the Laws module files
     * favourites under.
     */
    private JSONObject user;

    @Before
    public void setUp() {
        server = server();
        user = loggedIn(server, "13900000001", "赵工");
    }

    /**
     * Gives 0 while no adapter is attached yet, so waitFor conditions can be polled before the
     * first load without a null dereference.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The law tab as the main screen's tab bar opens it, its first page loaded. */
    private MainActivity lawTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_lib));
        RecyclerView list = main.findViewById(R.id.law_list_view);
        // Waits for both the eight rows of the unfiltered first page and the category labels, so
        // that callers can click "地方性法规" or "安全" straight away.
        waitFor(() -> count(list) == 8 && shows(root(main), "地方性法规") && shows(root(main), "安全"));
        return main;
    }

    @Test
    public void categoryAndAreaNarrowTheLawList() {
        MainActivity main = lawTab();
        RecyclerView list = main.findViewById(R.id.law_list_view);

        click(main.findViewById(R.id.law_library_search_icon));
        ((EditText) main.findViewById(R.id.law_library_searchedt)).setText("安全生产");
        click(main.findViewById(R.id.law_library_searchbtn));
        // The keyword search narrows the eight rows to three.
        waitFor(() -> count(list) == 3);
        // back, the list shows what it had at once and again when the reload answers: its page counter
        // is shared, so the reload answers before the next request
        int[] shown = {0};
        // Counts data-change notifications, because the row count alone cannot tell the immediate
        // restore on back from the later reload.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        });
        click(main.findViewById(R.id.law_library_searchback));
        // Exactly two changes: one when back restores the earlier list at once, and one when the
        // reload answers.
        waitFor(() -> shown[0] == 2);
        assertEquals(8, count(list));

        // Choosing the local-regulation category leaves two rows and is what makes the area
        // chooser visible.
        Screens.click(root(main), "地方性法规");
        waitFor(() -> count(list) == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.law_area_chooser).getVisibility());

        click(main.findViewById(R.id.law_area_chooser));
        pick(0, 1); // 浙江省, 宁波市
        waitFor(() -> count(list) == 1);
        waitShows(list, "宁波市建筑市场管理条例");
        assertEquals("宁波市", ((android.widget.TextView) main.findViewById(R.id.chosen_law_area_city)).getText().toString());
        // a search keeps to the area chosen, though the chooser hides while searching
        click(main.findViewById(R.id.law_library_search_icon));
        ((EditText) main.findViewById(R.id.law_library_searchedt)).setText("管理条例");
        // Snapshot of the change counter, so the wait below sees this search's own answer and not
        // the earlier notifications.
        int before = shown[0];
        click(main.findViewById(R.id.law_library_searchbtn));
        waitFor(() -> shown[0] > before);
        assertEquals(1, count(list));
        click(main.findViewById(R.id.law_library_searchback));
        // Waits for back's two changes, the restore and the reload, so that the next category
        // click does not race with them.
        waitFor(() -> shown[0] > before + 2);

        Screens.click(root(main), "安全");
        // With Ningbo still chosen as the area, the "安全" category has no laws, so the list
        // empties.
        waitFor(() -> count(list) == 0);
    }

    @Test
    public void aFavouriteShowsInCollectionsUntilDeleted() {
        MainActivity main = lawTab();
        RecyclerView list = main.findViewById(R.id.law_list_view);
        Screens.clickRow(list, "中华人民共和国建筑法");
        LawDetilActivity detail = next(main, LawDetilActivity.class);
        View heart = detail.findViewById(R.id.iv_lawdetil_love);
        // The heart is waited for before it is clicked, since it is only visible once the detail
        // has loaded.
        waitFor(() -> heart.getVisibility() == View.VISIBLE);

        click(heart);
        // The favourite is checked on the stub server, under the user's id, not on screen.
        waitFor(() -> server.module(Laws.class).favouritesOf(user.getString("userId")).size() == 1);
        assertEquals("中华人民共和国建筑法", server.module(Laws.class).favouritesOf(user.getString("userId")).get(0).getString("favTitle"));

        // The "my" tab of the same main activity is the route to the collections screen.
        click(main.findViewById(R.id.main_my));
        click(main.findViewById(R.id.ll_my_love));
        CollectionActivity collections = next(main, CollectionActivity.class);
        waitShows(root(collections), "中华人民共和国建筑法");

        Screens.click(root(collections), "删除");
        // Deleting asks for confirmation in a dialog fragment; the stored favourite goes only
        // after "确定" is pressed.
        Screens.click(Screens.dialogFragment(collections), "确定");
        waitFor(() -> server.module(Laws.class).favouritesOf(user.getString("userId")).isEmpty());
        assertFalse(shows(root(collections), "中华人民共和国建筑法"));
    }

    @Test
    public void theLawPageLoadsFromItsIdWithoutAUrlExtra() {
        MainActivity main = lawTab();
        Screens.clickRow(main.findViewById(R.id.law_list_view), "建设工程安全生产管理条例");
        LawDetilActivity detail = next(main, LawDetilActivity.class);
        // A row click passes no URL extra, so the WebView's address has to be built from the third
        // law's id.
        String url = shadowOf((WebView) detail.findViewById(R.id.wb_lawdetil)).getLastLoadedUrl();
        assertTrue(url, url.contains("lawId=L0000000000000000000000000000003"));
    }

    @Test
    public void aLawsAttachmentsOpenTheirViewers() throws Exception {
        // Opens the detail straight from an id and a title instead of through the list.
        LawDetilActivity.intoLawDetil(RuntimeEnvironment.getApplication(), "L0000000000000000000000000000002", "中华人民共和国安全生产法");
        LawDetilActivity detail = next(Robolectric.setupActivity(MainActivity.class), LawDetilActivity.class);
        click(detail.findViewById(R.id.wb_lawfile));
        LawFileActivity files = next(detail, LawFileActivity.class);
        RecyclerView list = files.findViewById(R.id.rv_contact);
        // This law has two attachments, a PDF and a video.
        waitFor(() -> count(list) == 2);

        Screens.clickRow(list, "1.条文释义.pdf");
        AttachActivity document = next(files, AttachActivity.class);
        // saved under the name the server gives, beside the app folder (xUtils renames the download to it)
        File saved = new File(new File(Config.AppRootPath).getParentFile(), "law-L0000000000000000000000000000002.pdf");
        waitFor(saved::exists);
        // The stub serves the attachment's name followed by the law id as the file's content.
        assertEquals("条文释义.pdf L0000000000000000000000000000002", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // and opened in the reader
        ViewGroup reader = document.findViewById(R.id.pf_fl);
        waitFor(() -> reader.getChildCount() == 1);
        // The reader holds one child whose first TextView begins with the saved file's name, which
        // shows the downloaded file is the one opened.
        assertTrue(((TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0)).getText().toString().startsWith(saved.getName()));

        Screens.clickRow(list, "2.宣贯视频.mp4");
        AttachPlayAvtivity video = next(files, AttachPlayAvtivity.class);
        JzvdStd player = video.findViewById(R.id.ap_video);
        // The video player is pointed at the stub server's file path for this law, not at a local
        // download.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/law-L0000000000000000000000000000002.mp4"));
    }

    @Test
    public void theProjectLibraryListsItsLawsByAttributeAndSearches() {
        inProject(server, user, "滨江新城项目", "滨江施工单位");
        ProjectMainActivity module = openModule("项目文库");
        TabLayout tabs = module.findViewById(R.id.prolib_tab);
        RecyclerView list = module.findViewById(R.id.prolib_rv);
        // The project library shows two attribute tabs, and its first tab lists three laws.
        waitFor(() -> tabs.getTabCount() == 2 && count(list) == 3);
        waitShows(list, "中华人民共和国安全生产法");

        // Selecting the second tab reloads the list for that attribute.
        tabs.getTabAt(1).select();
        waitFor(() -> shows(list, "杭州市建设工程质量管理条例"));

        click(module.findViewById(R.id.ll_pro_filter));
        SearchLibActivity search = next(module, SearchLibActivity.class);
        // The search screen carries over the attribute of the tab that was selected, here the
        // second one.
        assertEquals("质量管理", ((TextView) search.findViewById(R.id.searchlib_attrs)).getText().toString());
        ((EditText) search.findViewById(R.id.searchlib_edt)).setText("建筑");
        RecyclerView found = search.findViewById(R.id.searchlib_rv);
        // Within that attribute, "建筑" matches two laws.
        waitFor(() -> count(found) == 2);
        Screens.clickRow(found, "建筑工程施工质量验收统一标准");
        next(search, LawDetilActivity.class);
    }

    @Test
    public void theOrganisationLibraryListsItsLawsAndSearches() {
        inProject(server, user, "滨江新城项目", "滨江施工单位");
        ProjectMainActivity module = openModule("组织文库");
        RecyclerView list = module.findViewById(R.id.prolib_rv);
        // The header's organisation name shows that the organisation library was loaded for the
        // project's unit.
        waitFor(() -> count(list) == 3 && shows(root(module), "滨江施工单位"));

        click(module.findViewById(R.id.ll_pro_filter));
        SearchLibActivity search = next(module, SearchLibActivity.class);
        // typed fast: the answers to 条 and to 条例 are both out, each one's list replaces the other's
        ((EditText) search.findViewById(R.id.searchlib_edt)).setText("条");
        ((EditText) search.findViewById(R.id.searchlib_edt)).setText("条例");
        RecyclerView found = search.findViewById(R.id.searchlib_rv);
        earlierRequestsAnswered();
        assertEquals(1, count(found));
        waitShows(found, "建设工程安全生产管理条例");

        ((EditText) search.findViewById(R.id.searchlib_edt)).setText("没有这部法规");
        // A search with no match shows the empty-result view and leaves zero rows.
        waitFor(() -> search.findViewById(R.id.searchlib_no).getVisibility() == View.VISIBLE && count(found) == 0);
    }
}
