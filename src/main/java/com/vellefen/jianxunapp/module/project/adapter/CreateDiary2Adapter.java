/*
 * Shows one form per DiaryProgressBean and writes every edit straight back into that bean, so the
 * caller reads the results through getThisList. Each bind fills the views and makes the text
 * fields focusable only when isValid is true. It then attaches text watchers and wires the item
 * and group labels to drop-down pickers whose choices come from pageBean. A pick sets both the id
 * and the name on the bean and refreshes the label. When isValid is false nothing can be typed and
 * no picker opens, so the beans stay as given.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerGroup;
import com.vellefen.jianxunapp.common.widget.spiner.SpinerItem;
import com.vellefen.jianxunapp.module.project.activity.CreateDiaryActivity;
import com.vellefen.jianxunapp.module.project.bean.CreateGroupBean;
import com.vellefen.jianxunapp.module.project.bean.CreateItemBean;
import com.vellefen.jianxunapp.module.project.bean.CreatePageBean;
import com.vellefen.jianxunapp.module.project.bean.DiaryProgressBean;

import java.util.List;

/**
 * 施工日志分页填写：每页选择分项工程和班组，填写施工部位、作业人数和施工进度
 */
public class CreateDiary2Adapter extends RecyclerView.Adapter<CreateDiary2Adapter.PageHolder> {

    private CreateDiaryActivity mActivity;
    private List<DiaryProgressBean> mList;
    private CreatePageBean pageBean;
    /**
     * When false, every page is read-only: the fields are not focusable and the pickers never
     * open.
     */
    private boolean isValid;

    public CreateDiary2Adapter(CreateDiaryActivity activity, List<DiaryProgressBean> list, CreatePageBean pageBean, boolean isValid) {
        this.mActivity = activity;
        this.mList = list;
        this.pageBean = pageBean;
        this.isValid = isValid;
    }

    /**
     * Returns the list passed to the constructor, whose beans hold whatever the user typed or
     * picked.
     */
    public List<DiaryProgressBean> getThisList() {
        return mList;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creatdiary, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(final PageHolder holder, int position) {
        // 每次绑定都会加监听，页面不复用，免得旧监听写进别的页
        holder.setIsRecyclable(false);
        final DiaryProgressBean bean = mList.get(position);
        holder.tvItem.setText(bean.getItemName());
        holder.tvGroup.setText(bean.getGroupName());
        // The texts are set before the watchers are added, so filling the fields does not call the
        // setters.
        holder.edtFloor.setText(bean.getFloorNo());
        holder.edtWork.setText(bean.getWorkCount());
        holder.edtProgress.setText(bean.getProgress());
        // Only focus is switched off, so read-only fields still show their values.
        holder.edtFloor.setFocusable(isValid);
        holder.edtWork.setFocusable(isValid);
        holder.edtProgress.setFocusable(isValid);
        // Each watcher captures this position's bean, so typing updates that bean only.
        holder.edtFloor.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                bean.setFloorNo(s.toString());
            }
        });
        holder.edtWork.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                bean.setWorkCount(s.toString());
            }
        });
        holder.edtProgress.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                bean.setProgress(s.toString());
            }
        });
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CreateItemBean> items = pageBean.getItemBeanList();
                // The picker opens only in edit mode and when there is at least one item to
                // choose; otherwise the tap does nothing.
                if (isValid && items != null && items.size() > 0) {
                    new SpinerItem(mActivity, items, new SpinerItem.ItemClickListener() {
                        @Override
                        public void onItemClick(CreateItemBean item, int position) {
                            // The id and name are stored together so the saved id matches the
                            // label the user sees.
                            bean.setItemId(item.getItemId());
                            bean.setItemName(item.getItemName());
                            holder.tvItem.setText(item.getItemName());
                        }
                    }).showAsDropDown(holder.tvItem);
                }
            }
        });
        holder.tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CreateGroupBean> groups = pageBean.getGroupBeanList();
                // Same rule for groups: edit mode and a non-empty group list.
                if (isValid && groups != null && groups.size() > 0) {
                    new SpinerGroup(mActivity, groups, new SpinerGroup.ItemClickListener() {
                        @Override
                        public void onItemClick(CreateGroupBean group, int position) {
                            bean.setGroupId(group.getGroupId());
                            bean.setGroupName(group.getGroupName());
                            holder.tvGroup.setText(group.getGroupName());
                        }
                    }).showAsDropDown(holder.tvGroup);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the five views of item_creatdiary once per holder.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        TextView tvItem;
        TextView tvGroup;
        EditText edtFloor;
        EditText edtWork;
        EditText edtProgress;

        PageHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_cd_item);
            tvGroup = (TextView) itemView.findViewById(R.id.tv_cd_group);
            edtFloor = (EditText) itemView.findViewById(R.id.edt_cd_floor);
            edtWork = (EditText) itemView.findViewById(R.id.edt_cd_workcount);
            edtProgress = (EditText) itemView.findViewById(R.id.edt_cd_progress);
        }
    }

    /**
     * Leaves the other two callbacks empty, so the watchers above only need to implement
     * afterTextChanged.
     */
    private abstract static class AfterTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
