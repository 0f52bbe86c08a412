/*
 * Lets the user file an inspection issue for a project: name, description, required time,
 * category, check type, an assignee and up to six photos. Labels picked from two drop-downs become
 * codes held in attrs and type. The assignee arrives as an EventBus KeyEvents. The photo strip
 * mirrors mAlbumFiles plus a trailing add-slot entry. On submit, a connectivity flag kept by a
 * broadcast receiver picks the path. Online, photos are compressed, base64-encoded into JSON and
 * sent with the form under tag 100. Offline, the form can be saved into a per-user draft list in
 * preferences.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PictureUtil;
import com.vellefen.jianxunapp.common.utils.PrefUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerSceneAttrs;
import com.vellefen.jianxunapp.module.project.adapter.CheckImgAdapter;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.scene.OutlineBean;
import com.vellefen.jianxunapp.module.project.bean.scene.PicKeyBean;
import com.vellefen.jianxunapp.module.project.bean.scene.PictureBean;
import com.vellefen.jianxunapp.module.project.bean.scene.WinfoBean;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCheckActivity extends BaseActivity {


    /**
     * Intent extra keys written by intoAddCheck and read back in initview.
     */
    private static final String PROID = "PROID";
    private static final String ORGID = "ORGID";
    @BindView(R.id.ac_name)
    EditText acName;
    @BindView(R.id.ac_decs)
    EditText acDecs;
    @BindView(R.id.ac_time)
    EditText acTime;
    @BindView(R.id.ac_rv)
    RecyclerView acRv;
    @BindView(R.id.ac_attrs)
    TextView acAttrs;
    @BindView(R.id.ac_commit)
    Button acCommit;
    @BindView(R.id.ac_type)
    TextView acType;
    @BindView(R.id.ac_winfo)
    TextView acWinfo;
    @BindView(R.id.ac_winfoname)
    TextView acWinfoname;
    private String proid;
    private String orgid;
    private SpinerSceneAttrs sceneAttrs;
    private SpinerSceneAttrs scenetype;
    private String desc;
    private String time;
    private String name;
    private String type;
    private CheckImgAdapter mAdapter;
    /**
     * Items shown by CheckImgAdapter: one entry per chosen image, followed by a single entry
     * flagged last. The list is rebuilt in that shape after every pick or preview.
     */
    private List<PicKeyBean> beanList = new ArrayList<>();
    /**
     * Current image selection. It is handed back to the album as the checked list, so the picker
     * opens with these images ticked. getPicList compares its size with pcount to know when every
     * image has been compressed.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private WinfoBean.MemberListBeanX.MemberListBean winfoBean;
    private String attrs;//设置检查问题按安全 文明 质量
    /**
     * Compressed image paths gathered so far, with pcount counting them; doluban resets both
     * before each compression run.
     */
    private List<String> handlePic = new ArrayList<>();
    private int pcount;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context.
     */
    public static void intoAddCheck(Context context, String orgid, String proid) {
        Intent intent = new Intent(context, AddCheckActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.putExtra(PROID, proid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcheck);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so showEvent receives assignee selections
        // only while this screen exists.
        EventBus.getDefault().register(this);
        setTitleTxt("检查");
        initview();
    }


    private void initview() {
        proid = getIntent().getStringExtra(PROID);
        orgid = getIntent().getStringExtra(ORGID);
        // Defaults equal the codes the drop-downs give for 安全 and 常规, so a submit that never opens
        // the drop-downs still sends both codes.
        attrs = "QUE001";
        type = "CT001";
        // The list starts with only the add-slot entry, so the strip initially shows nothing but
        // that slot.
        PicKeyBean bean = new PicKeyBean();
        bean.setLast(true);
        beanList.add(bean);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter = new CheckImgAdapter(this, beanList, R.layout.item_addcheck);
        acRv.setLayoutManager(manager);
        acRv.setAdapter(mAdapter);


        acCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loader is shown before validation, so every early return below must dismiss
                // it.
                Loader.show(AddCheckActivity.this);
                name = acName.getText().toString();
                desc = acDecs.getText().toString();
                time = acTime.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请填写问题名称");
                    Loader.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showShortToast("请填写问题描述");
                    Loader.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showShortToast("请填写要求时间");
                    Loader.dismiss();
                    return;
                }
                // doNet reads the assignee's _id and omId, so commitToNet is reached only after
                // showEvent has set winfoBean.
                if (winfoBean != null) {
                    commitToNet();
                } else {
                    Loader.dismiss();
                    ToastUtils.showShortToast("请选择指派人员");
                }

            }
        });
        sceneAttrs = new SpinerSceneAttrs(this, true, new SpinerSceneAttrs.ItemClickListener() {
            @Override
            public void onItemClick(String object, int position) {
                acAttrs.setText(object);
                // Each label maps to one code. A label not listed here leaves attrs unchanged,
                // although the text view still shows it.
                switch (object) {
                    case "安全":
                        attrs = "QUE001";
                        break;
                    case "质量":
                        attrs = "QUE002";
                        break;
                    case "文明":
                        attrs = "QUE003";
                        break;
                }
            }
        });
        scenetype = new SpinerSceneAttrs(this, false, new SpinerSceneAttrs.ItemClickListener() {
            @Override
            public void onItemClick(String object, int position) {
                acType.setText(object);
                // Same mapping scheme for the check type: six labels to CT001 through CT006. Any
                // other label keeps the previous type.
                switch (object) {
                    case "常规":
                        type = "CT001";
                        break;
                    case "月度":
                        type = "CT002";
                        break;
                    case "季度":
                        type = "CT003";
                        break;
                    case "年度":
                        type = "CT004";
                        break;
                    case "专项":
                        type = "CT005";
                        break;
                    case "其他":
                        type = "CT006";
                        break;

                }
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
        acWinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WinFoNumActivitiy with the project and organisation ids and no result
                // callback; winfoBean is set only in showEvent.
                WinFoNumActivitiy.intoWinFoNum(getBaseContext(), 1, proid, orgid, null);
            }
        });


        // Keeps noNet current on connectivity changes; commitToNet reads it to choose between
        // uploading and saving a draft.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        myBrocastReceiver = new MyBrocastReceiver();
        registerReceiver(myBrocastReceiver, intentFilter);
    }

    @Override
    protected void postSuccess(Integer tag, Object data) {
        Loader.dismiss();
        // Tag 100 is the inputQuestion post from doNet. On success a SCENEUPDATE StringEvent is
        // posted to subscribers and the screen closes.
        if (tag == 100) {
            EventBus.getDefault().post(new StringEvent("SCENEUPDATE"));
            ToastUtils.showShortToast("添加问题成功");
            finish();
        }

    }

    @Override
    protected void postFail(Integer tag, Integer errCode, String errMsg) {
        Loader.dismiss();
        LogUtils.Ao(errMsg);
        ToastUtils.showShortToast(StringUtils.isEmpty(errMsg) ? ("网络异常") : errMsg);
    }


    @SuppressLint("CheckResult")
    public void pickPic() {
        // Up to six images, three per grid row, with the camera allowed; the current selection
        // starts ticked.
        Album.image(this) // 选择图片。
                .multipleChoice()

                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {

                        // The result replaces the whole selection: both lists are rebuilt from it
                        // and the add-slot entry is appended last again. Example: picking two
                        // images gives beanList [img1, img2, add-slot] and mAlbumFiles [img1,
                        // img2].
                        beanList.clear();
                        mAlbumFiles.clear();
                        mAlbumFiles.addAll(result);
                        for (AlbumFile albumFile : result) {
                            PicKeyBean keyBean = new PicKeyBean();
                            keyBean.setLast(false);
                            keyBean.setImgPath(albumFile.getPath());
                            beanList.add(keyBean);
                        }
                        PicKeyBean bean = new PicKeyBean();
                        bean.setLast(true);
                        beanList.add(bean);
                        mAdapter.notifyDataSetChanged();
                    }
                })

                .start();
    }


    public void startPreview(int index) {
        // index is the image the preview opens on. Images unticked in the preview drop out when
        // the result rebuilds both lists, the same way as in pickPic.
        Album.galleryAlbum(this)  // 图片预览
                .checkable(true) // 是否可以选择
                .checkedList(mAlbumFiles)  // 当前选择的图片数据。
                .currentPosition(index)  // 第一个显示的图片的位置。
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        beanList.clear();
                        mAlbumFiles.clear();
                        mAlbumFiles.addAll(result);
                        for (AlbumFile albumFile : result) {
                            PicKeyBean keyBean = new PicKeyBean();
                            keyBean.setLast(false);
                            keyBean.setImgPath(albumFile.getPath());
                            beanList.add(keyBean);
                        }
                        PicKeyBean bean = new PicKeyBean();
                        bean.setLast(true);
                        beanList.add(bean);
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }


    /**
     * Starts false, so submission is treated as online until the receiver reports an unavailable
     * network.
     */
    private boolean noNet;

    private class MyBrocastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getSystemService is the enclosing activity's. A null manager or null active network
            // counts as offline, as does a network that is not available.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                noNet = true;
            } else {
                noNet = false;
            }
        }
    }

    private MyBrocastReceiver myBrocastReceiver;

    /**
     * Three outcomes: online with photos goes through doluban; online without photos sends an
     * empty picture string; offline builds a draft and asks before saving it.
     */
    private void commitToNet() {
        if (!noNet) {
            if (mAlbumFiles.size() > 0) {
                List<String> paths = new ArrayList<>();
                for (AlbumFile albumFile : mAlbumFiles) {
                    paths.add(albumFile.getPath());
                    // The File here only logs the original size; the paths list is what gets
                    // compressed.
                    File filesize = new File(albumFile.getPath());
                    LogUtils.Ao("原图图片大小   " + filesize.length());
                }
                doluban(paths);
            } else {
                doNet("");
            }
        } else {
            // No request is made on this path, so the loader is dismissed before the draft dialog.
            Loader.dismiss();
            // Fields are reread from the views rather than taken from the name, desc and time
            // fields.
            final String name = acName.getText().toString();
            final String desc = acDecs.getText().toString();
            final String time = acTime.getText().toString();
            final OutlineBean bean = new OutlineBean();
            bean.setAttrs(attrs);
            bean.setType(type);
            bean.setQuesname(name);
            bean.setDesc(desc);
            bean.setTime(time);
            bean.setmAlbumFiles(mAlbumFiles);
            final List<OutlineBean> beans = new ArrayList<>();
            // Drafts are stored per user under OUTLINEDATA plus the uid, as one JSON array; an
            // empty string means none are saved yet.
            String outdata = PrefUtils.getString("OUTLINEDATA" + getUid(), "");
            if (!TextUtils.isEmpty(outdata)) {
                List<OutlineBean> olists = new Gson().fromJson(outdata, new TypeToken<ArrayList<OutlineBean>>() {
                }.getType());
                beans.clear();
                beans.addAll(olists);
            }
            // The newest draft goes first. The merged list is written to preferences only inside
            // the confirm listener, which also closes the screen.
            beans.add(0, bean);
            EdtOrTxtDialog.initByContet(this, "离线提示", "当前网络状态为离线状态，是否将此问题保存至草稿箱？").setOnSureListener(new EdtOrTxtDialog.OnSureListener() {
                @Override
                public void onEditContent(String content, String hint) {
                    PrefUtils.setString("OUTLINEDATA" + getUid(), GsonUtils.toJson(beans));
                    ToastUtils.showShortToast("已保存至草稿箱");
                    finish();
                }
            });
        }

    }

    /**
     * Compresses each selected image into Config.ImagePath. Luban calls onSuccess once per file,
     * and getPicList collects the results. handlePic and pcount are cleared first so a repeated
     * submit counts from zero.
     */
    private void doluban(List<String> paths) {
        handlePic.clear();
        pcount = 0;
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
                        getPicList(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed file is never counted, so getPicList does not reach the send
                        // step for this run. The loader is closed here instead.
                        Loader.dismiss();
                        ToastUtils.showShortToast("图片压缩失败");
                    }
                }).launch();// 启动压缩

    }

    /**
     * Counts each non-empty compressed path and sends once the count reaches the selection size.
     * Example: with 3 images, the third onSuccess makes pcount 3. All three paths, in arrival
     * order, are base64-encoded into PicBean entries, wrapped in a PictureBean, serialised to JSON
     * and passed to doNet.
     */
    private void getPicList(String pic) {
        if (!StringUtils.isEmpty(pic)) {
            pcount = pcount + 1;
            handlePic.add(pic);
        }
        if (pcount >= mAlbumFiles.size()) {

            PictureBean bean = new PictureBean();
            List<PictureBean.PicBean> beans = new ArrayList<>();
            for (String path : handlePic) {
                PictureBean.PicBean picBean = new PictureBean.PicBean();
                picBean.setPictureUrl(PictureUtil.bitmapToBase64(path));
                beans.add(picBean);
            }

            bean.setPictureList(beans);
            String picjson = GsonUtils.toJson(bean);
            doNet(picjson);
        }
    }

    /**
     * pic is either empty or the picture JSON. The form values, codes and assignee ids go in this
     * fixed order, and the reply reaches postSuccess or postFail under tag 100.
     */
    private void doNet(String pic) {
        onPost(100, "http://api.example/mobile/", SceneApi.class, "inputQuestion"
                , getAccessToken(), proid, orgid, name, desc, time, attrs, type, pic,
                winfoBean.get_id(), winfoBean.getOmId(), "APP_KEY_PLACEHOLDER");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEvent(KeyEvents events) {
        // Only WINFOBEAN events carry an assignee, sent as member JSON. An empty message or a
        // failed parse leaves the previous assignee and label as they were.
        if (events.getmKeys().equals("WINFOBEAN")) {
            String winfo = events.getmMsg();
            if (!TextUtils.isEmpty(winfo)) {
                winfoBean = GsonUtils.fromJson(winfo, WinfoBean.MemberListBeanX.MemberListBean.class);
                if (winfoBean != null) {
                    acWinfoname.setText(winfoBean.getName());
                    acWinfoname.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made at creation, so neither the receiver nor the EventBus
        // subscriber outlives the activity.
        unregisterReceiver(myBrocastReceiver);
        EventBus.getDefault().unregister(this);
    }

}
