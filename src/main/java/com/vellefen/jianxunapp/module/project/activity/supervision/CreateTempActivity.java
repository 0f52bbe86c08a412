/*
 * Lets the user create a new log from a template. On start it requests the template list (request
 * 114) and builds a dropdown from it. On submit it sends the chosen template's id and name with
 * the typed log name (request 115). postSuccess and postFail get the results of both requests,
 * told apart by the request code passed to onPost, and both dismiss the loader shown before a
 * request. moduleBean holds the chosen template; it gates the create request and the preview
 * screen and decides whether the preview link is shown.
 */
package com.vellefen.jianxunapp.module.project.activity.supervision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.vellefen.jianxunapp.common.widget.spiner.SpinerTempModule;
import com.vellefen.jianxunapp.module.project.api.VisionApi;
import com.vellefen.jianxunapp.module.project.bean.vision.TempModuleBean;

import java.util.ArrayList;
import java.util.List;

public class CreateTempActivity extends BaseActivity implements View.OnClickListener {

    private static final String ORGID = "ORGID";

    /**
     * Starts the screen with the organisation id as an extra; FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context launch it.
     */
    public static void intoCreateTemp(Context context, String orgid) {
        Intent intent = new Intent(context, CreateTempActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.ct_edt_name)
    EditText ctEdtName;
    @BindView(R.id.ct_tv_pre)
    TextView ctTvPre;
    @BindView(R.id.ct_edt_module)
    TextView ctEdtModule;
    @BindView(R.id.ct_btn_create)
    Button ctBtnCreate;
    /**
     * Built only after the template list arrives with at least one entry, so it stays null until
     * then.
     */
    private SpinerTempModule spinerTemp;
    /**
     * Shared by postSuccess and the dropdown; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TempModuleBean> beanList = new ArrayList<>();
    private String orgid;
    /**
     * The chosen template; null until the user picks one from the dropdown.
     */
    private TempModuleBean moduleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creattemp);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        setTitleTxt("新建日志");
        initView();
    }

    private void initView() {
        orgid = getIntent().getStringExtra(ORGID);

        ctTvPre.setOnClickListener(this);
        ctEdtModule.setOnClickListener(this);
        ctBtnCreate.setOnClickListener(this);

        // The loader shown here is dismissed by postSuccess or postFail for request 114.
        Loader.show(this);
        onPost(114, "http://api.example/jianzhumobile/mobile/", VisionApi.class, "getTempList", getAccessToken(), "YOUR_APP_ID");
    }

    @Override
    protected void postSuccess(Integer requestCode, Object result) {
        Loader.dismiss();
        switch (requestCode) {
            case 114:
                // Unchecked cast: the result for request 114 is read as an ExListBean of
                // templates.
                ExListBean<TempModuleBean> bean = (ExListBean<TempModuleBean>) result;
                List<TempModuleBean> data = bean.getData();
                // A null or empty list keeps any earlier entries and builds no dropdown, so
                // tapping the template field then does nothing.
                if (data != null && data.size() > 0) {
                    beanList.clear();
                    beanList.addAll(data);
                    initSpiner(beanList);
                }
                break;
            case 115:
                ToastUtils.showShortToast("创建成功");
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer requestCode, Integer code, String message) {
        Loader.dismiss();
        LogUtils.Ao(message);
        ToastUtils.showShortToast(StringUtils.isEmpty(message) ? "网络异常" : message);
    }

    private void initSpiner(final List<TempModuleBean> beanList) {
        spinerTemp = new SpinerTempModule(this, beanList, new SpinerTempModule.ItemClickListener() {
            @Override
            public void onItemClick(TempModuleBean bean, int position) {
                // A null bean clears the field and hides the preview link, so the link is visible
                // only while a template is selected.
                moduleBean = bean;
                if (moduleBean != null) {
                    ctEdtModule.setText(bean.getName());
                    ctTvPre.setVisibility(View.VISIBLE);
                } else {
                    ctEdtModule.setText("");
                    ctTvPre.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ct_edt_module:
                // This size check keeps spinerTemp from being used before a non-empty list has
                // been loaded and the dropdown built.
                if (beanList.size() > 0)
                    spinerTemp.showAsDropDown(ctEdtModule);
                break;
            case R.id.ct_btn_create:
                String name = ctEdtName.getText().toString().trim();
                // The name is checked first, then the template. Only when both pass is the loader
                // shown and request 115 sent, and its success closes this screen.
                if (!TextUtils.isEmpty(name)) {
                    if (moduleBean != null) {
                        Loader.show(this);
                        onPost(115, "http://api.example/jianzhumobile/mobile/", VisionApi.class, "addTemp", getAccessToken(), orgid, moduleBean.getTempId(), moduleBean.getName(), name, "YOUR_APP_ID");
                    } else {
                        ToastUtils.showShortToast("请选择日志模版");
                    }
                } else {
                    ToastUtils.showShortToast("请填写日志名称");
                }
                break;
            case R.id.ct_tv_pre:
                // Preview opens only when a template is selected; its path becomes the image URL
                // that PreModelActivity loads.
                if (moduleBean != null) {
                    PreModelActivity.intoPreModelView(this, moduleBean.getPath());
                }
                break;
        }
    }

}
