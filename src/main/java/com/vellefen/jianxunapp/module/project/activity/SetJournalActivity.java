/*
 * Settings screen that edits a build log's list of sub-items (分项工程) and list of teams (班组) for one
 * organization id. intoSetJournal starts it with that id. initview adds a header holding the item
 * list and the add buttons, puts the group adapter on the main list, and requests the current
 * configuration with code 42. Both in-memory lists are shared with their adapters, so every add,
 * rename or delete changes a list in place and then calls notifyDataSetChanged. Deleting an entry
 * that has a server id also sends a delete request at once (43 or 44). Additions and renames are
 * only sent when "提交" serializes both lists and posts them (45), and success closes the screen.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.NoScrollListView;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.project.adapter.SetJournalAdapter;
import com.vellefen.jianxunapp.module.project.adapter.SetJournalHeadAdapter;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.bean.BuildLogBean;
import com.vellefen.jianxunapp.module.project.bean.CommitGroupBean;
import com.vellefen.jianxunapp.module.project.bean.CommitItemBean;
import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置建造日志
 */

public class SetJournalActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.lv_setjournal)
    ListView lvSetjournal;

    /**
     * Extra key written by intoSetJournal and read back in initview.
     */
    private static final String ORGID = "orgid";
    private String orgId;
    private SetJournalAdapter mAdapter;
    private SetJournalHeadAdapter mHeadAdapter;
    /**
     * These exact list instances are handed to the adapters, so they are cleared and refilled in
     * place rather than reassigned; a new list would leave the adapters showing the old one.
     */
    private List<CreateItemBean> itemBeanList=new ArrayList<>();
    private List<CreateGroupBean> groupBeanList=new ArrayList<>();

    public static void intoSetJournal(Context context, String orgid){
        Intent intent=new Intent(context,SetJournalActivity.class);
        intent.putExtra(ORGID,orgid);
        // Needed because the caller's context may not be an Activity, and Android refuses to start
        // an activity from such a context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setjournal);
        ButterKnife.bind(this);
        setTitleTxt("设置");
        setTitleRight("提交",0);
        initview();
    }

    private void initview() {
        Intent intent=getIntent();
        orgId =intent.getStringExtra(ORGID);
        View headview= LayoutInflater.from(this).inflate(R.layout.header_setjournal,null);
        bindheadview(headview);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        lvSetjournal.addHeaderView(headview);
        mAdapter=new SetJournalAdapter(this,groupBeanList);
        lvSetjournal.setAdapter(mAdapter);


        // Dismissed again in postSuccess for code 42 or in postFail.
        Loader.show(this);
        onPost(42,"http://www.app-server.example/jianzhumobile/mobile/", JournalApi.class,"queryBuildLog",getAccessToken(), orgId,"YOUR_APP_ID");

    }

    private void bindheadview(View headview) {
        NoScrollListView lvHeadSetJournal=headview.findViewById(R.id.lv_headset);
        headview.findViewById(R.id.iv_headset_additem).setOnClickListener(this);
        headview.findViewById(R.id.iv_headset_addgroup).setOnClickListener(this);
        mHeadAdapter=new SetJournalHeadAdapter(this,itemBeanList);
        lvHeadSetJournal.setAdapter(mHeadAdapter);


    }

    @Override
    protected void postSuccess(Integer requestCode, Object data) {
        switch (requestCode){

            case  42:
                Loader.dismiss();
                ExListBean<BuildLogBean> bean =(ExListBean<BuildLogBean>)data;
                // Only the first returned entry is used; an empty result leaves both lists
                // unchanged.
                BuildLogBean buildbean=bean.getData().isEmpty()?null:bean.getData().get(0);
                if(buildbean!=null){

                    itemBeanList.clear();
                    itemBeanList.addAll(buildbean.getItemJson());
                    mHeadAdapter.notifyDataSetChanged();

                    groupBeanList.clear();
                    groupBeanList.addAll(buildbean.getGroupJson());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Codes 43 and 44 have no case here, because the deleted entry has already been
            // removed from the list locally.
            case 45:
                Loader.dismiss();
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String errMsg) {
        // All codes share this handler, including the immediate delete requests, so a failed
        // delete only produces a toast.
        Loader.dismiss();
        LogUtils.Ao(errMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_headset_additem:
                addItem();
                break;
            case R.id.iv_headset_addgroup:
                addGroup();
                break;
        }
    }

    @Override
    protected void setTitleRightClick() {

        // Each list is wrapped in its own bean before serialization, so items and groups go to
        // setBuildAttr as two separate JSON parameters.
        CommitItemBean itemBean=new CommitItemBean();
        itemBean.setItemJson(itemBeanList);

        CommitGroupBean  groupBean=new CommitGroupBean();
        groupBean.setGroupJson(groupBeanList);

        String itemjson=GsonUtils.toJson(itemBean);
        String groupjson=GsonUtils.toJson(groupBean);

        Loader.show(this);
        onPost(45,"http://www.app-server.example/jianzhumobile/mobile/", JournalApi.class,"setBuildAttr",getAccessToken(), orgId,
                itemjson,groupjson,"YOUR_APP_ID");

    }

    /**
     * 添加分项项
     */
    private void addItem() {
         EdtOrTxtDialog.initByOneEdt(this,"添加分项工程","请填写分项工程名称").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
             @Override
             public void onEditContent(String content, String content2) {
                 // A new entry carries only a name and no id, so deleting it before submitting
                 // skips the server delete in delItem.
                 if(!TextUtils.isEmpty(content)){
                     CreateItemBean bean=new CreateItemBean();
                     bean.setItemName(content);
                     itemBeanList.add(bean);
                     mHeadAdapter.notifyDataSetChanged();
                 }else {
                     ToastUtils.showShortToast("请输入分项工程名称");
                 }
             }
         });
    }

    /**
     * 添加班组
     */
    private void addGroup() {
        EdtOrTxtDialog.initByOneEdt(this,"添加班组","请填写班组名称").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String content, String content2) {
                if(!TextUtils.isEmpty(content)){
                    CreateGroupBean bean=new CreateGroupBean();
                    bean.setGroupName(content);
                    groupBeanList.add(bean);
                    mAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShortToast("请输入班组名称");
                }
            }
        });
    }


    /**
     * pos indexes itemBeanList, the list shown in the header.
     */
    public void delItem(final int pos){

        EdtOrTxtDialog.initByContet(this,"删除提示","确定删除此分项工程吗").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String content, String content2) {

                // The id is read before the removal below, because removing the entry shifts the
                // positions that follow; entries without an id exist only locally, so no request
                // is sent for them.
                if(!StringUtils.isEmpty(itemBeanList.get(pos).getItemId())){
                    onPost(43,"http://www.app-server.example/jianzhumobile/mobile/", JournalApi.class,"delBuildItem",
                            getAccessToken(), itemBeanList.get(pos).getItemId(),"YOUR_APP_ID");
                }

                // The size check keeps remove from going out of range when the list has changed
                // since the dialog opened; the adapter is refreshed either way.
                if(pos<itemBeanList.size()){
                    itemBeanList.remove(pos);
                }
                mHeadAdapter.notifyDataSetChanged();
            }
        });

    }

    public void upDateItem(final int pos){
        // The dialog is pre-filled with the current name; the new name changes only the in-memory
        // bean and reaches the server on the next submit.
        EdtOrTxtDialog.initByOneEdthasTxt(this,"修改分项工程","请填写新的分项工程名称",itemBeanList.get(pos).getItemName()).setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String content, String content2) {
                if(!TextUtils.isEmpty(content)){
                    itemBeanList.get(pos).setItemName(content);
                    mHeadAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShortToast("请输入新的分项工程名称");
                }
            }
        });

    }

    public void upDateGroup(final int pos){
        // Same flow as upDateItem, but for the team list shown by the main adapter.
        EdtOrTxtDialog.initByOneEdthasTxt(this,"修改班组","请填写新的班组名称",groupBeanList.get(pos).getGroupName()).setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String content, String content2) {
                if(!TextUtils.isEmpty(content)){
                    groupBeanList.get(pos).setGroupName(content);
                    mAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShortToast("请输入新的班组名称");
                }
            }
        });

    }

    public void delGroup(final int pos){

        EdtOrTxtDialog.initByContet(this,"删除提示","确定删除此班组吗").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
            @Override
            public void onEditContent(String content, String content2) {

                // Mirrors delItem: a team with a server id sends delBuildGroup (code 44), and one
                // added in this session is only removed locally.
                if(!StringUtils.isEmpty(groupBeanList.get(pos).getGroupId())){
                    onPost(44,"http://www.app-server.example/jianzhumobile/mobile/", JournalApi.class,"delBuildGroup",
                            getAccessToken(), groupBeanList.get(pos).getGroupId(),"YOUR_APP_ID");
                }

                if(pos<groupBeanList.size()){
                    groupBeanList.remove(pos);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }
}
