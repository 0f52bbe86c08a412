/*
 * Shows one checkbox per organisation in item_set_power rows, checked when the item's isSelected
 * field is "Y". Each change to a box calls saveOrgGrant on the owning SetPowerFragment with the
 * organisation id and "Y" or "N". The adapter does not write the new value back into the item.
 */
package com.vellefen.jianxunapp.module.project.adapter.progress;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.progress.OrgGrantListInfo;
import com.vellefen.jianxunapp.module.project.fragment.progress.SetPowerFragment;

import java.util.List;

/**
 *
 * 类描述：项目--进度--设置施工范围
 */


@SuppressWarnings("unchecked")
public class SetPowerAdapter extends BaseQuickAdapter<OrgGrantListInfo, BaseViewHolder> {

    /**
     * The owning fragment, used to save each toggle.
     */
    private SetPowerFragment context;
    public SetPowerAdapter(SetPowerFragment context, @Nullable List<OrgGrantListInfo> data) {
        super(R.layout.item_set_power, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrgGrantListInfo item) {

        CheckBox checkBox=helper.getView(R.id.check_box);
        checkBox.setText(item.getOrgName());
        // drop the recycled row's listener so restoring the state does not save it for the previous item
        checkBox.setOnCheckedChangeListener(null);
        // Only the exact string "Y" counts as checked. Any other value, such as "N" or "y", leaves
        // the box unchecked.
        checkBox.setChecked(item.getIsSelected().equals("Y"));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turns the boolean back into the same "Y"/"N" form that the check state was read
                // from.
                context.saveOrgGrant(item.getOrgId(),isChecked?"Y":"N");
            }
        });

    }
}
