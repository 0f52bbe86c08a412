/*
 * Address book screen with two tabs, group contacts and phone contacts, shown as fragments in a
 * pager that cannot be swiped. The first title icon opens a bubble popup with a scan entry and a
 * search entry, and the second icon opens member search without extras. The popup is built once in
 * onCreate and afterwards only shown and dismissed.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.base.CaptureActivity;
import com.vellefen.jianxunapp.common.widget.CustomViewPager;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubbleLinearLayout;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubblePopupWindow;
import com.vellefen.jianxunapp.common.widget.bubblepop.BubbleStyle;
import com.vellefen.jianxunapp.common.widget.bubblepop.Utils;
import com.vellefen.jianxunapp.module.project.adapter.MyFragmentPagerAdapter;
import com.vellefen.jianxunapp.module.project.fragment.GroupContactFragment;
import com.vellefen.jianxunapp.module.project.fragment.PhoneContactFragment;

import java.util.ArrayList;
import java.util.List;

public class AddressBookActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    private List<Fragment> mFragments;
    private GroupContactFragment groupContactFragment;
    private PhoneContactFragment phoneContactFragment;
    /**
     * Order must match mFragments: the first title labels groupContactFragment and the second
     * phoneContactFragment.
     */
    private String[] tabTitles = {"联系人", "手机通讯录"};
    private BubblePopupWindow bubblePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        initTitle();
        initPop();
        mFragments = new ArrayList<>();
        groupContactFragment = new GroupContactFragment();
        phoneContactFragment = new PhoneContactFragment();
        mFragments.add(groupContactFragment);
        mFragments.add(phoneContactFragment);
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles);
        // Swiping is off, so pages change only through the tabs wired below.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Keeps both pages alive while the other is shown, so switching tabs does not rebuild
        // either fragment.
        viewPager.setOffscreenPageLimit(2);
        // Tabs take their labels from the adapter's titles and stay in sync with the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initPop() {
        // Inflated with no parent because the popup window hosts this view.
        View customView = LayoutInflater.from(mContext).inflate(R.layout.pop_add_member, null);
        BubbleLinearLayout bubbleLinearLayout = customView.findViewById(R.id.bl_pop);
        bubblePopupWindow = new BubblePopupWindow(customView, bubbleLinearLayout);
        // Padding is given in dp and converted to pixels for the device.
        bubblePopupWindow.setPadding(Utils.dp2px(15));
        bubblePopupWindow.setCancelOnTouch(true);
        bubblePopupWindow.setCancelOnTouchOutside(true);
        // Each entry closes the popup after starting its screen.
        customView.findViewById(R.id.tv_scan).setOnClickListener(view -> {
            goActivity(CaptureActivity.class);
            bubblePopupWindow.dismiss();
        });
        customView.findViewById(R.id.tv_search).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // isPhone=true is passed only from this popup; the title search icon opens the same
            // screen with no bundle.
            bundle.putBoolean("isPhone", true);
            goActivity(SearchMemberActivity.class, bundle);
            bubblePopupWindow.dismiss();
        });
    }

    private void initTitle() {
        setTitleTxt("通讯录");
        setTitleRight("", R.mipmap.ic_add_member);
        setRightImgTwo(R.mipmap.sousuo);
    }

    @Override
    protected void setTitleRightClick() {
        super.setTitleRightClick();
        // The null check and isShowing guard keep a second tap from showing the popup again while
        // it is open.
        if (bubblePopupWindow != null && !bubblePopupWindow.isShowing()) {
            // The arrow points up at the right title icon, so the bubble hangs below it.
            bubblePopupWindow.showArrowTo(getIvTitlebarRight(), BubbleStyle.ArrowDirection.Up);
        }
    }

    @Override
    protected void setRightTwoClick() {
        super.setRightTwoClick();
        goActivity(SearchMemberActivity.class);
    }
}
