/*
 * Hosts a notice pager with a sliding tab strip and a card-flip page transition, and keeps one
 * meeting filter for page 0 and one shared by every other page. The page 0 filter is tagged with
 * operate type "0" and the other with "1". Both start with attend and create types of ["0"] when
 * first needed. EventBus broadcasts under the key MEETFILTERBEAN replace the filters, and each
 * page change is announced with a MEETFILTERINDEX event. The registration made in initView is
 * undone in onDestroyView.
 */
package com.vellefen.jianxunapp.module.project.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.event.FilterEvent;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.widget.tablayout.SlidingTabLayout;
import com.vellefen.jianxunapp.module.project.activity.notice.AddNoticeActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.MeetFilterActivity;
import com.vellefen.jianxunapp.module.project.adapter.notice.NoticePagerAdapter;
import com.vellefen.jianxunapp.module.project.bean.notice.MeetFilterBean;
import com.wajahatkarim3.easyflipviewpager.CardFlipPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeFragment extends BaseFragment {
    @BindView(R.id.fn_vp)
    ViewPager fnVp;
    @BindView(R.id.fn_st)
    SlidingTabLayout fnSt;

    /**
     * Created lazily; each stays null until a page is selected, intoFilter runs or a matching
     * broadcast arrives.
     */
    private MeetFilterBean firstFilterBean, scecondFilterBean;

    @Override
    protected int getContentView() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister call in onDestroyView, so each view creation must be matched
        // by one destroy.
        EventBus.getDefault().register(this);
        NoticePagerAdapter noticePagerAdapter = new NoticePagerAdapter(getChildFragmentManager());
        fnVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Builds the default filter if it is missing, then always forces the operate type,
                // so upDateFilter later routes a returned filter back to this page's slot.
                if (0 == i) {
                    if (firstFilterBean == null) {
                        firstFilterBean = new MeetFilterBean();
                        List<String> strings = new ArrayList<String>();
                        strings.add("0");
                        firstFilterBean.setAttendType(strings);
                        firstFilterBean.setCreateType(strings);
                    }
                    firstFilterBean.setOperateType("0");
                } else {
                    if (scecondFilterBean == null) {
                        scecondFilterBean = new MeetFilterBean();
                        List<String> strings = new ArrayList<String>();
                        strings.add("0");
                        scecondFilterBean.setAttendType(strings);
                        scecondFilterBean.setCreateType(strings);
                    }
                    scecondFilterBean.setOperateType("1");
                }
                // Subscribers learn the newly selected page index under the key MEETFILTERINDEX.
                EventBus.getDefault().post(new FilterEvent("MEETFILTERINDEX", i, 0, -1));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        fnVp.setAdapter(noticePagerAdapter);
        fnSt.setViewPager(fnVp);
        CardFlipPageTransformer cardFlipPageTransformer = new CardFlipPageTransformer();
        cardFlipPageTransformer.setScalable(true);
        cardFlipPageTransformer.setFlipOrientation(2);
        // The first argument asks ViewPager to draw pages in reverse order, as its API defines.
        fnVp.setPageTransformer(true, cardFlipPageTransformer);
    }

    @OnClick(R.id.fcn_add)
    public void onViewClicked() {
        // Opens the add screen with no existing notice to edit.
        AddNoticeActivity.intoEdt(getContext(), null, true, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateFilter(KeyEvents keyEvents) {
        // Only MEETFILTERBEAN events with a non-empty JSON body are used. Operate type "0"
        // replaces the page 0 filter, and any other value replaces the filter for the other pages.
        if (keyEvents.getmKeys().equals("MEETFILTERBEAN")) {
            if (!StringUtils.isEmpty(keyEvents.getmMsg())) {
                MeetFilterBean meetFilterBean = GsonUtils.fromJson(keyEvents.getmMsg(), MeetFilterBean.class);
                if (meetFilterBean.getOperateType().equals("0")) {
                    firstFilterBean = meetFilterBean;
                } else {
                    scecondFilterBean = meetFilterBean;
                }
            }
        }

    }

    public int getIndex() {
        // fnVp is null before binding and after unbind, so 0 is returned in those states.
        if (fnVp != null) {
            return fnVp.getCurrentItem();
        }
        return 0;
    }

    public void intoFilter() {
        // Uses the same default building as onPageSelected, so the filter screen always gets a
        // non-null bean tagged with the current page's operate type.
        if (fnVp.getCurrentItem() == 0) {
            if (firstFilterBean == null) {
                firstFilterBean = new MeetFilterBean();
                List<String> strings = new ArrayList<String>();
                strings.add("0");
                firstFilterBean.setAttendType(strings);
                firstFilterBean.setCreateType(strings);
            }
            firstFilterBean.setOperateType("0");
        } else {
            if (scecondFilterBean == null) {
                scecondFilterBean = new MeetFilterBean();
                List<String> strings = new ArrayList<String>();
                strings.add("0");
                scecondFilterBean.setAttendType(strings);
                scecondFilterBean.setCreateType(strings);
            }
            scecondFilterBean.setOperateType("1");
        }
        MeetFilterActivity.intoFilter(getContext(), fnVp.getCurrentItem() == 0 ? firstFilterBean : scecondFilterBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, EventBus would keep delivering events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
