/*
 * Shows a list of AttrSyntaxListInfo entries in a title-less, transparent dialog and lets the user
 * pick one, with the first entry selected by default. setData stores the list and the identifiers
 * in the arguments, and onViewCreated reads them back. The inner Adapter highlights the row at
 * select and moves select when a row is tapped. OK passes the selected entry to OnSelectListener,
 * the write icon opens EidtOftenActivity with the same data, and every button dismisses the
 * dialog.
 */
package com.vellefen.jianxunapp.common.widget.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.adapter.CommonAdapter;
import com.vellefen.jianxunapp.common.adapter.RecyclerViewHolder;
import com.vellefen.jianxunapp.common.widget.VerticalRecycleView;
import com.vellefen.jianxunapp.module.project.activity.buildlog.EidtOftenActivity;
import com.vellefen.jianxunapp.module.project.bean.buildlog.AttrSyntaxListInfo;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends DialogFragment {


    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.list)
    VerticalRecycleView list;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_no_common_lng)
    TextView tvNoCommonLng;
    @BindView(R.id.iv_close)
    ImageView close;

    Unbinder unbinder;
    /**
     * Replaced in onViewCreated by the list from the arguments, which can be null.
     */
    private List<AttrSyntaxListInfo> datas=new ArrayList<>();
    private Context context;
    private String orgId,orgTempRefId,attrId;
    private boolean isSupervisor;
    /**
     * Index of the highlighted row, shared by the adapter and the OK handler.
     */
    private int select=0;//第一个是默认选中的


    /**
     * Must run before the dialog is shown, because onViewCreated reads getArguments() without a
     * null check. The list is cast to ArrayList, so any other List implementation throws
     * ClassCastException.
     */
    public void setData(List<AttrSyntaxListInfo> datas,String orgId,String orgTempRefId,String attrId,boolean isSupervisor){

        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) datas);
        bundle.putString("orgId",orgId);
        bundle.putString("orgTempRefId",orgTempRefId);
        bundle.putString("attrId",attrId);
        bundle.putBoolean("isSupervisor",isSupervisor);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        // Binds the annotated fields and click handlers; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context=view.getContext();
        datas=getArguments().getParcelableArrayList("datas");
        orgId=getArguments().getString("orgId");
        orgTempRefId=getArguments().getString("orgTempRefId");
        attrId=getArguments().getString("attrId");
        isSupervisor=getArguments().getBoolean("isSupervisor");
        // A missing or empty list shows the placeholder text in place of the list.
        if (datas!=null&&datas.size()>0){
            tvNoCommonLng.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            list.setAdapter(new Adapter(datas,R.layout.item_list_dialog));
        }else{
            tvNoCommonLng.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_write, R.id.tv_ok, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_write:
                // Passes the same list and ids on, so the opened activity works on the entries
                // shown here.
                Intent intent=new Intent(context, EidtOftenActivity.class);
                intent.putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) datas);
                intent.putExtra("orgId",orgId);
                intent.putExtra("orgTempRefId",orgTempRefId);
                intent.putExtra("attrId",attrId);
                intent.putExtra("isSupervisor",isSupervisor);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_ok:
                // With no entries, OK only dismisses; otherwise the entry at select goes to the
                // listener.
                if (onSelectListener!=null&&datas!=null&&datas.size()>0){
                    onSelectListener.onSelect(datas.get(select));
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    class Adapter extends CommonAdapter<AttrSyntaxListInfo>{

        public Adapter(List<AttrSyntaxListInfo> data, int layoutId) {
            super(data, layoutId);
        }

        @Override
        protected void setupViewHolder(RecyclerViewHolder holder, int position, AttrSyntaxListInfo item) {
            LinearLayout ll=holder.getView(R.id.ll);
            TextView textView=holder.getView(R.id.tv);
            ImageView iv=holder.getView(R.id.iv);
            // The selected row gets a grey background and its image shown. Other rows use
            // INVISIBLE, which keeps the image's space so the text lines up across rows.
            if (position==select){
                ll.setBackgroundColor(Color.parseColor("#F5F5F5"));
                iv.setVisibility(View.VISIBLE);

            }else{
                ll.setBackgroundColor(getResources().getColor(R.color.white));
                iv.setVisibility(View.INVISIBLE);
            }
            textView.setText(datas.get(position).getSyntaxContent());
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebinds every row so the previously selected row loses its highlight.
                    select=position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnSelectListener{
        void onSelect(AttrSyntaxListInfo s);
    }
    private OnSelectListener onSelectListener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public ListDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }
}
