/*
 * Creates a new log for an organisation from a chosen template. On start it asks the server for
 * templates (212) and builds a drop-down from them. The user enters a name, picks a template and
 * taps create, which sends the organisation id, the name and the template id (213). On success it
 * posts StringEvent "UPDATALOGPRO" on EventBus and closes. Failures dismiss the loader and show
 * the server message or a generic one.
 */
package com.vellefen.jianxunapp.module.project.activity.buildlog;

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
import com.vellefen.jianxunapp.common.event.StringEvent;
import com.vellefen.jianxunapp.common.utils.LogUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.common.utils.ToastUtils;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerLogModule;
import com.vellefen.jianxunapp.module.project.api.BuildLogApi;
import com.vellefen.jianxunapp.module.project.bean.buildlog.CreatLogBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateLogActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bl_edt_name)
    EditText blEdtName;
    @BindView(R.id.bl_edt_module)
    TextView blEdtModule;
    @BindView(R.id.bl_btn_create)
    Button blBtnCreate;

    /**
     * Holds the templates from request 212; its size decides whether tapping the template field
     * opens the drop-down.
     */
    private List<CreatLogBean> beanList = new ArrayList<>();
    /**
     * Only built after a non-empty 212 response; the size check in onClick keeps it from being
     * used while still null.
     */
    private SpinerLogModule spinerTemp;
    /**
     * The chosen template, null until the user picks one; create is refused while it is null.
     */
    private CreatLogBean moduleBean;
    private String orgid;
    private static final String ORGID = "ORGID";

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a start from a context that is not an activity.
     */
    public static void intoCreateLog(Context context, String orgid) {
        Intent intent = new Intent(context, CreateLogActivity.class);
        intent.putExtra(ORGID, orgid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatlog);
        ButterKnife.bind(this);
        setTitleTxt("新建日志");
        initView();
    }

    private void initView() {

        orgid = getIntent().getStringExtra(ORGID);
        blEdtModule.setOnClickListener(this);
        blBtnCreate.setOnClickListener(this);
        // The loader is dismissed by either postSuccess or postFail.
        Loader.show(this);
        onPost(212, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class, "getTemplateList"
                , getAccessToken(), "100", "YOUR_APP_ID");
    }


    @Override
    protected void postSuccess(Integer inner, Object object) {
        Loader.dismiss();
        switch (inner) {
            case 212:
                List<CreatLogBean> list = ((ExListBean<CreatLogBean>) object).getData();
                // A null or empty template list leaves the drop-down unbuilt, so tapping the
                // template field does nothing.
                if (list != null && list.size() > 0) {
                    beanList.clear();
                    beanList.addAll(list);
                    initSpiner(beanList);
                }
                break;
            case 213:
                // Posted before finish so other screens that listen for this exact string can
                // refresh their log lists.
                EventBus.getDefault().post(new StringEvent("UPDATALOGPRO"));
                ToastUtils.showShortToast("创建成功");
                finish();
                break;
        }
    }

    @Override
    protected void postFail(Integer inner, Integer code, String msg) {
        Loader.dismiss();
        LogUtils.Ao(msg);
        ToastUtils.showShortToast(StringUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    private void initSpiner(List<CreatLogBean> list) {
        spinerTemp = new SpinerLogModule(this, list, new SpinerLogModule.ItemClickListener() {
            @Override
            public void onItemClick(CreatLogBean item, int position) {
                moduleBean = item;
                // A null selection clears the shown template name as well as the chosen template.
                if (null != moduleBean) {
                    blEdtModule.setText(item.getName());
                } else {
                    blEdtModule.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bl_edt_module:
                if (beanList.size() > 0) {
                    spinerTemp.showAsDropDown(blEdtModule);
                }
                break;
            case R.id.bl_btn_create:
                String name = blEdtName.getText().toString().trim();
                // The name is trimmed and checked before the template, so a missing name is
                // reported first even if no template is chosen.
                if (!TextUtils.isEmpty(name)) {
                    if (moduleBean != null) {
                        Loader.show(CreateLogActivity.this);
                        onPost(213, "https://www.buildlog.example/jianzhumobile/mobile/", BuildLogApi.class
                                , "orgBindTemplate", getAccessToken(), orgid, name,
                                moduleBean.getTemplateId(), "YOUR_APP_ID");
                    } else {
                        ToastUtils.showShortToast("请选择日志模版");
                    }
                } else {
                    ToastUtils.showShortToast("请填写日志名称");
                }
                break;
        }
    }
}
