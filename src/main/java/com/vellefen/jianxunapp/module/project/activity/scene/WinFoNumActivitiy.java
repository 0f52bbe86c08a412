/*
 * Lets the user pick one member to assign, from an expandable list of member groups fetched from
 * the server, and hands the pick back through EventBus when the title-bar confirm button is
 * pressed. Callers start it through intoWinFoNum, which packs the operation type and ids into
 * extras; initData reads them, wires the list and the spinner, and sends the first request.
 * Requests go through onPost with an integer flag, and postSuccess dispatches on that flag: 3800
 * fills the member list, 3801 decides whether the organisation spinner is needed, and 3802 fills
 * the spinner and then requests members. Every member request sends the field orgid, so it must
 * hold the wanted organisation before getNum is called.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.JXExpandableListView;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.nicespiner.NiceSpinner;
import com.vellefen.jianxunapp.module.project.adapter.scene.WinfoAdapter;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.scene.AssignOrgsBean;
import com.vellefen.jianxunapp.module.project.bean.scene.IsOrgCkBean;
import com.vellefen.jianxunapp.module.project.bean.scene.WinfoBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择指派人员
 */
public class WinFoNumActivitiy extends BaseActivity {
    @BindView(R.id.wf_lv)
    JXExpandableListView nmRv;
    @BindView(R.id.wf_spinner)
    NiceSpinner wf_spinner;

    private WinfoAdapter mAdapter;
    /**
     * Member groups shown by the list; the same instance is handed to WinfoAdapter, so it is
     * cleared and refilled in place, which lets notifyDataSetChanged pick up new data.
     */
    private List<WinfoBean.MemberListBeanX> beanList = new ArrayList<>();
    /**
     * Organisations in spinner order, so spinner index i corresponds to orgsBeanList.get(i).
     */
    private List<AssignOrgsBean> orgsBeanList = new ArrayList<>();

    private int types;
    private String proid,orgid,cpid;
    /**
     * Index into orgsBeanList of the chosen organisation; it starts at 0, so the first
     * organisation is used after case 3802 until the user picks another.
     */
    private int mOrgPos;
    /**
     * Extra keys shared by intoWinFoNum and initData, so both sides must use these constants.
     */
    private static final String 操作类型 ="ctype";
    private static final String 项目id = "proid";
    private static final String 组织id = "orgid";
    private static final String 问题id = "cpid";
    /***
     * @param types 操作类型
     * @param proid 项目id
     * @param orgid 组织id
     * @param cpid 问题id
     */
    public static void intoWinFoNum(Context mContext,int types,String proid,String orgid,String cpid) {
        Intent intent = new Intent(mContext, WinFoNumActivitiy.class);
        intent.putExtra(操作类型,types);
        intent.putExtra(项目id,proid);
        intent.putExtra(组织id,orgid);
        intent.putExtra(问题id,cpid);
        // FLAG_ACTIVITY_NEW_TASK lets mContext be a non-Activity context such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winfo);
        ButterKnife.bind(this);
        setTitleRight("确定",0);
        initData();
    }

    private void initData(){
        setTitleTxt("选择指派人员");
        // A missing extra reads as 0, which matches none of the branches at the end of initData,
        // so no request is sent for it.
        types = getIntent().getIntExtra(操作类型,0);
        proid = getIntent().getStringExtra(项目id);
        orgid = getIntent().getStringExtra(组织id);
        cpid =  getIntent().getStringExtra(问题id);
        mAdapter = new WinfoAdapter(this,beanList);
        // Passing null hides the default expand/collapse arrow of each group.
        nmRv.setGroupIndicator(null);
        nmRv.setAdapter(mAdapter);
        nmRv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Selection is single across all groups: every member's flag is cleared first,
                // then only the tapped one is set, e.g. tapping group 1 child 2 after group 0
                // child 0 leaves only group 1 child 2 selected and listBean pointing at it.
                if (groupPosition>=0&&groupPosition<beanList.size()){
                    //先把全部默认false
                    for (WinfoBean.MemberListBeanX bean:beanList){
                        for (WinfoBean.MemberListBeanX.MemberListBean bean1:bean.getMemberList()){
                            bean1.setSelected(false);
                        }
                    }
                    //在设值
                    if (childPosition>=0&&childPosition<beanList.get(groupPosition).getMemberList().size()){
                        beanList.get(groupPosition).getMemberList().get(childPosition).setSelected(true);
                        listBean = beanList.get(groupPosition).getMemberList().get(childPosition);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        wf_spinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i<0||i>=orgsBeanList.size()){
                    return;
                }
                // Picking an organisation stores its index and id, then reloads the members for it
                // with the same issue id and operation type.
                mOrgPos = i;
                Loader.show(WinFoNumActivitiy.this);
                orgid = orgsBeanList.get(mOrgPos).getOrgId();
                getNum(3800,"assign",cpid,""+types);
            }
        });
        // The loader shown here is dismissed in case 3800 of postSuccess or in postFail.
        Loader.show(WinFoNumActivitiy.this);
        // Types 1 and 2 load members directly with the orgid from the extras; type 3 first asks
        // the server whether the organisation spinner is needed.
        if (types==1||types==2){
            getNum(3800,"assign",cpid,""+types);
        }else if (types==3){
            onPost(3801,"https://www.builder-app.example/jianzhumobile/mobile/",SceneApi.class,"isOrgCk",
                    getAccessToken(),cpid,"APP_KEY_PLACEHOLDER");
        }
    }

    /**
     * The third argument is sent as given, so it carries the operation type for member requests
     * but proid for the organisation request; the current orgid is always appended.
     */
    private void getNum(int i,String method,String cpid,String types){
        onPost(i,"https://www.builder-app.example/jianzhumobile/mobile/",SceneApi.class, method,
                getAccessToken(),cpid,types,orgid,"APP_KEY_PLACEHOLDER");
    }

    @Override
    protected void postSuccess(Integer flag, Object obj) {
        switch (flag){
            case 3800://获取人员列表
                // Only the first WinfoBean's member list is shown; null or empty data leaves the
                // list empty but still refreshes it and dismisses the loader.
                beanList.clear();
                List<WinfoBean> list = ((ExListBean)obj).getData();
                if (list!=null&&!list.isEmpty()){
                    WinfoBean wb = list.get(0);
                    beanList.addAll(wb.getMemberList());
                }
                mAdapter.notifyDataSetChanged();
                Loader.dismiss();
                break;
            // A true flag hides the spinner and loads members for the current orgid; false shows
            // the spinner and fetches assignable organisations for the project. A null payload
            // sends no further request.
            case 3801://是否子组织人看组织下拉框
                IsOrgCkBean ckBean = (IsOrgCkBean) ((ExDataBean)obj).getData();
                if (ckBean!=null){
                    if (ckBean.isIsOrgCk()){
                        wf_spinner.setVisibility(View.GONE);
                        getNum(3800,"assign",cpid,""+types);
                    }else {
                        wf_spinner.setVisibility(View.VISIBLE);
                        getNum(3802,"getAssignOrgs",cpid,proid);
                    }
                }
                break;
            case 3802://获取可指派组织
                // Names are built in list order so spinner positions line up with orgsBeanList;
                // orgid then comes from mOrgPos, which is 0 on the first load. An empty result
                // sends no member request.
                orgsBeanList.clear();
                List<AssignOrgsBean> data = ((ExListBean)obj).getData();
                if (data!=null&&!data.isEmpty()){
                    orgsBeanList.addAll(data);
                    List<String> orgNames = new LinkedList<>();
                    for (AssignOrgsBean aob:orgsBeanList){
                        orgNames.add(aob.getOrgName());
                    }
                    wf_spinner.attachDataSource(orgNames);
                    orgid = orgsBeanList.get(mOrgPos).getOrgId();
                    getNum(3800,"assign",cpid,""+types);
                }
                break;
        }
    }

    @Override
    protected void postFail(Integer flag, Integer code, String msg) {
        // Any failed request dismisses the loader and shows the server message, or a default
        // network-error text when the message is empty.
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg)?"网络异常":msg);
    }

    /**
     * Member last tapped in the list; stays null until a child is tapped.
     */
    private WinfoBean.MemberListBeanX.MemberListBean listBean;
    @Override
    protected void setTitleRightClick() {
        // Confirm posts the selected member as JSON under the key WINFOBEAN, posts nothing if no
        // member was tapped, and closes the activity either way.
        Loader.dismiss();
        if(listBean != null){
            EventBus.getDefault().post(new KeyEvents("WINFOBEAN",GsonUtils.toJson(listBean),null));
        }
        finish();
    }
}
