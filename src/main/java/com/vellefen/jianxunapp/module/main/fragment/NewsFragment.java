package com.vellefen.jianxunapp.module.main.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.widget.CustomViewPager;
import com.vellefen.jianxunapp.common.widget.tablayout.OnTabSelectListener;
import com.vellefen.jianxunapp.common.widget.tablayout.SegmentTabLayout;
import com.vellefen.jianxunapp.module.cloudim.utils.PushUtil;
import com.vellefen.jianxunapp.module.main.adapter.NewsPagerAdapter;
import com.vellefen.jianxunapp.module.project.activity.AddressBookActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.news_st)
    SegmentTabLayout newsSt;
    @BindView(R.id.news_red)
    TextView news_red;
    @BindView(R.id.news_vp)
    CustomViewPager newsVp;
    @BindView(R.id.news_undo_red)
    TextView sys_red;
    @BindView(R.id.iv_constracts)
    ImageView iv_constracts;
    private NewsPagerAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(NewsFragment.this);
        String[] mTitles = {"消息", "待办"};
        adapter = new NewsPagerAdapter(getChildFragmentManager());
        newsVp.setAdapter(adapter);
        newsVp.setPagingEnabled(false);
        newsSt.setTabData(mTitles);
        newsSt.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                newsVp.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        newsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                newsSt.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        newsVp.setOffscreenPageLimit(2);
        newsVp.setCurrentItem(0);
        iv_constracts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddressBookActivity.class);
                startActivity(intent);
            }
        });
    }

    // 刷新并更新未读消息数
    public void upDate() {
        int sysnum = PrefUtils.getInt("SYSMSG", 0);
        if (sysnum > 0) {
            Refresh();
            setMsgUnread(sysnum);
        }

    }

    public void Refresh() {
        adapter.reFresh();
    }

    public void setMsgUnread(long num) {
        PushUtil.getInstance().removeCount((int) num);
        if (num <= 0) {
            news_red.setVisibility(View.INVISIBLE);
        } else {
            news_red.setVisibility(View.VISIBLE);
            news_red.setBackground(num > 99 ? getResources().getDrawable(R.drawable.point2) : getResources().getDrawable(R.drawable.point1));
            news_red.setText(num > 99 ? "99+" : "" + num);
        }
        SysNewsFragment item = adapter.getSysNewsFragment();
        if (item != null) {
            int sysUnread = item.getUnRead();
            if (sysUnread <= 0) {
                sys_red.setVisibility(View.INVISIBLE);
            } else {
                sys_red.setVisibility(View.VISIBLE);
                sys_red.setBackground(sysUnread > 99 ? getResources().getDrawable(R.drawable.point2) : getResources().getDrawable(R.drawable.point1));
                sys_red.setText(sysUnread > 99 ? "99+" : "" + sysUnread);
            }
        }
    }

    public int getSysNewsUnRead() {
        if (adapter != null && adapter.getSysNewsFragment() != null)
            return adapter.getSysNewsFragment().getUnRead();
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sysEvent(StringEvent event) {
        if (event.getmMsg().equals("GETMSG")||event.getmMsg().equals("REFLASHMSG")) {
            int sysnum = PrefUtils.getInt("SYSMSG", 0);
            setMsgUnread(sysnum);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(NewsFragment.this);
    }
}
