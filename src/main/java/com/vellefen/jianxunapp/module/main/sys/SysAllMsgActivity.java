/*
 * Shows a summary of three message groups: meeting, on-site check and personal. Each group has a
 * title, a time, content and an unread badge. Every onResume posts request 1300; postSuccess takes
 * the first list element, and initUi fills each group whose bean is present. Tapping a group row
 * opens SysListActivity with that group's type code. A failed request dismisses the loader and
 * shows a toast with the error text, or a default message when the text is empty.
 */
package com.vellefen.jianxunapp.module.main.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.main.api.MainApi;
import com.vellefen.jianxunapp.module.main.bean.SysMsgBean;

import java.util.List;

public class SysAllMsgActivity extends BaseActivity {

    /**
     * Views per group are title, time, content and red badge: isysm* for meeting, isysmCheck* for
     * check, iuserm* for personal.
     */
    @BindView(R.id.isysm_title)
    TextView isysmTitle;
    @BindView(R.id.isysm_time)
    TextView isysmTime;
    @BindView(R.id.isysm_content)
    TextView isysmContent;
    @BindView(R.id.isysm_red)
    TextView isysmRed;
    @BindView(R.id.isysm_check_title)
    TextView isysmCheckTitle;
    @BindView(R.id.isysm_check_time)
    TextView isysmCheckTime;
    @BindView(R.id.isysm_check_content)
    TextView isysmCheckContent;
    @BindView(R.id.isysm_check_red)
    TextView isysmCheckRed;
    @BindView(R.id.iuserm_title)
    TextView iusermTitle;
    @BindView(R.id.iuserm_time)
    TextView iusermTime;
    @BindView(R.id.iuserm_content)
    TextView iusermContent;
    @BindView(R.id.iuserm_red)
    TextView iusermRed;

    public static void intoSysAllMsg(Context context) {
        Intent intent = new Intent(context, SysAllMsgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsg);
        ButterKnife.bind(this);

        initview();
    }

    private void initview() {
        setTitleTxt("系统消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted in onResume, so the summary is fetched on first open and again each time the
        // activity resumes.
        onPost(1300, "http://www.app-host.example/jianzhumobile/mobile/", MainApi.class, "getLatestNotice", getAccessToken(),"APP_KEY_PLACEHOLDER");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        // Only request 1300 is handled; a null or empty list leaves the previous values on screen.
        switch (requestCode) {
            case 1300:
                List data = ((ExListBean) result).getData();
                if (data == null || data.isEmpty()) {
                } else {
                    // Only the first element is used, and it carries all three groups.
                    initUi((SysMsgBean) data.get(0));
                }
                break;
         }
        }

        /**
         * Each group is filled only when its bean is non-null, so a missing group keeps its layout
         * defaults. The badge is hidden when total is 0 and otherwise shows the number, e.g. a
         * total of 3 shows "3".
         */
        private void initUi(SysMsgBean sysMsgBean){
            SysMsgBean.MEETINGBean meeting = sysMsgBean.getMEETING();
            if(meeting!=null){
                isysmTitle.setText("会议消息");
                isysmRed.setVisibility(meeting.getTotal()==0?View.GONE:View.VISIBLE);
                isysmRed.setText(String.valueOf(meeting.getTotal()));
                isysmTime.setText(meeting.getNoticeInfo().getNoticeTime());
                isysmContent.setText(meeting.getNoticeInfo().getContent());
            }
            // CHECKUP and SYSUSER share the MEETINGBean type, so all three groups are read the
            // same way.
            SysMsgBean.MEETINGBean checkup = sysMsgBean.getCHECKUP();
            if(checkup!=null){
                isysmCheckTitle.setText("现场检查");
                isysmCheckRed.setVisibility(checkup.getTotal()==0?View.GONE:View.VISIBLE);
                isysmCheckRed.setText(String.valueOf(checkup.getTotal()));
                isysmCheckTime.setText(checkup.getNoticeInfo().getNoticeTime());
                isysmCheckContent.setText(checkup.getNoticeInfo().getContent());
            }
            SysMsgBean.MEETINGBean sysuser = sysMsgBean.getSYSUSER();
            if(sysuser!=null){
                iusermTitle.setText("个人消息");
                iusermRed.setVisibility(sysuser.getTotal()==0?View.GONE:View.VISIBLE);
                iusermRed.setText(String.valueOf(sysuser.getTotal()));
                iusermTime.setText(sysuser.getNoticeInfo().getNoticeTime());
                iusermContent.setText(sysuser.getNoticeInfo().getContent());
            }
        }

    @Override
    protected void postFail(Integer requestCode, Integer errCode, String errStr) {
        // Closes any loading indicator; an empty errStr falls back to 网络异常.
        Loader.dismiss();
        LogUtils.Ao(errStr);
        ToastUtils.showShortToast(StringUtils.isEmpty(errStr) ? "网络异常" : errStr);
    }

    @OnClick({R.id.isysm_ll, R.id.isysm_check_ll, R.id.iuserm_ll})
    public void onViewClicked(View view) {
        // Each row opens SysListActivity with its type code: "1" for meeting, "4" for check, "7"
        // for personal.
        switch (view.getId()) {
            case R.id.isysm_ll:
                //会议消息
                SysListActivity.intoSysList(SysAllMsgActivity.this, "1");
                break;
            case R.id.isysm_check_ll:
                //检查消息
                SysListActivity.intoSysList(SysAllMsgActivity.this, "4");
                break;
            case R.id.iuserm_ll:
                //个人消息
                SysListActivity.intoSysList(SysAllMsgActivity.this, "7");

                break;
        }
    }
}
