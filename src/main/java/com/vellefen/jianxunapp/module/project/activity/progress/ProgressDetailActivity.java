/*
 * Shows the detail screen of one progress plan, chosen by the "planId" intent extra, and lets
 * permitted users set or clear its actual start and end dates and add progress through four tabbed
 * fragments. Each request passes an integer tag to onPost, and postSuccess dispatches on that tag:
 * the plan-info result (6006) fills the header and then asks for admin status (6020). That result
 * sets edit rights and builds the tabs once. Date changes (6016) and submissions (6019) update or
 * reload the screen. The shared flag isCanEdit and the first-tab fragment reference carry the edit
 * state between these callbacks.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.DateUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.AddPlanMemberInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.IsOrgAdminInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgPlanInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PlanActualDateInfo;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailFourFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailOneFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailThreeFragment;
import com.vellefen.jianxunapp.module.project.fragment.progress.ProgressDetailTwoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@BindEventBus
public class ProgressDetailActivity extends BaseActivity {


    @BindView(R.id.tv_plan_code)
    TextView tvPlanCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.lly_name)
    LinearLayout llyName;
    @BindView(R.id.lly_second)
    LinearLayout llySecond;
    @BindView(R.id.tv_holder)
    TextView tvHolder;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_plan_period)
    TextView tvPlanPeriod;
    @BindView(R.id.tv_plan_start_date)
    TextView tvPlanStartDate;
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.iv_finish_date)
    ImageView ivFinishDate;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.lly_finished)
    LinearLayout llyFinished;
    @BindView(R.id.tv_finish_rate)
    TextView tvFinishRate;
    @BindView(R.id.tv_remain_quantity)
    TextView tvRemainQuantity;
    @BindView(R.id.lly_remain)
    LinearLayout llyRemain;
    @BindView(R.id.tv_is_lagged)
    TextView tvIsLagged;
    @BindView(R.id.tv_actual_start_date)
    TextView tvActualStartDate;
    @BindView(R.id.lly_plan_code)
    LinearLayout llyPlanCode;
    @BindView(R.id.tv_actual_finish_date)
    TextView tvActualFinishDate;
    @BindView(R.id.fly_actual_start_date)
    LinearLayout flyActualStartDate;
    @BindView(R.id.fly_actual_finish_date)
    LinearLayout flyActualFinishDate;
    @BindView(R.id.lly_send)
    LinearLayout llySend;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Whether the finished and remaining quantity rows are shown; the finish-date arrow flips it.
     */
    private boolean isExpand = false;

    private String planId;

    private OrgPlanInfo orgPlanInfo;

    /**
     * Tab labels, matched by index to the fragments built in initAdapter, so both must keep the
     * same order and count.
     */
    private String[] titles = new String[]{"完成情况", "影像档案", "滞后原因", "后续影响"};
    private List<Fragment> fragments = new ArrayList();

    /**
     * Starts false and is recomputed from the admin check and from actual-date results; it decides
     * whether the first tab and the submit button accept edits.
     */
    private boolean isCanEdit = false;

    private String planName;

    /**
     * Mirrors the selected page so the send button knows which fragment gets the typed text.
     */
    private int currentIndex = 0;
    /**
     * Kept apart from the list because submit and date results call into the first tab directly.
     */
    private ProgressDetailOneFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        ButterKnife.bind(this);
        setTitleTxt("详情");
        planId = getIntent().getStringExtra("planId");
        // Without a plan id nothing is requested, so the screen stays empty.
        if (!TextUtils.isEmpty(planId)) {
            loadData();
        }
    }

    private void loadData() {
        // The loader is dismissed in postSuccess or postFail, whichever answers this request.
        Loader.show(mContext);
        onPost(6006, "http://api.example/mobile/", ProgressApi.class, "getPlanInfo", getAccessToken(),
                "APP_ID_PLACEHOLDER", planId);
    }

    private void initAdapter() {
        // The fragment list doubles as an "already built" flag: after each reload the admin result
        // calls this again, and this return keeps the existing tabs. On those later calls the
        // submit button's enabled state is left as it is, so only the actual-date result changes
        // it afterwards.
        if (fragments != null && fragments.size() > 0) {
            return;
        }
        // Receives isCanEdit as it stands after the first admin check; later changes reach it
        // through refreshData.
        fragment = ProgressDetailOneFragment.startFragment(planId, isCanEdit);
        fragments.add(fragment);
        fragments.add(ProgressDetailTwoFragment.startFragment(planId, planName));
        fragments.add(ProgressDetailThreeFragment.startFragment(planId));
        fragments.add(ProgressDetailFourFragment.startFragment(planId));

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With four pages, a limit of four keeps every fragment alive, so sendData and refreshData
        // always reach a fragment whose view still exists.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);

        tvSubmit.setOnClickListener((View view) -> {
            if (fragment != null) {
                // Submits only when the first tab holds some text; an empty entry does nothing and
                // shows no message.
                if (!TextUtils.isEmpty(fragment.getEditContent())) {
                    Loader.show(mContext);
                    onPost(6019, "http://api.example/mobile/", ProgressApi.class, "addFinishCommit", getAccessToken(),
                            "APP_ID_PLACEHOLDER", planId, ProjectHelper.getInstance().getCurrentProjectOrgId(), fragment.getEditContent());
                }
            }

        });
        tvSubmit.setEnabled(isCanEdit);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Submit belongs to the first tab only, and the text input bar to the third and
                // fourth tabs only.
                if (i == 0) {
                    tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }
                if (i == 2 || i == 3) {
                    llySend.setVisibility(View.VISIBLE);
                } else {
                    llySend.setVisibility(View.GONE);
                }
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ivSend.setOnClickListener((View view) -> {
            String content = editContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            editContent.setText("");
            // The bar is visible only on pages 2 and 3, so the else branch always handles page 3
            // and both casts match the list order.
            if (currentIndex == 2) {
                ((ProgressDetailThreeFragment) fragments.get(currentIndex)).sendData(content);
            } else {
                ((ProgressDetailFourFragment) fragments.get(currentIndex)).sendData(content);
            }

        });
    }

    @Override
    protected void postSuccess(Integer tag, Object data) {
        Loader.dismiss();
        // The loader is dismissed before dispatch, so the admin request chained below runs without
        // it.
        if (tag == 6006) {
            ExDataBean<OrgPlanInfo> exDataBean = (ExDataBean<OrgPlanInfo>) data;
            orgPlanInfo = exDataBean.getData();
            if (orgPlanInfo != null) {
                tvPlanCode.setText(orgPlanInfo.getPlanCode());
                tvName.setText(orgPlanInfo.getPlanName());
                planName = orgPlanInfo.getPlanName();
                String holder = "";
                // Joins names with "、" and then cuts the last character; for names A and B the
                // loop gives "A、B、", which becomes "A、B". An empty or null list leaves the label
                // unchanged.
                if (orgPlanInfo.getHolderList() != null && orgPlanInfo.getHolderList().size() > 0) {
                    for (int i = 0; i < orgPlanInfo.getHolderList().size(); i++) {
                        holder += orgPlanInfo.getHolderList().get(i).getName() + "、";
                    }
                    holder = holder.substring(0, holder.length() - 1);
                    tvHolder.setText(holder);
                }
                String second = "";
                if (orgPlanInfo.getSecondaryList() != null && orgPlanInfo.getSecondaryList().size() > 0) {
                    for (int i = 0; i < orgPlanInfo.getSecondaryList().size(); i++) {
                        second += orgPlanInfo.getSecondaryList().get(i).getName() + "、";
                    }
                    second = second.substring(0, second.length() - 1);
                    tvSecond.setText(second);
                }
                tvUnit.setText(orgPlanInfo.getUnit());
                tvQuantity.setText(orgPlanInfo.getTotalQuantity());
                tvPrice.setText(orgPlanInfo.getUnitPrice());
                tvPlanPeriod.setText(orgPlanInfo.getPlanPeriod());
                tvPlanStartDate.setText(orgPlanInfo.getPlanStartDate());
                tvFinishDate.setText(orgPlanInfo.getPlanEndDate());
                tvFinished.setText(orgPlanInfo.getFinishedQuantity());
                tvFinishRate.setText(orgPlanInfo.getFinishedRate());
                tvRemainQuantity.setText(orgPlanInfo.getRemainQuantity());
                // A value of "0" gives the first label, "1" the second, and any other value the
                // third.
                tvIsLagged.setText(orgPlanInfo.getIsLagged().equals("0") ? "正常" : (orgPlanInfo.getIsLagged().equals("1") ? "滞后" : "逾期"));
                tvActualStartDate.setText(orgPlanInfo.getActualStartDate());
                tvActualFinishDate.setText(orgPlanInfo.getActualEndDate());
                // The clear icon appears only when an actual end date exists, since clearing needs
                // something to remove.
                ivClear.setVisibility(TextUtils.isEmpty(orgPlanInfo.getActualEndDate()) ? View.GONE : View.VISIBLE);
            }
            // Requested after every plan load, so edit rights are rechecked on each reload.
            onPost(6020, "http://api.example/mobile/", ProgressApi.class, "isOrgAdmin", getAccessToken(),
                    "APP_ID_PLACEHOLDER", ProjectHelper.getInstance().getCurrentProjectOrgId());
        } else if (tag == 6016) {
            // Answers to both setting a start or end date and clearing the end date, so the two
            // dates and edit state are all taken from the response.
            ExDataBean<PlanActualDateInfo> exDataBean = (ExDataBean<PlanActualDateInfo>) data;
            PlanActualDateInfo actualDateInfo = exDataBean.getData();
            tvActualStartDate.setText(actualDateInfo.getActualStartDate());
            tvActualFinishDate.setText(actualDateInfo.getActualEndDate());
            // Editing stays open only while no actual end date is recorded; for example, clearing
            // the end date sends "", returns an empty end date, and re-enables submit.
            isCanEdit = TextUtils.isEmpty(actualDateInfo.getActualEndDate()) ? true : false;
            if (fragment != null) {
                fragment.refreshData(isCanEdit);
            }
            tvSubmit.setEnabled(isCanEdit);
            ivClear.setVisibility(TextUtils.isEmpty(actualDateInfo.getActualEndDate()) ? View.GONE : View.VISIBLE);
        } else if (tag == 6019) {
            // After a submission the first tab's input is reset and the whole plan reloads, which
            // runs the admin check again.
            if (fragment != null) {
                fragment.finishState("");
            }
            loadData();
        } else if (tag == 6020) {
            ExListBean<IsOrgAdminInfo> isOrgAdminExDataBean = (ExListBean<IsOrgAdminInfo>) data;
            List<IsOrgAdminInfo> orgAdminInfos = isOrgAdminExDataBean.getData();
            // Only the first entry of the list is used and stored for other screens.
            ProjectHelper.getInstance().setOrgAdminInfo(orgAdminInfos.get(0));
            //负责人或组织管理员才可以修改实际时间
            if (orgPlanInfo != null && (orgPlanInfo.getHolderRole().equals("1") || orgAdminInfos.get(0).getIsOrgAdmin().equals("1"))) {
                flyActualStartDate.setEnabled(true);
                flyActualFinishDate.setEnabled(true);
                // Reads the finish date from the text view that the plan-info branch filled, so
                // this relies on that response having arrived first.
                if (TextUtils.isEmpty(tvActualFinishDate.getText().toString().trim())) {
                    isCanEdit = true;
                } else {
                    isCanEdit = false;
                }
                ivClear.setVisibility(TextUtils.isEmpty(orgPlanInfo.getActualEndDate()) ? View.GONE : View.VISIBLE);
            } else {
                flyActualStartDate.setEnabled(false);
                flyActualFinishDate.setEnabled(false);
                isCanEdit = false;
                ivClear.setVisibility(View.GONE);
            }
            // Tabs are created only after rights are known, so the first tab starts with the right
            // edit flag.
            initAdapter();
        }
    }

    @Override
    protected void postFail(Integer tag, Integer errno, String info) {
        // Every failed request ends here, so the loader closes no matter which call failed.
        Loader.dismiss();
        LogUtils.Ao(info);
        // Falls back to a fixed message when the server gives no text.
        ToastUtils.showShortToast(StringUtils.isEmpty(info) ? "网络异常" : info);
    }

    @OnClick({R.id.iv_expand, R.id.iv_name, R.id.iv_finish_date, R.id.fly_actual_start_date,
            R.id.fly_actual_finish_date, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                //清除
                Loader.show(mContext);
                // Clearing sends an empty string as the end date; the result comes back through
                // the same tag as date picking.
                onPost(6016, "http://api.example/mobile/", ProgressApi.class, "setActualEndDate", getAccessToken(),
                        "APP_ID_PLACEHOLDER", ProjectHelper.getInstance().getCurrentProjectOrgId(), planId, "");
                break;
            case R.id.fly_actual_finish_date:
                // An end date can be picked only once a start date is shown, because the picker
                // compares against that text.
                if (TextUtils.isEmpty(tvActualStartDate.getText().toString().trim())) {
                    ToastUtils.showShortToast("请设置实际开始时间");
                    return;
                }
                chooseDate(false);
                break;
            case R.id.fly_actual_start_date:
                chooseDate(true);
                break;
            case R.id.iv_name:
                //展开
                llyPlanCode.setVisibility(View.VISIBLE);
                llySecond.setVisibility(View.VISIBLE);
                ivName.setVisibility(View.GONE);
                break;
            case R.id.iv_expand:
                //收起
                llyPlanCode.setVisibility(View.GONE);
                llySecond.setVisibility(View.GONE);
                ivName.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_finish_date:
                // Toggles the finished and remaining rows and swaps the arrow icon to match.
                if (isExpand) {
                    isExpand = false;
                    llyFinished.setVisibility(View.GONE);
                    llyRemain.setVisibility(View.GONE);
                    ivFinishDate.setImageResource(R.drawable.ic_right);
                } else {
                    ivFinishDate.setImageResource(R.drawable.ic_downward);
                    isExpand = true;
                    llyFinished.setVisibility(View.VISIBLE);
                    llyRemain.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Opens a year-month-day picker starting at today; the chosen date is sent as "yyyy-MM-dd" to
     * set either the start or the end date.
     */
    private void chooseDate(boolean isStart) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String time = simpleDateFormat.format(date);
                // Shown before the end-date check, so the rejection branch must dismiss it itself.
                Loader.show(mContext);
                if (isStart) {
                    onPost(6016, "http://api.example/mobile/", ProgressApi.class, "setActualStartDate", getAccessToken(),
                            "APP_ID_PLACEHOLDER", ProjectHelper.getInstance().getCurrentProjectOrgId(), planId, time);
                } else {
                    // When DateUtils.compareToDate returns true for the picked date against the
                    // shown start date, no request is made and a message is shown instead.
                    if (DateUtils.compareToDate(time, tvActualStartDate.getText().toString().trim())) {
                        ToastUtils.showShortToast("请设置大于实际开始时间");
                        Loader.dismiss();
                    } else {
                        onPost(6016, "http://api.example/mobile/", ProgressApi.class, "setActualEndDate", getAccessToken(),
                                "APP_ID_PLACEHOLDER", ProjectHelper.getInstance().getCurrentProjectOrgId(), planId, time);
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(Calendar.getInstance()).build();
        pvTime.show();
    }

    @Override
    public void onEventBus(KeyEvents events) {
        super.onEventBus(events);
        // Another screen that changes this plan can post this key to make the details reload here.
        if (events.getmKeys().equals("modify_plan_detail")) {
            loadData();
        }
    }
}
