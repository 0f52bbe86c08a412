/*
 * Lists offline drafts, which are kept as JSON in preferences under "OUTLINEDATA" plus the user
 * id. onCreate sets up the RecyclerView with an adapter over outlineBeans. onResume reloads the
 * list from preferences each time, so drafts saved elsewhere appear when the user returns. delOne
 * removes one entry and writes the remaining list back under the same key, so a later reload does
 * not bring it back.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.module.project.adapter.OutlineAdapter;
import com.vellefen.jianxunapp.module.project.bean.scene.OutlineBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OutlineActivity extends BaseActivity {

    @BindView(R.id.ol_rv)
    RecyclerView olRv;
    private OutlineAdapter adapter;
    private List<OutlineBean> outlineBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outline);
        ButterKnife.bind(this);
        setTitleTxt("离线草稿箱");
        adapter = new OutlineAdapter(this, outlineBeans, R.layout.item_outline);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        olRv.setLayoutManager(layoutManager);
        olRv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initview();
    }

    private void initview() {
        // The key includes the user id, so each user has a separate set of drafts.
        String outlineData = PrefUtils.getString("OUTLINEDATA" + getUid(), "");
        // When nothing is stored, the list on screen is left as it was.
        if (!TextUtils.isEmpty(outlineData)) {
            Gson gson = new Gson();
            Type userListType = new TypeToken<ArrayList<OutlineBean>>() {
            }.getType();
            List<OutlineBean> beanList = gson.fromJson(outlineData, userListType);
            // The list is cleared before adding, so repeated onResume calls do not duplicate
            // entries.
            outlineBeans.clear();
            outlineBeans.addAll(beanList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * pos must be a valid index in outlineBeans. notifyItemRemoved updates only that row, and the
     * full list is saved right after.
     */
    public void delOne(int pos) {
        outlineBeans.remove(pos);
        adapter.notifyItemRemoved(pos);
        PrefUtils.setString("OUTLINEDATA" + getUid(), GsonUtils.toJson(outlineBeans));
    }
}
