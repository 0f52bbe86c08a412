/*
 * Searches the laws of one organization or project library by keyword and shows them in a paged
 * list; tapping a row opens a law detail screen. intoSearch passes four extras: the id, the type
 * ("PRO", or anything else for organization), the current attribute and the attribute list.
 * initView reads them to set the title and, for PRO, the attribute dropdown. Each keyword change
 * or attribute pick posts request 124 for page 1, and scrolling to the bottom posts request 123
 * for the page held in mCurrentPage. postSuccess merges both kinds of response into beanList,
 * which the adapter shares. mCurrentPage, totalPages, typeId and ss are shared state read by these
 * request paths.
 */
package com.vellefen.jianxunapp.module.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerLibAttrs;
import com.vellefen.jianxunapp.module.library.activity.LawDetilActivity;
import com.vellefen.jianxunapp.module.library.adapter.LawListAdapter;
import com.vellefen.jianxunapp.module.library.bean.LawBean;
import com.vellefen.jianxunapp.module.project.api.LibApi;
import com.vellefen.jianxunapp.module.project.bean.LawAttrsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 搜索组织或项目公共库的activity
 */

public class SearchLibActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys written by intoSearch and read back by initView, so both sides must use these
     * same constants.
     */
    private static final String SID = "SID";//id
    private static final String STYPE = "STYPE";//类型
    private static final String SJSON = "SJSON";//当前属性json
    private static final String SATTRJSON = "SATTRJSON";//属性列表json
    @BindView(R.id.searchlib_back)
    ImageView searchlibBack;
    @BindView(R.id.searchlib_title)
    TextView searchlibTitle;
    @BindView(R.id.searchlib_attrs)
    TextView searchlibAttrs;
    @BindView(R.id.searchlib_edt)
    EditText searchlibEdt;
    @BindView(R.id.searchlib_clear)
    ImageView searchlibClear;
    @BindView(R.id.searchlib_rv)
    RecyclerView searchlibRv;
    @BindView(R.id.searchlib_no)
    TextView searchlibNo;

    /**
     * Stays null unless the type is PRO and a non-empty attribute list was passed, which is why
     * onClick checks it before showing.
     */
    private SpinerLibAttrs libAttrs;
    private String sid;//组织或项目的id
    private String stype;//ORG是组织、PRO是项目
    /**
     * Sent only with PRO requests; it starts as the passed attribute's value and is replaced
     * whenever a dropdown item is picked.
     */
    private String typeId;//属性的bianma
    private List<LawBean> beanList = new ArrayList<>();//法规数据
    private List<LawAttrsBean> attrsBeans = new ArrayList<>();//属性数据

    private LawListAdapter adapter;

    /**
     * Page size, sent as a string with every list request.
     */
    private int mShowCount = 20;//默认每页20条数据
    private int mCurrentPage = 1;//当前第几页，默认为1;每次取新的数据要在原来的基础上加1
    private int totalPages = 1;//总页数，默认为1

    /**
     * Starts the screen with its search context. The list is cast to Serializable, so callers must
     * pass a serializable implementation such as ArrayList. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start the screen.
     */
    public static void intoSearch(Context context, String sid, String stype, LawAttrsBean attrs, List<LawAttrsBean> attrsBeans) {
        Intent i = new Intent(context, SearchLibActivity.class);
        i.putExtra(SID, sid);
        i.putExtra(STYPE, stype);
        i.putExtra(SATTRJSON, (Serializable) attrsBeans);
        i.putExtra(SJSON, attrs);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchlib);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        this.hideTitleBar();
        initView();
    }

    private void initView() {
        searchlibBack.setOnClickListener(this);
        searchlibAttrs.setOnClickListener(this);
        searchlibClear.setOnClickListener(this);

        // The watcher is attached before the extras are read, but it reads stype only when text
        // changes, and by then initView has finished.
        initEdt();

        sid = getIntent().getStringExtra(SID);
        stype = getIntent().getStringExtra(STYPE);
        LawAttrsBean attrs = (LawAttrsBean) getIntent().getSerializableExtra(SJSON);
        List<LawAttrsBean> attrsBeans = (List<LawAttrsBean>) getIntent().getSerializableExtra(SATTRJSON);


        // stype must be non-null here; any value other than "PRO" takes the organization branch.
        if (stype.equals("PRO")) {//项目
            //属性
            if (attrsBeans != null && attrsBeans.size() > 0) {
                // Copied into the field list, which the dropdown is built on.
                this.attrsBeans.addAll(attrsBeans);
                libAttrs = new SpinerLibAttrs(this, this.attrsBeans, new SpinerLibAttrs.ItemClickListener() {
                    @Override
                    public void onItemClick(LawAttrsBean bean, int position) {
                        typeId = bean.getBianma();
                        searchlibAttrs.setText(bean.getName());
                        // A new attribute restarts paging at page 1. The request is sent only when
                        // a keyword exists, so a pick with an empty search box just updates the
                        // label and typeId.
                        mCurrentPage = 1;
                        if (!TextUtils.isEmpty(ss)) {
                            onPost(124, "https://api.sample.example/mobile/", LibApi.class, "getProjectLawList", getAccessToken(), sid, ss, typeId, mShowCount + "", mCurrentPage + "", "APP_KEY_PLACEHOLDER");
                        }
                    }
                });
            }
            searchlibTitle.setText("搜索项目文件");

            // The passed attribute becomes the initial filter and label; it is read without a null
            // check, so PRO callers must supply one.
            typeId = attrs.getBianma();
            searchlibAttrs.setVisibility(View.VISIBLE);
            searchlibAttrs.setText(attrs.getName());
        } else {//ORG组织
            searchlibTitle.setText("搜索组织文件");
            // Organization searches have no attribute filter, so the label is hidden and typeId
            // stays null.
            searchlibAttrs.setVisibility(View.GONE);//隐藏筛选的属性
        }


        searchlibRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps beanList itself, so the result handlers change that list in place and
        // then notify.
        adapter = new LawListAdapter(beanList, R.layout.item_lawlibrary);
        searchlibRv.setAdapter(adapter);

        // Must run after the adapter exists, because this also registers the item click listener
        // on it.
        setRvScrollStatu();

    }

    /**
     * Requests 124 (page 1) and 123 (the pages after it) are the file list for both PRO and ORG
     * searches.
     */
    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        if (requestCode == 123 || requestCode == 124) {//文件列表
            ExListBean bean = (ExListBean) result;
            List<LawBean> lawBeans = bean.getData();
            // Every response refreshes totalPages, which bounds the scroll loader.
            totalPages = bean.getTotalPages();

            if (lawBeans != null && lawBeans.size() > 0) {
                // Page 1 replaces earlier results and paging goes on from it, even if the answer
                // to an earlier keyword raised the counter meanwhile; later pages append.
                if (requestCode == 124) {
                    beanList.clear();
                    mCurrentPage = 1;
                }

                // After a page loads, mCurrentPage names the next page to fetch: once page 1 has
                // loaded it is 2.
                mCurrentPage += 1;
                beanList.addAll(lawBeans);
                adapter.notifyDataSetChanged();
            } else {
                beanList.clear();
                adapter.notifyDataSetChanged();
            }

            // The empty label follows the final list size.
            searchlibNo.setVisibility(beanList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer errorCode, String msg) {
        LogUtils.Ao(msg);
        // A failure shows the empty label but keeps any results already listed.
        searchlibNo.setVisibility(View.VISIBLE);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchlib_back:
                SearchLibActivity.this.finish();
                break;
            case R.id.searchlib_attrs:
                if (libAttrs != null) {
                    libAttrs.showAsDropDown(searchlibAttrs);
                }
                break;
            case R.id.searchlib_clear:
                // Setting empty text fires afterTextChanged, which clears the results without
                // sending a request.
                searchlibEdt.setText("");
                break;
        }
    }

    private void setRvScrollStatu() {
        searchlibRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // True when the last onScrolled moved the list downward (dy > 0). Pages load only
            // then, so reaching the bottom edge by another movement requests nothing.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当不滚动时
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的item位置
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition == (totalItemCount - 1) && isSlidingToLast) {
                        // Example: with totalPages 3, loading page 3 leaves mCurrentPage at 4, so
                        // 3 >= 4 fails and the last-page toast shows instead of a request.
                        if (totalPages >= mCurrentPage) {
                            if (stype.equals("PRO")) {//项目库
                                // Later pages use request 123 so that postSuccess appends them; ss
                                // and typeId are the values current at scroll time.
                                onPost(123, "https://api.sample.example/mobile/", LibApi.class, "getProjectLawList", getAccessToken(), sid, ss, typeId, mShowCount + "", mCurrentPage + "", "APP_KEY_PLACEHOLDER");
                            } else {//组织库
                                onPost(123, "https://api.sample.example/mobile/", LibApi.class, "getOrgLawList", getAccessToken(), sid, ss, mShowCount + "", mCurrentPage + "", "APP_KEY_PLACEHOLDER");
                            }
                        } else {
                            ToastUtils.showShortToast("已经是最后一页");
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于0表示正在向下滚动
                isSlidingToLast = dy > 0;
            }
        });

        adapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check keeps a stale position from indexing outside beanList.
                if (position >= 0 && position < beanList.size()) {
                    LawDetilActivity.intoLawDetil(SearchLibActivity.this, beanList.get(position).getLawId(),beanList.get(position).getLawName());
                }
            }
        });
    }


    /**
     * The trimmed keyword. It is null until the first text change and is read by the watcher, the
     * dropdown and the scroll loader.
     */
    private String ss;//搜索关键字
    private void initEdt() {
        searchlibEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because of trimming, input made only of spaces counts as empty and clears the
                // list.
                ss = editable.toString().trim();
                if (!TextUtils.isEmpty(ss)) {
                    // Each keyword change restarts at page 1 and uses request 124, whose result
                    // replaces earlier results.
                    mCurrentPage = 1;
                    if (stype.equals("PRO")) {
                        //获取搜索项目
                        onPost(124, "https://api.sample.example/mobile/", LibApi.class, "getProjectLawList", getAccessToken(), sid, ss, typeId, mShowCount + "", mCurrentPage + "", "APP_KEY_PLACEHOLDER");
                    } else {
                        //获取搜索
                        onPost(124, "https://api.sample.example/mobile/", LibApi.class, "getOrgLawList", getAccessToken(), sid, ss, mShowCount + "", mCurrentPage + "", "APP_KEY_PLACEHOLDER");
                    }
                } else {
                    // An empty keyword clears the results locally without contacting the server.
                    beanList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
