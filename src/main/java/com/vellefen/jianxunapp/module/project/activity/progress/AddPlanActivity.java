/*
 * Screen for adding a progress plan or editing an existing one under the current project
 * organization. onCreate reads the mode from the intent extras and requests either the plan's
 * details (6006) or the next plan code (6001), and postSuccess routes every reply by that request
 * code. Sponsor and co-organizer members come back from a member chooser as a JSON list over the
 * event bus, and the role tapped last (isHolder) decides which fields they replace. submit checks
 * the form and sends an add (6002) or modify (6007) request; on success it posts add_plan_success
 * and closes the screen.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.AddPlanMemberInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPlanInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanCodeInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@BindEventBus
public class AddPlanActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BindView(R.id.tv_co_organizer)
    TextView tvCoOrganizer;
    @BindView(R.id.edit_unit)
    EditText editUnit;
    @BindView(R.id.edit_quantities)
    EditText editQuantities;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_date)
    EditText editDate;
    @BindView(R.id.tv_plan_start_date)
    TextView tvPlanStartDate;
    /**
     * True when editing an existing plan; it picks the load request in onCreate and the request
     * that submit sends.
     */
    private boolean isModify;
    /**
     * Id of the plan being edited in modify mode, or of the parent plan when a child is added; for
     * a top-level add it is not sent.
     */
    private String planId;
    /**
     * JSON arrays of the chosen sponsors and co-organizers, sent as they are with submit; both
     * stay empty strings until a selection or a loaded plan fills them.
     */
    private String holderJson = "";
    private String secondaryJson = "";
    /**
     * Plan code shown in tvNumber, taken from the next-code reply when adding or from the loaded
     * plan when modifying, and sent back on submit.
     */
    private String planCode;
    private boolean isChild;
    private String userIds = "";
    /**
     * Comma-joined user ids with a trailing comma, e.g. "12,34,", for the sponsor and co-organizer
     * selections; each is handed to the chooser of the other role.
     */
    private String holderUserIds = "";
    private String secendUserIds = "";
    /**
     * Records which role's chooser was opened last, so the plan_member event is applied to the
     * right fields.
     */
    private boolean isHolder;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        ButterKnife.bind(this);
        mGson=new Gson();
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Missing booleans read as false, so with no flags the screen adds a top-level plan;
            // with no extras at all nothing is requested and no title is set.
            isModify = data.getBoolean("isModify");
            isChild = data.getBoolean("isChild");
            planId = data.getString("planId");
            setTitleTxt(isModify ? "修改计划" : "添加计划");
            if (isModify) {
                Loader.show(mContext);
                // Only the detail load shows the loader, but postSuccess and postFail dismiss it
                // for every code.
                onPost(6006, "http://app-server.example/mobile/", ProgressApi.class, "getPlanInfo", getAccessToken(), "YOUR_APP_KEY", planId);
            } else {
                // A child plan asks for the next code with planId as parent; a top-level plan
                // sends "0" as the parent id.
                onPost(6001, "http://app-server.example/mobile/", ProgressApi.class, "getNextPlanCode", getAccessToken(), "YOUR_APP_KEY", ProjectHelper.getInstance().getCurrentProjectOrgId(), isChild ? planId : "0");
            }
        }
    }

    @OnClick({R.id.tv_sponsor, R.id.tv_co_organizer, R.id.tv_submit,R.id.tv_plan_start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sponsor:
                // isHolder must be set before goChoose, since it selects both the chooser type and
                // which fields the returning event overwrites.
                isHolder = true;
                goChoose();
                break;
            case R.id.tv_co_organizer:
                isHolder = false;
                goChoose();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_plan_start_date:
                hideKeyboard(view);
                chooseDate();
                break;
        }
    }
    /**
     * Opens a year/month/day picker that starts at today and writes the chosen day as yyyy-MM-dd
     * into tvPlanStartDate, which submit reads back as text.
     */
    private void chooseDate(){
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                tvPlanStartDate.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(Calendar.getInstance()).build();
        pvTime.show();
    }
    /**
     * Reads and trims every field and stops at the first empty required one with a prompt naming
     * it. Co-organizers are not checked, so secondaryJson may go out empty, and a sponsor counts
     * as chosen when tvSponsor has text.
     */
    private void submit() {
        String planName = editName.getText().toString().trim();
        String sponsor = tvSponsor.getText().toString().trim();
        String unit = editUnit.getText().toString().trim();
        String quantities = editQuantities.getText().toString().trim();
        String price = editPrice.getText().toString().trim();
        String date = editDate.getText().toString().trim();
        String startDate=tvPlanStartDate.getText().toString().trim();

        if (TextUtils.isEmpty(planName)) {
            ToastUtils.showShortToast("请输入名称");
            return;
        }
        if (TextUtils.isEmpty(sponsor)) {
            ToastUtils.showShortToast("请选择主办人");
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils.showShortToast("请输入单位");
            return;
        }
        if (TextUtils.isEmpty(quantities)) {
            ToastUtils.showShortToast("请输入工程量");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast("请输入单价");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            ToastUtils.showShortToast("请输入计划工期");
            return;
        }
        if(TextUtils.isEmpty(startDate)){
            ToastUtils.showShortToast("请输入计划开始时间");
            return;
        }
        if (isModify) {
            // Modify identifies the plan by planId and has no parent argument; the rest follow
            // addPlan's order.
            onPost(6007, "http://app-server.example/mobile/", ProgressApi.class, "modifyPlan", getAccessToken(), "YOUR_APP_KEY", ProjectHelper.getInstance().getCurrentProjectOrgId(), planId, planCode, planName,
                    holderJson,
                    secondaryJson, unit, quantities,
                    price, date,startDate);
        } else {
            // The parent id is planId only for a child plan, matching the next-code request in
            // onCreate.
            onPost(6002, "http://app-server.example/mobile/", ProgressApi.class, "addPlan", getAccessToken(), "YOUR_APP_KEY", ProjectHelper.getInstance().getCurrentProjectOrgId(), isChild ? planId : "0", planCode, planName, holderJson,
                    secondaryJson, unit, quantities,
                    price, date,startDate);
        }
    }

    /**
     * Type 1 opens the chooser for sponsors and 2 for co-organizers; userIds carries the other
     * role's current selection.
     */
    private void goChoose() {
        Bundle data = new Bundle();
        data.putInt("type", isHolder ? 1 : 2);

        data.putString("userIds", isHolder ? secendUserIds : holderUserIds);
        goActivity(ChooseMemberActivity.class, data);
    }
    @Override
    protected void postSuccess(Integer code, Object t) {
        Loader.dismiss();
        switch (code) {
            case 6001:
                PlanCodeInfo codeInfo = ((ExDataBean<PlanCodeInfo>) t).getData();
                planCode = codeInfo.getPlanCode();
                tvNumber.setText(codeInfo.getPlanCode());
                break;
            case 6002:
                // The event is posted before finish so that subscribers hear of the new plan even
                // though this screen closes.
                EventBus.getDefault().post(new KeyEvents("add_plan_success", "", ""));
                ToastUtils.showShortToast("添加计划成功");
                finish();
                break;
            case 6006:
                OrgPlanInfo planInfo = ((ExDataBean<OrgPlanInfo>) t).getData();
                if (planInfo != null) {
                    planCode = planInfo.getPlanCode();

                    tvNumber.setText(planInfo.getPlanCode());
                    editName.setText(planInfo.getPlanName());
                    List<AddPlanMemberInfo> holderList = planInfo.getHolderList();
                    // Names are joined with a trailing 、 that substring then drops, e.g. A and B
                    // give "A、B、" and then "A、B"; the list is non-empty here, so there is always a
                    // character to cut.
                    if (holderList != null && holderList.size() > 0) {
                        String holders = "";
                        String uids="";
                        for (int i = 0; i < holderList.size(); i++) {
                            holders += holderList.get(i).getName() + "、";
                            uids += holderList.get(i).getUserId() + ",";
                        }
                        holderUserIds=uids;
                        // Serializing the loaded list fills holderJson, so a plan saved without a
                        // new selection sends its sponsors back.
                        holderJson=mGson.toJson(holderList);
                        tvSponsor.setText(holders.substring(0, holders.length() - 1));
                    }
                    List<AddPlanMemberInfo> secondaryList = planInfo.getSecondaryList();
                    // Same joining as for sponsors, applied to the co-organizers.
                    if (secondaryList != null && secondaryList.size() > 0) {
                        String holders = "";
                        String uids="";
                        for (int i = 0; i < secondaryList.size(); i++) {
                            holders += secondaryList.get(i).getName() + "、";
                            uids+= secondaryList.get(i).getUserId()+",";
                        }
                        secendUserIds=uids;
                        secondaryJson=mGson.toJson(secondaryList);
                        tvCoOrganizer.setText(holders.substring(0, holders.length() - 1));
                    }
                    editUnit.setText(planInfo.getUnit());
                    editQuantities.setText(planInfo.getTotalQuantity());
                    editPrice.setText(planInfo.getUnitPrice());
                    editDate.setText(planInfo.getPlanPeriod());
                    tvPlanStartDate.setText(planInfo.getPlanStartDate());
                }
                break;
            case 6007:
                EventBus.getDefault().post(new KeyEvents("add_plan_success", "", ""));
                ToastUtils.showShortToast("修改计划成功");
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer code, Integer statusCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    public void onEventBus(KeyEvents events) {
        super.onEventBus(events);
        if (events.getmKeys().equals("plan_member")) {
            String member=events.getmMsg();
            List<AddPlanMemberInfo> memberInfos = mGson.fromJson(member, new TypeToken<List<AddPlanMemberInfo>>() {
            }.getType());
            // A null or empty list leaves the role's previous selection unchanged.
            if (memberInfos != null && memberInfos.size() > 0) {
                String holders = "";
                String uids="";
                for (int i = 0; i < memberInfos.size(); i++) {
                    holders += memberInfos.get(i).getName() + "、";
                    uids += memberInfos.get(i).getUserId() + ",";
                }
                // isHolder still holds the role tapped before the chooser opened.
                if(isHolder){
                    holderJson=member;

                    tvSponsor.setText(holders.substring(0, holders.length() - 1));
                    holderUserIds=uids;
                }else{
                    secondaryJson=member;
                    tvCoOrganizer.setText(holders.substring(0, holders.length() - 1));
                    secendUserIds=uids;
                }
            }
        }
    }
}
