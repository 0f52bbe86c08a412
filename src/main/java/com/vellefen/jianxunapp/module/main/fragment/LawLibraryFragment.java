/*
 * Displays a paged list of laws that can be filtered by category, by type and, for two
 * region-bound categories, by province and city, and that can be switched into a keyword search
 * mode. Every network call goes through onPost with a task number, and postSuccess dispatches on
 * that number. Startup runs as a chain: initView requests categories (52), which in turn request
 * types (53), which then call initDate to set the region codes. onResume resets search mode, loads
 * area data either from the preference cache or through task 50, and reloads page 1 (51). The
 * category, type, picker, search and scroll handlers all share the filter fields, mCurrentPage,
 * totalPages, isSearch and the backup list.
 */
package com.vellefen.jianxunapp.module.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.base.BaseFragment;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.AreaUtils;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LawUtil;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.CategoryView;
import com.vellefen.jianxunapp.common.widget.LawLibraryExpandView;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;
import com.vellefen.jianxunapp.module.library.activity.LawDetilActivity;
import com.vellefen.jianxunapp.module.library.adapter.LawListAdapter;
import com.vellefen.jianxunapp.module.library.api.LawApi;
import com.vellefen.jianxunapp.module.library.bean.AreaAndCityBean;
import com.vellefen.jianxunapp.module.library.bean.AreaBean;
import com.vellefen.jianxunapp.module.library.bean.LawBean;
import com.vellefen.jianxunapp.module.library.bean.LawCateBean;
import com.vellefen.jianxunapp.module.library.bean.LawTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律库
 */

public class LawLibraryFragment extends BaseFragment implements View.OnClickListener {


    /**
     * ButterKnife fills these fields by view id from the fragment layout, and every handler below
     * uses them directly.
     */
    @BindView(R.id.jianxun_small_icon)
    RelativeLayout mJianxunSmallIcon;
    @BindView(R.id.law_library_search_icon)
    RelativeLayout lawLibrarySearchIcon;
    @BindView(R.id.law_library_unfolded_icon)
    ImageView lawLibraryUnfoldedIcon;
    @BindView(R.id.delimiter)
    TextView delimiter;
    @BindView(R.id.law_library_header_left)
    RelativeLayout lawLibraryHeaderLeft;
    @BindView(R.id.law_library_title)
    RelativeLayout lawLibraryTitle;
    @BindView(R.id.law_library_expand_view)
    LawLibraryExpandView lawLibraryExpandView;
    @BindView(R.id.law_library_unfolded_view)
    LinearLayout lawLibraryUnfoldedView;
    @BindView(R.id.law_library_searchedt)
    EditText lawLibrarySearchedt;
    @BindView(R.id.law_library_searchbtn)
    TextView lawLibrarySearchbtn;
    @BindView(R.id.law_library_searchll)
    LinearLayout lawLibrarySearchll;//搜索框
    @BindView(R.id.law_cate_view)
    CategoryView mLawCateView;//分类view
    @BindView(R.id.law_type_view)
    CategoryView mLawTypeView;//类型view
    @BindView(R.id.law_list_view)
    RecyclerView lawListView;//列表
    @BindView(R.id.chosen_law_type)
    TextView mChosenLawType;//已选择的法规类型
    /**
     * Shown only when mLawCateText equals one of the two region-bound category names and search
     * mode is off.
     */
    @BindView(R.id.law_area_chooser)
    RelativeLayout mLawAreaChooser;//省市选择器
    @BindView(R.id.law_area_delimiter)
    TextView lawAreaDelimiter;
    @BindView(R.id.chosen_law_area_province)
    TextView mChosenLawAreaProvince;
    @BindView(R.id.chosen_law_area_city)
    TextView mChosenLawAreaCity;
    @BindView(R.id.chosen_law_cate)
    TextView mChosenLawCate;

    @BindView(R.id.law_library_searchback)
    ImageView law_library_searchback;

    /**
     * Tracks whether the header panel is open. initView sets it to true to match expand(), and
     * afterwards only the arrow listener flips it.
     */
    private boolean mIsExpand = false;
    /**
     * Loaded once in initView. The arrow listener plays the left rotation when collapsing and the
     * right rotation when expanding.
     */
    private Animation mRotateRightAnimation;
    private Animation mRotateLeftAnimation;

    /**
     * The adapter is built on this same list object, so it is only changed in place with
     * clear/addAll followed by notifyDataSetChanged and is never reassigned.
     */
    private List<LawBean> mLawListData = new ArrayList<>();
    /**
     * Snapshot of the latest non-search list result. hideSearch copies it back into mLawListData,
     * so leaving search mode shows the browse list before any reload arrives.
     */
    private List<LawBean> bachupList = new ArrayList<>();
    private LawListAdapter mLawListAdapter;

    /**
     * Keyword sent with list requests. It starts as null; hideSearch sets it to an empty string,
     * and the search button sets it to the text the user typed.
     */
    private String searchContent;

    /**
     * Page size, sent to the server as a string.
     */
    private int mShowCount = 20;
    /**
     * The 1-based page the next list request asks for. Every filter change resets it to 1 so
     * postSuccess replaces the list. postSuccess advances it only after a non-empty page, so after
     * page 1 it holds 2.
     */
    private int mCurrentPage = 1;
    /**
     * Taken from each list response. Load-more runs only while totalPages >= mCurrentPage: with 3
     * pages, after pages 1 to 3 have loaded, mCurrentPage is 4 and the check fails.
     */
    private int totalPages = 1;

    /**
     * Both ids are derived from the selected button labels through LawUtil; they stay null until
     * the user picks one and are sent as they are.
     */
    private String mLawCateId, mLawTypeId;//当前选择法规id，法规类型id
    /**
     * Set by initDate from the stored user region or by the area picker. They are sent only for
     * the two region-bound categories.
     */
    private String mCityCode, mProvinceCode;//当前选择的省市code
    /**
     * Label of the selected category. It is compared with the two region-bound category names to
     * choose which parameters each request sends.
     */
    private String mLawCateText;

    /**
     * True while the search bar is shown. While it is set, postSuccess leaves bachupList alone, so
     * search results never replace the browse snapshot.
     */
    private boolean isSearch;

    @Override
    protected void initView(View view) {
        //顺时针旋转动画效果
        mRotateRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_right_90);
        // A linear interpolator gives the arrow a constant rotation speed.
        mRotateRightAnimation.setInterpolator(new LinearInterpolator());
        mRotateRightAnimation.setFillAfter(true);//解决动画执行完成后返回初始状态的问题

        //逆时针旋转动画效果
        mRotateLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_left_90);
        mRotateLeftAnimation.setInterpolator(new LinearInterpolator());
        mRotateLeftAnimation.setFillAfter(true);

        //默认是展开状态
        lawLibraryExpandView.expand();
        // Keeps the flag in step with the expand() call above, so the first tap on the arrow
        // collapses the panel.
        mIsExpand = true;

        //点击事件
        lawLibrarySearchIcon.setOnClickListener(this);
        lawLibrarySearchbtn.setOnClickListener(this);
        law_library_searchback.setOnClickListener(this);//搜索页面返回点击事件

        //展开收起箭头点击事件
        lawLibraryUnfoldedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag picks the direction: collapse pairs with the left rotation and expand
                // with the right, so the arrow pose always matches the panel.
                if (mIsExpand) {//状态位
                    //逆时针旋转90°
                    lawLibraryUnfoldedIcon.startAnimation(mRotateLeftAnimation);
                    //收起
                    lawLibraryExpandView.collapse();
                    mIsExpand = false;
                } else {
                    //顺时针旋转90°
                    lawLibraryUnfoldedIcon.startAnimation(mRotateRightAnimation);
                    //展开
                    lawLibraryExpandView.expand();
                    mIsExpand = true;
                }
            }
        });
        //初始化列表
        mLawListAdapter = new LawListAdapter(mLawListData, R.layout.item_lawlibrary);
        lawListView.setLayoutManager(new LinearLayoutManager(getContext()));
        lawListView.setAdapter(mLawListAdapter);
        // Must run after the adapter exists, because it also registers the item click listener on
        // mLawListAdapter.
        setRvScrollStatu();//监听滚动状态
        // Starts the chain of category request (52), then type request (53), then initDate.
        initCateView();
        mLawAreaChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mAreaAndCityList as it stands at click time, that is, as filled from the
                // cache by initDate or by task 50.
                showLawAreaChooserView(mAreaAndCityList);
            }
        });
        //法律条例选择
        final CategoryView lawCateView = mLawCateView;
        mLawCateView.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup group, int checkedId) {
                // checkedId identifies the clicked RadioButton. Clearing every button first and
                // then underlining this one leaves exactly one category highlighted.
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                lawCateView.resetAllButtons();
                lawCateView.selectedWithUnderscore(rb);
                mLawCateText = rb.getText().toString();
                mChosenLawCate.setText(mLawCateText);
                // The id comes from the label text through LawUtil, not from the LawCateBean
                // objects loaded in task 52.
                mLawCateId = LawUtil.getLawCateId(mLawCateText);
                // A new category restarts at page 1, so postSuccess replaces the list instead of
                // appending to it.
                mCurrentPage=1;
                // In the two region-bound categories, hideSearch runs first. It empties
                // searchContent, so the request below carries an empty keyword plus the current
                // province and city codes.
                if ("地方性法规".equals(mLawCateText)) {
                    hideSearch();
                    //选择地区
                    mJianxunSmallIcon.setVisibility(View.GONE);
                    mLawAreaChooser.setVisibility(View.VISIBLE);
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList",mLawCateId, mLawTypeId,searchContent
                            ,mProvinceCode, mCityCode,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                }else if("地方政府规章".equals(mLawCateText)){
                    //选择地区
                    hideSearch();
                    mJianxunSmallIcon.setVisibility(View.GONE);
                    mLawAreaChooser.setVisibility(View.VISIBLE);
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,searchContent
                            , mProvinceCode, mCityCode,mCurrentPage+"",mShowCount+"",
                            getAccessToken(),"YOUR_APP_KEY");

                } else {
                    //不限地区
                    mLawAreaChooser.setVisibility(View.GONE);
                    mJianxunSmallIcon.setVisibility(View.VISIBLE);
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId, searchContent,
                            "" , "" ,mCurrentPage+"",mShowCount+"",
                            getAccessToken(),"YOUR_APP_KEY");
                }
            }

        });

        //类型选择
        final CategoryView lawTypeView = mLawTypeView;
        // Works like the category listener but never calls hideSearch. The search bar therefore
        // stays as it is when a type is chosen.
        mLawTypeView.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                lawTypeView.resetAllButtons();
                lawTypeView.selectedWithUnderscore(rb);
                String lawTypeText = rb.getText().toString();
                mChosenLawType.setText(lawTypeText);
                // The type id is looked up from the label text, and the page resets to 1 so the
                // response replaces the list.
                mLawTypeId = LawUtil.getLawTypeId(lawTypeText);
                mCurrentPage=1;
                // The region-bound branches keep searchContent. The last branch always sends an
                // empty keyword, whatever searchContent holds.
                if ("地方性法规".equals(mLawCateText)) {
                    //选择地区
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,searchContent
                            ,mProvinceCode, mCityCode,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                }else if("地方政府规章".equals(mLawCateText)){
                    //选择地区
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,searchContent
                            , mProvinceCode, mCityCode,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                } else {
                    //不限地区
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,"",
                            "" , "" ,mCurrentPage+"",mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                }
            }

        });


    }

    /**
     * A list of provinces, each with a child list of cities. It is filled from the "AREACITY"
     * preference cache or from task 50 and is always refilled in place.
     */
    private List<AreaAndCityBean> mAreaAndCityList = new ArrayList<>();

    //初始化本地-省市数据
    private void initDate() {
        //先从本地获取
        String json = PrefUtils.getString("AREACITY", null);
        // A cached JSON string is parsed first. The TypeToken supplies the generic
        // List<AreaAndCityBean> type, which Gson cannot infer after type erasure.
        if (!StringUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<AreaAndCityBean> goodBeanList = gson.fromJson(json, new TypeToken<List<AreaAndCityBean>>() {
            }.getType());
            mAreaAndCityList.clear();
            mAreaAndCityList.addAll(goodBeanList);
        }
        // If nothing was cached, task 50 fetches the data. postSuccess then caches it and calls
        // initDate again, and this time the else branch runs.
        if (mAreaAndCityList.size() < 1) {//没数据，就联网获取
            onPost(50,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                    "getAreaAndCity", "0" ,"YOUR_APP_KEY");
        } else {
            // A local user record for the current uid takes priority over the
            // getProvince()/getCity() values.
            UserDB userDB = new UserDB();
            UserBean userBean = userDB.getUserBeanById(getUid());

            if (userBean != null) {
                if (!StringUtils.isEmpty(userBean.getProvince())) {
                    // Stored names may carry a "|" suffix, and only the text before the first "|"
                    // is kept, so "A|B" becomes "A". Only the bean in memory changes; nothing here
                    // writes it back to UserDB.
                    if (userBean.getProvince().contains("|")) {
                        userBean.setProvince(userBean.getProvince().substring(0, userBean.getProvince().indexOf("|")));
                    }
                    //初始化省/自治区
                    mChosenLawAreaProvince.setText(userBean.getProvince());
                    //初始化省code
                    mProvinceCode = AreaUtils.getProvinceCode(userBean.getProvince(),
                            mAreaAndCityList);
                    // The city code is looked up from the province name together with the city
                    // name, after both have been trimmed at "|".
                    if (!StringUtils.isEmpty(userBean.getCity())) {
                        //初始化城市
                        if (userBean.getCity().contains("|")) {
                            userBean.setCity(userBean.getCity().substring(0, userBean.getCity().indexOf("|")));
                            mChosenLawAreaCity.setText(userBean.getCity());
                        } else {
                            mChosenLawAreaCity.setText(getCity());
                        }

                        //初始化市code
                        mCityCode = AreaUtils.getCityCode(userBean.getProvince(),
                                userBean.getCity(), mAreaAndCityList);
                    }
                }
            } else if (!StringUtils.isEmpty(getProvince())) {
                // Holds the trimmed province only when getProvince() contains "|"; otherwise it
                // stays null.
                String province = null;
                if (getProvince().contains("|")) {
                    province = getProvince().substring(0, getProvince().indexOf("|"));
                    mChosenLawAreaProvince.setText(province);
                    mProvinceCode = AreaUtils.getProvinceCode(province, mAreaAndCityList);
                } else {
                    mChosenLawAreaProvince.setText(getProvince());
                    mProvinceCode = AreaUtils.getProvinceCode(getProvince(), mAreaAndCityList);
                }

                // The city code lookup pairs the city name with a province name.
                if (!StringUtils.isEmpty(getCity())) {
                    if (getCity().contains("|")) {
                        String city= getCity().substring(0, getCity().indexOf("|"));
                        mChosenLawAreaCity.setText(city);
                        mCityCode = AreaUtils.getCityCode(province, city, mAreaAndCityList);
                    } else {
                        mChosenLawAreaCity.setText(getCity());
                        mCityCode = AreaUtils.getCityCode(getProvince(), getCity(), mAreaAndCityList);
                    }
                }
            }
        }
    }

    //初始化法规分类数据
    private void initCateView() {
        // Task 52. Its success handler fills the category view and then requests the type list.
        onPost(52,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                "lawCateList", getAccessToken(), "YOUR_APP_KEY");
    }

    @Override
    public void onResume() {
        // Order matters here. hideSearch clears the keyword and restores the snapshot, initDate
        // sets the region codes that initAllData reads, and the page reset makes the response
        // replace the list.
        super.onResume();
        hideSearch();
        initDate();
        mCurrentPage = 1;
        initAllData();
    }

    /**
     * Returns the screen to browse mode: the keyword becomes empty, isSearch becomes false, and
     * the list shows bachupList again until the next response arrives.
     */
    private void hideSearch() {
        searchContent="";
        isSearch = false;
        lawLibraryTitle.setVisibility(View.VISIBLE);
        lawLibrarySearchIcon.setVisibility(View.VISIBLE);
        lawLibrarySearchll.setVisibility(View.GONE);
        lawLibrarySearchedt.setText("");
        mLawListData.clear();
        mLawListData.addAll(bachupList);
        mLawListAdapter.notifyDataSetChanged();
        // The area chooser comes back only for the two region-bound categories, because the search
        // icon hid it.
        if("地方性法规".equals(mLawCateText)||"地方政府规章".equals(mLawCateText)){
            mLawAreaChooser.setVisibility(View.VISIBLE);
        }else {
            mLawAreaChooser.setVisibility(View.GONE);
        }
    }


    /**
     * Indexes of the last province and city picked. The picker opens on them next time, starting
     * at 0 and 0.
     */
    private int mOptions1;
    private int mOptions2;

    /**
     * The scroll listener triggers load-more, and the item listener opens the detail page. Both
     * need lawListView and mLawListAdapter to exist already.
     */
    private void setRvScrollStatu() {
        lawListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the most recent scroll moved toward the end of the list. It is kept
            // per listener instance and updated by onScrolled.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    // Example: with 20 items loaded, the last visible position must be 19 and the
                    // last scroll must have been downward through the content for the next page to
                    // load.
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (totalPages >= mCurrentPage) {
                            //第几页
                            Loader.show(getActivity());
                            initAllData();
                        } else {
                            ToastUtils.showShortToast("已经是最后一页");
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy>0 表示向上滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    // A zero dy also counts as not sliding toward the end.
                    isSlidingToLast = false;
                }

            }
        });

        //法规点击事件
        mLawListAdapter.addOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Checks the position against the current list, which may have been cleared or
                // replaced since the row was drawn.
                if (position >= 0 && position < mLawListData.size()) {
                    //跳转到法规详情页面
                    LawDetilActivity.intoLawDetil(getContext(),
                            mLawListData.get(position).getLawId(), mLawListData.get(position).getLawName());
                }
            }
        });
    }


    /**
     * Requests page mCurrentPage with the current filters and keyword. It is used by onResume and
     * by load-more, so it must not reset the page itself.
     */
    private void initAllData() {
        if ("地方性法规".equals(mLawCateText)) {
            //选择地区
            onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                    "lawList", mLawCateId, mLawTypeId,searchContent
                    ,mProvinceCode, mCityCode,mCurrentPage+"",
                    mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
        }else if("地方政府规章".equals(mLawCateText)){
            //选择地区
            onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                    "lawList", mLawCateId, mLawTypeId,searchContent
                    , mProvinceCode, mCityCode,mCurrentPage+"",mShowCount+"",
                    getAccessToken(),"YOUR_APP_KEY");
        } else {
            //不限地区
            onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                    "lawList", mLawCateId, mLawTypeId,searchContent,
                    "" , "" ,mCurrentPage+"",mShowCount+"",
                    getAccessToken(),"YOUR_APP_KEY");
        }
    }

    @Override
    protected void postSuccess(Integer taskType, Object object) {
        // taskType is the number passed to onPost. Each branch casts the result to ExListBean
        // holding the element type that its request returns.
        switch (taskType) {
            case 50://省市数据

                // The area list is cached as JSON under the same key initDate reads, then copied
                // into mAreaAndCityList, and initDate runs again to set the codes.
                List<AreaAndCityBean> dataList = ((ExListBean<AreaAndCityBean>) object).getData();
                //保存到本地
                PrefUtils.setString("AREACITY", GsonUtils.toJson(dataList));

                mAreaAndCityList.clear();
                mAreaAndCityList.addAll(dataList);
                initDate();

                break;
            case 51://法规列表
                ExListBean<LawBean> bean = (ExListBean<LawBean>) object;
                List<LawBean> lawBeanList = bean.getData();
                // totalPages is refreshed from every list response, including empty ones.
                totalPages = bean.getTotalPages();
                // Page 1 replaces the list and later pages append. Example: page 1 returns 20
                // items, so the list holds 20 and mCurrentPage becomes 2; page 2 returns 5, so the
                // list holds 25 and mCurrentPage becomes 3.
                if (lawBeanList != null && lawBeanList.size() > 0) {
                    if (mCurrentPage == 1) {
                        mLawListData.clear();

                    }
                    mCurrentPage++;
                    mLawListData.addAll(lawBeanList);
                    mLawListAdapter.notifyDataSetChanged();
                }else{
                    // A null or empty page clears the whole list, on any page number, and leaves
                    // mCurrentPage unchanged.
                    mLawListData.clear();
                    mLawListAdapter.notifyDataSetChanged();
                }
                // Only non-search results are copied into the browse snapshot that hideSearch
                // restores.
                if (!isSearch) {
                    bachupList.clear();
                    bachupList.addAll(mLawListData);//顺便保存
                }
                // Called whether or not a loader was shown for this request.
                Loader.dismiss();
                break;
            case 52://法规分类
                // Category names are added in server order, and the type request (53) is sent only
                // after the categories load successfully.
                List<LawCateBean> CateList = ((ExListBean<LawCateBean>) object).getData();
                List<String> mLawCateList = new ArrayList<>();
                for (LawCateBean cateBean : CateList) {
                    mLawCateList.add(cateBean.getName());
                }
                mLawCateView.add(mLawCateList, R.layout.law_library_container, R.id.law_cate_group);
                onPost(53,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                        "lawTypeList", getAccessToken(),"YOUR_APP_KEY");
                break;
            case 53://法规类型
                // Type names fill the type view, and then initDate sets the region from the cache
                // or the stored user data.
                List<LawTypeBean> typeList = ((ExListBean<LawTypeBean>) object).getData();
                List<String> mLawTypeList = new ArrayList<>();
                for (LawTypeBean cateBean : typeList) {
                    mLawTypeList.add(cateBean.getName());
                }
                mLawTypeView.add(mLawTypeList, R.layout.law_library_container, R.id.law_type_group);
                initDate();
                break;

        }
    }

    @Override
    protected void postFail(Integer taskType, Integer stateCode, String errorMsg) {

        // Runs for every task type. It closes any loader, logs the message, and shows it, or a
        // fixed network-error text when the message is empty.
        Loader.dismiss();
        LogUtils.Ao(errorMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);


    }

    //选择省市
    public void showLawAreaChooserView(List<AreaAndCityBean> areaAndCityBeanList) {
        // Entry i of options2Items holds the city list of province i, so the picker's two columns
        // stay aligned by index.
        List<List<AreaBean>> options2Items = new ArrayList<>();
        // A copy, so the picker's first column keeps the provinces it opened with even if
        // mAreaAndCityList is refilled later.
        final List<AreaAndCityBean> options1Items = new ArrayList(areaAndCityBeanList);
        for (int i = 0; i < areaAndCityBeanList.size(); i++) {
            AreaAndCityBean bean = areaAndCityBeanList.get(i);
            options2Items.add(bean.getChildList());
        }

        //条件选择器
        OptionsPickerView view = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picked indexes map back into both lists to get each name and area code.
                mChosenLawAreaProvince.setText(options1Items.get(options1).getName());
                mChosenLawAreaCity.setText(options2Items.get(options1).get(options2).getName());
                mProvinceCode = options1Items.get(options1).getAreaCode();
                mCityCode = options2Items.get(options1).get(options2).getAreaCode();
                // The codes are always stored, but a request is sent only when a region-bound
                // category is selected.
                mCurrentPage = 1;

                if ("地方性法规".equals(mLawCateText)) {
                    //选择地区
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,searchContent
                            ,mProvinceCode, mCityCode,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                }else if("地方政府规章".equals(mLawCateText)){
                    //选择地区
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,searchContent
                            , mProvinceCode, mCityCode,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                }
                // Saved so the next call opens the picker on this province and city.
                mOptions1 = options1;
                mOptions2 = options2;
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("地区选择")//标题
                .setSelectOptions(mOptions1, mOptions2, 0)//设置默认选中项
                .build();
        // Sets two linked levels, in which each province shows its own cities.
        view.setPicker(options1Items, options2Items);
        view.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.law_library_search_icon://搜索图标
                // Only switches the layout into search mode; no request is sent, and the current
                // list stays until the search button is pressed.
                isSearch = true;
                lawLibraryTitle.setVisibility(View.GONE);
                lawLibrarySearchIcon.setVisibility(View.GONE);
                mLawAreaChooser.setVisibility(View.GONE);
                lawLibrarySearchll.setVisibility(View.VISIBLE);

                break;
            case R.id.law_library_searchback:
                // hideSearch shows the snapshot right away, and then page 1 is requested again
                // with an empty keyword.
                hideSearch();
                mCurrentPage=1;
                if ("地方性法规".equals(mLawCateText)) {

                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,"" ,
                            mProvinceCode, mCityCode,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                }else if("地方政府规章".equals(mLawCateText)){
                    //选择地区
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,"",
                            mProvinceCode, mCityCode,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                } else {
                    //不限地区
                    onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                            "lawList", mLawCateId, mLawTypeId,"",
                            "", "" ,mCurrentPage+"",
                            mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                }
                break;
            case R.id.law_library_searchbtn://搜索按钮
                // Hides the soft keyboard before reading the text.
                StringUtils.hideSoftInput(JxhlApplication.getContext(), lawLibrarySearchedt);
                searchContent = lawLibrarySearchedt.getText().toString();
                // An empty entry sends no request and shows a prompt, leaving searchContent empty.
                if (!TextUtils.isEmpty(searchContent)) {
                    mCurrentPage = 1;
                    // Province and city codes go with the keyword only for the two region-bound
                    // categories. isSearch stays true, so these results do not replace bachupList.
                    if("地方性法规".equals(mLawCateText)||"地方政府规章".equals(mLawCateText)){
                        onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                                "lawList", mLawCateId, mLawTypeId,searchContent,
                                mProvinceCode, mCityCode,mCurrentPage+"",
                                mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                    }else {
                        onPost(51,"http://www.lawlibrary.example/jianzhumobile/mobile/", LawApi.class,
                                "lawList", mLawCateId, mLawTypeId,searchContent,
                                "", "" ,mCurrentPage+"",
                                mShowCount+"",getAccessToken(),"YOUR_APP_KEY");
                    }

                }else {
                    ToastUtils.showShortToast("请输入法规名称");
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        // This layout supplies every view bound by id in this fragment.
        return R.layout.fragment_library;
    }
}
