/*
 * Binds each log-head item to a row with a title and an editable value, and copies every edit back
 * into the backing list. convert sets the title and then gives the EditText a PositionTextWatcher.
 * The watcher is created on the first bind and kept as a tag, so recycling reuses it. convert then
 * points the watcher at the row's adapter position and fills in the text. When the text changes,
 * the watcher's afterTextChanged writes it into the item at that position.
 */
package com.vellefen.jianxunapp.module.project.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.module.project.bean.vision.RailTransiteLogHeadBean;

import java.util.List;

public class CreateRailTransiteLogHeadItemAdapter extends BaseQuickAdapter<RailTransiteLogHeadBean.ItemListBean, BaseViewHolder> {

    /**
     * The same list handed to the base adapter; the watcher writes edits into it by position.
     */
    private List<RailTransiteLogHeadBean.ItemListBean> dataList;
    /**
     * Read only by convert: a value of 2 makes the value field non-focusable.
     */
    private int status;

    public CreateRailTransiteLogHeadItemAdapter(int layoutResId, @Nullable List<RailTransiteLogHeadBean.ItemListBean> data,int status) {
        super(layoutResId,data);
        dataList = data;
        this.status = status;
    }


    @Override
    protected void convert(BaseViewHolder helper, RailTransiteLogHeadBean.ItemListBean item) {
        EditText editText = helper.getView(R.id.edt_item_create_one);

        helper.setText(R.id.tv_title, item.getItemName());

        // One watcher is kept per EditText and reused on every bind, so a recycled EditText only
        // writes to the position it is currently bound to.
        PositionTextWatcher positionTextWatcher = (PositionTextWatcher) editText.getTag(R.id.edt_item_create_one);
        if (positionTextWatcher == null) {
            positionTextWatcher = new PositionTextWatcher();
            editText.addTextChangedListener(positionTextWatcher);
            editText.setTag(R.id.edt_item_create_one, positionTextWatcher);
        }
        // This must run before setText below. setText fires afterTextChanged, and with the old
        // position still set, this item's value would be written into the previously bound item.
        positionTextWatcher.updatePosition(helper.getAdapterPosition());
        // With status 2, the field can't take focus, so it shows the value but can't be typed
        // into.
        if (status == 2){
            editText.setFocusable(false);
        }
        editText.setText(item.getItemValue());
    }

    private class PositionTextWatcher implements TextWatcher{
        private int position;
        void updatePosition(int i){
            position = i;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes to the last position given by updatePosition, so the list stays in step with
            // whatever the user types.
            dataList.get(position).setItemValue(s.toString());
        }
    }
}
