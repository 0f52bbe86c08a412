/*
 * Help-centre detail page. onCreate uses the TYPE extra to decide whether the video player and its
 * attachment grid are shown, then sends one detail request with request code 1. postSuccess fills
 * the title and HTML content, refills attachList from the response and loads the first attachment
 * through play. Grid taps also go through play, the only place that changes the selection and the
 * player source.
 */
package com.vellefen.jianxunapp.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.my.adapter.MediaPlayAdapter;
import com.vellefen.jianxunapp.module.my.api.MyApi;
import com.vellefen.jianxunapp.module.my.bean.DetilInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心详情：图文（type 1）或视频（type 4，多个视频时按序号选择）
 */
public class MediaPlayActivity extends BaseActivity {

    @BindView(R.id.mp_video)
    JzvdStd mpVideo;
    @BindView(R.id.mp_rv)
    RecyclerView mpRv;
    @BindView(R.id.mp_title)
    TextView mpTitle;
    @BindView(R.id.mp_content)
    TextView mpContent;

    private static final String COLUMNID = "COLUMNID";
    private static final String CONTENTID = "CONTENTID";
    private static final String TYPE = "TYPE";

    /**
     * Shared by the adapter and play. It is cleared and refilled in place, so the adapter keeps
     * the same list instance and notifyDataSetChanged is enough.
     */
    private List<DetilInfoBean.AttachListBean> attachList = new ArrayList<>();
    private MediaPlayAdapter adapter;

    /**
     * @param columnId  类目ID（从类目进入时）
     * @param contentId 内容ID（从问题列表进入时）
     * @param type      1：图文；4：视频
     */
    public static void intoMediaPlay(Context context, String columnId, String contentId, int type) {
        Intent intent = new Intent(context, MediaPlayActivity.class);
        intent.putExtra(COLUMNID, columnId);
        intent.putExtra(CONTENTID, contentId);
        intent.putExtra(TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplay);
        setTitleTxt("帮助中心");
        // Only type 4 counts as video. A missing extra defaults to 1, which hides both the player
        // and the grid.
        boolean isVideo = getIntent().getIntExtra(TYPE, 1) == 4;
        mpVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        mpRv.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        adapter = new MediaPlayAdapter(R.layout.item_mediaplay, attachList);
        mpRv.setLayoutManager(new GridLayoutManager(this, 6));
        mpRv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> play(i));
        Loader.show(this);
        // Request code 1 here is the code postSuccess checks for. The column id, the content id
        // and the access token are passed in that order, and either id can be null depending on
        // which screen opened this one.
        onPost(1, "http://api.example/jianzhumobile/mobile/", MyApi.class, "detailInfo", getIntent().getStringExtra(COLUMNID),
                getIntent().getStringExtra(CONTENTID), getAccessToken(), "YOUR_APP_KEY");
    }

    //播放第position个视频，选中其序号
    private void play(int position) {
        // Marks exactly the chosen item as selected and all others as not. position must be inside
        // attachList, or get throws.
        for (int i = 0; i < attachList.size(); i++) {
            attachList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        mpVideo.setUp(attachList.get(position).getUrl(), attachList.get(position).getName());
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        Loader.dismiss();
        if (requestCode == 1) {
            DetilInfoBean info = ((ExDataBean<DetilInfoBean>) result).getData();
            mpTitle.setText(info.getTitle());
            // Empty content shows empty text instead of being passed to Html.fromHtml.
            mpContent.setText(StringUtils.isEmpty(info.getContent()) ? "" : Html.fromHtml(info.getContent()));
            attachList.clear();
            if (info.getAttachList() != null) {
                attachList.addAll(info.getAttachList());
            }
            // Loads the first attachment only when there is one; with none, the player is left
            // untouched.
            if (!attachList.isEmpty()) {
                play(0);
            }
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer status, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        // Falls back to a generic network message when msg is empty.
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled Back itself, such as leaving full
        // screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback once the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
