/*
 * Lets the user edit a meeting search filter and hands it back as JSON through EventBus. A
 * MeetFilterBean arrives as a Serializable Intent extra. initview builds two date-time pickers.
 * initUI copies the bean's text fields and its create-type and attend-type codes into the form and
 * into cList and aList, and only after that does initCheck attach the checkbox listener. From then
 * on onCheckedChanged keeps cList and aList in step with the boxes. The title-bar confirm writes
 * every field back into the bean, posts it and closes the screen.
 */
package com.vellefen.jianxunapp.module.project.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.project.bean.notice.MeetFilterBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议筛选
 */
public class MeetFilterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Free-text filter inputs; on confirm their trimmed text is copied into the bean.
     */
    @BindView(R.id.mf_member)
    EditText mfMember;
    @BindView(R.id.mf_holder)
    EditText mfHolder;
    @BindView(R.id.mf_meetname)
    EditText mfMeetname;
    @BindView(R.id.mf_address)
    EditText mfAddress;
    /**
     * The start and end time fields are filled only by the pickers opened in onViewClicked, in the
     * form yyyy-MM-dd HH:mm, or restored from the incoming bean.
     */
    @BindView(R.id.mf_starttime)
    EditText mfStarttime;
    @BindView(R.id.mf_endtime)
    EditText mfEndtime;
    /**
     * Creator-scope boxes map to codes in cList: allup is "0", ismy is "1", nomy is "2". Checking
     * "0" clears the other two, and checking either of them clears "0".
     */
    @BindView(R.id.mf_allup)
    CheckBox mfAllup;
    @BindView(R.id.mf_ismy)
    CheckBox mfIsmy;
    @BindView(R.id.mf_nomy)
    CheckBox mfNomy;
    /**
     * Attendance-scope boxes map to codes in aList: allin is "0", myin is "1", nextone is "2",
     * nexttwo is "3". Checking "0" clears the other three, and checking any of them clears "0".
     */
    @BindView(R.id.mf_allin)
    CheckBox mfAllin;
    @BindView(R.id.mf_myin)
    CheckBox mfMyin;
    @BindView(R.id.mf_nextone)
    CheckBox mfNextone;
    @BindView(R.id.mf_nexttwo)
    CheckBox mfNexttwo;

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Intent extra key shared by intoFilter and initview for the incoming filter.
     */
    private static final String FILTERBEAN = "FILTERBEAN";
    /**
     * The filter received from the caller, or null. If it is still null on confirm, a new one is
     * created; then it is filled and posted.
     */
    private MeetFilterBean filterBean;

    /**
     * Selected create-type and attend-type codes. onCheckedChanged removes a code before re-adding
     * it, so each code it handles appears at most once.
     */
    private List<String> cList = new ArrayList<>();
    private List<String> aList = new ArrayList<>();

    /**
     * Starts the screen with f as a Serializable extra. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * Context start it. A null f opens an empty form.
     */
    public static void intoFilter(Context activity, MeetFilterBean f) {
        Intent intent = new Intent(activity, MeetFilterActivity.class);
        intent.putExtra(FILTERBEAN, f);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetfilter);
        // Views must be bound before initview, because it reads and writes them.
        ButterKnife.bind(this);
        setTitleTxt("筛选");
        setTitleRight("确定", 0);
        initview();
    }


    private void initview() {
        filterBean = (MeetFilterBean) getIntent().getSerializableExtra(FILTERBEAN);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Both pickers share one range, from January 1 of the current year to December 31 four
        // years later. For a current year Y, the range is Y-01-01 to (Y+4)-12-31.
        startDate.set(selectedDate.get(Calendar.YEAR), Calendar.JANUARY, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 4, Calendar.DECEMBER, 31);
        // Each picker writes its choice into its own field as yyyy-MM-dd HH:mm. The last false in
        // setType hides seconds, so seconds never appear in the text.
        startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String formatteddate = sdf.format(date);
                mfStarttime.setText(formatteddate);
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String formatteddate = sdf.format(date);
                mfEndtime.setText(formatteddate);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        // initUI must run before initCheck. Restoring checks while the listeners are attached
        // would fire onCheckedChanged. For a bean holding create types "0" and "1", checking ismy
        // would then clear allup and drop "0", leaving cList as ["1"].
        initUI();
        initCheck();
    }

    private void initUI() {
        // With no incoming bean, every field stays empty and both lists stay empty.
        if (filterBean != null) {
            LogUtils.Ao("筛选bean  " + GsonUtils.toJson(filterBean));
            mfMember.setText(filterBean.getMember());
            mfHolder.setText(filterBean.getHolder());
            mfMeetname.setText(filterBean.getMeetingTitle());
            mfAddress.setText(filterBean.getMeetingPlace());
            mfStarttime.setText(filterBean.getBeginTime());
            mfEndtime.setText(filterBean.getEndTime());
            // The lists are filled straight from the bean, not through the listeners, which are
            // not attached yet. A code outside the switch cases stays in its list without checking
            // any box.
            cList.clear();
            aList.clear();
            if (filterBean.getCreateType() != null) {
                cList.addAll(filterBean.getCreateType());
                for (String s : cList) {
                    switch (s) {
                        case "0":
                            mfAllup.setChecked(true);
                            break;
                        case "1":
                            mfIsmy.setChecked(true);
                            break;
                        case "2":
                            mfNomy.setChecked(true);
                            break;
                    }
                }
            }
            if (filterBean.getAttendType() != null) {
                aList.addAll(filterBean.getAttendType());
                for (String s : aList) {
                    switch (s) {
                        case "0":
                            mfAllin.setChecked(true);
                            break;
                        case "1":
                            mfMyin.setChecked(true);
                            break;
                        case "2":
                            mfNextone.setChecked(true);
                            break;
                        case "3":
                            mfNexttwo.setChecked(true);
                            break;
                    }
                }
            }
        }
    }

    private void initCheck() {
        mfAllup.setOnCheckedChangeListener(this);
        mfIsmy.setOnCheckedChangeListener(this);
        mfNomy.setOnCheckedChangeListener(this);
        mfAllin.setOnCheckedChangeListener(this);
        mfMyin.setOnCheckedChangeListener(this);
        mfNextone.setOnCheckedChangeListener(this);
        mfNexttwo.setOnCheckedChangeListener(this);
    }


    /**
     * The time fields are EditTexts, so the soft keyboard is hidden before a picker opens over
     * them.
     */
    @OnClick({R.id.mf_starttime, R.id.mf_endtime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mf_starttime:
                StringUtils.hideSoftInput(MeetFilterActivity.this, getWindow().getDecorView());
                startTimePicker.show();
                break;
            case R.id.mf_endtime:
                StringUtils.hideSoftInput(MeetFilterActivity.this, getWindow().getDecorView());
                endTimePicker.show();
                break;
        }
    }

    /**
     * Each branch first removes its code, then re-adds it only when the box is checked. The
     * setChecked(false) calls re-enter this method for the other boxes. Example: with allup
     * checked, cList is ["0"]. Checking ismy gives ["0","1"], then clearing allup re-enters and
     * removes "0", leaving ["1"].
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mf_allup:
                cList.remove("0");
                if (isChecked) {
                    cList.add("0");
                    // setChecked(false) on a box that is already clear fires no callback, so only
                    // boxes that were checked re-enter.
                    mfIsmy.setChecked(!isChecked);
                    mfNomy.setChecked(!isChecked);
                }
                break;
            case R.id.mf_ismy:
                cList.remove("1");
                if (isChecked) {
                    cList.add("1");
                    mfAllup.setChecked(!isChecked);
                }
                break;
            case R.id.mf_nomy:
                cList.remove("2");
                if (isChecked) {
                    cList.add("2");
                    mfAllup.setChecked(!isChecked);
                }
                break;
            // Example: with myin and nextone checked, aList is ["1","2"]. Checking allin makes it
            // ["1","2","0"], and the re-entrant clears strip it to ["0"].
            case R.id.mf_allin:
                aList.remove("0");
                if (isChecked) {
                    aList.add("0");
                    mfMyin.setChecked(!isChecked);
                    mfNextone.setChecked(!isChecked);
                    mfNexttwo.setChecked(!isChecked);
                }
                break;
            case R.id.mf_myin:
                aList.remove("1");
                if (isChecked) {
                    aList.add("1");
                    mfAllin.setChecked(!isChecked);
                }
                break;
            case R.id.mf_nextone:
                aList.remove("2");
                if (isChecked) {
                    aList.add("2");
                    mfAllin.setChecked(!isChecked);
                }
                break;
            case R.id.mf_nexttwo:
                aList.remove("3");
                if (isChecked) {
                    aList.add("3");
                    mfAllin.setChecked(!isChecked);
                }
                break;
        }
    }

    /**
     * Empty fields become empty strings, not null. The two lists are passed to the bean as they
     * are. The bean is then posted as JSON under the key MEETFILTERBEAN for a subscriber to parse,
     * and the screen closes.
     */
    @Override
    protected void setTitleRightClick() {
        if (filterBean == null) {
            filterBean = new MeetFilterBean();
        }
        filterBean.setMember(mfMember.getText().toString().trim());
        filterBean.setHolder(mfHolder.getText().toString().trim());
        filterBean.setMeetingTitle(mfMeetname.getText().toString().trim());
        filterBean.setMeetingPlace(mfAddress.getText().toString().trim());
        filterBean.setBeginTime(mfStarttime.getText().toString().trim());
        filterBean.setEndTime(mfEndtime.getText().toString().trim());
        filterBean.setCreateType(cList);
        filterBean.setAttendType(aList);
        EventBus.getDefault().post(new KeyEvents("MEETFILTERBEAN", GsonUtils.toJson(filterBean), ""));
        finish();
    }
}
