/*
 * Runs the screen where a daily site log is filled in or, for the person in charge, reviewed. Each
 * onResume fires a fixed chain of server requests (229, 231, 16, 14 and then 15), and each
 * postSuccess case starts the next one. The chain ends by building the horizontal page adapter and
 * the page indicator. Two lists feed the views: beanList holds the main attribute rows in cbRv,
 * and pageBeanList holds the progress pages in rvCreate. count mirrors the number of pages and
 * drives the page number, the dots and which add and delete actions are allowed. The commit button
 * sends both lists as JSON under request 18.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.utils.UIUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.common.widget.dialog.ListDialog;
import com.vellefen.jianxunapp.module.project.activity.buildlog.JournalSetActivity;
import com.vellefen.jianxunapp.module.project.adapter.CityLogAdapter;
import com.vellefen.jianxunapp.module.project.adapter.CreateDiary2Adapter;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.api.JournalApi;
import com.vellefen.jianxunapp.module.project.bean.AttrBean;
import com.vellefen.jianxunapp.module.project.bean.CreatePageBean;
import com.vellefen.jianxunapp.module.project.bean.DiaryProgressBean;
import com.vellefen.jianxunapp.module.project.bean.MainAttrBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainAttrOutBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.MainBuildAttrBean;
import com.vellefen.jianxunapp.module.project.bean.vision.CanEditBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses itself as the click listener for the delete-page, add-page and commit views; the switch in
 * onClick tells them apart by view id.
 */
public class CreateDiaryActivity extends BaseActivity implements View.OnClickListener{

    private final static String PROID = "PROID";
    private final static String MAINLOGID = "MAINLOGID";
    private static final String ORGID = "orgid";
    private final static String DATES = "dates";
    private final static String TEMPID = "TEMPID";
    private final static String ISVALID = "isValid";
    private final static String ISCHARGE = "ISCHARGE";

    private String proid;
    private String orgId;
    private String mainLogid;
    private boolean isValid;
    private String dates;
    private String tempid;
    private int isChargeMan;

    private List<MainAttrBean> attrBeanList=new ArrayList<>();

    @BindView(R.id.iv_create_del)
    ImageView ivCreateDel;
    @BindView(R.id.iv_create_add)
    ImageView ivCreateAdd;
    @BindView(R.id.ll_create_pointgroup)
    LinearLayout llCreatePointgroup;
    @BindView(R.id.view_point)
    View viewPoint;
    @BindView(R.id.rv_create)
    RecyclerView rvCreate;
    @BindView(R.id.tv_create_num)
    TextView tvCreateNum;
    @BindView(R.id.btn_create_commit)
    TextView btnCreateCommit;

    private int mPointWidth;

    private List<DiaryProgressBean> pageBeanList=new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private CreateDiary2Adapter mAdapter;

    private int count=0;

    /**
     * Starts this screen with every value initview reads. FLAG_ACTIVITY_NEW_TASK lets a caller
     * outside an activity, such as an application context, start it.
     */
    public static void intoCreatDiary(Context mContext,String proid,String orgid,String dates,String mainlogid,String tempid,boolean isValid
                                        ,int isCharge){
        Intent intent=new Intent(mContext,CreateDiaryActivity.class);
        intent.putExtra(PROID,proid);
        intent.putExtra(ORGID,orgid);
        intent.putExtra(DATES, dates);
        intent.putExtra(MAINLOGID,mainlogid);
        intent.putExtra(TEMPID,tempid);
        intent.putExtra(ISVALID,isValid);
        intent.putExtra(ISCHARGE,isCharge);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatdiary);
        ButterKnife.bind(this);
        initview();
    }
    private CreatePageBean createPageBean;
    /**
     * Reads the intent extras, sets up both lists and hooks the phrase lookup. The server data
     * itself is loaded later in onResume, so the adapters start empty. If the ISCHARGE extra is
     * missing, isChargeMan is -1 and the screen acts as the non-reviewer form.
     */
    private void initview() {
        createPageBean=new CreatePageBean();
        proid=getIntent().getStringExtra(PROID);
        orgId=getIntent().getStringExtra(ORGID);
        mainLogid=getIntent().getStringExtra(MAINLOGID);
        tempid=getIntent().getStringExtra(TEMPID);
        isValid=getIntent().getBooleanExtra(ISVALID,false);
        dates=getIntent().getStringExtra(DATES);
        isChargeMan=getIntent().getIntExtra(ISCHARGE,-1);
        ivCreateDel.setOnClickListener(this);
        ivCreateAdd.setOnClickListener(this);
        btnCreateCommit.setOnClickListener(this);
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCreate.setLayoutManager(layoutManager);
        // PagerSnapHelper makes a fling stop on exactly one page. Because only one page is then
        // fully in view, findFirstVisibleItemPosition can stand for the current page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvCreate);
        setScrollstatus();
        // Only the person in charge (value 1) gets the right title icon, which opens
        // JournalSetActivity, and the review title.
        if(isChargeMan==1){
            setTitleRight("",R.drawable.ic_personal_setting);
        }
        setTitleTxt(isChargeMan==1?"审查日志":"填写日志");

        cityLogAdapter=new CityLogAdapter(this,beanList,R.layout.item_citylog,isValid);
        // This local manager shadows the horizontal layoutManager field, and it only serves cbRv.
        // cbRv gets a vertical list that reports it can't scroll by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cbRv.setLayoutManager(layoutManager);
        cbRv.setAdapter(cityLogAdapter);

        cityLogAdapter.setOnClickOperationInterface(new CityLogAdapter.OnClickOperationInterface() {
            @Override
            public void onClickCommonLng(String attrId,int mposition) {
                commonLngIndex=mposition;
                onPost(6036,"https://www.buildlog.example/jianzhumobile/mobile/",BuildLogApi.class,"getAttrSyntaxList",getAccessToken(),"YOUR_APP_ID",
                        orgId,
                        mainLogid,
                        attrId);

            }
        });
    }

    /**
     * The beanList index of the row whose phrase list was last requested. Only the most recent tap
     * is kept.
     */
    private int commonLngIndex;

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the page count before the request chain reloads the pages. The loader stays
        // visible until case 15 finishes or postFail runs.
        count=0;
        Loader.show(this);
        onPost(229, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class, "isCanEdit", getAccessToken(),
                orgId,mainLogid,"YOUR_APP_ID");
    }

    @Override
    protected void setTitleRightClick() {
        JournalSetActivity.intoJournalSet(this,orgId,proid);
    }

    private void setScrollstatus() {
        //RecyclerView滚动监听器
        rvCreate.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:   //滚动停止后,刷新页码和小圆点
                        if(count>1){
                            upDateNum();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager1= (LinearLayoutManager)recyclerView.getLayoutManager();
                pointMargin(layoutManager1);
            }
        });
    }

    /**
     * Places the moving dot at first visible index times the dot spacing. For example, index 2
     * with a 30 px spacing gives a left margin of 60 px. mPointWidth stays 0 until upDateNum has
     * measured the dots.
     */
    private void pointMargin(LinearLayoutManager layoutManager){
        int index = layoutManager.findFirstVisibleItemPosition();  //当前第一个可见项的索引
        int margin=index*mPointWidth;
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
        params.leftMargin=margin;
        viewPoint.setLayoutParams(params);
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        switch (requestCode){
            // Edit rights come from the status of the first entry, where 1 means editable. That
            // value sets isValid, the row adapter's edit mode and whether add and delete respond.
            // An empty list leaves all three as they were and still moves on to the next request.
            case 229:
                List<CanEditBean> list= ((ExListBean) result).getData();
                if (null!=list&&list.size()>0){
                    CanEditBean canEditBean=list.get(0);
                    cityLogAdapter.setValid(canEditBean.getStatus()==1);
                    isValid=canEditBean.getStatus()==1;
                    if(canEditBean.getStatus() != 1){
                        EdtOrTxtDialog.initByAccept(CreateDiaryActivity.this,"温馨提示",isChargeMan==1?
                                "该时间点非审查日志时间，不可编辑，只能查阅":"该时间点为审查日志时间，不可编辑，只能查阅", true)
                                .setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                                    @Override
                                    public void onEditContent(String content, String contentId) {
                                    }
                                });
                        ivCreateDel.setEnabled(false);
                        ivCreateAdd.setEnabled(false);
                    }else{
                        ivCreateDel.setEnabled(true);
                        ivCreateAdd.setEnabled(true);
                    }
                }

                onPost(231,"https://www.buildlog.example/jianzhumobile/mobile/",BuildLogApi.class,"mainBuildAttrList",getAccessToken(),
                        orgId,mainLogid,tempid,"YOUR_APP_ID");

                break;

            case 231:


                // A reply with no attribute rows keeps the rows already shown rather than clearing
                // them.
                MainAttrOutBean outBean=((ExDataBean<MainAttrOutBean>) result).getData();
                if (null!=outBean.getBuildAttrList()&&outBean.getBuildAttrList().size()>0){
                    beanList.clear();
                    beanList.addAll(outBean.getBuildAttrList());
                    cityLogAdapter.notifyDataSetChanged();
                }
                onPost(16,"https://www.buildlog.example/jianzhumobile/mobile/",JournalApi.class,"getBuildLogProgressList",getAccessToken(),orgId,mainLogid,
                        dates,"YOUR_APP_ID");
                break;

            case 16:
                // The page list is replaced, not merged, so reloading on each resume doesn't
                // duplicate pages. The first non-empty logId becomes Logid, which is later stamped
                // on new pages and sent on commit.
                List<DiaryProgressBean> diaryBeans = ((ExListBean) result).getData();
                pageBeanList.clear();
                pageBeanList.addAll(diaryBeans);

                for (DiaryProgressBean bean:diaryBeans){
                    if(!StringUtils.isEmpty(bean.getLogId())){
                        Logid=bean.getLogId();
                        break;
                    }
                }
                onPost(14, "https://www.buildlog.example/jianzhumobile/mobile/", JournalApi.class, "getBuildLogItemList", getAccessToken(),
                        orgId,mainLogid,"YOUR_APP_ID");
                break;

            case 14:
                List jlist= ((ExListBean) result).getData();
                createPageBean.setItemBeanList(jlist);
                onPost(15, "https://www.buildlog.example/jianzhumobile/mobile/", JournalApi.class, "getBuildLogGroupList", getAccessToken(),
                        orgId,mainLogid,"YOUR_APP_ID");
                break;
            case 15:
                // This is the last step of the chain. With no pages from the server, addOne
                // inserts one blank page so there is always at least one page to edit. For
                // example, 0 pages gives count 1, while 3 pages give count 3. A new adapter is
                // then built from the item and group lists stored earlier in createPageBean.
                List glist= ((ExListBean) result).getData();
                createPageBean.setGroupBeanList(glist);
                if(pageBeanList!=null&&pageBeanList.size()>0){
                    count=pageBeanList.size();
                }else{
                    addOne();
                }

                mAdapter=new CreateDiary2Adapter(CreateDiaryActivity.this,pageBeanList,createPageBean,isValid);
                rvCreate.setAdapter(mAdapter);
                upDateNum();
                Loader.dismiss();
                break;
            case 18:
            Loader.dismiss();
            ToastUtils.showShortToast("提交成功");
            finish();
                break;
            case 6036:
                // The chosen phrase fills an empty row as is. Otherwise it is appended after the
                // existing text with the "。" separator, so "A" plus phrase "B" gives "A。B".
                List<AttrSyntaxListInfo> syntaxlist=((ExListBean) result).getData();
                ListDialog listDialog=new ListDialog();
                listDialog.setData(syntaxlist,orgId,mainLogid,beanList.get(commonLngIndex).getAttrId(),false);
                listDialog.setOnSelectListener(new ListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(AttrSyntaxListInfo bean) {
                        if( TextUtils.isEmpty(beanList.get(commonLngIndex).getContent())){
                            beanList.get(commonLngIndex).setContent(bean.getSyntaxContent());
                        }else{
                            beanList.get(commonLngIndex).setContent(beanList.get(commonLngIndex).getContent()+"。"+bean.getSyntaxContent());
                        }
                        cityLogAdapter.notifyDataSetChanged();
                    }
                });
                listDialog.show(getFragmentManager(),"");
                break;
        }
    }


    private List<MainBuildAttrBean> beanList=new ArrayList<>();
    private CityLogAdapter cityLogAdapter;

    @BindView(R.id.cb_rv)
    RecyclerView cbRv;

    /**
     * The log id taken from the first progress page that has one. It is null until case 16 runs,
     * and it becomes an empty string at commit if none was found.
     */
    private  String Logid;

    /**
     * 改变页码
     */
    @SuppressLint("SetTextI18n")
    private void upDateNum() {
        // num is the first visible position plus one, capped at the list size. If nothing is laid
        // out, the position is -1, num comes out as 0 and is raised to 1. For example, with 3
        // pages and index 1 the label reads (2/3).
        if(count>1){
            int index = layoutManager.findFirstVisibleItemPosition();
            int num=index+1;
            if(num>pageBeanList.size()){
                num=pageBeanList.size();
            }
            if(num==0)num=1;

            tvCreateNum.setText("("+num+"/"+pageBeanList.size()+")");
        }else{
            // With one page, the moving dot is reset to the left edge and the label is fixed at
            // (1/1).
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
            params.leftMargin=0;
            viewPoint.setLayoutParams(params);
            tvCreateNum.setText("(1/1)");
        }

        // Rebuilds one grey dot per page from scratch so the dot count always equals count after
        // adds and deletes.
        llCreatePointgroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            View view=new View(this);
            view.setBackgroundResource(R.drawable.shape_point_gray);  //设置位置圆点
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(UIUtils.dip_px(10.0F),UIUtils.dip_px(10.0F)); //设置圆点大小
            view.setLayoutParams(params);
            llCreatePointgroup.addView(view);
        }
        // Dot positions exist only after layout, so the spacing is measured in a one-shot listener
        // that removes itself on the first call. With two or more dots the spacing is the distance
        // between the left edges of dot 1 and dot 0. With one dot it is that dot's left offset.
        llCreatePointgroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llCreatePointgroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if(count>1){
                    mPointWidth = llCreatePointgroup.getChildAt(1).getLeft() - llCreatePointgroup.getChildAt(0).getLeft();//计算圆点的间距
                }else {
                    mPointWidth = llCreatePointgroup.getChildAt(0).getLeft();//计算圆点的间距
                }
            }
        });
    }

    /**
     * Adds a blank page without touching any adapter. It is used only before the adapter is
     * created in case 15.
     */
    private void addOne() {
        count++;
        DiaryProgressBean bean=new DiaryProgressBean();
        pageBeanList.add(bean);
    }

    @Override
    protected void postFail(Integer requestCode, Integer httpState, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast((StringUtils.isEmpty(msg)?"网络异常":msg));
    }


    /**
     * Turns each row of the row adapter into an AttrBean carrying the id, the entered text and the
     * history id, then serialises the list as JSON for the commit. It returns null only when the
     * row adapter doesn't exist yet.
     */
    private String getContent(){
        if(cityLogAdapter!=null){
            List<MainBuildAttrBean> mlist=cityLogAdapter.getData();
            List<AttrBean> attrBeans=new ArrayList<>();
            for(MainBuildAttrBean bean:mlist){
                AttrBean bean1=new AttrBean();
                bean1.setAttrId(bean.getAttrId());
                bean1.setContent(bean.getContent());
                bean1.setHistoryId(bean.getHistoryId());
                attrBeans.add(bean1);
            }
            LogUtils.Ao("主要记事json   "+GsonUtils.toJson(attrBeans));
            return GsonUtils.toJson(attrBeans);
        }
        return null;
    }

    /**
     * 添加一页并刷新
     */
    public void addPage() {
        // Appends a page after the last one, carrying the log id found in case 16. It refreshes
        // the whole adapter and then redraws the number and the dots.
        count++;
        DiaryProgressBean bean=new DiaryProgressBean();
        bean.setLogId(Logid);
        pageBeanList.add(bean);
        mAdapter.notifyDataSetChanged();
        upDateNum();
    }

    /**
     * 删除一页并刷新
     */
    public void delPage() {
        // The last page can never be deleted. The page removed is the one currently in view,
        // identified by the first visible position.
        if(count>1){
            int index = layoutManager.findFirstVisibleItemPosition();
            count--;
            pageBeanList.remove(index);
            mAdapter.notifyItemRemoved(index);
            upDateNum();

            // When the moving dot has passed the right edge of the dot row after a removal, it is
            // moved back one slot. For example, deleting index 2 sets the margin to 1 times
            // mPointWidth.
            if(llCreatePointgroup.getRight()<=viewPoint.getRight()){
                int Lindex=index-1;
                int margin=Lindex*mPointWidth;
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
                params.leftMargin=margin;
                viewPoint.setLayoutParams(params);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_create_del://删除
                delPage();
                break;
            case R.id.iv_create_add://添加
                addPage();
                break;
            case R.id.btn_create_commit://提交
                // Submitting is allowed only when the last edit-rights check returned status 1.
                // builList stays null when there is no adapter or no pages, and it is sent as
                // null.
                if(isValid){
                    String builList=null;
                    if(mAdapter!=null){
                        List<DiaryProgressBean> mlist=mAdapter.getThisList();
                        if(mlist!=null&&mlist.size()>0){
                            builList=GsonUtils.toJson(mlist);
                        }
                    }

                    String mainBuildList=getContent();

                    Logid=!StringUtils.isEmpty(Logid)?Logid:"";

                    onPost(18, "https://www.buildlog.example/jianzhumobile/mobile/", JournalApi.class, "buildLog", getAccessToken(),
                            orgId,mainLogid,builList
                            ,Logid,mainBuildList
                            ,"YOUR_APP_ID");
                    // The loader is dismissed by case 18, which also closes the screen on success,
                    // or by postFail.
                    Loader.show(this);
                }else{
                    ToastUtils.showShortToast("非有效时间内不能提交，只能查看");
                }
                break;
        }
    }
}
