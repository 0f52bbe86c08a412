/*
 * Shows the assignment records of one issue in a vertical list. intoWinfoRecord passes the issue
 * id as an extra; onCreate sets up the RecyclerView, shows the loader and sends a request flagged
 * 3112 with that id. postSuccess replaces the list contents with the returned records and
 * refreshes the adapter, while postFail dismisses the loader and reports the error.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.adapter.scene.WinfoRecordAdapter;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.scene.HandleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 指派记录
 */
public class WinfoRecordActivity extends BaseActivity {

    @BindView(R.id.wfr_rv)
    RecyclerView wfrRv;

    private WinfoRecordAdapter recordAdapter;
    /**
     * Shared with recordAdapter, so it is cleared and refilled in place instead of being replaced.
     */
    private List<HandleBean> beanList = new ArrayList<>();
    private static final String 问题id = "cpid";
    public static void intoWinfoRecord(Context mContext,String cpid){
        Intent intent = new Intent(mContext, WinfoRecordActivity.class);
        intent.putExtra(问题id,cpid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winforecord);
        ButterKnife.bind(this);
        setTitleTxt("指派记录");
        wfrRv.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new WinfoRecordAdapter(beanList,R.layout.item_winforecord);
        wfrRv.setAdapter(recordAdapter);
        // Read after the adapter is attached; a missing extra yields null, which is sent as is.
        String cpid = getIntent().getStringExtra(问题id);
        Loader.show(this);
        onPost(3112,"https://www.builder-app.example/jianzhumobile/mobile/",SceneApi.class,"getHandlerList",
                getAccessToken(),cpid,"APP_KEY_PLACEHOLDER");
    }
    @Override
    protected void postSuccess(Integer flag, Object obj) {
        // The loader is dismissed for every flag before the flag is checked.
        Loader.dismiss();
        if (flag == 3112){
            List<HandleBean> list ;
            // Clearing before the null check means a null or empty response shows an empty list.
            beanList.clear();
            list = ((ExListBean)obj).getData();
            if(list!=null&&list.size()>0){
                beanList.addAll(list);
            }
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void postFail(Integer flag, Integer code, String msg) {
        // Failure dismisses the loader and shows the server message, or a default network-error
        // text when it is empty.
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg)?"网络异常":msg);
    }

}
