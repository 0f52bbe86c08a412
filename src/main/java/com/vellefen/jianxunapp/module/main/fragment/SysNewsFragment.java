package com.vellefen.jianxunapp.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.module.main.api.MainApi;
import com.vellefen.jianxunapp.module.main.bean.SysMsgBean;
import com.vellefen.jianxunapp.module.main.sys.OrgMsgListActivity;
import com.vellefen.jianxunapp.module.main.sys.SysListActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 待办：会议、检查、个人消息各自的最新一条和未读数；项目、组织、施工日志、监理日志消息的入口
 */
public class SysNewsFragment extends BaseFragment {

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

    private int unRead = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_sysnews;
    }

    @Override
    protected void initView(View mRootView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // NewsPagerAdapter.reFresh calls this directly, possibly before the view exists
        if (root == null) return;
        onPost(1300, "http://www.app-host.example/jianzhumobile/mobile/", MainApi.class, "getLatestNotice", getAccessToken(), "APP_KEY_PLACEHOLDER");
    }

    /**
     * 待办未读总数（最近一次加载的结果）
     */
    public int getUnRead() {
        return unRead;
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        if (requestCode == 1300) {
            List data = ((ExListBean) result).getData();
            if (data != null && !data.isEmpty()) {
                SysMsgBean sysMsgBean = (SysMsgBean) data.get(0);
                unRead = show(sysMsgBean.getMEETING(), "会议消息", isysmTitle, isysmRed, isysmTime, isysmContent)
                        + show(sysMsgBean.getCHECKUP(), "现场检查", isysmCheckTitle, isysmCheckRed, isysmCheckTime, isysmCheckContent)
                        + show(sysMsgBean.getSYSUSER(), "个人消息", iusermTitle, iusermRed, iusermTime, iusermContent);
                //通知消息标签和首页更新未读数
                EventBus.getDefault().post(new StringEvent("GETMSG"));
            }
        }
    }

    //显示一类消息，返回它的未读数
    private int show(SysMsgBean.MEETINGBean bean, String title, TextView tvTitle, TextView tvRed, TextView tvTime, TextView tvContent) {
        if (bean == null) return 0;
        tvTitle.setText(title);
        tvRed.setVisibility(bean.getTotal() == 0 ? View.GONE : View.VISIBLE);
        tvRed.setText(String.valueOf(bean.getTotal()));
        if (bean.getNoticeInfo() != null) {
            tvTime.setText(bean.getNoticeInfo().getNoticeTime());
            tvContent.setText(bean.getNoticeInfo().getContent());
        }
        return bean.getTotal();
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errorMsg) {
        LogUtils.Ao(errorMsg);
    }

    @OnClick({R.id.isysm_ll, R.id.isysm_check_ll, R.id.iuserm_ll, R.id.isysm_pro, R.id.isysm_org, R.id.isysm_build, R.id.isysm_supervise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isysm_ll:
                //会议消息
                SysListActivity.intoSysList(getContext(), "1");
                break;
            case R.id.isysm_check_ll:
                //检查消息
                SysListActivity.intoSysList(getContext(), "4");
                break;
            case R.id.iuserm_ll:
                //个人消息
                SysListActivity.intoSysList(getContext(), "7");
                break;
            case R.id.isysm_pro:
                //项目消息
                SysListActivity.intoSysList(getContext(), "2");
                break;
            case R.id.isysm_org:
                //组织消息
                OrgMsgListActivity.intoOrgMsgListActivity(getContext(), "3", false);
                break;
            case R.id.isysm_build:
                //施工日志
                SysListActivity.intoSysList(getContext(), "5");
                break;
            case R.id.isysm_supervise:
                //监理日志
                SysListActivity.intoSysList(getContext(), "6");
                break;
        }
    }
}
