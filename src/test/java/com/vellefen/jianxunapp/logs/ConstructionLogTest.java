package com.vellefen.jianxunapp.logs;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.openModule;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vellefen.jianxunapp.logs.LogSteps.back;
import static com.vellefen.jianxunapp.logs.LogSteps.calendar;
import static com.vellefen.jianxunapp.logs.LogSteps.dialogShown;
import static com.vellefen.jianxunapp.logs.LogSteps.marked;
import static com.vellefen.jianxunapp.logs.LogSteps.open;
import static com.vellefen.jianxunapp.logs.LogSteps.openLog;
import static com.vellefen.jianxunapp.logs.LogSteps.pick;
import static com.vellefen.jianxunapp.logs.LogSteps.started;
import static com.vellefen.jianxunapp.logs.LogSteps.today;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.JournalDetilActivity;
import com.vellefen.jianxunapp.module.project.activity.RenewalActivity;
import com.vellefen.jianxunapp.module.project.activity.RenewalPayActivity;
import com.vellefen.jianxunapp.module.project.activity.RenewalRecordActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ConstructionLog;
import stubserver.Orgs;
import stubserver.StubServer;

/** Construction log (施工日志, issue 10): from the module screen of the current project. */
@RunWith(RobolectricTestRunner.class)
public class ConstructionLogTest {

    private StubServer server;
    private ConstructionLog logs;
    private JSONObject org;

    @Before
    public void setUp() {
        server = server();
        logs = server.module(ConstructionLog.class);
        JSONObject user = loggedIn(server, "13800000011", "张工");
        org = inProject(server, user, "一号楼", "施工一队");
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void todaysLogWithTwoItemsIsSavedAndReadBackOnItsDay() {
        JSONObject template = logs.bind(orgId(), "tpl-build-003", "一号楼施工日志");
        template.getJSONArray("items").add(StubServer.row("itemId", "i1", "itemName", "主体结构"));
        template.getJSONArray("items").add(StubServer.row("itemId", "i2", "itemName", "砌体工程"));
        ProjectMainActivity main = openLog("施工日志", "一号楼施工日志");

        Activity diary = open(main, today(main));
        RecyclerView pages = diary.findViewById(R.id.rv_create);
        waitFor(() -> pages.getAdapter() != null);
        fillPage(pages, 0, "主体结构", "3层");
        diary.findViewById(R.id.iv_create_add).performClick();
        fillPage(pages, 1, "砌体工程", "4层");
        RecyclerView attrs = diary.findViewById(R.id.cb_rv);
        ((EditText) attrs.getChildAt(0).findViewById(R.id.item_cl_edt)).setText("主体施工正常");
        diary.findViewById(R.id.btn_create_commit).performClick();
        waitFor(diary::isFinishing);

        JSONObject saved = logs.logOf(template.getString("id"), ConstructionLog.today());
        JSONArray savedPages = saved.getJSONArray("pages");
        assertEquals(2, savedPages.size());
        assertEquals("i2", savedPages.getJSONObject(1).getString("itemId"));
        assertEquals("4层", savedPages.getJSONObject(1).getString("floorNo"));

        // Back on the module: today is marked and its log opens with what was written.
        main = openLog("施工日志", "一号楼施工日志");
        assertTrue(marked(main).contains(today(main)));
        diary = open(main, today(main));
        RecyclerView again = diary.findViewById(R.id.rv_create);
        waitFor(() -> again.getAdapter() != null);
        assertEquals("(1/2)", ((TextView) diary.findViewById(R.id.tv_create_num)).getText().toString());
        assertEquals("主体结构", ((TextView) again.getChildAt(0).findViewById(R.id.tv_cd_item)).getText().toString());
        RecyclerView attrsAgain = diary.findViewById(R.id.cb_rv);
        assertEquals("主体施工正常", ((EditText) attrsAgain.getChildAt(0).findViewById(R.id.item_cl_edt)).getText().toString());

        // A day later it is a past day: the detail page loads that day's log.
        String yesterday = ConstructionLog.plusDays(ConstructionLog.today(), -1);
        saved.put("date", yesterday);
        Activity detail = open(main, calendar(yesterday));
        assertTrue(detail instanceof JournalDetilActivity);
        waitFor(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_jd)).getLastLoadedUrl() != null);
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_jd)).getLastLoadedUrl();
        assertTrue(url, url.contains("logId=" + saved.getString("logId")) && url.contains("createDate=" + yesterday));
    }

    @Test
    public void cityLogIsRefusedWithoutBothCountsAndShowsThemWhenReopened() {
        JSONObject template = logs.bind(orgId(), "tpl-city-001", "城管日志");
        ProjectMainActivity main = openLog("施工日志", "城管日志");
        Activity city = open(main, today(main));
        RecyclerView attrs = city.findViewById(R.id.cl_rv);
        waitFor(() -> attrs.getChildCount() == 2);

        ((EditText) city.findViewById(R.id.cl_guanli)).setText("3");
        city.findViewById(R.id.cl_commit).performClick();
        waitFor(() -> true);
        assertEquals("作业人员和管理人员不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(logs.logOf(template.getString("id"), ConstructionLog.today()));

        ((EditText) city.findViewById(R.id.cl_zuoye)).setText("25");
        ((EditText) attrs.getChildAt(1).findViewById(R.id.item_cl_edt)).setText("已洒水降尘");
        city.findViewById(R.id.cl_commit).performClick();
        waitFor(city::isFinishing);

        Activity again = open(openLog("施工日志", "城管日志"), today(main));
        RecyclerView attrsAgain = again.findViewById(R.id.cl_rv);
        waitFor(() -> attrsAgain.getChildCount() == 2
                && "25".equals(((EditText) again.findViewById(R.id.cl_zuoye)).getText().toString()));
        assertEquals("3", ((EditText) again.findViewById(R.id.cl_guanli)).getText().toString());
        assertEquals("已洒水降尘", ((EditText) attrsAgain.getChildAt(1).findViewById(R.id.item_cl_edt)).getText().toString());
    }

    @Test
    public void phraseIsAddedFromTheEditorAndDeleted() {
        logs.bind(orgId(), "tpl-build-003", "一号楼施工日志");
        ProjectMainActivity main = openLog("施工日志", "一号楼施工日志");
        AppCompatActivity diary = (AppCompatActivity) open(main, today(main));
        RecyclerView attrs = diary.findViewById(R.id.cb_rv);
        waitFor(() -> attrs.getChildCount() == 3);

        // The phrase list of the second item: the system phrase, and the pen to edit the list.
        attrs.getChildAt(1).findViewById(R.id.tv_often).performClick();
        waitFor(() -> diary.getFragmentManager().findFragmentByTag("") != null);
        View dialog = diary.getFragmentManager().findFragmentByTag("").getView();
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.list)).getChildCount() == 1);
        dialog.findViewById(R.id.iv_write).performClick();
        Activity edit = started(diary);

        edit.findViewById(R.id.tv_add).performClick();
        Intent ask = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity often = Robolectric.buildActivity(com.vellefen.jianxunapp.module.project.activity.buildlog.SetOftenActivity.class, ask).setup().get();
        ((EditText) often.findViewById(R.id.et_name)).setText("钢筋隐蔽验收合格");
        often.findViewById(R.id.ll_titlebar_right).performClick();
        shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, shadowOf(often).getResultIntent());
        RecyclerView list = edit.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("新增（2/4）", ((TextView) edit.findViewById(R.id.tv_add)).getText().toString());
        assertEquals("钢筋隐蔽验收合格", logs.phrases().get(0).getString("syntaxContent"));

        list.getChildAt(1).findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_ok).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(logs.phrases().isEmpty());
    }

    @Test
    public void templateBoundAndSetUpInTheSettingsIsOffered() {
        ProjectMainActivity main = openModule("施工日志");
        TextView module = main.findViewById(R.id.tv_buildlog_module);
        waitFor(() -> "未有日志模版".equals(module.getText().toString()));

        main.findViewById(R.id.ll_pro_filter).performClick();
        Activity settings = started(main);
        settings.findViewById(R.id.jns_add).performClick();
        Activity create = started(settings);
        waitFor(() -> true);
        create.findViewById(R.id.bl_edt_module).performClick();
        pick("建筑施工日志");
        ((EditText) create.findViewById(R.id.bl_edt_name)).setText("二号楼施工日志");
        create.findViewById(R.id.bl_btn_create).performClick();
        waitFor(create::isFinishing);

        // Offered on the module screen, and listed in the settings once they show again.
        waitFor(() -> "二号楼施工日志".equals(module.getText().toString()));
        RecyclerView bound = settings.findViewById(R.id.jns_rv);
        back(settings);
        waitFor(() -> bound.getChildCount() == 1);

        // Its set-up: a sub-item added and saved is what the editor offers.
        bound.getChildAt(0).findViewById(R.id.item_vss_set).performClick();
        Activity setUp = started(settings);
        waitFor(() -> true);
        setUp.findViewById(R.id.setbuild_additem).performClick();
        Intent ask = shadowOf(setUp).getNextStartedActivityForResult().intent;
        Activity name = Robolectric.buildActivity(com.vellefen.jianxunapp.module.project.activity.buildlog.AddProActivity.class, ask).setup().get();
        ((EditText) name.findViewById(R.id.et_name)).setText("钢结构");
        name.findViewById(R.id.tv_right).performClick();
        shadowOf(setUp).receiveResult(ask, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        setUp.findViewById(R.id.setbuild_commit).performClick();
        waitFor(setUp::isFinishing);
        JSONObject saved = logs.templatesOf(orgId()).get(0);
        assertEquals("钢结构", saved.getJSONArray("items").getJSONObject(0).getString("itemName"));
        assertEquals("18", saved.getString("approveTime"));
    }

    @Test
    public void fortyDaysMakeAnUnpaidOrderAndUnderThirtyNothingIsSent() {
        ProjectOrganizeBean bean = com.alibaba.fastjson.JSON.toJavaObject(
                server.module(Orgs.class).view(server.module(Orgs.class).org(orgId())), ProjectOrganizeBean.class);
        RenewalActivity.intoRenewal(RuntimeEnvironment.getApplication(), bean, 100);
        Activity renewal = Robolectric.buildActivity(RenewalActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        ((EditText) renewal.findViewById(R.id.edt_rebewal_day)).setText("20");
        renewal.findViewById(R.id.btn_rebewal_commit).performClick();
        waitFor(() -> true);
        assertEquals("续费天数为≥30天的整数", ShadowToast.getTextOfLatestToast());
        assertTrue(logs.ordersOf(orgId()).isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) renewal.findViewById(R.id.edt_rebewal_day)).setText("40");
        renewal.findViewById(R.id.btn_rebewal_commit).performClick();
        waitFor(() -> shadowOf(renewal).peekNextStartedActivity() != null);
        Activity pay = started(renewal);
        assertTrue(pay instanceof RenewalPayActivity);
        assertEquals("40.00元", ((TextView) pay.findViewById(R.id.tv_repay_money)).getText().toString());

        renewal.findViewById(R.id.tv_rebewal_history).performClick();
        Activity record = started(renewal);
        assertTrue(record instanceof RenewalRecordActivity);
        RecyclerView orders = record.findViewById(R.id.rv_contact);
        waitFor(() -> orders.getChildCount() == 1);
        assertEquals("未支付(点击去支付)", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_rr_status)).getText().toString());
        assertEquals(0, logs.ordersOf(orgId()).get(0).getIntValue("payStatus"));
        assertNull(logs.paidUntil(orgId()));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void anotherMemberReadsTodaysLogButCannotChangeIt() {
        JSONObject template = logs.bind(orgId(), "tpl-city-001", "城管日志");
        ProjectMainActivity main = openLog("施工日志", "城管日志");
        Activity city = open(main, today(main));
        waitFor(() -> ((RecyclerView) city.findViewById(R.id.cl_rv)).getChildCount() == 2);
        ((EditText) city.findViewById(R.id.cl_guanli)).setText("3");
        ((EditText) city.findViewById(R.id.cl_zuoye)).setText("25");
        city.findViewById(R.id.cl_commit).performClick();
        waitFor(city::isFinishing);

        Orgs orgs = server.module(Orgs.class);
        orgs.addMember(orgId(), orgs.addDepartment(orgId(), "技术部").getString("departmentId"), "李工", "13800000012", 4, 0);
        loggedIn(server, "13800000012", "李工");
        ProjectMainActivity other = openLog("施工日志", "城管日志");
        AppCompatActivity read = (AppCompatActivity) open(other, today(other));
        waitFor(() -> "25".equals(((EditText) read.findViewById(R.id.cl_zuoye)).getText().toString()));
        assertTrue(dialogShown(read));
        ((EditText) read.findViewById(R.id.cl_zuoye)).setText("0");
        read.findViewById(R.id.cl_commit).performClick();
        waitFor(() -> true);
        assertEquals("非有效时间内不能提交，只能查看", ShadowToast.getTextOfLatestToast());
        assertEquals("25", logs.logOf(template.getString("id"), ConstructionLog.today()).getString("workCount"));
    }

    // ------------------------------------------------------------------ helpers

    private String orgId() {
        return org.getString("projectOrgId");
    }

    /** Fills page POSITION of the day's log: its sub-item picked from the list, where and how far. */
    private static void fillPage(RecyclerView pages, int position, String item, String floor) {
        pages.scrollToPosition(position);
        waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        View page = pages.findViewHolderForAdapterPosition(position).itemView;
        page.findViewById(R.id.tv_cd_item).performClick();
        pick(item);
        ((EditText) page.findViewById(R.id.edt_cd_floor)).setText(floor);
        ((EditText) page.findViewById(R.id.edt_cd_workcount)).setText("12");
        ((EditText) page.findViewById(R.id.edt_cd_progress)).setText("完成" + floor);
    }
}
