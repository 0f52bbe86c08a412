/*
 * Reopens one locally saved draft problem report, picked by its index in a per-user JSON list kept
 * in preferences. The user picks a project and an organization, edits the fields and photos, then
 * submits. Project and organization lists are fetched on demand under tags 108 and 109, and
 * picking a project resets the organization. Submitting compresses the selected photos with Luban,
 * Base64-encodes them into a JSON picture list and posts the report under tag 100. On success the
 * draft is removed, the shortened list is saved and a SCENEUPDATE event is posted.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PictureUtil;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerSceneAttrs;
import com.vellefen.jianxunapp.module.project.adapter.OutlineCheckImgAdapter;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.scene.OutlineBean;
import com.vellefen.jianxunapp.module.project.bean.scene.PicKeyBean;
import com.vellefen.jianxunapp.module.project.bean.scene.PictureBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneOrgBean;
import com.vellefen.jianxunapp.module.project.bean.scene.SceneProBean;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 草稿箱问题提交：打开离线保存的第 position 条草稿，补选项目和组织后提交，成功后从草稿箱删除
 */
public class OutlineCheckActivity extends BaseActivity {

    private static final String POSITION = "POSITION";
    /**
     * Parallel arrays: the code at index i is shown as the name at the same index, and the
     * dropdowns report that index back.
     */
    private static final String[] ATTR_CODES = {"QUE001", "QUE002", "QUE003"};
    private static final String[] ATTR_NAMES = {"安全", "质量", "文明"};
    /**
     * Same pairing for the check type: TYPE_CODES[i] is shown as TYPE_NAMES[i].
     */
    private static final String[] TYPE_CODES = {"CT001", "CT002", "CT003", "CT004", "CT005", "CT006"};
    private static final String[] TYPE_NAMES = {"常规", "月度", "季度", "年度", "专项", "其他"};
    @BindView(R.id.ac_name)
    EditText acName;
    @BindView(R.id.ac_decs)
    EditText acDecs;
    @BindView(R.id.ac_time)
    EditText acTime;
    @BindView(R.id.ac_attrs)
    TextView acAttrs;
    @BindView(R.id.ac_type)
    TextView acType;
    @BindView(R.id.ac_rv)
    RecyclerView acRv;
    @BindView(R.id.ac_commit)
    Button acCommit;
    @BindView(R.id.tv_ac_pro)
    TextView tvAcPro;
    @BindView(R.id.tv_ac_org)
    TextView tvAcOrg;
    @BindView(R.id.ac_choosell)
    LinearLayout acChoosell;

    /**
     * Index of the draft in outlineBeans. It is also used to remove that draft after a successful
     * submit.
     */
    private int position;
    private List<OutlineBean> outlineBeans = new ArrayList<>();
    private OutlineCheckImgAdapter mAdapter;
    /**
     * Adapter items: one per selected image, followed by a trailing item with isLast set.
     */
    private List<PicKeyBean> beanList = new ArrayList<>();
    /**
     * Current photo selection. The picker and the preview start from it, and their results replace
     * it.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private List<SceneProBean> proList = new ArrayList<>();
    private List<SceneOrgBean> orgList = new ArrayList<>();
    /**
     * proid and orgid stay null until chosen, and submitting requires both.
     */
    private String proid;
    private String orgid;
    private String attrs;
    private String type;
    private String name;
    private String desc;
    private String time;
    /**
     * handlePic collects compressed file paths and pcount counts them, because Luban reports
     * results one file at a time.
     */
    private List<String> handlePic = new ArrayList<>();
    private int pcount;

    public static void intoAddCheck(Activity activity, int position) {
        Intent intent = new Intent(activity, OutlineCheckActivity.class);
        intent.putExtra(POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlinecheck);
        ButterKnife.bind(this);
        setTitleTxt("草稿箱问题");
        initview();
    }

    private void initview() {
        position = getIntent().getIntExtra(POSITION, 0);
        // Drafts are stored per user under OUTLINEDATA followed by the user id.
        String outdata = PrefUtils.getString("OUTLINEDATA" + getUid(), "");
        if (!TextUtils.isEmpty(outdata)) {
            List<OutlineBean> olists = new Gson().fromJson(outdata, new TypeToken<ArrayList<OutlineBean>>() {
            }.getType());
            outlineBeans.addAll(olists);
        }
        // An index outside the saved list closes the screen. This includes the default 0 when no
        // drafts exist.
        if (position < 0 || position >= outlineBeans.size()) {
            ToastUtils.showShortToast("草稿不存在");
            finish();
            return;
        }
        OutlineBean outline = outlineBeans.get(position);
        acName.setText(outline.getQuesname());
        acDecs.setText(outline.getDesc());
        acTime.setText(outline.getTime());
        attrs = outline.getAttrs();
        type = outline.getType();
        // An unknown or null code shows the first name, but attrs and type keep the stored code
        // unchanged.
        acAttrs.setText(nameOf(attrs, ATTR_CODES, ATTR_NAMES));
        acType.setText(nameOf(type, TYPE_CODES, TYPE_NAMES));
        if (outline.getmAlbumFiles() != null) {
            mAlbumFiles.addAll(outline.getmAlbumFiles());
        }
        // beanList is filled before the adapter is created, so the first layout already shows the
        // draft's photos.
        showPics(mAlbumFiles);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter = new OutlineCheckImgAdapter(this, beanList, R.layout.item_addcheck);
        acRv.setLayoutManager(manager);
        acRv.setAdapter(mAdapter);

        // The picked position indexes ATTR_CODES directly, so the dropdown's item order has to
        // match that array.
        final SpinerSceneAttrs sceneAttrs = new SpinerSceneAttrs(this, true, new SpinerSceneAttrs.ItemClickListener() {
            @Override
            public void onItemClick(String object, int position) {
                acAttrs.setText(object);
                attrs = ATTR_CODES[position];
            }
        });
        // Here the position indexes TYPE_CODES, so this dropdown's order has to match that array.
        final SpinerSceneAttrs scenetype = new SpinerSceneAttrs(this, false, new SpinerSceneAttrs.ItemClickListener() {
            @Override
            public void onItemClick(String object, int position) {
                acType.setText(object);
                type = TYPE_CODES[position];
            }
        });
        acAttrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sceneAttrs.showAsDropDown(view);
            }
        });
        acType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scenetype.showAsDropDown(view);
            }
        });
        tvAcPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The project list is fetched on the first tap only; the tag 108 response opens
                // the picker when it arrives.
                if (proList.isEmpty()) {
                    Loader.show(OutlineCheckActivity.this);
                    onPost(108, "http://www.server.example/mobile/", SceneApi.class, "getMyInPro", getAccessToken(), "YOUR_APP_ID");
                } else {
                    choosePro();
                }
            }
        });
        tvAcOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orgList is filled only after a project is chosen, through the tag 109 request,
                // so the project check comes first.
                if (TextUtils.isEmpty(proid)) {
                    ToastUtils.showShortToast("请先选择项目");
                } else if (orgList.isEmpty()) {
                    ToastUtils.showShortToast("该项目下还没有组织关联");
                } else {
                    chooseOrg();
                }
            }
        });
        acCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are copied into members because doNet may run later, from the compression
                // callback.
                name = acName.getText().toString();
                desc = acDecs.getText().toString();
                time = acTime.getText().toString();
                // Checks run in this order and stop at the first missing value, so only one hint
                // shows per tap.
                if (TextUtils.isEmpty(proid) || TextUtils.isEmpty(orgid)) {
                    ToastUtils.showShortToast("请选择项目和组织");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请填写问题名称");
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showShortToast("请填写问题描述");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showShortToast("请填写要求时间");
                    return;
                }
                Loader.show(OutlineCheckActivity.this);
                commitToNet();
            }
        });
    }

    /**
     * Linear lookup by code: the code at index 2 yields names[2], and a code not found, or null,
     * yields names[0].
     */
    private static String nameOf(String code, String[] codes, String[] names) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return names[i];
            }
        }
        return names[0];
    }

    private void choosePro() {
        // Names are built in proList order, so the dialog's which index points straight back into
        // proList.
        String[] names = new String[proList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = proList.get(i).getProName();
        }
        new AlertDialog.Builder(this).setTitle("选择项目").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                proid = proList.get(which).getProjectId();
                tvAcPro.setText(proList.get(which).getProName());
                // A new project invalidates the chosen organization and its list, which is then
                // fetched again for this project.
                orgid = null;
                tvAcOrg.setText("请选择组织");
                orgList.clear();
                Loader.show(OutlineCheckActivity.this);
                onPost(109, "http://www.server.example/mobile/", SceneApi.class, "getOrglist", getAccessToken(), proid, "YOUR_APP_ID");
            }
        }).show();
    }

    private void chooseOrg() {
        String[] names = new String[orgList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = orgList.get(i).getOrgName();
        }
        new AlertDialog.Builder(this).setTitle("选择组织").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The organization's project-org id is what gets stored and later sent as orgid.
                orgid = orgList.get(which).getProjectOrgId();
                tvAcOrg.setText(orgList.get(which).getOrgName());
            }
        }).show();
    }

    @Override
    protected void postSuccess(Integer tag, Object data) {
        // Every request here shows the loader first, so each response dismisses it before
        // branching.
        Loader.dismiss();
        switch (tag) {
            case 108:
                List<SceneProBean> pros = ((ExListBean<SceneProBean>) data).getData();
                proList.clear();
                // The picker opens as soon as projects arrive. An empty or null list leaves
                // proList empty, so the next tap fetches again.
                if (pros != null && pros.size() > 0) {
                    proList.addAll(pros);
                    choosePro();
                } else {
                    ToastUtils.showShortToast("暂无项目");
                }
                break;
            case 109:
                List<SceneOrgBean> orgs = ((ExListBean<SceneOrgBean>) data).getData();
                orgList.clear();
                // The same applies to organizations. With none, orgList stays empty and tapping
                // the organization field shows a hint instead.
                if (orgs != null && orgs.size() > 0) {
                    orgList.addAll(orgs);
                    chooseOrg();
                } else {
                    ToastUtils.showShortToast("该项目下还没有组织关联");
                }
                break;
            case 100:
                // Removes the submitted draft by its index and saves the remaining drafts under
                // the same per-user key.
                outlineBeans.remove(position);
                PrefUtils.setString("OUTLINEDATA" + getUid(), GsonUtils.toJson(outlineBeans));
                // Posted after the saved list changes so subscribers to SCENEUPDATE can refresh.
                EventBus.getDefault().post(new StringEvent("SCENEUPDATE"));
                ToastUtils.showShortToast("添加问题成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void postFail(Integer tag, Integer errCode, String errMsg) {
        Loader.dismiss();
        LogUtils.Ao(errMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
    }

    private void showPics(List<AlbumFile> result) {
        // Rebuilds the list from scratch on each call. The trailing item has isLast set and no
        // path, so two photos give three items.
        beanList.clear();
        for (AlbumFile albumFile : result) {
            PicKeyBean keyBean = new PicKeyBean();
            keyBean.setLast(false);
            keyBean.setImgPath(albumFile.getPath());
            beanList.add(keyBean);
        }
        PicKeyBean bean = new PicKeyBean();
        bean.setLast(true);
        beanList.add(bean);
    }

    @SuppressLint("CheckResult")
    public void pickPic() {
        // Up to six images with the camera allowed. The current selection is preselected, and the
        // returned list replaces it entirely.
        Album.image(this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles.clear();
                        mAlbumFiles.addAll(result);
                        showPics(result);
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    public void startPreview(int index) {
        // The preview allows unticking, so the returned list may be shorter, and it becomes the
        // new selection.
        Album.galleryAlbum(this)  // 图片预览
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(index)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles.clear();
                        mAlbumFiles.addAll(result);
                        showPics(result);
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    private void commitToNet() {
        // With no photos, the report is sent at once with an empty picture field.
        if (mAlbumFiles.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (AlbumFile albumFile : mAlbumFiles) {
                paths.add(albumFile.getPath());
            }
            handlePic.clear();
            // Counters are reset before launch so counts from an earlier attempt don't carry over.
            pcount = 0;
            // ignoreBy(100) leaves files under 100 KB uncompressed. Results go to Config.ImagePath
            // and arrive one file per callback.
            Luban.with(this)
                    .load(paths)
                    .ignoreBy(100)
                    .setTargetDir(Config.ImagePath)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Each successful file is handed on immediately; the request waits
                            // until all of them have arrived.
                            getPicList(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed file is never counted, so pcount cannot reach the total and
                            // no request is sent for this attempt.
                            Loader.dismiss();
                            ToastUtils.showShortToast("图片压缩失败");
                        }
                    }).launch();
        } else {
            doNet("");
        }
    }

    /**
     * Called once per compressed file. For example, with three selected photos, doNet runs on the
     * third successful call.
     */
    private void getPicList(String pic) {
        if (!StringUtils.isEmpty(pic)) {
            pcount = pcount + 1;
            handlePic.add(pic);
        }
        // pcount counts only non-empty paths, so the upload starts only when every selected photo
        // has produced one.
        if (pcount >= mAlbumFiles.size()) {
            PictureBean bean = new PictureBean();
            List<PictureBean.PicBean> beans = new ArrayList<>();
            for (String path : handlePic) {
                PictureBean.PicBean picBean = new PictureBean.PicBean();
                // Each compressed file is read again and sent inline as Base64 text inside the
                // JSON.
                picBean.setPictureUrl(PictureUtil.bitmapToBase64(path));
                beans.add(picBean);
            }
            bean.setPictureList(beans);
            doNet(GsonUtils.toJson(bean));
        }
    }

    // 草稿没有指派人，handlerId 和 orgMemberId 留空
    private void doNet(String pic) {
        // Tag 100 is handled in postSuccess, which removes this draft from the saved list.
        onPost(100, "http://www.server.example/mobile/", SceneApi.class, "inputQuestion",
                getAccessToken(), proid, orgid, name, desc, time, attrs, type, pic, "", "", "YOUR_APP_ID");
    }
}
