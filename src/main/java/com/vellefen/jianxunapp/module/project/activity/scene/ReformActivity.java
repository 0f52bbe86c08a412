/*
 * Shows one inspection question, chosen by the id in the Intent, as a list: the question details
 * sit in a header view, earlier replies are the rows, and a footer form changes with the question
 * status. Startup posts request 101; its result fills the header and rows and sets `types` through
 * initHeadUI, and for types 2 or 3 it then posts request 3111 to decide whether the assign row is
 * shown. Footer buttons go through commitToNet, which compresses the picked images with Luban,
 * collects the results in getPicList, and only then calls doNet with a JSON list of Base64
 * pictures. An assignee chosen on another screen comes back as an EventBus KeyEvents message, is
 * confirmed in a dialog and posted as 3110. Success of 102, 103 or 3110 broadcasts SCENEUPDATE and
 * closes the screen.
 */
package com.vellefen.jianxunapp.module.project.activity.scene;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.Config;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExDataBean;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.GsonUtils;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PictureUtil;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.module.project.adapter.ReFormFootImgAdapter;
import com.vellefen.jianxunapp.module.project.adapter.ReFromImgAdapter;
import com.vellefen.jianxunapp.module.project.adapter.ReformAdapter;
import com.vellefen.jianxunapp.module.project.api.SceneApi;
import com.vellefen.jianxunapp.module.project.bean.scene.MyToDoBean;
import com.vellefen.jianxunapp.module.project.bean.scene.PicKeyBean;
import com.vellefen.jianxunapp.module.project.bean.scene.PictureBean;
import com.vellefen.jianxunapp.module.project.bean.scene.QuestionBean;
import com.vellefen.jianxunapp.module.project.bean.scene.ReFormMainBean;
import com.vellefen.jianxunapp.module.project.bean.scene.ReformBean;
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

public class ReformActivity extends BaseActivity {

    /**
     * Intent extra key under which intoReform stores the question id and initview reads it back.
     */
    private static final String QUESID = "QUESID";
    @BindView(R.id.lv_reform)
    ListView lvReform;

    private LinearLayout rffoot_root, rffoot_timell, rffoot_reformll, rffoot_winfoll;
    private EditText rffoot_decs, rffoot_time;
    private TextView rffoot_decstitle;
    private Button rffoot_commit;
    /**
     * Shared with ReformAdapter; it is cleared and refilled in place so the adapter sees new rows
     * after notifyDataSetChanged.
     */
    private List<ReformBean> beanList = new ArrayList<>();
    private ReformAdapter mAdapter;
    private EditText rfhead_quesname, rfhead_quesdecs, rfhead_questime;//标题，描述，要求时间
    private TextView rfhead_quesattrs, rfhead_questype, rfhead_name, rfhead_checktime;
    private RecyclerView rfhead_quesrv;

    private ReFormFootImgAdapter footImgAdapter;
    /**
     * Picked images in order, followed by one entry with last set to true that acts as the add
     * slot; initFoot, pickPic and startPreview each leave exactly one such entry at the end.
     */
    private List<PicKeyBean> picKeyBeanList = new ArrayList<>();
    /**
     * Current selection, passed to the picker and the preview as checkedList so earlier picks stay
     * checked; its size is also the count that getPicList waits for before sending.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();


    private String proid, orgid;
    /**
     * Starts at 0; initHeadUI sets 2 for status "0" and 3 for status "1" and leaves other statuses
     * unchanged. The value is sent as text in saveHandler and passed to WinFoNumActivitiy.
     */
    private int types;
    private String quesId;//问题id
    /**
     * Absolute paths of compressed images from the current submission, with pcount counting them;
     * both are reset in doluban.
     */
    private List<String> handlePic = new ArrayList<>();
    private int pcount;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context that is not an Activity.
     */
    public static void intoReform(Context context, String quesId) {
        Intent intent = new Intent(context, ReformActivity.class);
        intent.putExtra(QUESID, quesId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reform);
        ButterKnife.bind(this);
        initview();
    }

    /**
     * Registers with EventBus here, which pairs with the unregister in onDestroy. The header and
     * footer are added before setAdapter, an order older ListView versions require.
     */
    private void initview() {
        EventBus.getDefault().register(this);
        quesId = getIntent().getStringExtra(QUESID);
        View heardView = LayoutInflater.from(this).inflate(R.layout.header_reform, null);
        initHead(heardView);
        lvReform.addHeaderView(heardView);
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_reform, null);
        initFoot(footView);
        lvReform.addFooterView(footView);
        mAdapter = new ReformAdapter(this, beanList);
        lvReform.setAdapter(mAdapter);
        setTitleRight("指派记录", 0);
        // The loader stays up until postSuccess or postFail dismisses it.
        Loader.show(this);
        // Key 101 routes the reply to the matching case in postSuccess.
        onPost(101, "http://www.app-server.example/jianzhumobile/mobile/", SceneApi.class, "replyQuestionPage", getAccessToken(), quesId, "YOUR_APP_ID");
    }

    private void initFoot(View v) {
        rffoot_root = v.findViewById(R.id.rffoot_root);
        rffoot_decstitle = v.findViewById(R.id.rffoot_decstitle);
        rffoot_decs = v.findViewById(R.id.rffoot_decs);
        rffoot_timell = v.findViewById(R.id.rffoot_timell);
        rffoot_time = v.findViewById(R.id.rffoot_time);
        RecyclerView rffoot_rv = v.findViewById(R.id.rffoot_rv);
        rffoot_commit = v.findViewById(R.id.rffoot_commit);
        rffoot_reformll = v.findViewById(R.id.rffoot_reformll);
        rffoot_winfoll = v.findViewById(R.id.rffoot_winfoll);
        TextView rffoot_winfo = v.findViewById(R.id.rffoot_winfo);
        Button rffoot_agree = v.findViewById(R.id.rffoot_agree);
        Button rffoot_reset = v.findViewById(R.id.rffoot_reset);
        // Seeds the footer list with the add slot alone, so it shows even before any image is
        // picked.
        PicKeyBean keyBean = new PicKeyBean();
        keyBean.setLast(true);
        picKeyBeanList.add(keyBean);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        footImgAdapter = new ReFormFootImgAdapter(this, picKeyBeanList, R.layout.item_addcheck);
        rffoot_rv.setLayoutManager(manager);
        rffoot_rv.setAdapter(footImgAdapter);
        // Button mapping: agree sends statu 1 with btnstatus 0, reset sends 1 with 1 (disagree),
        // and commit sends 0 with 0 (rectification).
        rffoot_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitToNet(1, 0);
            }
        });
        rffoot_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitToNet(1, 1);
            }
        });
        rffoot_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitToNet(0, 0);
            }
        });
        rffoot_winfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes `types`, which is still 0 if the load reply has not yet arrived.
                WinFoNumActivitiy.intoWinFoNum(getBaseContext(), types, proid, orgid, quesId);
            }
        });
    }


    private void initHead(View v) {
        rfhead_quesname = v.findViewById(R.id.rfhead_quesname);
        rfhead_quesdecs = v.findViewById(R.id.rfhead_quesdecs);
        rfhead_questime = v.findViewById(R.id.rfhead_questime);
        rfhead_quesattrs = v.findViewById(R.id.rfhead_quesattrs);
        rfhead_questype = v.findViewById(R.id.rfhead_questype);
        rfhead_name = v.findViewById(R.id.rfhead_name);
        rfhead_checktime = v.findViewById(R.id.rfhead_checktime);
        rfhead_quesrv = v.findViewById(R.id.rfhead_quesrv);

        // Header fields are for display only, so they take no focus and no clicks.
        rfhead_quesname.setFocusable(false);
        rfhead_quesdecs.setFocusable(false);
        rfhead_questime.setFocusable(false);

        rfhead_quesname.setClickable(false);
        rfhead_quesdecs.setClickable(false);
        rfhead_questime.setClickable(false);
    }

    @Override
    protected void postSuccess(Integer key, Object o) {
        // Keys: 101 loads the page, 3111 checks whether the question is the user's to-do, 102 and
        // 103 are review and rectify submits, and 3110 is an assignment.
        switch (key) {
            case 3110:
            case 102:
            case 103:
                Loader.dismiss();
                // Other screens listening for the SCENEUPDATE string refresh themselves before
                // this one closes.
                EventBus.getDefault().post(new StringEvent("SCENEUPDATE"));
                ToastUtils.showShortToast("提交成功");
                finish();

                break;
            case 101:
                ExListBean<ReFormMainBean> exListBean = (ExListBean<ReFormMainBean>) o;
                List<ReFormMainBean> list = exListBean.getData();
                // On a null or empty list the loader is dismissed and the header stays blank.
                if (list == null || list.size() <= 0) {
                    Loader.dismiss();
                    return;
                }
                // Only the first element of the returned list is used.
                ReFormMainBean mainBean = list.get(0);
                if (mainBean.getQuestion() != null) {
                    proid = mainBean.getQuestion().getProjectId();
                    orgid = mainBean.getQuestion().getOrgId();
                }
                // Rows are replaced only when the reply list is non-empty; an empty or null list
                // leaves the current rows as they are.
                if (mainBean.getReplyVoList() != null && mainBean.getReplyVoList().size() > 0) {
                    beanList.clear();
                    beanList.addAll(mainBean.getReplyVoList());
                    mAdapter.notifyDataSetChanged();
                }
                if (mainBean.getQuestion() != null) {
                    initHeadUI(mainBean.getQuestion());//设置头部及底部状况
                }
                // `types` was just set by initHeadUI, so the to-do check runs only for open or
                // review questions; in that case the loader stays up until 3111 answers.
                if (types == 2 || types == 3) {
                    onPost(3111, "http://www.app-server.example/jianzhumobile/mobile/", SceneApi.class, "isMyToDo", getAccessToken(), quesId, "YOUR_APP_ID");
                } else {
                    Loader.dismiss();
                }

                break;
            case 3111:
                Loader.dismiss();
                MyToDoBean toDoBean = ((ExDataBean<MyToDoBean>) o).getData();
                // The assign row is visible only when the server marks the question as the user's
                // to-do; a null payload hides it.
                if (toDoBean != null && toDoBean.isIsMyToDo()) {
                    rffoot_winfoll.setVisibility(View.VISIBLE);
                } else {
                    rffoot_winfoll.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void initHeadUI(QuestionBean question) {
        // Status picks the footer mode. For example, "1" sets types to 3, shows the time row and
        // the agree/reset row, and hides commit. Any status other than "0" or "1" hides the footer
        // and the assign row and calls setStatus(true) on the row adapter.
        switch (question.getStatus()) {
            case "0":
                types = 2;
                setTitleTxt("整改");//整改界面
                rffoot_root.setVisibility(View.VISIBLE);
                rffoot_decstitle.setText("整改描述：");
                rffoot_commit.setVisibility(View.VISIBLE);
                rffoot_timell.setVisibility(View.GONE);
                rffoot_reformll.setVisibility(View.GONE);
                break;
            case "1":
                types = 3;
                rffoot_root.setVisibility(View.VISIBLE);
                rffoot_decstitle.setText("复查描述：");
                rffoot_timell.setVisibility(View.VISIBLE);
                rffoot_reformll.setVisibility(View.VISIBLE);
                rffoot_commit.setVisibility(View.GONE);

                setTitleTxt("复查");//复查界面
                break;
            default:
                mAdapter.setStatus(true);
                rffoot_winfoll.setVisibility(View.GONE);
                rffoot_root.setVisibility(View.GONE);
                setTitleTxt("历史记录");
                break;
        }
        rfhead_quesname.setText(question.getTitle());
        rfhead_quesdecs.setText(question.getQueDesc());
        rfhead_questime.setText(question.getRequireTime());
        rfhead_quesattrs.setText(question.getQuestionAttr());
        rfhead_questype.setText(question.getCheckType());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rfhead_quesrv.setLayoutManager(manager);
        // The adapter gets the list even when it is null; the visibility check below hides the row
        // in that case.
        ReFromImgAdapter imgAdapter = new ReFromImgAdapter(this, question.getReplyPictures(), R.layout.item_addcheck);
        rfhead_quesrv.setAdapter(imgAdapter);
        if (question.getReplyPictures() != null && question.getReplyPictures().size() > 0) {
            rfhead_quesrv.setVisibility(View.VISIBLE);
        } else {
            rfhead_quesrv.setVisibility(View.GONE);
        }

        rfhead_name.setText(question.getUserName());
        rfhead_checktime.setText(question.getCreateTime());

    }

    @Override
    protected void postFail(Integer key, Integer eCode, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }


    @SuppressLint("CheckResult")
    public void pickPic() {
        // Opens the picker for up to 6 images, with camera, in 3 columns, and with the current
        // selection pre-checked.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Both lists are rebuilt from the result, so picks and footer entries stay
                        // in step. The add slot is appended last so it stays at the end.
                        picKeyBeanList.clear();
                        mAlbumFiles.clear();
                        mAlbumFiles.addAll(result);
                        for (AlbumFile albumFile : result) {
                            PicKeyBean picKeyBean = new PicKeyBean();
                            picKeyBean.setLast(false);
                            picKeyBean.setImgPath(albumFile.getPath());
                            picKeyBeanList.add(picKeyBean);
                        }
                        PicKeyBean picKeyBean = new PicKeyBean();
                        picKeyBean.setLast(true);
                        picKeyBeanList.add(picKeyBean);
                        footImgAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    //返回的是AlbumFile对象，它包含所有你需要的信息
    public void startPreview(int position) {
        // Opens a preview of the current selection at the tapped position. Items unchecked there
        // drop out, because the result rebuilds the lists the same way as pickPic.
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(position)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        picKeyBeanList.clear();
                        mAlbumFiles.clear();
                        mAlbumFiles.addAll(result);
                        for (AlbumFile albumFile : result) {
                            PicKeyBean picKeyBean = new PicKeyBean();
                            picKeyBean.setLast(false);
                            picKeyBean.setImgPath(albumFile.getPath());
                            picKeyBeanList.add(picKeyBean);
                        }
                        PicKeyBean picKeyBean = new PicKeyBean();
                        picKeyBean.setLast(true);
                        picKeyBeanList.add(picKeyBean);
                        footImgAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    /**
     * statu 1 is a review, with btnstatus 0 for agree and 1 for disagree; statu 0 is a
     * rectification. The loader is shown first, and every later branch either posts or dismisses
     * it.
     */
    private void commitToNet(int statu, int btnstatus) {
        Loader.show(this);
        // With no images the request carries an empty string for the pictures.
        if (mAlbumFiles.size() > 0) {
            List<String> pathList = new ArrayList<String>();
            for (AlbumFile albumFile : mAlbumFiles) {
                pathList.add(albumFile.getPath());
                LogUtils.Ao("原图图片大小   " + new File(albumFile.getPath()).length());
            }
            // Compression runs asynchronously, so doNet is reached later from getPicList, not from
            // here.
            doluban(statu, btnstatus, pathList);
        } else {
            doNet(statu, btnstatus, "");
        }

    }

    private void doluban(final int statu, final int btnstatus, List<String> pathList) {
        // Counters are reset so results from an earlier attempt are not counted toward this one.
        handlePic.clear();
        pcount = 0;
        // Files below the ignoreBy threshold (100, in KB for Luban) are kept as they are. The
        // output goes to Config.ImagePath.
        Luban.with(this)
                .load(pathList)                     //传人要压缩的图片列表
                .ignoreBy(100)
                .setTargetDir(Config.ImagePath)                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Called once per compressed file; each call adds one path to the batch in
                        // getPicList.
                        getPicList(statu, btnstatus, file.getAbsolutePath());
                        LogUtils.Ao("图片大小   " + file.length());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error shows a toast and dismisses the loader; nothing is
                        // posted for that file.
                        Loader.dismiss();
                        ToastUtils.showShortToast("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Counts each non-empty path and sends once the count reaches the number of selected files.
     * For example, with 3 picks the first two calls only collect paths, and the third call
     * Base64-encodes all three into a PictureBean JSON and calls doNet. An empty path is not
     * counted, so that batch does not reach the send.
     */
    private void getPicList(int statu, int btnstatus, String str) {
        if (!StringUtils.isEmpty(str)) {
            pcount++;
            handlePic.add(str);
        }
        if (pcount >= mAlbumFiles.size()) {
            PictureBean bean = new PictureBean();
            List<PictureBean.PicBean> piclist = new ArrayList<>();
            for (String s : handlePic) {
                PictureBean.PicBean picBean = new PictureBean.PicBean();
                picBean.setPictureUrl(PictureUtil.bitmapToBase64(s));
                piclist.add(picBean);
            }
            bean.setPictureList(piclist);
            doNet(statu, btnstatus, GsonUtils.toJson(bean));
        }
    }

    /**
     * A description is required in every mode. A disagree review also needs a time, and its result
     * code is "2" instead of "1". An agree review sends the time even when it is empty.
     */
    private void doNet(int statu, int btnstatus, String pics) {
        String info = rffoot_decs.getText().toString();
        String time = rffoot_time.getText().toString();
        if (statu == 1) {//审批
            if (!TextUtils.isEmpty(info)) {
                if (btnstatus == 0) {//同意
                    onPost(102, "http://www.app-server.example/jianzhumobile/mobile/", SceneApi.class, "reviewCheckupQuestion", getAccessToken(), quesId, info, "1", time, pics, "YOUR_APP_ID");
                } else {
                    if (!TextUtils.isEmpty(time)) {//不同意
                        onPost(102, "http://www.app-server.example/jianzhumobile/mobile/", SceneApi.class, "reviewCheckupQuestion", getAccessToken(), quesId, info, "2", time, pics, "YOUR_APP_ID");
                    } else {
                        ToastUtils.showShortToast("请填写要求时间");
                        Loader.dismiss();
                    }
                }
            } else {
                ToastUtils.showShortToast("请填写复查描述");
                Loader.dismiss();
            }
        } else {
            if (!TextUtils.isEmpty(info)) {
                onPost(103, "http://www.app-server.example/jianzhumobile/mobile/", SceneApi.class, "rectifyCheckupQuestion", getAccessToken(), quesId, info, pics, "YOUR_APP_ID");//整改
            } else {
                ToastUtils.showShortToast("请填写整改描述");
                Loader.dismiss();
            }
        }
    }

    /**
     * Runs on the main thread and acts only on the WINFOBEAN key, whose message holds one member
     * as JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEvent(KeyEvents events) {
        if (events.getmKeys().equals("WINFOBEAN")) {
            String data = events.getmMsg();
            if (!TextUtils.isEmpty(data)) {
                // An empty message or a parse that yields null is ignored, with no dialog.
                WinfoBean.MemberListBeanX.MemberListBean winfoBean = GsonUtils.fromJson(data, WinfoBean.MemberListBeanX.MemberListBean.class);
                if (winfoBean != null) {
                    winfoSure(winfoBean);
                }
            }
        }
    }


    /**
     * Asks for confirmation. On OK it posts 3110 with `types` as text, the org id and the member's
     * ids; its success closes the screen the same way a submit does.
     */
    public void winfoSure(final WinfoBean.MemberListBeanX.MemberListBean winfoBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("指派提示")
                .setMessage("是否将此问题指派给" + winfoBean.getName())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onPost(3110, "http://www.app-server.example/jianzhumobile/mobile/", SceneApi.class, "saveHandler", getAccessToken(), quesId, "" + types, orgid, winfoBean.get_id(), winfoBean.getOmId(), "YOUR_APP_ID");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register in initview.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setTitleRightClick() {
        WinfoRecordActivity.intoWinfoRecord(this, quesId);
    }
}
