/*
 * Caches the child views of one list row for adapter code that recycles row views. get either
 * inflates a fresh row and stores the new holder as the row's tag, or recovers the holder from a
 * recycled row's tag. getView looks each id up once and then serves it from a SparseArray, and the
 * setters return the holder so calls can be chained.
 */
package com.vellefen.jianxunapp.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder {
    private SparseArray<View> mViews;

    private int mPosition;
    private View mConvertView;

    /**
     * Leaves the view cache and the row view null, so getView and the setters work only on holders
     * built by the four-argument constructor.
     */
    public BaseViewHolder() {
    }

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId,
                          int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        // Inflated against parent with attachToRoot set to false. The row gets layout params of
        // the parent's type, and the adapter is left to add the row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * 提供给外界调用的方法
     *
     * @param paramContext
     * @param paramView
     * @param paramViewGroup
     * @param paramInt
     * @param position
     * @return
     */
    public static BaseViewHolder get(Context paramContext, View paramView,
                                     ViewGroup paramViewGroup, int paramInt, int position) {
        // A null paramView means there is nothing to recycle. Otherwise the view must have come
        // from this class, because its tag is cast to BaseViewHolder.
        if (paramView == null) {
            return new BaseViewHolder(paramContext, paramViewGroup,
                    paramInt, position);
        }
        BaseViewHolder holder = (BaseViewHolder) paramView.getTag();
        return holder;
    }

    public <T extends View> T getView(int viewId) {// 关键方法，通过id找到对应的控件
        // The first call for an id searches the row and caches the result, and later calls for
        // that id skip the search. The return is an unchecked cast to whatever type the caller
        // expects.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        return (T) view;
    }

    /**
     * 获取convertView
     *
     * @return
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置char串 TextView setTV GET GONE
     *
     * @param viewId
     * @param text   *
     */
    public BaseViewHolder setText(int viewId, String text) {
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置TextView文字颜色
     *
     * @param viewId
     * @param color  *
     */
    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView tv = (TextView) getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    /**
     * 按颜色资源ID设置TextView文字颜色
     *
     * @param viewId
     * @param color
     * @return *
     */
    public BaseViewHolder setTextColorResource(int viewId, int color) {
        TextView tv = (TextView) getView(viewId);
        // Treats color as a resource id and resolves it through the row's Resources, unlike
        // setTextColor, which takes the color value itself.
        tv.setTextColor(getConvertView().getResources().getColor(color));
        return this;
    }


    /**
     * 设置图片资源 ImageView setImageResource GET GONE
     *
     * @param viewId
     * @param drawableId
     * @return *
     */
    public BaseViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view1 = (ImageView) getView(viewId);
        view1.setImageResource(drawableId);
        return this;
    }



    /**
     * 设置图片控件为bitmap ImageView setBITMAP
     *
     * @param viewId
     * @param bitmap
     * @return *
     */
    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view1 = (ImageView) getView(viewId);
        view1.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置图片控件Drawable ImageView setDrawable
     *
     * @param viewId
     * @param drawable
     * @return *
     */
    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view1 = (ImageView) getView(viewId);
        view1.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置图片URI（当前不加载图片）
     *
     * @param viewId
     * @param uri
     * @return *
     */
    public BaseViewHolder setImageURI(int viewId, String uri) {
        ImageView imageView = (ImageView) getView(viewId);
        return this;
    }
}
