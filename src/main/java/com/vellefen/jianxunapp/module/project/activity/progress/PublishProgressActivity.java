/*
 * Collects progress photos from the album or camera, lets the user tag each one with a plan chosen
 * from a tree dialog, and uploads them all with a date and description. Rows live in datas, whose
 * last element is always a placeholder footer, so real images occupy indices 0 to size-2 and new
 * ones are inserted just before it. The plan tree comes from request tag 6004 and is rebuilt into
 * nodes each time the plan dialog opens; a pick waits in selectedPlanId/selectedPlanName until
 * Finish writes it into the row at onClickNameIndex. Submit compresses every real image with
 * Luban, Base64-encodes it into tempDatas, and sends one request tagged 6024 once the success
 * count matches the image count. postSuccess and postFail dispatch on the same tags and dismiss
 * the loader.
 */
package com.vellefen.jianxunapp.module.project.activity.progress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.base.BaseActivity;
import com.vellefen.jianxunapp.common.bean.ExListBean;
import com.vellefen.jianxunapp.common.event.KeyEvents;
import com.vellefen.jianxunapp.common.utils.DateUtils;
import com.vellefen.jianxunapp.common.utils.FileUtils;
import com.vellefen.jianxunapp.common.utils.Glide4Engine;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.PictureUtil;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.common.widget.trees.TreeNode;
import com.vellefen.jianxunapp.common.widget.trees.TreeViewAdapter;
import com.vellefen.jianxunapp.module.main.ProjectHelper;
import com.vellefen.jianxunapp.module.project.adapter.progress.PublishPlanDirectoryNodeBinder;
import com.vellefen.jianxunapp.module.project.adapter.progress.PublishProgressListAdapter;
import com.vellefen.jianxunapp.module.project.api.ProgressApi;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgAllPlanInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.PublishProgressInfo;
import com.vellefen.jianxunapp.module.project.bean.progress.ScreenOrgProgressPlanListInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布进度
 */
public class PublishProgressActivity extends BaseActivity implements PublishPlanDirectoryNodeBinder.OnClickSelectedListener {

    /**
     * Request codes that onActivityResult uses to tell an album result from a camera capture.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;

    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.lly_layout)
    LinearLayout llyLayout;
    @BindView(R.id.edit_progress_desc)
    EditText editProgressDesc;
    @BindView(R.id.recycler_view)
    VerticalRecycleView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Adapter rows; the footer added in onCreate must stay last because submit and the insert
     * calls all work with size() - 1.
     */
    private List<PublishProgressInfo> datas = new ArrayList<>();
    private PublishProgressListAdapter adapter;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Read from the intent; passed to the list adapter and also decides whether the plan list is
     * fetched at all.
     */
    private boolean isSelectName;
    private boolean isSelectDate;
    /**
     * Default plan from the intent, copied onto every newly added image when non-empty so rows can
     * start already tagged.
     */
    private String planId;
    private String planName;

    /**
     * Upload copies carrying the Base64 picture, appended by compress callbacks in the order they
     * finish and serialized into the 6024 request.
     */
    private List<PublishProgressInfo> tempDatas = new ArrayList<>();
    private List<OrgAllPlanInfo> orgAllPlanInfos = new ArrayList<>();
    private TreeViewAdapter treeViewAdapter;
    /**
     * Tree roots rebuilt by changeData from planListInfos and shown by treeViewAdapter.
     */
    private List<TreeNode> nodes = new ArrayList<>();
    private List<ScreenOrgProgressPlanListInfo> planListInfos = new ArrayList<>();
    /**
     * Row whose plan name was tapped; the Finish button of the plan dialog writes the pending pick
     * into this row.
     */
    private int onClickNameIndex = 0;
    /**
     * Pending pick set by onClickSelected and reset to "" after Finish, so pressing Finish without
     * picking writes empty strings into the row.
     */
    private String selectedPlanName = "";
    private String selectedPlanId = "";
    /**
     * Successful compressions in the current submit; reset at the start of each submit and
     * compared against the image count.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_progress);
        ButterKnife.bind(this);

        // placeholder item kept at the end of the list
        PublishProgressInfo footerInfo = new PublishProgressInfo();
        // Added before the extras are read, so the list always holds at least this element even
        // when the launching Intent has no Bundle.
        datas.add(footerInfo);

        Bundle bundle = getIntent().getExtras();
        // The adapter, title, date and listeners are only set up when the Intent carries extras.
        if (null != bundle) {
            isSelectName = bundle.getBoolean("isSelectName");

            isSelectDate = bundle.getBoolean("isSelectDate");
            String recordDate = bundle.getString("recordDate");
            String progressDesc = bundle.getString("progressDesc");

            planId = bundle.getString("planId");
            planName = bundle.getString("planName");

            editProgressDesc.setText(progressDesc);
            // An empty recordDate means a fresh publish: the title is "发布进度" and the date defaults
            // to today, e.g. 2024-05-01 style yyyy-MM-dd; otherwise the given date is shown as is.
            setTitleTxt(TextUtils.isEmpty(recordDate) ? "发布进度" : "添加进度");
            if (TextUtils.isEmpty(recordDate)) {
                tvChooseTime.setText(DateUtils.formatDate(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd"));
            } else {
                tvChooseTime.setText(recordDate);
            }

            // The date can be changed only when isSelectDate is true, and the switch icon on the
            // right is shown only in that case.
            tvChooseTime.setEnabled(isSelectDate);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_qiehuan);
            tvChooseTime.setCompoundDrawablesWithIntrinsicBounds(null, null, isSelectDate ? drawable : null, null);
            adapter = new PublishProgressListAdapter(isSelectName, datas);
            recyclerView.setAdapter(adapter);

            adapter.setOnClickAddListener(new PublishProgressListAdapter.OnClickAddListener() {
                @Override
                public void onClickAddImg() {
                    showBottomSheetDialog();
                }

                @Override
                public void onClickName(int onClickNameIndex) {
                    // Remembered so the Finish button of the plan dialog knows which row to
                    // update.
                    PublishProgressActivity.this.onClickNameIndex = onClickNameIndex;
                    showBottomPlanSheetDialog();
                    hideKeyboard(llyLayout);
                }

                @Override
                public void onClickDel(int position) {
                    datas.remove(position);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onTextChangedDel(int position, String desc) {
                    // Keeps the row's description in step with typing so submit reads the current
                    // text.
                    datas.get(position).setPicDesc(desc);
                }
            });

            // The plan tree is fetched only when names are selectable; the result fills
            // planListInfos in postSuccess under tag 6004.
            if (isSelectName) {
                onPost(6004, "http://app-server.example/mobile/", ProgressApi.class,
                        "getOrgProgressScreenPlanList", getAccessToken(), "YOUR_APP_ID",
                        ProjectHelper.getInstance().getCurrentProjectOrgId(), "0");
            }
        }

        // Tapping the background dismisses the soft keyboard.
        llyLayout.setOnClickListener(view -> {
            hideKeyboard(llyLayout);
        });
    }

    @OnClick({R.id.tv_choose_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_time:
                hideKeyboard(view);
                chooseDate();
                break;
            case R.id.tv_submit:
                hideKeyboard(view);
                submit();
                break;
            default:
        }
    }

    /**
     * Validates that there is at least one real image and that each one has a plan name, then
     * starts compressing them all. A size of 1 or less means only the footer is present. Both
     * loops stop at size() - 1 to skip the footer.
     */
    private void submit() {
        // 校验数据
        if (null == datas || datas.size() <= 1) {
            ToastUtils.showShortToast("请上传影像");
            return;
        }

        for (int i = 0; i < datas.size() - 1; i++) {
            if (TextUtils.isEmpty(datas.get(i).getPlanName())) {
                ToastUtils.showShortToast("存在未编辑完善的进度图片");
                return;
            }
        }

        // This loader is dismissed by postSuccess, postFail or a compression error.
        Loader.show(mContext);
        count = 0;
        tempDatas.clear();
        // Fresh copies are built so the Base64 picture is set on upload objects, not on the rows
        // the adapter displays; each compress call finishes asynchronously.
        for (int j = 0; j < datas.size() - 1 ; j++) {
            PublishProgressInfo info = new PublishProgressInfo();
            info.setPicDesc(datas.get(j).getPicDesc());
            info.setPath(datas.get(j).getPath());
            info.setPlanId(datas.get(j).getPlanId());
            info.setPlanName(datas.get(j).getPlanName());

            compress(datas.get(j).getPath(), info);
        }
    }

    /**
     * Opens a year/month/day picker (the six flags enable only the first three fields), starting
     * at the current date rather than the shown one, and writes the pick as yyyy-MM-dd.
     */
    private void chooseDate() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                tvChooseTime.setText(simpleDateFormat.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    /**
     * The photo-source sheet is built once and reused on later taps; the album lets the user pick
     * up to 30 images at a time.
     */
    private void showBottomSheetDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View view = View.inflate(this, R.layout.dialog_bottom_modify_avatar, null);
            TextView takePhoneView = view.findViewById(R.id.tv_take_phone);
            TextView albumView = view.findViewById(R.id.tv_album);
            TextView cancelView = view.findViewById(R.id.tv_cancel);

            takePhoneView.setOnClickListener(v -> {
                camera();
                bottomSheetDialog.dismiss();
            });

            albumView.setOnClickListener(v -> {
                EasyPhotos.createAlbum(this, false, Glide4Engine.getInstance())
                        .setCleanMenu(false)
                        .setCount(30)
                        .setPuzzleMenu(false)
                        .start(REQUEST_SELECT_IMAGES_CODE);
                bottomSheetDialog.dismiss();
            });
            cancelView.setOnClickListener(v -> bottomSheetDialog.dismiss());
            bottomSheetDialog.setContentView(view);
        }
        bottomSheetDialog.show();
    }

    /**
     * Unlike the photo sheet, this dialog and its tree adapter are created anew on every open.
     * changeData(false, "") clears every selection flag, because each entry is set to false
     * whatever its id.
     */
    private void showBottomPlanSheetDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_bottom_plan_choose, null);
        VerticalRecycleView recyclerView = view.findViewById(R.id.recycler_view);
        TextView finishBtn = view.findViewById(R.id.tv_finish);
        TextView cancelView = view.findViewById(R.id.tv_cancel);

        changeData(false, "");
        initAdapter(recyclerView);

        // Commits the pending pick to the tapped row, refreshes only that row and clears the
        // pending values for the next open.
        finishBtn.setOnClickListener(v -> {
            datas.get(onClickNameIndex).setPlanName(selectedPlanName);
            datas.get(onClickNameIndex).setPlanId(selectedPlanId);
            adapter.notifyItemChanged(onClickNameIndex);
            selectedPlanName = "";
            selectedPlanId = "";
            dialog.dismiss();
        });

        cancelView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Starts the system capture only if camera permission is already granted; otherwise only the
     * permission request is made and the user must tap again.
     */
    private void camera() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PublishProgressActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);   //启动照相
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: each returned path becomes a new row carrying the default plan. Inserting
        // at size() - 1 keeps the footer last, e.g. [A, footer] plus three picks becomes [A, x, y,
        // z, footer].
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGES_CODE) {
            if (data != null) {
                ArrayList<String> resultPhotos = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                if (resultPhotos == null || resultPhotos.size() <= 0) {
                    return;
                }

                List<PublishProgressInfo> addDatas = new ArrayList<>();
                for (int i = 0; i < resultPhotos.size(); i++) {
                    PublishProgressInfo info = new PublishProgressInfo();
                    info.setPath(resultPhotos.get(i));
                    if (!TextUtils.isEmpty(planId)) {
                        info.setPlanId(planId);
                    }

                    if (!TextUtils.isEmpty(planName)) {
                        info.setPlanName(planName);
                    }
                    addDatas.add(info);
                }

                datas.addAll(datas.size() - 1, addDatas);
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
            // Camera result: the picture arrives as a Bitmap under "data" and is first saved to
            // MediaStore so it gets a file path like album picks; insertImage returns null when
            // saving fails.
            if (data != null) {
                if (data.getExtras() != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data"); //获取相机返回的数据，并转换为Bitmap图片格式
                    String insertedUrl = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), photo, null, null);
                    if (insertedUrl == null) {
                        ToastUtils.showShortToast("图片保存失败");
                        return;
                    }
                    Uri imgLocationUrl = Uri.parse(insertedUrl);
                    String photoPath = FileUtils.getFilePath(mContext, imgLocationUrl);

                    PublishProgressInfo addData = new PublishProgressInfo();
                    addData.setPath(photoPath);
                    if (!TextUtils.isEmpty(planId)) {
                        addData.setPlanId(planId);
                    }

                    if (!TextUtils.isEmpty(planName)) {
                        addData.setPlanName(planName);
                    }

                    // Inserted before the footer, as with album picks.
                    datas.add(datas.size() - 1, addData);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 图片压缩
    private void compress(String picPath, PublishProgressInfo info) {
        try {
            Luban.with(this)
                    .load(picPath)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file1) {
                            String encoderStr = PictureUtil.bitmapToBase64(file1.getAbsolutePath());
                            info.setPictureUrl(encoderStr);
                            tempDatas.add(info);

                            count++;
                            if (count == datas.size() - 1) {
                                onPost(6024, "http://app-server.example/mobile/", ProgressApi.class,
                                        "savePicPost", getAccessToken(), "YOUR_APP_ID",
                                        ProjectHelper.getInstance().getCurrentProjectOrgId(), "", tvChooseTime.getText().toString().trim(), editProgressDesc.getText().toString().trim(),
                                        new Gson().toJson(tempDatas));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShortToast("图片压缩失败");
                            Loader.dismiss();
                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
            Loader.dismiss();
        }
    }

    /**
     * Tag 6024 posts the "add_progress_success" event, shows a toast and closes the screen; tag
     * 6004 replaces planListInfos, and nodes is rebuilt from it the next time the plan dialog
     * opens.
     */
    @Override
    protected void postSuccess(Integer tag, Object result) {
        Loader.dismiss();
        switch (tag) {
            case 6024: {
                EventBus.getDefault().post(new KeyEvents("add_progress_success", "", ""));
                ToastUtils.showShortToast("发送成功");
                finish();
                break;
            }
            case 6025: {
                ExListBean resultInfo = (ExListBean) result;
                orgAllPlanInfos = resultInfo.getData();
                break;
            }

            case 6004: {
                nodes.clear();
                planListInfos.clear();

                ExListBean resultInfo = (ExListBean) result;
                List<ScreenOrgProgressPlanListInfo> dataInfo = resultInfo.getData();
                planListInfos.addAll(dataInfo);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the server message, or "网络异常" when it is empty.
     */
    @Override
    protected void postFail(Integer tag, Integer pathError, String error) {
        Loader.dismiss();
        LogUtils.Ao(error);
        ToastUtils.showShortToast(StringUtils.isEmpty(error) ? "网络异常" : error);
    }

    /**
     * Rebuilds nodes from planListInfos down to four levels, expanding every node; levels below
     * the fourth are not added. Only entries whose id equals planId receive isSelected, and all
     * others are set to false, so a new pick replaces the previous one across the whole tree.
     */
    private void changeData(boolean isSelected, String planId) {
        nodes.clear();
        for (ScreenOrgProgressPlanListInfo info : planListInfos) {
            if (planId.equals(info.getPlanId())) {
                info.setSelected(isSelected);
            } else {
                info.setSelected(false);
            }

            TreeNode<ScreenOrgProgressPlanListInfo> nodeOne = new TreeNode<>(info);
            nodeOne.expandAll();
            nodes.add(nodeOne);
            List<ScreenOrgProgressPlanListInfo> infoTwos = info.getChildList();
            if (infoTwos != null && infoTwos.size() > 0) {
                for (ScreenOrgProgressPlanListInfo infoTwo : infoTwos) {
                    if (planId.equals(infoTwo.getPlanId())) {
                        infoTwo.setSelected(isSelected);
                    } else {
                        infoTwo.setSelected(false);
                    }

                    TreeNode<ScreenOrgProgressPlanListInfo> nodeTwo = new TreeNode<>(infoTwo);
                    nodeTwo.expandAll();
                    nodeOne.addChild(nodeTwo);
                    List<ScreenOrgProgressPlanListInfo> infoThrees = infoTwo.getChildList();
                    if (infoThrees != null && infoThrees.size() > 0) {
                        for (ScreenOrgProgressPlanListInfo infoThree : infoThrees) {
                            if (planId.equals(infoThree.getPlanId())) {
                                infoThree.setSelected(isSelected);
                            } else {
                                infoThree.setSelected(false);
                            }

                            TreeNode<ScreenOrgProgressPlanListInfo> noteThree = new TreeNode<>(infoThree);
                            noteThree.expandAll();
                            nodeTwo.addChild(noteThree);
                            List<ScreenOrgProgressPlanListInfo> infoFours = infoThree.getChildList();
                            if (infoFours != null && infoFours.size() > 0) {
                                for (ScreenOrgProgressPlanListInfo infoFour : infoFours) {
                                    if (planId.equals(infoFour.getPlanId())) {
                                        infoFour.setSelected(isSelected);
                                    } else {
                                        infoFour.setSelected(false);
                                    }

                                    TreeNode<ScreenOrgProgressPlanListInfo> nodeFour = new TreeNode<>(infoFour);
                                    nodeFour.expandAll();
                                    noteThree.addChild(nodeFour);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the tree to the dialog's list with two binders built alike; clicking a node that has
     * children rotates its arrow, and onClick returns false.
     */
    private void initAdapter(VerticalRecycleView recyclerView) {
        PublishPlanDirectoryNodeBinder stringNodeBinder = new PublishPlanDirectoryNodeBinder(mContext, "0", this);
        PublishPlanDirectoryNodeBinder stringNodeBinder2 = new PublishPlanDirectoryNodeBinder(mContext, "0", this);

        // 2. create an adapter
        treeViewAdapter = new TreeViewAdapter(
                nodes,
                Arrays.asList(stringNodeBinder, stringNodeBinder2));
        treeViewAdapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                if (!node.isLeaf()) {
                    // rotate the arrow of the toggled node
                    onToggle(!node.isExpand(), holder);
                }

                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                ImageView ivArrow = null;

                if (holder instanceof PublishPlanDirectoryNodeBinder.ViewHolder) {
                    ivArrow = ((PublishPlanDirectoryNodeBinder.ViewHolder) holder).getIvArrow();
                }
                // Expanding turns the arrow +90 degrees and collapsing turns it back -90, so
                // repeated toggles return it to its start.
                int rotateDegree = isExpand ? 90 : -90;
                ivArrow.animate().rotationBy(rotateDegree)
                        .start();
            }

            @Override
            public void onLongClick(TreeNode node, RecyclerView.ViewHolder holder) {

            }
        });
        recyclerView.setAdapter(treeViewAdapter);
    }

    /**
     * Called by the node binder when a plan is tapped: stores the pending pick, re-marks the tree
     * so only that id carries the flag, and refreshes the adapter with the rebuilt nodes.
     */
    @Override
    public void onClickSelected(String planId, String planName, boolean isSelected) {
        selectedPlanId = planId;
        selectedPlanName = planName;
        changeData(isSelected, planId);
        treeViewAdapter.refresh(nodes);
    }
}
