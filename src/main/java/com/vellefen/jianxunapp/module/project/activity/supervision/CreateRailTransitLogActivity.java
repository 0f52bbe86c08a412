/*
 * Screen for filling in a supervision log. It has a horizontal pager of progress pages, each a
 * RailTransiteLogHeadBean, and a vertical list of main-record rows; both are loaded from the
 * server and submitted together. initview reads the launch extras, sets up both lists and sends
 * request 115 for the main rows. Its success handler then sends request 114 for the pages, and
 * that handler creates the page adapter, so adding pages and committing do nothing until both
 * loads finish. Add, delete and commit act only when status is 1. A dot indicator and an "n/total"
 * label follow the pager, and count tracks the number of pages.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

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

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.utils.UIUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.common.widget.dialog.ListDialog;
import com.vellefen.jianxunapp.module.main.CommonWebActivity;
import com.vellefen.jianxunapp.module.project.adapter.AddVisionAdapter;
import com.vellefen.jianxunapp.module.project.adapter.CreateRailTransiteLogHeadAdapter;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.AttrBean;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;
import com.vellefen.jianxunapp.module.project.bean.vision.AddVisionBean;
import com.vellefen.jianxunapp.module.project.bean.vision.RailTransiteLogHeadBean;
import com.vellefen.jianxunapp.module.project.bean.vision.VisionAtrrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写监理日志界面
 */
public class CreateRailTransitLogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by intoCreatRailDiary and read back in initview.
     */
    private static final String ORGID = "orgId";
    private static final String ORGLOGTEMPID = "orgTempId";
    private static final String TEMPID = "tempId";
    private static final String STATUS = "status";
    private static final String ROLE = "role";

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
    @BindView(R.id.cb_rv)
    RecyclerView cbRv;

    /**
     * Pixel step between neighbouring indicator dots, measured after layout in upDateNum.
     * pointMargin multiplies it by the page index, so the dot stays at the left until the first
     * measurement.
     */
    private int mPointWidth;
    private LinearLayoutManager layoutManager;
    private List<RailTransiteLogHeadBean> pageBeanList = new ArrayList<>();
    /**
     * Page count for the indicator, changed together with pageBeanList by case 114, addOne,
     * addPage and delPage. Below 2 the label shows "1/1".
     */
    private int count = 0;
    private String orgId, orgLogTempId, tempid;
    private CreateRailTransiteLogHeadAdapter mAdapter;
    /**
     * 1 enables add, delete and commit. Any other value, including the -1 default when the extra
     * is missing, greys the commit button and makes those buttons do nothing.
     */
    private int status;
    private int role;
    private AddVisionAdapter cityLogAdapter;
    /**
     * Rows handed to cityLogAdapter. Case 115 refills them and a picked common phrase edits them,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<VisionAtrrBean> beanList = new ArrayList<>();
    /**
     * Row whose common-phrase button was tapped. It is kept until code 6036 returns, so the phrase
     * chosen in the dialog goes to that row.
     */
    private int commonLngIndex;
    private static final String RESULTMSG = "resultMsg";
    private String resultMsg;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an Activity.
     */
    public static void intoCreatRailDiary(Context context, String orgid, String tempId, String modleId, int status, int role, String resultMsg) {
        Intent intent = new Intent(context, CreateRailTransitLogActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(ORGLOGTEMPID, tempId);
        intent.putExtra(TEMPID, modleId);
        intent.putExtra(STATUS, status);
        intent.putExtra(ROLE, role);
        intent.putExtra(RESULTMSG, resultMsg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatdiary);
        initview();
    }

    /**
     * The title's right icon opens the explanation page in CommonWebActivity.
     */
    @Override
    protected void setTitleRightClick() {
        CommonWebActivity.intoCommonWeb(this, "https://www.app-host.example/" + "/jianzhumobile/mobile/supervision/explainPage.do");
    }

    private void initview() {
        // Extras are read first because the adapters, the button colour and both requests depend
        // on status and the ids.
        orgId = getIntent().getStringExtra(ORGID);
        orgLogTempId = getIntent().getStringExtra(ORGLOGTEMPID);
        tempid = getIntent().getStringExtra(TEMPID);
        resultMsg = getIntent().getStringExtra(RESULTMSG);
        status = getIntent().getIntExtra(STATUS, -1);
        role = getIntent().getIntExtra(ROLE, -1);
        ivCreateDel.setOnClickListener(this);
        ivCreateAdd.setOnClickListener(this);
        btnCreateCommit.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCreate.setLayoutManager(layoutManager);
        // Snapping settles the pager on one page at a time, so once scrolling stops the first
        // visible position is the current page index used by upDateNum, pointMargin and delPage.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvCreate);
        setScrollstatus();
        setTitleTxt("填写监理日志");
        setTitleRight("", R.drawable.log_ic);
        // The adapter also receives status.
        cityLogAdapter = new AddVisionAdapter(beanList, status,R.layout.item_addvision);
        cityLogAdapter.setOnClickOperationInterface(new AddVisionAdapter.OnClickOperationInterface() {
            @Override
            public void onClickCommonLng(String attrId, int position) {
                commonLngIndex = position;
                // Request 6036 fetches the common phrases for the tapped attribute, and the reply
                // is handled in postSuccess.
                onPost(6036, "https://www.app-host.example/jianzhumobile/mobile/", VisionApi.class, "getAttrSyntaxList",
                        getAccessToken(), "YOUR_APP_ID", orgId, orgLogTempId, attrId);
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        cbRv.setLayoutManager(lm);
        cbRv.setAdapter(cityLogAdapter);

        // Only status 1 gets the active colour. Otherwise the button turns grey, and onClick
        // ignores it as well.
        if (status == 1) {
            //可提交
            btnCreateCommit.setBackgroundColor(getResources().getColor(R.color.mainbluecolor));
        } else {
            //不可提交
            final EdtOrTxtDialog dialog = EdtOrTxtDialog.initByAccept(this, "温馨提示", resultMsg, true);
            dialog.setCancelable(false);
            dialog.setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                @Override
                public void onEditContent(String content, String other) {
                }
            });
            btnCreateCommit.setBackgroundColor(getResources().getColor(R.color.gray_f0f0f0));
        }
        // First load. Its success case chains request 114, so the main rows always arrive before
        // the pages.
        onPost(115, "https://www.app-host.example/jianzhumobile/mobile/", VisionApi.class, "getMainAttrList", getAccessToken(),orgId, orgLogTempId, tempid, "YOUR_APP_ID");
    }

    private void setScrollstatus() {
        rvCreate.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the label is refreshed only when
                // the pager comes to rest, and only when there is more than one page.
                if (newState == 0) {
                    if (count > 1) {
                        upDateNum();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The highlighted dot is repositioned on every scroll step, not only when the
                // pager is idle.
                pointMargin(layoutManager1);
            }
        });
    }

    /**
     * Rebuilds the label and the dot row. With count > 1 the label is the first visible position +
     * 1, clamped to 1..pageBeanList.size(). For example, 3 pages at position 1 give "2/3", and
     * position -1 (nothing laid out yet) gives 0, which becomes 1. Otherwise the moving dot is
     * reset to the left and the label reads "1/1".
     */
    @SuppressLint("SetTextI18n")
    private void upDateNum() {
        int pageNum = 0;
        if (count > 1) {
            pageNum = layoutManager.findFirstVisibleItemPosition() + 1;
            if (pageNum > pageBeanList.size()) {
                pageNum = pageBeanList.size();
            }
            if (pageNum == 0) {
                pageNum = 1;
            }
            tvCreateNum.setText(pageNum + "/" + pageBeanList.size());
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
            lp.leftMargin = 0;
            viewPoint.setLayoutParams(lp);
            tvCreateNum.setText("1/1");
        }
        // Old dots are removed first, so repeated calls after an add or a delete leave exactly
        // count dots.
        llCreatePointgroup.removeAllViews();
        //根据总数布局原点
        for (int i = 0; i < count; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.shape_point_gray);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip_px(10), UIUtils.dip_px(10));
            view.setLayoutParams(layoutParams);
            llCreatePointgroup.addView(view);

        }
        //获取间距
        llCreatePointgroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Child positions exist only after layout, so the step is measured here. The
                // listener unregisters itself on its first call so later layouts do not remeasure.
                llCreatePointgroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (count > 1) {
                    //计算2点的距离
                    mPointWidth = llCreatePointgroup.getChildAt(1).getLeft() - llCreatePointgroup.getChildAt(0).getLeft();
                } else {
                    // With a single dot the step falls back to that dot's left offset.
                    mPointWidth = llCreatePointgroup.getChildAt(0).getLeft();
                }
            }
        });
    }

    private void pointMargin(LinearLayoutManager layoutManager) {
        //计算原点的偏移量
        //获取第一个可见条目下标
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //两个点之间的差距  当前条目下标*左边距差值大小
        int leftmagin = firstPosition * mPointWidth;
        // Example: page index 2 with a 30 px step gives a left margin of 60 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
        lp.leftMargin = leftmagin;
        viewPoint.setLayoutParams(lp);
    }

    /**
     * Dispatches on the request code. Loader.dismiss runs for every code so the loader shown by
     * commitData is hidden.
     */
    @Override
    protected void postSuccess(Integer code, Object resultBean) {
        Loader.dismiss();
        int result = code;
        switch (result) {
            case 114:
                // The page list is copied into pageBeanList, which is the list later handed to the
                // page adapter.
                List data = ((ExListBean) resultBean).getData();
                pageBeanList.clear();
                pageBeanList.addAll(data);
                //如果没有数据，需要添加一条
                if (pageBeanList == null || pageBeanList.size() <= 0) {
                    // An empty result still gives one blank page, so the pager never starts empty.
                    addOne();
                } else {
                    count = pageBeanList.size();
                }

                // The page adapter is created only here, so mAdapter stays null until request 114
                // succeeds.
                mAdapter = new CreateRailTransiteLogHeadAdapter(R.layout.item_rail_transite_log_head, pageBeanList, status);
                rvCreate.setAdapter(mAdapter);
                upDateNum();
                break;
            case 111:
                Loader.dismiss();
                ToastUtils.showShortToast("提交成功");
                // Request 111 is the submit, so success closes the screen.
                finish();
                break;
            case 6036:
                List infoList = ((ExListBean) resultBean).getData();
                ListDialog dialog = new ListDialog();
                // The dialog receives the phrases together with the ids of the tapped row.
                dialog.setData(infoList, orgId, orgLogTempId, beanList.get(commonLngIndex).getAttrId(), true);
                dialog.setOnSelectListener(new ListDialog.OnSelectListener() {
                    @Override
                    public void onSelect(AttrSyntaxListInfo info) {
                        // A picked phrase fills empty content or is appended after "。". For
                        // example, "A" plus "B" becomes "A。B".
                        if (TextUtils.isEmpty(beanList.get(commonLngIndex).getContent())) {
                            beanList.get(commonLngIndex).setContent(info.getSyntaxContent());
                        } else {
                            beanList.get(commonLngIndex).setContent(beanList.get(commonLngIndex).getContent() + "。" + info.getSyntaxContent());
                        }
                        cityLogAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show(getFragmentManager(), "");
                break;
            case 115:
                //主要记载事项
                List list = ((ExListBean) resultBean).getData();
                // Only the first AddVisionBean's attrList is used. An empty or missing reply
                // leaves beanList unchanged.
                if (list != null && list.size() > 0 && ((AddVisionBean) list.get(0)).getAttrList() != null && ((AddVisionBean) list.get(0)).getAttrList().size() > 0) {
                    beanList.clear();
                    beanList.addAll(((AddVisionBean) list.get(0)).getAttrList());
                    cityLogAdapter.notifyDataSetChanged();
                }
                // The pages are requested whether or not any main rows came back.
                onPost(114, "https://www.app-host.example/jianzhumobile/mobile/", VisionApi.class, "getProgressList", getAccessToken(),orgId, orgLogTempId, tempid, "YOUR_APP_ID");
                break;
        }
    }

    /**
     * Hides the loader and shows the server message for every failed request code.
     */
    @Override
    protected void postFail(Integer code, Integer error, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(msg);
    }

    /**
     * Each button acts only when status is 1.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_create_del:
                if (status == 1) {
                    delPage();
                }
                break;
            case R.id.iv_create_add:
                if (status == 1) {
                    addPage();
                }
                break;
            case R.id.btn_create_commit:
                if (status == 1) {
                    commitData();
                }
                break;
        }
    }

    /**
     * Sends the pages (JSON of mAdapter.getData()) and the main rows (getContent) as request 111,
     * and shows the loader until the reply arrives. Nothing happens before the page adapter
     * exists.
     */
    private void commitData() {
        if (mAdapter != null) {
            onPost(111, "https://www.app-host.example/jianzhumobile/mobile/", VisionApi.class, "saveNewSupervision",
                    getAccessToken(), orgId, orgLogTempId, GsonUtils.toJson(mAdapter.getData()), getContent(),"YOUR_APP_ID");
            Loader.show(this);
        }
    }

    /**
     * Converts each row into an AttrBean that keeps only attrId, content and historyId, and
     * returns the list as JSON. Returns null when cityLogAdapter is absent.
     */
    private String getContent() {
        if (cityLogAdapter != null) {
            List<VisionAtrrBean> adapterData = cityLogAdapter.getData();
            List<AttrBean> list = new ArrayList<>();
            for (VisionAtrrBean data : adapterData) {
                AttrBean bean = new AttrBean();
                bean.setAttrId(data.getAttrId());
                bean.setContent(data.getContent());
                bean.setHistoryId(data.getHistoryId());
                list.add(bean);
            }
            LogUtils.Ao("主要记事json   " + GsonUtils.toJson(list));
            return GsonUtils.toJson(list);
        }
        return null;
    }

    /**
     * 首次进去页面添加一页
     */
    private void addOne() {
        // Used only when the server returned no pages. The blank bean has no item list, and count
        // goes from 0 to 1.
        count++;
        RailTransiteLogHeadBean headBean = new RailTransiteLogHeadBean();
        pageBeanList.add(headBean);
    }

    /**
     * 新建一页
     */
    private void addPage() {
        // Appends a page with four empty items keyed by itemParam (work section, progress, worker
        // count, machinery), then refreshes the adapter and the indicator. Ignored until the page
        // adapter exists.
        if (mAdapter == null) {
            return;
        }
        count++;
        RailTransiteLogHeadBean headBean = new RailTransiteLogHeadBean();
        List<RailTransiteLogHeadBean.ItemListBean> itemList = new ArrayList<>();
        RailTransiteLogHeadBean.ItemListBean itemListBean = new RailTransiteLogHeadBean.ItemListBean();
        itemListBean.setItemParam("workSection");
        itemListBean.setItemName("工作面");
        itemListBean.setItemValue("");
        itemList.add(itemListBean);
        itemListBean = new RailTransiteLogHeadBean.ItemListBean();
        itemListBean.setItemParam("progressState");
        itemListBean.setItemName("进度情况");
        itemListBean.setItemValue("");
        itemList.add(itemListBean);
        itemListBean = new RailTransiteLogHeadBean.ItemListBean();
        itemListBean.setItemParam("workCount");
        itemListBean.setItemName("作业人员数量");
        itemListBean.setItemValue("");
        itemList.add(itemListBean);
        itemListBean = new RailTransiteLogHeadBean.ItemListBean();
        itemListBean.setItemParam("machineState");
        itemListBean.setItemName("施工机械及数量");
        itemListBean.setItemValue("");
        itemList.add(itemListBean);
        headBean.setItemList(itemList);
        pageBeanList.add(headBean);
        mAdapter.notifyDataSetChanged();

        upDateNum();

    }

    /**
     * 删除页面
     */
    private void delPage() {
        // Deletes the page now shown (the first visible position), but only while more than one
        // page remains, so at least one page is always kept.
        if (count > 1) {
            //计算当前位置，之后把当前位置item删除
            int currentPosition = layoutManager.findFirstVisibleItemPosition();
            // count and pageBeanList shrink together so the indicator matches the adapter.
            count--;
            pageBeanList.remove(currentPosition);
            mAdapter.notifyItemRemoved(currentPosition);
            //再处理底部指示器
            upDateNum();
            //移动原点到当前位置
            if (llCreatePointgroup.getRight() <= viewPoint.getRight()) {
                //计算带移动的位置
                int leftmagin = (currentPosition - 1) * mPointWidth;

                // Places the dot at (currentPosition - 1) * mPointWidth. For example, deleting
                // page index 3 with a 30 px step gives 60 px.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPoint.getLayoutParams();
                lp.leftMargin = leftmagin;
                viewPoint.setLayoutParams(lp);
            }
        }
    }

}
