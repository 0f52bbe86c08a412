/*
 * Lets the user edit a set of filter criteria held in a serializable FilterBean, then sends the
 * edited bean back over EventBus as JSON. intoFilter passes the bean in an Intent. initview copies
 * the bean's five code lists into working lists, registers one shared checked-change listener on
 * every checkbox, and then calls initUI, which ticks boxes to match those lists. onCheckedChanged
 * keeps each working list in step with its group of checkboxes. It clears a group's specific boxes
 * when that group's "all" box is checked, and re-checks the "all" box when the last specific box
 * is cleared. doCommit joins each list into a dash-separated string, validates the two time
 * fields, posts a KeyEvents keyed by FILTERBEAN and finishes.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.module.project.bean.scene.FilterBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Serves two purposes: the Intent extra key used to receive the bean, and the key of the
     * KeyEvents posted on commit. intoFilter writes the same literal, so the two must stay equal.
     */
    private static final String FILTERBEAN = "FILTERBEAN";
    @BindView(R.id.fil_time_start)
    EditText filTimeStart;
    @BindView(R.id.fil_time_end)
    EditText filTimeEnd;
    @BindView(R.id.fil_question)
    EditText filQuestion;
    @BindView(R.id.fil_people_check)
    CheckBox filPeopleCheck;
    @BindView(R.id.fil_people_review)
    CheckBox filPeopleReview;
    @BindView(R.id.fil_people_reform)
    CheckBox filPeopleReform;
    @BindView(R.id.fil_quality_safe)
    CheckBox filQualitySafe;
    @BindView(R.id.fil_quality_mass)
    CheckBox filQualityMass;
    @BindView(R.id.fil_quality_culture)
    CheckBox filQualityCulture;
    @BindView(R.id.fil_type_normal)
    CheckBox filTypeNormal;
    @BindView(R.id.fil_type_month)
    CheckBox filTypeMonth;
    @BindView(R.id.fil_type_quarter)
    CheckBox filTypeQuarter;
    @BindView(R.id.fil_type_year)
    CheckBox filTypeYear;
    @BindView(R.id.fil_type_other)
    CheckBox filTypeOther;
    @BindView(R.id.fil_type_special)
    CheckBox filTypeSpecial;
    @BindView(R.id.fil_statu_yesc)
    CheckBox filStatuYesc;
    @BindView(R.id.fil_statu_noc)
    CheckBox filStatuNoc;
    @BindView(R.id.fil_statu_yesagain)
    CheckBox filStatuYesagain;
    @BindView(R.id.fil_pic_has)
    CheckBox filPicHas;
    @BindView(R.id.fil_pic_no)
    CheckBox filPicNo;
    @BindView(R.id.fil_commit)
    Button filCommit;
    @BindView(R.id.fil_name)
    EditText filName;
    @BindView(R.id.fil_people_all)
    CheckBox filPeopleAll;
    @BindView(R.id.fil_quality_all)
    CheckBox filQualityAll;
    @BindView(R.id.fil_type_all)
    CheckBox filTypeAll;
    @BindView(R.id.fil_time_all)
    CheckBox filTimeAll;
    @BindView(R.id.fil_statu_all)
    CheckBox filStatuAll;
    @BindView(R.id.fil_pic_all)
    CheckBox filPicAll;
    /**
     * The bean received from the Intent. doCommit writes the edited criteria back into it before
     * it is serialised and posted.
     */
    private FilterBean filterBean;
    /**
     * Working lists of selected codes, one per checkbox group: member type, status, checkup type,
     * question attribute and picture. They are seeded from the bean, edited only by
     * onCheckedChanged, and written back to the bean in doCommit. An empty list means the group's
     * "all" option applies.
     */
    private List<String> memberTypeList = new ArrayList<>();
    private List<String> statusList = new ArrayList<>();
    private List<String> checkupTypeList = new ArrayList<>();
    private List<String> questionAttrList = new ArrayList<>();
    private List<String> picList = new ArrayList<>();

    /**
     * Starts the screen with the current criteria. The bean must be non-null, because initview
     * calls its getters without a null check.
     */
    public static void intoFilter(Context context, FilterBean filterBean) {
        Intent in = new Intent(context, FilterActivity.class);
        in.putExtra("FILTERBEAN", filterBean);
        // NEW_TASK lets this be called with a Context that is not an Activity, such as an
        // application context.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must happen before initview, because initview dereferences every @BindView
        // field.
        ButterKnife.bind(this);
        setTitleTxt("筛选");
        initview();

    }

    /**
     * Order matters here. The lists are filled first, then listeners are attached, then initUI
     * runs. Because the listeners already exist when initUI calls setChecked, restoring the saved
     * state goes through onCheckedChanged, which also unchecks the matching "all" boxes.
     */
    private void initview() {
        filterBean = (FilterBean) getIntent().getSerializableExtra(FILTERBEAN);
        // Each bean list may be null, meaning nothing is selected. Only non-null lists are copied,
        // so the working lists start empty in that case.
        if (filterBean.getMemberTypeList() != null) {
            memberTypeList.addAll(filterBean.getMemberTypeList());
        }
        if (filterBean.getCheckupTypeList() != null) {
            checkupTypeList.addAll(filterBean.getCheckupTypeList());
        }
        if (filterBean.getQuestionAttrList() != null) {
            questionAttrList.addAll(filterBean.getQuestionAttrList());
        }
        if (filterBean.getStatusList() != null) {
            statusList.addAll(filterBean.getStatusList());
        }
        if (filterBean.getPicList() != null) {
            picList.addAll(filterBean.getPicList());
        }
        // The activity is the single listener for all 23 checkboxes. onCheckedChanged tells them
        // apart by view id.
        filPeopleCheck.setOnCheckedChangeListener(this);
        filPeopleReform.setOnCheckedChangeListener(this);
        filPeopleReview.setOnCheckedChangeListener(this);
        filQualitySafe.setOnCheckedChangeListener(this);
        filQualityMass.setOnCheckedChangeListener(this);
        filQualityCulture.setOnCheckedChangeListener(this);
        filTypeNormal.setOnCheckedChangeListener(this);
        filTypeMonth.setOnCheckedChangeListener(this);
        filTypeQuarter.setOnCheckedChangeListener(this);
        filTypeYear.setOnCheckedChangeListener(this);
        filTypeOther.setOnCheckedChangeListener(this);
        filTypeSpecial.setOnCheckedChangeListener(this);
        filStatuYesc.setOnCheckedChangeListener(this);
        filStatuNoc.setOnCheckedChangeListener(this);
        filStatuYesagain.setOnCheckedChangeListener(this);
        filPicHas.setOnCheckedChangeListener(this);
        filPicNo.setOnCheckedChangeListener(this);
        filPeopleAll.setOnCheckedChangeListener(this);
        filQualityAll.setOnCheckedChangeListener(this);
        filTypeAll.setOnCheckedChangeListener(this);
        filTimeAll.setOnCheckedChangeListener(this);
        filStatuAll.setOnCheckedChangeListener(this);
        filPicAll.setOnCheckedChangeListener(this);
        filCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterActivity.this.doCommit();
            }
        });

        // Both time fields share one watcher, so typing in either field clears the "all time" box.
        filTimeStart.addTextChangedListener(watcher);
        filTimeEnd.addTextChangedListener(watcher);
        // Runs last so that every listener is already in place when the saved state is applied to
        // the views.
        initUI();
    }

    /**
     * Only afterTextChanged does any work. The other two callbacks are required by the interface
     * and are left empty.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text unchecks the box. When fil_time_all clears both fields, the
            // watcher sees length 0 and leaves the box checked, so the two handlers do not undo
            // each other. Deleting text by hand never re-checks the box.
            if (s.toString().length() > 0)
                filTimeAll.setChecked(false);
        }
    };

    //上次保存的筛选条件
    private void initUI() {
        // A missing name or question title is shown as an empty field rather than left with
        // whatever the layout held.
        filName.setText(!TextUtils.isEmpty(filterBean.getMemberName()) ? filterBean.getMemberName() : "");
        filQuestion.setText(!TextUtils.isEmpty(filterBean.getQuestionTitle()) ? filterBean.getQuestionTitle() : "");
        // Saved times are restored only as a pair. If either is empty, the "all time" option is
        // checked instead, and its handler clears both fields and both bean times. Setting
        // non-empty text here also fires the watcher, which unchecks fil_time_all.
        if (!StringUtils.isEmpty(filterBean.getStartTime()) && !StringUtils.isEmpty(filterBean.getEndTime())) {
            filTimeStart.setText(filterBean.getStartTime());
            filTimeEnd.setText(filterBean.getEndTime());
        } else {
            // Checking this box runs the fil_time_all branch of onCheckedChanged. That branch
            // empties both fields and sets the bean's start and end times to "".
            filTimeAll.setChecked(true);
        }
        // Maps each saved checkup code to its checkbox. Codes with no matching case are kept in
        // the list but tick nothing.
        if (checkupTypeList.size() > 0) {
            // The loop iterates over a copy. Each setChecked(true) fires onCheckedChanged, which
            // removes the code from checkupTypeList and adds it again. Doing that to the list
            // being iterated would throw ConcurrentModificationException. The net effect on the
            // list is only a reordering.
            List<String> list = new ArrayList<>(checkupTypeList);
            for (String type : list
                    ) {
                switch (type) {
                    case "CT001":
                        filTypeNormal.setChecked(true);
                        break;
                    case "CT002":
                        filTypeMonth.setChecked(true);
                        break;
                    case "CT003":
                        filTypeQuarter.setChecked(true);
                        break;
                    case "CT004":
                        filTypeYear.setChecked(true);
                        break;
                    case "CT006":
                        filTypeOther.setChecked(true);
                        break;
                    case "CT005":
                        filTypeSpecial.setChecked(true);
                        break;
                }
            }
        } else
            filTypeAll.setChecked(true);
        // Same restore pattern for status codes "1", "0" and "2". The copy again protects the loop
        // from the remove-and-add done by the handler.
        if (statusList.size() > 0) {
            List<String> list = new ArrayList<>(statusList);
            for (String type : list
                    ) {
                switch (type) {
                    case "1":
                        filStatuYesc.setChecked(true);
                        break;
                    case "0":
                        filStatuNoc.setChecked(true);
                        break;
                    case "2":
                        filStatuYesagain.setChecked(true);
                        break;
                }
            }
        } else
            filStatuAll.setChecked(true);
        // Same restore pattern for question attribute codes. An empty list ticks the group's "all"
        // box, whose handler clears the list again.
        if (questionAttrList.size() > 0) {
            List<String> list = new ArrayList<>(questionAttrList);
            for (String type : list
                    ) {
                switch (type) {
                    case "QUE001":
                        filQualitySafe.setChecked(true);
                        break;
                    case "QUE002":
                        filQualityMass.setChecked(true);
                        break;
                    case "QUE003":
                        filQualityCulture.setChecked(true);
                        break;
                }
            }
        } else
            filQualityAll.setChecked(true);
        // Same restore pattern for member type codes "1" to "3". When any code ticks a box, the
        // handler unchecks fil_people_all.
        if (memberTypeList.size() > 0) {
            List<String> list = new ArrayList<>(memberTypeList);
            for (String type : list
                    ) {
                switch (type) {
                    case "1":
                        filPeopleCheck.setChecked(true);
                        break;
                    case "2":
                        filPeopleReview.setChecked(true);
                        break;
                    case "3":
                        filPeopleReform.setChecked(true);
                        break;
                }
            }
        } else
            filPeopleAll.setChecked(true);
        // Same restore pattern for the picture codes "1" and "0".
        if (picList.size() > 0) {
            List<String> list = new ArrayList<>(picList);
            for (String type : list
                    ) {
                switch (type) {
                    case "1":
                        filPicHas.setChecked(true);
                        break;
                    case "0":
                        filPicNo.setChecked(true);
                        break;
                }
            }

        } else
            filPicAll.setChecked(true);
    }

    /**
     * Handles every checkbox. A specific box first removes its code, then re-adds it if checked,
     * so each code appears at most once however often the box toggles. Checking a specific box
     * unchecks the group's "all" box. That fires this method again with isChecked false, which is
     * a no-op for "all" branches.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.fil_people_check:
                // remove(Object) returns false when the code is absent, so this works without the
                // contains check the sibling branches use.
                memberTypeList.remove("1");
                if (isChecked) {
                    memberTypeList.add("1");
                    filPeopleAll.setChecked(false);
                } else {
                    // Runs after this box is already unchecked. When no box in the group is left
                    // checked, the "all" box is checked. For example, clearing "1" while "2" and
                    // "3" are off ticks fil_people_all, whose handler then clears memberTypeList.
                    if (!filPeopleCheck.isChecked() && !filPeopleReform.isChecked() && !filPeopleReview.isChecked()) {
                        filPeopleAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_people_review:
                if (memberTypeList.contains("2")) {
                    memberTypeList.remove("2");
                }
                if (isChecked) {
                    memberTypeList.add("2");
                    filPeopleAll.setChecked(false);
                } else {
                    if (!filPeopleCheck.isChecked() && !filPeopleReform.isChecked() && !filPeopleReview.isChecked()) {
                        filPeopleAll.setChecked(true);
                    }
                }
                break;
            // Checking "all" unchecks each specific box. Each of those fires its own branch with
            // isChecked false: it removes its code and, once none are checked, calls
            // setChecked(true) on the already-checked "all" box, which fires no callback because
            // the state does not change. The list is then cleared as a final guarantee. Unchecking
            // "all" directly changes no list.
            case R.id.fil_people_all:
                if (isChecked) {
                    filPeopleReview.setChecked(false);
                    filPeopleCheck.setChecked(false);
                    filPeopleReform.setChecked(false);
                    memberTypeList.clear();
                }
                break;
            case R.id.fil_people_reform:
                if (memberTypeList.contains("3")) {
                    memberTypeList.remove("3");
                }
                if (isChecked) {
                    memberTypeList.add("3");
                    filPeopleAll.setChecked(false);
                } else {
                    if (!filPeopleCheck.isChecked() && !filPeopleReform.isChecked() && !filPeopleReview.isChecked()) {
                        filPeopleAll.setChecked(true);
                    }
                }
                break;
            // Question attribute group. The same remove, re-add and "all" fallback logic applies
            // to codes QUE001, QUE002 and QUE003.
            case R.id.fil_quality_safe:
                if (questionAttrList.contains("QUE001")) {
                    questionAttrList.remove("QUE001");
                }
                if (isChecked) {
                    questionAttrList.add("QUE001");
                    filQualityAll.setChecked(false);
                } else {
                    if (!filQualityCulture.isChecked() && !filQualityMass.isChecked() && !filQualitySafe.isChecked()) {
                        filQualityAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_quality_mass:
                if (questionAttrList.contains("QUE002")) {
                    questionAttrList.remove("QUE002");
                }
                if (isChecked) {
                    questionAttrList.add("QUE002");
                    filQualityAll.setChecked(false);
                } else {
                    if (!filQualityCulture.isChecked() && !filQualityMass.isChecked() && !filQualitySafe.isChecked()) {
                        filQualityAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_quality_culture:
                if (questionAttrList.contains("QUE003")) {
                    questionAttrList.remove("QUE003");
                }
                if (isChecked) {
                    questionAttrList.add("QUE003");
                    filQualityAll.setChecked(false);
                } else {
                    if (!filQualityCulture.isChecked() && !filQualityMass.isChecked() && !filQualitySafe.isChecked()) {
                        filQualityAll.setChecked(true);
                    }
                }
                break;
            // Clears the three attribute boxes and the list, as in the member-type "all" branch.
            case R.id.fil_quality_all:
                if (isChecked) {
                    filQualitySafe.setChecked(false);
                    filQualityMass.setChecked(false);
                    filQualityCulture.setChecked(false);
                    questionAttrList.clear();
                }
                break;
            // Checkup type group with six codes. CT006 belongs to filTypeOther and CT005 to
            // filTypeSpecial, matching the mapping in initUI.
            case R.id.fil_type_normal:
                if (checkupTypeList.contains("CT001")) {
                    checkupTypeList.remove("CT001");
                }
                if (isChecked) {
                    checkupTypeList.add("CT001");
                    filTypeAll.setChecked(false);
                } else {
                    // The "all" box is re-checked only when all six type boxes are off.
                    if (!filTypeNormal.isChecked() && !filTypeYear.isChecked() && !filTypeOther.isChecked() && !filTypeQuarter.isChecked() && !filTypeMonth.isChecked() && !filTypeSpecial.isChecked()) {
                        filTypeAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_type_month:
                if (checkupTypeList.contains("CT002")) {
                    checkupTypeList.remove("CT002");
                }
                if (isChecked) {
                    checkupTypeList.add("CT002");
                    filTypeAll.setChecked(false);
                } else {
                    if (!filTypeNormal.isChecked() && !filTypeYear.isChecked() && !filTypeOther.isChecked() && !filTypeQuarter.isChecked() && !filTypeMonth.isChecked() && !filTypeSpecial.isChecked()) {
                        filTypeAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_type_quarter:
                if (checkupTypeList.contains("CT003")) {
                    checkupTypeList.remove("CT003");
                }
                if (isChecked) {
                    checkupTypeList.add("CT003");
                    filTypeAll.setChecked(false);
                } else {
                    if (!filTypeNormal.isChecked() && !filTypeYear.isChecked() && !filTypeOther.isChecked() && !filTypeQuarter.isChecked() && !filTypeMonth.isChecked() && !filTypeSpecial.isChecked()) {
                        filTypeAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_type_year:
                if (checkupTypeList.contains("CT004")) {
                    checkupTypeList.remove("CT004");
                }
                if (isChecked) {
                    checkupTypeList.add("CT004");
                    filTypeAll.setChecked(false);
                } else {
                    if (!filTypeNormal.isChecked() && !filTypeYear.isChecked() && !filTypeOther.isChecked() && !filTypeQuarter.isChecked() && !filTypeMonth.isChecked() && !filTypeSpecial.isChecked()) {
                        filTypeAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_type_other:
                if (checkupTypeList.contains("CT006")) {
                    checkupTypeList.remove("CT006");
                }
                if (isChecked) {
                    checkupTypeList.add("CT006");
                    filTypeAll.setChecked(false);
                } else {
                    if (!filTypeNormal.isChecked() && !filTypeYear.isChecked() && !filTypeOther.isChecked() && !filTypeQuarter.isChecked() && !filTypeMonth.isChecked() && !filTypeSpecial.isChecked()) {
                        filTypeAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_type_special:
                if (checkupTypeList.contains("CT005")) {
                    checkupTypeList.remove("CT005");
                }
                if (isChecked) {
                    checkupTypeList.add("CT005");
                    filTypeAll.setChecked(false);
                } else {
                    if (!filTypeNormal.isChecked() && !filTypeYear.isChecked() && !filTypeOther.isChecked() && !filTypeQuarter.isChecked() && !filTypeMonth.isChecked() && !filTypeSpecial.isChecked()) {
                        filTypeAll.setChecked(true);
                    }
                }
                break;
            // Unchecking the six type boxes fires their branches, each removing its code. clear()
            // then empties the list regardless of those branches.
            case R.id.fil_type_all:
                if (isChecked) {
                    filTypeYear.setChecked(false);
                    filTypeQuarter.setChecked(false);
                    filTypeMonth.setChecked(false);
                    filTypeOther.setChecked(false);
                    filTypeNormal.setChecked(false);
                    filTypeSpecial.setChecked(false);
                    checkupTypeList.clear();
                }
                break;
            // Status group: filStatuYesc is "1", filStatuNoc is "0" and filStatuYesagain is "2",
            // matching initUI.
            case R.id.fil_statu_yesc:
                if (statusList.contains("1")) {
                    statusList.remove("1");
                }
                if (isChecked) {
                    statusList.add("1");
                    filStatuAll.setChecked(false);
                } else {
                    if (!filStatuNoc.isChecked() && !filStatuYesagain.isChecked() && !filStatuYesc.isChecked()) {
                        filStatuAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_statu_noc:
                if (statusList.contains("0")) {
                    statusList.remove("0");
                }
                if (isChecked) {
                    statusList.add("0");
                    filStatuAll.setChecked(false);
                } else {
                    if (!filStatuNoc.isChecked() && !filStatuYesagain.isChecked() && !filStatuYesc.isChecked()) {
                        filStatuAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_statu_yesagain:
                if (statusList.contains("2")) {
                    statusList.remove("2");
                }
                if (isChecked) {
                    statusList.add("2");
                    filStatuAll.setChecked(false);
                } else {
                    if (!filStatuNoc.isChecked() && !filStatuYesagain.isChecked() && !filStatuYesc.isChecked()) {
                        filStatuAll.setChecked(true);
                    }
                }
                break;

            // Resets the status group in the same way as the other "all" boxes.
            case R.id.fil_statu_all:
                if (isChecked) {
                    filStatuYesc.setChecked(false);
                    filStatuYesagain.setChecked(false);
                    filStatuNoc.setChecked(false);
                    statusList.clear();
                }
                break;
            // Picture group with two codes: "1" for filPicHas and "0" for filPicNo.
            case R.id.fil_pic_has:
                if (picList.contains("1")) {
                    picList.remove("1");
                }
                if (isChecked) {
                    picList.add("1");
                    filPicAll.setChecked(false);
                } else {
                    if (!filPicHas.isChecked() && !filPicNo.isChecked()) {
                        filPicAll.setChecked(true);
                    }
                }
                break;
            case R.id.fil_pic_no:
                if (picList.contains("0")) {
                    picList.remove("0");
                }
                if (isChecked) {
                    picList.add("0");
                    filPicAll.setChecked(false);
                } else {
                    if (!filPicHas.isChecked() && !filPicNo.isChecked()) {
                        filPicAll.setChecked(true);
                    }
                }
                break;
            // Clears both picture boxes and the picture list.
            case R.id.fil_pic_all:
                if (isChecked) {
                    filPicHas.setChecked(false);
                    filPicNo.setChecked(false);
                    picList.clear();
                }
                break;
            // The time "all" box has no specific checkboxes. Checking it empties both text fields
            // and the bean times, and unchecking it does nothing. The watcher unchecks it when a
            // time is typed.
            case R.id.fil_time_all:
                if (isChecked) {
                    filTimeStart.setText("");
                    filTimeEnd.setText("");
                    filterBean.setStartTime("");
                    filterBean.setEndTime("");
                }
                break;
        }
    }


    /**
     * Writes the working state into the bean, then validates the time fields. The five list groups
     * are written to the bean before the time check. If the times are rejected, the activity stays
     * open with those values already set, and no event is posted.
     */
    private void doCommit() {
        // Joins codes with "-" in list order, with no leading separator. For example, ["QUE003",
        // "QUE001"] becomes "QUE003-QUE001". The num flag marks the first element. The list itself
        // is also handed to the bean.
        if (questionAttrList.size() > 0) {
            int num = 1;
            StringBuilder sb = new StringBuilder();
            for (String str : this.questionAttrList) {
                if (num == 1) {
                    sb.append(str);
                    num = 0;
                } else {
                    sb.append("-").append(str);
                }
            }
            filterBean.setQuestionAttrs(sb.toString());
            filterBean.setQuestionAttrList(questionAttrList);
        } else {
            // The list is already empty on this branch, so clear() changes nothing. The bean gets
            // "" as the joined string and the empty list.
            questionAttrList.clear();
            filterBean.setQuestionAttrs("");
            filterBean.setQuestionAttrList(questionAttrList);
        }
        // Same join for member types. For example, ["1", "3"] becomes "1-3".
        if (memberTypeList.size() > 0) {
            int num = 1;
            StringBuilder sb = new StringBuilder();
            for (String str : this.memberTypeList) {
                if (num == 1) {
                    sb.append(str);
                    num = 0;
                } else {
                    sb.append("-").append(str);
                }
            }
            filterBean.setMemberType(sb.toString());
            filterBean.setMemberTypeList(memberTypeList);
        } else {
            memberTypeList.clear();
            filterBean.setMemberType("");
            filterBean.setMemberTypeList(memberTypeList);
        }
        // Same join for checkup type codes. For example, ["CT001", "CT005"] becomes "CT001-CT005".
        if (checkupTypeList.size() > 0) {
            int num = 1;
            StringBuilder sb = new StringBuilder();
            for (String str : this.checkupTypeList) {
                if (num == 1) {
                    sb.append(str);
                    num = 0;
                } else {
                    sb.append("-").append(str);
                }
            }
            filterBean.setCheckupTypes(sb.toString());
            filterBean.setCheckupTypeList(checkupTypeList);
        } else {
            checkupTypeList.clear();
            filterBean.setCheckupTypes("");
            filterBean.setCheckupTypeList(checkupTypeList);
        }
        // Same join for status codes. An empty selection is stored as "".
        if (statusList.size() > 0) {
            int num = 1;
            StringBuilder sb = new StringBuilder();
            for (String str : this.statusList) {
                if (num == 1) {
                    sb.append(str);
                    num = 0;
                } else {
                    sb.append("-").append(str);
                }
            }
            filterBean.setStatus(sb.toString());
            filterBean.setStatusList(statusList);
        } else {
            statusList.clear();
            filterBean.setStatusList(statusList);
            filterBean.setStatus("");
        }
        // Same join for picture codes. With both boxes ticked, the result is "1-0" or "0-1"
        // depending on click order.
        if (picList.size() > 0) {
            int num = 1;
            StringBuilder sb = new StringBuilder();
            for (String str : this.picList) {
                if (num == 1) {
                    sb.append(str);
                    num = 0;
                } else {
                    sb.append("-").append(str);
                }
            }
            filterBean.setHavePicture(sb.toString());
            filterBean.setPicList(picList);
        } else {
            picList.clear();
            filterBean.setHavePicture("");
            filterBean.setPicList(picList);
        }

        // Times are read from the fields, not the bean, so text the user typed after unchecking
        // "all time" is what gets committed.
        String end = filTimeEnd.getText().toString();
        String start = filTimeStart.getText().toString();
        // When both time fields are empty, the criteria are committed with empty times and no
        // format check. The bean is marked as filtering and posted as JSON under FILTERBEAN, and
        // the screen closes.
        if (!(end.length() > 0 || start.length() > 0)) {
            filterBean.setEndTime(end);
            filterBean.setStartTime(start);
            filterBean.setMemberName(filName.getText().toString());
            filterBean.setQuestionTitle(filQuestion.getText().toString());
            filterBean.setFilter(true);
            EventBus.getDefault().post(new KeyEvents(FILTERBEAN, GsonUtils.toJson(filterBean), ""));
            finish();
            return;

        }
        // Otherwise both values must be exactly 8 characters. Only the length is checked, not the
        // content. If one field is filled and the other is empty, the lengths are 8 and 0, so the
        // toast is shown instead.
        if (end.length() == 8 && start.length() == 8) {
            filterBean.setEndTime(end);
            filterBean.setStartTime(start);
            filterBean.setMemberName(filName.getText().toString());
            filterBean.setQuestionTitle(filQuestion.getText().toString());
            filterBean.setFilter(true);
            EventBus.getDefault().post(new KeyEvents(FILTERBEAN, GsonUtils.toJson(filterBean), ""));
            finish();
        } else {
            // The screen stays open so the user can correct the times and commit again.
            ToastUtils.showShortToast("请填写正确的时间格式，例如-20180101");
        }
    }

}
