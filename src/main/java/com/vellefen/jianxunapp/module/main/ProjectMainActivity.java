/*
 * Shows a single project module chosen by the "moduleName" extra. onCreate sets the module title
 * and the current project name from ProjectHelper. selectFragment then maps the name to an index,
 * and hideAndShowFragment creates the matching fragment on first use, shows it in fl_project, and
 * sets the filter area's visibility and icon. Tapping the filter area calls the visible fragment's
 * set, filter or search entry, or opens SetProgressActivity for the two progress modules.
 * FilterEvents arriving on the main thread update the "all" and "filtered" counters.
 * Meeting-notice counts are cached per tab and shown for the tab that was last reported.
 */
package com.vellefen.jianxunapp.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.annotation.BindEventBus;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.FilterEvent;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.module.main.fragment.ProgressFragment;
import com.vellefen.jianxunapp.module.project.activity.progress.SetProgressActivity;
import com.vellefen.jianxunapp.module.project.fragment.BuildLogFragment;
import com.vellefen.jianxunapp.module.project.fragment.NoticeFragment;
import com.vellefen.jianxunapp.module.project.fragment.OrgLibFragment;
import com.vellefen.jianxunapp.module.project.fragment.OrganizeFragment;
import com.vellefen.jianxunapp.module.project.fragment.ProLibFragment;
import com.vellefen.jianxunapp.module.project.fragment.ScenecheckFragment;
import com.vellefen.jianxunapp.module.project.fragment.SupervisionFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ProjectMainActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_project)
    TextView tv_title_project;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_pro_all)
    TextView tv_pro_all;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.ll_pro_filter)
    LinearLayout ll_pro_filter;

    /**
     * Taken from the intent extras; it decides both which fragment is shown and what the filter
     * click does.
     */
    private String moduleName;
    /**
     * Each fragment stays null until selectFragment creates it, which is why the click handler
     * checks for null before using one.
     */
    private ProgressFragment progressFragment;
    private SupervisionFragment supervisionFragment;
    private BuildLogFragment journalFragment;
    private ScenecheckFragment scenecheckFragment;
    private NoticeFragment noticeFragment;
    private OrganizeFragment organizeFragment;
    private ProLibFragment proLibFragment;
    private OrgLibFragment orgLibFragment;
    private static final String[] stringss = { "组织架构", "施工日志", "监理日志", "现场检查", "会议通知", "项目文库", "组织文库","进度管理"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_project);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            moduleName = bundle.getString("moduleName");
            tv_title.setText(moduleName);
            // Requires ProjectHelper to already hold a current project, because the name is read
            // from it.
            tv_title_project.setText("<" + ProjectHelper.getInstance().getCurrentProjectName() + ">");
            // Only runs when extras exist; without them moduleName stays null and no fragment is
            // chosen.
            selectFragment();
        }
        hideTitleBar();
        ivBack.setOnClickListener(v -> finish());
        // The filter area is reset to INVISIBLE in selectFragment and made visible only for
        // indexes 1 to 8, so "组织架构" never shows it and its case does nothing.
        ll_pro_filter.setOnClickListener(v -> {
            switch (moduleName) {
                case "组织架构":
                    break;
                case "施工日志":
                    if (journalFragment != null) {
                        journalFragment.intoSet();
                    }
                    break;
                case "监理日志":
                    if (supervisionFragment != null) {
                        supervisionFragment.intoSet();
                    }
                    break;
                case "现场检查":
                    if (scenecheckFragment != null) {
                        scenecheckFragment.intoFilter();
                    }
                    break;
                case "会议通知":
                    if (noticeFragment != null) {
                        noticeFragment.intoFilter();
                    }
                    break;
                case "项目文库":
                    if (proLibFragment != null) {
                        proLibFragment.intoSearch();
                    }
                    break;
                case "组织文库":
                    if (orgLibFragment != null) {
                        orgLibFragment.intoSearch();
                    }
                    break;
                case "影像进度":
                case "进度计划":
                    // Needs more than one project. With exactly one project in the list, the toast
                    // is shown instead of opening the settings screen.
                    if (ProjectHelper.getInstance().getProjectList().size() > 1) {
                        goActivity(SetProgressActivity.class);
                    } else {
                        ToastUtils.showShortToast("暂无项目可设置");
                    }
                    break;

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 现场检查(FILTER)的问题总数和筛选结果数；会议通知：当前(CMEETFILTER)和历史(HMEETFILTER)各自的，显示所在页(MEETFILTERINDEX)的
    private int meetIndex;
    /**
     * Two slots of {all, part}, and each stays null until its own event arrives.
     */
    private final int[][] meetCounts = new int[2][];

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMeetCount(FilterEvent event) {
        switch (event.getmKeys()) {
            case "FILTER":
                tv_pro_all.setText("全部" + event.getAll());
                tv_pro_num.setText(" 筛选" + event.getPart());
                // Returns here so that site-check counts skip the meeting cache and are written
                // directly.
                return;
            case "CMEETFILTER":
                meetCounts[0] = new int[]{event.getAll(), event.getPart()};
                break;
            case "HMEETFILTER":
                meetCounts[1] = new int[]{event.getAll(), event.getPart()};
                break;
            case "MEETFILTERINDEX":
                meetIndex = event.getAll();
                break;
            default:
                // Unknown keys leave both counters as they are.
                return;
        }
        // Example: CMEETFILTER with all 12 and part 5 stores {12, 5} in slot 0. With meetIndex 0
        // this shows "全部12" and " 筛选5". If meetIndex is 1 and no HMEETFILTER has arrived yet,
        // counts is null and both texts are cleared.
        int[] counts = meetCounts[meetIndex];
        tv_pro_all.setText(counts == null ? "" : "全部" + counts[0]);
        tv_pro_num.setText(counts == null ? "" : " 筛选" + counts[1]);
    }

    private void selectFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager puts the old fragment back into
        // fl_project while the fragment fields are still null, so it is removed here to avoid
        // showing two fragments on top of each other.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_project);
        if (restored != null) {
            transaction.remove(restored);
        }
        // Defaults for every module; the cases in hideAndShowFragment then show the filter area or
        // hide the project title where needed.
        ll_pro_filter.setVisibility(View.INVISIBLE);
        tv_title_project.setVisibility(View.VISIBLE);
        // A name with no matching case adds nothing, but the transaction is still committed, so
        // any restored fragment is removed.
        switch (moduleName) {
            case "组织架构":
                hideAndShowFragment(transaction, 0);
                break;
            case "施工日志":
                hideAndShowFragment(transaction, 1);
                break;
            case "监理日志":
                hideAndShowFragment(transaction, 2);
                break;
            case "现场检查":
                hideAndShowFragment(transaction, 3);
                break;
            case "会议通知":
                hideAndShowFragment(transaction, 4);
                break;
            case "项目文库":
                hideAndShowFragment(transaction, 5);
                break;
            case "组织文库":
                hideAndShowFragment(transaction, 6);
                break;
            case "影像进度":
                hideAndShowFragment(transaction, 7);
                break;
            case "进度计划":
                hideAndShowFragment(transaction, 8);
                break;
        }
        transaction.commit();
    }

    /***
     * fragment切换显示
     * @param transaction
     * @param index
     */
    private void hideAndShowFragment(FragmentTransaction transaction, int index) {
        // Each case adds its fragment only the first time and shows it every time. The icon tells
        // the user what the filter area does: a settings icon for logs and progress, a filter icon
        // for site checks and notices, and a search icon for the two libraries.
        switch (index) {
            case 0:
                if (organizeFragment == null) {
                    organizeFragment = new OrganizeFragment();
                    transaction.add(R.id.fl_project, organizeFragment);
                }
                transaction.show(organizeFragment);
                break;
            case 1:
                ll_pro_filter.setVisibility(View.VISIBLE);
                ivSetting.setImageResource(R.drawable.ic_personal_setting);
                if (journalFragment == null) {
                    journalFragment = new BuildLogFragment();
                    transaction.add(R.id.fl_project, journalFragment);
                }
                transaction.show(journalFragment);
                break;
            case 2:
                ll_pro_filter.setVisibility(View.VISIBLE);
                ivSetting.setImageResource(R.drawable.ic_personal_setting);
                if (supervisionFragment == null) {
                    supervisionFragment = new SupervisionFragment();
                    transaction.add(R.id.fl_project, supervisionFragment);
                }
                transaction.show(supervisionFragment);
                break;
            case 3:
                ll_pro_filter.setVisibility(View.VISIBLE);
                ivSetting.setImageResource(R.drawable.ic_filter);
                if (scenecheckFragment == null) {
                    scenecheckFragment = new ScenecheckFragment();
                    transaction.add(R.id.fl_project, scenecheckFragment);
                }
                transaction.show(scenecheckFragment);
                break;
            case 4:
                ll_pro_filter.setVisibility(View.VISIBLE);
                // Only the meeting notice module hides the project name under the title.
                tv_title_project.setVisibility(View.GONE);
                ivSetting.setImageResource(R.drawable.ic_filter);
                if (noticeFragment == null) {
                    noticeFragment = new NoticeFragment();
                    transaction.add(R.id.fl_project, noticeFragment);
                }
                transaction.show(noticeFragment);
                break;
            case 5:
                ll_pro_filter.setVisibility(View.VISIBLE);
                ivSetting.setImageResource(R.drawable.icon_sousuo);
                if (proLibFragment == null) {
                    proLibFragment = new ProLibFragment();
                    transaction.add(R.id.fl_project, proLibFragment);
                }
                transaction.show(proLibFragment);
                break;
            case 6:
                ll_pro_filter.setVisibility(View.VISIBLE);
                ivSetting.setImageResource(R.drawable.icon_sousuo);
                if (orgLibFragment == null) {
                    orgLibFragment = new OrgLibFragment();
                    transaction.add(R.id.fl_project, orgLibFragment);
                }
                transaction.show(orgLibFragment);
                break;
            case 7:
            case 8:
                ll_pro_filter.setVisibility(View.VISIBLE);
                ivSetting.setImageResource(R.drawable.ic_personal_setting);
                if (progressFragment == null) {
                    // "进度计划" gives mode 1 and "影像进度" gives mode 0. Both indexes share one field,
                    // so the mode is fixed when the fragment is first created.
                    progressFragment = ProgressFragment.newInstance(moduleName.equals("进度计划")?1:0);
                    transaction.add(R.id.fl_project, progressFragment);
                }
                transaction.show(progressFragment);
                break;
            default:
                break;
        }

    }

}
