/*
 * Lists requests to join or leave a project, each with agree and refuse buttons. The constructor
 * marks every item unhandled. Each bind then shows either the buttons or a status label, loads an
 * avatar and builds two lines of coloured HTML text that depend on the request's status. A click
 * marks the item handled, sends a result code to the owning DopeActivity, remembers the label
 * text, and updates the row at once. Joins use codes 1 and 2, other requests use 4 and 5.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.utils.GenerateUtils;
import com.vellefen.jianxunapp.common.utils.StringUtils;
import com.vellefen.jianxunapp.module.JxhlApplication;
import com.vellefen.jianxunapp.module.cloudim.bean.UserBean;
import com.vellefen.jianxunapp.module.cloudim.db.UserDB;
import com.vellefen.jianxunapp.module.cloudim.widget.CircleImageView;
import com.vellefen.jianxunapp.module.project.activity.DopeActivity;
import com.vellefen.jianxunapp.module.project.bean.DopeBean;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class DopeAdapter extends CommonAdapter<DopeBean> {

    /**
     * Receives the agrees and refuses calls made when the buttons are clicked.
     */
    private DopeActivity context;
    private UserDB userDB;
    /**
     * Keyed by object identity, so two beans that are equal() still keep separate labels. It only
     * holds items handled since this adapter was created.
     */
    private Map<DopeBean, String> handledStatus = new IdentityHashMap<>();


    public DopeAdapter(DopeActivity context, List<DopeBean> data, int layoutId) {
        super(data, layoutId);
        this.context = context;
        userDB = new UserDB();
        // Every row starts with its buttons showing, which matches the empty handledStatus map.
        for (DopeBean i : data) {
            i.setDo(false);
        }
    }

    @Override
    protected void setupViewHolder(RecyclerViewHolder viewHolder, int position, DopeBean item) {
        TextView tvContent = (TextView) viewHolder.getView(R.id.tv_dope_content);
        CircleImageView ivDope = (CircleImageView) viewHolder.getView(R.id.iv_dope);
        TextView tvContentTwo = (TextView) viewHolder.getView(R.id.tv_dope_contenttwo);
        LinearLayout llDope = (LinearLayout) viewHolder.getView(R.id.ll_dope);
        TextView tvRefuse = (TextView) viewHolder.getView(R.id.tv_dope_refuse);
        TextView tvAgree = (TextView) viewHolder.getView(R.id.tv_dope_agree);
        TextView tvDopeStatus = (TextView) viewHolder.getView(R.id.tv_dope_status);

        // Both views are set on every bind because rows are recycled; isDo alone decides which one
        // is visible.
        llDope.setVisibility(item.isDo() ? View.GONE : View.VISIBLE);
        tvDopeStatus.setVisibility(item.isDo() ? View.VISIBLE : View.GONE);
        if (item.isDo()) {
            tvDopeStatus.setText(handledStatus.get(item));
        }

        //从数据库中获取用户头像信息
        UserBean userBean = userDB.getUserBeanById(item.getUserId());
        if (userBean != null) {
            // A stored URL is used unless it is empty or ends with "default.png". In those cases
            // an avatar is generated from the user bean instead.
            if (!StringUtils.isEmpty(userBean.getLogoUrl()) && !userBean.getLogoUrl().endsWith("default.png")) {
                Glide.with(JxhlApplication.getContext()).load(userBean.getLogoUrl()).into(ivDope);
            } else {
                Glide.with(JxhlApplication.getContext()).load(GenerateUtils.getDefaultAvatar(userBean)).into(ivDope);
            }
        } else {
            //如果用户bean为null 则从item中获取真实姓名和用户id 然后生成图像
            Glide.with(JxhlApplication.getContext()).load(GenerateUtils.getDefaultAvatar(item.getRealName(), item.getUserId())).into(ivDope);
        }


        // Status "0" is shown as a join request, with "加入" in blue. Any other status is shown as a
        // leave request, with "退出" in red. The first line is the same in both branches.
        if (item.getStatus().equals("0")) {
            String htmlOne = "<font color='#467ac6'>" + item.getRealName() + "</font>"
                    + "创建的" + "【" + "<font color='#ff5a5a'>" + item.getOrgName() + "</font>" + "】" + "组织";
            String htmlTwo = "申请" + "<font color='#467ac6'>" + "加入" + "</font>" + "【" + "<font color='#467ac6'>" + item.getProName() + "</font>" + "】" + "项目";
            tvContent.setText(Html.fromHtml(htmlOne));
            tvContentTwo.setText(Html.fromHtml(htmlTwo));
        } else {
            String htmlOne = "<font color='#467ac6'>" + item.getRealName() + "</font>"
                    + "创建的" + "【" + "<font color='#ff5a5a'>" + item.getOrgName() + "</font>" + "】" + "组织";
            String htmlTwo = "申请" + "<font color='#ff5a5a'>" + "退出" + "</font>" + "【" + "<font color='#467ac6'>" + item.getProName() + "</font>" + "】" + "项目";
            tvContent.setText(Html.fromHtml(htmlOne));
            tvContentTwo.setText(Html.fromHtml(htmlTwo));
        }
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setDo(true);
                // Refusing a join request (status "0") sends "2"; refusing any other request sends
                // "5".
                context.refuses(item.getProjectId(), item.getProjectOrgId(), item.getStatus().equals("0") ? "2" : "5");
                // The status label text is remembered per item so a recycled handled row shows it.
                handledStatus.put(item, "已拒绝");
                // The views are changed directly, so the row updates without waiting for a rebind.
                tvDopeStatus.setText("已拒绝");
                tvDopeStatus.setVisibility(View.VISIBLE);
                llDope.setVisibility(View.GONE);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setDo(true);
                // Agreeing to a join request sends "1"; agreeing to any other request sends "4".
                context.agrees(item.getProjectId(), item.getProjectOrgId(), item.getStatus().equals("0") ? "1" : "4");
                handledStatus.put(item, "已同意");
                tvDopeStatus.setText("已同意");
                tvDopeStatus.setVisibility(View.VISIBLE);
                llDope.setVisibility(View.GONE);

            }
        });
    }
}
