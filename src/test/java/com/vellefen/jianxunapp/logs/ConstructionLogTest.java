/*
 * Checks the construction log module (施工日志) and the renewal and invoice screens under Robolectric
 * against a StubServer, reading results back from its ConstructionLog module. setUp logs one user
 * into a project with one organisation. Each test binds a template or changes stub data, then
 * drives the screens through the LogSteps helpers: openLog opens the module with a template, open
 * follows a calendar day, started takes the next started activity, and result feeds a sub-screen's
 * answer back. Both the texts on screen and the stub's records (logOf, phrases, templatesOf,
 * ordersOf) are asserted.
 */
package com.vellefen.jianxunapp.logs;

import static com.vellefen.jianxunapp.AppTestSupport.inProject;
import static com.vellefen.jianxunapp.AppTestSupport.loggedIn;
import static com.vellefen.jianxunapp.AppTestSupport.openModule;
import static com.vellefen.jianxunapp.AppTestSupport.server;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static com.vellefen.jianxunapp.logs.LogSteps.back;
import static com.vellefen.jianxunapp.logs.LogSteps.calendar;
import static com.vellefen.jianxunapp.logs.LogSteps.dialogShown;
import static com.vellefen.jianxunapp.logs.LogSteps.dropDown;
import static com.vellefen.jianxunapp.logs.LogSteps.marked;
import static com.vellefen.jianxunapp.logs.LogSteps.open;
import static com.vellefen.jianxunapp.logs.LogSteps.openLog;
import static com.vellefen.jianxunapp.logs.LogSteps.pick;
import static com.vellefen.jianxunapp.logs.LogSteps.result;
import static com.vellefen.jianxunapp.logs.LogSteps.started;
import static com.vellefen.jianxunapp.logs.LogSteps.text;
import static com.vellefen.jianxunapp.logs.LogSteps.today;
import static com.vellefen.jianxunapp.logs.LogSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;
import com.vellefen.jianxunapp.module.project.activity.InvoiceActivity;
import com.vellefen.jianxunapp.module.project.activity.RenewalActivity;
import com.vellefen.jianxunapp.module.project.activity.RenewalPayActivity;
import com.vellefen.jianxunapp.module.project.bean.ProjectOrganizeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ConstructionLog;
import stubserver.Orgs;
import stubserver.StubServer;

/** Construction log (施工日志): from the module screen of the current project. */
@RunWith(RobolectricTestRunner.class)
public class ConstructionLogTest {

    /**
     * Every field is set again in setUp for each test.
     */
    private StubServer server;
    private ConstructionLog logs;
    private JSONObject org;

    @Before
    public void setUp() {
        server = server();
        logs = server.module(ConstructionLog.class);
        // The user from this call is the one acting for most tests. orgId() reads the
        // organisation's projectOrgId.
        org = inProject(server, loggedIn(server, "13800000011", "张工"), "一号楼", "施工一队");
    }

    @Test
    public void todaysLogWithTwoItemsIsSavedAndReadBackOnItsDay() {
        // The items added to the returned template become the choices that fillPage picks from, so
        // they must be in place before the module opens.
        JSONObject template = logs.bind(orgId(), "tpl-build-003", "一号楼施工日志");
        template.getJSONArray("items").add(StubServer.row("itemId", "i1", "itemName", "主体结构"));
        template.getJSONArray("items").add(StubServer.row("itemId", "i2", "itemName", "砌体工程"));
        ProjectMainActivity main = openLog("施工日志", "一号楼施工日志");
        Activity diary = open(main, today(main));
        RecyclerView pages = diary.findViewById(R.id.rv_create);
        waitFor(() -> pages.getAdapter() != null);
        fillPage(pages, 0, "主体结构", "3层");
        // The button adds a second page. fillPage then scrolls to it and fills it.
        diary.findViewById(R.id.iv_create_add).performClick();
        fillPage(pages, 1, "砌体工程", "4层");
        // The text goes into the first row of the attribute list below the pages.
        type(((RecyclerView) diary.findViewById(R.id.cb_rv)).getChildAt(0), R.id.item_cl_edt, "主体施工正常");
        diary.findViewById(R.id.btn_create_commit).performClick();
        waitFor(diary::isFinishing);

        // The saved log is found by the template id and today's date.
        JSONObject saved = logs.logOf(template.getString("id"), ConstructionLog.today());
        JSONArray savedPages = saved.getJSONArray("pages");
        assertEquals(2, savedPages.size());
        // The name picked on page 1, 砌体工程, is stored as its item id, i2.
        assertEquals("i2", savedPages.getJSONObject(1).getString("itemId"));
        assertEquals("4层", savedPages.getJSONObject(1).getString("floorNo"));

        // Back on the module: today is marked and its log opens with what was written.
        main = openLog("施工日志", "一号楼施工日志");
        assertTrue(marked(main).contains(today(main)));
        Activity again = open(main, today(main));
        RecyclerView pagesAgain = again.findViewById(R.id.rv_create);
        waitFor(() -> pagesAgain.getAdapter() != null);
        // "(1/2)" shows the first of two pages.
        assertEquals("(1/2)", text(again, R.id.tv_create_num));
        assertEquals("主体结构", text(pagesAgain.getChildAt(0), R.id.tv_cd_item));
        assertEquals("主体施工正常", text(((RecyclerView) again.findViewById(R.id.cb_rv)).getChildAt(0), R.id.item_cl_edt));

        // A day later it is a past day: the detail page loads that day's log.
        String yesterday = ConstructionLog.plusDays(ConstructionLog.today(), -1);
        // Moving the saved log's date to yesterday makes its day a past one. Opening that day
        // shows a WebView whose URL carries the log's logId and the date.
        saved.put("date", yesterday);
        WebView page = open(main, calendar(yesterday)).findViewById(R.id.wv_jd);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("logId=" + saved.getString("logId")) && url.contains("createDate=" + yesterday));
    }

    @Test
    public void cityLogNeedsBothCountsAndOnlyItsWriterChangesIt() {
        // This template is used in the city format. Its screen has two count fields and two
        // attribute rows.
        JSONObject template = logs.bind(orgId(), "tpl-city-001", "城管日志");
        ProjectMainActivity main = openLog("施工日志", "城管日志");
        Activity city = open(main, today(main));
        RecyclerView attrs = city.findViewById(R.id.cl_rv);
        waitFor(() -> attrs.getChildCount() == 2);
        type(city, R.id.cl_guanli, "3");
        city.findViewById(R.id.cl_commit).performClick();
        // With only the management count filled, submission is refused and nothing is stored for
        // today.
        assertEquals("作业人员和管理人员不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(logs.logOf(template.getString("id"), ConstructionLog.today()));
        type(city, R.id.cl_zuoye, "25");
        type(attrs.getChildAt(1), R.id.item_cl_edt, "已洒水降尘");
        city.findViewById(R.id.cl_commit).performClick();
        waitFor(city::isFinishing);

        Activity again = open(openLog("施工日志", "城管日志"), today(main));
        RecyclerView attrsAgain = again.findViewById(R.id.cl_rv);
        // Waiting on the work count as well as the row count ensures the saved log has loaded, not
        // just the empty form.
        waitFor(() -> attrsAgain.getChildCount() == 2 && "25".equals(text(again, R.id.cl_zuoye)));
        assertEquals("3", text(again, R.id.cl_guanli));
        assertEquals("已洒水降尘", text(attrsAgain.getChildAt(1), R.id.item_cl_edt));

        // Another member of the organisation reads today's log and can't change it.
        Orgs orgs = server.module(Orgs.class);
        // A second member joins a new department and is logged in after the writer, so the log is
        // now opened by someone else.
        orgs.addMember(orgId(), orgs.addDepartment(orgId(), "技术部").getString("departmentId"), "李工", "13800000012", 4, 0);
        loggedIn(server, "13800000012", "李工");
        ProjectMainActivity other = openLog("施工日志", "城管日志");
        AppCompatActivity read = (AppCompatActivity) open(other, today(other));
        waitFor(() -> "25".equals(text(read, R.id.cl_zuoye)));
        // The log opens for reading with a dialog shown.
        assertTrue(dialogShown(read));
        type(read, R.id.cl_zuoye, "0");
        read.findViewById(R.id.cl_commit).performClick();
        assertEquals("非有效时间内不能提交，只能查看", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // A changed count is refused, and the stored workCount stays "25".
        assertEquals("25", logs.logOf(template.getString("id"), ConstructionLog.today()).getString("workCount"));
    }

    @Test
    public void phraseIsAddedFromTheEditorAndDeleted() {
        // The template id is kept so that the phrases seeded later match this template.
        String orgTemplateId = logs.bind(orgId(), "tpl-build-003", "一号楼施工日志").getString("id");
        ProjectMainActivity main = openLog("施工日志", "一号楼施工日志");
        AppCompatActivity diary = (AppCompatActivity) open(main, today(main));
        RecyclerView attrs = diary.findViewById(R.id.cb_rv);
        // This template shows three attribute rows. The phrases used below belong to the second
        // one.
        waitFor(() -> attrs.getChildCount() == 3);

        // The phrases of the second item: the system's one, and the pen that edits the list.
        attrs.getChildAt(1).findViewById(R.id.tv_often).performClick();
        waitFor(() -> diary.getFragmentManager().findFragmentByTag("") != null);
        View dialog = diary.getFragmentManager().findFragmentByTag("").getView();
        // At first the list holds a single entry.
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.list)).getChildCount() == 1);
        dialog.findViewById(R.id.iv_write).performClick();
        Activity edit = started(diary);
        edit.findViewById(R.id.tv_add).performClick();
        // result drives the naming screen that tv_add opened and returns its answer to the editor.
        result(edit, often -> {
            type(often, R.id.et_name, "钢筋隐蔽验收合格");
            often.findViewById(R.id.ll_titlebar_right).performClick();
        });
        RecyclerView list = edit.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        // The counter reads two entries out of a maximum of four.
        assertEquals("新增（2/4）", text(edit, R.id.tv_add));
        // Only the added phrase is stored in logs.phrases; the entry shown before it is not among
        // them.
        assertEquals("钢筋隐蔽验收合格", logs.phrases().get(0).getString("syntaxContent"));

        // Deleting needs a confirmation in the dialog that appears.
        list.getChildAt(1).findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_ok).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(logs.phrases().isEmpty());

        // Meanwhile others filled the item's four places: the server refuses, the screen says so.
        for (int i = 0; i < 3; i++) {
            // Three phrases are seeded for the same organisation, template and attribute.
            logs.phrases().add(StubServer.row("syntaxId", "p" + i, "orgId", orgId(), "orgTempRefId", orgTemplateId,
                    "attrId", "attr-003-2", "syntaxContent", "他人常用语" + i, "syntaxType", 0));
        }
        edit.findViewById(R.id.tv_add).performClick();
        // The naming screen is skipped. Its result, with an "often" extra, is handed straight to
        // the editor.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("often", "第五条"));
        waitFor(() -> "常用语最多4条".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no progress dialog is left open, and no phrase was added.
        assertNull(Loader.progressDialog);
        assertEquals(3, logs.phrases().size());
    }

    @Test
    public void templateBoundAndSetUpInTheSettingsIsOffered() {
        ProjectMainActivity main = openModule("施工日志");
        // With no template bound yet, the module says so.
        waitFor(() -> "未有日志模版".equals(text(main, R.id.tv_buildlog_module)));
        main.findViewById(R.id.ll_pro_filter).performClick();
        Activity settings = started(main);
        settings.findViewById(R.id.jns_add).performClick();
        Activity create = started(settings);
        // The template type is chosen from a drop-down before the name is typed.
        dropDown(create.findViewById(R.id.bl_edt_module));
        pick("建筑施工日志");
        type(create, R.id.bl_edt_name, "二号楼施工日志");
        create.findViewById(R.id.bl_btn_create).performClick();
        waitFor(create::isFinishing);

        // Offered on the module screen, and listed in the settings once they show again.
        waitFor(() -> "二号楼施工日志".equals(text(main, R.id.tv_buildlog_module)));
        RecyclerView bound = settings.findViewById(R.id.jns_rv);
        // The settings list fills when the screen shows again.
        back(settings);
        waitFor(() -> bound.getChildCount() == 1);

        // Its set-up: a sub-item added there is saved with the default review hour.
        bound.getChildAt(0).findViewById(R.id.item_vss_set).performClick();
        Activity setUp = started(settings);
        // The set-up screen starts with "18", which is later stored as approveTime.
        waitFor(() -> "18".equals(text(setUp, R.id.setbuild_time)));
        setUp.findViewById(R.id.setbuild_additem).performClick();
        // The sub-item name comes from a naming screen, driven through result.
        result(setUp, name -> {
            type(name, R.id.et_name, "钢结构");
            name.findViewById(R.id.tv_right).performClick();
        });
        waitFor(() -> Loader.progressDialog == null);
        setUp.findViewById(R.id.setbuild_commit).performClick();
        waitFor(setUp::isFinishing);
        JSONObject saved = logs.templatesOf(orgId()).get(0);
        assertEquals("钢结构", saved.getJSONArray("items").getJSONObject(0).getString("itemName"));
        assertEquals("18", saved.getString("approveTime"));
    }

    @Test
    public void renewalMakesAnUnpaidOrderAndAPaidOneTakesAnInvoice() {
        // The renewal screen is opened directly with the organisation's bean, as the app builds it
        // from the stub's view.
        ProjectOrganizeBean bean = JSON.toJavaObject(server.module(Orgs.class).view(server.module(Orgs.class).org(orgId())), ProjectOrganizeBean.class);
        RenewalActivity.intoRenewal(RuntimeEnvironment.getApplication(), bean, 100);
        Activity renewal = started();
        type(renewal, R.id.edt_rebewal_day, "20");
        renewal.findViewById(R.id.btn_rebewal_commit).performClick();
        // 20 days is refused with the rule that days must be a whole number of at least 30, and no
        // order is created.
        assertEquals("续费天数为≥30天的整数", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertTrue(logs.ordersOf(orgId()).isEmpty());

        type(renewal, R.id.edt_rebewal_day, "40");
        renewal.findViewById(R.id.btn_rebewal_commit).performClick();
        // A valid number of days starts the pay screen once the order exists.
        waitFor(() -> shadowOf(renewal).peekNextStartedActivity() != null);
        Activity pay = started(renewal);
        assertTrue(pay instanceof RenewalPayActivity);
        assertEquals("40.00元", text(pay, R.id.tv_repay_money));
        renewal.findViewById(R.id.tv_rebewal_history).performClick();
        Activity record = started(renewal);
        RecyclerView orders = record.findViewById(R.id.rv_contact);
        waitFor(() -> orders.getChildCount() == 1);
        // The single order in the history is unpaid, and paidUntil is still null.
        assertEquals("未支付(点击去支付)", text(orders.getChildAt(0), R.id.tv_rr_status));
        assertNull(logs.paidUntil(orgId()));

        // What a completed payment would do (none completes here): the order then takes an invoice.
        logs.markPaid(logs.ordersOf(orgId()).get(0).getString("orderNo"));
        back(record);
        waitFor(() -> "申请发票".equals(text(orders.getChildAt(0), R.id.tv_rr_invoice)));
        orders.getChildAt(0).findViewById(R.id.tv_rr_invoice).performClick();
        AppCompatActivity form = (AppCompatActivity) started(record);
        waitFor(() -> Loader.progressDialog == null);
        // The six fields are filled in matching order from ids and values.
        int[] ids = {R.id.edt_invoice_head, R.id.edt_invoice_num, R.id.edt_invoice_name, R.id.edt_invoice_mobile,
                R.id.edt_invoice_mail, R.id.edt_invoice_addressdetil};
        String[] values = {"城建一公司", "91110000MA01", "周会计", "13800000019", "fin@example.com", "建设路8号"};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], values[i]);
        form.findViewById(R.id.btn_invoice).performClick();
        // The region is checked separately from the typed fields and is still missing here.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_invoice_address).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String region = text(form, R.id.tv_invoice_address);
        form.findViewById(R.id.btn_invoice).performClick();
        waitFor(() -> dialogShown(form));
        // The confirming dialog is an EdtOrTxtDialog fragment; its accept button sends the
        // request.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof EdtOrTxtDialog) f.getView().findViewById(R.id.btn_dialog_accept).performClick();
        }
        waitFor(form::isFinishing);
        // The order's isInvoice is expected to become 2 after the request.
        assertEquals(2, logs.ordersOf(orgId()).get(0).getIntValue("isInvoice"));
        // A new invoice form opens prefilled with what was last submitted.
        InvoiceActivity.intoInvoice(RuntimeEnvironment.getApplication(), "next");
        Activity again = started();
        waitFor(() -> "城建一公司".equals(text(again, R.id.edt_invoice_head)));
        assertEquals("建设路8号", text(again, R.id.edt_invoice_addressdetil));
        assertEquals(region, text(again, R.id.tv_invoice_address));
    }

    @Test
    public void renewalOrdersTheExactAmountInCents() {
        ProjectOrganizeBean bean = JSON.toJavaObject(server.module(Orgs.class).view(server.module(Orgs.class).org(orgId())), ProjectOrganizeBean.class);
        JSONObject projects = server.data("projects");
        String price = projects.getString("pricePerDay");
        // The daily price is set to "0.80" for this test: 41 days × 0.80 gives 32.80, an amount
        // with cents. The finally block restores the old price even if an assertion fails.
        projects.put("pricePerDay", "0.80");
        try {
            RenewalActivity.intoRenewal(RuntimeEnvironment.getApplication(), bean, 80);
            Activity renewal = started();
            type(renewal, R.id.edt_rebewal_day, "41");
            renewal.findViewById(R.id.btn_rebewal_commit).performClick();
            waitFor(() -> shadowOf(renewal).peekNextStartedActivity() != null);
            assertEquals("32.80元", text(started(renewal), R.id.tv_repay_money));
        } finally {
            projects.put("pricePerDay", price);
        }
    }

    private String orgId() {
        return org.getString("projectOrgId");
    }

    /** Fills page POSITION of the day's log: its sub-item picked from the list, where and how far. */
    private static void fillPage(RecyclerView pages, int position, String item, String floor) {
        pages.scrollToPosition(position);
        waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        View page = pages.findViewHolderForAdapterPosition(position).itemView;
        dropDown(page.findViewById(R.id.tv_cd_item));
        pick(item);
        type(page, R.id.edt_cd_floor, floor);
        type(page, R.id.edt_cd_workcount, "12");
        type(page, R.id.edt_cd_progress, "完成" + floor);
    }
}
