/*
 * Lists the attachments of one law in a RecyclerView and opens the tapped item in a viewer chosen
 * by its type. The caller passes an owner id and the law id. initView sends the file-list request
 * under command 5180. postSuccess then refills the shared beanList in place and refreshes the
 * adapter. If the request fails or the list is empty, the empty-state label is shown.
 */
package com.vellefen.jianxunapp.module.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.cloudim.activity.PhotoViewActivity;
import com.vellefen.jianxunapp.module.library.adapter.LawFileAdapter;
import com.vellefen.jianxunapp.module.library.api.LawApi;
import com.vellefen.jianxunapp.module.library.bean.LawFileBean;
import com.vellefen.jianxunapp.module.project.activity.notice.AttachActivity;
import com.vellefen.jianxunapp.module.project.activity.notice.AttachPlayAvtivity;

import java.util.ArrayList;
import java.util.List;

public class LawFileActivity extends BaseActivity {

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_contact_none)
    TextView tvContactNone;

    private static final String OBID = "OBID";
    private static final String LAWID = "LAWID";

    private List<LawFileBean> beanList;
    private LawFileAdapter mAdapter;

    /**
     * obid may be an empty string when the caller has no project or section id. It is passed
     * unchanged to the request.
     */
    public static void intoLawFile(Context context, String obid, String lawid) {
        Intent intent = new Intent(context, LawFileActivity.class);
        intent.putExtra(OBID, obid);
        intent.putExtra(LAWID, lawid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * beanList exists before onCreate so that the adapter and the click handler can both work on
     * this same list.
     */
    public LawFileActivity() {
        beanList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        setTitleTxt("附件列表");

        initView();
    }

    private void initView() {
        String obid = getIntent().getStringExtra(OBID);
        String lawid = getIntent().getStringExtra(LAWID);

        mAdapter = new LawFileAdapter(R.layout.item_lawfile, beanList);
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        rvContact.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Types 0, 1, and 2 or 3 each open a different viewer with the item's file path. Any
            // other type is ignored.
            switch (beanList.get(position).getAttachType()) {
                case 0:
                    AttachActivity.intoAttach(this.getBaseContext(), beanList.get(position).getFilePath());
                    break;
                case 1:
                    PhotoViewActivity.intoPhotoView(this.getBaseContext(), beanList.get(position).getFilePath());
                    break;
                case 2:
                case 3:
                    AttachPlayAvtivity.intoAttachPlay(this.getBaseContext(), beanList.get(position).getFilePath());
                    break;
                default:
                    break;
            }
        });

        Loader.show(LawFileActivity.this);
        // 5180 tags this request so postSuccess can recognise the reply. The loader shown just
        // above is closed there or in postFail.
        onPost(5180, "http://www.law-portal.example/jianzhumobile/mobile/", LawApi.class, "getFileList", getAccessToken(), obid, lawid, "YOUR_APP_ID");
    }

    @Override
    protected void postSuccess(Integer command, Object result) {
        switch (command) {
            case 5180:
                // Cleared first, so a repeated reply replaces the items instead of adding to them.
                beanList.clear();
                List<LawFileBean> dataList = ((ExListBean<LawFileBean>) result).getData();

                if (dataList != null && !dataList.isEmpty()) {
                    beanList.addAll(dataList);
                } else {
                    // A null or empty list leaves beanList empty and shows the empty-state label.
                    tvContactNone.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                Loader.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer command, Integer errorCode, String description) {
        // A failed request also shows the empty-state label, then the server description, or a
        // fixed network-error text when it is empty.
        tvContactNone.setVisibility(View.VISIBLE);
        Loader.dismiss();
        LogUtils.Ao(description);
        ToastUtils.showShortToast(StringUtils.isEmpty(description) ? "网络异常" : description);
    }
}
